/*
 * Sets up the container search field, fills its suggestion list in the background and passes the
 * user's choices to a ContainerSearchPresenter, which reports results back through the
 * IContainerSearchView methods. onCreateView creates the progress dialog, restores or creates the
 * presenter, then starts an AsyncTask. That task wires the field and clear button and shows the
 * dialog on the UI thread, lets the presenter build suggestions off it, and installs them as the
 * field's adapter back on it. The presenter is kept across state saves through PresenterManager
 * and is detached and destroyed with the fragment.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.adapters.ContainerSearchAdapter;
import arl.terminal.craneexecutor.common.interfaces.IContainerSearchView;
import arl.terminal.craneexecutor.common.validation.ValidationMessageType;
import arl.terminal.craneexecutor.fragments.validation.UnplannedMoveWarningFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationErrorFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationFragmentParameters;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.SearchItem;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;
import arl.terminal.craneexecutor.presenters.ContainerSearchPresenter;
import arl.terminal.craneexecutor.presenters.PresenterManager;

import java.util.List;

/**
 * Fragment responsible for searching initialisation and handling events, related to search
 */
public class ContainerSearchFragment extends Fragment implements IContainerSearchView, UnplannedMoveWarningFragment.onUnplannedMoveConfirmListener {

    /**
     * Shared with the background task, which calls getSearchSuggestions on it off the UI thread.
     */
    private ContainerSearchPresenter presenter;
    /**
     * Kept so onDestroy can cancel the task if it is still running.
     */
    private AsyncSearchInitialization asyncSearchInitialization;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container_search, container, false);
        progressDialog = new ProgressDialog(getActivity());
        initPresenter(savedInstanceState);
        // The presenter must exist before this call, since the task and the listeners it installs
        // call into it.
        initializeSearch(view);
        return view;
    }

    /**
     * Keeps the suggestion list in step with an operation on changedInstruction. LOAD, DISCHARGE
     * and DELETE drop its item, EDIT replaces it with the item built from changedInstruction, and
     * SHIFT drops it and adds the item built from newInstruction. Nothing changes when
     * changedInstruction is null or the operation type has no case. The field's adapter must
     * already be the ContainerSearchAdapter installed when the initialization task finished.
     */
    public void updateSearchSuggestions(WorkInstructionViewModel changedInstruction, WorkInstructionViewModel newInstruction, OperationType operationType){
        AutoCompleteTextView searchView = (AutoCompleteTextView)getActivity().findViewById(R.id.item_search);

        SearchItem itemToEditOrDelete = getSearchItemFromVesselBayJobInstruction(changedInstruction);

        if(itemToEditOrDelete != null){
        switch (operationType){
            case LOAD:
            case DISCHARGE:
            case DELETE:
                removeItemFromSearchSuggestions(itemToEditOrDelete, searchView);
                break;
                
            case EDIT:
                replaceItemInSearchSuggestions(itemToEditOrDelete, searchView);
                break;
            case SHIFT:
                removeItemFromSearchSuggestions(itemToEditOrDelete, searchView);
                SearchItem itemToAdd = getSearchItemFromVesselBayJobInstruction(newInstruction);
                addItemToSearchSuggestions(itemToAdd, searchView);
                break;
        }}

    }

    public void searchByMoveId(String moveId) {
        presenter.SearchByMoveId(moveId);
    }

    private SearchItem getSearchItemFromVesselBayJobInstruction(WorkInstructionViewModel instruction){
        // Copies container id, number, ISO code, search-formatted location, move type,
        // confirmation flag and instruction id into a SearchItem; a null instruction gives null.
        return instruction == null ? null : new SearchItem(instruction.getContainer().getId(), instruction.getContainer().getContainerNumber(), instruction.getContainer().getIsoCode(),
                LocationToStringFormatter.toSearchString(instruction.getContainer().getLocation()),instruction.getMoveType(), instruction.getIsConfirmed(), instruction.getId());
    }

    private synchronized void initializeSearch(View view) {
        asyncSearchInitialization = new AsyncSearchInitialization(view);
        asyncSearchInitialization.execute();
    }

    @Override
    public void showSearchInvalidError() {
        showValidationErrorFragment(this.getResources().getString(R.string.validation_message_search_error_invalid), ValidationMessageType.SearchInvalid);
    }

    @Override
    public void showNotUniqueWarning(){
        showValidationErrorFragment(this.getResources().getString(R.string.validation_message_search_error_not_unique), ValidationMessageType.NotUniqueContainerNumber);
    }

    @Override
    public void showConfirmUnplannedWarning(){
        showUnplannedMoveWarningFragment(this.getResources().getString(R.string.validation_message_search_warning_confirm_unplanned), ValidationMessageType.ContainerNotFound);
    }

    /**
     * Forwards the confirmation to the host activity, which must implement the same listener or
     * the cast fails.
     */
    @Override
    public void onUnplannedMoveConfirm() {
        ((UnplannedMoveWarningFragment.onUnplannedMoveConfirmListener)getActivity()).onUnplannedMoveConfirm();
    }

    /**
     * Hands the found instruction to the host, which must be an OperationActivity.
     */
    @Override
    public void onContainerFound(WorkInstructionViewModel instruction) {
        ((OperationActivity)getActivity()).onContainerFound(instruction);
    }

    private synchronized void raiseSearchSuggestionSelectedEvent(SearchItem searchItem) {
        presenter.onSearchSuggestionSelect(searchItem);
    }

    /**
     * Packs the message and type under the key "parameters" and makes this fragment the dialog's
     * target with request code 0, so the dialog can reach back to it. The dialog is shown under
     * the tag "validationError".
     */
    private void showValidationErrorFragment(String message, ValidationMessageType messageType){
        ValidationFragmentParameters params = new ValidationFragmentParameters(message, messageType);
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("parameters", params);
        ValidationErrorFragment fragment = new ValidationErrorFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), "validationError");
    }

    /**
     * Same packaging as the error dialog, but for the unplanned-move warning; this fragment is set
     * as its target and implements its confirm listener.
     */
    private void showUnplannedMoveWarningFragment(String message, ValidationMessageType messageType) {
        ValidationFragmentParameters params = new ValidationFragmentParameters(message, messageType);
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("parameters", params);
        UnplannedMoveWarningFragment fragment = new UnplannedMoveWarningFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), "unplannedMoveWarning");
    }

    private void initSearchField(final AutoCompleteTextView searchView) {
        // Choosing a suggestion first drops focus and hides the keyboard, then passes the chosen
        // item to the presenter.
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SearchItem searchItem = (SearchItem) adapterView.getItemAtPosition(position);
                clearFocus(searchView);
                raiseSearchSuggestionSelectedEvent(searchItem);
            }
        });
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press searches once.
                // The typed text goes to the presenter as a SearchItem whose other fields are all
                // null.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        CharSequence searchChars = searchView.getText();
                        presenter.onSearchSuggestionSelect(new SearchItem(null, searchChars.toString(), null, null, null, null, null));
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still handles it
                // normally.
                return false;
            }
        });

        // Suggestions drop down only after at least three characters are typed, for example "MSK"
        // but not "MS".
        searchView.setThreshold(3);
    }

    private void clearFocus(View view) {
        view.clearFocus();
        // The soft keyboard is hidden through the window token of the view that just lost focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Wraps the list in a new ContainerSearchAdapter, replacing any earlier adapter; the replace,
     * remove and add methods below cast the field's adapter back to that type.
     */
    public void setSearchSuggestions(List<SearchItem> items, AutoCompleteTextView searchView) {
        ArrayAdapter<SearchItem> adapter = new ContainerSearchAdapter(getActivity(),
                R.layout.activity_load, R.layout.item_search_suggestion_layout, items);
        searchView.setAdapter(adapter);
    }

    public void replaceItemInSearchSuggestions(SearchItem item, AutoCompleteTextView searchView){
        ContainerSearchAdapter adapter = (ContainerSearchAdapter)searchView.getAdapter();
        adapter.replaceItemInSearchSuggestions(item);
    }

    public void removeItemFromSearchSuggestions(SearchItem item, AutoCompleteTextView searchView){
        ContainerSearchAdapter adapter = (ContainerSearchAdapter)searchView.getAdapter();
        adapter.removeItemFromSearchSuggestions(item);
    }

    public void addItemToSearchSuggestions(SearchItem item, AutoCompleteTextView searchView){
        ContainerSearchAdapter adapter = (ContainerSearchAdapter)searchView.getAdapter();
        adapter.addItemToSearchSuggestions(item);
    }

    private void initClearSearchButton(View finishSearchView, final AutoCompleteTextView searchTextView) {
        finishSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTextView.setText("");
            }
        });
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.search_prepare));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until the suggestions are ready or the fragment is
        // destroyed.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Checks for null and showing state, so it can run both from onPostExecute and from
        // onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the view before resume is called, so the presenter has a view whenever it
        // resumes.
        presenter.attachView(this);
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        // Presenter and fragment must have the same lifecycle
        presenter.detachView();
        presenter.destroy();

        asyncSearchInitialization.cancel(true);
        // A cancelled task never reaches onPostExecute, so its dialog is closed here.
        hideProgressDialog();

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Hands the presenter to PresenterManager together with outState, so initPresenter can get
        // it back from the restored bundle when the fragment is recreated.
        PresenterManager.getInstance().savePresenter(presenter , outState);
    }

    private void initPresenter(Bundle savedInstanceState) {
        presenter = null;
        // Reuse the presenter saved with the previous instance state, if any
        if (savedInstanceState != null) {
            presenter = (ContainerSearchPresenter) PresenterManager.getInstance().restorePresenter(savedInstanceState);
        }

        // No saved state and nothing restorable both lead to a fresh presenter.
        if (presenter == null) {
            presenter = new ContainerSearchPresenter();
        }

        // Attached here already, before onResume, because the search task started right after this
        // calls the presenter.
        presenter.attachView(this);
    }

    /**
     * Loads the search suggestions without blocking the UI thread; view lookups and dialog work
     * stay in the UI-thread callbacks.
     */
    private class AsyncSearchInitialization extends AsyncTask<Void, Void, Void>{
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * result visible to the UI thread.
         */
        private List<SearchItem> searchSuggestions;
        private AutoCompleteTextView searchView;
        private View finishSearchView;
        private View parentView;

        private AsyncSearchInitialization(View parentView){
            this.parentView = parentView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            searchView = (AutoCompleteTextView) parentView.findViewById(R.id.item_search);
            initSearchField(searchView);
            finishSearchView = parentView.findViewById(R.id.clear_search_button);
            initClearSearchButton(finishSearchView, searchView);
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            searchSuggestions = presenter.getSearchSuggestions();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Installs the adapter before closing the dialog, so the field has suggestions as soon
            // as the user can type.
            setSearchSuggestions(searchSuggestions, searchView);
            hideProgressDialog();
        }
    }
}
