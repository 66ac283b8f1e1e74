/*
 * Records crane container operations for the current port call: planned and unplanned loads and
 * discharges, shifts, edits and cancellations. Each public operation finds the affected
 * VesselBayJobInstruction records through VesselBayJobService, updates and persists them, and
 * usually adds a new confirmed move. It then queues a JSON VesselModel message on the shared
 * DataContext sync list, raises the port call's unsynced-move counter and writes a log entry
 * through the repository. Every operation catches its own exceptions, logs them and returns an
 * unsuccessful SaveOperationResult. A failure while writing the log entry is only logged and does
 * not fail the operation.
 */
package arl.terminal.craneexecutor.common;

import arl.terminal.craneexecutor.common.enums.DataObjectTypeEnum;
import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.common.interfaces.repository.IWorkInstructionsLogRepository;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.CraneTable;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.DTO.WorkInstructionDTO;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.helpers.PortCallHelper;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselModel;
import arl.terminal.craneexecutor.utils.DateHelper;

import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerOperationService {
    private static final Logger logger = LoggerFactory.getLogger(ContainerOperationService.class);

    private static final int dummyBay = 99;
    private static final int dummySlot = 99;
    private static final int dummyStack = 99;
    private static ContainerCoordinate exceptionCoordinate = new ContainerCoordinate(dummyBay, dummySlot, dummyStack);
    private IWorkInstructionsLogRepository workInstructionsLogRepository;
    /**
     * Captured once in the constructor from DataContext and used by every lookup, sync message and
     * counter update. If DataContext switches to another port call later, this instance keeps the
     * old one. A null value makes each operation fail inside its try block, so it returns an
     * unsuccessful result rather than throwing.
     */
    private PortCall portCall;

    public ContainerOperationService(IWorkInstructionsLogRepository workInstructionsLogRepository) {
        this.workInstructionsLogRepository = workInstructionsLogRepository;
        portCall = DataContext.getInstance().getCurrentPortCall();
    }

    /**
     * Records a load that had no planned instruction. The move is built only from the incoming
     * view model. The result carries no changed instruction, because no existing record is
     * superseded, and the new instruction is the one addConfirmedWorkInstruction returns.
     */
    public SaveOperationResult loadUnplannedContainer(WorkInstructionViewModel instruction) {
        SaveOperationResult result;

        try {
            // From [0;0;0] to current container coordinate.
            instruction.setLocationFrom(new ContainerCoordinate());
            instruction.setLocationTo(instruction.getContainer().getLocation());

            // Port code supplied by VesselBayJobService for this port call id.
            // fillCommonInstructionFields uses it as the port of load whenever the container has
            // none.
            String currentPort = VesselBayJobService.getCurrentPort(portCall.getPortCallId());
            // Must run before the move is added and serialised. It supplies the move id, action
            // time, user, changed type INSERT and confirmed flag that the stored record, the sync
            // message and the log entry all carry.
            fillCommonInstructionFields(instruction, ChangedTypeEnum.INSERT, MoveTypeEnum.LOAD, currentPort);
            if (instruction.getContainer().getPortOfLoad() == null) {
                instruction.getContainer().setPortOfLoad(currentPort);
            }
            // Add new instruction
            VesselBayJobInstruction newInstruction = VesselBayJobService.addConfirmedWorkInstruction(instruction, portCall.getPortCallId());

            // The sync payload is serialised to JSON at this point. Any later change to the
            // instruction object would not reach the queued message.
            addContainerChangesInSyncModel(instruction, SyncMessageTypeEnum.LOAD_EXEPTION);
            addWorkInstructionsLogEntry(instruction, SyncMessageTypeEnum.LOAD_EXEPTION);
            result = new SaveOperationResult(true, null, newInstruction);
        } catch (Exception ex) {
            logger.error("Error of unplanned loading container", ex);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Confirms a planned load. The planned instruction must exist and be unconfirmed; otherwise
     * the RuntimeException below turns into an unsuccessful result. The planned record and the
     * actual move end up sharing one client container id. The planned record is returned as the
     * changed instruction and the added move as the new one.
     */
    public SaveOperationResult loadPlannedContainer(WorkInstructionViewModel instruction) {
        SaveOperationResult result;

        try {
            VesselBayJobInstruction plannedInstruction = VesselBayJobService.getNotConfirmedPlannedInstructionByInstructionId(instruction.getInstructionId(), portCall.getPortCallId());
            if (plannedInstruction == null) {
                throw new RuntimeException("Planned instruction was not found by instructionId");
            }
            plannedInstruction.setIsConfirmed(true);

            // Runs before the id is copied onto the incoming instruction.
            // fillCommonInstructionFields then finds an id already present and does not generate a
            // second, different one.
            if (GUID.isNullOrEmpty(plannedInstruction.getContainer().getClientContainerId())) {
                plannedInstruction.getContainer().setClientContainerId(UUID.randomUUID().toString());
            }
            instruction.getContainer().setClientContainerId(plannedInstruction.getContainer().getClientContainerId());

            // From [0;0;0] to current container coordinate.
            instruction.setLocationFrom(new ContainerCoordinate());
            instruction.setLocationTo(instruction.getContainer().getLocation());

            String currentPort = VesselBayJobService.getCurrentPort(portCall.getPortCallId());
            fillCommonInstructionFields(instruction, ChangedTypeEnum.INSERT, MoveTypeEnum.LOAD, currentPort);

            // Add actual move and changes in sync model
            VesselBayJobInstruction newInstruction = VesselBayJobService.addConfirmedWorkInstruction(instruction, portCall.getPortCallId());
            addContainerChangesInSyncModel(instruction, SyncMessageTypeEnum.LOAD);

            // Save the confirmed planned instruction
            VesselBayJobService.updateVesselBayJobInstruction(plannedInstruction);

            addWorkInstructionsLogEntry(instruction, SyncMessageTypeEnum.LOAD);
            result = new SaveOperationResult(true, plannedInstruction, newInstruction);
        } catch (Exception ex) {
            logger.error("Error of planned loading container", ex);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Discharges a container that had no planned discharge. Two optional records may be
     * superseded: an on-board record found from the container's getId() value, and a planned move
     * found by getInstructionForUnplannedDischarge. Each record found is confirmed and marked
     * DELETE, and its client container id is copied onto the incoming instruction. If both are
     * found, the id from the planned move wins because it is copied later.
     */
    public SaveOperationResult dischargeUnplannedContainer(WorkInstructionViewModel instruction) {
        SaveOperationResult result;

        try {

            // Try to find previous instruction for on board container.
            VesselBayJobInstruction onBoardInstruction = VesselBayJobService.getOnBoardByClientContainerId(instruction.getContainer().getId(), portCall.getPortCallId());

            if (onBoardInstruction != null) {
                // We have previous on board instruction. Confirm it and deactivate actual move.
                onBoardInstruction.setIsConfirmed(true);
                DeactivateActualMove(onBoardInstruction);
                instruction.getContainer().setClientContainerId(onBoardInstruction.getContainer().getClientContainerId());
            }

            // Try to find planned move for exception discharge.
            VesselBayJobInstruction dischargableInstruction = VesselBayJobService.getInstructionForUnplannedDischarge(instruction, portCall.getPortCallId());
            if (dischargableInstruction != null) {
                // We found planned move. Confirm it and deactivate actual move.
                dischargableInstruction.setIsConfirmed(true);
                DeactivateActualMove(dischargableInstruction);

                // Reusing the planned move's instruction id ties the unplanned discharge to that
                // plan. It also keeps fillCommonInstructionFields from assigning its default
                // all-zero id.
                instruction.setInstructionId(dischargableInstruction.getInstructionId());
                instruction.getContainer().setClientContainerId(dischargableInstruction.getContainer().getClientContainerId());
            }

            // From current container coordinate to [0;0;0].
            instruction.setLocationFrom(instruction.getContainer().getLocation());
            instruction.setLocationTo(new ContainerCoordinate());

            // Port of discharge is set to the port of the current port call.
            instruction.getContainer().setPortOfDischarge(portCall.getPortCode());

            String currentPort = VesselBayJobService.getCurrentPort(portCall.getPortCallId());
            // DELETE marks the container as leaving the vessel, so the synced move removes it from
            // the vessel model.
            fillCommonInstructionFields(instruction, ChangedTypeEnum.DELETE, MoveTypeEnum.DISCHARGE, currentPort);

            // Add unplanned move and changes in sync model
            VesselBayJobInstruction newInstruction = VesselBayJobService.addConfirmedWorkInstruction(instruction, portCall.getPortCallId());
            addContainerChangesInSyncModel(instruction, SyncMessageTypeEnum.DISCHARGE_EXEPTION);

            addWorkInstructionsLogEntry(instruction, SyncMessageTypeEnum.DISCHARGE_EXEPTION);

            // The on-board record is preferred for the result. For example, if both lookups
            // succeeded, the result reports the on-board record, even though the client container
            // id came from the planned move. If neither lookup succeeded, the changed instruction
            // is null.
            VesselBayJobInstruction resultInstruction = (onBoardInstruction != null) ?
                    onBoardInstruction : dischargableInstruction;

            result = new SaveOperationResult(true, resultInstruction, newInstruction);

        } catch (Exception ex) {
            logger.error("Error of unplanned discharging container", ex);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Confirms a planned discharge. The planned record (terminal side) and, if present, the record
     * currently holding the container on the vessel are both marked DELETE. A new confirmed
     * DISCHARGE move is then added. The changed instruction returned is a confirmed shift toward
     * the discharge port, if one exists, and the planned record otherwise.
     */
    public SaveOperationResult dischargePlannedContainer(WorkInstructionViewModel instruction) {
        SaveOperationResult result;

        try {
            VesselBayJobInstruction plannedInstruction = VesselBayJobService.getNotConfirmedPlannedInstructionByInstructionId(instruction.getInstructionId(), portCall.getPortCallId());
            if (plannedInstruction == null) {
                throw new RuntimeException("Planned instruction was not found by instructionId");
            }

            // Set before DeactivateActualMove so that its single update persists both the
            // confirmation and the DELETE changed type.
            plannedInstruction.setIsConfirmed(true);
            // Deactivate actual move for planned container on the terminal side
            DeactivateActualMove(plannedInstruction);

            // Deactivate actual move for container on the vessel side
            VesselBayJobInstruction containerOnVesselSide = VesselBayJobService.getContainerForMove(instruction, portCall.getPortCallId());
            if (containerOnVesselSide != null) {
                DeactivateActualMove(containerOnVesselSide);
            }

            // DeactivateActualMove has already given the planned record a client container id if
            // it lacked one. Copying it here lets the new discharge move carry the same identity.
            instruction.getContainer().setClientContainerId(plannedInstruction.getContainer().getClientContainerId());

            // From current container coordinate to [0;0;0]
            instruction.setLocationFrom(instruction.getContainer().getLocation());
            instruction.setLocationTo(new ContainerCoordinate());

            String currentPort = VesselBayJobService.getCurrentPort(portCall.getPortCallId());
            fillCommonInstructionFields(instruction, ChangedTypeEnum.DELETE, MoveTypeEnum.DISCHARGE, currentPort);

            // Add planned discharge move and changes in sync model
            VesselBayJobInstruction newInstruction = VesselBayJobService.addConfirmedWorkInstruction(instruction, portCall.getPortCallId());
            addContainerChangesInSyncModel(instruction, SyncMessageTypeEnum.DISCHARGE);

            addWorkInstructionsLogEntry(instruction, SyncMessageTypeEnum.DISCHARGE);

            List<VesselBayJobInstruction> plannedShiftedInstructions;
            // The client container id is the preferred key for finding the shift. The container
            // number is used only when no client id is set.
            if (plannedInstruction.getContainer().getClientContainerId() != null)
            {
                // Try to find shift from planned discharge to port.
                plannedShiftedInstructions = VesselBayJobService.findConfirmedShiftedMoveForDischargeToPort(portCall.getPortCallId(),
                        plannedInstruction.getContainer().getClientContainerId());
            } else {
                plannedShiftedInstructions = VesselBayJobService.findConfirmedShiftedMoveForDischargeToPortByContainerNumber(portCall.getPortCallId(),
                        plannedInstruction.getContainer().getContainerNumber());

            }
            // Only the first element of a non-empty list is used. A null or empty list falls back
            // to the planned record.
            VesselBayJobInstruction changedInstruction = (plannedShiftedInstructions != null && !plannedShiftedInstructions.isEmpty()) ?
                    plannedShiftedInstructions.get(0) : plannedInstruction;

            result = new SaveOperationResult(true, changedInstruction, newInstruction);

        } catch (Exception ex) {
            logger.error("Error of planned discharging container", ex);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Shifts a container to toCoordinate. The move is built from the vessel-side record found for
     * selectedWI. Only the crane id and the source coordinate come from selectedWI. The found
     * record is marked DELETE and returned as the changed instruction, and the new shift move is
     * returned as the new instruction.
     */
    public SaveOperationResult moveContainer(WorkInstructionViewModel selectedWI, ContainerCoordinate toCoordinate) {
        SaveOperationResult result;

        try {
            VesselBayJobInstruction containerOnVesselSide = VesselBayJobService.getContainerForMove(selectedWI, portCall.getPortCallId());
            if (containerOnVesselSide == null) {
                throw new RuntimeException("Did not found instruction for move.");
            }
            // Deactivation runs before the view model is built from the record. Any client
            // container id it generated is therefore already on the record when it is copied.
            DeactivateActualMove(containerOnVesselSide);

            WorkInstructionViewModel move = new WorkInstructionViewModel(containerOnVesselSide);
            move.setServerCraneId(selectedWI.getServerCraneId());

            // All other fields of move remain from container for move.
            move.setLocationFrom(selectedWI.getContainer().getLocation());
            move.setLocationTo(toCoordinate);
            // The container's own location is updated as well as locationTo. The log entry's
            // location columns then show the destination rather than the old position.
            move.getContainer().setLocation(toCoordinate);

            // A container whose record is an on-board type stays a SHIFT_CONTAINER_ON_BOARD. Any
            // other source becomes SHIFT. For example, a container whose current record is a LOAD
            // is shifted with move type SHIFT.
            boolean isOnBoard =
                    move.getMoveType() == MoveTypeEnum.VESSEL_CONTAINER_ON_BOARD ||
                            move.getMoveType() == MoveTypeEnum.SHIFT_CONTAINER_ON_BOARD;
            MoveTypeEnum moveType = isOnBoard ? MoveTypeEnum.SHIFT_CONTAINER_ON_BOARD : MoveTypeEnum.SHIFT;
            String currentPort = VesselBayJobService.getCurrentPort(portCall.getPortCallId());
            fillCommonInstructionFields(move, ChangedTypeEnum.UPDATE, moveType, currentPort);

            VesselBayJobInstruction newInstruction = VesselBayJobService.addConfirmedWorkInstruction(move, portCall.getPortCallId());

            addContainerChangesInSyncModel(move, SyncMessageTypeEnum.SHIFT);

            addWorkInstructionsLogEntry(move, SyncMessageTypeEnum.SHIFT);
            result = new SaveOperationResult(true, containerOnVesselSide, newInstruction);
        } catch (Exception ex) {
            logger.error("Error of moving container", ex);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Overwrites the listed container fields of the stored move with the edited values and
     * persists the same record. No new move id is created. Sync and log use a fresh view model of
     * the updated record, stamped with the current time, location and user. Both result fields
     * wrap the same record.
     */
    public SaveOperationResult editContainer(WorkInstructionViewModel editedWI) {
        SaveOperationResult result;

        try {
            VesselBayJobInstruction instruction = VesselBayJobService.getMoveForEdit(editedWI, portCall.getPortCallId());
            if (instruction == null) {
                throw new RuntimeException("Did not found instruction for edit.");
            }

            instruction.getContainer().setContainerNumber(editedWI.getContainer().getContainerNumber());
            instruction.getContainer().setPortOfDischarge(editedWI.getContainer().getPortOfDischarge());
            instruction.getContainer().setPortOfDelivery(editedWI.getContainer().getPortOfDelivery());
            instruction.getContainer().setLineOperator(editedWI.getContainer().getLineOperator());
            instruction.getContainer().setContainerOperator(editedWI.getContainer().getContainerOperator());
            instruction.getContainer().setIsoCode(editedWI.getContainer().getIsoCode());
            instruction.getContainer().setIsEmpty(editedWI.getContainer().getIsEmpty());
            instruction.getContainer().setWeight(editedWI.getContainer().getWeight());
            // TODO: edit location?
            instruction.getContainer().setLocation(editedWI.getContainer().getLocation());

            Crane crane = CraneTable.getCrane(editedWI.getServerCraneId(), portCall.getPortCallId());
            // A server crane id that CraneTable cannot resolve clears the crane id on the record
            // instead of failing the edit.
            instruction.setCraneId(crane==null?null:crane.getId());

            // A confirmed DISCHARGE keeps the edited position as its source, because its target is
            // the zero coordinate. An on-board record keeps both ends unchanged. Every other case,
            // including an unconfirmed DISCHARGE, takes the edited position as locationTo.
            if ((instruction.getMoveType() == MoveTypeEnum.DISCHARGE) && instruction.getIsConfirmed()) {
                instruction.setLocationFrom(editedWI.getContainer().getLocation());
            } else if (instruction.getMoveType() != MoveTypeEnum.VESSEL_CONTAINER_ON_BOARD) {
                // TODO: edit location?
                instruction.setLocationTo(editedWI.getContainer().getLocation());
            }

            VesselBayJobService.updateVesselBayJobInstruction(instruction);
            WorkInstructionViewModel workInstructionViewModel = new WorkInstructionViewModel(instruction);
            workInstructionViewModel.setActionTime(DateHelper.getNow());
            workInstructionViewModel.setLocation();
            workInstructionViewModel.setActionBy(DataContext.getInstance().getCurrentUser().getLogin());

            addContainerChangesInSyncModel(workInstructionViewModel, SyncMessageTypeEnum.UPDATE);

            addWorkInstructionsLogEntry(workInstructionViewModel, SyncMessageTypeEnum.UPDATE);
            result = new SaveOperationResult(true, instruction, instruction);
        } catch (Exception exception) {
            logger.error("Error of editing container", exception);
            result = new SaveOperationResult(false, null, null);
        }

        return result;
    }

    /**
     * Cancels a move. The move is unconfirmed and marked DELETE, the records it had superseded are
     * restored, and the cancelled record is persisted. A CANCEL message is then queued and the log
     * is updated. The result has the cancelled move as the changed instruction and no new
     * instruction.
     */
    public SaveOperationResult deleteContainerMove(WorkInstructionViewModel instruction) {
        SaveOperationResult result;
        try {
            VesselBayJobInstruction cancelInstruction = VesselBayJobService.getMoveForDelete(instruction, portCall.getPortCallId());
            if (cancelInstruction == null) {
                throw new RuntimeException("Did not found instruction for delete.");
            }

            cancelInstruction.setIsConfirmed(false);
            cancelInstruction.getContainer().setChangedType(ChangedTypeEnum.DELETE);

            // Restore on board or planed instructions
            restoreOnBoardOrPlannedInstructions(cancelInstruction);

            VesselBayJobService.updateVesselBayJobInstruction(cancelInstruction);
            WorkInstructionViewModel workInstructionViewModel = new WorkInstructionViewModel(cancelInstruction);
            workInstructionViewModel.setActionTime(DateHelper.getNow());
            workInstructionViewModel.setLocation();
            workInstructionViewModel.setActionBy(DataContext.getInstance().getCurrentUser().getLogin());

            addContainerChangesInSyncModel(workInstructionViewModel, SyncMessageTypeEnum.CANCEL);

            // The CANCEL entry added next carries the same move id but is created with its deleted
            // flag set to false.
            setDeleteFlagInWorkInstructionsLogEntry(cancelInstruction.getMoveId());
            // Set delete flag in old entry then the new one will be added
            addWorkInstructionsLogEntry(workInstructionViewModel, SyncMessageTypeEnum.CANCEL);

            result = new SaveOperationResult(true, cancelInstruction, null);
        } catch (Exception e) {
            logger.error("Error of deleting move", e);
            result = new SaveOperationResult(false, null, null);

        }
        return result;
    }

    /**
     * Shared by the discharge and move operations to retire the record that currently represents
     * the container. It sets changed type DELETE, makes sure a client container id exists so that
     * later moves can reference it, and persists the record. A null argument is a no-op. The
     * confirmed flag is left alone, so callers set it beforehand if the same update should persist
     * it.
     */
    private void DeactivateActualMove(VesselBayJobInstruction instruction) {
        if (instruction != null) {
            instruction.getContainer().setChangedType(ChangedTypeEnum.DELETE);
            if (GUID.isNullOrEmpty(instruction.getContainer().getClientContainerId())) {
                instruction.getContainer().setClientContainerId(UUID.randomUUID().toString());
            }
            VesselBayJobService.updateVesselBayJobInstruction(instruction);
        }
    }

    /**
     * Undoes the effect of a cancelled move on the records it replaced. It looks up a previously
     * confirmed record (by server container id and the cancelled move's action time), the planned
     * record with the same instruction id, and the on-board record. Every record found is
     * persisted at the end, whether or not it was changed.
     */
    private void restoreOnBoardOrPlannedInstructions(VesselBayJobInstruction instruction) throws Exception {
        // Get previously confirmed instruction
        VesselBayJobInstruction previouslyConfirmed = VesselBayJobService.getConfirmedInstruction(
                instruction.getContainer().getServerContainerId(),
                instruction.getActionTime(),
                instruction.getPortCallId()
        );

        // Get planned instruction
        VesselBayJobInstruction planned = VesselBayJobService.getPlannedInstructionByInstructionId(instruction.getInstructionId(), instruction.getPortCallId());
        // Get on board instruction
        VesselBayJobInstruction onBoard = VesselBayJobService.getOnBoardByContainerId(instruction.getContainer().getServerContainerId(), instruction.getPortCallId());

        // For a cancelled LOAD or DISCHARGE, the planned record is unconfirmed so that it becomes
        // pending again. If no planned record exists, the on-board record is unconfirmed instead;
        // only one of the two is ever unconfirmed here.
        boolean isLoadOrDischarge = (instruction.getMoveType() == MoveTypeEnum.LOAD) || (instruction.getMoveType() == MoveTypeEnum.DISCHARGE);
        if (isLoadOrDischarge) {
            // Return planned or on board
            if (planned != null) {
                planned.setIsConfirmed(false);
            } else if (onBoard != null) {
                onBoard.setIsConfirmed(false);
            }
        }

        // Changed types are restored only when the cancelled move is the container's last move
        VesselBayJobInstruction lastMove;
        if (instruction.getContainer().getClientContainerId() != null) {
            lastMove = VesselBayJobService.getLastMove(instruction.getPortCallId(), instruction.getContainer().getClientContainerId());
        } else {
            lastMove = VesselBayJobService.getLastMoveByContainerNumber(instruction.getPortCallId(), instruction.getContainer().getContainerNumber());
        }

        // A null last move is treated like the cancelled move being the last one. If a later move
        // exists, changed types are left as they are so the container's newer state is not
        // overwritten.
        if ((lastMove == null) || instruction.getId().equals(lastMove.getId()))
        {
            // For a cancelled on-board shift with no previously confirmed record, the on-board
            // record is reinserted and unconfirmed. Otherwise the previous record is marked
            // UPDATE.
            boolean isShiftOnBoard = instruction.getMoveType() == MoveTypeEnum.SHIFT_CONTAINER_ON_BOARD;
            if(isShiftOnBoard) {
                if ((onBoard != null) && (previouslyConfirmed == null)) {
                    onBoard.getContainer().setChangedType(ChangedTypeEnum.INSERT);
                    onBoard.setIsConfirmed(false);
                } else if (previouslyConfirmed != null) {
                    previouslyConfirmed.getContainer().setChangedType(ChangedTypeEnum.UPDATE);
                }
            } else {
                // For other move types, the planned record is preferred over the on-board record
                // for reinsertion, and only when nothing was previously confirmed. For example,
                // cancelling the last LOAD with a planned record and no previous one leaves the
                // planned record unconfirmed with changed type INSERT.
                if ((planned != null) && (previouslyConfirmed == null)) {
                    planned.getContainer().setChangedType(ChangedTypeEnum.INSERT);
                } else if ((onBoard != null) && (previouslyConfirmed == null)) {
                    onBoard.getContainer().setChangedType(ChangedTypeEnum.INSERT);
                }

                if (previouslyConfirmed != null) {
                    previouslyConfirmed.getContainer().setChangedType(ChangedTypeEnum.UPDATE);
                }
            }
        }

        if (previouslyConfirmed != null) {
            VesselBayJobService.updateVesselBayJobInstruction(previouslyConfirmed);
        }

        if (planned != null) {
            VesselBayJobService.updateVesselBayJobInstruction(planned);
        }
        if (onBoard != null) {
            VesselBayJobService.updateVesselBayJobInstruction(onBoard);
        }
    }

    /**
     * Stamps the fields every new move needs. Ids already present on the instruction or container
     * are kept, but the move id is replaced on every call. Callers that copy a client container id
     * or an instruction id from an existing record must do so before calling this, or random ids
     * would be generated in their place.
     */
    private void fillCommonInstructionFields(
        WorkInstructionViewModel instruction,
        ChangedTypeEnum changedType,
        MoveTypeEnum moveType,
        String currentPort
    ){
        if (GUID.isNullOrEmpty(instruction.getContainer().getClientContainerId()) ) {
            instruction.getContainer().setClientContainerId(UUID.randomUUID().toString());
        }

        // Instructions without an id all receive the same all-zero UUID string. Only the move id,
        // set below, distinguishes such moves from one another.
        if (GUID.isNullOrEmpty(instruction.getInstructionId())) {
            instruction.setInstructionId(new UUID(0L, 0L).toString());
        }

        // A fresh random move id per call. deleteContainerMove later uses this id to flag the log
        // entries of a cancelled move.
        instruction.setMoveId(UUID.randomUUID().toString());

        if (GUID.isNullOrEmpty(instruction.getContainer().getId())) {
            instruction.getContainer().setId( UUID.randomUUID().toString());
        }

        if (instruction.getContainer().getPortOfLoad() == null || instruction.getContainer().getPortOfLoad().isEmpty()) {
            instruction.getContainer().setPortOfLoad(currentPort);
        }

        instruction.getContainer().setChangedType(changedType);
        instruction.setMoveType(moveType);
        instruction.setActionTime(DateHelper.getNow());
        instruction.setLocation();
        instruction.setActionBy(DataContext.getInstance().getCurrentUser().getLogin());
        instruction.setIsConfirmed(true);
    }

    /**
     * Queues one VesselModel per operation on the list held by the DataContext singleton, so every
     * service instance shares the same queue. The user comes from the current login, and the user
     * name comes from the instruction's actionBy, which the callers also set from that login.
     * After queuing, the port call's counter of unsynced moves is increased by one.
     */
    private void addContainerChangesInSyncModel(
        WorkInstructionViewModel instruction,
        SyncMessageTypeEnum syncMessageType
    ){
        VesselModel syncVesselModel = new VesselModel();
        syncVesselModel.setPortCallId(portCall.getPortCallId());
        syncVesselModel.setUser(DataContext.getInstance().getCurrentUser().getLogin());
        syncVesselModel.setUserName(instruction.getActionBy());
        syncVesselModel.setSyncMessageType(syncMessageType);
        syncVesselModel.setActionTime(DateHelper.getNow());
        syncVesselModel.setDataObjectType(DataObjectTypeEnum.WORK_INSTRUCTION);
        syncVesselModel.setDataObject(getVesselModelDataObject(instruction));
        DataContext.getInstance().getVesselModelSyncList().add(syncVesselModel);

        PortCallHelper.increaseNotSyncedMoves(portCall);
    }

    /**
     * Serialises a WorkInstructionDTO with the Gson settings from SerialisationHelper. The queued
     * message is therefore a string snapshot taken at the moment it is queued.
     */
    private String getVesselModelDataObject(WorkInstructionViewModel dataObject) {
        WorkInstructionDTO dto = new WorkInstructionDTO(dataObject);
        Gson gson = SerialisationHelper.getGsonBuilder().create();
        return gson.toJson(dto);
    }

    /**
     * Errors are logged and swallowed, so a failed log write never turns a completed operation
     * into a failure.
     */
    private void addWorkInstructionsLogEntry(WorkInstructionViewModel wi, SyncMessageTypeEnum syncMessageType)
    {
        try {
            WorkInstructionsLogEntry entry = getWorkInstructionsLogEntry(wi, portCall.getPortCallId(), syncMessageType);
            workInstructionsLogRepository.add(entry);
        } catch (Exception ex) {
            logger.error("Error while saving work instructions log entry", ex);
        }
    }

    /**
     * Flags the stored log entries of the given move id as deleted. Repository errors are logged
     * and swallowed, just as when adding entries.
     */
    private void setDeleteFlagInWorkInstructionsLogEntry(String moveId)
    {
        try {
            workInstructionsLogRepository.setIsMoveDeleted(moveId);
        } catch (Exception ex) {
            logger.error("Error while updating work instructions log entry", ex);
        }
    }

    /**
     * Flattens a view model into one log row. It is static and synchronized, so conversions from
     * all instances run one at a time under the class lock. Any runtime failure is rethrown as a
     * checked Exception with the original as its cause, and addWorkInstructionsLogEntry logs it.
     */
    private static synchronized WorkInstructionsLogEntry getWorkInstructionsLogEntry(
        WorkInstructionViewModel wi, String portCallId, SyncMessageTypeEnum syncMessageType
    ) throws Exception
    {
        try
        {
            WorkInstructionsLogEntry entry = new WorkInstructionsLogEntry();
            entry.setIsMoveDeleted(false);
            entry.setPortCallId(portCallId);
            entry.setSyncMessageType(syncMessageType);
            entry.setMoveId(wi.getMoveId());
            entry.setMoveType(wi.getMoveType());
            entry.setInstructionId(wi.getInstructionId());
            entry.setSequence(wi.getSequence());
            entry.setCarryChe(wi.getCarryChe());
            entry.setIsConfirmed(wi.getIsConfirmed());
            entry.setActionBy(wi.getActionBy());
            entry.setActionTime(wi.getActionTime());
            entry.setActionTimeTrustworthiness(wi.getMoveTimeTrustworthiness());
            entry.setLocationTrustworthyAccuracyBound(wi.getLocationTrustworthyAccuracyBound());
            entry.setLocationTrustworthiness(wi.getLocationTrustworthiness());
            entry.setLocationLongitude(wi.getLocationLongitude());
            entry.setLocationLatitude(wi.getLocationLatitude());
            entry.setLocationExpirationInterval(wi.getLocationExpirationInterval());
            entry.setLocationAccuracy(wi.getLocationAccuracy());
            String serverCraneId = wi.getServerCraneId();
            // The crane id is always copied. The crane name and code are filled only when the id
            // is non-null and CraneTable finds a crane for this port call.
            entry.setCraneId(serverCraneId);
            if (serverCraneId != null) {
                Crane crane = CraneTable.getCrane(serverCraneId, portCallId);
                if(crane != null) {
                    entry.setCraneName(crane.getName());
                    entry.setCraneCode(crane.getCode());
                }
            }

            Container container = wi.getContainer();
            // Without a container, every container and location column stays unset. The from and
            // to coordinates are still recorded.
            if (container != null) {
                // The entry's containerId receives the client container id, while clientId below
                // receives the server container id.
                entry.setContainerId(container.getClientContainerId());
                entry.setContainerNumber(container.getContainerNumber());
                entry.setIsEmpty(container.getIsEmpty());
                entry.setIsReefer(container.getIsReefer());
                entry.setWeight(container.getWeight());
                entry.setIsoCode(container.getIsoCode());
                entry.setPortOfLoad(container.getPortOfLoad());
                entry.setPortOfDischarge(container.getPortOfDischarge());
                entry.setPortOfDelivery(container.getPortOfDelivery());
                entry.setLineOperator(container.getLineOperator());
                entry.setIsHazardous(container.getIsHazardous());
                entry.setIsDamaged(container.getIsDamaged());
                entry.setDangerousHazardCode(container.getDangerousHazardCode());
                entry.setBookingNumber(container.getBookingNumber());
                entry.setIsHiCube(container.getIsHiCube());
                entry.setSeal1(container.getSeal1());
                entry.setSeal2(container.getSeal2());
                entry.setChangedType(container.getChangedType());
                entry.setClientId(container.getServerContainerId());
                entry.setContainerOperator(container.getContainerOperator());
                entry.setOOGType(container.getOogType());

                ContainerCoordinate location = container.getLocation();
                if (location != null) {
                    // The tier columns take the coordinate's slot value. The from and to
                    // coordinates below follow the same mapping.
                    entry.setLocationBay(location.getBay());
                    entry.setLocationTier(location.getSlot());
                    entry.setLocationStack(location.getStack());
                }
            }

            ContainerCoordinate from = wi.getLocationFrom();
            if (from != null) {
                entry.setFromBay(from.getBay());
                entry.setFromTier(from.getSlot());
                entry.setFromStack(from.getStack());
            }

            ContainerCoordinate to = wi.getLocationTo();
            if (to != null) {
                entry.setToBay(to.getBay());
                entry.setToTier(to.getSlot());
                entry.setToStack(to.getStack());
            }

            return entry;
        }
        catch (Exception ex)
        {
            throw new Exception("Error while converting WorkInstructionViewModel into WorkInstructionsLogEntry", ex);
        }
    }

    /**
     * Inner, non-static class, so instances exist only through a service instance. They are
     * created only by the operations above. The constructor wraps each stored record in a new
     * WorkInstructionViewModel and keeps a null argument as null. Every failed operation therefore
     * reports isSuccess false with both instructions null.
     */
    public class SaveOperationResult
    {
        public boolean isSuccess;

        public WorkInstructionViewModel changedInstruction;

        public WorkInstructionViewModel newInstruction;

        SaveOperationResult(
                boolean isSuccess,
                VesselBayJobInstruction changedInstruction,
                VesselBayJobInstruction newInstruction
        ){
            this.isSuccess = isSuccess;
            this.changedInstruction = (changedInstruction == null) ? null : new WorkInstructionViewModel(changedInstruction);
            this.newInstruction = (newInstruction != null) ? new WorkInstructionViewModel(newInstruction) : null;
        }
    }
}
