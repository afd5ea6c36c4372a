/*
 * Binds a list of Yaopinjianjie drug summaries to rows that show a name, the tag text and a remote
 * image. Each row first shows the logo drawable. Then VolleyUtils.getimager gets the image view
 * and a URL built from URL_YAOPIN_TUPIAN_YAO_IMAGER plus the item's img value. Unlike
 * MyLishiAdapter, rows follow list order, so getItem and any click handler can index the list by
 * position directly.
 */
package cn.selmerex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmerex.com.R;
import cn.selmerex.com.entity.Yaopinjianjie;
import cn.selmerex.com.ui.RoundImageView;
import cn.selmerex.com.util.GlobalConsts;
import cn.selmerex.com.util.VolleyUtils;

import java.util.List;

public class MysouyeAdapter extends BaseAdapter {
	private List<Yaopinjianjie> yaopins;
	private Context context;
	private LayoutInflater inflater;
	private int Type;

	/**
	 * Type should stay fixed for the adapter's life. Each row view gets its layout only once, and
	 * recycled rows are not rebuilt.
	 */
	public MysouyeAdapter(List<Yaopinjianjie> yaopins, Context context, int Type) {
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
		// The id is only the position, so it moves with the item whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Type is read only on first inflation. ADAPTER_TYPE_SOUYE picks item_fragment_souye
			// and any other value picks item_activity_yaopinliebiao. Recycled rows keep the layout
			// they were built with.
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
		Yaopinjianjie yaopin = yaopins.get(position);
		holder.name.setText(yaopin.getName());
		holder.jianjie.setText(yaopin.getTag());
		// The logo is reset before the load starts, so a recycled row does not keep the previous
		// item's picture until the new one is set.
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
