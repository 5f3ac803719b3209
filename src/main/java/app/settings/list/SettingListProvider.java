/*
 * Holds the activity, its resources and the RecyclerView for one settings list, and rebuilds rows
 * through the subclass's buildItems. initList sets a vertical LinearLayoutManager, creates a
 * ColorListAdapter, fills it and only then attaches it. refresh rebuilds the rows and tells the
 * adapter. Every launch helper here uses the same slide_right_in and fake_anim transition.
 */
package app.settings.list;

import app.settings.item.ColorListAdapter;
import app.settings.item.ListItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncIntroduceActivity;
import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncItem;

import java.util.List;

/**
 * Base for a settings screen shown in a RecyclerView. Subclasses supply rows through buildItems
 * and must call initList before refresh, because adapter stays null until initList runs. Every
 * subclass here calls it in its constructor.
 */
public abstract class SettingListProvider {

    public final String TAG = SettingListProvider.class.getSimpleName();
    public Activity activity;
    public Resources resources;
    public RecyclerView recyclerView;
    public ColorListAdapter adapter;

    public SettingListProvider(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        // Resources are captured once at construction, and subclasses also fetch them from
        // activity when building rows.
        this.resources = activity.getResources();
        this.recyclerView = recyclerView;
    }

    public abstract List<ListItem> buildItems();

    public void openActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
    }

    public void launchIntentForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
    }

    public void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
    }


    public void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ColorListAdapter(activity);
        // Items are loaded before setAdapter, so the list is already filled when first attached.
        loadItems();
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        loadItems();
        // loadItems calls buildItems again, producing new row objects, before the adapter is told
        // to refresh.
        adapter.refreshItems();
    }

    public final void loadItems() {
        List<ListItem> items = buildItems();
        adapter.setItems(items);
    }

    public void openProFunctionIntro(ProFuncItem item) {
        Intent intent = new Intent(activity, ProFuncIntroduceActivity.class);
        // The ProFuncItem travels under the proFunction key, and request code 17 marks the return
        // from the intro screen.
        intent.putExtra("proFunction", item);
        activity.startActivityForResult(intent, 17);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
    }

}
