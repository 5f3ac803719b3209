/*
 * Reads the stored account once, when the screen opens, and shows its name; the screen itself only
 * reports the sign-out choice back.
 */
package com.zalrelia.podstool.view.setting.accountmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.mivorio.loginbase.login.bean.UserAccountDTO;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import app.account.AccountInfoReader;

/**
 * Shows the stored account. Sign-out answers RESULT_OK: the settings home then signs out (the
 * server's logout, the account and the licence cleared).
 */
public class AccountManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        UserAccountDTO account = AccountInfoReader.loadUserAccount(this);
        // Without a stored account the name keeps its layout text, and sign-out still works.
        if (account != null) {
            ((TextView) findViewById(R.id.tv_login_name)).setText(account.getName());
        }
        findViewById(R.id.btn_exit).setOnClickListener(v -> {
            // Only the result is set here; nothing is cleared on this screen.
            setResult(RESULT_OK);
            finishActivity();
        });
    }
}
