package com.mivorio.dynamicisland.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable per-type settings: a type id, two texts and a set of on/off flags. The write order
 * and read order must match field for field.
 */
public class DISettingConfig implements Parcelable {

    public int type; 
    /**
     * Every flag starts true, so a config built from a type alone has every option switched on
     * until a setter turns it off.
     */
    public boolean enabled = true;
    public String name;
    public String description;
    public boolean showIcon = true;
    public boolean showText = true;
    public boolean showBadge = true;
    public boolean autoHide = true;
    public boolean animate = true;
    public boolean showBorder = true;
    public boolean dismissible = true;
    public boolean shadow = true;
    public boolean sticky = true;

    /**
     * Reads in the same sequence writeToParcel uses: type, enabled, name, description, then the
     * nine flags. Reordering either side misreads all later values.
     */
    public DISettingConfig(Parcel in) {
        type = in.readInt();
        enabled = in.readByte() != 0;
        // Name and description are read between the enabled byte and the flag bytes. A null
        // written on the sending side comes back as null here.
        name = in.readString();
        description = in.readString();
        // Flags travel as single bytes, and any nonzero byte reads back as true.
        showIcon = in.readByte() != 0;
        showText = in.readByte() != 0;
        showBadge = in.readByte() != 0;
        autoHide = in.readByte() != 0;
        animate = in.readByte() != 0;
        showBorder = in.readByte() != 0;
        dismissible = in.readByte() != 0;
        shadow = in.readByte() != 0;
        sticky = in.readByte() != 0;
    }

    public DISettingConfig setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public DISettingConfig setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return this;
    }

    public DISettingConfig setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public DISettingConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public DISettingConfig setShowText(boolean showText) {
        this.showText = showText;
        return this;
    }

    public DISettingConfig setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return this;
    }

    /**
     * Only type is set here. Name and description stay null and every flag keeps its default of
     * true.
     */
    public DISettingConfig(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowText() {
        return showText;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public static final Creator<DISettingConfig> CREATOR = new Creator<DISettingConfig>() {
        @Override
        public DISettingConfig createFromParcel(Parcel in) {
            return new DISettingConfig(in);
        }

        @Override
        public DISettingConfig[] newArray(int size) {
            return new DISettingConfig[size];
        }
    };

    public DISettingConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public DISettingConfig setName(String name) {
        this.name = name;
        return this;
    }

    public DISettingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public DISettingConfig setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public DISettingConfig setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    /**
     * The order here is the wire format for the Parcel constructor, so any new field must be added
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (enabled ? 1 : 0));
        // writeString accepts null, so an unset name or description round-trips as null rather
        // than an empty string.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (showIcon ? 1 : 0));
        dest.writeByte((byte) (showText ? 1 : 0));
        dest.writeByte((byte) (showBadge ? 1 : 0));
        dest.writeByte((byte) (autoHide ? 1 : 0));
        dest.writeByte((byte) (animate ? 1 : 0));
        dest.writeByte((byte) (showBorder ? 1 : 0));
        dest.writeByte((byte) (dismissible ? 1 : 0));
        dest.writeByte((byte) (shadow ? 1 : 0));
        dest.writeByte((byte) (sticky ? 1 : 0));
    }

    public DISettingConfig setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public DISettingConfig setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }
}
