/*
 * Works out where a crane can stow the next planned load containers around the current bay, then
 * turns the result into sorted text lists of bay, stack and slot choices.
 * getAvailableStowageLocationList pulls the bays to check, the containers on board and the load
 * stowage plan from VesselBayJobService. It finds the top occupied tier of each stack, then keeps
 * for each stack the lowest planned slot above that tier. The three getStowage* methods read the
 * resulting per-stack TwinBayLocation list. All state is passed in lists, and nothing is kept
 * between calls.
 */
package arl.terminal.craneexecutor.common;

import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.container.TwinBayLocation;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StowageHelper {
    /**
     * Highest stack index handled. Tables hold maxStack + 1 = 15 entries indexed directly by stack
     * number 0 to 14, so a container in a stack above 14 makes the list lookup throw.
     */
    private static final int maxStack = 14;

    /**
     * The top-container table must be built before the stowage table, because getStowageLocations
     * filters the plan entries against it.
     */
    public static List<TwinBayLocation> getAvailableStowageLocationList(String portCallId, Integer currentBay) {

        List<Integer> baysToCheck = VesselBayJobService.getLogicalBaysForCurrentBay(currentBay, true);
        List<VesselBayJobInstruction> onBoardContainers = VesselBayJobService.getOnBoardContainersForTwinBays(baysToCheck, portCallId);
        List<VesselBayJobInstruction> stowageList = VesselBayJobService.getLoadStowageListByMoveType(baysToCheck, portCallId);

        List<TwinBayLocation> topContainerLocations = getTopContainerLocations(baysToCheck, onBoardContainers);
        return getStowageLocations(baysToCheck, stowageList, topContainerLocations);

    }

    /**
     * Lists every bay holding at least one candidate slot, where the left bay counts only for
     * paired entries; the output is distinct and numerically sorted.
     */
    public static ArrayList<String> getStowageBays(List<TwinBayLocation> stowageLocations) {

        ArrayList<Integer> bays = new ArrayList<>();
        for (TwinBayLocation location : stowageLocations) {

            if (location.isRightFull()) {
                bays.add(location.getRightBay());
            }

            if (location.getHasPairedBay() && location.isLeftFull()) {
                bays.add(location.getLeftBay());
            }
        }
        return preparationIntegerLocationList(bays);
    }

    /**
     * Stacks whose candidate lies in the given bay. The else-if adds a stack at most once per
     * entry, and repeats across entries are removed during preparation.
     */
    public static ArrayList<String> getStowageStacks(Integer bay, List<TwinBayLocation> stowageLocations) {

        ArrayList<Integer> stacks = new ArrayList<>();
        for (TwinBayLocation location : stowageLocations) {

            if (location.isRightFull() && bay == location.getRightBay()) {
                stacks.add(location.getStack());
            } else if (location.isLeftFull() && bay == location.getLeftBay()) {
                stacks.add(location.getStack());
            }
        }
        return preparationIntegerLocationList(stacks);
    }

    /**
     * Candidate slots in the given bay, with the right side checked before the left. They are
     * formatted as three two-digit zero-padded fields and ordered by
     * ContainerCoordinate.STACK_COMPARATOR.
     */
    public static ArrayList<String> getStowageSlots(Integer bay, List<TwinBayLocation> stowageLocations) {

        ArrayList<ContainerCoordinate> slots = new ArrayList<>();
        for (TwinBayLocation location : stowageLocations) {

            if (location.isRightFull() && bay == location.getRightBay()) {
                slots.add(location.getRightLocation());
            } else if (location.isLeftFull() && bay == location.getLeftBay()) {
                slots.add(location.getLeftLocation());
            }
        }
        return preparationContainerCoordinateList(slots);
    }

    /**
     * Removes duplicates through a HashSet, sorts numerically, then converts to text, so [10, 2,
     * 2] gives ["2", "10"]. Sorting before the conversion keeps 10 after 2.
     */
    private static ArrayList<String> preparationIntegerLocationList(ArrayList<Integer> listValue) {
        ArrayList<Integer> sortList = new ArrayList<>(new HashSet<>(listValue));
        Collections.sort(sortList);

        ArrayList<String> newList = new ArrayList<>(sortList.size());

        for (Integer number : sortList) {
            newList.add(String.valueOf(number));
        }
        return newList;
    }

    private static ArrayList<String> preparationContainerCoordinateList(ArrayList<ContainerCoordinate> listValue) {
        // The HashSet drops coordinates that ContainerCoordinate treats as equal, and the sort
        // that follows replaces its arbitrary order.
        ArrayList<ContainerCoordinate> sortList = new ArrayList<>(new HashSet<>(listValue));
        Collections.sort(sortList, ContainerCoordinate.STACK_COMPARATOR);

        ArrayList<String> newList = new ArrayList<>(sortList.size());

        for (ContainerCoordinate coordinate : sortList) {
            newList.add(coordinate.toString("%02d %02d %02d"));
        }
        return newList;
    }

    private static List<TwinBayLocation> initContainerLocations(List<Integer> baysToCheck) {
        // инициализируем таблицу для содержимого верхнего контейнера каждого стака
        boolean hasPairedBay = false;
        // A minBay of 0 means not yet set, so the first bay seen always becomes the minimum.
        Integer minBay = 0, maxBay = 0;

        for (Integer bay : baysToCheck) {

            if (minBay == 0 || minBay > bay) {
                minBay = bay;
            }
            if (maxBay < bay) {
                maxBay = bay;
            }
        }

        // A spread of exactly two marks a twin pair: bays [1, 2, 3] give min 1, max 3 and paired
        // entries. [5] or [1, 5] give unpaired entries built on minBay alone.
        if (maxBay - minBay == 2) {
            hasPairedBay = true;
        }

        List<TwinBayLocation> locations = new ArrayList<>();
        // Each stack gets its own new object, so setters called on one entry never change another.
        for (int i = 0; i <= maxStack; i++) {
            locations.add(hasPairedBay ? new TwinBayLocation(maxBay, minBay) : new TwinBayLocation(minBay));
        }

        return locations;
    }

    /**
     * Keeps whichever occupied side has the strictly highest tier, so on equal tiers the first
     * seen wins and the right side beats the left of the same entry. With no occupied entry, the
     * deck type of a blank coordinate is returned.
     */
    private static DeckTypeEnum getDeckTypeForMaxLocationInContainerLocationList(List<TwinBayLocation> twinBayLocations) {
        // вспомогательный метод: тип палубы для максимальной локации из переданного списка
        ContainerCoordinate maxLocation = new ContainerCoordinate();

        for (TwinBayLocation twinBayLocation : twinBayLocations) {
            if (twinBayLocation.isRightFull() && (maxLocation.getSlot() == null || (twinBayLocation.getRightTier() > maxLocation.getSlot()))) {
                maxLocation = twinBayLocation.getRightLocation();
            }

            if (twinBayLocation.isLeftFull() && (maxLocation.getSlot() == null || (twinBayLocation.getLeftTier() > maxLocation.getSlot()))) {
                maxLocation = twinBayLocation.getLeftLocation();
            }

        }

        return maxLocation.getDeckType();
    }

    private static List<TwinBayLocation> getTopContainerLocations(List<Integer> baysToCheck, List<VesselBayJobInstruction> onBoardContainers) {
        // список локаций верхних контейнеров на судне по каждому стаку
        // рассматриваются все бэи, используемые при выборе опций
        List<TwinBayLocation> topContainerLocations = initContainerLocations(baysToCheck);

        Integer bay, stack, tier, topLeftTier, topRightTier;
        for (VesselBayJobInstruction instruction : onBoardContainers) {

            ContainerCoordinate location = instruction.getContainer().getLocation();
            bay = location.getBay();
            stack = location.getStack();
            tier = location.getSlot();

            TwinBayLocation topTwinBayLocation = topContainerLocations.get(stack);

            topLeftTier = topTwinBayLocation.getLeftTier();
            topRightTier = topTwinBayLocation.getRightTier();

            // A container counts for the right side when it sits in the right bay or the bay just
            // above it. It counts for the left side when it sits in the left bay or the bay just
            // below it. Only a strictly higher tier replaces the stored top, and null means that
            // side of the stack is still empty.
            if ((bay == topTwinBayLocation.getRightBay() || bay == topTwinBayLocation.getRightBay() + 1)
                    && (topRightTier == null || (topRightTier != null && topRightTier < tier))) {
                topTwinBayLocation.setRightLocation(location);
            }

            if (topTwinBayLocation.getHasPairedBay() &&
                    ((bay == topTwinBayLocation.getLeftBay() || bay == topTwinBayLocation.getLeftBay() - 1)
                            && (topLeftTier == null || (topLeftTier != null && topLeftTier < tier)))) {
                topTwinBayLocation.setLeftLocation(location);
            }

            topContainerLocations.set(stack, topTwinBayLocation);
        }

        return topContainerLocations;
    }

    /**
     * Considers only plan entries on the same deck type as the highest on-board container. For
     * each stack and side, it keeps the lowest planned slot that is still above the top on-board
     * tier.
     */
    private static List<TwinBayLocation> getStowageLocations(List<Integer> baysToCheck, List<VesselBayJobInstruction> stowageList, List<TwinBayLocation> topContainerLocations) {
        DeckTypeEnum deckType = getDeckTypeForMaxLocationInContainerLocationList(topContainerLocations);
        List<TwinBayLocation> stowageTwinLocations = initContainerLocations(baysToCheck);

        for (VesselBayJobInstruction stowage : stowageList) {
            ContainerCoordinate stowageLocation = stowage.getContainer().getLocation();
            Integer stowageBay = stowageLocation.getBay();
            Integer stowageStack = stowageLocation.getStack();
            Integer stowageSlot = stowageLocation.getSlot();

            if (deckType == stowageLocation.getDeckType()) {
                TwinBayLocation topTwinBayLocation = topContainerLocations.get(stowageStack);

                Integer topRightTier = topTwinBayLocation.getRightTier();
                Integer topLeftTier = topTwinBayLocation.getLeftTier();

                TwinBayLocation stowageTwinBottom = stowageTwinLocations.get(stowageStack);

                // Example: top right tier 6, and planned slots 10 then 8 in the same stack. Slot
                // 10 is stored first because the candidate is null, then 8 replaces it because 8 >
                // 6 and 8 < 10.
                if (((stowageBay == topTwinBayLocation.getRightBay() || stowageBay == topTwinBayLocation.getRightBay() + 1)
                        && (topRightTier == null || (topRightTier != null && topRightTier < stowageSlot))
                        && (stowageTwinBottom.getRightTier() == null || (stowageTwinBottom.getRightTier() != null && stowageTwinBottom.getRightTier() > stowageSlot)))) {
                    stowageTwinBottom.setRightLocation(stowageLocation);
                    stowageTwinLocations.set(stowageStack, stowageTwinBottom);
                }

                // The left side accepts only the left bay itself, not the neighbouring bay that
                // the top-container search also accepts.
                if ((topTwinBayLocation.getHasPairedBay() &&
                        (stowageBay == topTwinBayLocation.getLeftBay() && (topLeftTier == null || (topLeftTier != null && topLeftTier < stowageSlot))))
                        && (stowageTwinBottom.getLeftTier() == null || (stowageTwinBottom.getLeftTier() != null && stowageTwinBottom.getLeftTier() > stowageSlot))) {
                    stowageTwinBottom.setLeftLocation(stowageLocation);
                    stowageTwinLocations.set(stowageStack, stowageTwinBottom);

                }
            }

        }
        return stowageTwinLocations;
    }


}
