/*
 * Tests the widget colour dialog WidgetSettingActivity. Touching the colour plate stores a
 * background colour in SettingsStore, and both the dialog's preview and the placed widgets tint
 * with it. Reset first asks for confirmation through WarnActivity, then restores the default
 * colours. openDialog builds the dialog and idles the main looper so its lists, pager and views
 * are laid out. filterAndAlpha holds the tint rule, and WidgetsTest supplies the placed widgets
 * and the data feed.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.customview.colorpicker.ColorPickerFlatView;
import com.zalrelia.podstool.view.setting.widgetsetting.view.WidgetSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingTest {

    static WidgetSettingActivity openDialog() {
        WidgetSettingActivity dialog = Robolectric.buildActivity(WidgetSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static int filterAndAlpha(ImageView image, int color) {
        // Tinted images carry colour in two parts. 0x80336699 must give an opaque SRC_ATOP filter
        // of 0xFF336699, while the 0x80 alpha is returned from getImageAlpha for the caller to
        // compare.
        assertEquals(new PorterDuffColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        return image.getImageAlpha();
    }

    @Test
    public void aColourPickedInTheDialogShowsInTheNextUpdate() {
        SettingsStore.getInstance().setLocked(true);
        List<View> widgets = WidgetsTest.placeWidgets();
        WidgetSettingActivity dialog = openDialog();
        RecyclerView list = dialog.findViewById(R.id.color_list_rv);
        // Row 1 edits the widget background.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click switches the colour pager to page 1.
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.color_page_view)).getCurrentItem());

        View plate = dialog.findViewById(R.id.colorPlate);
        // A single ACTION_DOWN at the plate's centre is enough to pick and store a colour. The
        // measured size is known because openDialog ran layout.
        long now = SystemClock.uptimeMillis();
        plate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                plate.getMeasuredWidth() / 2f, plate.getMeasuredHeight() / 2f, 0));
        int picked = SettingsStore.getInstance().getWidgetBackgroundColor();
        // 0x88FFFFFF is the default background that reset restores, so a different value shows
        // that the touch stored a pick.
        assertNotEquals(0x88FFFFFF, picked);
        // The preview in item_tab_one uses the picked colour at once.
        assertEquals(Color.alpha(picked), filterAndAlpha(dialog.findViewById(R.id.item_tab_one).findViewById(R.id.ivPlayer), picked));

        // Feeding data updates the placed widgets, which must then use the picked colour and alpha
        // as well.
        WidgetsTest.feed(80, 70, 50);
        for (View widget : widgets) {
            assertEquals(Color.alpha(picked), filterAndAlpha(widget.findViewById(R.id.ivPlayer), picked));
        }
    }

    @Test
    public void aPickerBuiltInCodeTakesItsFirstColour() {
        ColorPickerFlatView picker = new ColorPickerFlatView(openDialog());
        // The initial colour keeps its alpha: 0x80336699 becomes the initialColor background
        // unchanged.
        picker.setInitColor(0x80336699);
        assertEquals(0x80336699, ((ColorDrawable) picker.findViewById(R.id.initialColor).getBackground()).getColor());
    }

    @Test
    public void resetAsksFirstAndRestoresTheDefaultColours() {
        SettingsStore.getInstance().setWidgetBackgroundColor(0xFF102030);
        SettingsStore.getInstance().setWidgetFontColor(0xFF405060);
        WidgetSettingActivity dialog = openDialog();
        // Reset changes nothing by itself; it starts WarnActivity for result with the reset
        // message.
        dialog.findViewById(R.id.reset_category_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(dialog).getNextStartedActivityForResult();
        WarnActivity warn = Robolectric.buildActivity(WarnActivity.class, request.intent).setup().get();
        assertEquals(dialog.getString(R.string.reset_category_message),
                ((TextView) warn.findViewById(R.id.tv_message)).getText().toString());
        warn.findViewById(R.id.btn_confirm).performClick();
        // The confirm button's result code and intent are passed back by hand. Only then does the
        // dialog restore the defaults.
        shadowOf(dialog).receiveResult(request.intent, shadowOf(warn).getResultCode(), shadowOf(warn).getResultIntent());

        assertEquals(0x88FFFFFF, SettingsStore.getInstance().getWidgetBackgroundColor());
        assertEquals(0xFF151515, SettingsStore.getInstance().getWidgetFontColor());
        // The preview text in item_tab_three takes the restored font colour right away.
        assertEquals(0xFF151515, ((TextView) dialog.findViewById(R.id.item_tab_three).findViewById(R.id.tvMessage)).getCurrentTextColor());
    }
}
