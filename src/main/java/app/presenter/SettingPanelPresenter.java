/*
 * Connects sliders and a switch to one DIParams object that the presenter shares with its caller
 * and changes in place. Each bind call sets the slider's range and start value from params, and
 * each user move writes through a setter and calls the listener with the fixed panel type.
 */
package app.presenter;

import android.content.Context;
import android.widget.TextView;

import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.mivorio.customizeview.seekbar.FengSeekBar;
import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.bean.DISettingConfig;
import com.mivorio.dynamicisland.view.setting.fragment.DIParamsChangeListener;
import com.zalrelia.podstool.R;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import callback.SeekBarListener;

/**
 * Binds one panel page's controls to the panel's shape (in dp): each change is written into the
 * params and handed to the listener with the panel's type.
 */
public class SettingPanelPresenter {
    /**
     * Fixed upper bounds for corner radius, paddings and seconds; position and size limits come
     * from the caller.
     */
    private static final int MAX_CORNER = 100;
    private static final int MAX_PADDING = 50;
    private static final int MAX_SECONDS = 30;
    /**
     * Width and height start at 10, so the slider cannot shrink a panel below 10 dp.
     */
    private static final int MIN_SIZE = 10;

    private final Context context;
    private final DIParamsChangeListener listener;
    private final DIParams params;
    private final int type;

    public SettingPanelPresenter(Context context, DIParamsChangeListener listener, DIParams params, int type) {
        this.context = context;
        this.listener = listener;
        this.params = params;
        this.type = type;
    }

    /** The switch opens the panel's notice wide (expanded) or keeps it small. */
    public void bindSwitch(SlideButton button, TextView status, DISettingConfig config) {
        button.setChecked(params.isExpanded());
        status.setText(params.isExpanded() ? R.string.di_headset_open : R.string.di_headset_close);
        button.setOnCheckedListener(checked -> {
            // The switch writes into params before notifying, so the listener sees the new value.
            params.setExpanded(checked);
            status.setText(checked ? R.string.di_headset_open : R.string.di_headset_close);
            notifyChanged();
        });
    }

    public void bindLeft(FengSeekBar bar, int max) {
        bind(bar, R.string.left_and_right, "dp", 0, max, params::getX, params::setX);
    }

    public void bindTop(FengSeekBar bar, int max) {
        bind(bar, R.string.top_and_down, "dp", 0, max, params::getY, params::setY);
    }

    public void bindWidth(FengSeekBar bar, int max) {
        bind(bar, R.string.width, "dp", MIN_SIZE, max, params::getWidth, params::setWidth);
    }

    public void bindHeight(FengSeekBar bar, int max) {
        bind(bar, R.string.height, "dp", MIN_SIZE, max, params::getHeight, params::setHeight);
    }

    public void bindRoundCorner(FengSeekBar bar) {
        bind(bar, R.string.round_corner, "dp", 0, MAX_CORNER, params::getCornerRadius, params::setCornerRadius);
    }

    public void bindLeftPadding(FengSeekBar bar) {
        bind(bar, R.string.left_padding, "dp", 0, MAX_PADDING, params::getPaddingLeft, params::setPaddingLeft);
    }

    public void bindRightPadding(FengSeekBar bar) {
        bind(bar, R.string.right_padding, "dp", 0, MAX_PADDING, params::getPaddingRight, params::setPaddingRight);
    }

    public void bindBottomPadding(FengSeekBar bar) {
        bind(bar, R.string.bottom_padding, "dp", 0, MAX_PADDING, params::getPaddingBottom, params::setPaddingBottom);
    }

    /** The display time in whole seconds. */
    public void bindDisplayDuration(FengSeekBar bar) {
        bind(bar, R.string.display_duration, "s", 1, MAX_SECONDS,
                () -> params.getTimeoutMillis() / 1000, seconds -> params.setTimeoutMillis(seconds * 1000));
    }

    /** Only the user's moves count: the value the slider is set to here is not a change. */
    private void bind(FengSeekBar bar, int label, String unit, int min, int max, IntSupplier value, IntConsumer apply) {
        bar.setMax(max);
        bar.setMin(min);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals, yet the flag must change after the listener is made.
        boolean[] bound = {false};
        bar.setListener(new SeekBarListener() {
            @Override
            public String formatText(int val) {
                // Label text, two spaces, the number, a space and the unit; e.g. 40 with "dp" ends
                // in "  40 dp".
                return context.getString(label) + "  " + val + " " + unit;
            }

            @Override
            public void onValueChanged(int val) {
                // A call made while setListener applies the start value finds the flag false and
                // changes nothing.
                if (bound[0]) {
                    apply.accept(val);
                    notifyChanged();
                }
            }
        }, value.getAsInt());
        // Set only after setListener returns, so from here on every value change is treated as the
        // user's.
        bound[0] = true;
    }

    private void notifyChanged() {
        // Passes the shared params object itself, so the listener also sees every earlier edit.
        listener.onParamsChanged(type, params);
    }
}
