/*
 * Turns a list of Fenleiliebiao entries into list rows that show each entry's name and description
 * in two text views. A recycled row already carries a ViewHolder in its tag. Rows follow list
 * order, so getItem(position) returns the entry drawn at that row.
 */
package cn.selmerex.com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmerex.com.R;
import cn.selmerex.com.entity.Fenleiliebiao;

import java.util.List;

public class MyliebiaoAdapter extends BaseAdapter {
	private List<Fenleiliebiao> liebiaos;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * The caller's list is kept by reference, so the adapter always reads that same list object.
	 */
	public MyliebiaoAdapter(List<Fenleiliebiao> yaopins, Context context) {
		this.liebiaos = yaopins;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return liebiaos.size();
	}

	@Override
	public Object getItem(int position) {
		return liebiaos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and searched for its views. A recycled row is reused as it
		// is.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_activity_fenleiliebiao, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.jianjie = (TextView) convertView.findViewById(R.id.jianjie);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Fenleiliebiao fenleiliebiao = liebiaos.get(position);
		Log.i("selmerex", "" + fenleiliebiao.toString());
		// Prefixing an empty string turns a null name or description into the text "null", so
		// setText never gets null.
		holder.name.setText(""+fenleiliebiao.getName());
		holder.jianjie.setText(""+fenleiliebiao.getDescription());
		return convertView;
	}
    class ViewHolder{
    	private TextView name;
    	private TextView jianjie;
    }
}
