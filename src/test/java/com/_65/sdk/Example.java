/*
 * Runs the whole game flow once in a Robolectric Activity and prints each step instead of
 * asserting: init, lifecycle forwarding, login, two role reports, a pay, then switch, logout and
 * exit through the local dialog. A local HTTP server listens on the config's loginUrl host and
 * port, and each asynchronous step is followed by await.
 */
package com._65.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com._65.server._65Server;
import com.rhsdk.RhToken;
import com.rhsdk.platform.RhPlatform;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays the game's part under Robolectric against the 65 server stand-in:
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void play() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        _65SDK sdk = _65SDK.getInstance();
        // Set before init, which reports its result through this listener at once.
        sdk.setListener((code, msg) -> System.out.println("result " + code + ": " + msg));
        sdk.init(game);
        _65Server server = new _65Server(sdk.getSDKParams().getString("loginUrl"));
        RhPlatform platform = RhPlatform.getInstance();

        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onBackPressed();
        System.out.println("platform lifecycle: " + platform.calls);

        // The platform hands this account to login; with none, login reports a cancel instead.
        platform.setAccount(new RhToken("token-1", 1001L, "player"));
        sdk.getUser().login();
        await(() -> sdk.getUid() != null);
        System.out.println("65 uid: " + sdk.getUser().get65Uid());

        // Type 2 with ASCII names, then type 3 with Chinese ones, so both kinds reach platform and
        // server.
        for (int type = 2; type <= 3; type++) {
            UserExtraData role = new UserExtraData();
            role.setDataType(type);
            role.setServerID(3);
            role.setServerName(type == 2 ? "Server 3" : "三区");
            role.setRoleID("r9");
            role.setRoleName(type == 2 ? "Hero 1" : "勇士");
            role.setRoleLevel("1");
            sdk.getUser().submitExtraData(role);
            System.out.println("platform role: " + platform.calls.get(platform.calls.size() - 1) + " " + platform.role.roleName + " on " + platform.role.serverName);
        }
        // Both role posts are asynchronous, so it waits until the server has kept both.
        await(() -> server.roles.size() == 2);
        System.out.println("server roles: " + server.roles);

        PayParams order = new PayParams();
        order.setPrice(6);
        order.setProductId("gem-60");
        order.setProductName("60 gems");
        order.setOrderID("order-1");
        order.setExtension("ext");
        // Pay goes through the adapter directly and takes its role fields from the role last
        // submitted.
        YueYouSDK.getInstance().pay(game, order);
        await(() -> platform.order != null);
        System.out.println("platform order: " + platform.order.cpOrderId + " " + platform.order.amount + " for role "
                + platform.order.roleName + " on server " + platform.order.serverId + ", extension " + platform.order.extension);

        sdk.getUser().switchLogin();
        platform.switchAccount();
        sdk.getUser().logout();
        sdk.getUser().exit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog: " + shadowOf(exit).getMessage());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted on the main looper before checking whether the Activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game finishing: " + game.isFinishing());
        // Frees the port so a later server can bind it.
        server.stop();
    }

    /**
     * Idles the main looper until done holds; ReqTask's request runs on AsyncTask's own thread.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Caps the wait at 500 rounds of 10 ms, about 5 s, then returns without failing, leaving
        // it to the caller's next check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
