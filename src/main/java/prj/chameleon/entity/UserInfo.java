/*
 * Holds the current channel user and role as public fields, plus a login flag. toString shows only
 * uid, name and sessionID.
 */
package prj.chameleon.entity;

/**
 * 当前渠道用户及其角色
 */
public class UserInfo {

    public String uid;
    public String name;
    public String sessionID;
    public String serverID;
    public String serverName;
    public String roleName;
    public String roleId;
    public String roleLevel;
    public int vipLevel;

    // 登录成功后创建，登出时置为 false
    private boolean isLogined = true;

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * Clearing the flag alone is enough for SingleSDK.isLogined to report false, even with a uid
     * set.
     */
    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", name=" + name + ", sessionID=" + sessionID + "}";
    }
}
