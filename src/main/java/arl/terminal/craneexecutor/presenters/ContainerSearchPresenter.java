/*
 * Finds the vessel job instruction a crane operator means from a search, using the current
 * operation type in DataContext to choose which set of containers to search. getSearchSuggestions
 * builds the suggestion list. onSearchSuggestionSelect and SearchByMoveId run the lookup, convert
 * the hits to work instruction view models and pass them to validateAndSendResults. Only a single
 * match is stored as the last found instruction and shown. Zero or several matches clear it and
 * show a warning on the view.
 */
package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.ContainerSearchHelper;
import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.common.interfaces.IContainerSearchView;
import arl.terminal.craneexecutor.common.validation.search.SearchValidation;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.EmptyInventory;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.SearchItem;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;
import arl.terminal.craneexecutor.models.vessel.ContainerConverter;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerSearchPresenter extends BasePresenter<IContainerSearchView> {

    private static final Logger logger = LoggerFactory.getLogger(ContainerSearchPresenter.class);

    private ContainerSearchHelper containerSearchHelper;

    /**
     * The port call id is read only once, so this presenter keeps searching the port call that was
     * current when it was created.
     */
    public ContainerSearchPresenter() {
        final String portCallId = DataContext.getInstance().getCurrentPortCallId();
        containerSearchHelper = new ContainerSearchHelper(portCallId);
    }

    /**
     * Searches with an empty string for each operation type. Discharge suggestions come from all
     * dischargeable containers, not only the planned ones. An operation type with no case here
     * yields an empty suggestion list.
     */
    public List<SearchItem> getSearchSuggestions() {
        List<VesselBayJobInstruction> suggestedInstructions = new ArrayList<>();
        switch (DataContext.getInstance().getOperationType()) {
            case LOAD:{
                suggestedInstructions = findContainersForLoad("");
                break;
            }
            case DISCHARGE:{
                suggestedInstructions = findContainersAbleForDischarge("");
                break;
            }
            case SHIFT:{
                suggestedInstructions = findAllContainers("");
                break;
            }
            case EDIT:
            case DELETE: {
                suggestedInstructions = findContainersForEditOrDelete("");
                break;
            }
        }

        return getSearchSuggestions(suggestedInstructions);
    }

    /**
     * Planned discharge containers come first; only when none match does the search fall back to
     * every container that can be discharged.
     */
    private List<VesselBayJobInstruction> findContainersForDischarge(final String containerNumber) {
        List<VesselBayJobInstruction> suggestedInstructions
                = containerSearchHelper.findPlannedDischargeContainers(containerNumber);
        if (suggestedInstructions.size() == 0) {
            suggestedInstructions = findContainersAbleForDischarge(containerNumber);
        }
        return suggestedInstructions;
    }

    private List<VesselBayJobInstruction> findContainersAbleForDischarge(final String containerNumber) {
        return containerSearchHelper.findAllDischargeContainers(containerNumber);
    }

    private List<VesselBayJobInstruction> findContainersForLoad(final String containerNumber){
        return containerSearchHelper.findPlannedLoadContainers(containerNumber);
    }

    private List<EmptyInventory> findContainersForLoadInInventory(final String containerNumber){
        return containerSearchHelper.findContainersInEmptyInventory(containerNumber);
    }

    private List<VesselBayJobInstruction> findContainersForEditOrDelete(final String containerNumber) {
        return containerSearchHelper.findContainersForEditOrDelete(containerNumber);
    }

    private List<VesselBayJobInstruction> findAllContainers(final String containerNumber) {
        return containerSearchHelper.findAllContainersDistinctWithoutEmptyNumbers(containerNumber);
    }

    /**
     * This overload looks up by instruction id and is used for edit and delete when the chosen
     * suggestion already names its instruction.
     */
    private List<VesselBayJobInstruction> findAllContainers(final Long vesselBayJobInstructionId) {
        return containerSearchHelper.findInstructions(vesselBayJobInstructionId);
    }

    private List<VesselBayJobInstruction> findContainerById(final String id) {
        return containerSearchHelper.findContainersById(id);
    }
    private List<VesselBayJobInstruction> findContainerByMoveId(final String moveId) {
        return containerSearchHelper.findContainersByMoveId(moveId);
    }

    /**
     * A null or empty move id does nothing and sends no message to the view.
     */
    public void SearchByMoveId(String moveId) {
        if(!GUID.isNullOrEmpty(moveId)) {
            List<WorkInstructionViewModel> workInstructionViewModels = ContainerConverter.transformVesselBayJobInstructionToWI(findContainerByMoveId(moveId));

            validateAndSendResults(workInstructionViewModels);
        }
    }

    public void onSearchSuggestionSelect(SearchItem searchItem) {
        // A suggestion that carries an id is resolved by that id alone and skips container number
        // validation. Otherwise the typed number must pass validation first, and an invalid number
        // shows an error.
        if(!GUID.isNullOrEmpty(searchItem.getId())) {
            List<WorkInstructionViewModel> workInstructionViewModels = ContainerConverter.transformVesselBayJobInstructionToWI(findContainerById(searchItem.getId()));

            validateAndSendResults(workInstructionViewModels);
        } else if(validateSearchContainerField(searchItem.getContainerNumber())) {
            switch (DataContext.getInstance().getOperationType()) {
                case LOAD:{
                    List<WorkInstructionViewModel> workInstructionViewModels = ContainerConverter.transformVesselBayJobInstructionToWI(findContainersForLoad(searchItem.getContainerNumber()));
                    // When no planned load container matches, the empty inventory is searched
                    // instead.
                    if(workInstructionViewModels == null || workInstructionViewModels.isEmpty()) {
                        workInstructionViewModels = ContainerConverter.transformEmptyInventoryToWI(findContainersForLoadInInventory(searchItem.getContainerNumber()));
                    }
                    validateAndSendResults(workInstructionViewModels);
                    break;
                }
                case DISCHARGE:{
                    List<WorkInstructionViewModel> workInstructionViewModels = ContainerConverter.transformVesselBayJobInstructionToWI(findContainersForDischarge(searchItem.getContainerNumber()));
                    validateAndSendResults(workInstructionViewModels);
                    break;
                }
                case SHIFT:{
                    List<WorkInstructionViewModel> workInstructionViewModels = ContainerConverter.transformVesselBayJobInstructionToWI(findAllContainers(searchItem.getContainerNumber()));
                    validateAndSendResults(workInstructionViewModels);
                    break;
                }
                case DELETE:
                case EDIT: {
                    // Edit and delete look up the exact instruction when the suggestion has an
                    // instruction id; otherwise they search by container number.
                    validateAndSendResults(searchItem.getVesselBayJobInstructionId() == null
                            ? ContainerConverter.transformVesselBayJobInstructionToWI(findContainersForEditOrDelete(searchItem.getContainerNumber()))
                            : ContainerConverter.transformVesselBayJobInstructionToWI(findAllContainers(searchItem.getVesselBayJobInstructionId())));
                    break;
                }
            }
        }
    }

    private boolean validateSearchContainerField(String searchString) {
        boolean isValid = SearchValidation.validateContainerNumber(searchString);
        if(!isValid) {
            getView().showSearchInvalidError();
        }
        return isValid;
    }

    private void validateAndSendResults(List<WorkInstructionViewModel> foundContainers) {
        // A null list leaves the last found instruction unchanged and shows nothing.
        if(foundContainers != null) {
            boolean isUniqueResult = validateSearchResults(foundContainers.size());
            if(isUniqueResult) {
                // Any exception while storing or showing the match is logged and swallowed, so the
                // view is not told about the failure.
                try {
                    WorkInstructionViewModel foundInstruction = foundContainers.get(0);
                    DataContext.getInstance().setLastFoundInstruction(foundInstruction);
                    getView().onContainerFound(foundInstruction);
                } catch (Exception e) {
                    logger.error("Error of copying work instruction", e);
                }
            } else {
                // Zero or several matches replace the last found instruction with an empty model,
                // so an earlier match is no longer held.
                DataContext.getInstance().setLastFoundInstruction(new WorkInstructionViewModel());
            }
        }
    }

    // Сообщения пользователю
    private boolean validateSearchResults(Integer numberOfFoundInstructions) {
        boolean isUnique = false;
        // For example, 0 matches during LOAD or DISCHARGE asks the user to confirm an unplanned
        // move, 0 during SHIFT shows nothing, 1 returns true and 3 shows the not-unique warning.
        switch(numberOfFoundInstructions) {
            case 0: {
                boolean isLoad = DataContext.getInstance().getOperationType() == OperationType.LOAD;
                boolean isDischarge = DataContext.getInstance().getOperationType() == OperationType.DISCHARGE;
                if((isLoad || isDischarge)) {
                    getView().showConfirmUnplannedWarning();
                }
                break;
            }
            case 1: {
                isUnique = true;
                break;
            }
            default: {
                getView().showNotUniqueWarning();
                break;
            }
        }
        return isUnique;
    }

    private List<SearchItem> getSearchSuggestions(List<VesselBayJobInstruction> vesselBayJobInstructions) {
        List<SearchItem> suggestions;
        // A null instruction list gives null rather than an empty list, and getSearchSuggestions
        // passes that null on to its caller.
        if(vesselBayJobInstructions == null) {
            suggestions = null;
        } else {
            suggestions = new ArrayList<SearchItem>(vesselBayJobInstructions.size());
            for (VesselBayJobInstruction instruction : vesselBayJobInstructions) {
                // Each item gets the container id first and the instruction id last; these are the
                // two keys onSearchSuggestionSelect can look up by.
                suggestions.add(new SearchItem(instruction.getContainer().getId(),
                        instruction.getContainer().getContainerNumber(),
                        instruction.getContainer().getIsoCode(),
                        LocationToStringFormatter.toSearchString(instruction.getContainer().getLocation()),
                        instruction.getMoveType(),
                        instruction.getIsConfirmed(),
                        instruction.getId()));
            }
        }
        return suggestions;
    }
}
