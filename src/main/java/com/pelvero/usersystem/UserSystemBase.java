package com.pelvero.usersystem;

import android.app.Activity;

import com.flamingo.download.UpdateManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

/**
 * 用户系统基类。<br>
 */
public abstract class UserSystemBase implements UserSystemConfig {

	/***
	 * Android游戏的activity。<br>
	 */
	protected Activity mActivity = null;
	
	/**
	 * Initialize.<br>
	 * <p>初始化用户系统。</p><br>
	 */
	public void init(Activity activity) {
	    mActivity = activity;
		initSDK();
	}

	public Activity getActivity() {
        return mActivity;
    }
	
	/**
	 * Initialize.<br>
	 * <p>初始化第三方SDK。</p><br>
	 */
	public abstract void initSDK();
	
	/**
	 * Login.<br>
	 * <p>登陆用户。</p><br>
	 */
	public abstract void login();

	/**
	 * Logout.<br>
	 * <p>注销用户。</p><br>
	 */
	public abstract void logout();

	/**
	 * Check if the third party has user center.<br>
	 * <p>判断第三方SDK是否有用户中心。</p><br>
	 */
	public abstract boolean hasUserCenter();

	/**
	 * Open user center.<br>
	 * <p>打开第三方SDK用户中心。</p><br>
	 */
	public abstract void openUserCenter();

	/**
	 * Update.<br>
	 * <p>更新。</p><br>
	 */
	public void update(String updateUrl){
		UpdateManager.getInstance(mActivity).startUpdate(updateUrl);
	}

	/**
	 * Purchase.<br>
	 * <p>购买。</p><br>
	 */
	public abstract void purchase(JSONObject data);

	/**
	 * Extra API.<br>
	 * <p>额外接口。</p><br>
	 */
	public abstract void extraAPI(int flag, String msg);

	/**
	 * Get channel id.<br>
	 * <p>获取渠道ID。</p><br>
	 */
	public abstract String getChannelId();
	
	/**
	 * 结束游戏。<br>
	 */
	public void gameEnd() {
	    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxHelper.nativeEnd();
            }
        });
	}
}
