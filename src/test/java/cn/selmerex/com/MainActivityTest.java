/*
 * Checks that MainActivity, started with the launcher intent, pages a ViewPager through a
 * FragmentAdapter of home, category and history fragments and keeps the radio tabs and pages in
 * step both ways: clicking a tab changes the current page, and setting the page checks its tab.
 */
package cn.selmerex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import cn.selmerex.com.activity.MainActivity;
import cn.selmerex.com.adapter.FragmentAdapter;
import cn.selmerex.com.fragment.FenleiFragment;
import cn.selmerex.com.fragment.LishiFragment;
import cn.selmerex.com.fragment.SouyeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    @Test
    public void startsOnHomeAndTabsFollowThePages() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is passed so the activity gets the same intent as when started from
        // the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        FragmentAdapter adapter = (FragmentAdapter) pager.getAdapter();
        // The adapter's order is the tab order: index 0 home, 1 categories, 2 history, matching
        // the tab ids souye, liebiao and lisi below.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof SouyeFragment);
        assertTrue(adapter.getItem(1) instanceof FenleiFragment);
        assertTrue(adapter.getItem(2) instanceof LishiFragment);
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.lisi).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.liebiao).performClick();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.souye)).isChecked());
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.lisi)).isChecked());
    }
}
