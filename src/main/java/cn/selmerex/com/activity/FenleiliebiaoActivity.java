/*
 * Shows the subcategories of one category and opens the item list for a tapped one. onCreate reads
 * the "id" and "data" extras and asks a Liebiaopresenter for the list by id. The presenter reports
 * back through showliebiaolist, which stores the rows and binds a fresh MyliebiaoAdapter. Row taps
 * look up that stored list by position, so it is always filled before any row can exist.
 */
package cn.selmerex.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmerex.com.R;
import cn.selmerex.com.adapter.MyliebiaoAdapter;
import cn.selmerex.com.entity.Fenleiliebiao;
import cn.selmerex.com.presenter.ILiebiaopresenter;
import cn.selmerex.com.presenter.impl.Liebiaopresenter;
import cn.selmerex.com.view.ILiebiaoView;

import java.util.List;

public class FenleiliebiaoActivity extends Activity implements ILiebiaoView {
	private ListView listView;
	private TextView textView;
	private List<Fenleiliebiao> liebiaos;
	private ILiebiaopresenter liebiaopresenter;
	private MyliebiaoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenleiliebiao);
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		String text=intent.getStringExtra("data");

		Log.i("selmerex", id + "");
		// Runs before the presenter call and setlistener, because both of those, and the callback,
		// use listView and textView.
		setview();

		// The presenter gets this activity as its ILiebiaoView, so results arrive through
		// showliebiaolist and messages through showToast.
		liebiaopresenter = new Liebiaopresenter(this);
		liebiaopresenter.getliebiaolist(id);

		setlistener();

		textView.setText(text+"分类");
	}

	/**
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press (repeat count 0) finishes with the slide animation; held repeats
		// and other keys do nothing here, and the method reports false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		return false;
	}

	private void setlistener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//用position传值，然后获得id和名称
				Intent intent=new Intent(FenleiliebiaoActivity.this,YaopinliebiaoActivity.class);
				// Both values go out as strings because YaopinliebiaoActivity reads "id" with
				// getStringExtra; appending "" turns whatever getId returns into text, e.g. an id
				// of 5 becomes "5".
				String zhongid=liebiaos.get(position).getId()+"";
				String name=liebiaos.get(position).getName()+"";
				intent.putExtra("id", zhongid);
				intent.putExtra("name", name);
				startActivity(intent);
				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
		});
	}

	private void setview() {
		listView = (ListView) findViewById(R.id.listView1);
		textView = (TextView) findViewById(R.id.textView1);
	}

	@Override
	public void showliebiaolist(List<Fenleiliebiao> liebiao) {

		// Kept so the click listener can map a position back to its entry; each callback replaces
		// both the list and the adapter rather than updating them.
		this.liebiaos = liebiao;
		adapter = new MyliebiaoAdapter(liebiaos, this);
		listView.setAdapter(adapter);

	}

	@Override
	public void showToast(String toast) {
		Toast.makeText(FenleiliebiaoActivity.this, toast, Toast.LENGTH_SHORT).show();
	}

}
