/*
 * Eager singleton that returns a new list of four labelled choices on each getItems call, with
 * labels taken from the given context.
 */
package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

/**
 * The key function replacement (SettingsStore keyFunctionReplacement, stored default 0 = not replaced).
 */
public class KeyReplaceOptions extends OptionListProvider {
    private static final KeyReplaceOptions INSTANCE = new KeyReplaceOptions();

    public static KeyReplaceOptions getInstance() {
        return INSTANCE;
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        // Choice 0 matches the stored default, so an untouched setting shows as not replaced; 1 to
        // 3 are the one, two and three tap choices.
        arrayList.add(new SelectItem(0, context.getString(R.string.not_replace)));
        arrayList.add(new SelectItem(1, context.getString(R.string.one_tap_call)));
        arrayList.add(new SelectItem(2, context.getString(R.string.double_tap_call)));
        arrayList.add(new SelectItem(3, context.getString(R.string.three_tap_call)));
        return arrayList;
    }
}
