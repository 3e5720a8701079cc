/*
 * Stand-in for QuickSDK (com.quicksdk), the channel's sign-in and billing service: not the
 * service. It answers through the notifiers that were set; a payment is never paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {

    /** Real-name and age query. */
    private static final int FUNC_REAL_NAME = 105;

    private static Extend sInstance;

    public static synchronized Extend getInstance() {
        if (sInstance == null) {
            sInstance = new Extend();
        }
        return sInstance;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    /** Answers the real-name query for the signed-in user: an adult, named. */
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getSignedIn();
        if (funcType != FUNC_REAL_NAME || user == null) {
            callBack.onFailed("not supported or not signed in");
            return;
        }
        try {
            JSONObject answer = new JSONObject();
            answer.put("uid", user.getUID());
            answer.put("age", 30);
            answer.put("realName", true);
            answer.put("resumeGame", true);
            answer.put("other", "");
            callBack.onSuccess(answer);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
