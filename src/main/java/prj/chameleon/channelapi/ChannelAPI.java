/*
 * Wraps a channel-specific IChannelApi held in mSingleSDKApi and forwards calls to it, adding a
 * privacy-consent step, permission requests, a game update check, server-side order creation,
 * device reporting after login and analytics events. Start-up is a chain: init, then the optional
 * privacy dialog, then the permission request, then realInit. realInit marks the wrapper
 * initialized only after both the update check and the wrapped SDK's init have finished. Login,
 * logout, buy, uploadUserData and isLogined throw until then. Results reach the game through
 * channelActionCallback, which posts to the SafetyHandler singleton so callbacks run on that
 * handler's thread. The last uploaded role data is kept so logout and destroy events can be
 * reported with it.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.ijunhai.sdk.common.util.AndroidOSInfo;
import com.ijunhai.sdk.common.util.ApkInfo;
import com.ijunhai.sdk.common.util.DeviceInfo;
import com.ijunhai.sdk.common.util.FileUtil;
import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.TimeUtil;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.junhai.sdk.analysis.JHAnalysisCenter;
import com.junhai.sdk.analysis.model.JHADRole;
import com.junhai.sdk.analysis.model.JHADUser;
import com.junhai.sdk.analysis.util.NetworkUtil;
import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.api.IChannelApi;
import prj.chameleon.api.IScreenCaptureCallback;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.exception.JunhaiRuntimeException;
import prj.chameleon.game.GameUpdatesUtil;
import prj.chameleon.privacy.PrivacyPolicyCallback;
import prj.chameleon.privacy.ShowPrivacyPolicy;
import prj.chameleon.util.AsyncHttpClientInstance;
import prj.chameleon.util.PayUtil;
import prj.chameleon.util.PermissionUtil;

public class ChannelAPI implements IChannelApi {

    /**
     * Never assigned in this class, yet nearly every method dereferences it, so it has to be set
     * before init or any lifecycle call reaches this wrapper.
     */
    IChannelApi mSingleSDKApi;
    /**
     * Set to true only on realInit's worker thread, when the wrapped SDK's init returns code 0;
     * the guarded methods check it and throw while it is false.
     */
    private boolean isInit = false;
    /**
     * Starts true and is cleared only when the update check reports UPDATE_NO_NEED; volatile so
     * the spinning worker thread in realInit sees the write made on the update callback's thread.
     */
    private volatile boolean updatingNecessary = true;

    /**
     * Assigned at the end of init and used as the context for the login device report, the
     * privacy-decline exit and the login resend.
     */
    private Activity mActivity;
    /**
     * Last role data passed to uploadUserData, except action type 4; logout and onDestroy build
     * the analytics role from it and skip the analytics call while it is null.
     */
    private UserUploadParam roleData;
    /**
     * Static so SafetyHandler, a static nested class, can post the same JSON body again on each
     * retry; onLoginRsp replaces it on every login, so a pending retry sends the newest body.
     */
    private static StringEntity stringEntity;
    /**
     * Shared handler for the device-accept request. Any failure, or a reply whose ret is not 1,
     * schedules a resend five seconds later through resendLoginResponse, so attempts repeat until
     * the server answers ret 1. A JSONException while reading the reply only logs, and no further
     * attempt is scheduled.
     */
    private JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Log.d("JsonHttpResponseHandler response = " + response);
            try {
                // Both the HTTP status and the ret field must match; a 200 carrying ret 0 is
                // treated like a failure and retried.
                if (statusCode == 200 && response.getInt("ret") == 1) {
                    Log.d("deviceAccept 请求成功");
                } else {
                    Log.d("deviceAccept ret != 1");
                    // getString throws when msg is absent, which jumps to the catch below before
                    // resendLoginResponse runs.
                    Log.d("msg >>>" + response.getString("msg"));
                    resendLoginResponse();
                }
            } catch (JSONException e) {
                Log.e("JsonHttpResponseHandler >>> JSONException");
            }
        }

        // A failure that still carries a JSON body takes this overload and retries the same way as
        // the plain-text one below.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            Log.d("deviceAccept 请求失败");
            resendLoginResponse();
        }

        // A failure with a plain-text body, or one that could not be parsed as JSON, lands here
        // and also schedules the resend.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            Log.d("deviceAccept 请求失败");
            resendLoginResponse();
        }
    };

    /**
     * The showPrivacyPolicy flag saved in the agent_file preferences decides the first step: when
     * it is not yet true, the server-side privacy check runs; otherwise permissions are requested
     * straight away. Every path that continues start-up ends in realInit.
     */
    @Override
    public void init(final Activity activity, final boolean isDebug, final IDispatcherCb dispatcherCb) {
        boolean isShowPrivacyPolicy = FileUtil.getBooleanFromSharedPreferences(activity, "showPrivacyPolicy", "agent_file");
        if (!isShowPrivacyPolicy) {
            Log.d("ShowPrivacyPolicy:" + isShowPrivacyPolicy);
            showPrivacyPolicy(activity, isDebug, dispatcherCb);
        } else {
            requestPermission(activity, isDebug, dispatcherCb);
        }

        Log.d("ChannelAPI init");
        Log.d("current thread is = " + Thread.currentThread());
        // Assigned after the asynchronous steps are started; their callbacks, including the
        // privacy-decline branch, read mActivity later.
        mActivity = activity;
    }

    /**
     * Asks the server whether a privacy dialog should be shown for this channel, game and package,
     * signing the request with an MD5 over the identifying fields.
     */
    private void showPrivacyPolicy(final Activity activity, final boolean isDebug, final IDispatcherCb dispatcherCb) {
        String channelId = getChannelId();
        String gameChannelId = getGameChannelId();
        String gameId = SdkInfo.getInstance().getGameId();
        String time = TimeUtil.unixTimeString();
        // The MD5 input is the plain concatenation in this order with no separators; with
        // channel_id 1, game_channel_id 2, game_id 3 and time 100 it begins 123100 and ends with
        // the pay sign.
        String message = channelId + gameChannelId + gameId + time + SdkInfo.getInstance().getPaySign();
        String sign = Security.generateMD5String(message);
        RequestParams params = new RequestParams();
        params.put("channel_id", channelId);
        params.put("game_channel_id", gameChannelId);
        params.put("game_id", gameId);
        params.put("time", time);
        params.put("package_name", ApkInfo.getApkPackageName(activity));
        params.put("sign", sign);
        Log.d("showPrivacyPolicy params:----->" + params);
        AsyncHttpClientInstance.post(UrlInfo.getcheckPrivacySwitch(), params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                try
                {
                    Log.d("showPrivacyPolicy server response :----->" + response);
                    // ret 1 means show the dialog; a missing ret defaults to 0 and, like any other
                    // value, goes straight to the permission request.
                    if (response.optInt("ret", 0) == 1) {
                        ShowPrivacyPolicy.getInstance(activity, new PrivacyPolicyCallback() {
                            @Override
                            public void onFinished(int retCode) {
                                // Code 0 from the dialog stores the flag so later launches skip
                                // this request; any other code finishes the activity and ends the
                                // process, so start-up never completes.
                                if (retCode == 0) {
                                    FileUtil.saveToSharedPreferences(activity, "showPrivacyPolicy", true, "agent_file");
                                    requestPermission(activity, isDebug, dispatcherCb);
                                } else {
                                    mActivity.finish();
                                    System.exit(0);
                                }
                            }
                        }).showOutlineDialog();
                    }
                    else {
                        requestPermission(activity, isDebug, dispatcherCb);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // A network or non-JSON failure does not block start-up: permissions are requested as
            // if no dialog were needed.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.w("showPrivacyPolicy error: " + throwable.getMessage() + "\n" + "statusCode = " + statusCode);
                requestPermission(activity, isDebug, dispatcherCb);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Passes the JSON-bodied failure into the string overload above so both failure
                // kinds behave alike.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });
    }

    /**
     * Requests storage and phone-state permissions through PermissionUtil, each paired with the
     * text shown when it is denied. realInit runs from the callback whatever the outcome, so a
     * denial only changes resultCode, which is just logged.
     */
    private void requestPermission(final Activity activity, final boolean isDebug, final IDispatcherCb dispatcherCb) {
        List<PermissionParam> permissionList = new ArrayList<>();
        PermissionParam permissionParam1 = new PermissionParam();
        permissionParam1.setPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionParam1.setDeniedText("访问存储权限：用于存储历史帐号和帐密截屏");
        PermissionParam permissionParam2 = new PermissionParam();
        permissionParam2.setPermission("android.permission.READ_PHONE_STATE");
        permissionParam2.setDeniedText("访问电话权限：用于获取设备型号和通话状态等信息");
        permissionList.add(permissionParam1);
        permissionList.add(permissionParam2);

        PermissionUtil.requestPermissions(activity, permissionList, new Action() {
            @Override
            public void onAction(int resultCode, List<PermissionParam> grantPermissions, List<PermissionParam> deniedPermissions) {
                Log.d("JunSDK RequestCallback resultCode == " + resultCode);
                Log.d("RequestCallback realInit");
                realInit(activity, isDebug, dispatcherCb);
            }
        });
    }

    /**
     * Runs the update check and the wrapped SDK's init side by side. A worker thread joins them
     * before init is reported to the game, and the analytics centre is started at the end.
     */
    private void realInit(final Activity activity, boolean isDebug, final IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI realInit");
        // The first call creates the SafetyHandler singleton on this thread, binding it to this
        // thread's looper and to this activity; later calls reuse that instance.
        SafetyHandler.getInstance(activity);

        Log.d("current thread is ++ " + Thread.currentThread());
        GameUpdatesUtil.getInstance().updateGame(activity, getChannelId(), getGameChannelId(), new GameUpdatesUtil.OnUpdateGameListener() {

            @Override
            public void onFinished(int retCode, JSONObject data) {
                // Any result other than UPDATE_NO_NEED reports code 4 to the game as the init
                // result and leaves updatingNecessary true.
                if (retCode == GameUpdatesUtil.UPDATE_NO_NEED) {
                    Log.d("ChannelAPI _channelAPI UPDATE_NO_NEED");
                    ChannelAPI.this.updatingNecessary = false;
                } else {
                    Log.d("ChannelAPI _channelAPI init fail");
                    channelActionCallback(activity, 0, 4, dispatcherCb, null);
                }
                Log.d("game updates necessary = " + updatingNecessary);
            }
        });

        Log.d("ChannelAPI init ");
        mSingleSDKApi.init(activity, isDebug, new IDispatcherCb() {
            //对于第三方SDK的init 回调，需要等待GameUpdatesUtil.getInstance().updateGame执行结束后才能有效另外，
            //init成功之后的SDK逻辑执行，即除了callback到游戏的方法，还需要等待GameUpdatesUtil.getInstance().updateGame执行结束
            @Override
            public void onFinished(final int retCode, JSONObject data) {
                Log.d("ChannelAPI init retCode = " + retCode);
                // A separate thread is used so the busy-wait below does not block the thread that
                // delivers the SDK callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //对于GameUpdatesUtil.getInstance().updateGame执行结束，需要子线程不停的检查
                        while (ChannelAPI.this.updatingNecessary) ;
                        Log.d("ChannelAPI init onFinished , updatingNecessary = " + updatingNecessary);

                        // isInit is set before the callback is posted, so the game may call login
                        // as soon as it receives code 0.
                        if (retCode == 0) {
                            ChannelAPI.this.isInit = true;
                        }
                        // Channel action 0 marks init; the result code passed on is the wrapped
                        // SDK's own.
                        channelActionCallback(activity, 0, retCode, dispatcherCb, null);
                    }
                }).start();
            }
        });

        // Started right after both asynchronous calls are launched, without waiting for either of
        // them.
        JHAnalysisCenter.init(activity, SdkInfo.getInstance().getGameId(), getChannelId(), getGameChannelId(), ApkInfo.getApkVersion(activity));
    }

    /**
     * Requires isInit. It wraps both the result callback, reported as channel action 1, and the
     * account listener, so a logout started by the channel also updates local state and analytics.
     */
    @Override
    public void login(final Activity activity, final IDispatcherCb dispatcherCb, final IAccountActionListener accountActionListener) {
        Log.d("ChannelAPI login");
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke login, sdk not init");
        }
        Log.d("sdk has init , login -- ");
        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.login(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                Log.d("ChannelAPI login retCode = " + retCode + " , data = " + data);
                channelActionCallback(activity, 1, retCode, dispatcherCb, data);
            }
        }, new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                Log.d("ChannelAPI onAccountLogout");
                // The user info is marked logged out before the game's listener runs, so that
                // listener already sees a UserInfo whose logged-in flag is false.
                if (getUserInfo() != null) {
                    Log.d("setIsLogined for false");
                    getUserInfo().setIsLogined(false);
                }
                accountActionListener.onAccountLogout();
                if (roleData != null) {
                    JHADUser user = new JHADUser();
                    // An empty user id is sent when no user info exists.
                    user.setUserId(getUserInfo() != null ? getUserInfo().uid : "");
                    JHADRole role = new JHADRole();
                    // The int role level becomes a string by concatenation, so 12 is sent as "12".
                    role.setRoleLevel("" + roleData.getRoleLevel());
                    role.setRoleName(roleData.getRoleName());
                    role.setServerId(roleData.getServerId());
                    role.setServerName(roleData.getServerName());
                    role.setRoleId(roleData.getRoleId());
                    JHAnalysisCenter.onLogoutSuccess(activity, user, role);
                }
            }
        });
    }

    /**
     * Reports device details for this login to the server, then hands the same response to the
     * wrapped SDK and returns its answer. The report runs in the background, and its outcome never
     * affects the return value.
     */
    @Override
    public boolean onLoginRsp(String response) {
        Log.d("ChannelAPI onLoginRsp");
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke onLoginRsp, sdk not init");
        }
        Log.d("sdk has init , onLoginRsp -- ");
        Log.d("current thread is ++ " + Thread.currentThread());
        try {
            // The response must be JSON with a loginInfo object holding uid and token; if any of
            // these is missing, the JSONException below skips the report, but the wrapped SDK
            // still receives the response.
            JSONObject loginInfo = new JSONObject(response).getJSONObject("loginInfo");
            JSONObject extraData = new JSONObject();
            //获取屏幕尺寸
            extraData.put("screen_size", DeviceInfo.getInstance(mActivity).getScreenSize());
            //设备唯一标识
            extraData.put("device_id", DeviceInfo.getInstance(mActivity).getDeviceUUID());
            //终端名
            extraData.put("device_name", DeviceInfo.getInstance(mActivity).getDeviceName());
            //mac地址
            extraData.put("device_mac", DeviceInfo.getInstance(mActivity).getMacAddress());
            //imsi
            extraData.put("android_imsi", DeviceInfo.getInstance(mActivity).getIMSI());
            //imei 多卡手机对应卡一
            extraData.put("imei", DeviceInfo.getInstance(mActivity).getIMEI());
            //系统版本
            extraData.put("system_version", AndroidOSInfo.getAndroidVersion());
            //sdk版本
            extraData.put("sdk_version", "3.0");
            //包名
            extraData.put("package_name", ApkInfo.getApkPackageName(mActivity));
            //应用名
            extraData.put("application_name", ApkInfo.getApkName(mActivity));
            //应用版本
            extraData.put("application_version", ApkInfo.getVersionName(mActivity));
            //android
            extraData.put("from", "android");
            //网络类型
            extraData.put("net_type", NetworkUtil.getCurrentNetworkType(mActivity));
            //cpu型号
            extraData.put("cpu_model", DeviceInfo.getInstance(mActivity).getCpuModel());
            //cpu 核心数
            extraData.put("cpu_amount", DeviceInfo.getInstance(mActivity).getCpuAmount());
            //rom容量
            extraData.put("rom_size", DeviceInfo.getInstance(mActivity).getRomSize());
            //ram容量
            extraData.put("ram_size", DeviceInfo.getInstance(mActivity).getRamSize());
            // Top-level request body: the game and channel identifiers, the user id and token, and
            // the device block nested under extra_data.
            JSONObject params = new JSONObject();
            //gameId
            params.put("game_id", SdkInfo.getInstance().getGameId());
            //渠道id
            params.put("channel_id", getChannelId());
            //接口id
            params.put("game_channel_id", getGameChannelId());
            //用户id
            params.put("user_id", loginInfo.getString("uid"));
            //登录Token
            params.put("access_token", loginInfo.getString("token"));
            //额外参数
            params.put("extra_data", extraData);
            Log.d("deviceAccept extra_data = " + extraData);
            // Kept in the static field so every later resend posts exactly this body.
            stringEntity = new StringEntity(String.valueOf(params), "utf-8");
            AsyncHttpClientInstance.post(mActivity, UrlInfo.getDeviceAcceptUrl(), stringEntity, "application/json", jsonHttpResponseHandler);
        } catch (JSONException e) {
            // stringEntity may still hold the previous login's body here, because it is replaced
            // only after the whole body has been built.
            Log.e("ChannelAPI onLoginRsp >>> JSONException " + stringEntity);
        }
        return mSingleSDKApi.onLoginRsp(response);
    }

    /**
     * Requires isInit. On code 22 from the wrapped SDK, the user is marked logged out and, when
     * role data exists, a logout event is sent; every code is then forwarded to the game as
     * channel action 2.
     */
    @Override
    public void logout(final Activity activity, final IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI logout");
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke logout, sdk not init");
        }
        Log.d("sdk has init , logout -- ");
        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.logout(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                Log.d("ChannelAPI logout retCode = " + retCode);

                if (retCode == 22) {
                    if (getUserInfo() != null) {
                        getUserInfo().setIsLogined(false);
                        if (roleData != null) {
                            JHADUser user = new JHADUser();
                            user.setUserId(getUserInfo() != null ? getUserInfo().uid : "");
                            JHADRole role = new JHADRole();
                            role.setRoleLevel("" + roleData.getRoleLevel());
                            role.setRoleName(roleData.getRoleName());
                            role.setServerId(roleData.getServerId());
                            role.setServerName(roleData.getServerName());
                            role.setRoleId(roleData.getRoleId());
                            JHAnalysisCenter.onLogoutSuccess(activity, user, role);
                        }
                    }
                }
                channelActionCallback(activity, 2, retCode, dispatcherCb, data);
            }
        });
    }

    /**
     * Creates a server-side order before payment. The server's order number and notify URL replace
     * those in payParam, and only then is the wrapped SDK's buy called on the UI thread. Order
     * failures reach the game as code 11 under channel action 3.
     */
    @Override
    public void buy(final Activity activity, final PayParam payParam, final IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI buy new");
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke buy, sdk not init");
        }
        Log.d("current thread is ++ " + Thread.currentThread());
        // Indeterminate and not cancelable; each branch of the order response handler dismisses it
        // before reporting.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "生成订单中……", true, false);
        if (activity == null || mSingleSDKApi == null) {
            Log.d("activity or mSingleSDKApi is null");
        }

        // The wrapper's own uid, channel id and game-channel id are sent alongside the game's
        // payment fields.
        RequestParams orderParams = PayUtil.getInstance().getOrderParams(activity,
                payParam.getOrderId(), payParam.getRoleId(), payParam.getRoleName(),
                payParam.getServerId(), payParam.getProductName(), payParam.getProductID(),
                payParam.getPayInfo(), payParam.getProductCount(), payParam.getRealPayMoney(),
                payParam.getNotifyUrl(), getUid(), getChannelId(), getGameChannelId());

        AsyncHttpClientInstance.post(UrlInfo.getOrderApiUrl(), orderParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
                Log.w("ChannelAPI buy fail, network error statusCode: " + statusCode);
                Log.w("ChannelAPI buy fail, response: " + responseBody);
                progressDialog.dismiss();
                JSONObject errorJson = new JSONObject();
                try {
                    errorJson.put("msg", "");
                    errorJson.put("content", "connect server fail");
                } catch (JSONException e1) {
                    Log.e(e1.getMessage());
                    e1.printStackTrace();
                }
                channelActionCallback(activity, 3, 11, dispatcherCb, errorJson);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                // Passes the JSON-bodied failure into the string overload above, so both kinds
                // report code 11 with "connect server fail".
                onFailure(statusCode, headers, String.valueOf(errorResponse), e);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("ChannelAPI buy request statusCode: " + statusCode);
                Log.d("ChannelAPI buy server response: " + response);
                progressDialog.dismiss();
                JSONObject errorJson = null;
                // A missing ret becomes 0, which takes the error branch with the message "server
                // return code error, ret=0".
                int ret = response.optInt("ret", 0);
                try {
                    if (ret == 1) {
                        // content arrives as a JSON string rather than an object, so it is parsed
                        // a second time.
                        JSONObject content = new JSONObject(response.getString("content"));
                        // A missing order_sn falls back to the current unix time as a string,
                        // while a missing notify_url stays null and fails the check below.
                        String orderSn = content.optString("order_sn", String.valueOf(TimeUtil.unixTime()));
                        String jhNotifyUrl = content.optString("notify_url", null);
                        Log.d("content: " + content);
                        Log.d("order_sn: " + orderSn);
                        Log.d("notifyUrl: " + jhNotifyUrl);
                        // For example, {"order_sn":"A1","notify_url":"null"} is rejected because
                        // the upper-cased URL equals NULL, while
                        // {"order_sn":"A1","notify_url":"cb"} passes.
                        if (orderSn == null || jhNotifyUrl == null || orderSn.isEmpty() || jhNotifyUrl.isEmpty() ||
                                jhNotifyUrl.toUpperCase().equals("NULL") || orderSn.toUpperCase().equals("NULL")) {
                            Log.w("callbackUrl or notifyUrl is null");
                            errorJson = new JSONObject();
                            errorJson.put("msg", "callbackUrl or notifyUrl is null");
                            errorJson.put("content", "获取订单失败");
                            channelActionCallback(activity, 3, 11, dispatcherCb, errorJson);
                        } else {
                            payParam.setOrderId(orderSn);
                            payParam.setNotifyUrl(jhNotifyUrl);
                            // With a null activity the order is still created, but the wrapped buy
                            // is not called and the game receives no callback.
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("payParam: " + payParam);
                                        mSingleSDKApi.buy(activity, payParam, new IDispatcherCb() {
                                            @Override
                                            public void onFinished(int retCode, JSONObject data) {
                                                // The wrapped SDK's data is dropped; the game
                                                // receives only the result code.
                                                channelActionCallback(activity, 3, retCode, dispatcherCb, null);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    } else {
                        errorJson = new JSONObject();
                        errorJson.put("msg", "server return code error, ret=" + ret);
                        errorJson.put("content", "");
                        channelActionCallback(activity, 3, 11, dispatcherCb, errorJson);
                    }
                } catch (JSONException e) {
                    // Reached when content is missing or not valid JSON, or when a put fails;
                    // errorJson is whatever was built so far, which is null if nothing was.
                    channelActionCallback(activity, 3, 11, dispatcherCb, errorJson);
                }
            }
        });

    }

    /**
     * Action type 4 returns before any other step, including the init check. For every other type
     * the parameters become roleData even when the init check then throws.
     */
    @Override
    public void uploadUserData(Activity activity, UserUploadParam params) {
        if (params.getActionType() == 4) {
            Log.d("ChannelAPI ignore BUY_ITEM");
            return;
        }
        Log.d("ChannelAPI uploadUserData new");
        roleData = params;
        Log.e("ChannelAPI uploadUserData UserUploadParam: " + params);
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke uploadUserData, sdk not init");
        }
        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.uploadUserData(activity, params);
    }

    /**
     * Without a wrapped SDK nothing happens and dispatcherCb is never called; otherwise the exit
     * result is forwarded as channel action 4.
     */
    @Override
    public void exit(final Activity activity, final IDispatcherCb dispatcherCb) {
        if (mSingleSDKApi != null) {
            Log.d("ChannelAPI exit");
            mSingleSDKApi.exit(activity, new IDispatcherCb() {
                @Override
                public void onFinished(int retCode, JSONObject data) {
                    channelActionCallback(activity, 4, retCode, dispatcherCb, data);
                }
            });
        }
    }

    /**
     * No init check here; the wrapped SDK's result is forwarded as channel action 5.
     */
    @Override
    public void getPlayerInfo(final Activity activity, final IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI getPlayerInfo");

        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.getPlayerInfo(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                channelActionCallback(activity, 5, retCode, dispatcherCb, data);
            }
        });
    }

    /**
     * Calls the wrapped SDK twice, once for the log line and once for the return value.
     */
    @Override
    public String hasUserCenter() {
        Log.d("ChannelAPI hasUserCenter = " + mSingleSDKApi.hasUserCenter());
        return mSingleSDKApi.hasUserCenter();
    }

    /**
     * No init check here; the result is forwarded as channel action 6.
     */
    @Override
    public void openUserCenter(final Activity activity, final IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI openUserCenter");

        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.openUserCenter(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                channelActionCallback(activity, 6, retCode, dispatcherCb, data);
            }
        });
    }

    @Override
    public void callImmersiveIconApi() {
        Log.d("ChannelAPI callImmersiveIconApi");

        Log.d("current thread is ++ " + Thread.currentThread());
        mSingleSDKApi.callImmersiveIconApi();
    }

    /**
     * Creating SafetyHandler here too means it already exists, bound to this thread and this
     * activity, even before realInit runs.
     */
    @Override
    public void onCreate(final Activity activity) {
        Log.d("onCreate +++" + Thread.currentThread());
        mSingleSDKApi.onCreate(activity);
        SafetyHandler.getInstance(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.d("onStart +++");
        mSingleSDKApi.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("onRestart +++");
        mSingleSDKApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("onResume new +++");
        mSingleSDKApi.onResume(activity);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("onResume old  +++");
        mSingleSDKApi.onResume(activity, dispatcherCb);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("onPause +++");
        mSingleSDKApi.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("onStop +++");
        mSingleSDKApi.onStop(activity);
    }

    /**
     * Sends an exit analytics event built from the last role data and then delegates. Finally it
     * removes every pending message from the shared handler, dropping queued game callbacks and
     * any scheduled device-accept resend.
     */
    @Override
    public void onDestroy(Activity activity) {
        Log.d("onDestroy +++");
        if (roleData != null) {
            JHADUser user = new JHADUser();
            user.setUserId(getUserInfo() != null ? getUserInfo().uid : "");
            JHADRole role = new JHADRole();
            role.setRoleLevel("" + roleData.getRoleLevel());
            role.setRoleName(roleData.getRoleName());
            role.setServerId(roleData.getServerId());
            role.setServerName(roleData.getServerName());
            role.setRoleId(roleData.getRoleId());
            JHAnalysisCenter.onExit(activity, user, role);
        }
        mSingleSDKApi.onDestroy(activity);
        SafetyHandler.getInstance(activity).removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d("onNewIntent +++");
        mSingleSDKApi.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult +++");
        mSingleSDKApi.onActivityResult(activity, requestCode, resultCode, data);
    }


    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d("onWindowFocusChanged new +++");
        mSingleSDKApi.onWindowFocusChanged(activity, hasFocus);

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb dispatcherCb) {
        Log.d("onWindowFocusChanged old +++");
        mSingleSDKApi.onWindowFocusChanged(activity, hasFocus, dispatcherCb);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d("onConfigurationChanged +++");
        mSingleSDKApi.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d("onSaveInstanceState +++");
        mSingleSDKApi.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("onRequestPermissionsResult +++");
        mSingleSDKApi.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    @Override
    public void initCfg() {
        mSingleSDKApi.initCfg();
    }

    @Override
    public void setChannelId(String channelId) {
        mSingleSDKApi.setChannelId(channelId);
    }

    @Override
    public void setGameChannelId(String gameChannelId) {
        mSingleSDKApi.setGameChannelId(gameChannelId);
    }

    /**
     * Read when signing requests, building orders and starting analytics, so those always use
     * whatever value the wrapped SDK currently holds.
     */
    @Override
    public String getChannelId() {
        return mSingleSDKApi.getChannelId();
    }

    @Override
    public String getGameChannelId() {
        return mSingleSDKApi.getGameChannelId();
    }

    /**
     * May return null; the callers in this class check for null before reading uid or setting the
     * logged-in flag.
     */
    @Override
    public UserInfo getUserInfo() {
        return mSingleSDKApi.getUserInfo();
    }

    @Override
    public String getUid() {
        return mSingleSDKApi.getUid();
    }

    /**
     * Unlike the other getters, this one throws before init.
     */
    @Override
    public boolean isLogined() {
        Log.d("ChannelAPI isLogined");
        if (!isInit) {
            throw new JunhaiRuntimeException("invoke isLogined, sdk not init");
        }
        return mSingleSDKApi.isLogined();
    }

    @Override
    public void setScreenCapturer(IScreenCaptureCallback callback) {
        mSingleSDKApi.setScreenCapturer(callback);
    }

    @Override
    public void setScreenImageBack(Bitmap bitmap) {
        mSingleSDKApi.setScreenImageBack(bitmap);
    }

    /**
     * Singleton Handler that delivers game callbacks and device-accept resends on the thread whose
     * looper was current when it was created. It holds only a weak reference to the first
     * activity, so it does not keep that activity in memory.
     */
    private static class SafetyHandler extends Handler {
        /**
         * Message type for a game callback built by channelActionCallback.
         */
        static final int CHANNEL_ACTION_CALLBACK = 0;
        /**
         * Message type for a delayed device-accept resend built by resendLoginResponse.
         */
        static final int LOGIN_RESPONSE_CALLBACK = 1;
        /**
         * Bundle key under which the game's IDispatcherCb travels with the message.
         */
        static final String CALLBACK_PERSON = "callback_person";
        private WeakReference<Activity> mWeakReference;
        private static SafetyHandler instance = null;

        private SafetyHandler() {
        }

        /**
         * The activity argument matters only on the first call; afterwards it is ignored, and the
         * first activity's weak reference stays.
         */
        public static synchronized SafetyHandler getInstance(Activity activity) {
            if (instance == null) {
                synchronized (SafetyHandler.class) {
                    instance = new SafetyHandler(activity);
                }
            }
            return instance;
        }

        private SafetyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value is ignored.
            switch (msg.what) {
                case CHANNEL_ACTION_CALLBACK:
                    callbackToMainThread(msg);
                    break;
                case LOGIN_RESPONSE_CALLBACK:
                    JsonHttpResponseHandler httpResponseHandler = (JsonHttpResponseHandler) msg.obj;
                    // mWeakReference.get() returns null once the first activity has been
                    // garbage-collected, and that null is then passed as the request context.
                    AsyncHttpClientInstance.post(mWeakReference.get(), UrlInfo.getDeviceAcceptUrl(), stringEntity, "application/json", httpResponseHandler);
                    break;
            }
        }

        private void callbackToMainThread(Message msg) {
            // Storing the callback with putSerializable compiles only because IDispatcherCb is
            // Serializable; a missing entry is just logged.
            IDispatcherCb cb = (IDispatcherCb) msg.getData().getSerializable(CALLBACK_PERSON);
            if (cb == null) {
                Log.e("callbackToMainThread == IDispatcherCb is null , review please");
            } else {
                JSONObject data = (JSONObject) msg.obj;
                Log.d("action ==  " + msg.arg2 + ", callback data == " + data);
                // Only the result code in arg2 and the data reach the game; the channel action in
                // arg1 appears only in the sender's log line.
                cb.onFinished(msg.arg2, data);
            }
        }
    }

    /**
     * Channel action values used in this class are 0 init, 1 login, 2 logout, 3 buy, 4 exit, 5
     * getPlayerInfo and 6 openUserCenter. Posting the message instead of calling cb directly moves
     * the callback off network and worker threads onto the handler's thread.
     */
    private void channelActionCallback(Activity activity, int channelAction, int actionResult, IDispatcherCb cb, JSONObject data) {
        Log.d("channelActionCallback channelAction >>> " + channelAction + " , actionResult >>> " + actionResult + " , data >>> " + data);
        Message message = Message.obtain();
        message.what = SafetyHandler.CHANNEL_ACTION_CALLBACK;
        message.arg1 = channelAction;
        message.arg2 = actionResult;
        message.obj = data;
        Bundle bundle = new Bundle();
        bundle.putSerializable(SafetyHandler.CALLBACK_PERSON, cb);
        message.setData(bundle);
        SafetyHandler.getInstance(activity).sendMessage(message);
    }

    /**
     * Waits 5 * 1000 = 5000 ms. The message carries the shared jsonHttpResponseHandler, so the
     * retried reply passes through the same ret check and can schedule the next retry.
     */
    private void resendLoginResponse() {
        Message message = Message.obtain();
        message.what = SafetyHandler.LOGIN_RESPONSE_CALLBACK;
        message.obj = jsonHttpResponseHandler;
        SafetyHandler.getInstance(mActivity).sendMessageDelayed(message, 5 * 1000);
    }

    /**
     * Packs the positional arguments into a PayParam and runs the same order flow as the newer
     * buy.
     */
    @Deprecated
    @Override
    public void buy(final Activity activity, String orderId, String roleUid, String roleName, String serverId,
                    String productName, String productID, String payInfo, int productCount, int realPayMoney,
                    String notifyUrl, IDispatcherCb dispatcherCb) {
        Log.d("ChannelAPI buy old");
        PayParam payParam = new PayParam();
        payParam.setOrderId(orderId);
        payParam.setRoleId(roleUid);
        payParam.setRoleName(roleName);
        payParam.setServerId(serverId);
        payParam.setProductName(productName);
        payParam.setProductID(productID);
        payParam.setProductCount(productCount);
        payParam.setRealPayMoney(realPayMoney);
        payParam.setNotifyUrl(notifyUrl);
        payParam.setPayInfo(payInfo);
        buy(activity, payParam, dispatcherCb);
    }

    @Deprecated
    @Override
    public void uploadUserData(Activity activity, JSONObject params) {
        Log.d("ChannelAPI uploadUserData old");
        UserUploadParam userParam = new UserUploadParam();
        userParam.setActionType(params.optInt("action"));
        userParam.setServerId(params.optString("serverID"));
        userParam.setServerName(params.optString("serverName"));
        userParam.setRoleId(params.optString("roleID"));
        userParam.setRoleName(params.optString("roleName"));
        userParam.setRoleLevel(params.optInt("roleLevel"));
        userParam.setPartyName(params.optString("partyName"));
        userParam.setVipLevel(params.optInt("vipLevel"));
        userParam.setBalance(params.optInt("balance"));
        userParam.setCareer_level(params.optInt("career_level", 0));
        userParam.setRoleCreateTime(params.optLong("role_create_time"));
        userParam.setRoleUpdateTime(params.optLong("role_update_time"));

        uploadUserData(activity, userParam);
    }

    /**
     * Only logs; cb is never called.
     */
    @Deprecated
    @Override
    public void charge(Activity activity, String orderId, String roleUid, String roleName, String serverId,
                       String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        /*
         没有具体实现。。。
         */
        Log.d("ChannelAPI charge");
    }

    /**
     * Leaves mSingleSDKApi null; it has to be set before any delegating method runs.
     */
    public ChannelAPI() {
    }
}
