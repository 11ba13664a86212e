package com.elvitro.yidiantong.custom.vertifyCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图片验证码:在Config.COLOR底色上画出验证码数字,加干扰点和干扰线
 */
public class CheckView extends View {

	private final Random random = new Random();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPointPaint = new Paint();
	private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	//要画的数字
	private int[] mCheckNum = null;
	//干扰点坐标,每个点占两位(x,y),以控件宽高的比例保存
	private float[] mPoints = new float[Config.POINT_NUM * 2];
	//干扰线坐标,每条线占四位
	private float[] mLines = new float[Config.LINE_NUM * 4];
	//每个数字的上下偏移(比例)和颜色
	private float[] mOffsets = new float[0];
	private int[] mColors = new int[0];

	public CheckView(Context context) {
		super(context);
		init();
	}

	public CheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mTextPaint.setTextSize(Config.TEXT_SIZE);
		mTextPaint.setFakeBoldText(true);
		mPointPaint.setStrokeWidth(3);
		mLinePaint.setStrokeWidth(3);
	}

	/**
	 * 设置要显示的数字
	 */
	public void setCheckNum(int[] checkNum) {
		mCheckNum = checkNum;
	}

	/**
	 * 重新生成干扰点、干扰线和数字的位置颜色,并重画
	 */
	public void invaliChenkNum() {
		for (int i = 0; i < mPoints.length; i++) {
			mPoints[i] = random.nextFloat();
		}
		for (int i = 0; i < mLines.length; i++) {
			mLines[i] = random.nextFloat();
		}
		int length = mCheckNum == null ? 0 : mCheckNum.length;
		mOffsets = new float[length];
		mColors = new int[length];
		for (int i = 0; i < length; i++) {
			mOffsets[i] = random.nextFloat() * 0.4f - 0.2f;
			mColors[i] = randomDarkColor();
		}
		invalidate();
	}

	//深色,在浅色底上看得清
	private int randomDarkColor() {
		return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		canvas.drawColor(Config.COLOR);
		if (mCheckNum == null) {
			return;
		}
		// 数字平分宽度,每个数字在自己那一格居中,上下随机偏移
		float cell = (float) width / mCheckNum.length;
		for (int i = 0; i < mCheckNum.length && i < mOffsets.length; i++) {
			String text = String.valueOf(mCheckNum[i]);
			mTextPaint.setColor(mColors[i]);
			float x = cell * i + (cell - mTextPaint.measureText(text)) / 2;
			float y = height / 2f + mTextPaint.getTextSize() / 2 + mOffsets[i] * height;
			canvas.drawText(text, x, y, mTextPaint);
		}
		// 干扰点
		for (int i = 0; i + 1 < mPoints.length; i += 2) {
			mPointPaint.setColor(randomDarkColor());
			canvas.drawPoint(mPoints[i] * width, mPoints[i + 1] * height, mPointPaint);
		}
		// 干扰线
		for (int i = 0; i + 3 < mLines.length; i += 4) {
			mLinePaint.setColor(randomDarkColor());
			canvas.drawLine(mLines[i] * width, mLines[i + 1] * height,
					mLines[i + 2] * width, mLines[i + 3] * height, mLinePaint);
		}
	}
}
