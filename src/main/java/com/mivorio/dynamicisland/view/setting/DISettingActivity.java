/*
 * Hosts the nav and panel fragments and acts as their DISettingView. A permission request opens
 * the disclosure screen, and only an OK result from it, matched by request code, goes on to the
 * system settings. A back request closes the screen.
 */
package com.mivorio.dynamicisland.view.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivorio.dynamicisland.view.setting.fragment.AccessibilityDisclosureActivity;
import com.mivorio.dynamicisland.view.setting.fragment.DISettingFragment;
import com.mivorio.dynamicisland.view.setting.fragment.DISettingNavFragment;
import com.mivorio.dynamicisland.view.setting.fragment.DISettingView;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import app.notification.IslandPermissionChecker;

/**
 * The island settings screen: the nav page (island switch, landscape switch, permission list)
 * above the panel pager. The system's accessibility settings open only after the user agrees to
 * the disclosure.
 */
public class DISettingActivity extends BaseActivity implements DISettingView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_di_setting);
        // Fragments are added only on first creation. After a recreation the fragment manager
        // restores them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            // One transaction puts both fragments in place together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_di_nav, DISettingNavFragment.newInstance())
                    .replace(R.id.fl_di_params, DISettingFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onPermissionRequest() {
        // The nav fragment's request code is reused, so the result can be matched in
        // onActivityResult.
        startActivityForResult(new Intent(this, AccessibilityDisclosureActivity.class), DISettingNavFragment.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both must match. A cancelled disclosure, such as leaving it with back, returns a code
        // other than RESULT_OK and stops here.
        if (requestCode == DISettingNavFragment.REQUEST_CODE && resultCode == RESULT_OK) {
            IslandPermissionChecker.openSettings(this);
        }
    }

    @Override
    public void onBackRequest() {
        finishActivity();
    }
}
