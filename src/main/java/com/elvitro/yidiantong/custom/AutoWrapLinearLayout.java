/*
 * Lays its children out left to right in rows, starting a new row when the next child would reach
 * the inner width. onMeasure measures every child with no size limit, then runs onLayout against
 * the parent's offered width only to compute mWidth and mHeight, and sizes itself from them. The
 * later real layout pass repeats the same placement, so the two methods must stay in step.
 */
package com.elvitro.yidiantong.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoWrapLinearLayout extends LinearLayout
{

	static final String TAG = "AutoWrapLinearLayout";

	/**
	 * Total content height from the last onLayout run: top padding, every row, bottom padding.
	 */
	private int mHeight;

	private int mWidth;

	public AutoWrapLinearLayout(Context context)
	{
		super(context);
	}

	public AutoWrapLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Width of the space the parent gave this view. onMeasure reads it back, with mHeight.
		mWidth = r - l;
		// Running x extent of the current row, margins included; after each child it ends at that
		// child's right margin.
		int mCountX = 0;
		int cWidth = 0;
		int cHeight = 0;
		int cMarginLeft = 0;
		int cMarginRight = 0;
		int cMarginTop = 0;
		int cMarginBottom = 0;

		final int paddingLeft = getPaddingLeft();
		final int paddingTop = getPaddingTop();
		final int paddingRight = getPaddingRight();
		final int paddingBottom = getPaddingBottom();

		final int mDisplayWidth = mWidth - paddingLeft - paddingRight;

		int mLineY = 0;
		// height of the current row: its tallest child, margins included
		int mLineHeight = 0;

		int count = getChildCount();
		for (int j = 0; j < count; j++)
		{
			View childView = getChildAt(j);
			cWidth = childView.getMeasuredWidth();
			cHeight = childView.getMeasuredHeight();
			LayoutParams lp = (LayoutParams) childView.getLayoutParams();
			cMarginLeft = lp.leftMargin;
			cMarginRight = lp.rightMargin;
			cMarginTop = lp.topMargin;
			cMarginBottom = lp.bottomMargin;
			mCountX += cWidth + cMarginLeft + cMarginRight;
			// row is full: move this child to the start of the next line
			if (mCountX >= mDisplayWidth)
			{
				mCountX = cWidth + cMarginLeft + cMarginRight;
				mLineY += mLineHeight;
				mLineHeight = 0;
			}
			mLineHeight = Math.max(mLineHeight, cMarginTop + cHeight + cMarginBottom);
			// mCountX minus this child's full width is the row offset before it, so left lands
			// just past the previous child's right margin.
			int left = paddingLeft + cMarginLeft + (mCountX - (cWidth + cMarginLeft + cMarginRight));
			int top = paddingTop + cMarginTop + mLineY;
			int right = left + cWidth;
			int bottom = top + cHeight;
			childView.layout(left, top, right, bottom);
		}

		mHeight = paddingTop + mLineY + mLineHeight + paddingBottom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		// UNSPECIFIED specs let each child report its natural size, which onLayout then packs into
		// rows.
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int count = getChildCount();
		View childView;
		for (int i = 0; i < count; i++)
		{
			childView = getChildAt(i);
			try
			{
				childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			} catch (NullPointerException e)
			{
			}

		}

		// Rows laid out at the width the parent offers give mWidth and mHeight.
		onLayout(false, 0, 0, MeasureSpec.getSize(widthMeasureSpec), 0);
		setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));

	}

}
