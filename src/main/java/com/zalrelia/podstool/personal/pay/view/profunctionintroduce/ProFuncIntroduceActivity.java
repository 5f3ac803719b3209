/*
 * Shows an introduction screen for one feature, built from a ProFuncItem read from the
 * "proFunction" intent extra. That item sets the title and description, and its type picks one
 * section to show: an animated headset view, a radio list of options, or a layout that already
 * exists in the XML and is made visible. The complete button finishes with RESULT_OK so the caller
 * can tell completion apart from leaving. A headset view, when one is created, starts its threads
 * in addHeadsetView and is stopped in onDestroy.
 */
package com.zalrelia.podstool.personal.pay.view.profunctionintroduce;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.view.customview.profuncintroduce.OnOffHeadsetView;
import com.zalrelia.podstool.view.setting.WebViewActivity;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import app.log.Logger;
import app.options.ClickActionOptions;
import app.options.KeyReplaceOptions;
import app.options.OptionListProvider;
import app.selectlist.RadioGroupBuilder;
import app.settings.SettingsStore;
import app.urls.DefaultUrlProvider;
import app.util.DensityUtils;
import app.util.DialogWindows;

public class ProFuncIntroduceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only when the intent carries an item, and before the type switch runs, because
     * addHeadsetView adds its child here.
     */
    public LinearLayout featureContainer;
    /**
     * Stays null unless the type is 0 or 1, which is why onDestroy checks it before calling stop.
     */
    public OnOffHeadsetView headsetView;

    @Override
    public void onClick(View v) {
        // The complete button sets RESULT_OK before finishing. The back button only finishes, so
        // the caller keeps the default RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.btn_complete:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_blind_box_preview:
                WebViewActivity.start(this, new WebViewData(getString(R.string.find_headset), DefaultUrlProvider.getInstance().getFindHeadsetUrl(this)));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_func_introduce);
        // If the intent or item is missing, initFromIntent returns early, but onCreate still wires
        // both buttons below.
        initFromIntent();
        findViewById(R.id.btn_blind_box_preview).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        handlePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headsetView != null) {
            headsetView.stop();
        }
    }

    private void initFromIntent() {

        // Runs before the intent checks, so the window is sized even when nothing else is shown.
        DialogWindows.setDialogSize(this, false, false);

        Intent intent = getIntent();
        if (intent == null) return;

        ProFuncItem proFuncItem = intent.getParcelableExtra("proFunction");
        if (proFuncItem == null) return;

        featureContainer = findViewById(R.id.feature_container);
        TextView title = findViewById(R.id.title);
        title.setText(proFuncItem.getTitle());

        // Types 0 and 1 differ only in the outward flag. Types 2 and 3 show the same click-action
        // list with index 3 or 2 preselected. Type 7 shows the key-replace list with index 0
        // preselected. Types 4, 5, 6 and 8 only reveal layouts already in the XML, and any other
        // value adds nothing.
        switch (proFuncItem.getType()) {
            case 0:
                addHeadsetView(false);
                break;
            case 1:
                addHeadsetView(true);
                break;
            case 2:
                showClickActionGroup(3);
                break;
            case 3:
                showClickActionGroup(2);
                break;
            case 4:
                findViewById(R.id.layout_lp).setVisibility(View.VISIBLE);
                // Below API 24, tv_tile is hidden and the right margin of layout_app is set to
                // zero on its existing LayoutParams object.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    findViewById(R.id.tv_tile).setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.layout_app).getLayoutParams();
                    lp.rightMargin = 0;
                }
                break;
            case 5:
                findViewById(R.id.ll_exclude_from_recents).setVisibility(View.VISIBLE);
                break;
            case 6:
            case 8:
                findViewById(R.id.blind).setVisibility(View.VISIBLE);
                // Types 6 and 8 share the same layout, and type 8 also swaps in a different
                // marquee image.
                if (8 == proFuncItem.getType()) {
                    ((ImageView) findViewById(R.id.iv_marquee)).setImageResource(R.drawable.ic_level_three);
                }
                break;
            case 7:
                showRadioGroup(KeyReplaceOptions.getInstance(), 0);
                break;
        }
        // A dismissible item swaps btn_leave for the back button, which finishes without setting a
        // result.
        if (proFuncItem.isDismissible()) {
            findViewById(R.id.btn_leave).setVisibility(View.GONE);
            Button btnBack = findViewById(R.id.back);
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(this);
        }
        // With a null description, the layout's own text stays in place.
        if (proFuncItem.getDescription() != null) {
            TextView description = findViewById(R.id.feature_description);
            description.setText(proFuncItem.getDescription());
        }
    }

    public final void showClickActionGroup(int selectedIndex) {
        showRadioGroup(ClickActionOptions.getInstance(), selectedIndex);
    }

    public final void addHeadsetView(boolean outward) {
        headsetView = new OnOffHeadsetView(this);
        // Width fills the container and the height is fixed at 180dp, converted to pixels for the
        // screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = DensityUtils.dp2px(this, 180);
        featureContainer.addView(headsetView, lp);
        // Threads start only after the view is attached, and onDestroy stops them.
        headsetView.startThreads(outward);
    }

    public final void showRadioGroup(OptionListProvider optionsProvider, int selectedIndex) {
        // Both option sets use this same radio_group, and only one of them is shown per launch.
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.setVisibility(View.VISIBLE);

        // The dimension comes back in pixels, is truncated to int, then converted with px2dp
        // before it is passed on as the text size.
        float textSizeSp = DensityUtils.px2dp(this, (int) getResources().getDimension(R.dimen.dialog_encouraged_title_textSize));
        int padding = DensityUtils.dp2px(this, 4);

        RadioGroupBuilder.populateRadioGroup(this, radioGroup, optionsProvider.getItems(this), selectedIndex, false, textSizeSp, padding);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and only when gestures are supported. In
        // that case RESULT_OK is passed on to this screen's caller, and the slide animation is
        // applied to the exit.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (SettingsStore.getInstance().supportsGestures()) {
                    //在成功对应的处理中调用。
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
                    Logger.log("unlock - 1");
                }
            }
        }
    }
}
