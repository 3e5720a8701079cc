/*
 * Contract every channel SDK implementation fulfils. It covers account actions (init, login,
 * logout, exit), payment, role data upload, the user center, forwarding of activity lifecycle and
 * permission events, channel id accessors and the current user. Where a method takes an
 * IDispatcherCb, the result comes back through it.
 */
package prj.chameleon.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * 渠道接口
 */
public interface IChannelApi {

    void init(Activity activity, boolean isDebug, IDispatcherCb dispatcherCb);

    /**
     * accountActionListener is the hook for when the channel itself logs the account out.
     */
    void login(Activity activity, IDispatcherCb dispatcherCb, IAccountActionListener accountActionListener);

    /**
     * Judges a login response string; SingleSDK's default accepts every response.
     */
    boolean onLoginRsp(String response);

    void logout(Activity activity, IDispatcherCb dispatcherCb);

    void buy(Activity activity, PayParam payParam, IDispatcherCb dispatcherCb);

    void uploadUserData(Activity activity, UserUploadParam params);

    void exit(Activity activity, IDispatcherCb dispatcherCb);

    void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb);

    /**
     * Returns a String rather than a boolean; SingleSDK returns an empty string and only logs in
     * openUserCenter.
     */
    String hasUserCenter();

    void openUserCenter(Activity activity, IDispatcherCb dispatcherCb);

    void callImmersiveIconApi();

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    /**
     * In SingleSDK, the variants that take an IDispatcherCb (onResume, onWindowFocusChanged) fall
     * back to the plain variant and drop the callback.
     */
    void onResume(Activity activity, IDispatcherCb dispatcherCb);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb dispatcherCb);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Loads channel parameters; ChannelInterface calls it once, right after attaching the channel
     * implementation.
     */
    void initCfg();

    void setChannelId(String channelId);

    void setGameChannelId(String gameChannelId);

    String getChannelId();

    String getGameChannelId();

    UserInfo getUserInfo();

    String getUid();

    boolean isLogined();

    /**
     * Screen capture hooks: one registers a capturer callback, the other passes the captured image
     * back.
     */
    void setScreenCapturer(IScreenCaptureCallback callback);

    void setScreenImageBack(Bitmap bitmap);

    /**
     * Older flat-argument payment form; the PayParam overload carries the order, role, server,
     * product, count, amount and notify URL as one object.
     */
    @Deprecated
    void buy(Activity activity, String orderId, String roleUid, String roleName, String serverId,
             String productName, String productID, String payInfo, int productCount, int realPayMoney,
             String notifyUrl, IDispatcherCb dispatcherCb);

    @Deprecated
    void uploadUserData(Activity activity, JSONObject params);

    /**
     * Deprecated charge variant with a currency name, rate and allowUserChange; SingleSDK gives it
     * an empty body.
     */
    @Deprecated
    void charge(Activity activity, String orderId, String roleUid, String roleName, String serverId,
                String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange,
                String notifyUrl, IDispatcherCb cb);
}
