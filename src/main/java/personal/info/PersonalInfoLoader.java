/*
 * Gathers the stored order, the device data and, when logged in, the account into a PersonalDTO.
 * It submits that DTO to the server through two separate requests: an unclosed-order report and an
 * order sync. Each send method returns early while a request of its kind is in flight or when no
 * order exists, and otherwise submits the request and marks it in flight. The matching callback
 * clears that mark on any response or failure. Successful replies set flags in the shared
 * AppSettings singleton, and a sync success also notifies the registered listener.
 */
package personal.info;

import android.content.Context;

import app.account.AccountInfoReader;
import app.device.DeviceLoader;
import app.log.Logger;
import app.api.ApiClient;
import app.order.OrderLoader;
import app.settings.AppSettings;
import app.util.AppLogger;

import com.google.gson.Gson;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.bean.ApiError;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.personal.personal.bean.DeviceDTO;
import com.zalrelia.podstool.personal.personal.bean.PersonalDTO;
import com.mivorio.loginbase.login.bean.UserAccountDTO;
import com.mivorio.paybase.bean.OrderDTO;

import order.OrderListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoLoader {
    public Context context;
    public OrderListener listener;
    /**
     * True from submission of an unclosed-order request until one of its callbacks runs. While it
     * is set, sendUnclosedLoop does nothing, so at most one such request is outstanding. syncSent
     * plays the same role for sync requests.
     */
    public boolean unclosedSent;
    public boolean syncSent;

    public PersonalInfoLoader(Context context) {
        // The application context is kept instead of the caller's, so a long-lived loader does not
        // keep an activity alive.
        this.context = context.getApplicationContext();
        unclosedSent = false;
        syncSent = false;
    }

    public static PersonalDTO buildPersonalDTO(Context context, OrderDTO orderDTO) {
        UserAccountDTO userAccount;
        // The account is read from storage only when the login flag is set. Otherwise the DTO
        // carries a null account.
        if (!AppSettings.getInstance().isLoginFlag()) {
            userAccount = null;
        } else {
            userAccount = AccountInfoReader.loadUserAccount(context);
        }

        DeviceDTO device = DeviceLoader.load(context);

        PersonalDTO personalDTO = new PersonalDTO();
        personalDTO.setDevice(device);
        personalDTO.setAccount(userAccount);
        personalDTO.setOrder(orderDTO, context);
        return personalDTO;
    }

    public final PersonalDTO loadPersonalDTO(Context context) {
        OrderDTO orderDTO = OrderLoader.load(context);
        // No stored order means nothing to send. The tip is logged and null is returned, and both
        // send methods treat that null as a reason to skip their request.
        if (orderDTO == null) {
            String msg = context.getString(R.string.no_order_tip);
            Logger.info(msg);
            AppLogger.logInfo(context, msg);
            return null;
        }
        Logger.debug(orderDTO);
        PersonalDTO dto = buildPersonalDTO(context, orderDTO);
        return dto;
    }

    public Callback<ApiResponse> unclosedCallback = new Callback<ApiResponse>() {
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            // Cleared before the body is inspected, so a later sendUnclosedLoop can proceed even
            // when the body is null or unsuccessful.
            unclosedSent = false;
            ApiResponse body = response.body();
            Logger.debug(body);
            if (body != null && body.isS()) AppSettings.getInstance().setHspsFlag(true);
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            unclosedSent = false;
            t.printStackTrace();
        }
    };

    public void sendUnclosedLoop(Context context) {
        if (unclosedSent) return;
        PersonalDTO personal = loadPersonalDTO(context);
        if (personal == null) return;

        OrderDTO order = personal.getOrder();
        if (order == null) return;

        ApiClient client = new ApiClient();
        // Orders of type 3 go to the V3 submission call, and every other type uses the plain one.
        // Both share unclosedCallback.
        if (order.getType() == 3) client.submitUnclosedOrderV3(personal, unclosedCallback);
        else client.submitUnclosedOrder(personal, unclosedCallback);
        // Set only after the request is handed to the client. Both callbacks reset it.
        unclosedSent = true;
    }

    public Callback<ApiResponse> syncCallback = new Callback<ApiResponse>() {
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            syncSent = false;
            ApiResponse body = response.body();
            Logger.debug(body);
            // A null body ends handling with syncSent already cleared and no flag changed.
            if (body == null) return;
            if(body.isS()) {
                if (listener != null) listener.onOrderSynced();
                AppSettings.getInstance().setPclFlag(true);
            } else{
                try{
                    Gson gson = new Gson();
                    // The payload is written back to JSON and parsed as ApiError. An error id of 1
                    // still sets the Pcl flag, as a success does, but the listener is not
                    // notified. Any other id is logged with the raw payload.
                    String info = gson.toJson(body.getD());
                    ApiError obj = gson.fromJson(info, ApiError.class);
                    if(obj != null) {
                        if (obj.getId() == 1) {
                            AppSettings.getInstance().setPclFlag(true);
                        } else {
                            AppLogger.logInfo(context, "服务器处理支付未闭环失败：" + info);
                        }
                    }else{
                        AppLogger.logInfo(context, "服务器处理支付未闭环失败：_Error == null");
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                    AppLogger.logError(context, ex, "解析 sendPayUnclosedLoopCallback onResponse 异常");
                }
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            syncSent = false;
            t.printStackTrace();
        }
    };

    public void sendSyncOrder(Context context) {
        if (syncSent) return;
        PersonalDTO dto = loadPersonalDTO(context);
        if (dto == null) return;

        ApiClient client = new ApiClient();
        client.submitSyncOrder(dto, syncCallback);
        syncSent = true;
    }

    /**
     * The listener is read only when a sync succeeds, and null disables that notification.
     */
    public void setListener(OrderListener listener) {
        this.listener = listener;
    }
}
