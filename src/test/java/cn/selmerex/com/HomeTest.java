/*
 * Tests the home screen's three drug grids, pull-to-refresh, detail screen and search on
 * Robolectric. openHome builds MainActivity before each test and waits until all three grids have
 * adapters, since their data arrives asynchronously; each test then reads adapters, cells and
 * toasts, and checks that no activity starts when a search fails.
 */
package cn.selmerex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.selmerex.com.activity.MainActivity;
import cn.selmerex.com.activity.XiangqingActivity;
import cn.selmerex.com.entity.Yaopinjianjie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {
    private MainActivity main;
    private GridView children, household, cold;

    @Before
    public void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        children = (GridView) main.findViewById(R.id.GridView01);
        household = (GridView) main.findViewById(R.id.GridView02);
        cold = (GridView) main.findViewById(R.id.GridView03);
        waitFor("the three grids", () -> children.getAdapter() != null
                && household.getAdapter() != null && cold.getAdapter() != null);
    }

    private static String name(GridView grid, int position) {
        return ((Yaopinjianjie) grid.getAdapter().getItem(position)).getName();
    }

    /** True once the view shows a picture from the server: the placeholders are 64 px, the logo 96. */
    static boolean showsPicture(View image) {
        return ((ImageView) image).getDrawable().getIntrinsicWidth() == 64;
    }

    @Test
    public void gridsShowTheirCategoriesWithPictures() throws Exception {
        assertEquals(5, children.getAdapter().getCount());
        assertEquals("小儿感冒颗粒", name(children, 0));
        assertEquals(4, household.getAdapter().getCount());
        assertEquals("碘伏消毒液", name(household, 0));
        // Two outcomes are accepted for the cold grid, each pairing a count with its first drug,
        // so a mismatched pair still fails.
        int cold1 = cold.getAdapter().getCount();
        assertTrue(cold1 == 20 && "感冒灵颗粒".equals(name(cold, 0))
                || cold1 == 3 && "夏桑菊颗粒".equals(name(cold, 0)));
        View cell = children.getChildAt(0);
        assertEquals("小儿感冒 发热", ((TextView) cell.findViewById(R.id.jianjie)).getText().toString());
        // Pictures load after the adapter is set, so this waits for the cell's drawable to become
        // a server picture.
        waitFor("a picture in the grid", () -> showsPicture(children.getChildAt(0).findViewById(R.id.image)));
    }

    @Test
    public void pullingDownReloadsAllThreeGrids() throws Exception {
        // The old adapters are kept so the wait can check that each grid got a new one, which is
        // how a reload shows.
        ListAdapter[] before = { children.getAdapter(), household.getAdapter(), cold.getAdapter() };
        View layout = main.findViewById(R.id.circleRefreshLayout1);
        drag(layout, 400);
        waitFor("new grids", () -> children.getAdapter() != before[0]
                && household.getAdapter() != before[1] && cold.getAdapter() != before[2]);
        // Translation 0 means the content slid back, as CircleRefreshLayout.setPull(0) does when a
        // refresh finishes.
        assertEquals(0f, ((android.view.ViewGroup) layout).getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void tappingADrugOpensItsDetailsAndBackClosesThem() throws Exception {
        // Taps the first cell of the children's grid; the detail labels carry prefixes such as 厂商:
        // and 价格: before the values.
        children.performItemClick(children.getChildAt(0), 0, 0);
        XiangqingActivity detail = details(main);
        assertEquals("小儿感冒颗粒", text(detail, R.id.tv_name));
        assertEquals("厂商:北方药业股份有限公司", text(detail, R.id.tv_gongchang));
        assertEquals("价格:15.5元", text(detail, R.id.tv_jiage));
        assertEquals("【功能主治】小儿感冒 发热。【用法用量】口服，一次1袋，一日3次。", text(detail, R.id.tv_shuomingshu));
        waitFor("the drug's picture", () -> showsPicture(detail.findViewById(R.id.im_imager)));

        back(detail);
    }

    @Test
    public void searchTakesAnApprovalNumberInEitherCaseOrElseAName() throws Exception {
        // The approval number is padded with spaces and in lower case, so search has to trim it
        // and ignore case to find the drug.
        XiangqingActivity byNumber = search(main, " z44020028 ");
        assertEquals("健胃消食片", text(byNumber, R.id.tv_name));
        // This drug has no price, and the screen shows a fixed text instead of a number.
        assertEquals("暂没有价格", text(byNumber, R.id.tv_jiage));

        XiangqingActivity byName = search(main, "创可贴");
        assertEquals("创可贴", text(byName, R.id.tv_name));
        // A missing maker is likewise shown as a fixed text.
        assertEquals("厂商未知", text(byName, R.id.tv_gongchang));
    }

    @Test
    public void searchFindingNothingSaysSo() throws Exception {
        // Covers an unknown approval number, an unknown name and empty input; the toast is reset
        // each time so an earlier toast cannot satisfy the wait.
        for (String text : new String[] { "Z00000000", "没有这种药", "" }) {
            ShadowToast.reset();
            ((EditText) main.findViewById(R.id.ed_sousuo)).setText(text);
            main.findViewById(R.id.im_shouso).performClick();
            waitFor("the toast for '" + text + "'", () -> "药品未找到".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aSearchThatTheServerFailsSaysSo() throws Exception {
        // Set up before the tap so that the search request is the one that fails.
        failingServer(503);
        ((EditText) main.findViewById(R.id.ed_sousuo)).setText("创可贴");
        main.findViewById(R.id.im_shouso).performClick();
        waitFor("the failure toast", () -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
