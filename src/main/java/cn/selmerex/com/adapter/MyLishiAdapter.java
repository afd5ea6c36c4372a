package cn.selmerex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmerex.com.R;
import cn.selmerex.com.entity.Yaopinxiangqing;
import cn.selmerex.com.ui.RoundImageView;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.util.VolleyUtils;

import java.util.List;

/**
 * Lists Yaopinxiangqing entries newest first: row 0 shows the last element of the list. The
 * caller's list is kept as passed in, so changes to it appear on the next getView.
 */
public class MyLishiAdapter extends BaseAdapter {
	private List<Yaopinxiangqing> yaopins;
	private Context context;
	private LayoutInflater inflater;
	private int Type;

	public MyLishiAdapter(List<Yaopinxiangqing> yaopins, Context context,
			int Type) {
		this.yaopins = yaopins;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.Type = Type;
	}

	@Override
	public int getCount() {
		return yaopins.size();
	}

	@Override
	public Object getItem(int position) {
		return yaopins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Type is read only when a row is first inflated. ADAPTER_TYPE_SOUYE picks
			// item_fragment_souye and any other value picks item_activity_yaopinliebiao. Both
			// layouts need image, name and jianjie ids.
			if (GlobalConsts.ADAPTER_TYPE_SOUYE == Type) {
				convertView = inflater.inflate(R.layout.item_fragment_souye,
						null);
			} else {
				convertView = inflater.inflate(
						R.layout.item_activity_yaopinliebiao, null);
			}
			ViewHolder holder = new ViewHolder();
			holder.imager = (RoundImageView) convertView
					.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.jianjie = (TextView) convertView.findViewById(R.id.jianjie);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Newest history entries are shown first
		// With 5 entries, row 0 maps to index 4 and row 4 to index 0. getItem does not reverse, so
		// callers must apply the same mapping.
		Yaopinxiangqing yaopin = yaopins.get(yaopins.size() - 1 - position);
		holder.name.setText(yaopin.getName());
		holder.jianjie.setText(yaopin.getTag());
		// Reset to the logo first so a recycled row doesn't keep the previous item's picture until
		// getimager sets a new one.
		holder.imager.setImageResource(R.drawable.logo);
		VolleyUtils.getimager(holder.imager, GlobalConsts.URL_YAOPIN_TUPIAN_YAO_IMAGER
				+ yaopin.getImg());
		return convertView;
	}

	class ViewHolder {
		private TextView name;
		private TextView jianjie;
		private RoundImageView imager;
	}

}
