/*
 * Inflates view_island_content into a horizontal row. Each setParams call refills the row's icon,
 * title and level from the notice in a ContentParams.
 */
package com.mivorio.dynamicisland.view.content;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelia.podstool.R;

import app.headset.HeadsetInfo;
import app.notice.NotificationBuilder;
import app.notification.NotificationTexts;
import params.ContentParams;

/**
 * The island's content: the notice's icon, its title (the headset's name) and its level, the
 * level green while that part charges and hidden when the notice has none.
 */
public class DIBaseContent extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView battery;

    public DIBaseContent(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot true puts the layout's views inside this row, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_island_content, this, true);
        icon = findViewById(R.id.iv_icon);
        title = findViewById(R.id.tv_title);
        battery = findViewById(R.id.tv_battery);
    }

    public void setParams(ContentParams params) {
        // params and its notice must both be non-null, since both are dereferenced.
        NotificationBuilder notice = params.getNotice();
        icon.setImageResource(notice.getIcon());
        title.setText(notice.getTitle());
        // The NO_BATTERY sentinel means the notice has no level. GONE also removes the level's
        // space from the row.
        if (notice.getBattery() == HeadsetInfo.NO_BATTERY) {
            battery.setVisibility(View.GONE);
        } else {
            // Made visible again because the same view serves each notice, and an earlier notice
            // may have hidden it.
            battery.setVisibility(View.VISIBLE);
            battery.setText(NotificationTexts.formatLevel(notice.getBattery()));
            // The colour follows the notice's charging flag: green_common while charging, white
            // otherwise.
            battery.setTextColor(getResources().getColor(notice.isCharging() ? R.color.green_common : R.color.white));
        }
    }
}
