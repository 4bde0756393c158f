/*
 * Base for Robolectric tests that talk to a local HTTP server: each test starts a fresh StubServer
 * on a free port, points every URL holder at it and stops it afterwards. Helpers set the signed-in
 * user and pump the main looper until asynchronous results arrive.
 */
package com.ralravia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralravia.chat.domain.User;
import com.ralravia.http.AppHttpUrl;
import com.ralravia.http.ChatHttpUrl;
import com.ralravia.http.QuestionHttpURL;
import com.ralravia.http.WorkHttpURL;
import com.ralravia.teacher.ChatApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Each test gets a fresh server stand-in from stubs/, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server
        // address.
        server = StubServer.start(0);
        AppHttpUrl.APPHOSTURL = "http://localhost:" + server.getAddress().getPort();
        // Each holder copied the old base when its class loaded, so all of them must be
        // reassigned, not only AppHttpUrl.
        ChatHttpUrl.HOSTURL = QuestionHttpURL.HOSTURL = WorkHttpURL.HOSTURL = AppHttpUrl.APPHOSTURL;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The sign-in hand-over, which lies outside this module. */
    protected static User signIn(int id, String name, String role, String unit) {
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setRole_name(role);
        user.setUnit_name(unit);
        // Screens read the user from ChatApplication, so this must run before an activity is
        // built.
        ChatApplication.getInstance().setUser_2(user);
        return user;
    }

    /** Runs the main looper, and the clock that Picasso's batches wait on, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of at least 20 ms each give roughly ten seconds before the wait times out.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Sleeping lets the request threads run before the next looper pass.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    protected static int count(android.widget.AdapterView<?> view) {
        // An adapter that is not attached yet counts as zero rows.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }
}
