/*
 * Shows a blocking alert that lists denied permissions and passes the user's choice to a
 * DeniedExecutor. getInstance supplies one shared instance. showDialog builds the message from
 * localized strings and each PermissionParam's denied text. The positive button then calls resume
 * and the negative button calls cancel.
 */
package com.pelvero.gypermission.gywidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flamingo.utils.LanguageHelper;
import com.pelvero.gypermission.gyapi.DeniedDialog;
import com.pelvero.gypermission.gyapi.DeniedExecutor;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public class DeniedDialogImpl implements DeniedDialog {
    private static DeniedDialogImpl instance = null;

    private DeniedDialogImpl() {
    }

    /**
     * Locking the whole method makes the null check and creation one step, so concurrent first
     * calls get the same instance.
     */
    public synchronized static DeniedDialogImpl getInstance() {
        if (instance == null) {
            synchronized (DeniedDialogImpl.class) {
                instance = new DeniedDialogImpl();
            }
        }
        return instance;
    }

    /**
     * 显示弹窗，引导去设置页面去开启权限
     *
     * @param context
     * @param deniedList 拒绝权限列表
     * @param executor   回调接口
     */
    @Override
    public void showDialog(Context context, List<PermissionParam> deniedList, final DeniedExecutor executor) {
        // The message is the localized explanation, a dashed separator, then one line per denied
        // entry: two entries give four lines, and an empty list gives only the first two.
        StringBuilder message = new StringBuilder();
        message.append(LanguageHelper.getString("permission_deny_content")).append("\n");
        message.append("--------------------").append("\n");
        for (PermissionParam denied : deniedList) {
            message.append(denied.getDeniedText()).append("\n");
        }
        String title = LanguageHelper.getString("permission_deny_title");
        String gotoSetting = LanguageHelper.getString("permission_goset");
        String cancel = LanguageHelper.getString("permission_cancel");
        // Not cancelable, so back or an outside tap cannot close it; the user must press a button,
        // and each press runs one executor method.
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(gotoSetting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before resume, so it is gone before the executor
                        // acts.
                        dialog.dismiss();
                        executor.resume();

                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        executor.cancel();
                    }
                })
                .show();
    }
}
