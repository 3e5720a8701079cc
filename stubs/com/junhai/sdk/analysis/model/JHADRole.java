/*
 * Stand-in for the Junhai analytics service (com.junhai.sdk.analysis): it sends nothing,
 * it logs the events it gets (tag "JHAnalysis").
 */
package com.junhai.sdk.analysis.model;

public class JHADRole {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "role_id=" + roleId + " role_name=" + roleName + " role_level=" + roleLevel
                + " server_id=" + serverId + " server_name=" + serverName;
    }
}
