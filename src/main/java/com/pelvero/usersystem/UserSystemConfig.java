/*
 * Shared constants that the listener and callback classes implement so they can use them without
 * qualification. They include log tags, JSON key names for payment, server, role and login data,
 * numeric native-call codes, status and payment-result codes, and the USAction enum. The ordinal
 * of each USAction is the integer that UserSystemCallback buffers and maps back to a native
 * callback.
 */
package com.pelvero.usersystem;

/**
 * 用户系统配置接口。<br>
 */
public interface UserSystemConfig {
    
    /**
     * These are log tag strings kept together with the data keys.
     */
    public static final String LOGD_TAG = "Acme US Debug";
    public static final String LOGE_TAG = "Acme US Error";

    /**
     * Key names for the fields of a purchase request.
     */
    public static final String KEY_PRODUCT_ID = "productid";
    public static final String KEY_PRODUCT_NAME = "productname";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_ORDER_ID = "orderid";
    public static final String KEY_SERVER_NAME = "servername";
    public static final String KEY_SERVER_ID = "serverid";
    public static final String KEY_CP_ID = "cpid";
    public static final String KEY_NOTIFY_URL = "notifyurl";
    public static final String KEY_APP_PARAMS = "appparams";
    public static final String KEY_APP_ID = "appid";
    public static final String KEY_APP_KEY = "appkey";
    public static final String KEY_SECRET_KEY = "seckey";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TOKEN_KEY = "tokenkey";
    public static final String KEY_GOLD = "gold";
    public static final String KEY_ITEM_INFO = "iteminfo";
    /**
     * PayListener writes its mapped code under this key: 1 for success, -1 for failure, -2 for
     * cancel and 0 for anything else.
     */
    public static final String KEY_PURCHASE_RESULT = "result";
    public static final String KEY_CUSTOM_INFO = "custominfo";
    public static final String KEY_CUSTOM_JSON = "customjson";

    /**
     * Keys for a debug flag and an update address.
     */
    public static final String KEY_DEBUG_MODE = "debug";
    public static final String KEY_UPDATE_ADDRESS = "updateaddress";
    
    /**
     * Keys that describe the player's server, zone and role.
     */
    public static final String KEY_UNITSERVER_ID = "unitserverid";
    public static final String KEY_ZONE_ID = "zoneid";
    public static final String KEY_ZONE_NAME = "zonename";
    public static final String KEY_ROLE_ID = "roleid";
    public static final String KEY_ROLE_INFO = "roleinfo";
    
    //用户系统登录回调的key
    public static final String KEY_LOGIN_US_TYPE = "us_type";   //用户系统类型
    public static final String KEY_LOGIN_AUTH_CODE = "acode";   //用户ID/授权码
    public static final String KEY_LOGIN_USER_NAME = "name";  // 用户名
    public static final String KEY_LOGIN_TOKEN_KEY = "tokenKey";  //登录成功后的标记
    public static final String KEY_ROLE_NAME = "rolename";
    public static final String KEY_ROLE_LEVEL = "rolelevel";
    /**
     * Native calls are numbered from 1 in the order login, logout, open user center, purchase,
     * extra API.
     */
    public static final int NATIVE_CALL_LOGIN = 1;
    public static final int NATIVE_CALL_LOGOUT = 2;
    public static final int NATIVE_CALL_OPEN_USER_CENTER = 3;
    public static final int NATIVE_CALL_PURCHASE = 4;
    public static final int NATIVE_CALL_EXTRA_API = 5;

    /**
     * Its ordinals run from 0 for success to 3 for not initialised.
     */
    public enum USStatusCode{
        kStatusSuccess,
        kStatusFail,
        kStatusCancel,
        kStatusNotInit
    }
    
    /**
     * The fields are static but not final, so each of the three values can be reassigned at run
     * time.
     */
    public static class USPayResult {
        public static int SUCCESS = 0;
        public static int FAILED = -1;
        public static int CANCELED = -2;
    }

    /**
     * 个代SDK行为类型。<br>
     */
    public enum USAction {
        /**
         * The ordinals run from kActionLogin at 0 to kActionInit at 8, with kActionPurchase at 6.
         * For example, runCallback gets 6 and values()[6] gives kActionPurchase. Inserting a
         * constant shifts every later ordinal but keeps both ends consistent within one build.
         */
        kActionLogin,
        kActionLogout,
        kActionHasUserCenter,
        kActionOpenUserCenter,
        kActionUpdate,
        kActionGetPayType,
        kActionPurchase,
        kActionExtraApi,
        kActionInit
    }
}
