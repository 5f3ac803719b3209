package app.options;

import android.content.Context;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import java.util.ArrayList;

public abstract class OptionListProvider {
    public abstract ArrayList<SelectItem> getItems(Context context);

    /**
     * Rebuilds the list on each call. The first item with a matching id wins, and no match yields
     * undefined.
     */
    public String getLabel(Context context, int value) {
        for (SelectItem selectItem : getItems(context)) {
            if (selectItem.getId() == value) {
                return selectItem.getLabel();
            }
        }
        return context.getResources().getString(R.string.undefined);
    }
}
