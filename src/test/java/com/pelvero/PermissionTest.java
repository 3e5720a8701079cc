/*
 * Drives the permission flows on a started game under Robolectric: each test triggers a request,
 * clicks the dialogs shown and answers the system request made by the activity the game opens,
 * then checks the callback. The Action records each call as its code with the granted and denied
 * counts, so a second or missing callback fails assertAnswer.
 */
package com.pelvero;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.pelvero.gypermission.JunhaiAgentPermission;
import com.pelvero.gypermission.PermissionConst.ResultCode;
import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;
import com.pelvero.gypermission.gyexce.AgentPermissionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private GYActivity game;
    private final List<Object[]> answers = new ArrayList<>();
    private final Action action = new Action() {
        @Override
        public void onAction(int code, List<PermissionParam> granted, List<PermissionParam> denied) {
            answers.add(new Object[] {code, granted.size(), denied.size()});
        }
    };

    @Before
    public void startGame() {
        // TestHost.start gives a returning player: terms agreed, WRITE_EXTERNAL_STORAGE and
        // READ_PHONE_STATE granted, init done.
        game = TestHost.start().get();
    }

    private void assertAnswer(int code, int granted, int denied) {
        assertEquals(1, answers.size());
        // The recorded Object[] holds boxed Integers, so it equals the list of expected ints, e.g.
        // [code, 1, 0].
        assertEquals(Arrays.asList(code, granted, denied), Arrays.asList(answers.get(0)));
    }

    @Test
    public void necessaryPermissionsGoThroughTheSettingsPage() {
        GYPermissionActivity.getNecessaryPermissions(action, game);
        TestHost.click(BUTTON_POSITIVE);
        // the channel had phone and storage writing granted at the start: reading storage is denied
        TestHost.answerPermissions(TestHost.openStarted(game));
        assertTrue(TestHost.dialogMessage().startsWith(game.getString(R.string.permission_deny_content_necessary)));
        // Confirming the denied dialog leads to the app settings page rather than a second system
        // request.
        TestHost.click(BUTTON_POSITIVE);

        Activity bridge = TestHost.openStarted(game);
        Intent settings = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // No answer yet: the result waits for the return from settings.
        assertTrue(answers.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // The result code is CANCELED, yet three are counted granted, so the answer follows the
        // permissions actually held on return: phone, storage writing and the storage reading
        // granted just before.
        shadowOf(bridge).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertAnswer(ResultCode.REQUEST_PERMISSION_ALL_GRANTED, 3, 0);
    }

    @Test
    public void openCameraAsksTheSystem() {
        GYPermissionActivity.openCamera(action);
        TestHost.click(BUTTON_POSITIVE);
        Activity bridge = TestHost.openStarted(game);
        // Only CAMERA goes to the system for this request.
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(shadowOf(bridge).getLastRequestedPermission().requestedPermissions));
        TestHost.answerPermissions(bridge, CAMERA);
        assertAnswer(ResultCode.REQUEST_PERMISSION_ALL_GRANTED, 1, 0);
    }

    @Test
    public void grantedUpFrontAnswersAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        GYPermissionActivity.openAudio(action);
        // Nothing to ask: no dialog appears and the answer comes once the main looper drains.
        TestHost.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertAnswer(ResultCode.REQUEST_PERMISSION_ALL_GRANTED, 1, 0);
    }

    @Test
    public void cancelledRationaleDeniesAll() {
        GYPermissionActivity.openCamera(action);
        TestHost.click(BUTTON_NEGATIVE);
        // Declining the explanation dialog answers at once, without a system request, with the one
        // permission denied.
        assertAnswer(ResultCode.REQUEST_PERMISSION_ALL_DENIED, 0, 1);
    }

    @Test
    public void mixedAnswerEndsAtTheDeniedDialog() {
        List<PermissionParam> params = new ArrayList<>();
        for (String permission : new String[] {CAMERA, RECORD_AUDIO}) {
            PermissionParam param = new PermissionParam();
            param.setPermission(permission);
            // The denied text is the permission name, so the denied dialog's message shows which
            // permission was refused.
            param.setDeniedText(permission);
            params.add(param);
        }
        new JunhaiAgentPermission().build().setPermissionList(params).setRequestCallback(action).start(game);
        TestHost.click(BUTTON_POSITIVE);
        // Only CAMERA is granted, leaving RECORD_AUDIO for the denied dialog.
        TestHost.answerPermissions(TestHost.openStarted(game), CAMERA);
        assertTrue(TestHost.dialogMessage().contains(RECORD_AUDIO));
        TestHost.click(BUTTON_NEGATIVE);
        assertAnswer(ResultCode.REQUEST_PERMISSION_BOTH_HAS, 1, 1);
    }

    @Test(expected = AgentPermissionException.class)
    public void onlyAnActivityCanAsk() {
        // The application context, not an activity, is rejected with AgentPermissionException.
        GYPermissionActivity.getNecessaryPermissions(action, RuntimeEnvironment.getApplication());
    }
}
