/*
 * Fragment that shows the colour settings list, with an optional tip above it. onAttach requires
 * the host context to implement ColorListenerProvider and stores it. onCreateView then inflates
 * the layout and calls setupViews, which shows the tip while the stored flag is set and fills the
 * RecyclerView with rows from ColorMenuBuilder. Those rows report clicks to the host's listener.
 * The fragment lifecycle runs onAttach before onCreateView, so colorProvider is set before
 * initList reads it.
 */
package app.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.settings.item.ColorListAdapter;
import app.settings.item.ListItem;

import app.home.fragment.BaseFragment;
import app.settings.AppSettings;

public class ColorListFragment extends BaseFragment {

    /**
     * Assigned only in onAttach. initList dereferences it, so it must be set before the view is
     * created.
     */
    public ColorListenerProvider colorProvider;
    /**
     * Holds the inflated layout. showTipIfNeeded and initList both look up their views through it,
     * so it must be set first.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public ColorListAdapter adapter;
    public ColorMenuBuilder menuBuilder;

    private void setupViews() {
        showTipIfNeeded();
        initList();
    }

    /**
     * Hides the tip and stores false, so showTipIfNeeded skips the tip on every later view
     * creation.
     */
    public static void hideTip(View view, View clickedView) {
        view.setVisibility(View.GONE);
        AppSettings.getInstance().setSwwFlag(Boolean.FALSE);
    }

    public static ColorListFragment newInstance() {
        return new ColorListFragment();
    }

    public final void initList() {
        recyclerView = rootView.findViewById(R.id.color_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ColorListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        menuBuilder = new ColorMenuBuilder();
        // The listener is fetched from the host each time the list is built, and the builder keeps
        // it for every row's click.
        List<ListItem> colorListItems = menuBuilder.buildItems(getContext(), colorProvider.getColorListener());
        adapter.setItems(colorListItems);
    }

    public final void showTipIfNeeded() {
        // The tip is filled in and wired only while the stored flag is true. Otherwise the tip
        // layout is left exactly as the layout file defines it.
        if(AppSettings.getInstance().isSwwFlag()) {
            View swwTipLayout = rootView.findViewById(R.id.sww_tip_layout);
            swwTipLayout.setVisibility(View.VISIBLE);
            TextView swwTipText = rootView.findViewById(R.id.sww_tip_tv);
            swwTipText.setText(getContext().getString(R.string.sww_tip));
            Button swwTipBtn = rootView.findViewById(R.id.sww_tip_btn);
            swwTipBtn.setOnClickListener(view -> hideTip(swwTipLayout, view));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing at attach time makes a host without the interface visible right away, instead of
        // failing later when initList calls colorProvider.
        if(!(context instanceof ColorListenerProvider)) {
            throw new IllegalArgumentException("activity must implement ColorListenerProvider");
        }
        colorProvider = (ColorListenerProvider) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by inflate.
        rootView = inflater.inflate(R.layout.fragment_color_list, container, false);
        // Runs after rootView is assigned, since both helpers call findViewById on it.
        setupViews();
        return rootView;
    }
}
