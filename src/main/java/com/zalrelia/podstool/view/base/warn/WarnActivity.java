/*
 * Static helpers open the dialog and read its answer. onCreate fills the texts from an optional
 * WarnData and wires both buttons to answer, which sets the result intent and closes the dialog.
 */
package com.zalrelia.podstool.view.base.warn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;

/**
 * A warning dialog with cancel and confirm. It answers RESULT_OK with "warn_result": 1 for cancel,
 * 2 for confirm. Texts in the optional "warn_data" extra replace its plain title and message.
 */
public class WarnActivity extends AppCompatActivity {
    public static final String KEY_DATA = "warn_data";
    public static final String KEY_RESULT = "warn_result";
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_CONFIRM = 2;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WarnActivity.class));
    }

    /**
     * Sets only the content, so the title and both buttons keep the layout's texts.
     */
    public static void start(Activity activity, String content) {
        WarnData data = new WarnData();
        data.setContent(content);
        activity.startActivity(new Intent(activity, WarnActivity.class).putExtra(KEY_DATA, data));
    }

    public static void showWarnDialog(Activity activity) {
        start(activity);
    }

    /**
     * True for either answer, cancel or confirm. Leaving with back sets no result, so the data is
     * null and this returns false.
     */
    public static boolean hasResult(Intent data) {
        return data != null && data.hasExtra(KEY_RESULT);
    }

    public static boolean isConfirmed(Intent data) {
        // The -1 default stands for a missing answer, so only an explicit confirm returns true.
        return data != null && data.getIntExtra(KEY_RESULT, -1) == RESULT_CONFIRM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn);
        // Null when the dialog was opened by the one-argument start, and then all four layout
        // texts stay as they are.
        WarnData data = (WarnData) getIntent().getSerializableExtra(KEY_DATA);
        if (data != null) {
            setText(R.id.tv_title, data.getTitle());
            setText(R.id.tv_message, data.getContent());
            setText(R.id.btn_confirm, data.getConfirmText());
            setText(R.id.btn_cancel, data.getCancelText());
        }
        findViewById(R.id.btn_cancel).setOnClickListener(v -> answer(RESULT_CANCEL));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> answer(RESULT_CONFIRM));
    }

    private void setText(int id, String text) {
        // Skipping null texts lets a caller replace only some of the four texts.
        if (text != null) {
            ((TextView) findViewById(id)).setText(text);
        }
    }

    private void answer(int result) {
        // The result code is always RESULT_OK; the chosen button travels in the extra, e.g.
        // confirm puts 2 under warn_result.
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
        finish();
    }
}
