/*
 * Base class for one channel SDK that implements IChannelApi with defaults, so subclasses override
 * what their channel needs. initCfg reads a JSON config bundled as a classpath resource into
 * config and the channel ids. login only stores the account listener, and getPlayerInfo reports an
 * adult, verified player. Lifecycle and deprecated methods do nothing. The current user lives in
 * userInfo, which getUid and isLogined read.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import prj.chameleon.api.IChannelApi;
import prj.chameleon.api.IScreenCaptureCallback;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * 单个渠道的基类：读取渠道配置，保存渠道用户，其余接口给出默认实现。
 */
public abstract class SingleSDK implements IChannelApi {

    /** 随主程序发布的SDK配置文件 */
    private static final String CONFIG_FILE = "/junhai_sdk_config.json";

    /** 渠道参数 */
    public static class Config {
        /**
         * initCfg fills appID, appKey and landscape from APP_ID, APP_KEY and LANDSCAPE; rate and
         * productName are not set in this class.
         */
        public String appID;
        public String appKey;
        public boolean landscape;
        public String rate;
        public String productName;
    }

    /**
     * Created with the instance and never replaced here; initCfg only overwrites its fields.
     */
    protected Config config = new Config();
    /**
     * Starts with the login flag true but uid null, so isLogined() reports false until a uid is
     * set.
     */
    protected UserInfo userInfo = new UserInfo();
    protected IAccountActionListener accountActionListener;
    protected String mChannelId;
    protected String mGameChannelId;

    /**
     * The leading slash makes getResourceAsStream look at the classpath root, and the \\A
     * delimiter makes Scanner return the whole stream as one token. A missing resource (a null
     * stream makes Scanner throw), an empty file or bad JSON is logged and yields an empty
     * JSONObject.
     */
    protected JSONObject getConfigJson() {
        try (InputStream in = SingleSDK.class.getResourceAsStream(CONFIG_FILE)) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException | RuntimeException e) {
            Log.e("read " + CONFIG_FILE + " failed: " + e);
            return new JSONObject();
        }
    }

    @Override
    public void initCfg() {
        // Missing keys do not throw: optString and optBoolean fall back to their defaults, so an
        // unreadable file still leaves every field assigned.
        JSONObject json = getConfigJson();
        config.appID = json.optString("APP_ID");
        config.appKey = json.optString("APP_KEY");
        config.landscape = json.optBoolean("LANDSCAPE");
        mChannelId = json.optString("channel_id");
        mGameChannelId = json.optString("game_channel_id");
    }

    @Override
    public void login(Activity activity, IDispatcherCb dispatcherCb, IAccountActionListener accountActionListener) {
        // The base login only remembers the listener; a subclass overriding login must keep this
        // assignment, for example by calling super, or accountActionListener stays unset.
        this.accountActionListener = accountActionListener;
    }

    @Override
    public boolean onLoginRsp(String response) {
        return true;
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam params) {
        Log.d("SingleSDK uploadUserData " + params);
    }

    @Override
    public void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb) {
        // 渠道没有实名信息：按成年、已实名处理
        JSONObject data = new JSONObject();
        try {
            data.put("age", "18");
            data.put("is_adult", "true");
            data.put("real_name_authentication", "true");
        } catch (JSONException e) {
            Log.e("getPlayerInfo " + e);
        }
        // Calls back synchronously with code 41, and every value is stored as a string, not as a
        // number or boolean. If put fails, the callback still fires with whatever was added.
        dispatcherCb.onFinished(41, data);
    }

    @Override
    public String hasUserCenter() {
        return "";
    }

    @Override
    public void openUserCenter(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("SingleSDK has no user center");
    }

    @Override
    public void callImmersiveIconApi() {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb dispatcherCb) {
        // The callback variant ignores dispatcherCb and calls the plain onResume, so a subclass
        // overriding only the plain one handles both.
        onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb dispatcherCb) {
        // Same fallback as onResume: dispatcherCb is ignored.
        onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void setChannelId(String channelId) {
        // Replaces the value read by initCfg; a later initCfg call would reset it from the file.
        mChannelId = channelId;
    }

    @Override
    public void setGameChannelId(String gameChannelId) {
        mGameChannelId = gameChannelId;
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getGameChannelId() {
        return mGameChannelId;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String getUid() {
        return userInfo.uid;
    }

    @Override
    public boolean isLogined() {
        // Needs both a uid and the flag. For example, a fresh UserInfo (uid null, flag true) gives
        // false, and so does a set uid after setIsLogined(false).
        return userInfo.uid != null && userInfo.isLogined();
    }

    @Override
    public void setScreenCapturer(IScreenCaptureCallback callback) {
    }

    @Override
    public void setScreenImageBack(Bitmap bitmap) {
    }

    @Deprecated
    @Override
    public void buy(Activity activity, String orderId, String roleUid, String roleName, String serverId,
                    String productName, String productID, String payInfo, int productCount, int realPayMoney,
                    String notifyUrl, IDispatcherCb dispatcherCb) {
    }

    @Deprecated
    @Override
    public void uploadUserData(Activity activity, JSONObject params) {
    }

    @Deprecated
    @Override
    public void charge(Activity activity, String orderId, String roleUid, String roleName, String serverId,
                       String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange,
                       String notifyUrl, IDispatcherCb cb) {
    }
}
