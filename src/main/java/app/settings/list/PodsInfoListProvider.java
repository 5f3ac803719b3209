/*
 * Builds the about panel's rows for SettingListProvider: a single row that leads to
 * ProtocolActivity.
 */
package app.settings.list;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.protocol.ProtocolActivity;

import java.util.ArrayList;
import java.util.List;

import app.settings.item.ListItem;

/**
 * The about panel: the app's version and agreements screen.
 */
public class PodsInfoListProvider extends SettingListProvider {
    public PodsInfoListProvider(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        // Type 2 and not pro, so the row shows an arrow, never locks and opens the agreements
        // screen on every click.
        ListItem aboutItem = new ListItem(resources.getString(R.string.related_agreements), null, 2, false) {
            @Override
            public void onItemClick(ListItem item) {
                openActivity(ProtocolActivity.class);
            }
        };
        // The only row is also the last, so it draws no divider.
        aboutItem.setShowDivider(false);
        items.add(aboutItem);
        return items;
    }
}
