/*
 * Defines headset model ids and labels and answers feature questions about whichever id
 * SettingsStore.getMode() holds at call time. getItems builds the selectable id-and-label list.
 * getModelName, getCategory and the supports and is methods each reread the mode on every call, so
 * a settings change applies at the next call with no caching. Most checks are literal allow- or
 * deny-lists, so a new model id must be added to each list it belongs in.
 */
package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

import app.settings.SettingsStore;

public class DeviceModelOptions extends OptionListProvider {

    /**
     * AIRPODS_GENERIC shares 0 with UNKNOWN_MODEL, so the list's default entry is the mode
     * isDefaultModel detects.
     */
    public static final int AIRPODS_GENERIC = 0;
    public static final int AIRPODS_1 = 1;
    public static final int AIRPODS_2 = 2;
    public static final int AIRPODS_3 = 17;
    public static final int AIRPODS_PRO = 3;
    public static final int AIRPODS_PRO_2 = 21;
    public static final int AIRPODS_PRO_2_USB_C = 23;
    public static final int AIRPODS_4 = 25;
    public static final int AIRPODS_MAX = 16;

    /**
     * These share values with ids above: MODEL_1 to MODEL_3 equal AIRPODS_1, AIRPODS_2 and
     * AIRPODS_PRO, and MODEL_5_ALT equals MODEL_5, so either name matches the same stored mode.
     */
    public static final int MODEL_1 = 1;
    public static final int MODEL_2 = 2;
    public static final int MODEL_3 = 3;
    public static final int MODEL_5 = 5;
    public static final int MODEL_5_ALT = 5;
    public static final int MODEL_6 = 6;
    public static final int MODEL_7 = 7;
    public static final int MODEL_22 = 22;
    public static final int MODEL_19 = 19;
    public static final int MODEL_24 = 24;
    public static final int MODEL_26 = 26;
    public static final int MODEL_27 = 27;
    public static final int MODEL_28 = 28;
    public static final int MODEL_29 = 29;
    public static final int MODEL_31 = 31;
    /**
     * AIRPODS_MAX_USB_C sits among the MODEL_ ids but is grouped with the other Max ids in
     * getModelName and supportsEarDetection.
     */
    public static final int AIRPODS_MAX_USB_C = 30;

    public static final int AIRPODS_PRO_3 = 32;
    public static final int MODEL_33 = 33;

    public static final int BEATS_SOLO_3 = 8;
    public static final int BEATS_X = 9;
    public static final int BEATS_FLEX = 15;
    public static final int BEATS_STUDIO_3 = 10;
    public static final int BEATS_STUDIO_BUDS = 18;
    public static final int BEATS_FIT_PRO = 20;

    public static final int POWERBEATS_PRO = 11;
    public static final int POWERBEATS_3 = 12;
    public static final int POWERBEATS_4 = 13;

    public static final int UNKNOWN_MODEL = 0;
    public static final int BEATS_SOLO_PRO = 14;




    /**
     * Built on the first getInstance call; later calls return the same object.
     */
    public static DeviceModelOptions instance;
    /**
     * Fixed labels, not string resources, used by both getItems and getModelName.
     */
    public final String airPodsLabel = "AirPods";
    public final String beatsSolo3Label = "Beats Solo³";
    public final String beatsXLabel = "Beats X";

    public final String beatsFlexLabel = "Beats Flex";

    public final String beatsStudio3Label = "Beats Studio³";
    public final String beatsStudioBudsLabel = "Beats Studio Buds";
    public final String beatsFitProLabel = "Beats Fit Pro";
    public final String powerbeatsProLabel = "Powerbeats Pro";
    public final String powerbeats3Label = "Powerbeats³";
    public final String powerbeats4Label = "Powerbeats⁴";
    public final String beatsSoloProLabel = "Beats Solo Pro";

    public static DeviceModelOptions getInstance() {
        if (instance == null) {
            synchronized (DeviceModelOptions.class) {
                if (instance == null) {
                    instance = new DeviceModelOptions();
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        // Only the first entry and the MODEL_ entries read string resources; the others use fixed
        // text. Id 6 (MODEL_6) is not listed, so getLabel returns the undefined string for it.
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        arrayList.add(new SelectItem(AIRPODS_GENERIC, context.getString(R.string.headset_default)));
        arrayList.add(new SelectItem(AIRPODS_1, "AirPods 1"));
        arrayList.add(new SelectItem(AIRPODS_2, "AirPods 2"));
        arrayList.add(new SelectItem(AIRPODS_3, "AirPods 3"));
        arrayList.add(new SelectItem(AIRPODS_4, "AirPods 4"));
        arrayList.add(new SelectItem(MODEL_26, context.getString(R.string.airPods_4_noise_cancellation)));
        // Example: airPodsLabel plus " Pro 2" gives "AirPods Pro 2".
        arrayList.add(new SelectItem(AIRPODS_PRO, airPodsLabel +" Pro"));
        arrayList.add(new SelectItem(AIRPODS_PRO_2, airPodsLabel +" Pro 2"));
        arrayList.add(new SelectItem(AIRPODS_PRO_3, airPodsLabel +" Pro 3"));
        arrayList.add(new SelectItem(AIRPODS_PRO_2_USB_C, airPodsLabel +" Pro 2 (USB-C)"));
        arrayList.add(new SelectItem(AIRPODS_MAX, airPodsLabel +" Max"));
        arrayList.add(new SelectItem(AIRPODS_MAX_USB_C, airPodsLabel +" Max (USB-C)"));
        arrayList.add(new SelectItem(MODEL_5, context.getString(R.string.high_imitation_airPods)));
        arrayList.add(new SelectItem(MODEL_19, context.getString(R.string.high_imitation_airPods_3)));
        arrayList.add(new SelectItem(MODEL_27, context.getString(R.string.airPods_4_copy)));
        arrayList.add(new SelectItem(MODEL_28, context.getString(R.string.airPods_4_copy_noise_cancellation)));
        arrayList.add(new SelectItem(MODEL_7, context.getString(R.string.high_imitation_airPods_pro)));
        arrayList.add(new SelectItem(MODEL_22, context.getString(R.string.high_imitation_airPods_pro_2)));
        arrayList.add(new SelectItem(MODEL_33, context.getString(R.string.high_imitation_airPods_pro_3)));
        arrayList.add(new SelectItem(MODEL_24, context.getString(R.string.high_imitation_airPods_pro_2_USB_C)));
        arrayList.add(new SelectItem(MODEL_29, context.getString(R.string.airPods_max_copy)));
        arrayList.add(new SelectItem(MODEL_31, context.getString(R.string.airPods_max_usb_c_copy)));
        arrayList.add(new SelectItem(BEATS_SOLO_3, beatsSolo3Label));
        arrayList.add(new SelectItem(BEATS_SOLO_PRO, beatsSoloProLabel));
        arrayList.add(new SelectItem(BEATS_X, beatsXLabel));
        arrayList.add(new SelectItem(BEATS_FIT_PRO, beatsFitProLabel));
        arrayList.add(new SelectItem(BEATS_FLEX, beatsFlexLabel));
        arrayList.add(new SelectItem(BEATS_STUDIO_3, beatsStudio3Label));
        arrayList.add(new SelectItem(BEATS_STUDIO_BUDS, beatsStudioBudsLabel));
        arrayList.add(new SelectItem(POWERBEATS_3, powerbeats3Label));
        arrayList.add(new SelectItem(POWERBEATS_4, powerbeats4Label));
        arrayList.add(new SelectItem(POWERBEATS_PRO, powerbeatsProLabel));

        return arrayList;
    }

    /**
     * Ten Beats ids get their own labels, and the four Max-group ids 16, 29, 30 and 31 give
     * "AirPods Max". Every other value falls through to "AirPods", including 0 and ids with no
     * constant; mode 21, for example, gives "AirPods".
     */
    public String getModelName() {
        int mode = SettingsStore.getInstance().getMode();

        if (mode == BEATS_SOLO_3) {
            return beatsSolo3Label;
        }
        if (mode == BEATS_X) {
            return beatsXLabel;
        }
        if (mode == BEATS_FIT_PRO) {
            return beatsFitProLabel;
        }

        if (mode == BEATS_STUDIO_3) {
            return beatsStudio3Label;
        }

        if (mode == BEATS_STUDIO_BUDS) {
            return beatsStudioBudsLabel;
        }
        if (mode == BEATS_SOLO_PRO) {
            return beatsSoloProLabel;
        }
        if (mode == BEATS_FLEX) {
            return beatsFlexLabel;
        }
        if (mode == POWERBEATS_3) {
            return powerbeats3Label;
        }
        if (mode == POWERBEATS_4) {
            return powerbeats4Label;
        }
        if (mode == POWERBEATS_PRO) {
            return powerbeatsProLabel;
        }

        if (mode == AIRPODS_MAX || mode == MODEL_29 || mode == MODEL_31 || mode == AIRPODS_MAX_USB_C) {
            return "AirPods Max";
        }
        return airPodsLabel;
    }

    /**
     * Maps the stored mode to another number through literals that are the ids above: 25
     * (AIRPODS_4) and 27 (MODEL_27) both give 25, and 3 and 7 both give 14. No mode is compared
     * twice, so branch order does not change the result.
     */
    public int getCategory() {
        int mode = SettingsStore.getInstance().getMode();
        int category;

        if (mode == 2) {
            category = 15;
        } else if (mode == 7) {
            category = 14;
        } else if (mode == 17 || mode == 19) {
            category = 19;
        } else  if (mode == 25 || mode == 27) {
            category = 25;
        } else if (mode == 18) {
            category = 17;
        } else if (mode == 22 || mode == 21) {
            category = 20;
        } else if (mode == 26 || mode == 28) {
            category = 27;
        }  else if (mode == 24 || mode == 23) {
            category = 36;
        }else if (mode == 29) {
            category = 10;
        }  else if (mode == 3) {
            category = 14;
        } else if (mode == 8) {
            category = 6;
        } else if (mode == 9) {
            category = 5;
        } else if (mode == 15) {
            category = 16;
        }else if (mode == 20) {
            category = 18;
        } else if (mode == 16 ) {
            category = 10;
        } else if (mode == 30 || mode == 31) {
            category = 31;
        }  else if (mode == 10) {
            category = 9;
        }  else if (mode == 12) {
            category = 3;
        } else if (mode == 11) {
            category = 11;
        }  else if (mode == 14) {
            category = 12;
        } else if (mode == 13) {
            category = 13;
        } else if (mode == 32 || mode == 33) {
            category = 39;
        }else {
            // Every mode not compared above, such as 0, 1 or 5, returns SettingsStore's reported
            // model instead of a fixed number.
            category = SettingsStore.getInstance().getReportedModel();
        }
        return category;
    }

    /**
     * Any other value, even one with no constant, counts as a chosen model.
     */
    public boolean isDefaultModel() {
        if (SettingsStore.getInstance().getMode() == UNKNOWN_MODEL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignores the stored mode.
     */
    public boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * Deny-list: false for BEATS_SOLO_3, BEATS_SOLO_PRO, BEATS_X, BEATS_FLEX, BEATS_STUDIO_3,
     * POWERBEATS_3, POWERBEATS_4 and the four Max-group ids; true for everything else, including 0
     * and values with no constant.
     */
    public boolean supportsEarDetection() {
        int model = SettingsStore.getInstance().getMode();
        return (model == BEATS_SOLO_3 || model == BEATS_SOLO_PRO || model == BEATS_X || model == BEATS_FLEX || model == BEATS_STUDIO_3
                || model == POWERBEATS_3 || model == POWERBEATS_4 || model == AIRPODS_MAX || model == MODEL_29 || model == AIRPODS_MAX_USB_C
                || model == MODEL_31) ? false : true;
    }

    /**
     * Allow-list of 13 ids. The default 0 and ids 5, 7, 19, 22, 24, 27, 28, 29, 31 and 33 give
     * false, so HeadsetConnectionMonitor.updateAncState reports nothing for them.
     */
    public boolean supportsAncMode() {
        int mode = SettingsStore.getInstance().getMode();
        return mode == AIRPODS_1 || mode == AIRPODS_2 || mode == AIRPODS_3 || mode == AIRPODS_4 || mode == MODEL_26 || mode == AIRPODS_PRO ||
                mode == AIRPODS_PRO_2 || mode == AIRPODS_PRO_3 || mode == AIRPODS_PRO_2_USB_C || mode == AIRPODS_MAX || mode == AIRPODS_MAX_USB_C|| mode == BEATS_FIT_PRO|| mode == POWERBEATS_PRO;
    }

    /**
     * Allow-list covering all ten Beats ids, the Pro and Max ids, AIRPODS_3, AIRPODS_4 and
     * MODEL_26; any unlisted value gives false, for example 0, 1, 2, 6 and every id
     * supportsSingleTapControl excludes.
     */
    public boolean supportsLongPressControl() {
        int model = SettingsStore.getInstance().getMode();
        return model == AIRPODS_PRO || model == AIRPODS_PRO_2 || model == AIRPODS_PRO_3 || model == AIRPODS_PRO_2_USB_C
                || model == AIRPODS_MAX || model == AIRPODS_MAX_USB_C || model == AIRPODS_3 || model == AIRPODS_4 || model == MODEL_26
                || model == BEATS_SOLO_3 || model == BEATS_X || model == BEATS_FLEX || model == BEATS_STUDIO_3 || model == BEATS_STUDIO_BUDS || model == BEATS_FIT_PRO || model == POWERBEATS_PRO
                || model == POWERBEATS_3 || model == POWERBEATS_4 || model == BEATS_SOLO_PRO;
    }

    /**
     * Deny-list, so any value without a constant also counts as supported.
     * HeadsetConnectionMonitor.initMonitor starts the holder at once only when this is true.
     */
    public boolean supportsSingleTapControl() {
        int model = SettingsStore.getInstance().getMode();
        return !(model == UNKNOWN_MODEL
                || model == MODEL_5
                || model == MODEL_7
                || model == MODEL_22
                || model == MODEL_33
                || model == MODEL_24
                || model == MODEL_19
                || model == MODEL_27
                || model == MODEL_28
                || model == MODEL_29
                || model == MODEL_31
        );
    }

    /**
     * Exact negation of supportsVolumeControl.
     */
    public boolean lacksMode() {
        return !supportsVolumeControl();
    }

    /**
     * Excludes the same ids as supportsSingleTapControl except 0: mode 0 gives true here but false
     * there.
     */
    public boolean supportsVolumeControl() {
        int model = SettingsStore.getInstance().getMode();
        return model != MODEL_5 && model != MODEL_19 && model != MODEL_27
                && model != MODEL_28 && model != MODEL_7 && model != MODEL_22
                && model != MODEL_33
                && model != MODEL_24 && model != MODEL_29 && model != MODEL_31;
    }
}
