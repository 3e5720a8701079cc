/*
 * Stand-in for QuickSDK (com.quicksdk), the channel's sign-in and billing service: not the
 * service. It answers through the notifiers that were set; a payment is never paid.
 */
package com.quicksdk.entity;

/** The game role the channel is told about; its setters keep the values for the log. */
public class GameRoleInfo {

    /**
     * Each setter appends to this one text instead of storing a field, so setting a value twice
     * keeps both in the text and nothing can be read back; in QuickSDK each setter replaces its
     * own value.
     */
    private final StringBuilder values = new StringBuilder("role");

    public void setServerID(String serverID) {
        values.append(' ').append("serverID=").append(serverID);
    }

    public void setServerName(String serverName) {
        values.append(' ').append("serverName=").append(serverName);
    }

    public void setGameRoleName(String gameRoleName) {
        values.append(' ').append("gameRoleName=").append(gameRoleName);
    }

    public void setGameRoleID(String gameRoleID) {
        values.append(' ').append("gameRoleID=").append(gameRoleID);
    }

    public void setGameUserLevel(String gameUserLevel) {
        values.append(' ').append("gameUserLevel=").append(gameUserLevel);
    }

    public void setVipLevel(String vipLevel) {
        values.append(' ').append("vipLevel=").append(vipLevel);
    }

    public void setGameBalance(String gameBalance) {
        values.append(' ').append("gameBalance=").append(gameBalance);
    }

    public void setPartyName(String partyName) {
        values.append(' ').append("partyName=").append(partyName);
    }

    public void setRoleCreateTime(String roleCreateTime) {
        values.append(' ').append("roleCreateTime=").append(roleCreateTime);
    }

    public void setPartyId(String partyId) {
        values.append(' ').append("partyId=").append(partyId);
    }

    public void setGameRoleGender(String gameRoleGender) {
        values.append(' ').append("gameRoleGender=").append(gameRoleGender);
    }

    public void setGameRolePower(String gameRolePower) {
        values.append(' ').append("gameRolePower=").append(gameRolePower);
    }

    public void setPartyRoleId(String partyRoleId) {
        values.append(' ').append("partyRoleId=").append(partyRoleId);
    }

    public void setPartyRoleName(String partyRoleName) {
        values.append(' ').append("partyRoleName=").append(partyRoleName);
    }

    public void setProfessionId(String professionId) {
        values.append(' ').append("professionId=").append(professionId);
    }

    public void setProfession(String profession) {
        values.append(' ').append("profession=").append(profession);
    }

    public void setFriendlist(String friendlist) {
        values.append(' ').append("friendlist=").append(friendlist);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
