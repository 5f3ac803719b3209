/*
 * Builds the tools panel: two rows that each open an in-app web page, with their addresses taken
 * from DefaultUrlProvider for this activity.
 */
package app.settings.list;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.view.setting.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.settings.item.ListItem;
import app.urls.DefaultUrlProvider;

/**
 * The tools panel: the help pages the app has, the FAQ and the contact page.
 */
public class PodsToolListProvider extends SettingListProvider {
    public Fragment fragment;

    public PodsToolListProvider(Activity activity, RecyclerView recyclerView, Fragment fragment) {
        super(activity, recyclerView);
        this.fragment = fragment;
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        DefaultUrlProvider urls = DefaultUrlProvider.getInstance();
        List<ListItem> items = new ArrayList<>();
        items.add(createPageItem(resources.getString(R.string.FAQ), urls.getFaqUrl(activity)));
        items.add(createPageItem(resources.getString(R.string.contact_way), urls.getFeedbackEmailUrl(activity)));
        // Only the last row loses its divider; if rows are added after the contact row, this line
        // must still target the final one.
        items.get(items.size() - 1).setShowDivider(false);
        return items;
    }

    /**
     * Title and url are captured by the anonymous row, so each row opens its own page; the row is
     * type 2 and never pro, so it never locks.
     */
    public final ListItem createPageItem(String title, String url) {
        return new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem item) {
                // The web page takes the row's title as its own.
                WebViewActivity.start(activity, new WebViewData(title, url));
            }
        };
    }
}
