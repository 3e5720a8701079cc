/*
 * Robolectric tests that call ChannelInterface directly on a bare engine activity, against
 * AgentServer, and check the result codes and data the channel hands back. Every callback lands in
 * answers through cb, and answer() waits for and removes the oldest one, so each test reads
 * results in the order they were given. Init must come first: the init() helper runs it for a
 * returning player, while the first-start tests answer the terms dialog and permission request
 * themselves. One test shows that login without init throws.
 */
package prj.chameleon.channelapi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ijunhai.agent.AgentServer;
import com.ijunhai.sdk.common.util.FileUtil;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.pelvero.TestHost;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.exception.JunhaiRuntimeException;
import prj.chameleon.game.GameUpdatesUtil;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** The engine's activity with no game on it; it tells when it is finished. */
    public static class Host extends Cocos2dxActivity {
        @Override
        public void finish() {
            super.finish();
            // Throwing after the real finish turns a finish inside a dialog click into an
            // exception the test can catch, as refusingTheTermsFinishesTheActivity does.
            throw new IllegalStateException("finished");
        }
    }

    /**
     * Written by callbacks and read by answer()'s polling; the copy-on-write list lets those reads
     * run while entries are added.
     */
    private final List<Object[]> answers = new CopyOnWriteArrayList<>();
    /**
     * Records each answer as {code, data}.
     */
    private final IDispatcherCb cb = (code, data) -> answers.add(new Object[] {code, data});
    private Activity host;

    @Before
    public void freshChannel() {
        TestHost.serve();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private Object[] answer() {
        // Fails the test if nothing arrives; otherwise removes and returns the oldest answer, so a
        // later answer never hides an earlier one.
        assertTrue(TestHost.await(() -> !answers.isEmpty()));
        return answers.remove(0);
    }

    private int code() {
        // Throws ClassCastException on the {"logout"} marker that login() records, since its first
        // element is a String.
        return (int) answer()[0];
    }

    /** Init after an earlier start: terms agreed, permissions granted. */
    private void init() {
        TestHost.returningPlayer();
        ChannelInterface.init(host, true, cb);
        assertEquals(0, code());
    }

    private void login() {
        // The account action records a {"logout"} marker instead of failing, so a later code()
        // call fails on it rather than passing silently.
        ChannelInterface.login(host, cb, () -> answers.add(new Object[] {"logout"}));
        assertEquals(0, code());
    }

    @Test
    public void firstInitAsksTermsAndPermissions() {
        ChannelInterface.init(host, true, cb);
        assertTrue(TestHost.await(() -> TestHost.dialogMessage().contains("隐私政策")));
        // The first positive click accepts the privacy terms, which the shared preference then
        // records; the second answers the next dialog before the permission request opens.
        TestHost.click(BUTTON_POSITIVE);
        assertTrue(FileUtil.getBooleanFromSharedPreferences(host, "showPrivacyPolicy", "agent_file"));
        TestHost.click(BUTTON_POSITIVE);
        // The permission request is answered for both permissions on the activity started from
        // host; only then does init answer 0.
        TestHost.answerPermissions(TestHost.openStarted(host), WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        assertEquals(0, code());
        assertEquals("10083", ChannelInterface.getChannelID());
        // Channel id 10083 and game channel id 104717 are also what UserSystemTest finds in the
        // login callback.
        assertEquals("104717", ChannelInterface.getGameChannelId());
    }

    @Test
    public void failedPrivacySwitchGoesOnToInit() {
        // The privacy switch answers HTTP 500; with permissions granted beforehand, init still
        // ends in 0.
        AgentServer.failing.put(UrlInfo.PRIVACY_SWITCH, 500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        ChannelInterface.init(host, true, cb);
        assertEquals(0, code());
    }

    @Test
    public void loginAndLogout() throws Exception {
        init();
        // Login must not run the account action, which would fail the test.
        ChannelInterface.login(host, cb, () -> fail("no account action expected"));
        Object[] login = answer();
        assertEquals(0, login[0]);
        JSONObject user = (JSONObject) login[1];
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("session_id").isEmpty());

        ChannelInterface.logout(host, cb);
        assertEquals(22, code());
    }

    @Test
    public void buyCreatesTheOrderAndPaysUnpaid() {
        init();
        login();
        ChannelInterface.buy(host, order(), cb);
        // Buying answers 11, and the QuickSDK pay call gets AgentServer's JH-prefixed order number
        // as cp_order_id.
        assertEquals(11, code());
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(l -> l.msg.startsWith("pay order cp_order_id=JH")));
    }

    @Test
    public void refusedOrderAnswersWithItsMsg() throws Exception {
        init();
        login();
        // AgentServer now computes a different sign and answers ret 0; the channel passes on its
        // own msg with that ret, still under code 11.
        AgentServer.paySignKey = "another key";
        ChannelInterface.buy(host, order(), cb);
        Object[] refused = answer();
        assertEquals(11, refused[0]);
        assertEquals("server return code error, ret=0", ((JSONObject) refused[1]).getString("msg"));

        // The order path now answers HTTP 500; the answer is again 11, and no dialog is left
        // showing afterwards.
        AgentServer.failing.put(UrlInfo.ORDER, 500);
        ChannelInterface.buy(host, order(), cb);
        assertEquals(11, code());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static PayParam order() {
        PayParam order = new PayParam();
        order.setOrderId("cp-1");
        order.setProductID("gem60");
        order.setProductName("60 gems");
        order.setProductCount(1);
        order.setRealPayMoney(600);
        return order;
    }

    @Test
    public void roleAndDeviceReport() throws Exception {
        init();
        UserUploadParam role = new UserUploadParam();
        // actionType 2 gives create=true on the channel's role info, as flag 100 does in
        // UserSystemTest.
        role.setActionType(2);
        role.setRoleId("r1");
        ChannelInterface.uploadUserData(host, role);
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(l -> l.msg.startsWith("setGameRoleInfo create=true")
                && l.msg.contains("gameRoleID=r1")));

        // A login response with uid and token leads to a device report stamped with game id 1047.
        ChannelInterface.onLoginRsp("{\"loginInfo\":{\"uid\":\"u1\",\"token\":\"t1\"}}");
        assertTrue(TestHost.await(() -> !AgentServer.deviceReports.isEmpty()));
        assertEquals("u1", AgentServer.deviceReports.get(0).getString("user_id"));
        assertEquals("1047", AgentServer.deviceReports.get(0).getString("game_id"));
    }

    @Test
    public void refusedDeviceReportIsSentAgain() {
        init();
        // An empty token makes AgentServer refuse the report with the logged msg; advancing the
        // main looper 5 s then sends it again, so a second report arrives.
        ChannelInterface.onLoginRsp("{\"loginInfo\":{\"uid\":\"u1\",\"token\":\"\"}}");
        assertTrue(TestHost.await(() -> ShadowLog.getLogsForTag("JunhaiSDK").stream()
                .anyMatch(l -> l.msg.equals("msg >>>user_id or access_token missing"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(TestHost.await(() -> AgentServer.deviceReports.size() == 2));
    }

    @Test
    public void playerInfoAndExit() throws Exception {
        init();
        login();
        ChannelInterface.getPlayerInfo(host, cb);
        Object[] info = answer();
        // Player info answers 41, with is_adult as the string "true" and age 30 as a number.
        assertEquals(41, info[0]);
        assertEquals("true", ((JSONObject) info[1]).getString("is_adult"));
        assertEquals(30, ((JSONObject) info[1]).getInt("age"));

        ChannelInterface.exit(host, cb);
        assertEquals(26, code());
    }

    @Test
    public void refusingTheTermsFinishesTheActivity() {
        ChannelInterface.init(host, true, cb);
        assertTrue(TestHost.await(() -> TestHost.dialogMessage().contains("隐私政策")));
        try {
            // The negative click refuses the terms; Host.finish throws after finishing, so the
            // exception leaves click and lands in the catch, while fail's AssertionError would not
            // be caught there.
            TestHost.click(BUTTON_NEGATIVE);
            fail("the activity was to finish, and the game to exit");
        } catch (IllegalStateException finished) {
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void requiredUpdateFailsInit() {
        // AgentServer's update check answers update=true whenever the version sent is below 2, and
        // init then answers 4.
        AgentServer.newestVersion = 2;
        try {
            TestHost.returningPlayer();
            ChannelInterface.init(host, true, cb);
            assertEquals(4, code());
        } finally {
            // Clears updatingNecessary on the static channel object through reflection, even if
            // the assertion fails.
            ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ChannelInterface.class, "sChannelAPI"), "updatingNecessary", false);
        }
    }

    @Test
    public void updateCheckErrorIsAFailedCheck() {
        // Status 200 with the error body: the failure shows only in ret 0, and updateGame still
        // answers 12.
        AgentServer.failing.put(UrlInfo.GAME_UPDATE, 200);
        GameUpdatesUtil.getInstance().updateGame(host, "10083", "104717", (code, data) -> answers.add(new Object[] {code, data}));
        assertEquals(12, code());
    }

    /**
     * login without init must throw JunhaiRuntimeException.
     */
    @Test(expected = JunhaiRuntimeException.class)
    public void callsBeforeInitThrow() {
        ChannelInterface.login(host, cb, () -> { });
    }
}
