/*
 * A ListView that, when measured, reports the height of every row rather than a scrolling window,
 * so a surrounding ScrollView does the scrolling. Shifting by two keeps the size within the 30
 * bits a MeasureSpec leaves for it.
 */
package com.elvitro.yidiantong.view.homepage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可放在ScrollView中的ListView:测量时展开全部条目,不再自身滚动
 */
public class ListViewForScrollView extends ListView
{

	public ListViewForScrollView(Context context)
	{
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// AT_MOST加上足够大的高度,ListView就会量出所有条目的总高度
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
