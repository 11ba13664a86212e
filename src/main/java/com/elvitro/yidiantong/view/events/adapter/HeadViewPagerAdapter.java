/*
 * Feeds a ViewPager with image views that loop without end and open a web page when tapped.
 * instantiateItem folds each position onto the lists by modulo and adds that view to the pager. It
 * then attaches a listener that starts InforWebActivity with the URL, the stored user id, the
 * title and the image.
 */
package com.elvitro.yidiantong.view.events.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.elvitro.yidiantong.view.events.InforWebActivity;

import java.util.List;

public class HeadViewPagerAdapter extends PagerAdapter {

	List<ImageView> list = null;
	List<String> webUrlList = null;
	private Context context;
	
	/**
	 * Optional lists read with the same index as webUrlList; the three-argument constructor leaves
	 * both null, and the TATAL and IMGURL extras are then null.
	 */
	List<String> webTatalList = null;
	List<String> webImgList = null;
	
	public HeadViewPagerAdapter(Context context, List<ImageView> list, List<String> webUrlList) {
		this.context = context;
		this.list = list;
		this.webUrlList = webUrlList;
	}
	public HeadViewPagerAdapter(Context context, List<ImageView> list, List<String> webUrlList, List<String> webTatalList, List<String> webImgList) {
		this.context = context;
		this.list = list;
		this.webUrlList = webUrlList;
		this.webTatalList = webTatalList;
		this.webImgList = webImgList;
	}
	
	@Override
	public int getCount() {
		// One image, or none, gives a count of 1 and no looping; with 3 images, position 1000
		// still maps to view 1000 % 3 = 1.
		return (list.size() > 1) ? Integer.MAX_VALUE : 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	
	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		// An empty image list makes the modulo divide by zero; the exception is caught and
		// printed, and the method then returns null.
		try{
			((ViewPager) container).addView(list.get(position % list.size()));
			if (webUrlList != null && webUrlList.size() > 0) {
				
				// Title and image lists are indexed by webUrlList's size, so each must hold at
				// least as many entries as webUrlList.
				final String url = webUrlList.get(position % webUrlList.size());
				final String tatal = webTatalList == null ? null : webTatalList.get(position % webUrlList.size());
				final String img = webImgList == null ? null : webImgList.get(position % webUrlList.size());
				
				list.get(position % list.size()).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
						String userId = preferences.getString("id", "");
						
						Intent intent = new Intent(context, InforWebActivity.class);
						
						// The user id is appended with '&', so url is expected to carry a query
						// string already; with no stored id the URL ends in '&userId='.
						intent.putExtra("URL", url+"&userId="+userId);
						intent.putExtra("TYPE", "1");
						intent.putExtra("IMGURL", img);
						intent.putExtra("TATAL", tatal);
						
						context.startActivity(intent);
					}
				});
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return list.size() > 0 ? list.get(position % list.size()) : null;
	}
}
