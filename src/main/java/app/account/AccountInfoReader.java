/*
 * Rebuilds a UserAccountDTO from the account JSON string held by the AppSettings singleton and
 * parses it with Gson. The context is used only for error logging.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivorio.loginbase.login.bean.UserAccountDTO;

import app.settings.AppSettings;

import app.util.AppLogger;

public class AccountInfoReader {
    public static UserAccountDTO loadUserAccount(Context context){
        String accountJson = AppSettings.getInstance().getAccount();
        UserAccountDTO account = null;
        if(!TextUtils.isEmpty(accountJson)){
            Gson gson = new Gson();
            try{
                account = gson.fromJson(accountJson, UserAccountDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logError(context, e, "解析账号信息异常：" + account);
            }
        }
        // Null when the stored string is null or empty, or when parsing throws.
        return account;
    }
}
