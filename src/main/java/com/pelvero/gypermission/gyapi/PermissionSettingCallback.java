/*
 * Callback contract delivering a request code, a flag, and the granted and denied permission
 * lists.
 */
package com.pelvero.gypermission.gyapi;

import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public interface PermissionSettingCallback {
    void callback(int requestCode, int flag, List<PermissionParam> granted, List<PermissionParam> denied);
}
