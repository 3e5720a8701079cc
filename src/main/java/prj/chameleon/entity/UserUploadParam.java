/*
 * Bean for the role data reported through IChannelApi.uploadUserData; the event kind is the int
 * actionType whose values the class comment lists. Role level, VIP level, balance and career_level
 * are ints, and the two role times are longs with no unit fixed here.
 */
package prj.chameleon.entity;

/**
 * 上报的角色信息，actionType：1 角色登录，2 创建角色，3 等级提升，4 购买道具
 */
public class UserUploadParam {

    private int actionType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String partyName;
    private int vipLevel;
    private int balance;
    /**
     * career_level and roleUpdateTime have setters but no getters, so outside code sees them only
     * through toString.
     */
    private int career_level;
    private long roleCreateTime;
    private long roleUpdateTime;

    public int getActionType() {
        return actionType;
    }

    /**
     * Stored as given; nothing here rejects values outside 1 to 4.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCareer_level(int career_level) {
        this.career_level = career_level;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleUpdateTime(long roleUpdateTime) {
        this.roleUpdateTime = roleUpdateTime;
    }

    @Override
    public String toString() {
        // Leaves out serverName, partyName and balance; SingleSDK.uploadUserData logs this string.
        return "UserUploadParam{actionType=" + actionType + ", serverId=" + serverId + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
                + ", career_level=" + career_level + ", roleCreateTime=" + roleCreateTime
                + ", roleUpdateTime=" + roleUpdateTime + "}";
    }
}
