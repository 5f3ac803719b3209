/*
 * Shows the user-agreement prompt using the dialog layout inherited from WarnActivity. It fills
 * the title with the app name and relabels the two buttons as disagree and agree. The tip text
 * gets the app name inserted twice. The section starting at the first 《 becomes an underlined link
 * that opens the agreement page. Touches outside the dialog do not close it.
 */
package com.zalrelia.podstool.view.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.support.util.WebViewLauncher;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;

public class AgreementActivity extends WarnActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContent();
    }

    private void initContent() {
        // The user has to choose one of the two buttons; a tap outside the dialog will not close
        // it.
        setFinishOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.tv_message);
        tvContent.setTextColor(getResources().getColor(R.color.text_33));
        tvContent.setTextSize(16);

        String title = getResources().getString(R.string.app_name);
        // The app name fills both format placeholders in the tip string.
        String agreeContent = String.format(getString(R.string.user_agreement_tip), title, title);
        setClickableLink(agreeContent, tvContent);

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((Button) findViewById(R.id.btn_cancel)).setText(getResources().getString(R.string.not_agree));
        ((Button) findViewById(R.id.btn_confirm)).setText(getResources().getString(R.string.agree));

    }

    public final void setClickableLink(String content, TextView tvContent) {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        // The link covers the opening 《, the app name and one more character, which is 2 plus the
        // name's length. For example, with a 6-character name and 《 at index 10, the span runs
        // from 10 to 18. If there is no 《, the span starts at 0.
        int start = content.indexOf("《");
        start = start < 0 ? 0 : start;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewLauncher.openAgreementPage(AgreementActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(true);

            }
        }, start, start + 2 + getResources().getString(R.string.app_name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the colored flash when the link is pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(text);
        // Without LinkMovementMethod the ClickableSpan gets no clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
