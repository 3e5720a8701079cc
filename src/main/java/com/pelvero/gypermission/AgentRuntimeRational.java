/*
 * Runs one runtime permission request for a list of PermissionParam. It checks which permissions
 * are already granted and shows a rationale dialog for the denied ones. Confirming asks the system
 * through PermissionBridgeActivity. Any refusal then shows either a dialog for necessary
 * permissions or a general denied dialog, and both can open the settings page. Every path ends in
 * finish, which passes a result code plus the granted and denied lists to the Action from
 * setRequestCallback, so that setter must be called before start.
 */
package com.pelvero.gypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyapi.DeniedExecutor;
import com.pelvero.gypermission.gyapi.PermissionRequestCallback;
import com.pelvero.gypermission.gyapi.PermissionSettingCallback;
import com.pelvero.gypermission.gyapi.RationalExecutor;
import com.pelvero.gypermission.gyapi.SettingPageExecutor;
import com.pelvero.gypermission.gyentity.PermissionParam;
import com.pelvero.gypermission.gyexce.AgentPermissionException;
import com.pelvero.gypermission.gywidget.DeniedDialogImpl;
import com.pelvero.gypermission.gywidget.NecessaryPermissionDialog;
import com.pelvero.gypermission.gywidget.RationaleDialogImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：前置说明 → 系统申请 → 拒绝后引导去设置页 → 回调结果。
 */
public class AgentRuntimeRational {

    /**
     * Defaults to an empty list, so start without setPermission finishes at once with ALL_GRANTED,
     * because both check lists stay empty.
     */
    private List<PermissionParam> permissionList = new ArrayList<>();
    private Action requestCallback;

    public void setPermission(List<PermissionParam> permissionList) {
        this.permissionList = permissionList;
    }

    public void setRequestCallback(Action action) {
        this.requestCallback = action;
    }

    /**
     * Needs an Activity context; any other Context throws AgentPermissionException before anything
     * is checked. If every permission is already granted, the callback fires synchronously and no
     * dialog is shown.
     */
    public void start(Context context) {
        if (!(context instanceof Activity)) {
            throw new AgentPermissionException("permissions can only be requested from an Activity");
        }
        final List<PermissionParam> granted = new ArrayList<>();
        final List<PermissionParam> denied = new ArrayList<>();
        check(context, permissionList, granted, denied);
        if (denied.isEmpty()) {
            finish(granted, denied);
            return;
        }
        // Cancelling the rationale ends the flow with the lists from the first check. Confirming
        // requests only the denied entries.
        new RationaleDialogImpl().showRationale(context, denied, new RationalExecutor() {
            @Override
            public void execute(Context activity) {
                request(activity, denied);
            }

            @Override
            public void cancel(Context activity) {
                finish(granted, denied);
            }
        });
    }

    /**
     * Only the denied entries go to the system, but the callback rechecks the whole
     * permissionList, so permissions granted earlier still appear in the result's granted list.
     * The request code, names and grant results the system returns are not used.
     */
    private void request(final Context context, List<PermissionParam> asked) {
        String[] permissions = new String[asked.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = asked.get(i).getPermission();
        }
        PermissionBridgeActivity.requestPermissions(context, permissions, new PermissionRequestCallback() {
            @Override
            public void callback(int requestCode, String[] permissions, int[] result) {
                List<PermissionParam> granted = new ArrayList<>();
                List<PermissionParam> denied = new ArrayList<>();
                check(context, permissionList, granted, denied);
                if (denied.isEmpty()) {
                    finish(granted, denied);
                } else if (!necessaryOf(denied).isEmpty()) {
                    showNecessary(context, granted, denied);
                } else {
                    showDenied(context, granted, denied);
                }
            }
        });
    }

    /**
     * Keeps showing the necessary-permission dialog until the settings page returns with no
     * necessary permission denied, or until the user cancels. The settings callback's granted and
     * denied lists shadow the parameters and are passed into the next round, so a later cancel
     * reports the lists from the latest settings visit.
     */
    private void showNecessary(final Context context, final List<PermissionParam> granted, final List<PermissionParam> denied) {
        NecessaryPermissionDialog.getInstance().showDialog(context, necessaryOf(denied), new SettingPageExecutor() {
            @Override
            public void resume() {
                PermissionBridgeActivity.openSettingPage(context, permissionList, new PermissionSettingCallback() {
                    @Override
                    public void callback(int requestCode, int flag, List<PermissionParam> granted, List<PermissionParam> denied) {
                        // Non-necessary permissions may still be denied at this point; they do not
                        // block finishing and are reported in the denied list.
                        if (necessaryOf(denied).isEmpty()) {
                            finish(granted, denied);
                        } else {
                            showNecessary(context, granted, denied);
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                finish(granted, denied);
            }
        });
    }

    /**
     * Offers one trip to the settings page, and whatever comes back is reported as the final
     * result, with no second prompt.
     */
    private void showDenied(final Context context, final List<PermissionParam> granted, final List<PermissionParam> denied) {
        DeniedDialogImpl.getInstance().showDialog(context, denied, new DeniedExecutor() {
            @Override
            public void resume() {
                PermissionBridgeActivity.openSettingPage(context, permissionList, new PermissionSettingCallback() {
                    @Override
                    public void callback(int requestCode, int flag, List<PermissionParam> granted, List<PermissionParam> denied) {
                        finish(granted, denied);
                    }
                });
            }

            @Override
            public void cancel() {
                finish(granted, denied);
            }
        });
    }

    /**
     * Single exit point of every path; the code is derived from the two lists by resultCode.
     */
    private void finish(List<PermissionParam> granted, List<PermissionParam> denied) {
        requestCallback.onAction(resultCode(granted, denied), granted, denied);
    }

    /**
     * Keeps denied entries with isNecessary set, in input order, and returns a new list, leaving
     * the input unchanged.
     */
    private static List<PermissionParam> necessaryOf(List<PermissionParam> denied) {
        List<PermissionParam> necessary = new ArrayList<>();
        for (PermissionParam param : denied) {
            if (param.isNecessary()) {
                necessary.add(param);
            }
        }
        return necessary;
    }

    /**
     * Appends to the supplied lists without clearing them, so callers pass fresh lists. Also used
     * by PermissionBridgeActivity to recheck after the settings page.
     */
    static void check(Context context, List<PermissionParam> params, List<PermissionParam> granted, List<PermissionParam> denied) {
        for (PermissionParam param : params) {
            if (context.checkSelfPermission(param.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(param);
            } else {
                denied.add(param);
            }
        }
    }

    /**
     * An empty denied list is tested first, so two empty lists give ALL_GRANTED. For example,
     * granted 2 and denied 1 gives BOTH_HAS, while granted 0 and denied 3 gives ALL_DENIED.
     */
    static int resultCode(List<PermissionParam> granted, List<PermissionParam> denied) {
        if (denied.isEmpty()) {
            return PermissionConst.ResultCode.REQUEST_PERMISSION_ALL_GRANTED;
        }
        if (granted.isEmpty()) {
            return PermissionConst.ResultCode.REQUEST_PERMISSION_ALL_DENIED;
        }
        return PermissionConst.ResultCode.REQUEST_PERMISSION_BOTH_HAS;
    }
}
