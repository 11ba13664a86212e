package com.elvitro.yidiantong.extra.about_zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.view.events.InforWebForReturnActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 扫一扫: 打开相机, 逐帧解码预览画面中的二维码/条码, 把内容 (URL编码) 放在 "result" 里返回.
 * 返回码: InforWebForReturnActivity (及其子类) 读 41, 其他页面读 RESULT_OK.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = "MipcaActivityCapture";
	/** InforWebForReturnActivity 只认这个返回码 */
	private static final int RESULT_SCAN_WEB = 41;

	private SurfaceView preview_view;
	private Camera camera;
	private boolean hasSurface;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
			camera.setPreviewCallback(this);
		} catch (RuntimeException e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// 预览画面要等 Surface 建好才能显示
		SurfaceHolder holder = preview_view.getHolder();
		if (hasSurface) {
			startPreview(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if (!hasSurface) {
			preview_view.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 每一帧预览 (NV21) 都试着解码; 没有码就等下一帧.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			returnResult(result.getText());
		} catch (ReaderException e) {
			// 这一帧里没有可识别的码, 继续扫描
		} finally {
			reader.reset();
		}
	}

	private void returnResult(String text) {
		Log.e(TAG, "result : " + text);
		camera.setPreviewCallback(null);
		Intent intent = new Intent();
		try {
			intent.putExtra("result", URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		setResult(isForWeb() ? RESULT_SCAN_WEB : RESULT_OK, intent);
		finish();
	}

	/**
	 * 调用者是不是 InforWebForReturnActivity (或其子类, 如 InforWebActivity)
	 */
	private boolean isForWeb() {
		if (getCallingActivity() == null) {
			return false;
		}
		try {
			return InforWebForReturnActivity.class.isAssignableFrom(Class.forName(getCallingActivity().getClassName()));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
