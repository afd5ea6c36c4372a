/*
 * Drives the category flow end to end on Robolectric: from the home screen's categories tab to a
 * category's subcategories, then a subcategory's drug list with its page buttons, pull gestures
 * and detail screen. Each test builds a fresh MainActivity and moves on with next, details and
 * back from the base class, waiting on adapters and the page label because answers arrive
 * asynchronously.
 */
package cn.selmerex.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmerex.com.activity.FenleiliebiaoActivity;
import cn.selmerex.com.activity.MainActivity;
import cn.selmerex.com.activity.XiangqingActivity;
import cn.selmerex.com.activity.YaopinliebiaoActivity;
import cn.selmerex.com.entity.Yaopinjianjie;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends StandInTest {

    /** The categories tab, then the category at that position: 0 is 感冒发热, 1 家庭常备. */
    private FenleiliebiaoActivity openSubcategories(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.liebiao).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        assertEquals(24, grid.getAdapter().getCount());
        // performItemClick with the child view, position and id runs the grid's item listener as a
        // tap would, without touch events.
        grid.performItemClick(grid.getChildAt(position), position, position);
        FenleiliebiaoActivity subcategories = next(main, FenleiliebiaoActivity.class);
        ListView list = (ListView) subcategories.findViewById(R.id.listView1);
        // The activity fills its list asynchronously, so this waits until the adapter is set and
        // at least one row is laid out.
        waitFor("the subcategories", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return subcategories;
    }

    /** The drug list of the subcategory 感冒, 22 drugs. */
    private YaopinliebiaoActivity openList() throws Exception {
        FenleiliebiaoActivity subcategories = openSubcategories(0);
        ListView list = (ListView) subcategories.findViewById(R.id.listView1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        YaopinliebiaoActivity drugs = next(subcategories, YaopinliebiaoActivity.class);
        // A first page of 20 out of 22 drugs means pages of 20, so page 2 holds the last 2.
        showsPage(drugs, 1, 20);
        return drugs;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    /** Waits until the list holds that many drugs and the page number is shown. */
    private static void showsPage(YaopinliebiaoActivity drugs, int page, int count) throws Exception {
        // Both must hold at once: the label separates page 2 from page 1, and the count separates
        // page 1 with 20 rows from page 1 after loading more, with 22.
        waitFor("page " + page + " with " + count + " drugs", () -> list(drugs).getAdapter() != null
                && list(drugs).getAdapter().getCount() == count && text(drugs, R.id.textView2).equals("第" + page + "页"));
    }

    private static void toTheEnd(ListView list) throws Exception {
        // Selecting the last position scrolls the list, and the wait ends once it cannot scroll
        // further down, so an upward drag starts at the bottom edge.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
    }

    private static String first(YaopinliebiaoActivity drugs) {
        return ((Yaopinjianjie) list(drugs).getAdapter().getItem(0)).getName();
    }

    @Test
    public void aCategoryListsItsSubcategories() throws Exception {
        FenleiliebiaoActivity subcategories = openSubcategories(0);
        assertEquals("感冒发热分类", text(subcategories, R.id.textView1));
        ListView list = list(subcategories);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("感冒", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("风寒、风热感冒用药", ((TextView) list.getChildAt(0).findViewById(R.id.jianjie)).getText().toString());
        back(subcategories);
    }

    @Test
    public void aSubcategoryOpensItsFirstPage() throws Exception {
        YaopinliebiaoActivity drugs = openList();
        assertEquals("感冒类药品", text(drugs, R.id.textView1));
        assertEquals("感冒灵颗粒", first(drugs));
    }

    @Test
    public void pageButtonsStopAtTheFirstAndLastPage() throws Exception {
        YaopinliebiaoActivity drugs = openList();
        // imageView1 is the previous-page button and imageView2 the next-page button, as the
        // toasts and page labels below show.
        drugs.findViewById(R.id.imageView1).performClick();
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        assertEquals("第1页", text(drugs, R.id.textView2));

        drugs.findViewById(R.id.imageView2).performClick();
        showsPage(drugs, 2, 2);
        assertEquals("夏桑菊颗粒", first(drugs));
        drugs.findViewById(R.id.imageView1).performClick();
        showsPage(drugs, 1, 20);

        drugs.findViewById(R.id.imageView2).performClick();
        showsPage(drugs, 2, 2);
        drugs.findViewById(R.id.imageView2).performClick();
        // One task of the main looper at a time, so the item is tapped before the reload answers.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Sleeps briefly when the looper is idle so other threads can post their answers, and
        // stops as soon as the toast is seen.
        while (!ShadowToast.showedToast("已经是最后一页")) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        // The tap lands between the toast and the reload, and it must still open page 2's first
        // drug, with page 2 intact afterwards.
        list(drugs).performItemClick(list(drugs).getChildAt(0), 0, 0);
        assertEquals("夏桑菊颗粒", text(details(drugs), R.id.tv_name));
        showsPage(drugs, 2, 2);
    }

    @Test
    public void aSubcategoryWithNoDrugsStaysOnItsFirstPage() throws Exception {
        FenleiliebiaoActivity subcategories = openSubcategories(1);
        list(subcategories).performItemClick(list(subcategories).getChildAt(2), 2, 2);
        YaopinliebiaoActivity drugs = next(subcategories, YaopinliebiaoActivity.class);
        // The third subcategory of the second category has no drugs, so opening it must only toast
        // and stay on page 1.
        waitFor("the last-page toast", () -> ShadowToast.showedToast("已经是最后一页"));
        assertEquals("第1页", text(drugs, R.id.textView2));
    }

    @Test
    public void aPageThatTheServerFailsToGiveIsAskedForOnce() throws Exception {
        YaopinliebiaoActivity drugs = openList();
        // The list returned by failingServer records requests; after the next-page tap a full
        // second passes before counting.
        List<String> requests = failingServer(200);
        drugs.findViewById(R.id.imageView2).performClick();
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second of answers", () -> System.currentTimeMillis() > end);
        // Exactly one matching request means the page was not asked for again within that second.
        assertEquals(1, requests.stream().filter(line -> line.contains("/drug/list?id=2201&")).count());
    }

    @Test
    public void pullingDownTurnsThePageAndPullingUpLoadsMore() throws Exception {
        YaopinliebiaoActivity drugs = openList();
        // A downward drag on page 1 turns to the next page rather than reloading, as the page-2
        // check below shows.
        drag(list(drugs), 400);
        showsPage(drugs, 2, 2);
        drugs.findViewById(R.id.imageView1).performClick();
        showsPage(drugs, 1, 20);

        toTheEnd(list(drugs));
        drag(list(drugs), -400);
        // Loading more appends to page 1: the count grows from 20 to 22, the label stays on page
        // 1, and no toast is shown.
        showsPage(drugs, 1, 22);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        toTheEnd(list(drugs));
        drag(list(drugs), -400);
        // Once all 22 are shown, another load-more only toasts and leaves the list as it was.
        waitFor("no more", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        showsPage(drugs, 1, 22);
    }

    @Test
    public void aDrugInTheListOpensItsDetailsAndBackClosesThem() throws Exception {
        YaopinliebiaoActivity drugs = openList();
        list(drugs).performItemClick(list(drugs).getChildAt(1), 1, 1);
        XiangqingActivity detail = details(drugs);
        assertEquals("板蓝根颗粒", text(detail, R.id.tv_name));
        back(detail);
        back(drugs);
    }
}
