/*
 * Maps the channel's payment return code to this module's result code. It sends the code as
 * {"result": n} to UserSystemCallback as a purchase action, which is always delivered about 500 ms
 * later.
 */
package com.pelvero.usersystem;

import com.pelvero.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class PayListener implements UserSystemConfig, IDispatcherCb {

    private static PayListener _instance;

    public static PayListener getInstance() {
        if (_instance == null) {
            _instance = new PayListener();
        }

        return _instance;
    }

    @Override
    public void onFinished(int result, JSONObject jsonData) {
        // 成功 1，失败 -1，取消 -2，其他 0
        int bundleResult = 0;
        // For example, a result of 11 gives -1, and any unlisted code such as 5 keeps the default
        // 0.
        if (0 == result) {
            bundleResult = 1;
        } else if (11 == result) {
            bundleResult = -1;
        } else if (1 == result) {
            bundleResult = -2;
        }

        try {
            JSONObject json = new JSONObject();
            json.put(KEY_PURCHASE_RESULT, bundleResult);
            // The log shows the mapped code, not the channel's raw result.
            LogUtil.showLog(String.format("支付结果: %d", bundleResult));
            UserSystemCallback.getInstance().nativeCallback(
                    USAction.kActionPurchase, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
