/*
 * Entry screen that opens AgreementActivity for a result as soon as its views are set up. On
 * confirm it records that the agreement was shown, calls ForceAction.onAgreed and moves to the
 * main screen with a zoom animation. On cancel it shows a toast and closes. The exit button closes
 * the screen, and the underlined link opens the agreement again.
 */
package com.zalrelia.podstool.view.agreement;

import support.ForceAction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;

import app.settings.AppSettings;

import app.util.ToastUtils;

import app.battery.MainIntents;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult uses to tell the agreement's result from any other.
     */
    public final int agreementRequest = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        initViews();


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void initViews() {
        setupStatusBar();

        findViewById(R.id.btn_exit).setOnClickListener(this::onExitClicked);
        TextView link = findViewById(R.id.tv_agreement_link);
        link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(this::onAgreementLinkClicked);

        // Opened right away, so the agreement dialog appears over this screen when it is first
        // created.
        openAgreement();
    }

    public final void goToMain() {
        startActivity(MainIntents.createMainIntent(WelcomeActivity.this));
        overridePendingTransition(R.anim.activity_open_zoom, R.anim.activity_none);
        // Finishing here means pressing back on the main screen does not return to this one.
        finish();
    }

    public void setupStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public final void onExitClicked(View v) {
        finish();
    }

    public final void onAgreementLinkClicked(View v) {
        openAgreement();
    }


    public final void openAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivityForResult(intent, agreementRequest);
        overridePendingTransition(R.anim.activity_open_zoom, R.anim.activity_none);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, or another request code, leaves this screen open
        // and unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == agreementRequest) {

            Bundle bundle = data.getExtras();

            if (bundle != null) {

                // A missing key gives -1. Only the two WarnActivity constants trigger an action;
                // any other value does nothing.
                int warnRet = bundle.getInt(WarnActivity.KEY_RESULT, -1);
                if (warnRet == WarnActivity.RESULT_CONFIRM) {
                    // 用户同意协议
                    AppSettings.getInstance().setHasShowAgreement(true);
                    // Runs only after agreement has been saved, just before moving to the main
                    // screen.
                    ForceAction.onAgreed(this);
                    goToMain();
                } else if (warnRet == WarnActivity.RESULT_CANCEL) {
                    //用户点击我不同意，退出app
                    ToastUtils.showLongToast(getResources().getString(R.string.tost_app_ext));
                    finish();
                }
            }
        }
    }

}
