/*
 * Base for every widget renderer. render calls renderBean, which resets the default views, shows
 * the mask overlay, applies styles through bindViews and then, if allowed, picks showSingle or
 * showTriple with model-specific drawables. renderPlaceholder covers the disconnected case: it
 * either only hides the mask or shows a Bluetooth status message. Subclasses supply the layout,
 * the styling hooks and the three display modes.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.settings.SettingsStore;
import app.support.util.BluetoothStatusText;
import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public abstract class WidgetRenderer {
    /**
     * slotIndex is final and set here, so it is -1 for every instance.
     */
    public final int slotIndex = -1;

    abstract public int getLayoutId();

    public WidgetRenderer() {}

    /**
     * The four cached slots start at -1, and resetCache restores that value.
     */
    public int cachedSlot1 = -1;
    public int cachedSlot2 = -1;
    public int cachedSlot3 = -1;
    public int cachedSlot4 = -1;
    /**
     * overlayVisible mirrors the mask state set by showOverlay and hideOverlay.
     */
    public boolean overlayVisible = false;

    abstract public void bindPrimary(RemoteViews views, View root);

    public void bindSecondary(RemoteViews views, View root) {
        // no-op for variants without split images
    }

    abstract public void bindLabels(RemoteViews views, View root);

    public void bindFooter(RemoteViews views, View root) {
        // no-op; override where needed
    }

    public final void showOverlay(Context context, RemoteViews views, View root) {
        // The flag makes repeat calls skip the visibility update until hideOverlay clears it.
        if (!overlayVisible) {
            overlayVisible = true;
            RemoteViewsHelper.setVisibility(views, root, R.id.vLayerMask, VISIBLE);
        }
    }

    public final void hideOverlay(Context context, RemoteViews views, View root) {
        // The flag is cleared and the mask set GONE on every call, whatever the earlier state.
        overlayVisible = false;
        RemoteViewsHelper.setVisibility(views, root, R.id.vLayerMask, GONE);
    }

    /**
     * This runs first in renderBean and renderPlaceholder. Modes called later can still change
     * ivPlayer; DetailWidgetRenderer hides it in triple and single mode.
     */
    public final void hideDefaultViews(RemoteViews views, View root) {
        RemoteViewsHelper.setVisibility(views, root, R.id.ivMore, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivPlayer, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llContent, VISIBLE);
    }

    /**
     * The hooks run in a fixed order: primary, labels, secondary, footer. bindSecondary and
     * bindFooter do nothing unless overridden, as CompactWidgetRenderer and DetailWidgetRenderer
     * do.
     */
    public void bindViews(RemoteViews views, View root) {
        bindPrimary(views, root);
        bindLabels(views, root);
        bindSecondary(views, root);
        bindFooter(views, root);
    }


    abstract public void showMessage(Context context, RemoteViews views, View root, WidgetBean wBean, String text); //显示消息

    /**
     * Each subclass decides which views the left, right and case drawables land in, and the
     * mapping differs per renderer.
     */
    abstract public void showTriple(Context context, RemoteViews views, View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId); //显示三连

    abstract public void showSingle(Context context, RemoteViews views, View root, WidgetBean wBean, int iconId); //显示单连


    public void render(Context context, WidgetBean wBean, RemoteViews views, View root) {
        // forceAllow is always false here, so the gesture support check always applies.
        renderBean(context, wBean, views, root, false);
    }

    public void renderPlaceholder(Context context, RemoteViews views, View root, WidgetBean wBean) {
        // When isHideWidgetWhenDisconnected() is true, only the mask is hidden, and nothing else is
        // bound or updated.
        if (SettingsStore.getInstance().isHideWidgetWhenDisconnected()) {
            hideOverlay(context, views, root);
            return;
        }
        // Unlike renderBean, this path does not call showOverlay before binding and showing the
        // status text.
        hideDefaultViews(views, root);
        bindViews(views, root);
        showMessage(context, views, root, wBean, BluetoothStatusText.getBluetoothStatus(context));
    }

    public void renderBean(Context context, WidgetBean wBean, RemoteViews views, View root, boolean forceAllow) {
        hideDefaultViews(views, root);

        // The mask is shown before styling, so both the gated message and the battery modes
        // display with it.
        showOverlay(context, views, root);
        bindViews(views, root);

        // Without gesture support and without forceAllow, the unlock_desp message is shown and the
        // model switch never runs.
        if (!forceAllow && !SettingsStore.getInstance().supportsGestures()) {
            showMessage(context, views, root, wBean, context.getResources().getString(R.string.unlock_desp));
            return;
        }

        // Each model picks one drawable (showSingle) or three (showTriple). Models 14, 20 and
        // 36 share a set, and any unlisted model falls back to the default triple.
        int model = wBean.getModel();

        // drawable resources chosen per model
        switch (model) {
            case 3:
                showSingle(context, views, root, wBean, R.drawable.powerbeats_3_2);
                break;
            case 5:
                showSingle(context, views, root, wBean, R.drawable.beatsx_2);
                break;
            case 6:
                showSingle(context, views, root, wBean, R.drawable.beats_solo_3);
                break;
            case 9:
                showSingle(context, views, root, wBean, R.drawable.beats_studio_3);
                break;
            case 10:
                showSingle(context, views, root, wBean, R.drawable.airpods_max);
                break;
            case 11:
                showTriple(context, views, root, wBean,
                        R.drawable.powerbestspro_left, R.drawable.powerbestspro_right, R.drawable.powerbestspro_case);
                break;
            case 12:
                showSingle(context, views, root, wBean, R.drawable.beats_solo_pro);
                break;
            case 13:
                showSingle(context, views, root, wBean, R.drawable.powerbeats_4_2);
                break;
            case 14:
            case 20:
            case 36:
                showTriple(context, views, root, wBean,
                        R.drawable.airpodspro_left, R.drawable.airpodspro_right, R.drawable.airpodspro_case);
                break;
            case 16:
                showSingle(context, views, root, wBean, R.drawable.beatsflex_2);
                break;
            case 17:
                showTriple(context, views, root, wBean,
                        R.drawable.beats_studio_buds_left, R.drawable.beats_studio_buds_right, R.drawable.beats_studio_buds_case);
                break;
            case 18:
                showTriple(context, views, root, wBean,
                        R.drawable.beats_fit_pro_left, R.drawable.beats_fit_pro_right, R.drawable.beats_fit_pro_case);
                break;
            case 19:
                showTriple(context, views, root, wBean,
                        R.drawable.airpods3_left, R.drawable.airpods3_right, R.drawable.airpods3_case);
                break;
            case 31:
                showSingle(context, views, root, wBean, R.drawable.airpods_max_usb_c_gold);
                break;
            case 39:
                // Model 39 has its own left and right drawables but reuses the case drawable of
                // models 14, 20 and 36.
                showTriple(context, views, root, wBean,
                        R.drawable.airpodspro3_left, R.drawable.airpodspro3_right, R.drawable.airpodspro_case);
                break;
            default:
                // Any model not listed above, including zero or negative values, gets this triple
                // set.
                showTriple(context, views, root, wBean,
                        R.drawable.airpods1_left, R.drawable.airpods1_right, R.drawable.airpods1_case);
                break;
        }
    }

    /**
     * 恢复到初始化状态
     */
    public void resetCache(){
        // Each of the four cached slots goes back to the -1 it is declared with; slotIndex is
        // final and stays -1.
        cachedSlot1=-1;
        cachedSlot2=-1;
        cachedSlot3=-1;
        cachedSlot4=-1;
    }
}
