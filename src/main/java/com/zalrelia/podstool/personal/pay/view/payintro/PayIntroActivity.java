/*
 * Lists three pay methods in a RecyclerView whose rows map to string resource ids. A tap goes to
 * openPayMethod, which starts Play billing or opens a hybrid pay screen with PayParams. Results
 * arrive as PayResult events on the EventBus, registered in onCreate and unregistered in
 * onDestroy, and onPayResult writes the order and flags into AppSettings. finish always sets a
 * result from SettingsStore before closing, so every way out, the toolbar back arrow included,
 * reports it.
 */
package com.zalrelia.podstool.personal.pay.view.payintro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.baselib.customview.toolbar.CustomToolbar;
import com.mivorio.pay.paypal.view.PayPalHybridActivity;
import com.mivorio.pay.webmoney.WebMoneyHybridActivity;
import com.mivorio.paybase.bean.PayParams;
import com.mivorio.paybase.bean.PayResult;
import com.zalrelia.podstool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import app.billing.BillingManager;
import app.settings.AppConstants;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import controller.BillingController;

/**
 * The pay screen: Google Play, PayPal or WebMoney. It keeps the order each pay screen reports, for
 * the order sync to send; the unlock comes only from that sync. Its result is RESULT_OK when the
 * app is unlocked as it closes.
 */
public class PayIntroActivity extends AppCompatActivity {
    /**
     * These string ids serve both as row labels and as the keys openPayMethod switches on, so an
     * entry added here also needs a case there.
     */
    private static final int[] METHODS = {R.string.google_play, R.string.pay_pal, R.string.webmoney_russia};

    private BillingController billingController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_intro);
        // Registered before any pay screen can be opened, so a PayResult posted while this screen
        // is alive reaches onPayResult on the main thread.
        EventBus.getDefault().register(this);
        // Created once per screen and released in onDestroy.
        billingController = new BillingManager(this);
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.pay));
        toolbar.setLeftClickListener(v -> finish());
        RecyclerView methods = findViewById(R.id.rv_pay_method_list);
        methods.setLayoutManager(new LinearLayoutManager(this));
        methods.setAdapter(new PayMethodAdapter());
    }

    /**
     * An id with no matching case does nothing.
     */
    public final void openPayMethod(int method) {
        switch (method) {
            case R.string.google_play:
                billingController.startBilling();
                break;
            case R.string.pay_pal:
                // Both web methods get a fresh PayParams under the key "pay_params". They are
                // opened with startActivity, so their outcome comes back through the event bus and
                // not as an activity result.
                startActivity(new Intent(this, PayPalHybridActivity.class).putExtra("pay_params", createPayParams()));
                break;
            case R.string.webmoney_russia:
                startActivity(new Intent(this, WebMoneyHybridActivity.class).putExtra("pay_params", createPayParams()));
                break;
        }
    }

    /** The pay pages' addresses; WebMoney's pay page in Russian for a Russian system language. */
    public final PayParams createPayParams() {
        PayParams params = new PayParams();
        params.setBaseUrl(AppConstants.SiteUrls.siteRoot);
        params.setPaypalUrl(AppConstants.PaymentUrls.paypalUrl);
        // Only the language is compared, so any Russian locale, e.g. ru_RU or ru_BY, gets the
        // Russian page.
        boolean russian = "ru".equals(Locale.getDefault().getLanguage());
        params.setWebMoneyPay(russian ? AppConstants.PaymentUrls.WebMoneyUrls.webMoneyPayRuUrl
                : AppConstants.PaymentUrls.WebMoneyUrls.webMoneyPayUrl);
        params.setWebMoneySuccess(AppConstants.PaymentUrls.WebMoneyUrls.webMoneySuccessUrl);
        params.setWebMoneyFail(AppConstants.PaymentUrls.WebMoneyUrls.webMoneyFailUrl);
        return params;
    }

    /**
     * A paid order is stored and marked for the order sync; a web payment's order that is not paid
     * yet (code 5) is stored and marked to be sent as an unclosed order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResult result) {
        // With no order, nothing is stored and the failure dialog is shown.
        if (result.getOrder() == null) {
            showResult(getString(R.string.pay_failed));
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        settings.setOrder(result.getOrder());
        // Code 5 shows no dialog. Any other code that comes with an order is treated as paid and
        // gets the success dialog.
        if (result.getCode() == 5) {
            settings.setHspsFlag(false);
        } else {
            settings.setPclFlag(false);
            showResult(getString(R.string.pay_success));
        }
    }

    private void showResult(String message) {
        // Inflated with a null parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_result, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.confirm, null).show();
    }

    @Override
    public void finish() {
        // The result reflects the stored state at closing and not a payment made on this visit, so
        // a user who was already unlocked gets RESULT_OK even without paying.
        setResult(SettingsStore.getInstance().supportsGestures() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        billingController.release();
    }

    public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.MethodHolder> {
        @NonNull
        @Override
        public MethodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MethodHolder holder, int position) {
            holder.name.setText(METHODS[position]);
            // Uses the bound position to index METHODS. The list never changes, so the captured
            // position stays valid.
            holder.itemView.setOnClickListener(v -> openPayMethod(METHODS[position]));
        }

        @Override
        public int getItemCount() {
            return METHODS.length;
        }

        public class MethodHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public MethodHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
