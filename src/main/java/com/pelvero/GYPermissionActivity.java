/*
 * Asks the user for Android runtime permissions through a JunhaiAgentPermission agent held by one
 * shared GYPermissionActivity instance. Each static helper fills a list of PermissionParam
 * entries, then sets that list and the Action callback on the agent before calling start. onCreate
 * makes the live activity the shared instance with a freshly built agent, and onDestroy clears it
 * only if it is still that activity. When no activity has been created, getInstance constructs one
 * with new, and getAgent builds its agent on first use.
 */
package com.pelvero;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.flamingo.utils.LanguageHelper;
import com.pelvero.gypermission.JunhaiAgentPermission;
import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.ArrayList;
import java.util.List;

public class GYPermissionActivity extends Activity {

    /**
     * Shared by all static helpers; set either by onCreate or by getInstance.
     */
    private static GYPermissionActivity instance = null;
    private static final String GYACTIVITY_CLASS_NAME = "com.pelvero.GYActivity";

    private JunhaiAgentPermission jhAgent = null;

    public GYPermissionActivity(){}

    public static GYPermissionActivity getInstance() {
        if (instance == null) {
            instance = new GYPermissionActivity();
        }
        return instance;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        instance = this;
        jhAgent = new JunhaiAgentPermission();
        jhAgent.build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the reference matches keeps a newer activity's instance if an older
        // one is destroyed after it was created.
        if (instance == this) {
            instance = null;
        }
    }
    /**
     * Needed when the instance came from getInstance, because then onCreate never ran and jhAgent
     * is still null.
     */
    private JunhaiAgentPermission getAgent() {
        if (jhAgent == null) {
            jhAgent = new JunhaiAgentPermission();
            jhAgent.build();
        }
        return jhAgent;
    }
    /**
     * Requests phone state, read storage and write storage, all marked necessary, and starts on
     * the caller's context.
     */
    public static void getNecessaryPermissions(Action action, Context context){
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Index-aligned with permissions: entry i is the localized denial text for permissions[i],
        // so both arrays must keep the same order and length.
        String permissionTexts[] = new String[]{
                LanguageHelper.getString("permission_phone_state"),
                LanguageHelper.getString("permission_read_memory"),
                LanguageHelper.getString("permission_write_memory"),
        };

        List<PermissionParam> permissionParams = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionParam param = new PermissionParam();
            param.setPermission(permissions[i]);
            param.setDeniedText(permissionTexts[i]);
            //设置必须的申请
            param.setNecessary(true);
            // The same localized text serves as both the denied text and the necessary text.
            param.setNecessaryText(permissionTexts[i]);
            permissionParams.add(param);
        }

        JunhaiAgentPermission agent = GYPermissionActivity.getInstance().getAgent();
        agent.setPermissionList(permissionParams);
        agent.setRequestCallback(action);
        agent.start(context);
    }
    /**
     * Requests only CAMERA, not marked necessary, with a single denial text.
     */
    public static void openCamera(Action action) {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA };
        GYPermissionActivity instance = GYPermissionActivity.getInstance();
        String[] permissionTexts = new String[]{
                LanguageHelper.getString("permission_camera") };
        List<PermissionParam> permissionParams = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionParam param = new PermissionParam();
            param.setPermission(permissions[i]);
            param.setDeniedText(permissionTexts[i]);
            permissionParams.add(param);
        }
        JunhaiAgentPermission agent = instance.getAgent();
        // build runs again on every call here, even when getAgent has just built a new agent.
        agent.build();
        agent.setPermissionList(permissionParams);
        agent.setRequestCallback(action);

        // Starts on the Cocos2dx activity rather than on a caller-supplied context.
        agent.start(org.cocos2dx.lib.Cocos2dxHelper.getActivity());

    }
    /**
     * Same flow as openCamera, but for RECORD_AUDIO with its own localized text.
     */
    public static void openAudio(Action action) {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
        GYPermissionActivity instance = GYPermissionActivity.getInstance();
        String[] permissionTexts = new String[]{
                LanguageHelper.getString("permission_audio_record")
        };
        List<PermissionParam> permissionParams = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionParam param = new PermissionParam();
            param.setPermission(permissions[i]);
            param.setDeniedText(permissionTexts[i]);
            permissionParams.add(param);
        }
        JunhaiAgentPermission agent = instance.getAgent();
        agent.build();
        agent.setPermissionList(permissionParams);
        agent.setRequestCallback(action);

        agent.start(org.cocos2dx.lib.Cocos2dxHelper.getActivity());

    }
}
