package com.elvitro.yidiantong.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 可横向滑动的标题栏,滑动时按位置显示/隐藏左右箭头(箭头可不传)
 */
public class SyncHorizontalScrollView extends HorizontalScrollView
{

	private View view;

	private ImageView leftImage;

	private ImageView rightImage;

	private int windowWitdh = 0;

	public SyncHorizontalScrollView(Context context)
	{
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * @param view       滑动的内容(标题栏)
	 * @param leftImage  左箭头,可为null
	 * @param rightImage 右箭头,可为null
	 * @param context    用于取屏幕宽度
	 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity context)
	{
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWitdh = dm.widthPixels;
	}

	/**
	 * 左边还有内容时显示左箭头,右边还有内容时显示右箭头
	 */
	private void showAndHideArrow()
	{
		if (view == null)
		{
			return;
		}
		if (leftImage != null)
		{
			leftImage.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		}
		if (rightImage != null)
		{
			rightImage.setVisibility(view.getWidth() - getScrollX() > windowWitdh ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}

}
