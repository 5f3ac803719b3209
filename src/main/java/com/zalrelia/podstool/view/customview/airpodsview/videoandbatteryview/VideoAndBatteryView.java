/*
 * A layout that pairs a video player with a battery indicator and two ear images, driven by bind
 * from a PodStatus. bind decides whether the whole view is shown, updates the battery and ear
 * images, and starts playback only if the player is not already playing.
 */
package com.zalrelia.podstool.view.customview.airpodsview.videoandbatteryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.airpodsview.component.BatteryIndependentView;
import com.zalrelia.podstool.view.customview.videoplayer.MyVideoPlayer;

import app.headset.HeadsetInfo;

import geometry.Offset;

import model.PodStatus;

import app.util.DensityUtils;

public class VideoAndBatteryView extends LinearLayout {
    public MyVideoPlayer videoPlayer;
    public BatteryIndependentView batteryView;
    public Context context;
    public ImageView leftEarImage, rightEarImage;

    /**
     * init is not called here, so the child view fields stay null; bind, show and hide need one of
     * the constructors that take attributes.
     */
    public VideoAndBatteryView(Context context) {
        super(context);
    }

    public VideoAndBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoAndBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void hide() {
        videoPlayer.setVisibility(GONE);
        setVisibility(GONE);

    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // With no attributes nothing is inflated and the child fields stay null, as with the
        // one-argument constructor.
        if (null == attrs) return;
        View view = inflate(context, R.layout.layout_video_annd_battery, this);
        videoPlayer = view.findViewById(R.id.video);
        videoPlayer.setZOrderOnTop(true);

        batteryView = view.findViewById(R.id.biv);
        // Replaces the battery view's starting origin of 7 dp down with 2 dp up.
        batteryView.setPosition(new Offset(0, -DensityUtils.dp2px(this.context, 2.0F)));
        leftEarImage = view.findViewById(R.id.iv_left_ear);
        rightEarImage = view.findViewById(R.id.iv_right_ear);


    }

    /**
     * Returns false only when there is no video URI to play. A status with no battery reading
     * hides the view but counts as handled, as does a player that is already playing. Otherwise
     * the result is whether play returned a positive value.
     */
    public boolean bind(PodStatus serviceData) {
        if (serviceData.getVideoUri() == null) {
            hide();
            return false;
        }
        if (serviceData.getBatteryLevel() == HeadsetInfo.NO_BATTERY) {//什么都不显示
            hide();
            return true;
        }
        show();
        // Drawn for a light background.
        batteryView.setBatteryState(
                serviceData.getBatteryLevel(),
                serviceData.isCharging(),
                false
        );
        setEarVisible(leftEarImage, serviceData.isLeftEarVisible());
        setEarVisible(rightEarImage, serviceData.isRightEarVisible());

        if (videoPlayer.isPlaying()) {
            return true;
        }

        int result = videoPlayer.play(serviceData.getVideoUri());
        return result > 0;
    }

    public void show() {
        videoPlayer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public final void setEarVisible(ImageView earImage, boolean visible) {
        if (visible) {
            earImage.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the ear's space in the layout, so the other views
            // do not shift.
            earImage.setVisibility(INVISIBLE);
        }
    }
}
