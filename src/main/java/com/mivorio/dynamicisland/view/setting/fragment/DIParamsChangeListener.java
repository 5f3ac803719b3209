/*
 * Callback through which a settings panel reports edited params, tagged with an int type.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import com.mivorio.dynamicisland.bean.DIParams;

public interface DIParamsChangeListener {
    void onParamsChanged(int type, DIParams params);
}
