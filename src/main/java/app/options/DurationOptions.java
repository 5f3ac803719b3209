package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

/**
 * Item ids are the auto-close delays in seconds themselves (HeadsetController's auto-off reads them
 * as seconds), with 0 shown as the never-close label instead of a count.
 */
public class DurationOptions extends OptionListProvider {

    public static final int FIFTEEN_SECONDS = 15;
    public static final int TEN_SECONDS = 10;
    public static final int NEVER_CLOSE = 0;

    public static final int FIVE_SECONDS = 5;

    public static final int TWENTY_SECONDS = 20;

    public static final int TWENTY_FIVE_SECONDS = 25;
    public static DurationOptions instance;

    public static DurationOptions getInstance() {
        if (instance == null) {
            synchronized (DurationOptions.class) {
                if (instance == null) {
                    instance = new DurationOptions();
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<SelectItem> getItems(Context context) {
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        SelectItem selectItem = new SelectItem(NEVER_CLOSE, context.getString(R.string.never_close));
        String string = context.getString(R.string.second);
        // The number and the seconds string are joined with no space, so getLabel(context, 15)
        // returns "15" followed by that string.
        SelectItem selectItem2 = new SelectItem(FIVE_SECONDS, "5" + string);
        SelectItem selectItem3 = new SelectItem(TEN_SECONDS, "10" + string);
        SelectItem selectItem4 = new SelectItem(FIFTEEN_SECONDS, "15" + string);

        SelectItem selectItem5 = new SelectItem(TWENTY_SECONDS, "20" + string);
        SelectItem selectItem6 = new SelectItem(TWENTY_FIVE_SECONDS, "25" + string);
        arrayList.add(selectItem);
        arrayList.add(selectItem2);
        arrayList.add(selectItem3);
        arrayList.add(selectItem4);
        arrayList.add(selectItem5);
        arrayList.add(selectItem6);
        return arrayList;
    }
}
