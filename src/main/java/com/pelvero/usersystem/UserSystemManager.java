/*
 * Static entry points that native code calls into the user system. init loads the implementation
 * class by name through reflection and builds a Handler on the activity's main looper. login,
 * logout, openUserCenter, purchase and extraAPI are queued on that looper as messages, while
 * hasUserCenter, update and getChannelId call the implementation directly on the caller's thread.
 * Until an implementation has loaded, every call is a no-op or returns false or "".
 */
package com.pelvero.usersystem;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pelvero.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户系统管理器。<br>
 */
public class UserSystemManager implements UserSystemConfig {

    /**
     * 默认用户系统实现类名。<br>
     */
    public static final String US_IMPL_CLASS_NAME_DEFAULT =
                        "com.pelvero.usersystem.UserSystemImpl";
    
    /**
     * Set only when the reflective load in init succeeds; every public method checks it for null
     * first.
     */
    private static UserSystemBase _userSystem;
    private static Handler _mainThreadHandler;
    
    private UserSystemManager() {}

    public static void init(Activity activity, String usImplClassName) {
        // The Handler is created before the implementation loads. Queued messages run on the main
        // thread in the order they were sent.
        _mainThreadHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case NATIVE_CALL_LOGIN:
                    _userSystem.login();
                    break;
                    
                case NATIVE_CALL_LOGOUT:
                    _userSystem.logout();
                    break;
                    
                case NATIVE_CALL_OPEN_USER_CENTER:
                    _userSystem.openUserCenter();
                    break;
                    
                case NATIVE_CALL_PURCHASE:
                    JSONObject json = null;
                    try {
                        // msg.obj holds the raw JSON string. If it does not parse, PayListener
                        // receives code 11 with null so the failure still reaches the payment
                        // callback.
                        json = new JSONObject((String)msg.obj);
                        _userSystem.purchase(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PayListener.getInstance().onFinished(11, null);
                    }
                    break;
                    
                case NATIVE_CALL_EXTRA_API:
                    // The flag travels in arg1 and the message string in obj.
                    _userSystem.extraAPI(msg.arg1, (String)msg.obj);
                    break;
                }
            }
        };
        
        // A null or empty name falls back to the default implementation class.
        if (usImplClassName == null || usImplClassName.equals("")) {
            usImplClassName = US_IMPL_CLASS_NAME_DEFAULT;
        }
        LogUtil.LOGD("用户系统实现类：%s", usImplClassName);
        
        try {
            // The class must be a UserSystemBase subclass with an accessible no-argument
            // constructor. Any failure is only printed, and _userSystem keeps its previous value.
            Class<?> implClass = Class.forName(usImplClassName);
            _userSystem = (UserSystemBase)implClass.newInstance();
            _userSystem.init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static UserSystemBase getUserSystem() {
        return _userSystem;
    }

    public static void login() {
        if (_userSystem != null) {
            _mainThreadHandler.sendEmptyMessage(NATIVE_CALL_LOGIN);
        }
    }

    public static void logout() {
        if (_userSystem != null) {
            _mainThreadHandler.sendEmptyMessage(NATIVE_CALL_LOGOUT);
        }
    }

    public static boolean hasUserCenter() {
        if (_userSystem != null) {
            // This is called directly rather than queued, so the answer comes back synchronously
            // on the caller's thread.
            return _userSystem.hasUserCenter();
        }

        return false;
    }

    public static void openUserCenter() {
        if (_userSystem != null) {
            _mainThreadHandler.sendEmptyMessage(NATIVE_CALL_OPEN_USER_CENTER);
        }
    }
    
    public static void update(String updateLink){
		if(_userSystem != null){
			// This also runs on the caller's thread, not through the Handler.
			_userSystem.update(updateLink);
		}
	}

    public static void purchase(String data) {
        if (_userSystem != null) {
            // The purchase JSON is carried as a string in obj and parsed only when the message is
            // handled.
            Message message = new Message();
            message.what = NATIVE_CALL_PURCHASE;
            message.obj = data;
            _mainThreadHandler.sendMessage(message);
        }
    }

    public static void extraAPI(int flag, String msg) {
        if (_userSystem != null) {
            Message message = new Message();
            message.what = NATIVE_CALL_EXTRA_API;
            message.arg1 = flag;
            message.obj = msg;
            _mainThreadHandler.sendMessage(message);
        }
    }
    
    public static String getChannelId() {
        if (_userSystem != null) {
            return _userSystem.getChannelId();
        }
        
        // Returns an empty string when no implementation has loaded.
        return "";
    }
}
