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

    public static final int fifteenMinutes = 15;
    public static final int tenMinutes = 10;
    public static final int zeroMinutes = 0;

    public static final int fiveMinutes = 5;

    public static final int twentyMinutes = 20;

    public static final int twentyFiveMinutes = 25;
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
        // These ids are literals and must stay equal to the constants above.
        SelectItem selectItem = new SelectItem(0, context.getString(R.string.never_close));
        String string = context.getString(R.string.second);
        // The number and the seconds string are joined with no space, so getLabel(context, 15)
        // returns "15" followed by that string.
        SelectItem selectItem2 = new SelectItem(5, "5" + string);
        SelectItem selectItem3 = new SelectItem(10, "10" + string);
        SelectItem selectItem4 = new SelectItem(15, "15" + string);

        SelectItem selectItem5 = new SelectItem(20, "20" + string);
        SelectItem selectItem6 = new SelectItem(25, "25" + string);
        arrayList.add(selectItem);
        arrayList.add(selectItem2);
        arrayList.add(selectItem3);
        arrayList.add(selectItem4);
        arrayList.add(selectItem5);
        arrayList.add(selectItem6);
        return arrayList;
    }
}
