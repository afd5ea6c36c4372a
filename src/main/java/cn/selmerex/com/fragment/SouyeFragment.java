/*
 * Fills three grids with drug summaries from a randomly chosen page and lets the user search, scan
 * a code or open a drug's details. sendmessage picks a page and asks Souyepresenter for one list
 * or all three. The presenter hands each list back through getertonglist, getchangbeilist or
 * getganmaolist, then calls the matching show method, which builds a MysouyeAdapter over the
 * stored list. Searches and grid taps both end in getXiangqingshuju. That presenter method then
 * calls startXiangqingactivity or showToast.
 */
package cn.selmerex.com.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.selmerex.com.R;
import cn.selmerex.com.activity.XiangqingActivity;
import cn.selmerex.com.adapter.MysouyeAdapter;
import cn.selmerex.com.app.MyApplication;
import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.presenter.ISouyepresenter;
import cn.selmerex.com.presenter.impl.Souyepresenter;
import cn.selmerex.com.ui.CircleRefreshLayout;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.view.ISouyeView;

import com.app.zxing.MipcaActivityCapture;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SouyeFragment extends Fragment implements ISouyeView,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private View view;
	private MysouyeAdapter etadapter;
	private List<Yaopinjianjie> etyaopins;
	private MysouyeAdapter cbadapter;
	private List<Yaopinjianjie> cbyaopins;
	private MysouyeAdapter gmadapter;
	private List<Yaopinjianjie> gmyaopins;
	private GridView etgridView, cbgridView, gmgridView;
	private EditText edsousuo;
	private ImageView imsousuo, erweima;
	private ISouyepresenter souyepresenter;
	private Random random;
	private int yeshu;
	private CircleRefreshLayout mRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_souye, null);
		// Lets other code reach this fragment through MyApplication. The reference is replaced
		// each time the view is created.
		MyApplication.souyefragment = this;
		setview();
		setlistener();
		souyepresenter = new Souyepresenter(this);
		// Runs after setview and after the presenter is built, because sendmessage uses both
		// random and souyepresenter.
		sendmessage(0x3);
		return view;
	}

	private void setlistener() {
		imsousuo.setOnClickListener(this);
		erweima.setOnClickListener(this);
		etgridView.setOnItemClickListener(this);
		gmgridView.setOnItemClickListener(this);
		cbgridView.setOnItemClickListener(this);
		mRefreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {

			@Override
			public void refreshing() {
				Log.i("selmerex", "refreshing");
				// A pull reloads all three grids, each from a new random page.
				sendmessage(0x3);
			}

			@Override
			public void completeRefresh() {
				Log.i("selmerex", "completeRefresh");
			}
		});
	}

	private void setview() {
		etgridView = (GridView) view.findViewById(R.id.GridView01);
		cbgridView = (GridView) view.findViewById(R.id.GridView02);
		gmgridView = (GridView) view.findViewById(R.id.GridView03);
		edsousuo = (EditText) view.findViewById(R.id.ed_sousuo);
		imsousuo = (ImageView) view.findViewById(R.id.im_shouso);
		erweima = (ImageView) view.findViewById(R.id.er_weima);
		mRefreshLayout = (CircleRefreshLayout) view
				.findViewById(R.id.circleRefreshLayout1);
		random = new Random();
	}

	@Override
	public void getertonglist(List<Yaopinjianjie> data) {
		// Only stores the list. showertonglist must run after this, since it builds the adapter
		// from this field; the other two pairs work the same way.
		etyaopins = data;
	}

	@Override
	public void getchangbeilist(List<Yaopinjianjie> data) {
		cbyaopins = data;
	}

	@Override
	public void getganmaolist(List<Yaopinjianjie> data) {
		gmyaopins = data;
	}

	@Override
	public void showertonglist() {
		// Only the first grid's show method ends the pull-to-refresh animation. The spinner stops
		// when that list arrives, whether or not the other two have arrived.
		mRefreshLayout.finishRefreshing();
		etadapter = new MysouyeAdapter(etyaopins, getActivity(), GlobalConsts.ADAPTER_TYPE_SOUYE);
		etgridView.setAdapter(etadapter);
	}

	@Override
	public void showchangbeilist() {
		cbadapter = new MysouyeAdapter(cbyaopins, getActivity(), GlobalConsts.ADAPTER_TYPE_SOUYE);
		cbgridView.setAdapter(cbadapter);
	}

	@Override
	public void showganmaolist() {
		gmadapter = new MysouyeAdapter(gmyaopins, getActivity(), GlobalConsts.ADAPTER_TYPE_SOUYE);
		gmgridView.setAdapter(gmadapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_shouso:
			String sousuo = edsousuo.getText().toString().trim();
			// Approval numbers: one letter followed by eight digits
			String reg = "[A-Z]\\d{8}";
			Pattern pattern = Pattern.compile(reg);
			// Uppercasing lets a lowercase entry such as h12345678 match the pattern and be sent
			// as H12345678.
			String zunzhihao = sousuo.toUpperCase();
			Matcher matcher = pattern.matcher(zunzhihao);
			// matches() requires the whole text to fit the pattern, so the input must be exactly
			// nine characters. Anything else, including empty input, falls back to a name search
			// with the trimmed text as typed, not uppercased, encoded for the URL.
			if (matcher.matches()) {
				Log.i("selmerex", "是");
				String url = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_ZUNZIHAO
						+ zunzhihao;
				getxiangqing(url);

			} else {
				String xiangqingURL = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_MINGCHENG
						+ Uri.encode(sousuo);
				getxiangqing(xiangqingURL);
			}
			break;
		case R.id.er_weima:// 利用开源二维码mipcazxingnicamera框架打开照相机扫描二维码
			// Opens the scanner for a result tagged with SCANNING_REQUEST_CODE, using the main
			// activity held by MyApplication as the context.
			Intent intent = new Intent();
			intent.setClass(MyApplication.getmainactivity(),
					MipcaActivityCapture.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, GlobalConsts.SCANNING_REQUEST_CODE);
			break;
		}
	}

	@Override
	public void startXiangqingactivity(Yaopinxiangqing yaopinxiangqing) {
		Intent intent = new Intent(getActivity(), XiangqingActivity.class);
		// Passing the object as an extra compiles only because Yaopinxiangqing is Serializable or
		// Parcelable.
		intent.putExtra("yaopinxiangqing", yaopinxiangqing);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_up_in,
				R.anim.slide_down_out);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.GridView01:
			// MysouyeAdapter keeps list order, so the grid position indexes the same list the
			// adapter was built on. The drug's id is appended to the details URL.
			int etid = etyaopins.get(position).getId();
			String xiangqingurl = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_XIANGQING
					+ etid;
			souyepresenter.getXiangqingshuju(xiangqingurl);
			break;
		case R.id.GridView02:
			int cbid = cbyaopins.get(position).getId();
			String cbxiangqingurl = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_XIANGQING
					+ cbid;
			souyepresenter.getXiangqingshuju(cbxiangqingurl);
			Log.i("selmerex", "第几个=" + position);

			break;
		case R.id.GridView03:
			int gmid = gmyaopins.get(position).getId();
			String gmxiangqingurl = GlobalConsts.URL_YAOPIN_TUPIAN_YAO_XIANGQING
					+ gmid;
			souyepresenter.getXiangqingshuju(gmxiangqingurl);
			Log.i("selmerex", "第几个=" + position);
			break;
		}
	}

	/**
	 * Builds the presenter if it is missing. Being public, this method may be called before
	 * onCreateView has created one.
	 */
	public void getxiangqing(String url) {
		if (souyepresenter == null) {
			souyepresenter = new Souyepresenter(this);
		}
		souyepresenter.getXiangqingshuju(url);
	}

	@Override
	public void showToast(String toast) {
		Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void sendmessage(int which) {
		// Random page number so each refresh shows different drugs
		yeshu = random.nextInt(400) + 1;
		// nextInt(400) gives 0 to 399, so yeshu is 1 to 400, and each request asks for 20 items
		// from that page. 0x0, 0x1 and 0x2 reload one grid each. 0x3 reloads all three with the
		// same page. Any other value only uses up a random number.
		switch (which) {
		case 0x0:
			souyepresenter.getetlist(yeshu, 20);
			break;
		case 0x1:
			souyepresenter.getcblist(yeshu, 20);
			break;
		case 0x2:
			souyepresenter.getgmlist(yeshu, 20);
			break;
		case 0x3:
			souyepresenter.getetlist(yeshu, 20);
			souyepresenter.getcblist(yeshu, 20);
			souyepresenter.getgmlist(yeshu, 20);
			break;

		default:
			break;
		}

	}
}
