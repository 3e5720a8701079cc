/*
 * Callback contract receiving a result code plus granted and denied permission lists.
 */
package com.pelvero.gypermission.gyapi;

import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public interface Action { void onAction(int resultCode, List<PermissionParam> granted, List<PermissionParam> denied); }
