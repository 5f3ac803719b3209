/*
 * Wires the find screen together. One PermissionRequester is shared by the presenter and the
 * permission flow. The map, the device list and the ringtone player each get their own buttons.
 * The flow reports through RequestView, and a grant starts location updates in the presenter. List
 * clicks and the connected device rebind the presenter, and the ringtone reports playback changes
 * so the play and pause buttons swap. onDestroy stops location and playback.
 */
package com.zalrelia.podstool.location.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.locationbase.bean.LocationDisplayBean;
import com.mivorio.locationbase.map.LocationBean;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import java.util.List;

import app.location2.DeviceListBuilder;
import app.location2.DeviceLocationPresenter;
import app.location2.FindDeviceRingtone;
import app.location2.LocationPermissionFlow;
import app.settings.AppSettings;
import app.util.ToastUtils;
import listener.ItemClickHandler;
import map.PlainMapView;
import permission.PermissionRequester;
import playback.PlaybackListener;

/**
 * Find headset: the bonded headsets with where and when each was last seen, the chosen one on the
 * map (the connected one follows the phone and is recorded), and the ring with left/right mute.
 */
public class FindDeviceActivity extends BaseActivity
        implements ItemClickHandler, LocationPermissionFlow.RequestView, PlaybackListener {
    public PermissionRequester permissionRequester;
    public PlainMapView mapView;
    public DeviceLocationPresenter presenter;
    public LocationPermissionFlow permissionFlow;
    public FindDeviceRingtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device);
        // One requester, created before the presenter and the flow that both use it.
        permissionRequester = new PermissionRequester(this);
        mapView = findViewById(R.id.map_view);
        // Built before the list, because onItemClick, which runs later in onCreate, calls into it.
        presenter = new DeviceLocationPresenter(mapView, findViewById(R.id.rl_device_icon), permissionRequester,
                findViewById(R.id.cl_map));
        // this is passed twice: once as the host activity and once as the RequestView that
        // receives onGranted or onDenied.
        permissionFlow = new LocationPermissionFlow(this, permissionRequester, this);
        // The ringtone gets the left and right buttons, and this as its PlaybackListener.
        ringtone = new FindDeviceRingtone(this, findViewById(R.id.btn_play_left), findViewById(R.id.btn_play_right), this);
        findViewById(R.id.btn_play).setOnClickListener(v -> ringtone.startPlayback());
        findViewById(R.id.btn_pause).setOnClickListener(v -> ringtone.stopPlayback());
        findViewById(R.id.iv_location_self).setOnClickListener(v -> {
            // Moves only when the map already has a phone location. Before the first fix, the tap
            // does nothing.
            if (mapView.getPhoneLocation() != null) mapView.moveToLocation(mapView.getPhoneLocation());
        });
        findViewById(R.id.iv_location_headset).setOnClickListener(v -> moveToMarker());

        CheckBox record = findViewById(R.id.cb_record_location);
        record.setChecked(AppSettings.getInstance().isRecordLocation());
        // The box gets its stored value before the listener is attached, so that first setChecked
        // writes nothing back. Each later tick goes straight to AppSettings.
        record.setOnCheckedChangeListener((button, checked) -> AppSettings.getInstance().setRecordLocation(checked));

        // The list is built once, and the adapter holds this same list.
        List<LocationDisplayBean> devices = new DeviceListBuilder(this, this).buildDeviceList();
        RecyclerView list = findViewById(R.id.rv_device_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new DeviceListAdapter(devices));
        // The connected headset is shown at once, so its place is followed and recorded.
        for (LocationDisplayBean device : devices) {
            // If several devices are online, each is bound in turn and the last one wins, since
            // onItemClick resets the presenter first.
            if (device.getStatus() == LocationDisplayBean.STATUS_ONLINE) onItemClick(device);
        }
        // Checked last, after the connected device is bound.
        permissionFlow.checkAndPrompt();
    }

    private void moveToMarker() {
        // Until the map has a marker, the button does nothing.
        LocationBean marker = mapView.getMarker();
        if (marker == null) return;
        // Location needs a provider name; "marker" only labels this hand-built point.
        Location location = new Location("marker");
        location.setLatitude(marker.getLatitude());
        location.setLongitude(marker.getLongitude());
        mapView.moveToLocation(location);
    }

    @Override
    public void onItemClick(LocationDisplayBean item) {
        // Reset before each bind, so switching devices starts from a cleared presenter.
        presenter.resetState();
        presenter.bindDevice(item.getDeviceDetailBean());
    }

    @Override
    public void onGranted() {
        // Location updates start only after the flow reports a grant.
        presenter.startLocation();
    }

    @Override
    public void onDenied(String reason) {
        ToastUtils.showLongToast(reason);
    }

    @Override
    public void onPlaybackChanged(boolean playing) {
        // Exactly one of play and pause is visible at a time.
        findViewById(R.id.btn_play).setVisibility(playing ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_pause).setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the flow, whatever its request code.
        permissionFlow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handlePause();
    }

    @Override
    protected void onDestroy() {
        // Stops location and the ringtone before super, so neither keeps running after the screen
        // closes.
        presenter.stopLocation();
        ringtone.stopPlayback();
        super.onDestroy();
    }
}
