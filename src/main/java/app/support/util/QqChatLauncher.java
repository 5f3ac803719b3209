/*
 * Opens a QQ chat through a custom-scheme URL, but only when the network checker reports a
 * connection.
 */
package app.support.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalrelia.podstool.R;
import app.util.ToastUtils;

/**
 * QQ聊天窗口启动工具类
 */
public class QqChatLauncher {

	/**
	 * 跳转到QQ聊天窗口
	 * 
	 * @param activity
	 */
	public static void openQqChat(Activity activity) {
		openUrl(activity, "mqqwpa://im/chat?chat_type=wpa&uin=12345678&version=1");
	}

	/**
	 * 如果有网络链接直接跳转，否则不跳转提示没有网络
	 * 
	 * @param mActivity
	 * @param url
	 */
	public static void openUrl(Activity mActivity, String url) {

		// Without a connection, a network error toast is shown and no intent is sent. With one, an
		// ActivityNotFoundException, thrown when no installed app handles the URL scheme, is
		// caught and shown as a QQ error toast.
		boolean isConnectNet = NetworkChecker.isConnected(mActivity);

		// 没有网络链接
		if (!isConnectNet) {

			ToastUtils.showLongToast(mActivity.getResources().getString(R.string.network_error));

		} else {

			try {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mActivity.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				ToastUtils.showLongToast(mActivity.getResources().getString(R.string.qq_exception));

			}
		}
	}

}// end class
