/*
 * Immutable triple built by NotificationCenter.getPanels; the params are the object IslandSettings
 * returned at that moment, and the config's type number matches the panel's place in that list.
 */
package app.panel;

import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.bean.DISettingConfig;

/**
 * One island panel on the settings pager: its tab title, its stored shape and which controls its
 * page shows.
 */
public class PanelInfo {
    private final String title;
    private final DIParams params;
    private final DISettingConfig config;

    public PanelInfo(String title, DIParams params, DISettingConfig config) {
        this.title = title;
        this.params = params;
        this.config = config;
    }

    public String getTitle() {
        return title;
    }

    public DIParams getParams() {
        return params;
    }

    public DISettingConfig getConfig() {
        return config;
    }
}
