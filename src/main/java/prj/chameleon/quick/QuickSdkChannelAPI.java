/*
 * Adapts the QuickSDK channel library to the SingleSDK dispatch interface. init registers six
 * notifier objects with QuickSDK before starting the SDK. Most requests (login, logout, buy, exit)
 * store the caller's IDispatcherCb in a field, and the matching notifier reads that field when the
 * SDK reports back. Role data from uploadUserData is cached in userInfo, balance and partyName and
 * reused to fill role info on each purchase. A switch-account success reports the logout, replaces
 * userInfo, answers the stored login callback and sets isSwitch, so the next login call is
 * absorbed instead of opening another login screen.
 */
package prj.chameleon.quick;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class QuickSdkChannelAPI extends SingleSDK {
    /**
     * Set only by init and used by uploadUserData when reporting role info, so init has to run
     * before any upload.
     */
    private Activity activity;

    /**
     * 初始化回调
     */
    private IDispatcherCb initCb;
    /**
     * 登录回调
     */
    private IDispatcherCb loginCb;
    /**
     * 切换号码登录回调
     */
    private IDispatcherCb logoutCb;
    /**
     * 支付回调
     */
    private IDispatcherCb payCb;
    /**
     * 退出回调
     */
    private IDispatcherCb exitCb;

    /**
     * Both start empty and are overwritten by each upload whose action type is not 4; buy sends
     * whatever the last such upload left here.
     */
    private String balance = "";
    private String partyName = "";
    /**
     * Raised by a successful account switch and cleared by the next login call, which then does
     * nothing else.
     */
    private boolean isSwitch = false;

    @Override
    public void initCfg() {
        super.initCfg();
        // optString yields an empty string for a missing key, so an absent RATE or PRODUCT_NAME
        // leaves an empty value rather than failing.
        JSONObject json = getConfigJson();
        config.rate = json.optString("RATE");
        config.productName = json.optString("PRODUCT_NAME");
    }

    @Override
    public void init(Activity context, boolean isDebug, IDispatcherCb callback) {
        Log.d("quick sdk init");
        this.initCb = callback;
        this.activity = context;

        /**
         * 设置横竖屏
         */
        QuickSDK.getInstance().setIsLandScape(config.landscape);

		/*
		 * 注册初始化回调
		 */
		QuickSDK.getInstance().setInitNotifier(myInitNotifier);

		/*
		 * 注册登录回调
		 */
		QuickSDK.getInstance().setLoginNotifier(myLoginNotifier);

		/*
		 * 注册登出回调
		 */
		QuickSDK.getInstance().setLogoutNotifier(myLogoutNotifier);

		/*
		 * 注册切换账户登录回调
		 */
		QuickSDK.getInstance().setSwitchAccountNotifier(mSwitchAccountNotifier);

		/*
		 * 注册支付回调
		 */
        QuickSDK.getInstance().setPayNotifier(myPayNotifier);

		/*
		 * 注册退出游戏回调
		 */
        QuickSDK.getInstance().setExitNotifier(myExitNotifier);

        /**
         * 初始化
         */
        Log.d("Product_Code = " + config.appID);
        // Every notifier is registered above before this call, so the init outcome already has
        // myInitNotifier to land on and initCb is set.
        Sdk.getInstance().init(activity, config.appID, config.appKey);

    }

    @Override
    public void login(Activity context, IDispatcherCb callback,
                      IAccountActionListener listener) {
        // After a switch, myLoginNotifier's sibling has already sent the new account to loginCb,
        // so this call only resets the flag; its callback and listener are ignored. Example:
        // switch succeeds, isSwitch becomes true, the game calls login, the flag drops to false
        // and nothing is shown; the following login opens the SDK again.
        if (isSwitch) {
            isSwitch = false;
        } else {
            this.loginCb = callback;
            Log.d("quick login");
            // The base class gets the call before the SDK login screen opens; loginCb is also
            // reused later by the switch-account notifier.
            super.login(context, callback, listener);
            User.getInstance().login(context);
        }
    }

    @Override
    public void logout(Activity context, IDispatcherCb callback) {
        /**
         * 切换账号
         */
        Log.d("quick sdk logout");
        // logoutCb is never cleared, so once any logout has been requested, later logout and
        // switch results go to this callback and not to accountActionListener.
        this.logoutCb = callback;
        User.getInstance().logout(context);
    }

    @Override
    public void buy(Activity context, PayParam payParam, IDispatcherCb callback) {
        /**
         * 充值支付接口
         */
        Log.d("quick sdk buy");
        this.payCb = callback;

        GameRoleInfo myGameRoleInfo = new GameRoleInfo();// 游戏角色信息
        // These role fields come from the userInfo filled by uploadUserData; a login or switch
        // replaces userInfo with a fresh object, so they stay unset until the next upload.
        myGameRoleInfo.setServerID(userInfo.serverID);// 所在服务器ID **
        myGameRoleInfo.setServerName(userInfo.serverName);// 所在服务器name **
        myGameRoleInfo.setGameRoleName(userInfo.roleName);// 角色名称 **
        myGameRoleInfo.setGameRoleID(userInfo.roleId);// 游戏角色ID **
        myGameRoleInfo.setGameUserLevel(userInfo.roleLevel);// 游戏角色等级 **
        myGameRoleInfo.setVipLevel(String.valueOf(userInfo.vipLevel));// VIP等级 **
        myGameRoleInfo.setGameBalance(balance);// 角色游戏帐号余额 **
        myGameRoleInfo.setPartyName(partyName);//角色所属公会信息

        OrderInfo mOrderInfo = new OrderInfo();
        mOrderInfo.setCpOrderID(payParam.getOrderId());// 订单号 **
        mOrderInfo.setGoodsName(payParam.getProductName());// 游戏商品名称 **
        mOrderInfo.setCount(payParam.getProductCount());// 商品数量 **
        // The paid amount arrives in hundredths of a yuan and the SDK takes yuan; for example 600
        // becomes 6.0 and 1 becomes 0.01.
        mOrderInfo.setAmount(payParam.getRealPayMoney() / 100f);// 本次交易的总金额，单位为元 **
        mOrderInfo.setGoodsID(payParam.getProductID());// 商品ID **
        mOrderInfo.setExtrasParams("额外参数");// 自定义透传参数

        Payment.getInstance().pay(context, mOrderInfo, myGameRoleInfo);
    }

    @Override
    public void exit(Activity context, IDispatcherCb callback) {
        /**
         * 退出游戏接口，游戏玩家退出时调用
         */
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // exitCb is only stored on this branch, where the SDK shows its own dialog and answers
            // through myExitNotifier.
            Log.d("quick sdk ShowExitDialog");
            this.exitCb = callback;
            Sdk.getInstance().exit(context);
        } else {
            // With no SDK dialog the caller is answered at once with code 26 and the SDK exit is
            // never called.
            callback.onFinished(26, null);
        }
    }

    @Override
    public void uploadUserData(Activity context, UserUploadParam jhUserParam) {
        /**
         * 提交角色信息接口
         */
        Log.d("quick sdk uploadUserData");
        super.uploadUserData(context, jhUserParam);
        // Action type 4 skips both the caching and the SDK report; only the base class sees it.
        if (jhUserParam.getActionType() != 4) {
            GameRoleInfo myGameRoleInfo = new GameRoleInfo();
            // Cached first so a later buy can rebuild the role info without another upload.
            userInfo.serverID = jhUserParam.getServerId();// 所在服务器ID **
            userInfo.serverName = jhUserParam.getServerName();// 所在服务器name **
            userInfo.roleName = jhUserParam.getRoleName();// 角色名称 **
            userInfo.roleId = jhUserParam.getRoleId();// 游戏角色ID **
            // Role level is stored as text because GameRoleInfo takes strings; vipLevel keeps its
            // numeric type and is converted in buy.
            userInfo.roleLevel = String.valueOf(jhUserParam.getRoleLevel());// 游戏角色等级 **
            userInfo.vipLevel = jhUserParam.getVipLevel();// VIP等级 **
            balance = String.valueOf(jhUserParam.getBalance());// 角色游戏帐号余额 **
            partyName = jhUserParam.getPartyName();// 公会名称

            myGameRoleInfo.setServerID(jhUserParam.getServerId());// 所在服务器ID **
            myGameRoleInfo.setServerName(jhUserParam.getServerName());// 所在服务器name **
            myGameRoleInfo.setGameRoleName(jhUserParam.getRoleName());// 角色名称 **
            myGameRoleInfo.setGameRoleID(jhUserParam.getRoleId());// 游戏角色ID **
            myGameRoleInfo.setGameBalance(String.valueOf(jhUserParam.getBalance()));// 角色游戏帐号余额 **
            myGameRoleInfo.setVipLevel(String.valueOf(jhUserParam.getVipLevel()));// VIP等级 **
            myGameRoleInfo.setGameUserLevel(String.valueOf(jhUserParam.getRoleLevel()));// 游戏角色等级 **
            myGameRoleInfo.setPartyName(jhUserParam.getPartyName());// 公会名称
            myGameRoleInfo.setRoleCreateTime(String.valueOf(jhUserParam.getRoleCreateTime()));// 角色创建时间
            myGameRoleInfo.setPartyId("0");// 公会id
            myGameRoleInfo.setGameRoleGender("0");// 性别
            myGameRoleInfo.setGameRolePower("0");// 战力
            myGameRoleInfo.setPartyRoleId("0");// 公会角色id
            myGameRoleInfo.setPartyRoleName("0");// 公会角色
            myGameRoleInfo.setProfessionId("0");// 职业id
            myGameRoleInfo.setProfession("0");// 职业名称
            myGameRoleInfo.setFriendlist("无");// 游戏好友关系列表

            // Types 1 and 3 report with false and type 2 with true. Any other type except 4 still
            // updates the cache above but sends nothing; for example type 5 changes what buy sends
            // but makes no SDK call.
            switch (jhUserParam.getActionType()) {
                case 1:
                case 3:
                    // 其他动作.当游戏数据产生变化时
                    User.getInstance().setGameRoleInfo(activity, myGameRoleInfo, false);

                    break;
                case 2:

                    // 创建角色的时候上报
                    User.getInstance().setGameRoleInfo(activity, myGameRoleInfo, true);

                    break;
                default:
                    break;
            }
        }
    }

    //------------------------------------------回调函数-------------------------------------------//

    /**
     * 初始化回调
     */
    private InitNotifier myInitNotifier = new InitNotifier() {
        @Override
        public void onSuccess() {
            Log.d("quick sdk init success");
            // Init success maps to code 0 and failure to code 4, with no payload either way.
            initCb.onFinished(0,
                    null);
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick sdk init fail");
            initCb.onFinished(4, null);
        }
    };

    /**
     * 登录回调
     */
    private LoginNotifier myLoginNotifier = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.d("quick login success");
            // A fresh entity replaces the old one, dropping any server and role data that
            // uploadUserData cached.
            QuickSdkChannelAPI.this.userInfo = new prj.chameleon.entity.UserInfo();
            QuickSdkChannelAPI.this.userInfo.uid = userInfo.getUID();
            QuickSdkChannelAPI.this.userInfo.name = userInfo.getUserName();
            // The token is turned into bytes with the platform charset and Base64-encoded URL-safe
            // without line breaks; for example the bytes of "ab?" give "YWI_" instead of "YWI/".
            QuickSdkChannelAPI.this.userInfo.sessionID =
                    Base64.encodeToString(userInfo.getToken().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

            // mGameChannelId and the last two arguments are passed unchanged; the result goes to
            // loginCb with code 0.
            JSONObject object = JsonMaker.makeLoginResponse(QuickSdkChannelAPI.this.userInfo.uid, QuickSdkChannelAPI.this.userInfo.name, QuickSdkChannelAPI.this.userInfo.sessionID,
                    mGameChannelId, false, "");
            loginCb.onFinished(0, object);
            Log.d("userInfo  = " + QuickSdkChannelAPI.this.userInfo);
        }

        // A cancelled login is only logged, so loginCb gets no result for that attempt.
        @Override
        public void onCancel() {
            // 取消登录
            Log.d("quick login cancel");
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick fail, message = " + message + ", trace = " + trace);
            // Failure reports code 4 with no payload, matching the init failure code.
            loginCb.onFinished(4, null);
        }
    };

    /**
     * 注销回调
     */
    private LogoutNotifier myLogoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            Log.d("quick sdk logout success");
            // When logout() was never called, the success goes to the account listener instead of
            // a dispatcher callback.
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else {
                accountActionListener.onAccountLogout();
            }

        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick sdk logout fail, message = " + message + ",trace = "
                    + trace);
            // A failed logout with no logoutCb set is only logged.
            if (logoutCb != null) {
                logoutCb.onFinished(23, null);
            }
        }
    };

    /**
     * 切换登录回调
     */
    private SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier() {

        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.d("quick sdk SwitchAccountNotifier success");
            // The flag is raised before any callback fires, so a login the game issues while
            // handling the logout below is absorbed by login().
            isSwitch = true;
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else {
                // Same routing as a plain logout: the stored logout callback gets code 22,
                // otherwise the account listener hears of it.
                accountActionListener.onAccountLogout();
            }
            // Same conversion as a normal login, including the Base64 token, so the caller sees
            // both paths alike.
            QuickSdkChannelAPI.this.userInfo = new prj.chameleon.entity.UserInfo();
            QuickSdkChannelAPI.this.userInfo.uid = userInfo.getUID();
            QuickSdkChannelAPI.this.userInfo.name = userInfo.getUserName();
            QuickSdkChannelAPI.this.userInfo.sessionID =
                    Base64.encodeToString(userInfo.getToken().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

            JSONObject object = JsonMaker.makeLoginResponse(QuickSdkChannelAPI.this.userInfo.uid, QuickSdkChannelAPI.this.userInfo.name, QuickSdkChannelAPI.this.userInfo.sessionID,
                    mGameChannelId, false, "");
            // The switch answers the callback kept by the last full login, since no new login call
            // supplies one.
            loginCb.onFinished(0, object);
            Log.d("userInfo  = " + QuickSdkChannelAPI.this.userInfo);
        }

        @Override
        public void onCancel() {
            // 取消登录
            Log.d("quick sdk SwitchAccountNotifier onCancel");
            if (logoutCb != null) {
                // Cancelling a switch sends code 23, the same as a failed logout.
                logoutCb.onFinished(23, null);//切换账号取消当成失败回调处理
            }
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.d("quick sdk SwitchAccountNotifier fail, message = " + message + ",trace = " + trace);
            // Failure also sends 23 and, with no logoutCb, is only logged.
            if (logoutCb != null) {
                logoutCb.onFinished(23, null);
            }
        }
    };

    /**
     * 支付回调
     */
    private PayNotifier myPayNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            // Success reports 0; cancel reports 12 and failure 11. The order IDs and extras handed
            // back by the SDK are not forwarded.
            Log.d("quick sdk pay success");
            // 支付并创建订单成功
            payCb.onFinished(0, null);
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.d("quick sdk pay cancel");
            payCb.onFinished(12, null);
        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            Log.d("quick sdk pay fail,message = " + message + ",trace = " + trace);
            payCb.onFinished(11, null);
        }
    };

    /**
     * 退出游戏回调
     */
    private ExitNotifier myExitNotifier = new ExitNotifier() {
        // One object serves both exit outcomes; each put overwrites the same three keys, so the
        // payload always reflects the latest result.
        JSONObject cbJSon = new JSONObject();

        @Override
        public void onSuccess() {
            try {
                Log.d("quick sdk exit onSuccess");
                cbJSon.put("msg", "退出游戏");
                cbJSon.put("content", 32);
                cbJSon.put("extra", "");

                // Both outcomes use code 25 and differ only in payload: content 32 with the exit
                // text here, 33 with the continue text on failure.
                exitCb.onFinished(25, cbJSon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(String message, String trace) {
            try {
                Log.d("quick sdk exit onFail");
                cbJSon.put("msg", "继续游戏");
                cbJSon.put("content", 33);
                cbJSon.put("extra", "");

                // A failed exit still answers exitCb, telling the game to keep running rather than
                // leaving it waiting.
                exitCb.onFinished(25, cbJSon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Activity context) {
        // Each lifecycle hook calls the base class first and then passes the same event to the
        // SDK.
        super.onCreate(context);
        Log.d("quick sdk onCreate");
        Sdk.getInstance().onCreate(context);
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        Log.d("quick sdk onStart");
        Sdk.getInstance().onStart(context);
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        Log.d("quick sdk onRestart");
        Sdk.getInstance().onRestart(context);
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        Log.d("quick sdk onPause");
        Sdk.getInstance().onPause(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        Log.d("quick sdk onResume");
        Sdk.getInstance().onResume(context);
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        Log.d("quick sdk onStop");
        Sdk.getInstance().onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        Log.d("quick sdk onDestroy");
        Sdk.getInstance().onDestroy(context);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        super.onNewIntent(context, intent);
        Log.d("quick sdk onNewIntent");
        // The SDK variant of this hook takes only the intent, not the activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        Log.d("quick sdk onActivityResult");
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void getPlayerInfo(Activity activity,
                              final IDispatcherCb dispatcherCb) {
        Log.d("quick sdk getPlayerInfo");
        // 105: 实名认证与年龄查询扩展功能
        if (Extend.getInstance().isFunctionSupported(105)) {
            // Runs only when the channel supports function 105; the result arrives asynchronously
            // through the callback below.
            Extend.getInstance().callFunctionWithParamsCallBack(activity, 105,   //在activity调用接口
                    new BaseCallBack() {             // 回调处理
                        @Override
                        public void onFailed(Object... args) {
                            Log.d("quick realname onFailed");
                            // Failure of the real-name query reports code 42 with no data.
                            dispatcherCb.onFinished(42, null); // 42: 实名信息获取失败
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            Log.d("quick realname onSuccess");
                            // With no arguments the callback returns without calling dispatcherCb,
                            // so the caller gets no answer.
                            if (args != null && args.length > 0) {
                                JSONObject obj = (JSONObject) args[0];
                                Log.d("json", "==========" + obj.toString());
                                int age;
                                boolean realNameAuthen;
                                try {
                                    // The uid, resumeGame and other values are read only so that a
                                    // missing key throws and is reported as code 42.
                                    obj.getString("uid");
                                    age = obj.getInt("age");
                                    realNameAuthen = obj.getBoolean("realName");
                                    obj.getBoolean("resumeGame");
                                    obj.getString("other");

                                    JSONObject data = new JSONObject();
                                    // An age of -1 is reported as an 18-year-old adult with
                                    // authentication true, all as strings. Otherwise the real age
                                    // is sent as a number, with is_adult "false" below 18 and
                                    // "true" from 18 up, and the SDK's realName flag as a boolean;
                                    // for example age 16 gives 16, "false" and that flag.
                                    if (age == -1) {
                                        data.put("age", "18");
                                        data.put("is_adult", "true");
                                        data.put("real_name_authentication", "true");
                                    } else if (age < 18) {
                                        data.put("age", age);
                                        data.put("is_adult", "false");
                                        data.put("real_name_authentication", realNameAuthen);
                                    } else {
                                        data.put("age", age);
                                        data.put("is_adult", "true");
                                        data.put("real_name_authentication", realNameAuthen);
                                    }
                                    // Contact and identity fields are always sent as empty
                                    // strings, whatever the SDK returned.
                                    data.put("mobile", "");
                                    data.put("real_name", "");
                                    data.put("id_card", "");
                                    // Code 41 carries the built data object; any JSONException
                                    // above turns into code 42 without data.
                                    dispatcherCb.onFinished(41, data);
                                } catch (JSONException e) {
                                    Log.d("quick realname jsonObject Exception");
                                    dispatcherCb.onFinished(42, null);
                                }
                            }
                        }
                    });
        } else {
            Log.d("quick 渠道无实名制");
            // Channels without function 105 fall back to the base class behaviour.
            super.getPlayerInfo(activity, dispatcherCb);
        }
    }
}
