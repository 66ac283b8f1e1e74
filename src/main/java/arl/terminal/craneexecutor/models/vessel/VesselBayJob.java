/*
 * Groups the data of one vessel bay job: shipping line settings, the bay structure, and four
 * work-instruction lists (planned, stowage, on-board and confirmed). Each field stays null until
 * assigned.
 */
package arl.terminal.craneexecutor.models.vessel;

import arl.terminal.craneexecutor.models.DTO.WorkInstructionDTO;

import java.util.ArrayList;

public class VesselBayJob {
    public ShippingLineSettings shippingLineSettings;
    public VesselStructure vesselBay;
    public ArrayList<WorkInstructionDTO> plannedWorkList;
    public ArrayList<WorkInstructionDTO> stowagePlanList;
    public ArrayList<WorkInstructionDTO> onBoardList;
    public ArrayList<WorkInstructionDTO> confirmedWorkList;
}
