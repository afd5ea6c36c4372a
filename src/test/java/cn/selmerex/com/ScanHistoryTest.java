/*
 * Tests barcode scanning and the history tab on Robolectric. scan taps the scan button, runs the
 * scanner activity that the home screen asked for, types a code into its form and returns its
 * result to MainActivity, while history cycles the activity from pause to resume before opening
 * the history tab. Searches and scans open detail screens, and the history test checks the order
 * and removal of the drugs they saved.
 */
package cn.selmerex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmerex.com.activity.MainActivity;

import com.app.zxing.MipcaActivityCapture;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest extends StandInTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Taps the scan button and enters the code in the scanner that it opens. */
    private void scan(String code) {
        main.findViewById(R.id.er_weima).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Checks that the scanner was started for a result with that request code, and that the
        // same intent is the one started.
        assertEquals(65537, request.requestCode);
        assertEquals(request.intent, shadowOf(main).getNextStartedActivity());
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, request.intent).setup().get();
        // The scanner's form is the first child of the content frame, with the code field at index
        // 0 and the confirm button at 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        assertTrue(scanner.isFinishing());
        // Feeding the scanner's result code and intent back to MainActivity acts as
        // onActivityResult once the scanner finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Back on the home activity, as after closing a detail screen. */
    private ListView history() {
        // Going through stop and restart runs the callbacks that returning from another screen
        // would.
        controller.pause().stop().restart().start().resume();
        main.findViewById(R.id.lisi).performClick();
        return (ListView) main.findViewById(R.id.listView1);
    }

    /** A finger held on the row past the long-press time, then lifted. */
    private static void longPress(ListView list, View row) {
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling twice the long-press timeout lets the long-press callback run while the finger is
        // still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void aScannedBarcodeOpensItsDrug() throws Exception {
        scan("6901234500077");
        assertEquals("创可贴", text(details(main), R.id.tv_name));

        scan("6900000000000");
        waitFor("the not-found toast", () -> "药品未找到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        scan("6901234500044");
        assertEquals("健胃消食片", text(details(main), R.id.tv_name));
    }

    @Test
    public void historyListsEachDrugOnceNewestFirst() throws Exception {
        search(main, "创可贴");
        search(main, "Z44020028");
        ListView list = history();
        waitFor("two rows", () -> list.getChildCount() == 2);
        // Newest first: the approval-number search came second, so its drug is row 0.
        assertEquals("健胃消食片", row(list, 0));
        assertEquals("积食 消化不良", ((TextView) list.getChildAt(0).findViewById(R.id.jianjie)).getText().toString());
        assertEquals("创可贴", row(list, 1));
        waitFor("a picture in the history", () -> HomeTest.showsPicture(list.getChildAt(0).findViewById(R.id.image)));

        // Opening the older entry again must move it to the top without adding a third row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("创可贴", text(details(main), R.id.tv_name));
        history();
        waitFor("the drug seen again on top", () -> list.getChildCount() == 2 && row(list, 0).equals("创可贴"));
        assertEquals("健胃消食片", row(list, 1));

        // A long press on a row removes that drug from the history and, as checked below, opens no
        // screen.
        longPress(list, list.getChildAt(0));
        waitFor("one row", () -> list.getChildCount() == 1);
        assertEquals("健胃消食片", row(list, 0));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
