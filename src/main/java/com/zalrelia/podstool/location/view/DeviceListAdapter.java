/*
 * Adapter over a list the caller owns. It keeps that list itself, not a copy, so a change to it
 * shows only after a notify call. Each bind fills the row's views from one LocationDisplayBean and
 * wires the row's click to that bean's event.
 */
package com.zalrelia.podstool.location.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.locationbase.bean.LocationDisplayBean;
import com.zalrelia.podstool.R;

import java.util.List;

/**
 * One item_device row per headset: its picture, name and last-seen status; a click runs the row's
 * own click event.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    private final List<LocationDisplayBean> items;

    public DeviceListAdapter(List<LocationDisplayBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView adds the row itself, and the parent is passed only for
        // its layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured for this bind. The lambda below uses this item, so a recycled row always clicks
        // its current item.
        LocationDisplayBean item = items.get(position);
        holder.device.setImageResource(item.getHeadsetIconId());
        holder.name.setText(item.getName());
        holder.status.setText(item.getStatusText());
        // setTextColor takes a colour value, so getStatusTextColor must return one, not a resource
        // id.
        holder.status.setTextColor(item.getStatusTextColor());
        holder.statusIcon.setImageResource(item.getStatusIconId());
        // Set on every bind, replacing the listener from the row's previous item.
        holder.itemView.setOnClickListener(v -> {
            // Rows without an event still take the click but do nothing.
            if (item.getOnItemClickEvent() != null) {
                item.getOnItemClickEvent().onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four views found once per row, so each bind skips findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView device;
        final TextView name;
        final TextView status;
        final ImageView statusIcon;

        Holder(View view) {
            super(view);
            device = view.findViewById(R.id.iv_device);
            name = view.findViewById(R.id.tv_name);
            status = view.findViewById(R.id.tv_status);
            statusIcon = view.findViewById(R.id.iv_status_icon);
        }
    }
}
