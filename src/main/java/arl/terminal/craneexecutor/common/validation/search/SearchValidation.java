/*
 * Static checks for container searches: a minimum length for the search text, and whether a number
 * is planned for discharge or for load. Each planned check reads the operation type and port call
 * id from the DataContext singleton. It queries a new ContainerSearchHelper only when the
 * operation type matches, and returns true otherwise.
 */
package arl.terminal.craneexecutor.common.validation.search;

import arl.terminal.craneexecutor.common.ContainerSearchHelper;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.List;

public class SearchValidation {

    public static boolean validateContainerNumber(String searchNumber) {
        // Needs at least four characters: "ABCD" passes and "ABC" fails. A null argument throws
        // NullPointerException.
        return searchNumber.length() > 3;
    }

    public static boolean validateIfContainerPlannedForDischarge(boolean isUnplanned, String containerNumber) {
        boolean isValid = true;
        if (DataContext.getInstance().getOperationType() == OperationType.DISCHARGE) {

            String portCallId = DataContext.getInstance().getCurrentPortCallId();

            ContainerSearchHelper searchHelper = new ContainerSearchHelper(portCallId);
            List<VesselBayJobInstruction> foundContainers = searchHelper.findPlannedDischargeContainers(containerNumber);
            // A null list and an empty list both count as not found.
            boolean found = (foundContainers != null) && (foundContainers.size() != 0);

            // Unplanned moves pass whatever the search finds. A planned move passes only if it was
            // found: unplanned=false with no match gives false.
            isValid = (isUnplanned || found);
        }

        return isValid;
    }


    public static boolean validateIfContainerPlannedForLoad(boolean isUnplanned, String containerNumber) {
       boolean isValid = true;
        // Mirrors the discharge check, but applies only during LOAD and searches planned load
        // containers instead.
        if (DataContext.getInstance().getOperationType() == OperationType.LOAD) {

            String portCallId = DataContext.getInstance().getCurrentPortCallId();

            ContainerSearchHelper searchHelper = new ContainerSearchHelper(portCallId);
            List<VesselBayJobInstruction> foundContainers = searchHelper.findPlannedLoadContainers(containerNumber);
            boolean found = (foundContainers != null) && (foundContainers.size() != 0);

            isValid = (isUnplanned || found);
        }

        return isValid;
    }
}
