/*
 * Tests the YueYou channel end to end under Robolectric: each test gets a fresh Activity and a new
 * init, while _65SDK, RhPlatform and the HTTP server are shared, so a test that changes platform
 * state (account, paid flag, exit dialog) resets it, or clears platform.calls before counting.
 * Results are kept as "code message" strings in the order the listener gets them, the first being
 * "1 init success" from init.
 */
package com._65.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com._65.sdk.utils.SharedPreferencesHelper;
import com._65.server._65Server;
import com.rhsdk.RhToken;
import com.rhsdk.channel.sample.TestLog;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.utils.CrashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YueYouSDKTest {

    /**
     * Static and made once, because a second server on the same port would fail to bind.
     */
    private static _65Server server;
    /**
     * A new list per test instance, so it starts empty and the listener set in initGame fills it.
     */
    private final List<String> results = new ArrayList<String>();
    private final RhPlatform platform = RhPlatform.getInstance();
    private final _65SDK sdk = _65SDK.getInstance();
    private Activity game;
    private _65UserAdapter user;

    @Before
    public void initGame() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before init so init's own report lands in this test's list.
        sdk.setListener((code, msg) -> results.add(code + " " + msg));
        sdk.init(game);
        user = sdk.getUser();
        if (server == null) {
            server = new _65Server(sdk.getSDKParams().getString("loginUrl"));
        }
    }

    @Test
    public void appStartHandsTheProxyCallsToYueYouApplication() {
        // The manifest's proxy application has already run attachBaseContext and onCreate; only
        // onConfigurationChanged is triggered here, so all three records are present.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        List<String> names = new ArrayList<String>();
        for (TestLog.TestRecord record : TestLog.records) {
            names.add(record.name);
        }
        assertTrue(names.containsAll(asList("RhApplication_attachBaseContext", "RhApplication_onCreate",
                "RhApplication_onConfigurationChanged")));
        // Application start installs CrashUtils as the default uncaught handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashUtils);
    }

    @Test
    public void initReadsTheShippedConfigAndReportsSuccess() {
        YueYouSDK adapter = YueYouSDK.getInstance();
        // Exactly one result after init, so nothing else is reported during it.
        assertEquals(asList("1 init success"), results);
        assertTrue(user instanceof YueYouUser);
        assertEquals(game, adapter.context);
        assertEquals("1", adapter.gid);
        assertEquals("65", adapter.ctype);
        // gid, ctype and loginUrl come from the shipped config; ctype "65" shows up again as the
        // user channel id and in the pay extension.
        assertEquals("http://localhost:8065/sdk/login.php", adapter.loginUrl);
    }

    @Test
    public void loginKeepsThe65UidAndUserChannelId() throws Exception {
        platform.setAccount(new RhToken("token-7", 7L, "alice"));
        user.login();
        // Login goes through the server, so it waits for the second result.
        Example.await(() -> results.size() == 2);
        // Code 4 followed by the server's JSON reply; substring(2) drops "4 " to parse it.
        assertTrue(results.get(1).startsWith("4 {"));
        assertEquals(new JSONObject(results.get(1).substring(2)).getString("uid"), user.get65Uid());
        // The server keeps the ctype of the first login as the channel id, here "65".
        assertEquals("65", SharedPreferencesHelper.getInstance().getUserChannelId(game));
    }

    @Test
    public void refusedLoginFailsAndCancelIsReported() throws Exception {
        // An empty token makes the server refuse, giving code 5.
        platform.setAccount(new RhToken("", 8L, "bob"));
        user.login();
        Example.await(() -> results.size() == 2);
        // With no account the platform cancels at once, so code 71 is there without waiting.
        platform.setAccount(null);
        user.login();
        assertEquals(asList("1 init success", "5 65 login failed!", "71 mi sdk login canceled!"), results);
    }

    @Test
    public void roleDataReachesServerAndPlatformByType() throws Exception {
        platform.calls.clear();
        // Types 2, 3, 4 and 9; the expected calls show 9 handled like 4, as a level up.
        for (int type : new int[] {2, 3, 4, 9}) {
            user.submitExtraData(role(type, type == 3 ? "勇士" : "Role 1"));
        }
        assertEquals(asList("createNewRole", "enterGame", "roleLevelUp", "roleLevelUp"), platform.calls);
        assertEquals("Role 1", platform.role.roleName);
        // roleLevelUpTime is in seconds and must be within 5 of now.
        assertEquals(System.currentTimeMillis() / 1000, platform.role.roleLevelUpTime, 5);
        // Waits for the type-9 post, the last one sent, then takes the last four posts as this
        // loop's.
        Example.await(() -> !server.roles.isEmpty() && "9".equals(server.roles.get(server.roles.size() - 1).get("dataType")));
        List<Map<String, String>> posted = server.roles.subList(server.roles.size() - 4, server.roles.size());
        assertEquals("Role 1", posted.get(0).get("roleName"));
        // The Chinese name arrives intact after the server decodes the form.
        assertEquals("勇士", posted.get(1).get("roleName"));
    }

    @Test
    public void payFillsTheOrderFromTheCachedRoleAndReportsThePlatformAnswer() throws Exception {
        platform.setAccount(new RhToken("token-9", 9L, "carol"));
        user.login();
        // Submitting type 3 caches the role that pay reads back.
        user.submitExtraData(role(3, "Hero"));
        Example.await(() -> results.size() == 2);
        YueYouSDK.getInstance().pay(game, order(6));
        // Each pay first goes through the server's pay check, so it waits for that pay's report.
        Example.await(() -> results.size() == 3);
        // The platform is unpaid by default, so code 11; setPaid(true) below gives 10.
        assertEquals("11 mi sdk pay failed!", results.get(2));
        assertEquals("order-1", platform.order.cpOrderId);
        assertEquals(6, platform.order.amount);
        assertEquals(1, platform.order.count);
        assertEquals("3", platform.order.serverId);
        assertEquals("Server 3", platform.order.serverName);
        assertEquals("Hero", platform.order.roleName);
        // The order's "ext" with the prefix the adapter adds.
        assertEquals("65__ext", platform.order.extension);
        assertEquals("0", platform.order.vip);
        platform.setPaid(true);
        YueYouSDK.getInstance().pay(game, order(6));
        Example.await(() -> results.size() == 4);
        // Reset at once, since the platform is shared with later tests.
        platform.setPaid(false);
        assertEquals("10 mi sdk pay success!", results.get(3));
    }

    @Test
    public void refusedCheckPayShowsTheToastAndStartsNoPlatformPay() throws Exception {
        platform.calls.clear();
        // A price of 0 fails the server's pay check, so a toast shows and the platform pay never
        // starts.
        YueYouSDK.getInstance().pay(game, order(0));
        Example.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已经禁止支付,请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(platform.calls.contains("pay"));
    }

    @Test
    public void logoutAndSwitchesReportLogoutThenSwitch() {
        user.logout();
        user.switchLogin();
        platform.setAccount(new RhToken("token-1", 1L, "dave"));
        platform.switchAccount();
        platform.setAccount(null);
        platform.switchAccount();
        // The full list pins each call's codes and their order.
        assertEquals(asList("1 init success", "8 switch", "35 switch", "35 switch", "8 switch", "35 switch",
                "9 switch", "36 switch"), results);
    }

    @Test
    public void exitUsesThePlatformDialogElseTheLocalOne() {
        platform.setExitGameDialog(true);
        user.exit();
        // Reset right after so the second exit below, and later tests, use the local dialog.
        platform.setExitGameDialog(false);
        assertTrue(platform.calls.contains("exit"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        user.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The local dialog's message and cancel label are fixed strings.
        assertEquals("是否退出游戏!", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive click posted before checking that the Activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlatformExceptBackPress() {
        platform.calls.clear();
        sdk.onCreate(null);
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onRestart();
        sdk.onDestroy();
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onNewIntent(new Intent());
        sdk.onConfigurationChanged(new Configuration());
        // Forwarded like the rest, but it records no platform call, so it is absent from the
        // expected list.
        sdk.onBackPressed();
        assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onActivityResult", "onNewIntent", "onConfigurationChanged"), platform.calls);
    }

    @Test
    public void onlyLoginLogoutAndRoleDataAreSupportedAndFloatCallsDoNothing() {
        assertTrue(user.isSupportMethod("login"));
        assertTrue(user.isSupportMethod("logout"));
        assertTrue(user.isSupportMethod("submitExtraData"));
        assertFalse(user.isSupportMethod("pay"));
        assertFalse(user.isSupportMethod("exit"));
        platform.calls.clear();
        user.showSdkFloatWindow();
        user.hideSdkFloatWindow();
        user.queryAntiAddiction();
        assertTrue(platform.calls.isEmpty());
        // Still only the init result, so these calls report nothing either.
        assertEquals(1, results.size());
    }

    @Test
    public void isChineseCoversTheMainCjkBlockOnly() {
        YueYouSDK adapter = YueYouSDK.getInstance();
        // Bounds of the range counted as Chinese: U+4E00 and U+9FA5 are in, their neighbours
        // U+4DFF and U+9FA6 out.
        assertTrue(adapter.isChinese('\u4E00'));
        assertTrue(adapter.isChinese('\u9FA5'));
        assertFalse(adapter.isChinese('\u4DFF'));
        assertFalse(adapter.isChinese('\u9FA6'));
        // The string form is true when any character is in range, and false for null.
        assertTrue(adapter.isChinese("Role 勇"));
        assertFalse(adapter.isChinese("Role 1"));
        assertFalse(adapter.isChinese((String) null));
    }

    /**
     * Fixed server 3, "Server 3" and role r9 at level 10, so pay tests can check the cached
     * values.
     */
    private static UserExtraData role(int type, String roleName) {
        UserExtraData role = new UserExtraData();
        role.setDataType(type);
        role.setServerID(3);
        role.setServerName("Server 3");
        role.setRoleID("r9");
        role.setRoleName(roleName);
        role.setRoleLevel("10");
        return role;
    }

    /**
     * Order id and product id are set, so the server's pay check turns only on the price.
     */
    private static PayParams order(int price) {
        PayParams order = new PayParams();
        order.setPrice(price);
        order.setProductId("gem-60");
        order.setOrderID("order-1");
        order.setExtension("ext");
        return order;
    }
}
