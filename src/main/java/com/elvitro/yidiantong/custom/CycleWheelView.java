package com.elvitro.yidiantong.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器:一次显示wheelSize行,中间一行为选中项;滑动停下后对齐到整行并通知选中项,
 * 可循环滚动
 */
public class CycleWheelView extends ListView
{

	/**
	 * 选中项变化的监听
	 */
	public interface WheelItemSelectedListener
	{
		/**
		 * @param position 选中项在labels中的下标
		 * @param label    选中项文字
		 */
		void onItemSelected(int position, String label);
	}

	/**
	 * 参数不合法(如滚轮行数为偶数)
	 */
	public static class CycleWheelViewException extends Exception
	{
		public CycleWheelViewException(String detailMessage)
		{
			super(detailMessage);
		}
	}

	// 循环模式下的条目总数,从中间开始,两个方向都滚不到头
	private static final int CYCLE_COUNT = Integer.MAX_VALUE;

	private List<String> mLabels = new ArrayList<String>();

	// 显示的行数(奇数)
	private int mWheelSize = 3;

	private boolean mCycleEnable = false;

	// 当前选中项在labels中的下标
	private int mSelection = 0;

	// 每离中间一行,文字透明度乘一次这个值
	private float mAlphaGradual = 0.7f;

	private int mDividerColor = Color.BLACK;

	private int mDividerHeight = 1;

	private int mSolidColor = Color.TRANSPARENT;

	private int mSelectSolidColor = Color.TRANSPARENT;

	private int mLabelColor = Color.GRAY;

	private int mLabelSelectColor = Color.BLACK;

	private int mItemHeight;

	private WheelItemSelectedListener mListener;

	private final Paint mPaint = new Paint();

	private final WheelAdapter mAdapter = new WheelAdapter();

	public CycleWheelView(Context context)
	{
		super(context);
		init();
	}

	public CycleWheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
		// 行间不要ListView自带的分割线,否则每行高度不一致,对不齐
		super.setDivider(null);
		setDividerHeight(0);
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setAdapter(mAdapter);
		setOnScrollListener(new OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState != SCROLL_STATE_IDLE)
				{
					return;
				}
				// 最上面一行:跳过已完全移出顶部、但还挂在列表上的那行
				int top = 0;
				while (top < getChildCount() && getChildAt(top).getBottom() <= 0)
				{
					top++;
				}
				if (top == getChildCount())
				{
					return;
				}
				// 停在两行之间时滚到较近的整行,滚完会再次进入这里
				int offset = getChildAt(top).getTop();
				if (offset != 0)
				{
					smoothScrollBy(-offset > mItemHeight / 2 ? mItemHeight + offset : offset, 100);
					return;
				}
				int index = labelIndex(getFirstVisiblePosition() + top + mWheelSize / 2);
				if (index >= 0 && index < mLabels.size() && index != mSelection)
				{
					mSelection = index;
					notifySelected();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				refreshItems();
			}
		});
	}

	public void setLabels(List<String> labels)
	{
		mLabels = labels;
		mSelection = 0;
		reset();
	}

	/**
	 * 设置显示的行数,必须为奇数,这样才有中间一行
	 */
	public void setWheelSize(int wheelSize) throws CycleWheelViewException
	{
		if (wheelSize < 3 || wheelSize % 2 == 0)
		{
			throw new CycleWheelViewException("滚轮行数必须为不小于3的奇数: " + wheelSize);
		}
		mWheelSize = wheelSize;
		reset();
		requestLayout();
	}

	public void setCycleEnable(boolean cycleEnable)
	{
		mCycleEnable = cycleEnable;
		reset();
	}

	/**
	 * 选中labels中的第position项(放到中间一行)并通知监听;下标不在labels内时不处理
	 */
	@Override
	public void setSelection(int position)
	{
		if (position < 0 || position >= mLabels.size())
		{
			return;
		}
		mSelection = position;
		super.setSelection(topPosition(position));
		notifySelected();
	}

	public void setAlphaGradual(float alphaGradual)
	{
		mAlphaGradual = alphaGradual;
		refreshItems();
	}

	/**
	 * 选中行上下两条线的颜色和高度(像素)
	 */
	public void setDivider(int dividerColor, int dividerHeight)
	{
		mDividerColor = dividerColor;
		mDividerHeight = dividerHeight;
		invalidate();
	}

	/**
	 * @param unselectedColor 滚轮底色
	 * @param selectedColor   选中行底色
	 */
	public void setSolid(int unselectedColor, int selectedColor)
	{
		mSolidColor = unselectedColor;
		mSelectSolidColor = selectedColor;
		invalidate();
	}

	public void setLabelColor(int labelColor)
	{
		mLabelColor = labelColor;
		refreshItems();
	}

	public void setLabelSelectColor(int labelSelectColor)
	{
		mLabelSelectColor = labelSelectColor;
		refreshItems();
	}

	public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener)
	{
		mListener = listener;
	}

	private void notifySelected()
	{
		if (mListener != null)
		{
			mListener.onItemSelected(mSelection, mLabels.get(mSelection));
		}
	}

	private boolean isCycle()
	{
		return mCycleEnable && !mLabels.isEmpty();
	}

	/**
	 * 第index项在中间一行时,最上面一行的条目位置。
	 * 不循环时前后各补wheelSize/2个空行,所以就是index
	 */
	private int topPosition(int index)
	{
		if (isCycle())
		{
			int middle = CYCLE_COUNT / 2;
			return middle - middle % mLabels.size() + index - mWheelSize / 2;
		}
		return index;
	}

	/**
	 * 条目位置对应的labels下标,空行返回范围外的值
	 */
	private int labelIndex(int position)
	{
		return isCycle() ? position % mLabels.size() : position - mWheelSize / 2;
	}

	/**
	 * 数据或行数变了:重新设置adapter(不走notifyDataSetChanged,免得布局时选中位置被还原),
	 * 再把当前选中项放到中间
	 */
	private void reset()
	{
		setAdapter(mAdapter);
		if (mSelection < mLabels.size())
		{
			super.setSelection(topPosition(mSelection));
		}
	}

	/**
	 * 按离中间的距离设置各行文字颜色和透明度
	 */
	private void refreshItems()
	{
		float center = mItemHeight * mWheelSize / 2f;
		for (int i = 0; i < getChildCount(); i++)
		{
			TextView item = (TextView) getChildAt(i);
			float distance = Math.abs(item.getTop() + mItemHeight / 2f - center) / mItemHeight;
			item.setTextColor(distance < 0.5f ? mLabelSelectColor : mLabelColor);
			item.setAlpha((float) Math.pow(mAlphaGradual, Math.round(distance)));
		}
	}

	@Override
	protected void layoutChildren()
	{
		super.layoutChildren();
		refreshItems();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 高度固定为wheelSize行
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		int width = getWidth();
		int top = mItemHeight * (mWheelSize / 2);
		int bottom = top + mItemHeight;
		mPaint.setColor(mSolidColor);
		canvas.drawRect(0, 0, width, getHeight(), mPaint);
		mPaint.setColor(mSelectSolidColor);
		canvas.drawRect(0, top, width, bottom, mPaint);
		super.dispatchDraw(canvas);
		// 选中行上下的分割线
		mPaint.setColor(mDividerColor);
		canvas.drawRect(0, top, width, top + mDividerHeight, mPaint);
		canvas.drawRect(0, bottom - mDividerHeight, width, bottom, mPaint);
	}

	private class WheelAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return isCycle() ? CYCLE_COUNT : mLabels.size() + mWheelSize / 2 * 2;
		}

		@Override
		public Object getItem(int position)
		{
			int index = labelIndex(position);
			return index >= 0 && index < mLabels.size() ? mLabels.get(index) : "";
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView item = (TextView) convertView;
			if (item == null)
			{
				item = new TextView(getContext());
				item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
				item.setGravity(Gravity.CENTER);
				item.setTextSize(16);
			}
			item.setText((String) getItem(position));
			return item;
		}
	}

}
