/*
 * Builds the account section of settings: one row for the signed-in account or a sign-in prompt,
 * plus an unlock row when the store reports no gesture support. Rows open account, login or
 * payment screens for a result, each with its own request code (22, 20 and 19), so the hosting
 * activity can tell the returns apart.
 */
package app.settings.list;

import app.settings.item.SettingTip;
import app.settings.item.ListItem;

import android.app.Activity;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountInfoReader;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.util.ChannelHelper;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.personal.login.view.LoginTypeListActivity;
import com.zalrelia.podstool.personal.pay.view.payintro.PayIntroActivity;
import com.zalrelia.podstool.view.setting.accountmanager.AccountManagerActivity;
import com.mivorio.loginbase.login.bean.UserAccountDTO;

import java.util.ArrayList;
import java.util.List;

import app.privacy.PrivacyDialogHelper;

public class AccountListProvider extends SettingListProvider {

    /**
     * initList runs buildItems at once, so the list is filled as soon as the provider is made.
     */
    public AccountListProvider(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        Resources resources = activity.getResources();
        List<ListItem> items = new ArrayList<>();
        UserAccountDTO dto = AccountInfoReader.loadUserAccount(activity);
        // 当登录态为假或用户信息为空时，视为未登录
        boolean isLoggedIn = AppSettings.getInstance().isLoginFlag();
        if (isLoggedIn && dto != null) {
            items.add(createAccountItem(resources, dto));
        } else {
            items.add(createLoginItem(resources));
        }
        // With gesture support the list has one row; without it, the unlock row is appended
        // second.
        if (!SettingsStore.getInstance().supportsGestures()) {
            items.add(createPayItem(resources));
        }
        return items;
    }

    public final ListItem createAccountItem(Resources resources, UserAccountDTO dto) {
        String title = dto.getName();
        String summary = resources.getString(R.string.logout);
        ListItem loginItem = new ListItem(title, summary, 2, false) {
            @Override
            public void onItemClick(ListItem item) {
                // On first launch the click shows the privacy dialog instead of opening account
                // management; a later click opens the account screen.
                if (ChannelHelper.isFirstLaunch(activity)) {
                    PrivacyDialogHelper.showPrivacyDialog(activity);
                } else {
                    openActivityForResult(AccountManagerActivity.class, 22);
                }
            }
        };
        // The account's icon URL is attached after the row is built, so the row carries the
        // account icon.
        loginItem.setIconUrl(dto.getIconurl());
        return loginItem;
    }

    public final ListItem createLoginItem(Resources resources) {
        String title = resources.getString(R.string.sign_in);
        String summary = resources.getString(R.string.sign_in_dest);
        ListItem loginItem = new ListItem(title, summary,
                2, false) {

            @Override
            public void onItemClick(ListItem item) {
                openActivityForResult(LoginTypeListActivity.class, 20);
            }

        };
        return loginItem;
    }

    public final ListItem createPayItem(Resources resources) {
        String payTitle = activity.getResources().getString(R.string.setting_notice);
        String title = resources.getString(R.string.unlock);
        String summary = resources.getString(R.string.after_unlock);
        ListItem payItem = new ListItem(title, summary,
                2, false) {

            @Override
            public void onItemClick(ListItem item) {
                openActivityForResult(PayIntroActivity.class, 19);
            }

        };
        // Attaches a tip built from the notice text and the bg_notice drawable.
        payItem.setTip(new SettingTip(payTitle, R.drawable.bg_notice));
        return payItem;
    }

}
