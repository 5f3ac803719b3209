/*
 * Connects the two clickable views of AccessibilityDisclosureActivity to its onClick through
 * debouncing listeners. It keeps references to both views so unbind can detach the listeners
 * later. The one-argument constructor binds against the activity's decor view, and unbind may run
 * only once.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.view.View;

import app.resource.AppResources.LayoutIds;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccessibilityDisclosureActivity_ViewBinding implements Unbinder {
    public AccessibilityDisclosureActivity target;

    public View clickViewOne;

    public View clickViewTwo;

    @UiThread
    public AccessibilityDisclosureActivity_ViewBinding(AccessibilityDisclosureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccessibilityDisclosureActivity_ViewBinding(final AccessibilityDisclosureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this view, and the error message names the
        // method that needed it.
        view = Utils.findRequiredView(source, LayoutIds.clickViewOne, "method 'onClick'");
        clickViewOne = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not call
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, LayoutIds.clickViewTwo, "method 'onClick'");
        clickViewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops the anonymous classes, which hold target, before the view
        // references are cleared.
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
    }
}
