/*
 * Lists the items of one category page by page and opens the detail screen for a tapped row.
 * Requests go to a Yaopinliebiaopresenter as (id, page, count), and this activity, as its view,
 * gets results through showliebiaolist, startXiangqingactivity and showToast. yieshu is the page
 * and tiaomu the count, which grows in steps of 20 with each load-more. isClick blocks a second
 * next-page request until a response resets it. Every non-null response replaces the adapter and
 * is appended to jianjies2 so its size can be compared with the one before.
 */
package cn.selmerex.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmerex.com.R;
import cn.selmerex.com.adapter.MysouyeAdapter;
import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.presenter.IYaopinliebiaopresenter;
import cn.selmerex.com.presenter.impl.Yaopinliebiaopresenter;
import cn.selmerex.com.ui.xlistview.XListView;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.view.IYaopinliebiaoView;

import java.util.ArrayList;
import java.util.List;

public class YaopinliebiaoActivity extends Activity implements
		IYaopinliebiaoView, XListView.IXListViewListener {

	private XListView listView;
	private ImageView imshang;
	private ImageView imxia;
	private TextView textView;
	private MysouyeAdapter adapter;
	private List<Yaopinjianjie> jianjies;
	private IYaopinliebiaopresenter yaopinliebiaopresenter;
	private String id;
	private int yieshu = 1;// 药品要展示的页数
	private TextView textView2;
	private int i;// 加载更多的次数
	private int tiaomu;// 条目数

	/**
	 * True while no next-page request is pending; the down arrow and pull-to-refresh clear it, and
	 * showliebiaolist sets it back on either branch.
	 */
	private boolean isClick = true;

	/**
	 * Every non-null response in arrival order; only the last two are compared, to spot when
	 * asking for more rows gave no more.
	 */
	private List<List<Yaopinjianjie>> jianjies2;
	private boolean iscirclelayout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaopinliebiao);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		String name = intent.getStringExtra("name");
		setview();

		listView.setPullLoadEnable(true);

		textView.setText(name + "类药品");
		yaopinliebiaopresenter = new Yaopinliebiaopresenter(this);
		// Starts with one block of 20, so the first request is page 1 with 20 rows.
		i = 1;
		tiaomu = i * 20;
		yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
		textView2.setText("第" + yieshu + "页");
		setlistener();
	}

	private void setlistener() {
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long yiid) {
				// The tapped row's id comes from jianjies, the latest response, and is appended to
				// the detail base URL; the detail screen itself is opened by
				// startXiangqingactivity.
				int id = jianjies.get(position).getId();
				String xiangqingurl = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_XIANGQING
						+ id;
				yaopinliebiaopresenter.getXiangqingshuju(xiangqingurl);
			}
		});

		imshang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back needs no isClick check and is refused only on page 1; the label
				// changes at once, before the response arrives.
				if (yieshu != 1) {

					yieshu--;
					yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
					textView2.setText("第" + yieshu + "页");
				} else {
					showToast("已经是第一页");
				}
			}
		});

		imxia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page is raised before the request, and the label updates only in
				// showliebiaolist; if that page comes back null, the null branch steps yieshu
				// back.
				if (isClick) {
					yieshu++;
					yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
					isClick=false;
				} else {
					showToast("加载中请稍后");
				}
			}
		});
	}

	private void setview() {
		jianjies2 = new ArrayList<List<Yaopinjianjie>>();
		listView = (XListView) findViewById(R.id.listView1);
		textView = (TextView) findViewById(R.id.textView1);
		imshang = (ImageView) findViewById(R.id.imageView1);
		imxia = (ImageView) findViewById(R.id.imageView2);
		textView2 = (TextView) findViewById(R.id.textView2);
	}

	@Override
	public void showliebiaolist(List<Yaopinjianjie> jianjie) {

		// 没有数据时退回上一页并重新加载
		if (jianjie == null) {
			// A null result means the page was past the end. Past page 1 the page is stepped back
			// and reloaded; jianjies keeps the rows still shown, and isClick is reset.
			if (yieshu > 1) {
				yieshu--;
				yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
			}
			textView2.setText("第" + yieshu + "页");
			showToast("已经是最后一页");
			isClick = true;
			textView2.setText("第" + yieshu + "页");
		} else {
			this.jianjies = jianjie;
			jianjies2.add(jianjie);
			if (jianjies2.size() > 1) {
				Log.i("selmerex", "jian2-----------------");
				// Equal sizes with the previous response, short of the count asked for, count as
				// "no more". For example, asking for 40 after 20 but getting 20 again.
				if (jianjies2.get(jianjies2.size() - 2).size() == jianjie.size()
						&& jianjie.size() < tiaomu) {
					showToast("没有更多了");
					Log.i("selmerex", "jian3-----------------");
				}

			}

			// The adapter is rebuilt with the whole response each time rather than appended to.
			adapter = new MysouyeAdapter(jianjie, this, GlobalConsts.ADAPTER_TYPE_LIEBIAO);
			listView.setAdapter(adapter);
			// With more than 20 rows the list jumps to the first row of the last block of 20, e.g.
			// 60 rows selects position 40.
			if (jianjie.size() > 20) {
				listView.setSelection(jianjie.size() - 20);
			}
			isClick = true;
			textView2.setText("第" + yieshu + "页");

		}

	}

	@Override
	public void startXiangqingactivity(Yaopinxiangqing yaopinxiangqing) {
		Intent intent = new Intent(this, XiangqingActivity.class);
		intent.putExtra("yaopinxiangqing", yaopinxiangqing);
		startActivity(intent);
		overridePendingTransition(R.anim.scale_translate_rotate,
				R.anim.my_alpha_action);
	}

	@Override
	public void showToast(String toast) {
		Toast.makeText(YaopinliebiaoActivity.this, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back handling as the other screens, but with the my_scale_action2 exit animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.my_scale_action2,
					R.anim.my_alpha_action);
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh moves to the next page, the same as the down arrow and with the same
		// isClick guard.
		if (isClick) {
			yieshu++;
			yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
			isClick = false;
		} else {
			showToast("加载中请稍后");
		}
		// onLoad runs right after the request is sent, so the indicators stop before the response
		// arrives.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Load more keeps the page and asks for 20 more rows, e.g. the second load-more makes i 3
		// and tiaomu 60; tiaomu is never reset, so later page changes also request that many.
		i++;
		tiaomu = i * 20;
		yaopinliebiaopresenter.getyaopinlist(id, yieshu, tiaomu);
		onLoad();

	}

	private void onLoad() {
		// Both indicators are stopped whichever one started, and the refresh time is stamped as
		// "刚刚".
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

}
