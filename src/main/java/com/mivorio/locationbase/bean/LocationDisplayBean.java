/*
 * Holds what one row of a device location list displays: a name, a location status with its text,
 * colour and icon, a header icon, an attached DeviceDetailBean and a click handler. It is a plain
 * mutable holder. The four-argument constructor fills only the name, the status text and the two
 * icons, and every other field is set through its setter. Status therefore starts at 0
 * (STATUS_UN_LOCATION) and statusTextColor at 0 until they are set.
 */
package com.mivorio.locationbase.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationDisplayBean {
    /**
     * LBS定位状态      0：未执行定位，1：定位成功，2：定位失败
     */
    public static final int STATUS_UN_LOCATION = 0, STATUS_ONLINE = 1, STATUS_OFFLINE = 2;
    /**
     * Lets lint flag values other than the three constants on getStatus and setStatus; with SOURCE
     * retention there is no runtime check, so any int can still be stored.
     */
    @IntDef(value = {STATUS_UN_LOCATION, STATUS_ONLINE, STATUS_OFFLINE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * 设备名称
     */
    private String name;
    //状态
    private int status;
    //状态文字颜色
    private int statusTextColor;
    //状态文字
    private String statusText;
    //状态图标id
    private int statusIconId;
    /**
     * Stays null until setDeviceDetailBean is called, because neither constructor sets it.
     */
    private DeviceDetailBean deviceDetailBean;
    /**
     * item内头部图标id
     */
    private int headsetIconId;

    /**
     * Stays null unless setOnItemClickEvent is called, so a reader of getOnItemClickEvent can get
     * null.
     */
    private IOnItemClickEvent onItemClickEvent;


    public LocationDisplayBean() {
    }

    /**
     * 设备名称定位列表构造方法
     *
     * @param name         设备名称
     * @param statusText   状态/定位的文字（单行）
     * @param statusIconId 状态图标id
     * @param headsetIconId item头部图标
     */
    public LocationDisplayBean(String name, String statusText, int statusIconId, int headsetIconId) {
        // statusTextColor and status are not set here and keep their default of 0.
        this.name = name;
        this.statusText = statusText;
        this.statusIconId = statusIconId;
        this.headsetIconId = headsetIconId;
    }

    public DeviceDetailBean getDeviceDetailBean() {
        return deviceDetailBean;
    }

    public int getHeadsetIconId() {
        return headsetIconId;
    }

    public String getName() {
        return name;
    }

    public IOnItemClickEvent getOnItemClickEvent() {
        return onItemClickEvent;
    }

    @Status
    public int getStatus() {
        return status;
    }

    public int getStatusIconId() {
        return statusIconId;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setDeviceDetailBean(DeviceDetailBean deviceDetailBean) {
        this.deviceDetailBean = deviceDetailBean;
    }

    public void setHeadsetIconId(int headsetIconId) {
        this.headsetIconId = headsetIconId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnItemClickEvent(IOnItemClickEvent onItemClickEvent) {
        this.onItemClickEvent = onItemClickEvent;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public void setStatusIconId(int statusIconId) {
        this.statusIconId = statusIconId;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }
}
