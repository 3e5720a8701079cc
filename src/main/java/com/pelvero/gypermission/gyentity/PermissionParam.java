/*
 * Holder for one requested permission: its name, the text shown when it is denied, whether it is
 * necessary, and the text for the necessary-permission prompt. isNecessary decides whether a
 * refusal leads to the repeating necessary-permission dialog or to a single denied dialog.
 */
package com.pelvero.gypermission.gyentity;

/**
 * 申请的权限及其提示文字
 */
public class PermissionParam {

    private String permission;
    private String deniedText;
    private boolean necessary;
    private String necessaryText;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDeniedText() {
        return deniedText;
    }

    public void setDeniedText(String deniedText) {
        this.deniedText = deniedText;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }

    public String getNecessaryText() {
        return necessaryText;
    }

    public void setNecessaryText(String necessaryText) {
        this.necessaryText = necessaryText;
    }
}
