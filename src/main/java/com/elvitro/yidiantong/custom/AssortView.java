package com.elvitro.yidiantong.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母导航条("A".."Z","#"):按下或滑过某个字母时通知监听,抬起时通知onTouchAssortUP
 */
public class AssortView extends View
{

	/**
	 * 字母导航的触摸监听
	 */
	public interface OnTouchAssortListener
	{
		/** 手指按到/滑到某个字母 */
		void onTouchAssortListener(String letter);

		/** 手指抬起 */
		void onTouchAssortUP();
	}

	private static final String[] ASSORT = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private OnTouchAssortListener mListener;

	// 当前按住的字母下标,-1表示没有
	private int mSelectIndex = -1;

	public AssortView(Context context)
	{
		super(context);
	}

	public AssortView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnTouchAssortListener(OnTouchAssortListener listener)
	{
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (mSelectIndex != -1)
		{
			// 按住时加一层半透明底色
			canvas.drawColor(0x33000000);
		}
		int width = getWidth();
		float itemHeight = (float) getHeight() / ASSORT.length;
		mPaint.setTextSize(Math.min(itemHeight * 0.8f, width * 0.8f));
		for (int i = 0; i < ASSORT.length; i++)
		{
			mPaint.setColor(i == mSelectIndex ? Color.BLACK : Color.GRAY);
			float x = (width - mPaint.measureText(ASSORT[i])) / 2;
			float y = itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2;
			canvas.drawText(ASSORT[i], x, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int index = (int) (event.getY() / getHeight() * ASSORT.length);
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 只在换到另一个字母时通知一次
			if (index >= 0 && index < ASSORT.length && index != mSelectIndex)
			{
				mSelectIndex = index;
				invalidate();
				if (mListener != null)
				{
					mListener.onTouchAssortListener(ASSORT[index]);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mSelectIndex = -1;
			invalidate();
			if (mListener != null)
			{
				mListener.onTouchAssortUP();
			}
			break;
		}
		return true;
	}

}
