/*
 * Relays either a permission request or a settings-page visit through a short-lived activity and
 * hands the outcome back through callbacks held in static fields. The two static entry points
 * store their callback and start this activity. onCreate picks the branch by whether the
 * permissions extra is present, and each result handler finishes the activity before calling back.
 */
package com.pelvero.gypermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.pelvero.gypermission.gyapi.PermissionRequestCallback;
import com.pelvero.gypermission.gyapi.PermissionSettingCallback;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明的中转activity：向系统申请权限，或打开应用详情设置页，结果交给回调。
 */
public class PermissionBridgeActivity extends Activity {

    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final int REQUEST_CODE_SETTING = 2;
    private static final String KEY_PERMISSIONS = "permissions";

    /**
     * Static fields carry the callbacks across the activity start; a new call replaces the stored
     * callback, so one request of each kind is pending at a time.
     */
    private static PermissionRequestCallback sRequestCallback;
    private static PermissionSettingCallback sSettingCallback;
    private static List<PermissionParam> sSettingPermissions;

    static void requestPermissions(Context context, String[] permissions, PermissionRequestCallback callback) {
        sRequestCallback = callback;
        context.startActivity(new Intent(context, PermissionBridgeActivity.class).putExtra(KEY_PERMISSIONS, permissions));
    }

    static void openSettingPage(Context context, List<PermissionParam> permissions, PermissionSettingCallback callback) {
        sSettingPermissions = permissions;
        sSettingCallback = callback;
        // No permissions extra is attached, which is what makes onCreate open the settings page.
        context.startActivity(new Intent(context, PermissionBridgeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions != null) {
            // The system's reply arrives in onRequestPermissionsResult with
            // REQUEST_CODE_PERMISSION.
            requestPermissions(permissions, REQUEST_CODE_PERMISSION);
        } else {
            // Opens this app's details page in system settings; when the user returns,
            // onActivityResult runs.
            Intent setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(setting, REQUEST_CODE_SETTING);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        sRequestCallback.callback(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings page reports no grant data, so the stored list is rechecked against the
        // system. The flag passed on is the derived result code, not the activity's resultCode.
        finish();
        List<PermissionParam> granted = new ArrayList<>();
        List<PermissionParam> denied = new ArrayList<>();
        AgentRuntimeRational.check(this, sSettingPermissions, granted, denied);
        sSettingCallback.callback(requestCode, AgentRuntimeRational.resultCode(granted, denied), granted, denied);
    }
}
