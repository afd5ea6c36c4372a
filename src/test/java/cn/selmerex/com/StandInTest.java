package cn.selmerex.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.selmerex.com.activity.MainActivity;
import cn.selmerex.com.activity.XiangqingActivity;

import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.util.SQLdataUtil;
import cn.selmerex.com.util.VolleyUtils;

import drugapi.DrugApiServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.xutils.DbManager;
import org.xutils.x;

/** Starts the stand-in drug API of stubs/ and points the HTTP proxy setting at it. */
public abstract class StandInTest {
    /**
     * Static, so it outlives each test instance and is the value that every test's proxy port is
     * reset to.
     */
    private static String standInPort;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The property persists across test classes in one JVM, so a later class finds it already
        // set and reuses the running server instead of starting a second one; a port given on the
        // command line is used the same way.
        if (System.getProperty("http.proxyPort") == null) {
            // Port 0 lets the system choose a free port, and start returns the one actually bound.
            int port = DrugApiServer.start(new File("stubs/server"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        standInPort = System.getProperty("http.proxyPort");
    }

    @After
    public void standInAgain() {
        System.setProperty("http.proxyPort", standInPort);
    }

    /**
     * Points the HTTP proxy setting, until the test ends, at a failing server: it answers every
     * request with the status and a body that isn't JSON. Returns the request lines it gets.
     */
    protected static List<String> failingServer(int status) throws IOException {
        // A copy-on-write list, because the server thread adds lines while the test thread reads
        // them.
        List<String> requests = new CopyOnWriteArrayList<>();
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    requests.add(in.readLine());
                    // Skips the headers up to the blank line that ends them; the body is never
                    // read, which is enough for GET requests.
                    while (!in.readLine().isEmpty()) {
                    }
                    // Content-Length 14 is the byte length of "server is busy". The reason phrase
                    // is "Busy" whatever the status.
                    socket.getOutputStream().write(("HTTP/1.1 " + status + " Busy\r\nContent-Length: 14\r\n"
                            + "Connection: close\r\n\r\nserver is busy").getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // A daemon thread, so the endless accept loop never keeps the JVM from exiting; the socket
        // stays open until then.
        thread.setDaemon(true);
        thread.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return requests;
    }

    /**
     * On a phone every start of the app is a new process. Robolectric gives each test a new
     * MyApplication but keeps the classes loaded, so the statics that the app takes from
     * MyApplication when a class loads are taken again from this test's one.
     */
    @Before
    public void newProcess() throws Exception {
        // The previous test's DbManager is closed before one is opened from this test's
        // MyApplication config, so the two never stay open together.
        Field db = SQLdataUtil.class.getDeclaredField("db");
        db.setAccessible(true);
        ((DbManager) db.get(null)).close();
        db.set(null, x.getDb(MyApplication.getDaoConfig()));
        Field queue = VolleyUtils.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queue.set(null, MyApplication.getQueue());
    }

    /** Runs the main looper, where Volley delivers its answers, until done or 60 s have passed. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // idle runs everything already posted to the main looper, including Volley responses
            // delivered from its network threads; the sleep below gives those threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // done is checked before the deadline, so a result that arrives during the last idle
            // still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + type.getSimpleName(), intent != null
                && intent.getComponent().getClassName().equals(type.getName()));
        // setup drives the activity through create, start, resume and visible, so its views can be
        // found and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail screen that the activity opens once the drug's answer arrives. */
    protected static XiangqingActivity details(Activity from) throws Exception {
        // peek leaves the intent in place for next to take and check.
        waitFor("the detail screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, XiangqingActivity.class);
    }

    /** Types the text into the home screen's search field and taps search. */
    protected static XiangqingActivity search(MainActivity main, String text) throws Exception {
        ((EditText) main.findViewById(R.id.ed_sousuo)).setText(text);
        // The click sends the request; the detail screen opens only after the answer is delivered
        // on the main looper.
        main.findViewById(R.id.im_shouso).performClick();
        return details(main);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the back key and checks that the screen closes. */
    protected static void back(Activity activity) {
        // Calls onKeyDown directly rather than dispatching the key, so only the activity's own
        // handler sees it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** A finger put down on the view and moved by dy pixels in steps, then lifted. */
    protected static void drag(View view, float dy) {
        long t = 0;
        float x = view.getWidth() / 2f;
        // Starts 5 px inside the edge the finger moves away from, so a drag of up to height minus
        // 10 stays inside the view; e.g. height 500 and dy -300 gives a start of 495 and an end of
        // 195.
        float y = dy > 0 ? 5 : view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy further; e.g. dy 200 from y 5 gives 25,
            // 45, …, 205, and the up event follows at 110 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
