package com.elvitro.yidiantong.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvitro.yidiantong.R;

/**
 * 可左滑显示"删除"的列表条目:setContentView放入条目布局,右侧的删除区(id holder)
 * 在控件外面,左滑时移进来;由SilderListView把横向滑动交给它
 */
public class SliderView extends LinearLayout
{

	private ViewGroup mViewContent;

	private View mHolder;

	// 松手后回弹/展开的动画
	private ObjectAnimator mAnimator;

	// 是否处于展开(显示删除区)状态
	private boolean mOpen = false;

	public SliderView(Context context)
	{
		super(context);
		initView(context);
	}

	public SliderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context)
	{
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (ViewGroup) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
	}

	/**
	 * 放入条目布局
	 */
	public void setContentView(View view)
	{
		mViewContent.addView(view);
	}

	/**
	 * 立即收起删除区
	 */
	public void shrink()
	{
		stopAnimator();
		scrollTo(0, 0);
		mOpen = false;
	}

	public boolean isOpen()
	{
		return mOpen;
	}

	/**
	 * 跟手滑动:x为横向滚动量,限制在0到删除区宽度之间
	 */
	void slideTo(int x)
	{
		stopAnimator();
		scrollTo(Math.max(0, Math.min(x, mHolder.getWidth())), 0);
	}

	/**
	 * 松手后:滑出超过删除区一半就展开,否则收起
	 */
	void settle()
	{
		int holderWidth = mHolder.getWidth();
		mOpen = getScrollX() > holderWidth / 2;
		stopAnimator();
		mAnimator = ObjectAnimator.ofInt(this, "scrollX", mOpen ? holderWidth : 0);
		mAnimator.setDuration(200);
		mAnimator.start();
	}

	private void stopAnimator()
	{
		if (mAnimator != null)
		{
			mAnimator.cancel();
			mAnimator = null;
		}
	}

}
