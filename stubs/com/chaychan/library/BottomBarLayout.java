// Replacement for the bottom bar library (com.chaychan:BottomBarLayout, not served here): its children are the tabs, one per page.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab i selects page i; the tab of the page shown is the selected one.
 */
public class BottomBarLayout extends LinearLayout {
    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            int page = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
