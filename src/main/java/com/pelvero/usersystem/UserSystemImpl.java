/*
 * Connects the user-system contract to the channel SDK exposed by ChannelInterface and reports
 * results back to native code through UserSystemCallback. initSDK starts the SDK asynchronously
 * and sets _isInited from its result, and login does nothing until that flag is true. purchase and
 * extraAPI turn JSON from the native side into PayParam or UserUploadParam objects before handing
 * them to the SDK. If init fails, a blocking dialog finishes the activity and kills the process.
 */
package com.pelvero.usersystem;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvero.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/**
 * 用户系统具体实现类。<br>
 */
public class UserSystemImpl extends UserSystemBase {

    /**
     * Written only by the init callback: true after retCode 0, false otherwise. login reads it, so
     * any login request that arrives before the callback has fired is dropped without notice.
     */
    private boolean _isInited = false;

    @Override
    public void initSDK() {
        // The init result arrives later in onFinished, so the first login attempt may come before
        // _isInited is set.
        ChannelInterface.init(mActivity, true, new IDispatcherCb() {
            
            @Override
            public void onFinished(int retCode, JSONObject json) {
                LogUtil.LOGD("init retCode:%d channelId:%s gameChannelId:%s",
                        retCode, ChannelInterface.getChannelID(), ChannelInterface.getGameChannelId());
                LogUtil.LOGD("init json: " + json);
                // Only retCode 0 counts as success, and native code then receives kActionInit with
                // an empty payload.
                if (retCode == 0) {
                    LogUtil.LOGD("独代sdk初始化成功!");
                    _isInited = true;
                    UserSystemCallback.getInstance().nativeCallback(
                            USAction.kActionInit, "");
                }else{
                    LogUtil.LOGE("独代sdk初始化失败!");
                    _isInited = false;
                    // The dialog is posted with runOnUiThread, so it is built on the UI thread
                    // whichever thread delivered the SDK callback.
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setTitle("提示");
                            builder.setMessage("初始化失败，请退出游戏再次尝试。");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The activity is finished only if it is not already
                                    // finishing, and the process is then killed in either case.
                                    if (!mActivity.isFinishing()) {
                                        mActivity.finish();
                                    }
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });
                            builder.create().show();
                        }
                    });
                }
            }
        });
    }
    
    @Override
    public  void login() {
        if (_isInited) {
            // The same LoginListener singleton is passed for both listener arguments.
            ChannelInterface.login(mActivity, LoginListener.getInstance()
                    , LoginListener.getInstance());
        }
    }

    @Override
    public void logout() {
        ChannelInterface.logout(mActivity, new IDispatcherCb(){
            @Override
            public void onFinished(int retCode, JSONObject json) {
                LogUtil.LOGD("logout callback：%d", retCode);
                // Only retCode 22 forwards a logout to native code; every other code is only
                // logged.
                if(22 == retCode){
                    UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout, "");
                }
            }
        });
    }

    @Override
    public 	boolean hasUserCenter() {
        // The SDK answers with a string rather than a boolean: "oppo" gives true, while null or ""
        // gives false.
        String channelId  = ChannelInterface.hasUserCenter();
        return (channelId != null && !channelId.isEmpty());
    }

    @Override
    public  void openUserCenter() {
        String channelId= ChannelInterface.hasUserCenter();

        LogUtil.LOGD("openUserCenter：%s", channelId);

        // Only these four ids open the SDK user center; any other id does nothing beyond the log
        // line above.
        switch(channelId) {
            case "ysdk":
            case "9377juhe":
            case "oppo":
            case "vivo":
                ChannelInterface.openUserCenter(mActivity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject json) {
                        if ( retCode == 0 ){
                            LogUtil.LOGD("open user center success");
                        }else{
                            LogUtil.LOGE("open user center fail");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public 	void purchase(JSONObject data) {
        // These defaults are never sent to the SDK, because a missing key throws JSONException
        // before buy is reached.
        String realRoleId = "";
        String realOrderId = "";
        String roleName = "";
        String serverId = "";
        String productId = "";
        String productName = "";
        String productDesc = "";
        int realPayMoney = 0;
        int productCount = 1;
        String notifyUrl = "";

        try {
            realRoleId = data.getString("roleId");
            roleName = data.getString("roleName");
            serverId = data.getString("uServerId");
            realOrderId = data.getString("orderId");
            productId = data.getString("productId");
            productName = data.getString("productName");
            productDesc = data.getString("productDesc");
            // The "dayang" value is multiplied by 100 before it is sent, so 6 becomes 600 as the
            // real pay money.
            realPayMoney = data.getInt("dayang")*100;
            productCount = data.getInt("productCount");
            notifyUrl = data.getString("notifyURL");
            LogUtil.LOGD("支付参数: %s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n", realOrderId, realRoleId, roleName, serverId, productName, productId, productDesc, realPayMoney, notifyUrl);
            

            PayParam params = new PayParam();
            params.setRealPayMoney(realPayMoney);
            params.setOrderId(realOrderId);
            params.setRoleId(realRoleId);
            params.setRoleName(roleName);
            params.setServerId(serverId);
            params.setProductID(productId);
            params.setProductCount(productCount);
            params.setProductName(productName);
            params.setPayInfo(productDesc);
            params.setNotifyUrl(notifyUrl);

            // The payment result is delivered to the PayListener singleton, not to this class.
            ChannelInterface.buy(mActivity, params, PayListener.getInstance());
        } catch (JSONException e) {
            // A parse failure here is only printed: the SDK is not called and no result is sent to
            // native code.
            e.printStackTrace();
        }
    }

    @Override
    public 	void extraAPI(int flag, final String msg) {
        LogUtil.LOGD("flag: %d, msg:%s", flag, msg);
        JSONObject json = null;

        // Flags 100 to 102 upload role data, 103 forwards a login response, and 106 queries player
        // certification; any other flag is only logged.
        switch (flag) {
        case 100:
        case 101:
        case 102:
            /* 上报角色信息，actionType：
             * 100 创建角色 – 2；101 角色登录 – 1；102 等级提升 – 3
             * */
            try {
                json = new JSONObject(msg);
                String serverId = json.getString("uServerId");
                String serverName = json.getString("serverName");
                String roleId = json.getString("roleId");
                String roleName = json.getString("roleName");
                String roleLevel = json.getString("roleLevel");
                String vipLevel = json.getString("vipLevel");
                String roleCreateTime = json.getString("roleCreateTime");
                String roleUpdateTime = json.getString("serverTime");
                String remainGold = json.getString("remainGold");
                UserUploadParam params = new UserUploadParam();
                // Indexed by flag minus 100, so 100 maps to 2, 101 to 1 and 102 to 3. The shared
                // case above admits only those three flags, so the index is always 0 to 2.
                final int[] ACTION_TYPE_LUT = new int[] { 2, 1, 3 }; 
                params.setActionType(ACTION_TYPE_LUT[flag - 100]);
                params.setServerId(serverId);
                params.setServerName(serverName);
                params.setRoleId(roleId);
                params.setRoleName(roleName);
                // roleLevel, vipLevel and remainGold arrive as strings and must be decimal ints;
                // the two time fields below must be decimal longs.
                params.setRoleLevel(Integer.parseInt(roleLevel));
                params.setVipLevel(Integer.parseInt(vipLevel));
                params.setBalance(Integer.parseInt(remainGold));
                // The career level is always sent as 0.
                params.setCareer_level(0);
                params.setRoleCreateTime(Long.parseLong(roleCreateTime));
                params.setRoleUpdateTime(Long.parseLong(roleUpdateTime));
                LogUtil.LOGD("name: %s flag: %d roleCreateTime: %s serverTime: %s", roleName, flag,
                        roleCreateTime, roleUpdateTime);
                ChannelInterface.uploadUserData(mActivity, params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;

        case 103:
            // msg is passed to the SDK as it stands, without being parsed.
            ChannelInterface.onLoginRsp(msg);
            break;
            
        case 106:
            // The result is wrapped as
            // {"type":"getUserCertification","code":retCode,"jsData":"..."}, and jsData is left
            // out when json is null. The wrapper is sent to native code even if a put fails, in
            // which case it may be partial.
            ChannelInterface.getPlayerInfo(mActivity, new IDispatcherCb() {
                @Override
                public void onFinished(int retCode, JSONObject json) {
                    JSONObject jsonMsg = new JSONObject();
                    try {
                        jsonMsg.put("type", "getUserCertification");
                        jsonMsg.put("code", retCode);
                        if (json != null) {
                            jsonMsg.put("jsData", json.toString());
                        }
                    } catch (JSONException e) {
                        LogUtil.LOGD("json异常,获取认证信息失败!!");
                        e.printStackTrace();
                    }
                    UserSystemCallback.getInstance().nativeCallback(
                            USAction.kActionExtraApi, jsonMsg.toString());
                }
            });
            break;

        default 	:
            break;
        }
    }
    
    @Override
    public String getChannelId() {
        // Returns the game channel id, not getChannelID; the init log prints both.
        return ChannelInterface.getGameChannelId();
    }
}
