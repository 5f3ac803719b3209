/*
 * Shows a dialog-sized screen with two clickable views and closes on either click. Only the second
 * view sets RESULT_OK, so a caller waiting for a result gets a cancelled result from the first.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.resource.AppResources.LayoutIds;
import app.resource.AppResources.MenuIds;
import app.util.DialogWindows;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class AccessibilityDisclosureActivity extends AppCompatActivity {
    private void initView() {
        ButterKnife.bind(this);
        // Binding comes first so both views send their clicks to onClick before the window is
        // resized to dialog size.
        DialogWindows.setDialogSize(this,false,false);
    }

    @OnClick({51, 52})
    public void onClick(View v) {
        if (v.getId() == LayoutIds.clickViewOne) {
            // closes without a result
        } else if (v.getId() == LayoutIds.clickViewTwo) {
            // Only this branch reports success, and a click on either view still reaches finish()
            // below.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MenuIds.activityAccessibilityDisclosure);
        initView();
    }
}
