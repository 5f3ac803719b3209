/*
 * Builds HeadsetInfo values with fixed left, right and case numbers for a small set of presets,
 * chosen by an integer through createPreset. Each builder makes a new HeadsetInfo, sets the three
 * numbers and, for two presets, boolean flags, then returns it. createPreset only dispatches to
 * these builders.
 */
package app.preset;

import app.headset.HeadsetInfo;

public class PresetFactory {
    /**
     * Maps codes 0 to 8 to the builders below. For example, 4 gives left, right and case all 15,
     * and 1 gives 6, 6, 7 with both flags set. Any other code, including a negative one, returns
     * null, so callers must check the result.
     */
    public static HeadsetInfo createPreset(int presetType) {
        switch (presetType) {
            case 0:
                return presetFiveSixSevenFlagged();
            case 1:
                return presetSixSixSevenFlagged();
            case 2:
                return presetFiveMaxSeven();
            case 3:
                return presetMaxSixSeven();
            case 4:
                return presetAllMax();
            case 5:
                return presetFiveSixMax();
            case 6:
                return presetSixSixMax();
            case 7:
                return presetSixMaxMax();
            case 8:
                return presetMaxSixMax();
            default:
                return null;
        }
    }

    /**
     * Every builder returns a fresh object, so a caller can change one preset without affecting
     * later calls.
     */
    public static HeadsetInfo presetAllMax() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(15);
        preset.setRight(15);
        preset.setCase(15);
        return preset;
    }

    public static HeadsetInfo presetSixMaxMax() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(6);
        preset.setRight(15);
        preset.setCase(15);
        return preset;
    }

    public static HeadsetInfo presetFiveMaxSeven() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(5);
        preset.setRight(15);
        preset.setCase(7);
        return preset;
    }

    public static HeadsetInfo presetMaxSixMax() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(15);
        preset.setRight(6);
        preset.setCase(15);
        return preset;
    }

    public static HeadsetInfo presetMaxSixSeven() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(15);
        preset.setRight(6);
        preset.setCase(7);
        return preset;
    }

    public static HeadsetInfo presetSixSixMax() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(6);
        preset.setRight(6);
        preset.setCase(15);
        return preset;
    }

    /**
     * Sets both the ANC and transparency flags, while the 5, 6, 7 preset below sets only ANC.
     * Flags that are not set are left as the new HeadsetInfo holds them.
     */
    public static HeadsetInfo presetSixSixSevenFlagged() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(6);
        preset.setRight(6);
        preset.setCase(7);
        preset.setAncEnabled(true);
        preset.setTransparencyEnabled(true);
        return preset;
    }

    public static HeadsetInfo presetFiveSixMax() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(5);
        preset.setRight(6);
        preset.setCase(15);
        return preset;
    }

    public static HeadsetInfo presetFiveSixSevenFlagged() {
        HeadsetInfo preset = new HeadsetInfo();
        preset.setLeft(5);
        preset.setRight(6);
        preset.setCase(7);
        preset.setAncEnabled(true);
        return preset;
    }
}
