package com.elvitro.yidiantong.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像、证件照):图片按控件短边裁成圆形后显示
 */
public class RoundAllImageView extends ImageView
{

	private final Path mPath = new Path();

	public RoundAllImageView(Context context)
	{
		super(context);
	}

	public RoundAllImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int w = getWidth();
		int h = getHeight();
		// 以控件中心为圆心、短边一半为半径裁剪,再按ImageView原有方式绘制图片
		mPath.reset();
		mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}

}
