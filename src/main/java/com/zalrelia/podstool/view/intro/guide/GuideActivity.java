/*
 * Builds the step list once from PermissionGuide and walks it with the index current, which starts
 * at -1 so that the first onFinish lands on page 0. Buttons, back and returned results all act on
 * the page at that index, and the step callbacks report back through onFinish to move on.
 * RESULT_OK is set only after the last page.
 */
package com.zalrelia.podstool.view.intro.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;

import java.util.List;

import app.intro.guide.GuideFragment;
import app.intro.guide.GuideListener;
import app.intro.guide.PermissionGuide;

/**
 * The permission guide's screen: shows its pages one at a time. The main button runs the page's
 * next step, skip its skip, back its primary action; each finished step opens the next page, and
 * the last one closes the screen.
 */
public class GuideActivity extends AppCompatActivity implements GuideListener {
    private List<GuideBean> steps;
    /**
     * -1 means no page is shown yet, so currentStep must not run before the first onFinish.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        steps = new PermissionGuide(this, this).getAllSteps();
        // The listeners look up the page at click time, so they follow the index as it moves.
        findViewById(R.id.btn_ok).setOnClickListener(v -> currentStep().getCallback().onNext());
        findViewById(R.id.btn_next_time).setOnClickListener(v -> currentStep().getCallback().onSkip());
        // Only the warning and the closing page: no permission is missing.
        if (steps.size() > 2) {
            onFinish();
        } else {
            finish();
        }
    }

    private GuideBean currentStep() {
        return steps.get(current);
    }

    @Override
    public void onFinish() {
        // Example with four steps: calls move current to 0, 1, 2 and 3; the fifth call reaches 4,
        // sets RESULT_OK and closes.
        current++;
        if (current >= steps.size()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        GuideBean step = currentStep();
        // commitNow applies the swap at once, so the button text and skip visibility set below
        // match the page just shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, GuideFragment.newInstance(step))
                .commitNow();
        ((TextView) findViewById(R.id.btn_ok)).setText(step.getButtonText());
        findViewById(R.id.btn_next_time).setVisibility(step.isSkippable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen by itself; the page's primary action decides what happens.
        currentStep().getCallback().onPrimary();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The warning confirmed: the step tries again. Back from a settings page (5, 6) the page
        // stays, so a grant that the page can't get does not reopen the settings again and again.
        if (WarnActivity.isConfirmed(data)) {
            currentStep().getCallback().onNext();
        }
    }
}
