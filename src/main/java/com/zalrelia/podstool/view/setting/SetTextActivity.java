/*
 * Edits one string: the intent's "set_text_init" bean fills the title, text and hint, and only the
 * confirm button sends a result. Leaving any other way gives the caller the default
 * RESULT_CANCELED.
 */
package com.zalrelia.podstool.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.SetTextBean;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

/**
 * Edits one text given by a SetTextBean; confirm returns it as "set_text_result" with RESULT_OK.
 */
public class SetTextActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text);
        // The extra must be present, because the bean is used without a null check.
        SetTextBean bean = (SetTextBean) getIntent().getSerializableExtra("set_text_init");
        EditText input = findViewById(R.id.et_input);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        input.setText(bean.getText());
        input.setHint(bean.getHint());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The edited text is returned even when it is empty or unchanged.
            setResult(RESULT_OK, new Intent().putExtra("set_text_result", input.getText().toString()));
            finishActivity();
        });
    }
}
