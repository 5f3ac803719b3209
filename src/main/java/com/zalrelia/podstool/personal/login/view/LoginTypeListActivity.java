/*
 * Builds a one-row list of sign-in options and sends the sign-in result back to the same presenter
 * that started it.
 */
package com.zalrelia.podstool.personal.login.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.account2.LoginPresenter;
import app.account2.MenuAdapter;
import app.dialog.OpenAppDialog;
import app.login.GoogleLoginPresenter;
import app.menu.MenuItem;

/**
 * The ways to sign in, one row each. A row starts its sign-in for request 20; the answer goes to
 * the presenter and from there to LoginPresenter, which finishes this screen.
 */
public class LoginTypeListActivity extends BaseActivity {
    /**
     * Only this request code is passed on in onActivityResult; any other code goes no further than
     * super.
     */
    public static final int REQUEST_SIGN_IN = 20;

    /**
     * Kept in a field because onActivityResult must reach the same instance that started the
     * sign-in.
     */
    public GoogleLoginPresenter googleLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type_list);
        // The LoginPresenter is built first so the Google presenter can hand it the sign-in
        // result.
        LoginPresenter loginPresenter = new LoginPresenter(this, new OpenAppDialog(this));
        googleLoginPresenter = new GoogleLoginPresenter(this, loginPresenter);

        List<MenuItem> items = new ArrayList<>();
        // The click listener comes from the presenter, so tapping the row starts the presenter's
        // own sign-in flow.
        items.add(new MenuItem(getString(R.string.google_login), R.drawable.icon_google, googleLoginPresenter.getClickListener()));
        MenuAdapter adapter = new MenuAdapter(this);
        adapter.setItems(items);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            // The result code is not checked here, and data can be null when the sign-in is
            // cancelled, so the presenter has to handle both cases.
            googleLoginPresenter.handleIntent(data);
        }
    }
}
