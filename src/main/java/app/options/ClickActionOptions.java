/*
 * Eager singleton that builds a new list of five labelled choices on each getItems call, with
 * labels resolved from the given context.
 */
package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

/**
 * What a double or four click does (SettingsStore doubleClickEventId and fourClickEventId). The
 * stored defaults are 3 for the double click and 2 for the four click.
 */
public class ClickActionOptions extends OptionListProvider {
    private static final ClickActionOptions INSTANCE = new ClickActionOptions();

    public static ClickActionOptions getInstance() {
        return INSTANCE;
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        // Each choice pairs a number with its label; with the stored defaults named above, 3 gives
        // a double click the next-item choice and 2 gives a four click play/pause.
        arrayList.add(new SelectItem(0, context.getString(R.string.do_not)));
        arrayList.add(new SelectItem(1, context.getString(R.string.previous)));
        arrayList.add(new SelectItem(2, context.getString(R.string.play_pause)));
        arrayList.add(new SelectItem(3, context.getString(R.string.next)));
        arrayList.add(new SelectItem(4, context.getString(R.string.voice_assistant)));
        return arrayList;
    }
}
