/*
 * Builds the signed form parameters for an order request. It combines the caller's order data with
 * the game id from SdkInfo, the app's package name, a Unix time string and an MD5 signature. The
 * parameters are returned for a caller to post; this class sends nothing itself.
 */
package prj.chameleon.util;

import android.app.Activity;

import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.TimeUtil;
import com.loopj.android.http.RequestParams;

/**
 * 向代理服务器下单的参数
 */
public class PayUtil {

    private static PayUtil sInstance;

    public static synchronized PayUtil getInstance() {
        if (sInstance == null) {
            sInstance = new PayUtil();
        }
        return sInstance;
    }

    public RequestParams getOrderParams(Activity activity, String orderId, String roleId, String roleName,
                                        String serverId, String productName, String productId, String payInfo,
                                        int productCount, int realPayMoney, String notifyUrl, String uid,
                                        String channelId, String gameChannelId) {
        String gameId = SdkInfo.getInstance().getGameId();
        // The same time string is both sent and signed, so it is read once.
        String time = TimeUtil.unixTimeString();
        RequestParams params = new RequestParams();
        params.put("cp_order_id", orderId);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("server_id", serverId);
        params.put("product_name", productName);
        params.put("product_id", productId);
        params.put("pay_info", payInfo);
        params.put("product_count", productCount);
        params.put("money", realPayMoney);
        params.put("notify_url", notifyUrl);
        params.put("user_id", uid);
        params.put("game_id", gameId);
        params.put("channel_id", channelId);
        params.put("game_channel_id", gameChannelId);
        params.put("package_name", activity.getPackageName());
        params.put("time", time);
        // The signature input joins order id, game id, channel id, game channel id, uid, money and
        // time, then the value from getPaySign(), with no separators. The int money is appended as
        // its decimal text, so 600 becomes "600".
        params.put("sign", Security.generateMD5String(orderId + gameId + channelId + gameChannelId + uid
                + realPayMoney + time + SdkInfo.getInstance().getPaySign()));
        return params;
    }
}
