/*
 * Hosts three fragments in a ViewPager and keeps the pager and three radio buttons in step both
 * ways: a swipe checks the matching button and a button click moves the pager. It publishes itself
 * through MyApplication.mainactivity. When a result with request code GlobalConsts.CODE comes back
 * OK, it builds a URL from GlobalConsts.URL_YAOPIN_TUPIAN_YAO_TIAOXINGMA plus the returned
 * "result" string and passes it to the fragment held in MyApplication.souyefragment. setview must
 * run before setadapter and setlistener, which both use the views.
 */
package cn.selmerex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import cn.selmerex.com.R;
import cn.selmerex.com.adapter.FragmentAdapter;
import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.fragment.FenleiFragment;
import cn.selmerex.com.fragment.LishiFragment;
import cn.selmerex.com.fragment.SouyeFragment;
import cn.selmerex.com.util.GlobalConsts;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private RadioButton rdliebiao, rdsouye, rdlisi;
	private FragmentAdapter adapter;
	private List<Fragment> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setview();
		setadapter();
		setlistener();
		// Stored in a static field on MyApplication so other code can reach this activity; it is
		// overwritten on every onCreate.
		MyApplication.mainactivity = this;
	}

	private void setlistener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions follow the order fragments were added in setadapter: 0 SouyeFragment,
				// 1 FenleiFragment, 2 LishiFragment; onClick uses the same mapping in reverse.
				switch (position) {
				case 0:
					rdsouye.setChecked(true);
					break;
				case 1:
					rdliebiao.setChecked(true);
					break;
				case 2:
					rdlisi.setChecked(true);
					break;
				default:
					break;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		rdliebiao.setOnClickListener(this);
		rdlisi.setOnClickListener(this);
		rdsouye.setOnClickListener(this);
	}

	private void setadapter() {
		lists = new ArrayList<Fragment>();
		lists.add(new SouyeFragment());
		lists.add(new FenleiFragment());
		lists.add(new LishiFragment());
		adapter = new FragmentAdapter(getSupportFragmentManager(), lists);
		viewPager.setAdapter(adapter);
		// With only three pages, a limit of 3 keeps every fragment alive whichever page is
		// current, so switching tabs does not recreate one.
		viewPager.setOffscreenPageLimit(3);
	}

	private void setview() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		rdliebiao = (RadioButton) findViewById(R.id.liebiao);
		rdsouye = (RadioButton) findViewById(R.id.souye);
		rdlisi = (RadioButton) findViewById(R.id.lisi);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.souye:
			viewPager.setCurrentItem(0);
			break;
		case R.id.liebiao:
			viewPager.setCurrentItem(1);
			break;
		case R.id.lisi:
			viewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case GlobalConsts.CODE:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String bianma = bundle.getString("result");
				// The "result" string is appended as-is to the base URL, e.g. a result of "123"
				// yields the base URL followed by 123.
				String xiangqingURL = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_TIAOXINGMA + bianma;
				// The loading is done by getxiangqing on the fragment stored in
				// MyApplication.souyefragment, so that field must be set before a result arrives.
				MyApplication.souyefragment.getxiangqing(xiangqingURL);
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
