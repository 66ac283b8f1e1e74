/*
 * Describes a pair of neighbouring vessel bays, left and right, that share one stack and one deck
 * type, with a separate tier for each side. Constructors and setters copy bay, stack, slot and
 * deck type from a ContainerCoordinate, and the slot becomes that side's tier. getRightLocation
 * and getLeftLocation rebuild new coordinates from the stored numbers. Stack and deck type are
 * shared, so whichever side is set last overwrites them for both sides.
 */
package arl.terminal.craneexecutor.models.container;

import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;

import java.io.Serializable;

public class TwinBayLocation implements Serializable {

    private Integer rightBay;
    private Integer leftBay;
    private Integer stack;
    private Integer rightTier;
    private Integer leftTier;

    private DeckTypeEnum deckType;
    private boolean hasPairedBay;

    /**
     * The other constructors call this() first, so any field they do not touch keeps these null
     * and UNDEFINED defaults.
     */
    public TwinBayLocation() {

        rightBay = null;
        leftBay = null;
        stack = null;
        rightTier = null;
        leftTier = null;
        deckType = DeckTypeEnum.UNDEFINED;
        hasPairedBay = false;
    }

    public TwinBayLocation(boolean hasPairedBay) {

        this();
        this.hasPairedBay = hasPairedBay;
    }

    /**
     * A single Integer is taken as the right bay, and the pairing flag stays false.
     */
    public TwinBayLocation(Integer rightBay) {

        this();
        this.rightBay = rightBay;
    }

    /**
     * The left bay comes first. For example, new TwinBayLocation(1, 3) gives leftBay 1, rightBay 3
     * and hasPairedBay true.
     */
    public TwinBayLocation(Integer leftBay, Integer rightBay) {

        this();
        this.rightBay = rightBay;
        this.leftBay = leftBay;
        this.hasPairedBay = true;
    }

    public TwinBayLocation(ContainerCoordinate rightBayLocation) {

        this();
        InitRightBay(rightBayLocation);
    }

    public TwinBayLocation(ContainerCoordinate leftBayLocation, boolean hasPairedBay) {

        this();
        InitLeftBay(leftBayLocation);
        this.hasPairedBay = hasPairedBay;
    }

    /**
     * This constructor does not call this(), so rightTier keeps Java's default of null, and
     * deckType comes only from the left coordinate.
     */
    public TwinBayLocation(ContainerCoordinate leftBayLocation, Integer rightBay) {

        InitLeftBay(leftBayLocation);
        this.rightBay = rightBay;
        this.hasPairedBay = true;
    }

    /**
     * A null argument throws NullPointerException. Stack and deckType are overwritten here even if
     * the left side already set them.
     */
    private void InitRightBay(ContainerCoordinate rightBayLocation) {

        this.rightBay = rightBayLocation.getBay();
        this.stack = rightBayLocation.getStack();
        this.rightTier = rightBayLocation.getSlot();
        this.deckType = rightBayLocation.getDeckType();
    }

    private void InitLeftBay(ContainerCoordinate leftBayLocation) {

        this.leftBay = leftBayLocation.getBay();
        this.stack = leftBayLocation.getStack();
        this.leftTier = leftBayLocation.getSlot();
        this.deckType = leftBayLocation.getDeckType();
    }

    public ContainerCoordinate getRightLocation() {

        // Each call builds a new coordinate from only bay, stack and tier, so the stored deck type
        // is not passed into it.
        ContainerCoordinate rightBayLocation = new ContainerCoordinate(rightBay, stack, rightTier);
        return rightBayLocation;
    }

    public void setRightLocation( ContainerCoordinate rightBayLocation) {

        InitRightBay(rightBayLocation);
    }

    public ContainerCoordinate getLeftLocation() {

        ContainerCoordinate leftBayLocation = new ContainerCoordinate(leftBay, stack, leftTier);
        return leftBayLocation;
    }

    public void setLeftLocation( ContainerCoordinate leftBayLocation) {

        InitLeftBay(leftBayLocation);
    }

    public Integer getStack() {
        return this.stack;
    }

    public void setStack(Integer stack) {
        this.stack = stack;
    }

    public Integer getLeftBay() {
        return this.leftBay;
    }

    public Integer getRightBay() {
        return this.rightBay;
    }

    public Integer getLeftTier() {
        return leftTier;
    }

    public void setLeftTier(Integer leftTier) {
        this.leftTier = leftTier;
    }

    public Integer getRightTier() {
        return rightTier;
    }

    public void setRightTier(Integer rightTier) {
        this.rightTier = rightTier;
    }

    public DeckTypeEnum getDeckType() {
        return deckType;
    }

    public boolean getHasPairedBay() {
        return this.hasPairedBay;
    }

    /**
     * A side counts as full only when the shared stack and that side's bay and tier are all
     * non-null. For example, after new TwinBayLocation(1, 3) both sides report false until
     * setStack and the tiers are set.
     */
    public boolean isRightFull() { return this.stack != null && this.rightBay != null && this.rightTier != null; }

    public boolean isLeftFull() { return this.stack != null && this.leftBay != null && this.leftTier != null; }
}
