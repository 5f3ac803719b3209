/*
 * Process-wide singleton that keeps the latest notice for each slot and the one last shown, reads
 * and saves the panels' shapes through IslandSettings, and forwards everything to the island
 * service while one is attached. Notices are stored even with no service attached, but nothing is
 * sent then, and attaching does not replay them. Panel pages call selectPanel and updateParams,
 * which preview on the island using the last shown notice.
 */
package app.notification;

import android.content.Context;

import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.bean.DISettingConfig;
import com.mivorio.dynamicisland.service.MyAccessibilityService;
import com.zalrelia.podstool.MyApplication;
import com.zalrelia.podstool.R;

import java.util.ArrayList;
import java.util.List;

import app.headset.HeadsetInfo;
import app.island.IslandSettings;
import app.notice.NotificationBuilder;
import app.panel.PanelInfo;

/**
 * Holds the notices the island shows, one per slot (0 the headset, 1 the waiting notice), and the
 * island's panels, whose shapes IslandSettings stores: 0 the headset notice, 1 the resting island,
 * 2 the short notice. The running island service attaches itself here, and each notice and each
 * panel change reaches it at once.
 */
public class NotificationCenter {
    public static final int SLOTS = 2;
    public static final int PANEL_DISPLAY = 0;
    public static final int PANEL_HOME = 1;
    public static final int PANEL_COMPACT = 2;
    private static final NotificationCenter instance = new NotificationCenter();
    /**
     * Indexed by slot number; any slot other than 0 or 1 makes showInSlot throw
     * ArrayIndexOutOfBoundsException.
     */
    private final NotificationBuilder[] slots = new NotificationBuilder[SLOTS];
    /**
     * The notice last passed on by showNotice, reused by panel previews; null until a notice has
     * been shown.
     */
    private NotificationBuilder shown;
    private MyAccessibilityService island;

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void attach(MyAccessibilityService service) {
        island = service;
    }

    public void detach(MyAccessibilityService service) {
        // Only the attached service can detach itself, so an old service stopping after a new one
        // attached does not clear the new one.
        if (island == service) {
            island = null;
        }
    }

    /** The island switch was turned on: the running service puts up its window. */
    public void start(Context context) {
        // With no service attached, turning the switch on has no effect here.
        if (island != null) {
            island.showIsland();
        }
    }

    public void stop() {
        if (island != null) {
            island.hideIsland();
        }
    }

    public void show(NotificationBuilder builder) {
        showInSlot(0, builder);
    }

    public void showInSlot(int slot, NotificationBuilder builder) {
        // The slot is overwritten even with null; a null notice is then not shown, and the
        // previous one stays on the island.
        slots[slot] = builder;
        showNotice(builder);
    }

    /** Shows the headset slot's notice again. */
    public void update() {
        // Only slot 0 is replayed; slot 1's notice is kept but not shown again here.
        showNotice(slots[0]);
    }

    /**
     * A notice with a level opens in the headset notice's shape while that panel is expanded;
     * every other notice takes the short notice's shape.
     */
    private void showNotice(NotificationBuilder notice) {
        if (notice == null) {
            return;
        }
        shown = notice;
        if (island != null) {
            DIParams display = paramsOf(PANEL_DISPLAY);
            // Example: battery 80 with the headset panel expanded gives the headset shape;
            // NO_BATTERY, or the panel collapsed, gives the short notice's shape.
            boolean wide = notice.getBattery() != HeadsetInfo.NO_BATTERY && display.isExpanded();
            island.show(wide ? display : paramsOf(PANEL_COMPACT), notice);
        }
    }

    public List<PanelInfo> getPanels() {
        Context context = MyApplication.getInstance();
        List<PanelInfo> panels = new ArrayList<>();
        // The list order matches the type constants 0, 1 and 2, so an item's position equals its
        // panel type.
        panels.add(new PanelInfo(context.getString(R.string.di_headset), paramsOf(PANEL_DISPLAY),
                new DISettingConfig(PANEL_DISPLAY)));
        // The resting island has no switch, shows no content (so no paddings) and stays.
        panels.add(new PanelInfo(context.getString(R.string.di_default), paramsOf(PANEL_HOME),
                new DISettingConfig(PANEL_HOME).setShowSwitch(false).setShowLeftPadding(false)
                        .setShowRightPadding(false).setShowBottomPadding(false)
                        .setShowDisplayDuration(false)));
        // Only the switch is hidden for the short notice.
        panels.add(new PanelInfo(context.getString(R.string.di_no_battery), paramsOf(PANEL_COMPACT),
                new DISettingConfig(PANEL_COMPACT).setShowSwitch(false)));
        return panels;
    }

    /** The panel's page came up: the island shows that panel's shape. */
    public void selectPanel(int type) {
        preview(type, paramsOf(type));
    }

    /** Stores the panel's changed shape and shows it on the island. */
    public void updateParams(int type, DIParams params) {
        IslandSettings settings = IslandSettings.getInstance();
        // Any type other than 0 or 1 is saved as the short notice's shape.
        if (type == PANEL_DISPLAY) {
            settings.saveDisplayParams(params);
        } else if (type == PANEL_HOME) {
            settings.saveHomeParams(params);
        } else {
            settings.saveCompactParams(params);
        }
        // The new shape is previewed right after saving, using the params passed in rather than
        // rereading them.
        preview(type, params);
    }

    private void preview(int type, DIParams params) {
        if (island == null) {
            return;
        }
        // The resting island is previewed by the service's own home view and ignores params; other
        // panels show the last notice, which is null if none has been shown yet.
        if (type == PANEL_HOME) {
            island.showHome();
        } else {
            island.show(params, shown);
        }
    }

    private DIParams paramsOf(int type) {
        IslandSettings settings = IslandSettings.getInstance();
        Context context = MyApplication.getInstance();
        if (type == PANEL_DISPLAY) {
            return settings.getDisplayParams();
        }
        return type == PANEL_HOME ? settings.getHomeParams(context) : settings.getCompactParams(context);
    }
}
