/*
 * Backs an adapter view with seven fixed category buttons. The constructor builds every MainItem
 * up front with a type code, label, icon and background, and getView hands back those same
 * instances by position. A click plays a press animation and, for a nonzero type, starts
 * MusicListUI for result with the type in the "type" extra.
 */
package com.aldaza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aldaza.widget.MainItem;
import com.dorrolia.imusic.R;
import com.dorrolia.imusic.activity.MusicListUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ButtonsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	List<MainItem> bts;
	Activity curactivity;

	public ButtonsAdapter(Activity activity) {
		this.curactivity = activity;
		bts = new ArrayList<MainItem>();

		MainItem zx = new MainItem(curactivity);
		zx.setType(7);
		zx.setText("最新更新");
		zx.setImageResource(R.drawable.h01);
		zx.setBackgroundResource(R.drawable.title);
		bts.add(zx);
		
		MainItem gg = new MainItem(curactivity);
		gg.setType(1);
		gg.setText("搞怪另类");
		gg.setImageResource(R.drawable.gg);
		gg.setBackgroundResource(R.drawable.title);
		bts.add(gg);
		
		MainItem lx = new MainItem(curactivity);
		lx.setType(2);
		lx.setText("流行铃声");
		lx.setBackgroundResource(R.drawable.title);
		lx.setImageResource(R.drawable.lx);
		bts.add(lx);
		
		MainItem wy = new MainItem(curactivity);
		wy.setType(6);
		wy.setBackgroundResource(R.drawable.title);
		wy.setText("网友上传");
		wy.setImageResource(R.drawable.wy);
		bts.add(wy);
		
		MainItem ys = new MainItem(curactivity);
		ys.setText("影视广告");
		ys.setType(5);
		ys.setImageResource(R.drawable.ys);
		ys.setBackgroundResource(R.drawable.title);
		bts.add(ys);
		
		MainItem dm = new MainItem(curactivity);
		dm.setType(3);
		dm.setText("动漫游戏");
		dm.setBackgroundResource(R.drawable.title);
		dm.setImageResource(R.drawable.dm);
		bts.add(dm);
		
		MainItem dj = new MainItem(curactivity);
		dj.setType(4);
		dj.setText("dj舞曲");
		dj.setImageResource(R.drawable.wq);
		dj.setBackgroundResource(R.drawable.title);
		bts.add(dj);

		
		
		// animate one randomly chosen button
		Random random=new Random();
		// nextInt(5) yields 0 to 4, so only the first five items can get the show animation; the
		// last two, types 3 and 4, never do.
		int index=random.nextInt(5);
		MainItem bt=bts.get(index);
		Animation animation = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimation);
		bt.setAnimation(animation);
		
	}

	@Override
	public int getCount() {
		return bts.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are identified only by position; getItem and getItemId return null and 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each position always returns its one prebuilt view from bts.
		return bts.get(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		
		// The cast holds because getView only ever supplies MainItem views.
		MainItem bt = (MainItem) view;
		Animation animation = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimationitem);
		view.setAnimation(animation);
		// None of the seven items built above has type 0, so with this list every click takes the
		// else branch.
		if (bt.getType() == 0) {
			// type 0 opens no list

		} else {
			Intent intent = new Intent(curactivity, MusicListUI.class);
			intent.putExtra("type", bt.getType());
			curactivity.startActivityForResult(intent, 0);
		}

	}
}
