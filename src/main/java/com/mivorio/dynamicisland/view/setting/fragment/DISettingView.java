/*
 * Callbacks the host activity must implement for the settings pages' permission and back buttons.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

public interface DISettingView {
    void onPermissionRequest();

    void onBackRequest();
}
