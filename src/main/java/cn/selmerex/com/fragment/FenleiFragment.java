/*
 * Shows drug categories in a grid and opens a category's list when one is tapped. On creation it
 * inflates the layout and wires the click listener, then asks Fenleipresenter for the categories.
 * The presenter answers through showfenleilist with a list of string maps. Each map's "data" value
 * is shown in its cell, and its "id" and "data" values are passed as extras to
 * FenleiliebiaoActivity.
 */
package cn.selmerex.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import cn.selmerex.com.R;
import cn.selmerex.com.activity.FenleiliebiaoActivity;
import cn.selmerex.com.presenter.IFenleipresenter;
import cn.selmerex.com.presenter.impl.Fenleipresenter;
import cn.selmerex.com.view.IFenleiView;

import java.util.HashMap;
import java.util.List;

public class FenleiFragment extends Fragment implements IFenleiView {
	private View view;
	private GridView gridView;
	private SimpleAdapter adapter;
	private List<HashMap<String, String>> data;
	private IFenleipresenter fenleipresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_fenlei, null);
		setview();
		setlistener();
		// The listener is attached before the presenter exists. This works because the listener
		// only reads data, which is set when showfenleilist runs.
		fenleipresenter = new Fenleipresenter(this);
		fenleipresenter.getfenleilist();
		return view;
	}

	private void setlistener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						FenleiliebiaoActivity.class);

				// Reads the same list the SimpleAdapter was built on, so the positions line up.
				// The keys "id" and "data" must match what the presenter puts into each map.
				String liebiaoid = data.get(position).get("id");
				String data1 = data.get(position).get("data");
				intent.putExtra("id", liebiaoid);
				intent.putExtra("data", data1);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_up_in,
						R.anim.slide_down_out);
			}

		});
	}

	private void setview() {
		gridView = (GridView) view.findViewById(R.id.gridView1);
	}

	@Override
	public void showfenleilist(List<HashMap<String, String>> data) {
		this.data = data;
		// SimpleAdapter copies each map's "data" value into the R.id.name view of
		// item_fragment_fenlei. Keys not listed in from, such as "id", are carried but not shown.
		String[] from = new String[] { "data" };
		int[] to = new int[] { R.id.name };
		adapter = new SimpleAdapter(getActivity(), data,
				R.layout.item_fragment_fenlei, from, to);
		gridView.setAdapter(adapter);
	}
}
