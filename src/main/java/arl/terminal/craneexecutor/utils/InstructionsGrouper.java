/*
 * Buckets vessel bay job instructions by container so that each container's instructions can be
 * handled together. Both methods keep input order inside each bucket, while the HashMap gives no
 * order among containers.
 */
package arl.terminal.craneexecutor.utils;

import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstructionsGrouper {

  /**
   * Keyed by container number; an instruction whose number matches an existing key is appended to
   * that key's list.
   */
  public static HashMap<String, List<VesselBayJobInstruction>> groupInstructionsByContainerNumber(List<VesselBayJobInstruction> instructions) {

    HashMap<String, List<VesselBayJobInstruction>> grouped = new HashMap<>();
    for (VesselBayJobInstruction i : instructions) {
      String containerNumber = i.getContainer().getContainerNumber();
      if (!grouped.containsKey(containerNumber)) {
        List<VesselBayJobInstruction>  list = new ArrayList<>();
        list.add(i);
        grouped.put(containerNumber, list);
      } else {
        grouped.get(containerNumber).add(i);
      }
    }
    return grouped;
  }

  public static HashMap<String, List<VesselBayJobInstruction>> groupInstructionsByClientContainerId(List<VesselBayJobInstruction> instructions) {
    HashMap<String, List<VesselBayJobInstruction>> grouped = new HashMap<>();
    for (VesselBayJobInstruction i : instructions) {
      String containerTag = i.getContainer().getClientContainerId();
      // A null client id falls back to the container number, so a container without one is keyed
      // by its number; an empty id is kept as it is.
      containerTag = containerTag == null ? i.getContainer().getContainerNumber() : containerTag;
      if (!grouped.containsKey(containerTag)) {
        List<VesselBayJobInstruction>  list = new ArrayList<>();
        list.add(i);
        grouped.put(containerTag, list);
      } else {
        grouped.get(containerTag).add(i);
      }
    }
    return grouped;
  }
}
