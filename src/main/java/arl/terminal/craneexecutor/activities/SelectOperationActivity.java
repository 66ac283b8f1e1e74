/*
 * Offers the five crane operations: load, discharge, shift, edit and delete. Each button handler
 * starts the matching activity with the fade transition and does not finish this screen, so Back
 * returns here. The options menu's sync item starts a ForPortCallData sync through BasicActivity's
 * onSync, and every other item is left to the base class.
 */
package arl.terminal.craneexecutor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.sync.SyncTypes;

public class SelectOperationActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_operation);
    }

    //navigate to Load activity
    public void onClickLoadButton(View view)  {
        // Each handler builds an explicit intent with no extras, so the target activity gets its
        // state from shared DataContext rather than from this screen.
        Intent chosenOperation = new Intent(this, LoadActivity.class);
        startActivity(chosenOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    //navigate to Discharge activity
    public void onClickDischargeButton(View view)  {
        Intent chosenOperation = new Intent(this, DischargeActivity.class);
        startActivity(chosenOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    //navigate to Shift activity
    public void onClickShiftButton(View view)  {
        Intent chosenOperation = new Intent(this, ShiftActivity.class);
        startActivity(chosenOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    //navigate to Edit activity
    public void onClickEditButton(View view)  {
        Intent chosenOperation = new Intent(this, EditActivity.class);
        startActivity(chosenOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    //navigate to Delete activity
    public void onClickDeleteButton(View view)  {
        Intent chosenOperation = new Intent(this, DeleteActivity.class);
        startActivity(chosenOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Handled here and marked consumed with true, so the base class never sees this item.
            case R.id.action_sync_cloud:
                onSync(SyncTypes.ForPortCallData);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
