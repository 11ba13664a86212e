/*
 * Hosts a web page in a WebView and links it to the phone's camera, gallery, crop and QR-scan
 * screens. The page calls methods on the object registered as "AppContext"; these store the page's
 * tag in flg and post UI work to the main thread, either showing a bottom popup that offers camera
 * or gallery, or opening the scan screen. Results return through onActivityResult. A picked or
 * captured photo goes to the system crop screen, and the cropped bitmap is JPEG-encoded and
 * POSTed. The uploaded path goes back to the page's appCallBackCardImg with flg, and a decoded
 * scan result goes to appCallBackScanCode.
 */
package com.elvitro.yidiantong.view.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.JsEntity;
import com.elvitro.yidiantong.extra.MipcaActivityCapture;
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InforWebForReturnActivity extends FragmentActivity {
	private String url;
	private WebView web;

	private PopupWindow popupWindow;
	private View parent;
	private TextView photo_camera, photo_xiangce, photo_exit;
	private Handler mHandler = new Handler();
	/**
	 * Timestamped name of the camera photo, set by the camera button before launch and read again
	 * in onActivityResult to rebuild the same file path.
	 */
	private String fileName;
	private File tempFile;
	private Bitmap bitmap;
	/**
	 * These request codes route results in onActivityResult: camera and gallery both lead to crop,
	 * and crop leads to the upload.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪
	private String group ;
	private RelativeLayout my_back;
	private int JS_CHOOSE = 0;
	private String fileNameToUpJS;
	/**
	 * Tag passed in by the page; it is sent back as the second argument of appCallBackCardImg next
	 * to the uploaded path.
	 */
	private String flg;
	/**
	 * The scan result is matched in onActivityResult by result code 41, not by this request code.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 111;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_detail);
		// Order matters: datainit uses the WebView that findinit looks up, and the bridge methods
		// need the popup and anchor that onClick() builds.
		findinit();
		datainit();
		onClick();
	}

	private void findinit() {
		my_back = (RelativeLayout) findViewById(R.id.my_back);
		web = (WebView) findViewById(R.id.wb_info);

	}

	private void datainit() {
		//设置条件
		WebSettings settings = web.getSettings();
		settings.setBuiltInZoomControls(true);   // 显示放大缩小按钮
		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLoadWithOverviewMode(true);  // 自动缩放的基础代码
		settings.setSaveFormData(true); 
		settings.setJavaScriptEnabled(true);  //支持JS
		settings.setGeolocationEnabled(true); // 启用地理定位
		settings.setDomStorageEnabled(true);	//设置DOM
		
		web.setWebViewClient(new WebViewClient() {
			// Keeps every link inside this WebView and does not hand it to an outside browser;
			// returning true marks the navigation as handled.
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				view.loadUrl(url);
				return true;
			}
		});
		// Role saved in the "config" preferences; it defaults to an empty string, which matches
		// neither branch.
		SharedPreferences preferences=getSharedPreferences("config", MODE_PRIVATE);
		group= preferences.getString("role", "");//取出角色
		// For roles "dy" and "ys" the URL gets "&proFlg=hz" added, which assumes the URL already
		// has a query string, e.g. "page?id=5" becomes "page?id=5&proFlg=hz".
		if(group.equals("dy") |group.equals("ys") ){
			String  url1 = getIntent().getStringExtra("URL");
			url  = url1+"&proFlg=hz";//用于web回显
		}else{
			url= getIntent().getStringExtra("URL");
		}
		
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		
		// The page reaches this object as window.AppContext; only methods marked
		// @JavascriptInterface can be called from script.
		web.addJavascriptInterface(new DemoJavaScriptInterface(), "AppContext");
		web.loadUrl(url);
	}

	private void onClick() {
		
		// 返回
		my_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back returns result code 44 to the calling screen with this intent, then closes.
				Intent intent = new Intent(InforWebForReturnActivity.this, MyCollictActivity.class);
				setResult(44, intent);
				finish();
			}
		});

		View contentView = getLayoutInflater().inflate(
				R.layout.popwindow_headimage, null);
		photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
		photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
		photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);
		photo_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each camera tap makes a new file name and stores it in the field, so the result
				// handler can find the photo the camera wrote.
				fileName = createFileName();
				camera(fileName);
				popupWindow.dismiss();
				// Undoes the 0.5 dimming applied when the bridge showed the popup.
				backgroundAlpha(1);
			}
		});
		photo_xiangce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gallery();
				popupWindow.dismiss();
				backgroundAlpha(1);
			}
		});
		photo_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
				backgroundAlpha(1);
			}
		});
		
		// Full-width popup sized to its content; being focusable lets it take key input so it can
		// be dismissed.
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.animation);
		// Anchor view for showAtLocation in the bridge methods.
		parent = this.findViewById(R.id.main);
	}


	public void gallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	public void camera(String fileName) {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Without mounted external storage no output file is set; the camera branch of
		// onActivityResult then skips crop because the same check fails there.
		if (hasSdcard()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
		}
		startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		//扫码返回js 
		if(resultCode==41){
			String result = data.getExtras().getString("result");
			Log.d("------", result+"=====");
			if (result != null) {
				try {
					result = java.net.URLDecoder.decode(result, "UTF-8");
					web.loadUrl("javascript:appCallBackScanCode("
							+ JSONObject.quote(result) + ")");
					Log.d("------", result+"完成回显js");
				} catch (UnsupportedEncodingException e2) {
			
					e2.printStackTrace();
				}
			}
		}
		
		
		
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 相册
			if (data != null) {
				Uri uri = data.getData();
				Log.d("URL", uri+"====");
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {
			// 相机
			if (hasSdcard()) {
				// Rebuilds the exact path camera() passed as EXTRA_OUTPUT by using the same
				// fileName.
				tempFile = new File( Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
				crop(Uri.fromFile(tempFile));
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) {
			try {
				// The crop intent asked for return-data, so the 250x250 result comes back as a
				// bitmap in the "data" extra and not as a file.
				bitmap = (Bitmap) data.getParcelableExtra("data");
				if(bitmap != null){
					Log.d("------", bitmap+"不为空");
					ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
					// Encodes at quality 100 into memory; the byte length is then given as the
					// size of the multipart body part.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
					byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
					int arrayOfByteLen = arrayOfByte.length;
					Log.d("------", arrayOfByteLen+"");
					ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
					RequestParams params = new RequestParams();
					SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
					String id = preferences.getString("id", "");
					Log.d("------", ""+id);
					// Sent as multipart field "file" with the file name "head.jpg".
					params.addBodyParameter("file", localByteArrayInputStream, arrayOfByteLen, "head.jpg");
					String js_upload_img_url = "https://www.upload-service.example/m/health/uploadBaoKa";
					// HttpUtils built with a 10000 ms timeout.
					HttpUtils httpUtils = new HttpUtils(10000);
					httpUtils.send(HttpMethod.POST, js_upload_img_url, params,new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> ResponseInfo) {
							String result = ResponseInfo.result;
							JsEntity parseObject = JSON.parseObject(result,JsEntity.class);
									String  fileNameToUpJS = parseObject.getPath();
									Log.d("上传文件名", fileNameToUpJS+"获取路径成功");
									// String.valueOf turns a null path or flg into the text "null"
									// before quoting, so the JS call stays well-formed.
									web.loadUrl("javascript:appCallBackCardImg("+JSONObject.quote(String.valueOf(fileNameToUpJS))+","+JSONObject.quote(String.valueOf(flg))+")");
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {}
					});
				}else{
					// A crop that returns no bitmap only shows a toast and uploads nothing.
					Toast.makeText(this, "服务器正在维护，请稍后再试", Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 裁剪
		private void crop(Uri uri) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX,outputY 是剪裁图片的宽高
			
			intent.putExtra("outputX", 250);
			intent.putExtra("outputY", 250);
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PHOTO_REQUEST_CUT);
		}

		private boolean hasSdcard() {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Builds "IMG_" followed by yyyyMMdd_HHmmss and ".jpg"; two calls in the same second
		 * produce the same name.
		 */
		public static String createFileName() {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
			return dateFormat.format(date) + ".jpg";
		}

		/**
		 * Changes the whole window's alpha: 0.5 dims the page behind the popup and 1 restores it.
		 */
		public void backgroundAlpha(float bgAlpha) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = bgAlpha; // 0.0-1.0
			getWindow().setAttributes(lp);
		}

	private List<String> numbers = new ArrayList<>();

		/**
		 * Bridge object whose methods the page calls; they run off the main thread, so all view
		 * work is posted to mHandler.
		 */
		final class DemoJavaScriptInterface {
		
			DemoJavaScriptInterface() {
				Log.i("aaaa", "create DemoJavaScriptInterface");
			}

			@JavascriptInterface
			public void callSystemCamera(String value) {
				// Saved so the cropped image's upload path can be reported back to the page with
				// this tag.
				flg = value;
				JS_CHOOSE = 100;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
						backgroundAlpha(0.5f);
					}
				});

			}//调用相机

			@JavascriptInterface
			public void gobackToList() {
					// Closes the activity straight from the script call, with no result set.
					finish();
			}//结束

			@JavascriptInterface
			public void callSystemCameraXiaopiao(String value) {
				flg = value;
				JS_CHOOSE = 200;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
						backgroundAlpha(0.5f);
					}
				});
			}//调用相机上传小票

			@JavascriptInterface
			public void callSystemCameraScan() {
				// Opens the scan screen; the decoded text comes back through onActivityResult and
				// appCallBackScanCode.
				JS_CHOOSE = 200;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setClass(InforWebForReturnActivity.this,MipcaActivityCapture.class);
						startActivityForResult(intent,SCANNIN_GREQUEST_CODE);
					}
				});
				
			}//扫码回显二维码

			
		}

		/**
		 * POSTs with empty params. If the response text contains "200" anywhere, it reads the
		 * path, shows it in a toast and passes it to the page's testCallBack. A failed request
		 * only shows a toast.
		 */
		private void getImgPath() {
			RequestParams params = new RequestParams();
			HttpUtils httpUtils = new HttpUtils(5000);
			httpUtils.send(HttpMethod.POST, "https://www.upload-service.example/m/health/uploadBaoKa", params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> ResponseInfo) {
					String result = ResponseInfo.result;
					// 成功回调的准备json串
					if (result.contains("200")) {
						JsEntity parseObject = JSON.parseObject(result,JsEntity.class);
						String path = parseObject.getPath();
						Log.d("上传文件名", path+"获取路径成功");
						Toast.makeText(InforWebForReturnActivity.this, path+"======", Toast.LENGTH_SHORT).show();
						web.loadUrl("javascript:testCallBack("+JSONObject.quote(String.valueOf(path))+")");
						
					}
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					Toast.makeText(InforWebForReturnActivity.this, "图片路径下载失败",
							Toast.LENGTH_SHORT).show();
				}

			});

		}

		/**
		 * Waits one second on a background thread, then calls getImgPath on the main thread in
		 * onPostExecute.
		 */
		private class FinishRefresh extends AsyncTask<Void, Void, Void> {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Log.d("上传文件名", "FinishRefresh");
				getImgPath();
			}
		}
}
