/*
 * Static facade over EmptyInventoryTable for one port call: syncWith turns DTOs into
 * EmptyInventory models and hands them to the table, while getVersion and getByContainerNumber
 * read from it. Each method catches any exception, logs it and returns a fallback value instead of
 * throwing, so callers see failure only through those values.
 */
package arl.terminal.craneexecutor.common.service;

import arl.terminal.craneexecutor.db.EmptyInventoryTable;
import arl.terminal.craneexecutor.models.DTO.EmptyInventoryDTO;
import arl.terminal.craneexecutor.models.EmptyInventory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmptyInventoryService {

    private static final Logger logger = LoggerFactory.getLogger(EmptyInventoryService.class);

    public static boolean syncWith(List<EmptyInventoryDTO> emptyInventoryDTOs, String portCallId){
        // Stays false unless the table call completes; mapping runs inside the try, so a null DTO
        // list is caught here and also yields false.
        boolean result = false;
        try{
            result = EmptyInventoryTable.syncWith(getEmptyInventoryFromDTO(emptyInventoryDTOs), portCallId);
        } catch (Exception e) {
            logger.error("Error in syncWith", e);
        }
        return result;
    }


    public static String getVersion(String portCallId) {
        // Returned unchanged if the table lookup throws.
        String result = "";
        try{
            result = EmptyInventoryTable.getVersion(portCallId);
        } catch (Exception e) {
            logger.error("Error in getVersion", e);
        }
        return result;
    }

    public static List<EmptyInventory> getByContainerNumber(String portCallId, String containerNumber) {
        // Null rather than an empty list when the lookup throws, so callers must check before
        // iterating.
        List<EmptyInventory> result = null;
        try{
            result = EmptyInventoryTable.get(portCallId, containerNumber);
        } catch (Exception e) {
            logger.error("Error in getByContainerNumber", e);
        }
        return result;
    }

    /**
     * Map a list of EmptyInventoryDTO to a list of EmptyInventory
     */
    private static List<EmptyInventory> getEmptyInventoryFromDTO(List<EmptyInventoryDTO> emptyInventoryDTOs){
        // One new EmptyInventory per DTO, kept in input order.
        List<EmptyInventory> result = new ArrayList<>();
        for (EmptyInventoryDTO dto :
                emptyInventoryDTOs) {
            result.add(new EmptyInventory(dto));
        }
        return result;
    }
}
