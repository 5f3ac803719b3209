/*
 * Builds the tools screen: it inflates its own layout and always creates the tool and info list
 * providers. It adds an account list provider unless isSpecialOrder holds, in which case the order
 * list is hidden instead. panels lists the account provider first when present, then tools, then
 * info, and refreshAllPanels walks it in that order. refreshOrderPanel checks isSpecialOrder again
 * each time, so the order views can be hidden later even if they were built at creation.
 */
package app.home.fragment;

import app.settings.list.AccountListProvider;
import app.settings.list.PodsInfoListProvider;
import app.settings.list.PodsToolListProvider;
import app.settings.list.SettingListProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.mivorio.paybase.bean.OrderDTO;

import app.order.OrderLoader;
import app.settings.SettingsStore;
import app.util.AppLogger;
import app.util.ChannelHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PodsToolFragment extends BaseFragment {
    public SettingListProvider podsToolPanel;
    public SettingListProvider podsInfoPanel;
    public SettingListProvider orderPanel;
    public List<SettingListProvider> panels;

    public static PodsToolFragment newInstance() {
        return new PodsToolFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_podstool, container, false);
        this.initPanels(rootView);
        return rootView;
    }

    private void initPanels(View root) {
        RecyclerView podsToolView = root.findViewById(R.id.list_podstool_card);
        this.podsToolPanel = new PodsToolListProvider(getActivity(), podsToolView, this);

        RecyclerView podsInfoView = root.findViewById(R.id.list_podsinfo_card);
        this.podsInfoPanel = new PodsInfoListProvider(getActivity(), podsInfoView);

        this.panels = new ArrayList<>();

        // Example: on a special order, orderPanel stays null and panels holds only two providers.
        if (this.isSpecialOrder()) {
            root.findViewById(R.id.order_list_create).setVisibility(View.GONE);
        } else {
            RecyclerView orderView = root.findViewById(R.id.list_settings_card);
            this.orderPanel = new AccountListProvider(getActivity(), orderView);
            panels.add(orderPanel);
        }
        panels.add(podsToolPanel);
        panels.add(podsInfoPanel);
    }

    public final boolean isSpecialOrder() {
        // True only when ChannelHelper reports a first launch, SettingsStore reports gesture
        // support, and a stored order loads with type 3. If either of the first two checks fails,
        // no order is loaded and the answer is false.
        if (ChannelHelper.isFirstLaunch(getContext()) && SettingsStore.getInstance().supportsGestures()) {
            OrderDTO orderDTO = OrderLoader.loadOrder(getContext());
            return orderDTO != null
                    && orderDTO.getType() == 3;
        }
        return false;
    }

    public void refreshAllPanels() {
        // panels is null until onCreateView has run.
        if (this.panels == null) {
            AppLogger.logInfo(getContext(), "basePanelList == null");

            return;
        }
        for (SettingListProvider panel : this.panels) {

            panel.refresh();
        }
    }

    public void refreshPodsToolPanel() {
        if (this.podsToolPanel == null) {
            AppLogger.logInfo(getContext(), "podsToolPanel == null");

            return;
        }
        this.podsToolPanel.refresh();
    }

    public void refreshOrderPanel() {
        // Without a view, as before onCreateView or after the view is gone, there is nothing to
        // update.
        if (getView() == null) {
            return;
        }
        if (this.isSpecialOrder()) {
            if (getView().findViewById(R.id.order_list_create) != null) {
                getView().findViewById(R.id.order_list_create).setVisibility(View.GONE);
            }
            if (getView().findViewById(R.id.order_card) != null) {
                getView().findViewById(R.id.order_card).setVisibility(View.GONE);
            }
            return;
        }
        // orderPanel is null when initPanels took the special-order branch, so nothing is
        // refreshed then.
        if (this.orderPanel == null) {
            return;
        }
        this.orderPanel.refresh();
    }
}
