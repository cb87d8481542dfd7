/*
 * Runs LoginActivity under Robolectric against a local HTTP server that stands in for the game
 * server. The tests check that the splash hands over to MainActivity after its ad, or at once when
 * there is none. They check that back and home are swallowed, that finishActivity finishes the
 * splash, and that the login it starts reaches the host RUN_MODE picks and logs either the reply
 * or the failure. Proxy system properties send the login's fixed hosts to the local server, and
 * reset undoes them along with RUN_MODE. The login runs on its own thread, so its log is polled
 * rather than read at once.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Stands in for the game server; the JVM's proxy settings send the login's fixed hosts here. */
    private HttpServer gameServer;
    /**
     * The server's thread writes to this list and the test's thread reads it, hence a thread-safe
     * list.
     */
    private final List<URI> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startGameServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        gameServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the same small JSON body and records the request URI.
        // Through a proxy that URI is the full absolute URL, which the login test compares whole.
        gameServer.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            byte[] reply = "{\"uid\":42}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        gameServer.start();
        // http.proxyHost covers only plain http URLs, which is all the hosts under test use.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gameServer.getAddress().getPort()));
    }

    @After
    public void reset() {
        gameServer.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // RUN_MODE goes back to 1 because the login test switches it to 0.
        Common.RUN_MODE = 1;
    }

    @Test
    public void splashShowsTheAdThenHandsOverToMainActivity() {
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
        assertFalse(splash.isFinishing());

        // Idling the main looper for 5 seconds runs the delayed posts due in that time, which
        // covers the stub splash ad's 3-second dismissal.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertHandedOverToMain(splash);
    }

    @Test
    public void noSplashAdHandsOverAtOnce() {
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No looper idling follows, so the hand-over must already have happened inside onNoAD.
        splash.onNoAD(new AdError(5004, "no ad"));
        assertHandedOverToMain(splash);
    }

    @Test
    public void backAndHomeAreSwallowedButOtherKeysAreNot() {
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each key goes down and then up; only the down event's result is checked, and the splash
        // must still be running afterwards.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(splash.isFinishing());
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void finishActivityFinishesTheSplashOnce() {
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // finishActivity is static, so it reaches the splash without a reference; the second call
        // must not throw, even though the splash is already finishing.
        LoginActivity.finishActivity();
        assertTrue(splash.isFinishing());
        LoginActivity.finishActivity();
    }

    @Test
    public void loginAsksTheServerThatRunModePicksAndLogsTheReply() throws Exception {
        // Mode 0 picks the test host, which the recorded request URI below must name.
        Common.RUN_MODE = 0;
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(awaitLog(PlatformLoginUtil.TAG, Log.INFO).msg.contains("{\"uid\":42}"));
        assertEquals(URI.create("http://test.gamestudio.example/yf/get_tp_user_info"), requests.get(0));
    }

    @Test
    public void failedLoginIsOnlyLogged() throws Exception {
        // With the server stopped before launch, the proxy connection is refused, so the login
        // fails with a ConnectException that LoginActivity must log as an error.
        gameServer.stop(0);
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(awaitLog("LoginActivity", Log.ERROR).msg.contains("ConnectException"));
        // The failed login must not hold up the splash: its ad still hands over once the looper
        // idles.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertHandedOverToMain(splash);
    }

    /** The login runs on its own thread, so its log is awaited. */
    private static ShadowLog.LogItem awaitLog(String tag, int type) throws InterruptedException {
        // Polls up to 100 times at 100 ms apart, about ten seconds, and returns the first entry of
        // the wanted type; otherwise it fails.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.type == type) {
                    return item;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no log from " + tag);
    }

    private static void assertHandedOverToMain(Activity splash) {
        // Returns the next recorded start intent, or null when none was started, which then fails
        // at getComponent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
