/*
 * Static facade the game calls for every channel operation. The first call of any method lazily
 * builds one ChannelAPI, attaches a QuickSdkChannelAPI as its single SDK and runs initCfg. After
 * that, every method delegates to the same instance. GYActivity forwards lifecycle events here, so
 * the instance can be created by onCreate before init is ever called.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.quick.QuickSdkChannelAPI;

/**
 * 渠道SDK的静态入口：持有一个 ChannelAPI，其渠道为 QuickSDK。
 */
public class ChannelInterface {

    /**
     * Process-wide instance, assigned only inside the synchronized getChannelAPI.
     */
    private static ChannelAPI sChannelAPI;

    /**
     * Synchronized, so concurrent first calls build only one instance. Building into a local
     * variable means sChannelAPI is assigned only after initCfg has run.
     */
    private static synchronized ChannelAPI getChannelAPI() {
        if (sChannelAPI == null) {
            ChannelAPI channelAPI = new ChannelAPI();
            channelAPI.mSingleSDKApi = new QuickSdkChannelAPI();
            channelAPI.initCfg();
            sChannelAPI = channelAPI;
        }
        return sChannelAPI;
    }

    public static void init(Activity activity, boolean isDebug, IDispatcherCb dispatcherCb) {
        getChannelAPI().init(activity, isDebug, dispatcherCb);
    }

    public static String getChannelID() {
        return getChannelAPI().getChannelId();
    }

    public static String getGameChannelId() {
        return getChannelAPI().getGameChannelId();
    }

    public static void login(Activity activity, IDispatcherCb dispatcherCb, IAccountActionListener accountActionListener) {
        getChannelAPI().login(activity, dispatcherCb, accountActionListener);
    }

    public static void logout(Activity activity, IDispatcherCb dispatcherCb) {
        getChannelAPI().logout(activity, dispatcherCb);
    }

    public static String hasUserCenter() {
        return getChannelAPI().hasUserCenter();
    }

    public static void openUserCenter(Activity activity, IDispatcherCb dispatcherCb) {
        getChannelAPI().openUserCenter(activity, dispatcherCb);
    }

    /**
     * Payment goes through the PayParam form; IChannelApi's deprecated flat-argument buy has no
     * entry in this facade.
     */
    public static void buy(Activity activity, PayParam payParam, IDispatcherCb dispatcherCb) {
        getChannelAPI().buy(activity, payParam, dispatcherCb);
    }

    public static void uploadUserData(Activity activity, UserUploadParam params) {
        getChannelAPI().uploadUserData(activity, params);
    }

    /**
     * Returns the channel layer's verdict on the login response string unchanged.
     */
    public static boolean onLoginRsp(String response) {
        return getChannelAPI().onLoginRsp(response);
    }

    public static void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb) {
        getChannelAPI().getPlayerInfo(activity, dispatcherCb);
    }

    public static void exit(Activity activity, IDispatcherCb dispatcherCb) {
        getChannelAPI().exit(activity, dispatcherCb);
    }

    /**
     * Lifecycle entry points called from GYActivity, each passing the activity straight through to
     * the shared instance.
     */
    public static void onCreate(Activity activity) {
        getChannelAPI().onCreate(activity);
    }

    public static void onStart(Activity activity) {
        getChannelAPI().onStart(activity);
    }

    public static void onRestart(Activity activity) {
        getChannelAPI().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        getChannelAPI().onResume(activity);
    }

    public static void onPause(Activity activity) {
        getChannelAPI().onPause(activity);
    }

    public static void onStop(Activity activity) {
        getChannelAPI().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        getChannelAPI().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        getChannelAPI().onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        getChannelAPI().onActivityResult(activity, requestCode, resultCode, data);
    }
}
