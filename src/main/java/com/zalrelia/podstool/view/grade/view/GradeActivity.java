/*
 * Shows the rate prompt as a small screen whose two buttons each hand one choice to a GradeHandler
 * and then close the screen; only the refuse button reads the checkbox.
 */
package com.zalrelia.podstool.view.grade.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;

import app.grade.GradeCallback;
import app.grade.GradeHandler;

/**
 * The rate prompt: rate opens the store page, refuse closes it; "never ask again" (shown unless the
 * "show_not_again" extra is false) is stored through GradeHandler.
 */
public class GradeActivity extends AppCompatActivity {
    public static final String KEY_SHOW_NOT_AGAIN = "show_not_again";

    /**
     * One handler per screen instance, shared by both buttons.
     */
    private final GradeCallback gradeCallback = new GradeHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        CheckBox neverAsk = findViewById(R.id.cb_not_warn_again);
        // The extra defaults to true, so an intent without it shows the checkbox; GONE also
        // removes the checkbox's space from the layout.
        neverAsk.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_NOT_AGAIN, true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            gradeCallback.onGrade(this);
            finish();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            gradeCallback.onRefuse(neverAsk.isChecked());
            finish();
        });
    }
}
