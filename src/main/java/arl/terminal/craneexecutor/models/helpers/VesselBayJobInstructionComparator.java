/*
 * Orders job instructions by container in descending order, then by action time within the same
 * container, newest first. Client container ids decide whether two instructions share a container
 * when both ids are present; otherwise container numbers decide. Between different containers, the
 * container number sets the order and the client id only breaks ties.
 */
package arl.terminal.craneexecutor.models.helpers;

import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.Comparator;

public class VesselBayJobInstructionComparator {
    public static Comparator<VesselBayJobInstruction> get() {
        return new Comparator<VesselBayJobInstruction>() {
            @Override
            public int compare(VesselBayJobInstruction instruction1, VesselBayJobInstruction instruction2) {
                String i1ClientContainerId = null;
                String i2ClientContainerId = null;

                // Both instructions are expected to have a container, because the container-number
                // comparison below reads it from both.
                if (instruction1.getContainer() != null) {
                    i1ClientContainerId = instruction1.getContainer().getClientContainerId();
                    i2ClientContainerId = instruction2.getContainer().getClientContainerId();
                }

                Integer containerClientIdComp = null;
                if (i1ClientContainerId != null && i2ClientContainerId != null) {
                    // The arguments are swapped, so larger ids sort first.
                    containerClientIdComp = i2ClientContainerId.compareTo(i1ClientContainerId);
                }

                int containerNumberComp =
                        (instruction2.getContainer().getContainerNumber())
                                .compareTo(instruction1.getContainer().getContainerNumber());

                boolean containersDifferent;

                // Equal client ids count as the same container even when the numbers differ, so
                // action time decides.
                if (containerClientIdComp != null) {
                    containersDifferent = !containerClientIdComp.equals(0);
                } else {
                    containersDifferent = containerNumberComp != 0;
                }

                if (containersDifferent) {
                    // If the client ids differ but the numbers are equal, the client ids decide.
                    return containerNumberComp != 0 ? containerNumberComp : containerClientIdComp;
                }

                // Dates are also compared in reverse, so the latest action time comes first and
                // instructions with no time go last.
                return DateComparator.get().compare(instruction2.getActionTime(), instruction1.getActionTime());
            }
        };
    }
}
