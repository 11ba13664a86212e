package com.elvitro.yidiantong.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 字母导航条(城市列表用),与AssortView相同;调用方实现的监听接口用本类的名字
 */
public class NewAssortView extends AssortView
{

	/**
	 * 与AssortView.OnTouchAssortListener相同
	 */
	public interface OnTouchAssortListener extends AssortView.OnTouchAssortListener
	{
	}

	public NewAssortView(Context context)
	{
		super(context);
	}

	public NewAssortView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
