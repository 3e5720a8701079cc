/*
 * Robolectric tests that drive the game-facing UserSystemManager entry points (login, logout,
 * purchase, extraAPI, update, user center) inside a started GYActivity and check what reaches the
 * game, the channel and AgentServer. Answers to the game are read back from cocos2dcpp log lines
 * named after the native callback. Channel calls are read from the QuickSDK and JunhaiSDK tags,
 * and server-side effects from AgentServer's static fields. The unpaid-purchase and certification
 * checks log in first and wait for nativeLoginCallback. Two tests near the end build GYActivity
 * through Robolectric themselves, to control when init and the lifecycle steps happen.
 */
package com.pelvero.usersystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ijunhai.agent.AgentServer;
import com.pelvero.GYActivity;
import com.pelvero.TestHost;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UserSystemTest {

    /**
     * Role fields passed to extraAPI as JSON; every value, levels and times included, is a string.
     */
    private static final String ROLE = "{\"uServerId\":\"s1\",\"serverName\":\"一区\",\"roleId\":\"r1\",\"roleName\":\"hero\","
            + "\"roleLevel\":\"12\",\"vipLevel\":\"3\",\"roleCreateTime\":\"1700000000\",\"serverTime\":\"1700000100\",\"remainGold\":\"50\"}";
    /**
     * Order JSON for purchase; its roleId and uServerId match ROLE, and cp-7 is the game's own
     * order id, unlike the JH-prefixed number AgentServer returns.
     */
    private static final String ORDER = "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"uServerId\":\"s1\",\"orderId\":\"cp-7\","
            + "\"productId\":\"gem60\",\"productName\":\"60 gems\",\"productDesc\":\"60 gems\",\"dayang\":6,\"productCount\":1,"
            + "\"notifyURL\":\"\"}";

    private static GYActivity started() {
        return TestHost.start().get();
    }

    private static String nativeLine(String name) {
        // Fails the test if the callback is never reported; only then is the cocos2dcpp log
        // searched, and the first matching line is returned, so a second call to the same callback
        // in one test still yields the first.
        assertTrue(TestHost.awaitNative(name));
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().filter(l -> l.msg.startsWith(name)).findFirst().get().msg;
    }

    private static JSONObject nativeJson(String name) throws Exception {
        String line = nativeLine(name);
        // Expects a message of the form name(json): for nativeLoginCallback, 19 characters, the
        // JSON starts at index 20, just past the opening parenthesis, and the last character, the
        // closing one, is cut off.
        return new JSONObject(line.substring(name.length() + 1, line.length() - 1));
    }

    private static List<String> logs(String tag, String prefix) {
        // Keeps log order, so tests can compare the lists position by position.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void loginReachesTheGame() throws Exception {
        started();
        UserSystemManager.login();
        JSONObject login = nativeJson("nativeLoginCallback");
        assertEquals("junhai", login.getString("us_type"));
        assertFalse(login.getString("acode").isEmpty());
        assertFalse(login.getString("tokenKey").isEmpty());
        // These ids are the same ones ChannelTest expects from ChannelInterface, with the game
        // channel id distinct from channel_id.
        assertEquals("1047", login.getString("game_id"));
        assertEquals("10083", login.getString("channel_id"));
        assertEquals("104717", login.getString("game_channel_id"));
    }

    @Test
    public void logoutReachesTheGame() {
        started();
        UserSystemManager.login();
        // Only waits here; the logout assertion is what this test checks.
        TestHost.awaitNative("nativeLoginCallback");
        UserSystemManager.logout();
        assertTrue(TestHost.awaitNative("nativeLogoutCallback"));
    }

    @Test
    public void purchaseIsAnsweredUnpaid() throws Exception {
        started();
        UserSystemManager.login();
        TestHost.awaitNative("nativeLoginCallback");
        UserSystemManager.purchase(ORDER);
        // -1 tells the game the order is not paid even though the pay call ran, as the single
        // QuickSDK pay line shows; its cp_order_id starts with JH, the prefix AgentServer gives
        // its order numbers.
        assertEquals(-1, nativeJson("nativePurchaseCallback").getInt("result"));
        assertEquals(1, logs("QuickSDK", "pay order cp_order_id=JH").size());
    }

    @Test
    public void refusedOrderIsAnsweredUnpaid() throws Exception {
        started();
        // With a different key AgentServer's MD5 sign no longer matches, so the order is refused
        // and no pay line is logged; this path answers -1 without a login.
        AgentServer.paySignKey = "another key";
        UserSystemManager.purchase(ORDER);
        assertEquals(-1, nativeJson("nativePurchaseCallback").getInt("result"));
        assertTrue(logs("QuickSDK", "pay").isEmpty());
    }

    @Test
    public void extraApiReportsRolesDeviceAndPlayerInfo() throws Exception {
        started();
        // Flags 100, 101 and 102 in turn: role info is set with create=true only for the first,
        // and the Junhai uploads carry actionType 2, 1 and 3 in that order.
        for (int flag = 100; flag <= 102; flag++) {
            UserSystemManager.extraAPI(flag, ROLE);
        }
        // Waits until three role lines are logged; the wait's result is not asserted, so a
        // shortfall shows up in the comparison below.
        TestHost.await(() -> logs("QuickSDK", "setGameRoleInfo").size() == 3);
        // Cutting each message at " role" leaves only the create flag to compare.
        assertArrayEquals(new Object[] {"setGameRoleInfo create=true", "setGameRoleInfo create=false", "setGameRoleInfo create=false"},
                logs("QuickSDK", "setGameRoleInfo").stream().map(m -> m.split(" role")[0]).toArray());
        // The regex keeps just the digits after actionType=, so a message holding actionType=2
        // becomes "2".
        assertArrayEquals(new Object[] {"2", "1", "3"}, logs("JunhaiSDK", "ChannelAPI uploadUserData UserUploadParam")
                .stream().map(m -> m.replaceAll(".*actionType=(\\d+).*", "$1")).toArray());

        // Flag 103 with a loginInfo uid sends a device report, checked on AgentServer by its
        // user_id.
        UserSystemManager.extraAPI(103, "{\"loginInfo\":{\"uid\":\"u9\",\"token\":\"t9\"}}");
        assertTrue(TestHost.await(() -> !AgentServer.deviceReports.isEmpty()));
        assertEquals("u9", AgentServer.deviceReports.get(0).getString("user_id"));

        UserSystemManager.login();
        TestHost.awaitNative("nativeLoginCallback");
        // Flag 106, with an empty argument, answers through nativeExtraCallback with type
        // getUserCertification and code 41, the code ChannelTest gets from getPlayerInfo.
        UserSystemManager.extraAPI(106, "");
        JSONObject info = nativeJson("nativeExtraCallback");
        assertEquals("getUserCertification", info.getString("type"));
        assertEquals(41, info.getInt("code"));
    }

    @Test
    public void noUserCenterOnThisChannel() {
        GYActivity game = started();
        assertFalse(UserSystemManager.hasUserCenter());
        UserSystemManager.openUserCenter();
        TestHost.idle();
        // Even after the looper runs, openUserCenter has started no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
        // getChannelId gives the game channel id 104717, not the channel_id 10083 the login
        // callback also carries.
        assertEquals("104717", UserSystemManager.getChannelId());
    }

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        GYActivity game = started();
        byte[] apk = new byte[3000];
        // Port 0 lets the system pick a free port, read back for the URL below; the handler serves
        // 3000 zero bytes as the APK.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            UserSystemManager.update("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
            // peek leaves the intent queued, so getNextStartedActivity below still returns it; the
            // server is stopped in finally even if the wait fails.
            assertTrue(TestHost.await(() -> shadowOf(game).peekNextStartedActivity() != null));
        } finally {
            server.stop(0);
        }
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must hold all 3000 bytes the server sent.
        assertEquals(apk.length, Files.size(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void updateFromABadAddressShowsTheReason() {
        started();
        UserSystemManager.update("no address");
        // "no protocol" is the message java.net.URL gives for a string with no scheme; the dialog
        // must show that reason.
        assertTrue(TestHost.await(() -> TestHost.dialogMessage().contains("no protocol")));
    }

    @Test
    public void gameEndFinishesTheGame() {
        GYActivity game = started();
        // _userSystem is private, so it is read by reflection to call gameEnd directly.
        UserSystemBase userSystem = ReflectionHelpers.getStaticField(UserSystemManager.class, "_userSystem");
        userSystem.gameEnd();
        assertTrue(TestHost.await(game::isFinishing));
    }

    @Test
    public void loginBeforeInitDoesNothing() throws Exception {
        TestHost.serve();
        // Set up without TestHost.start, so the privacy terms dialog stays unanswered.
        Robolectric.buildActivity(GYActivity.class).setup();
        assertTrue(TestHost.await(() -> TestHost.dialogMessage().contains("隐私政策")));
        UserSystemManager.login();
        TestHost.idle();
        // An absent callback can't be awaited, so a short sleep gives a late one time to be logged
        // before checking it is missing.
        Thread.sleep(200);
        assertFalse(TestHost.nativeLogged("nativeLoginCallback"));
    }

    @Test
    public void initWaitsForTheRenderer() {
        // Clears the UserSystemCallback singleton, so the instance checked below is one made after
        // this point.
        ReflectionHelpers.setStaticField(UserSystemCallback.class, "sInstance", null);
        TestHost.returningPlayer();
        TestHost.serve();
        ActivityController<GYActivity> game = Robolectric.buildActivity(GYActivity.class).create();
        assertTrue(TestHost.await(() -> ReflectionHelpers.getField(UserSystemCallback.getInstance(), "_callbackList") != null));
        // After create alone, with the callback list in place, no init callback has reached the
        // game; it comes only once the activity is started and resumed.
        assertFalse(TestHost.nativeLogged("nativeInitCallback"));
        game.start().resume();
        assertTrue(TestHost.awaitNative("nativeInitCallback"));
    }

    @Test
    public void channelGetsTheLifecycle() {
        ActivityController<GYActivity> game = TestHost.start();
        // Runs the rest of the lifecycle; the QuickSDK lines starting with "on" must begin with
        // onCreate and include onDestroy.
        game.pause().stop().destroy();
        assertEquals("onCreate", logs("QuickSDK", "on").get(0));
        assertTrue(logs("QuickSDK", "on").contains("onDestroy"));
    }
}
