package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import i.i_2;
import i.l0_2;

import i2.c_2;
import i2.g_2;

public class AccessibilityDisclosureActivity_ViewBinding implements Unbinder {
    public AccessibilityDisclosureActivity target;

    public View clickViewOne;

    public View clickViewTwo;

    @l0_2
    public AccessibilityDisclosureActivity_ViewBinding(AccessibilityDisclosureActivity target) {
        // This binds against the window's decor view, so the content view has to be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @l0_2
    public AccessibilityDisclosureActivity_ViewBinding(final AccessibilityDisclosureActivity target, View source) {
        this.target = target;

        View view;
        // Both buttons forward to the same onClick, which tells them apart by view id.
        view = g_2.e(source, LayoutIds.clickViewOne, "method 'onClick'");
        clickViewOne = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
        view = g_2.e(source, LayoutIds.clickViewTwo, "method 'onClick'");
        clickViewTwo = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @i_2
    public void unbind() {
        // Unbinding is allowed only once. A second call throws because target has already been
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listeners drops their references to the activity held through target.
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
    }
}
