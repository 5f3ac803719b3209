/*
 * Singleton option list for a four-value mode setting: ids 0 to 3 labelled from the mode_off,
 * mode_transparency, mode_anc and mode_adaptive string resources, with MODE_DEFAULT equal to 2.
 */
package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

public class ModeOptions extends OptionListProvider {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_DEFAULT = MODE_2;
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    public static ModeOptions instance;

    public static ModeOptions getInstance() {
        if (instance == null) {
            synchronized (ModeOptions.class) {
                if (instance == null) {
                    instance = new ModeOptions();
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        // Items go in id order, so each id equals its list index; an id outside 0 to 3 gets the
        // undefined label from getLabel.
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        arrayList.add(new SelectItem(MODE_0, context.getString(R.string.mode_off)));
        arrayList.add(new SelectItem(MODE_1, context.getString(R.string.mode_transparency)));
        arrayList.add(new SelectItem(MODE_2, context.getString(R.string.mode_anc)));
        arrayList.add(new SelectItem(MODE_3, context.getString(R.string.mode_adaptive)));
        return arrayList;
    }
}
