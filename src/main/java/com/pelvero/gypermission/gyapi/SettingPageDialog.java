package com.pelvero.gypermission.gyapi;

import android.content.Context;

import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public interface SettingPageDialog {
       /**
     *显示弹窗
     * @param context Context
     * @param deniedList 拒绝权限列表
     * @param executor 回调
     */
    void showDialog(Context context, List<PermissionParam> deniedList, SettingPageExecutor executor);
}
