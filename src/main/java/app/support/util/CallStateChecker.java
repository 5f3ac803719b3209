/*
 * Reports whether the phone is ringing or in an active call.
 */
package app.support.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CallStateChecker {

	/**
	 * 检查来电状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isInCall(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The idle state gives false. A SecurityException from getCallState is swallowed and also
		// gives false.
		try {
			int callState = telManager.getCallState();
			// 响铃或通话中
			if (TelephonyManager.CALL_STATE_OFFHOOK == callState || TelephonyManager.CALL_STATE_RINGING == callState) {
				return true;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return false;
	}
}
