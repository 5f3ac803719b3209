/*
 * Draws the battery widget as bitmap rings: one ring each for the case, left and right batteries,
 * plus a phone badge. Each slot keeps a cached Bitmap and a ProgressState, so a slot is redrawn
 * only when its percent, charging flag or drawable changes. Each update runs the same steps in
 * order: ensureState, then renderBitmap, then setting the view. ensureState seeds a new state with
 * the current inputs, so on the first call nothing differs and renderBitmap draws only because the
 * cached bitmap is still null. Subclasses supply the layout through getLayoutId.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;
import app.widget.graphics.BatteryBitmaps;
import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public abstract class BitmapWidgetRenderer extends WidgetRenderer {
    /**
     * The cached ring images stay null until the first render. bitmapThree belongs to ring one,
     * bitmapOne to ring two, bitmapTwo to ring three and bitmapFour to the phone badge.
     */
    public Bitmap bitmapOne = null, bitmapTwo = null, bitmapThree = null, bitmapFour = null;
    /**
     * These states pair with the bitmaps of the same suffix and hold the inputs each bitmap was
     * last drawn from.
     */
    public ProgressState stateOne = null, stateTwo = null, stateThree = null, stateFour = null;

    @Override
    public void bindPrimary(RemoteViews views, View root) {
        // The ivPlayer background is tinted with the widget background colour read from
        // SettingsStore on every bind.
        RemoteViewsHelper.applyImageStyle(views, root, R.id.ivPlayer, SettingsStore.getInstance().getWidgetBackgroundColor());
    }

    @Override
    public void bindLabels(RemoteViews views, View root) {
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMessage);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvLeftTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMiddleTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvRightTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcMode);
    }

    @Override
    public void showMessage(Context context, RemoteViews views, View root, WidgetBean wBean, String text) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, VISIBLE);
        // The rings group is GONE while the message shows, but the phone badge below is still
        // refreshed.
        RemoteViewsHelper.setVisibility(views, root, R.id.flRings, GONE);
        // The phone battery stays current in message mode, because the badge does not depend on
        // the rings group.
        updateBadge(context, views, root, wBean.getPhoneBattery(), wBean.isPhoneCharging());
        RemoteViewsHelper.setText(views, root, R.id.tvMessage, text);
    }

    /**
     * caseIconId goes to ring one (ivMiddleReal, pcMode), leftIconId to ring two (ivRightReal,
     * tvMiddleTitle) and rightIconId to ring three (ivLeftReal, tvRightTitle).
     */
    @Override
    public void showTriple(Context context, RemoteViews views, View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRings, VISIBLE);
        // The badge is refreshed before the rings, the same as in showMessage and showSingle.
        updateBadge(context, views, root, wBean.getPhoneBattery(), wBean.isPhoneCharging());
        updateRingOne(context, views, root, caseIconId, wBean.getCaseBattery(), wBean.isCaseCharging());
        updateRingTwo(context, views, root, leftIconId, wBean.getLeftBattery(), wBean.isLeftCharging());
        updateRingThree(context, views, root, rightIconId, wBean.getRightBattery(), wBean.isRightCharging());
    }

    /**
     * Only ring one shows iconId. Rings two and three get fixed drawables and NO_BATTERY, so
     * their percent text is hidden.
     */
    @Override
    public void showSingle(Context context, RemoteViews views, View root, WidgetBean wBean, int iconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRings, VISIBLE);
        updateBadge(context, views, root, wBean.getPhoneBattery(), wBean.isPhoneCharging());
        // In single mode ring one takes the right battery values.
        updateRingOne(context, views, root, iconId, wBean.getRightBattery(), wBean.isRightCharging());
        // The fixed drawables and NO_BATTERY differ from what triple mode stored, so switching
        // from triple to single redraws rings two and three.
        updateRingTwo(context, views, root, R.drawable.airpodspro_left, HeadsetInfo.NO_BATTERY, false);
        updateRingThree(context, views, root, R.drawable.airpodspro_case, HeadsetInfo.NO_BATTERY, false);
    }

    /**
     * itemType carries the phone battery percent. Unlike applyProgress, the percent text is always
     * written, so 64 gives "64%" in tvLeftTitle.
     */
    public void updateBadge(Context context, RemoteViews views, View root, int itemType, boolean charging) {
        stateFour = ensureState(stateFour, R.drawable.ic_shouji, itemType, charging);
        bitmapFour = renderBitmap(context, bitmapFour, stateFour, itemType, charging, R.drawable.ic_shouji);
        // This goes through setBitmapView, which only pushes the bitmap into ivBadge.
        setBitmapView(context, views, root, bitmapFour, stateFour,
                R.id.ivBadge,itemType, charging, R.drawable.ic_shouji);
        RemoteViewsHelper.setText(views, root, R.id.tvLeftTitle, itemType + "%");
    }


    /**
     * Ring one uses the stateThree and bitmapThree pair and writes to ivMiddleReal and pcMode.
     */
    public void updateRingOne(Context context, RemoteViews views, View root, int drawableId, int value, boolean charging) {
        stateThree = ensureState(stateThree, drawableId, value, charging);
        bitmapThree = renderBitmap(context, bitmapThree, stateThree, value, charging, drawableId);
        applyProgress(context, views, root, bitmapThree, stateThree, R.id.ivMiddleReal, R.id.pcMode, drawableId, value, charging);
    }

    /**
     * Ring two uses the stateOne and bitmapOne pair and writes to ivRightReal and tvMiddleTitle.
     */
    public void updateRingTwo(Context context, RemoteViews views, View root, int drawableId, int value, boolean charging) {
        stateOne = ensureState(stateOne, drawableId, value, charging);
        bitmapOne = renderBitmap(context, bitmapOne, stateOne, value, charging, drawableId);
        applyProgress(context, views, root, bitmapOne, stateOne, R.id.ivRightReal, R.id.tvMiddleTitle, drawableId, value, charging);
    }

    /**
     * Ring three uses the stateTwo and bitmapTwo pair and writes to ivLeftReal and tvRightTitle.
     */
    public void updateRingThree(Context context, RemoteViews views, View root, int drawableId, int value, boolean charging) {
        stateTwo = ensureState(stateTwo, drawableId, value, charging);
        bitmapTwo = renderBitmap(context, bitmapTwo, stateTwo, value, charging, drawableId);
        applyProgress(context, views, root, bitmapTwo, stateTwo, R.id.ivLeftReal, R.id.tvRightTitle, drawableId, value, charging);
    }

    /**
     * Redraws only if there is no bitmap yet or the value, charging flag or drawable id differs from
     * state. For example, 80 then 80 reuses the bitmap, while 80 then 81 redraws it and updates
     * state.
     */
    public final Bitmap renderBitmap(Context context, Bitmap current, ProgressState state, int value, boolean charging, int drawableId) {
        Bitmap next = current;
        if (next == null || state ==null||state.getPercent() != value || state.isCharging() != charging|| state.getDrawableId() != drawableId) {
            // The ring track comes from pickRingDrawable, so crossing 100 swaps between the normal
            // and full bars.
            next = BatteryBitmaps.createBatteryRing(context, value, charging, drawableId, pickRingDrawable(value));
            // After a redraw the state is updated to the new inputs, so the next call with the
            // same values reuses this bitmap.
            state.setPercent(value);
            state.setCharging(charging);
            state.setDrawableId(drawableId);
        }
        return next;
    }

    public final int pickRingDrawable(int value) {
        // At 100 or above the full bar is used; 99 still gets the normal bar.
        return (value >= 100) ? R.drawable.adavpic_betry_input_bar_full : R.drawable.adivpic_betry_input_bar;
    }

    /**
     * An existing state is returned unchanged, so renderBitmap can compare it with the new inputs.
     * Only a null state is replaced, with one seeded from the current arguments.
     */
    public final ProgressState ensureState(ProgressState state, int drawableId, int value, boolean charging) {
        if (state == null) {
            state = new ProgressState();
            state.setPercent(value).setCharging(charging).setDrawableId(drawableId);
        }
        return state;
    }

    public void applyProgress(Context context, RemoteViews views, View root, Bitmap bitmap, ProgressState state, int imageViewId, int textId, int drawableId, int value, boolean charging) {
        // The bitmap is set first, and then the percent text.
        setBitmapView(context, views, root, bitmap, state, imageViewId,value, charging, drawableId);
        // Only NO_BATTERY suppresses the text. Any other int is printed as value + "%".
        if (value != HeadsetInfo.NO_BATTERY) {
            RemoteViewsHelper.setVisibility(views, root, textId, VISIBLE);
            RemoteViewsHelper.setText(views, root, textId, value + "%");
        } else {
            // INVISIBLE: the text keeps its space in the layout, unlike GONE.
            RemoteViewsHelper.setVisibility(views, root, textId, INVISIBLE);
        }
    }

    public void setBitmapView(Context context, RemoteViews views, View root, Bitmap bitmap, ProgressState state, int imageViewId, int value, boolean charging, int drawableId) {
        // Only the bitmap is used here. The state, value, charging and drawableId parameters are
        // ignored.
        RemoteViewsHelper.setImageBitmap(views, root, imageViewId, bitmap);
    }
}
