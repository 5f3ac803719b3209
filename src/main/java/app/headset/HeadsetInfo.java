/*
 * Mutable value object that a decoder fills through setters and that displays read back. Every
 * level starts at NO_BATTERY, so a fresh instance is invalid. fromScan separates scanned frames
 * from those of the connected headset, and isActive and getConnectionStatus depend on it. sameAs
 * compares the decoded fields to detect a changed frame.
 */
package app.headset;

import androidx.annotation.NonNull;

import app.model.ConnectionStatus;

/**
 * One decoded advertisement of a headset: left, right and case levels (0-100 %, or the unknown
 * value), their charging flags, in-ear flags and the model byte.
 */
public class HeadsetInfo implements Cloneable, HeadsetStatus {
    /** The level of a part that reports none. */
    public static final int NO_BATTERY = -1;

    private int leftBattery = NO_BATTERY;
    private int rightBattery = NO_BATTERY;
    private int caseBattery = NO_BATTERY;
    private boolean leftCharging;
    private boolean rightCharging;
    private boolean caseCharging;
    private boolean leftInEar;
    private boolean rightInEar;
    private int model;
    private boolean paired;
    private boolean otherType;
    private boolean fromScan;

    public int getLeftBattery() {
        return leftBattery;
    }

    /**
     * No range check: any int is stored, NO_BATTERY included; the same holds for the other level
     * setters.
     */
    public void setLeftBattery(int level) {
        this.leftBattery = level;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int level) {
        this.rightBattery = level;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int level) {
        this.caseBattery = level;
    }

    public void setLeftCharging(boolean charging) {
        this.leftCharging = charging;
    }

    public void setRightCharging(boolean charging) {
        this.rightCharging = charging;
    }

    public void setCaseCharging(boolean charging) {
        this.caseCharging = charging;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    /**
     * Sets both in-ear flags together; the decoder has already mapped them to left and right.
     */
    public void setInEar(boolean left, boolean right) {
        this.leftInEar = left;
        this.rightInEar = right;
    }

    public boolean isLeftInEar() {
        return leftInEar;
    }

    public boolean isRightInEar() {
        return rightInEar;
    }

    public boolean isWorn() {
        return leftInEar || rightInEar;
    }

    public int getModel() {
        return model;
    }

    /**
     * A byte widens with its sign, so a model byte of 0x90 is stored as -112; setModel stores an
     * int unchanged.
     */
    public void setModelType(byte model) {
        this.model = model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setOtherType(boolean otherType) {
        this.otherType = otherType;
    }

    /** True when the frame came from a scanned device that is not the connected one. */
    public void setFromScan(boolean fromScan) {
        this.fromScan = fromScan;
    }

    /** Any of left, right or case reports a level. */
    public boolean isValid() {
        // For example, left and right unknown with the case at 30 is still valid.
        return leftBattery != NO_BATTERY || rightBattery != NO_BATTERY || caseBattery != NO_BATTERY;
    }

    /** The connected headset reports levels. */
    public boolean isActive() {
        // A scanned frame is never active, however many levels it reports.
        return !fromScan && isValid();
    }

    /** A headset found by the scan, not yet the connected one. */
    public boolean isInRange() {
        return fromScan;
    }

    public ConnectionStatus getConnectionStatus() {
        // Builds a new ConnectionStatus on every call from isActive.
        return new ConnectionStatus(isActive());
    }

    /**
     * Ignores paired, otherType and fromScan, so two frames that differ only in those count as the
     * same. Null is never the same.
     */
    public boolean sameAs(HeadsetInfo other) {
        return other != null && leftBattery == other.leftBattery && rightBattery == other.rightBattery
                && caseBattery == other.caseBattery && leftCharging == other.leftCharging
                && rightCharging == other.rightCharging && caseCharging == other.caseCharging
                && leftInEar == other.leftInEar && rightInEar == other.rightInEar && model == other.model;
    }

    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // A + after a level marks that part as charging, for example left=80+.
        return "HeadsetInfo{model=" + model + ", left=" + leftBattery + (leftCharging ? "+" : "")
                + ", right=" + rightBattery + (rightCharging ? "+" : "") + ", case=" + caseBattery
                + (caseCharging ? "+" : "") + ", inEar=" + leftInEar + "/" + rightInEar + ", paired=" + paired
                + ", other=" + otherType + ", fromScan=" + fromScan + "}";
    }
}
