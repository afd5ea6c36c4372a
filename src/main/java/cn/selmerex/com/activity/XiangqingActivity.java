/*
 * Shows the details of one Yaopinxiangqing passed as a serialized "yaopinxiangqing" extra, and
 * saves it through SQLdataUtil.savedb with its num set to 1 before display. showdata fills the
 * name, factory, price and message views with fallback texts and loads the image. If the extra is
 * missing, nothing is saved and the views keep their layout content.
 */
package cn.selmerex.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.selmerex.com.R;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.ui.RoundImageView;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.util.SQLdataUtil;
import cn.selmerex.com.util.StringUtil;
import cn.selmerex.com.util.VolleyUtils;

public class XiangqingActivity extends Activity {

	private TextView tvname, tvgongchang, tvjiage, tvshuomingshu;
	private RoundImageView imimager;
	private Yaopinxiangqing yaopinxiangqing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangqing);
		Intent intent = getIntent();
		yaopinxiangqing = (Yaopinxiangqing) intent
				.getSerializableExtra("yaopinxiangqing");
		if (yaopinxiangqing != null) {
			// setNum(1) runs before savedb, so the saved record carries a num of 1 whenever it is
			// opened from this screen.
			yaopinxiangqing.setNum(1);
			SQLdataUtil.savedb(yaopinxiangqing);
		}
		// setView must come first because showdata writes into those views.
		setView();
		showdata();
	}

	private void showdata() {

		if (yaopinxiangqing != null) {
			tvname.setText(yaopinxiangqing.getName());
			String Factory = yaopinxiangqing.getFactory();
			// A null factory shows "厂商未知"; any other value, even an empty one, gets the "厂商:"
			// prefix.
			if (Factory == null) {
				Factory = "厂商未知";
			} else {
				Factory = "厂商:" + Factory;
			}
			tvgongchang.setText(Factory);
			String Pricetext;
			double Price = yaopinxiangqing.getPrice();
			// Only a price of exactly 0.0 counts as missing; any other value, e.g. 12.5, shows as
			// "价格:12.5元".
			if (0.0 == Price) {
				Pricetext = "暂没有价格";
			} else {
				Pricetext = "价格:" + yaopinxiangqing.getPrice() + "元";
			}
			tvjiage.setText(Pricetext);

			String message = StringUtil.qugangp(yaopinxiangqing.getMessage());
			tvshuomingshu.setText(message);

			// The path from getImg is appended to GlobalConsts.URL_YAOPIN_TUPIAN_YAO_IMAGER and
			// VolleyUtils loads it into the round image view.
			VolleyUtils.getimager(imimager, GlobalConsts.URL_YAOPIN_TUPIAN_YAO_IMAGER + yaopinxiangqing.getImg());

		}
	}

	private void setView() {
		tvname = (TextView) findViewById(R.id.tv_name);
		tvgongchang = (TextView) findViewById(R.id.tv_gongchang);
		tvjiage = (TextView) findViewById(R.id.tv_jiage);
		tvshuomingshu = (TextView) findViewById(R.id.tv_shuomingshu);
		imimager = (RoundImageView) findViewById(R.id.im_imager);
	}

	/**
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back handling as the other screens: only a first press finishes with the slide
		// animation, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		return false;
	}

}
