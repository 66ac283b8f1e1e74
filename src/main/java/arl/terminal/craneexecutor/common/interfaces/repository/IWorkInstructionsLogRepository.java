/*
 * Repository of WorkInstructionsLogEntry items that adds a lookup by port call id and a setter for
 * a move's deleted state, keyed by move id.
 */
package arl.terminal.craneexecutor.common.interfaces.repository;

import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;

import java.util.List;

public interface IWorkInstructionsLogRepository extends IRepository<WorkInstructionsLogEntry> {
    List<WorkInstructionsLogEntry> getByPortCallId(String portCallId) throws Exception;
    void setIsMoveDeleted(String moveId) throws Exception;
}
