/*
 * Builds the item that describes one pro feature by looking up a title and a description string in
 * a table indexed by the feature's type.
 */
package app.profunction;

import android.app.Activity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncItem;

/**
 * The pro features page's content for one pro row: 0 take-off pause, 1 put-on play, 2 double
 * click, 3 four click, 4 notification, 5 hide from recents, 6 find headset, 7 key function
 * replacement (ProFuncIntroduceActivity shows each type's own part).
 */
public class ProFuncItemFactory {
    /**
     * The row index is the type, column 0 the title and column 1 the description; the row order
     * must match the type numbers, and a new type needs a row here.
     */
    private static final int[][] TEXTS = {
            {R.string.take_off, R.string.desp_take_off_headset_pro},
            {R.string.put_on, R.string.desp_put_on_headset_pro},
            {R.string.double_click, R.string.desp_double_click},
            {R.string.four_click, R.string.desp_four_click},
            {R.string.notification_setting, R.string.desp_notification_style},
            {R.string.exclude_from_recent, R.string.desp_exclude_from_recents},
            {R.string.find_headset, R.string.find_headset_pro},
            {R.string.key_func_replace, R.string.key_func_replace_applicable},
    };

    /**
     * A type outside 0..7 throws ArrayIndexOutOfBoundsException; type 2, for example, gives the
     * double click title with its description.
     */
    public static ProFuncItem create(Activity activity, int type) {
        ProFuncItem item = new ProFuncItem();
        item.setType(type);
        item.setTitle(activity.getString(TEXTS[type][0]));
        item.setDescription(activity.getString(TEXTS[type][1]));
        return item;
    }
}
