/*
 * Converts server work instructions into VesselBayJobInstruction objects, each tagged with one of
 * four types. It also converts those instructions, or empty inventory records, into
 * WorkInstructionViewModel objects. The four public transform methods differ only in the type they
 * pass to one shared loop. That loop resolves each server crane id to a local crane through
 * CraneTable and caches the lookups for the length of one call.
 */
package arl.terminal.craneexecutor.models.vessel;

import arl.terminal.craneexecutor.db.CraneTable;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.DTO.WorkInstructionDTO;
import arl.terminal.craneexecutor.models.EmptyInventory;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerConverter {

    public static List<VesselBayJobInstruction> transformConfirmedToVesselBayJobInstruction(List<WorkInstructionDTO> containerList, String portCallId) {
        return transformWIToVesselBayJobInstruction(containerList, portCallId, VesselBayJobInstructionType.CONFIRMED);
    }

    public static List<VesselBayJobInstruction> transformPlannedToVesselBayJobInstruction(List<WorkInstructionDTO> containerList, String portCallId) {
        return transformWIToVesselBayJobInstruction(containerList, portCallId, VesselBayJobInstructionType.PLANNED);
    }

    public static List<VesselBayJobInstruction> transformOnBoardToVesselBayJobInstruction(List<WorkInstructionDTO> containerList, String portCallId) {
        return transformWIToVesselBayJobInstruction(containerList, portCallId, VesselBayJobInstructionType.ONBOARD);
    }

    public static List<VesselBayJobInstruction> transformStowageToVesselBayJobInstruction(List<WorkInstructionDTO> containerList, String portCallId) {
        return transformWIToVesselBayJobInstruction(containerList, portCallId, VesselBayJobInstructionType.STOWAGE);
    }

    private static List<VesselBayJobInstruction> transformWIToVesselBayJobInstruction(List<WorkInstructionDTO> containerList, String portCallId, VesselBayJobInstructionType type) {
        // The cache lives for one call only. An id that resolves to null is stored as null, so get
        // still returns null and CraneTable is queried again whenever that id recurs. HashMap also
        // accepts a null crane id as a key.
        Map<String, Crane> cranesHash = new HashMap<>();
        List<VesselBayJobInstruction> vesselBayJobInstructions = new ArrayList<>();
        // A null list throws NullPointerException, and an empty list gives an empty result.
        for (WorkInstructionDTO wi : containerList) {
            Crane crane = cranesHash.get(wi.craneId);
            if (crane == null) {
                crane = getCraneByCraneId(wi.craneId, portCallId);
                cranesHash.put(wi.craneId, crane);
            }
            // The instruction receives the local crane id, not the server one, and that id is null
            // when CraneTable has no match. The output keeps input order, one item per work
            // instruction.
            vesselBayJobInstructions.add(new VesselBayJobInstruction(wi, (crane == null ? null : crane.getId()), portCallId, type));
        }
        return vesselBayJobInstructions;
    }

    public static List<WorkInstructionViewModel> transformVesselBayJobInstructionToWI(List<VesselBayJobInstruction> vesselBayJobInstructions) {
        List<WorkInstructionViewModel> result = new ArrayList<>();
        for (VesselBayJobInstruction instruction : vesselBayJobInstructions) {
            result.add(new WorkInstructionViewModel(instruction));
        }
        return result;
    }

    public static List<WorkInstructionViewModel> transformEmptyInventoryToWI(List<EmptyInventory> inventories) {
        List<WorkInstructionViewModel> result = new ArrayList<>();
        for (EmptyInventory i : inventories) {
            result.add(new WorkInstructionViewModel(i));
        }
        return result;
    }

    /**
     * Looks up the crane by its server id within the given port call.
     */
    private static Crane getCraneByCraneId(String serverCraneId, String portCallId) {
        return CraneTable.getCrane(serverCraneId, portCallId);
    }
}
