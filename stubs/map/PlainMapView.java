// Plain stand-in for the map renderer (no map tiles): draws the device marker, its accuracy circle and the phone's position as shapes placed from their coordinates.
package map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

import com.mivorio.locationbase.bean.DeviceDetailBean;
import com.mivorio.locationbase.map.LocationBean;

public class PlainMapView extends View implements LocationService {
    private static final double METERS_PER_DEGREE = 111320;
    private static final double METERS_PER_DP = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocationBean center;
    private LocationBean marker;
    private DeviceDetailBean detail;
    private Location phone;

    public PlainMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public LocationBean getMarker() {
        return marker;
    }

    public Location getPhoneLocation() {
        return phone;
    }

    @Override
    public void showCurrentLocation(Location location) {
        phone = location;
        if (center == null) center = new LocationBean(location.getLatitude(), location.getLongitude());
        invalidate();
    }

    /** Centres the view on the marker. */
    @Override
    public void showDeviceMarker(LocationBean position, int iconRes) {
        marker = position;
        center = position;
        invalidate();
    }

    @Override
    public void showDeviceDetail(DeviceDetailBean detail) {
        this.detail = detail;
        invalidate();
    }

    @Override
    public void moveToLocation(Location location) {
        center = new LocationBean(location.getLatitude(), location.getLongitude());
        invalidate();
    }

    @Override
    public void reset() {
        marker = null;
        detail = null;
        invalidate();
    }

    @Override
    public void setMapVisibility(int visibility) {
        setVisibility(visibility);
    }

    private float pixels(double meters) {
        return (float) (meters / METERS_PER_DP * getResources().getDisplayMetrics().density);
    }

    private float x(double longitude) {
        return getWidth() / 2f + pixels((longitude - center.getLongitude()) * METERS_PER_DEGREE
                * Math.cos(Math.toRadians(center.getLatitude())));
    }

    private float y(double latitude) {
        return getHeight() / 2f - pixels((latitude - center.getLatitude()) * METERS_PER_DEGREE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE8));
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("Map stand-in: places drawn as plain shapes", 8 * dp, 16 * dp, paint);
        if (center == null) return;
        canvas.drawText(String.format("%.5f, %.5f", center.getLatitude(), center.getLongitude()), 8 * dp, 32 * dp, paint);
        if (marker != null) {
            float mx = x(marker.getLongitude());
            float my = y(marker.getLatitude());
            if (detail != null) {
                paint.setColor(detail.getCircleColor());
                canvas.drawCircle(mx, my, pixels(detail.getAccuracy()), paint);
            }
            paint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
            canvas.drawCircle(mx, my, 10 * dp, paint);
        }
        if (phone != null) {
            float px = x(phone.getLongitude());
            float py = y(phone.getLatitude());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(px, py, 8 * dp, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(px, py, 6 * dp, paint);
        }
    }
}
