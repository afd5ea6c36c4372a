/*
 * Lists the drug history supplied by Lishipresenterimpl through MyLishiAdapter, newest entry
 * first. The presenter is asked for data in onCreateView and again in every onResume. It answers
 * by calling showlishidata, which replaces the stored list and builds a new adapter. A tap opens
 * XiangqingActivity with the chosen Yaopinxiangqing. A long press deletes that entry through
 * SQLdataUtil and then reloads the list.
 */
package cn.selmerex.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.selmerex.com.R;
import cn.selmerex.com.activity.XiangqingActivity;
import cn.selmerex.com.adapter.MyLishiAdapter;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.presenter.ILishipresenter;
import cn.selmerex.com.presenter.impl.Lishipresenterimpl;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.util.SQLdataUtil;
import cn.selmerex.com.view.ILishiView;

import java.util.List;

public class LishiFragment extends Fragment implements ILishiView {
	private View view;
	private MyLishiAdapter adapter;
	private ListView listView1;
	private ILishipresenter lishipresenter;
	private List<Yaopinxiangqing> lsjianjies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lishi, null);
		setview();
		setlistener();
		lishipresenter = new Lishipresenterimpl(this);
		lishipresenter.getlishidata();
		return view;
	}

	private void setlistener() {
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						XiangqingActivity.class);
				// The adapter shows the list reversed, so a row position maps to index size - 1 -
				// position. With 3 entries, row 0 opens index 2, the last entry stored.
				intent.putExtra("yaopinxiangqing", lsjianjies
						.get(lsjianjies.size() - 1 - position));
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_up_in,
						R.anim.slide_down_out);
			}
		});
		listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Deletes the entry shown on that row, then reloads the list so the rows and
				// lsjianjies stay in step. The press is consumed, so lifting the finger opens no
				// row of the reloaded list.
				SQLdataUtil.deletedb(lsjianjies.get(lsjianjies.size() - 1
						- position));
				lishipresenter.getlishidata();
				return true;
			}
		});
	}

	private void setview() {
		listView1 = (ListView) view.findViewById(R.id.listView1);
	}

	@Override
	public void showlishidata(List<Yaopinxiangqing> lsjianjies) {
		// A null result leaves the previous list and adapter in place, so the rows and the click
		// mapping stay as they were.
		if (lsjianjies != null) {
			this.lsjianjies = lsjianjies;
			// Any value other than ADAPTER_TYPE_SOUYE selects the list-row layout.
			adapter = new MyLishiAdapter(lsjianjies, getActivity(), GlobalConsts.ADAPTER_TYPE_LIEBIAO);
			listView1.setAdapter(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on resume refreshes the rows when the user returns from another screen. On
		// first start this runs after the load in onCreateView, so the data is requested twice.
		lishipresenter.getlishidata();
	}
}
