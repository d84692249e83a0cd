/*
 * Backs an adapter view with a fixed list of search keywords, one GoodsItem each, built in the
 * constructor. getView returns the prebuilt view for a position with the title background. A click
 * plays a press animation and starts SearchListUI for result with the item's getName value in the
 * "name" extra.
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

import com.aldaza.widget.GoodsItem;
import com.dorrolia.imusic.R;
import com.dorrolia.imusic.activity.SearchListUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GoodsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	List<GoodsItem> bts;
	Activity curactivity;

	public GoodsAdapter(Activity activity) {
		this.curactivity = activity;
		bts = new ArrayList<GoodsItem>();

		GoodsItem temp=new GoodsItem(curactivity);
		temp.setText("搞笑");
		bts.add(temp);
		
		temp=new GoodsItem(curactivity);
		temp.setText("周星驰");
		bts.add(temp);
		
		GoodsItem gy = new GoodsItem(curactivity);
		gy.setText("葛优");
		bts.add(gy);
		
		GoodsItem lbxx = new GoodsItem(curactivity);
		lbxx.setText("蜡笔小新");
		bts.add(lbxx);
		
		GoodsItem md = new GoodsItem(curactivity);
		md.setText("麦兜");
		bts.add(md);
		
		
		GoodsItem bb = new GoodsItem(curactivity);
		bb.setText("宝宝");
		bts.add(bb);
		
		GoodsItem bg = new GoodsItem(curactivity);
		bg.setText("彪哥");
		bts.add(bg);
		
		GoodsItem jz = new GoodsItem(curactivity);
		jz.setText("机主");
		bts.add(jz);
		
		GoodsItem fzl = new GoodsItem(curactivity);
		fzl.setText("非主流");
		bts.add(fzl);
		
		// gq is created here but added only after the next item, so it sits eleventh of twelve,
		// behind the item created after it.
		GoodsItem gq = new GoodsItem(curactivity);
		gq.setText("钢琴");
		
		temp=new GoodsItem(curactivity);
		temp.setText("苏打绿");
		bts.add(temp);
		
		bts.add(gq);
		
		 temp=new GoodsItem(curactivity);
		temp.setText("卡农");
		bts.add(temp);
		
		// animate one randomly chosen item
		Random random=new Random();
		// Picks index 0 to 4, so only one of the first five of the twelve items is animated.
		int index=random.nextInt(5);
		GoodsItem bt=bts.get(index);
		Animation animation = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimation);
		bt.setAnimation(animation);
	}

	@Override
	public int getCount() {
		// getCount is 12 for the list built above.
		return bts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View b=bts.get(position);
		// Both branches set R.drawable.title, so even and odd rows look the same.
		if (position%2==0) {
			b.setBackgroundResource(R.drawable.title);
		}else
		{
			b.setBackgroundResource(R.drawable.title);	
		}
		return b;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because getView only returns GoodsItem views.
		GoodsItem bt = (GoodsItem) view;
		Animation animation = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimationitem);
		view.setAnimation(animation);
		
			Intent intent = new Intent(curactivity, SearchListUI.class);
			intent.putExtra("name", bt.getName());
			curactivity.startActivityForResult(intent, 0);
		

	}
}
