/*
 * Shows an alert that cannot be cancelled before permissions are requested, with one denied-text
 * line per permission, then reports the user's choice to a RationalExecutor. The dialog is built
 * on the Cocos2dx activity, not on the passed context. It is not shown here; instead the builder
 * is handed to UtilsHelper as an EVENT_SHOW_DIALOG event.
 */
package com.pelvero.gypermission.gywidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flamingo.utils.LanguageHelper;
import com.flamingo.utils.UtilsHelper;
import com.pelvero.gypermission.gyapi.RationalExecutor;
import com.pelvero.gypermission.gyapi.Rationale;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class RationaleDialogImpl implements Rationale {
    /**
     * 显示前置弹窗提示
     * @param context
     * @param permissions 拒绝权限列表
     * @param executor   回调接口
     */
    @Override
    public void showRationale(final Context context, List<PermissionParam> permissions, final RationalExecutor executor) {
        // One line per permission from getDeniedText; an empty list gives an empty message.
        StringBuilder text = new StringBuilder();
        for (PermissionParam permission : permissions) {
            text.append(permission.getDeniedText()).append("\n");
        }
        String title = LanguageHelper.getString("permission_deny_title");
        String gotoSetting = LanguageHelper.getString("permission_goset");
        String cancel = LanguageHelper.getString("permission_cancel");
        // The dialog uses Cocos2dxHelper.getActivity(); the context parameter is only forwarded to
        // the executor calls.
        AlertDialog.Builder tipDialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(text.toString())
                .setPositiveButton(gotoSetting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button closes the dialog, then executor.execute receives
                        // the original context.
                        dialog.dismiss();
                        executor.execute(context);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button closes the dialog, then executor.cancel receives the
                        // same context.
                        dialog.dismiss();
                        executor.cancel(context);
                    }
                });
        // The unshown builder is the event payload, so displaying it is left to whatever handles
        // EVENT_SHOW_DIALOG.
        UtilsHelper.sendHandlerEvent(UtilsHelper.EVENT_SHOW_DIALOG, tipDialog);
    }
}
