/*
 * Receives the channel's login result and logout notices, and turns each into a user-system action
 * plus a JSON message string. It hands both to UserSystemCallback.nativeCallback, which takes them
 * to native code. A return code of 0 becomes a login action that carries the URL-encoded uid and
 * session id and the game and channel ids. Any other code becomes an extra-API action with type
 * cancelLogin, and a logout sends a logout action with an empty message. One lazily created
 * instance serves as both listener interfaces.
 */
package com.pelvero.usersystem;

import com.pelvero.LogUtil;
import com.ijunhai.sdk.common.util.SdkInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class LoginListener implements UserSystemConfig
        , IDispatcherCb, IAccountActionListener {

    private static LoginListener _instance;

    public static LoginListener getInstance() {
        if (_instance == null) {
            _instance = new LoginListener();
        }

        return _instance;
    }

    @Override
    public void onFinished(int retCode, JSONObject json) {
        JSONObject result = new JSONObject();
        // Starts as the extra-API action, so the non-zero (cancel) branch needs no assignment of
        // its own.
        USAction action = USAction.kActionExtraApi;
        // If the success branch throws before msg is set, the message stays empty while the action
        // is already kActionLogin, so native code gets a login with "".
        String msg = "";

        if(retCode == 0){
            action = USAction.kActionLogin;
            try{
                // get throws JSONException when the key is absent, which the catch below handles.
                String uid = (String)json.get("uid");
                String session_id = (String)json.get("session_id");
                result.put(KEY_LOGIN_US_TYPE,"junhai");
                // Both values are URL-encoded before they are stored, so the receiver has to
                // decode acode and tokenKey.
                result.put(KEY_LOGIN_AUTH_CODE,URLEncoder.encode(uid));
                result.put(KEY_LOGIN_TOKEN_KEY,URLEncoder.encode(session_id));
                result.put("game_id", SdkInfo.getInstance().getGameId());
                result.put("channel_id", ChannelInterface.getChannelID());
                result.put("game_channel_id", ChannelInterface.getGameChannelId());
                LogUtil.LOGD("登陆成功! uid:%s  sessionId:%s",uid,session_id);

                // Only set after every put succeeds, so a partial result is never sent.
                msg = result.toString();
            }catch (JSONException e) {
                LogUtil.LOGD("json异常,登陆失败!!");
                e.printStackTrace();
            }
        }else{
            try {
                result.put("type", "cancelLogin");
                msg = result.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        UserSystemCallback.getInstance().nativeCallback(action, msg);
    }

    @Override
    public void onAccountLogout() {
        LogUtil.showLog("onAccountLogout");
        // A logout carries no data, and it is never delayed because checkNeedDelayCall only delays
        // purchase and init.
        UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, "");
    }
}
