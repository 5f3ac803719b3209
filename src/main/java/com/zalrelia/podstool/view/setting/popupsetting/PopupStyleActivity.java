/*
 * Provides a live editor for the popup's look, using this activity's own window as the preview.
 * The width and vertical offset seek bars resize and move the window as they are dragged, and each
 * value is saved to SettingsStore when the drag ends. Style and name-alignment groups store their
 * button flags on selection, and the corner-radius bar saves into AppSettings on every change. The
 * window's laid-out width and y are captured once in the first global layout. Only then are the
 * width and offset listeners attached and the stored values applied, so each offset is added to
 * the real window size rather than zero.
 */
package com.zalrelia.podstool.view.setting.popupsetting;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.button.singleselectbutton.SingleSelectButton;
import com.zalrelia.podstool.view.setting.base.BaseActivity;
import com.mivorio.customizeview.button.slidebutton.SlideButton;

import app.battery.BatteryOffsets;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.util.DensityUtils;
import app.util.DialogWindows;
import selectgroup.ButtonParams;
import selectgroup.SingleSelectGroup;

import java.util.ArrayList;
import java.util.List;

public class PopupStyleActivity extends BaseActivity implements View.OnClickListener{
    public TextView valueText;
    public SeekBar widthSeekBar,offsetSeekBar,sizeSeekBar;
    public SlideButton offsetToggle,sizeToggle;
    /**
     * The window width and y captured after the first layout; they stay 0 until then, and every
     * width or offset update is added to them.
     */
    public int baseWidth = 0,baseY = 0;
    public TextView previewText;
    public View previewView;

    public SeekBar.OnSeekBarChangeListener valueListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            valueText.setText(seekBar.getProgress()+"");
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            SettingsStore store = SettingsStore.getInstance();
            store.setAutoOffDelay(seekBar.getProgress());
        }
    };
    /**
     * Resizes the window on every progress step, but writes the store only when the drag ends, so
     * one drag causes one write.
     */
    public SeekBar.OnSeekBarChangeListener widthListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            updateWindowWidth(progress);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            SettingsStore store = SettingsStore.getInstance();
            store.setPopupWidth(seekBar.getProgress());
        }
    };
    public SeekBar.OnSeekBarChangeListener offsetListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            updateWindowY(progress);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            SettingsStore store = SettingsStore.getInstance();
            store.setPopupOffset(seekBar.getProgress());
        }
    };
    /**
     * Static because it only writes the store; the stored style is the button's flag, not its
     * position.
     */
    public static void onStyleSelected(SingleSelectButton b){
        int style = b.getFlag();
        SettingsStore store = SettingsStore.getInstance();
        store.setPopupStyle(style);
    }
    private void initViews(){
        DialogWindows.setDialogSize(this,true,true);

        previewText = findViewById(R.id.predict_volume);
        previewView = findViewById(R.id.dialog_container);

        SettingsStore store = SettingsStore.getInstance();
        // Progress is set here before any listener is attached (that happens in the layout
        // callback), so these calls neither move the window nor write the store.
        initSeekBars(store);

        TextView mDone = findViewById(R.id.done);
        mDone.setOnClickListener(this);

        initWindowListener();
        initAlignGroup();
        initStyleGroup();
        initCornerRadius();
    }
    public final void initStyleGroup(){
        List<ButtonParams> buttons = new ArrayList<>();
        ButtonParams first = new ButtonParams(0,getString(R.string.anchor_fixed));
        ButtonParams second = new ButtonParams(1,getString(R.string.anchor_hide));

        first.setListener(PopupStyleActivity::onStyleSelected);
        second.setListener(PopupStyleActivity::onStyleSelected);

        // The list holds flag 1 before flag 0, so list position and stored style differ.
        buttons.add(second);
        buttons.add(first);

        LinearLayout container = findViewById(R.id.style_gravity_container);
        int selectId = SettingsStore.getInstance().getPopupStyle();

        new SingleSelectGroup(buttons,container,this,selectId);
    }

    public final void initSeekBars(SettingsStore store){
        widthSeekBar = findViewById(R.id.bottom_seekBar);
        offsetSeekBar = findViewById(R.id.top_seekBar);
        widthSeekBar.setProgress(store.getPopupWidth());
        offsetSeekBar.setProgress(store.getPopupOffset());
    }

    public final void updateWindowWidth(int p){
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The progress is converted by BatteryOffsets.getWidthOffset and added to the captured
        // base width, so the bar changes the size relative to the laid-out width.
        attributes.width = baseWidth + BatteryOffsets.getWidthOffset(this,p);
        try {
            // updateViewLayout throws IllegalArgumentException when the decor view is not attached
            // to the window manager; that exception is caught and printed so the drag does not
            // crash.
            getWindowManager().updateViewLayout(getWindow().getDecorView(), attributes);}
        catch (IllegalArgumentException e) {e.printStackTrace();}
    }

    public final void updateWindowY(int p){
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Same scheme as the width: the captured base y plus the offset from getTopOffset for this
        // progress.
        attributes.y = baseY + BatteryOffsets.getTopOffset(this,p);
        try {getWindowManager().updateViewLayout(getWindow().getDecorView(), attributes);}
        catch (IllegalArgumentException e) {e.printStackTrace();}
    }

    @Override public void onClick(View v) {
        if(v.getId() == R.id.done){
            finish();
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_style);
        initViews();
    }

    @Override public void onPause() {super.onPause();}

    public final void initWindowListener(){
        View container = findViewById(R.id.dialog_container);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs once; the updateViewLayout calls below
                // trigger further layouts, and recapturing then would fold the stored offset into
                // the base.
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                baseWidth = attributes.width;
                baseY = attributes.y;
                widthSeekBar.setOnSeekBarChangeListener(widthListener);
                offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
                SettingsStore store = SettingsStore.getInstance();
                // The stored values are applied only now that the base width and y are known.
                updateWindowWidth(store.getPopupWidth());
                updateWindowY(store.getPopupOffset());
            }
        });
    }

    public final void initAlignGroup(){
        List<ButtonParams> buttons = new ArrayList<>();
        ButtonParams first = new ButtonParams(0,getString(R.string.position_center));
        ButtonParams second = new ButtonParams(1,getString(R.string.position_left));

        first.setListener(this::onAlignSelected);
        second.setListener(this::onAlignSelected);

        buttons.add(second);
        buttons.add(first);

        LinearLayout container = findViewById(R.id.view_gravity_container);
        // Alignment is read from AppSettings, unlike the other values on this screen, which come
        // from SettingsStore.
        int selectId = AppSettings.getInstance().getNameAlignment();

        new SingleSelectGroup(buttons,container,this,selectId);
        updateAlignment(selectId);
    }

    public final void initCornerRadius() {
        int radiusExtra = AppSettings.getInstance().getPopupCornerRadius();
        // The stored value is extra radius on top of 20dp; for example, a stored 10 gives 30dp,
        // which is 60px at a density factor of 2.
        int px = DensityUtils.dp2px(this,radiusExtra+20);

        // Both casts require these views' backgrounds to be GradientDrawable instances.
        GradientDrawable previewBackground = (GradientDrawable) previewView.getBackground();
        previewBackground.setCornerRadius(px);

        // 设置文本框
        GradientDrawable textBackground = (GradientDrawable) previewText.getBackground();
        // The radii come in pairs starting from the top-left corner, so the text box is rounded on
        // its top two corners and square on the bottom.
        textBackground.setCornerRadii(new float[]{px,px,px,px,0,0,0,0});

        SeekBar seekBar = findViewById(R.id.predict_radius);
        // Set before the listener is attached, so restoring the position does not write the
        // setting back.
        seekBar.setProgress(radiusExtra);
        // seekBar监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Saved on every progress step, not only on release like the width and offset
                // bars.
                AppSettings.getInstance().setPopupCornerRadius(progress);
                int newPx = DensityUtils.dp2px(PopupStyleActivity.this,progress+20);
                previewBackground.setCornerRadius(newPx);
                // 设置文本框
                textBackground.setCornerRadii(new float[]{newPx,newPx,newPx,newPx,0,0,0,0});
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    public final void updateAlignment(int value){
        // Values other than 0 and 1 leave the preview text's gravity unchanged.
        switch (value){
            case 0: previewText.setGravity(Gravity.CENTER);break;
            case 1: previewText.setGravity(Gravity.LEFT);break;
        }
    }

    /**
     * Stores the pressed button's flag as the name alignment and applies it to the preview text.
     */
    public final void onAlignSelected(SingleSelectButton view){
        int align = view.getFlag();
        AppSettings settings = AppSettings.getInstance();
        settings.setNameAlignment(align);
        updateAlignment(align);
    }
}
