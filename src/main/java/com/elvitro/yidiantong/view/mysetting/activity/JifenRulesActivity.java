/*
 * Shows a web page in a WebView and lets the page's JavaScript ask the app, through the object
 * registered as "AppContext", for a photo or a QR scan. A photo request sets JS_CHOOSE and opens a
 * bottom popup. Camera or gallery output goes to the system crop activity, and the cropped bitmap
 * returns to onActivityResult. There it is JPEG-encoded and POSTed as a multipart "file" part, and
 * the server's path is handed back to the page through the callback chosen by JS_CHOOSE. A scan
 * request starts the capture activity and passes the decoded text to testCallBackCode.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.JsEntity;
import com.elvitro.yidiantong.extra.about_zxing.MipcaActivityCapture;
import com.elvitro.yidiantong.utils.Urlutils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 积分详情
 */
public class JifenRulesActivity extends BaseActivity {
    private RelativeLayout my_back;
    private WebView web;
    private PopupWindow popupWindow;
    private TextView photo_camera;
    private TextView photo_xiangce;
    private TextView photo_exit;
    // 照片的文件名
    private String fileName;
    private String fileNameToUpJS;
    private File tempFile;
    /**
     * Anchor for showing the popup at the bottom of the screen; looked up in onClick().
     */
    private View parent;
    private Bitmap bitmap;
    // 拍照
    private static final int PHOTO_REQUEST_CAMERA = 1;
    // 相册
    private static final int PHOTO_REQUEST_GALLERY = 2;
    // 裁剪结果
    private static final int PHOTO_REQUEST_CUT = 3;
    //扫一扫
    private static final int SCANNIN_GREQUEST_CODE = 111;
    /**
     * Built on the main thread, so work posted from the JavaScript bridge, whose methods WebView
     * calls on a background thread, runs on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Picks the page callback for the upload path: 100 sends it to testCallBackCardImg, 200 to
     * testCallBackXiaopiao, and any other value, including the initial 0, sends nothing.
     */
    private int JS_CHOOSE=0;
    private List<String> numbers = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findinit() must run first, because datainit() and onClick() use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_detail);
        findinit();
        datainit();
        onClick();
    }
    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        web = (WebView) findViewById(R.id.wb_info);

    }

    private void datainit() {
        WebSettings localWebSettings = web.getSettings();
        //是否支持缩放手势
        localWebSettings.setBuiltInZoomControls(true);
        //自适应分辨率
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //自适应屏幕
        localWebSettings.setLoadWithOverviewMode(true);
        //设置在保存表单数据
        localWebSettings.setSaveFormData(true);
        //表示可以使用JavaScript
        localWebSettings.setJavaScriptEnabled(true);
        //WebView支持地理定位。如果要启动请为true
        localWebSettings.setGeolocationEnabled(true);
        //    启用Web Storage API
        localWebSettings.setDomStorageEnabled(true);

        // A "URL" extra overrides the page to load; when it is absent, Urlutils.MY_JIFEN_RULES is
        // loaded instead.
        Intent intent = getIntent();
        String URL = intent.getStringExtra("URL");
        //javascript alert
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        String JS_URL = URL != null ? URL : Urlutils.MY_JIFEN_RULES;
        // Registered before loadUrl, so window.AppContext already exists when the page's script
        // first runs.
        web.addJavascriptInterface(new DemoJavaScriptInterface(), "AppContext");
        web.loadUrl(JS_URL);
}
    private void onClick() {
        // Builds the popup once, and the page reuses it for every photo request. Each of its three
        // buttons dismisses it and resets the window alpha to 1, undoing the dimming applied when
        // it was shown.
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JifenRulesActivity.this.finish();
            }
        });
        View contentView = getLayoutInflater().inflate(
                R.layout.popwindow_headimage, null);
        photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
        photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh timestamped name is stored in the field so the PHOTO_REQUEST_CAMERA
                // result can find the same file.
                fileName = createFileName();
                camera(fileName);
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        photo_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        photo_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
        // R.id.main serves as the popup anchor; it is looked up after the popup so it is ready
        // before any bridge call can show it.
        parent = findViewById(R.id.main);
    }

    // 打开相册
    public void gallery() {
        // ACTION_PICK with an image type; the picked item's Uri comes back through data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 打开相机
    public void camera(String fileName) {
        // When external storage is mounted, EXTRA_OUTPUT asks the camera to write the full image
        // to DCIM/Camera/fileName. Otherwise no output path is given.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory()
                            + File.separator + "DCIM" + File.separator + "Camera", fileName)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         *扫一扫二维码回调
         */
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            String result_code = data.getExtras().getString("result");// 二维码内容
            String s = null;
            try {
                // The scanned text is URL-decoded, then JSONObject.quote makes it a quoted JS
                // string literal with quotes and backslashes escaped. For example, "a%20b" becomes
                // "a b", which runs testCallBackCode("a b").
                s = URLDecoder.decode(result_code, "UTF-8");
                web.loadUrl("javascript:testCallBackCode(" + JSONObject.quote(s) + ")");
                Log.e("jsjsjs", "result : " + s);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }

        }
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A null data skips cropping.
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                Log.d("URL", uri + "====");
                crop(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (hasSdcard()) {
                // Rebuilds the same directory and fileName that camera() gave the camera, so the
                // crop reads the photo just taken.
                tempFile = new File(
                        Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera",
                        fileName);
                crop(Uri.fromFile(tempFile));
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            try {
                // 获取裁剪后的图片并上传
                bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    Log.d("------",bitmap+"不为空");
                    // 转流
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 100. The whole encoding is held in memory, and its byte
                    // count is passed below as the part length.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] datas = baos.toByteArray();
                    int size = datas.length;
                    Log.d("------",size+"");
                    ByteArrayInputStream bais = new ByteArrayInputStream(datas);
                    // 实例化RequestParams
                    RequestParams requestParams = new RequestParams();
                    SharedPreferences preferences = getSharedPreferences(
                            "config", Context.MODE_PRIVATE);
                    String id = preferences.getString("id", "");
                    Log.d("------",id+"");
                    // 添加请求参数
                    requestParams.addBodyParameter("file", bais,
                            size, "head.jpg");// 传数据流

                    String path_img = "https://www.app-host.example/m/health/uploadBaoKa";
                    // xUtils上传图片
                    HttpUtils http = new HttpUtils(10000);
                    http.send(HttpRequest.HttpMethod.POST, path_img, requestParams,
                            new RequestCallBack<String>() {
                                @Override
                                public void onFailure(HttpException arg0,
                                                      String arg1) {
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    String result = arg0.result;
                                    // The response is parsed as JsEntity, and its path is the
                                    // uploaded image's location that the page receives.
                                    JsEntity jsEntity = JSON.parseObject(result,
                                            JsEntity.class);
                                    String path = jsEntity.getPath();

                                    Log.d("上传文件名", path
                                            + "获取路径成功");
                                    Toast.makeText(JifenRulesActivity.this,path+"======",Toast.LENGTH_SHORT).show();
                                    // JS_CHOOSE was set by whichever bridge method opened the
                                    // popup, so the path goes back to the callback of the request
                                    // that started this chain.
                                    if (JS_CHOOSE == 100){
                                        web.loadUrl("javascript:testCallBackCardImg(" + JSONObject.quote(path) + ")");
                                    }else if (JS_CHOOSE == 200){
                                        web.loadUrl("javascript:testCallBackXiaopiao(" + JSONObject.quote(path) + ")");
                                    }

                                    Toast.makeText(JifenRulesActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                }
                            });

                } else {
                    Toast.makeText(this, "空", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the system crop action on the image Uri with a 1:1 frame and a 250x250 output. The
     * result comes back under PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The quoted 'IMG' is a literal, giving IMG_, eight date digits, an underscore, six time
     * digits and ".jpg". The resolution is one second, so two shots in the same second get the
     * same name.
     */
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(date) + ".jpg";
    }


    /**
     * 使屏幕变暗
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window: 0.5 dims it while the popup shows, and 1 restores
        // it. The attributes must be written back with setAttributes to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 - 1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 获取上传图片的地址
     */
    private void getImgPath() {
        // POSTs with no parameters. Only a body containing "200" anywhere is parsed, and its path
        // is sent to the page's testCallBack.
        RequestParams requestParams = new RequestParams();
        HttpUtils httpUtils = new HttpUtils(5000);
        String path = "https://www.app-host.example/m/health/uploadBaoKa";
        httpUtils.send(HttpRequest.HttpMethod.POST, path, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                if (result.contains("200")) {
                    JsEntity jsEntity = JSON.parseObject(result, JsEntity.class);
                    String path = jsEntity.getPath();
                    Log.d("上传文件名", path
                            + "获取路径成功");
                    Toast.makeText(JifenRulesActivity.this,path+"======",Toast.LENGTH_SHORT).show();
                    web.loadUrl("javascript:testCallBack(" + JSONObject.quote(path) + ")");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(JifenRulesActivity.this, "图片路径下载失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sleeps about one second off the main thread, then calls getImgPath() from onPostExecute,
     * which runs on the main thread.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("上传文件名","FinishRefresh");
            getImgPath();
        }
    }

    final class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {
            Log.i("aaaa","create DemoJavaScriptInterface");
        }

        @JavascriptInterface
        public void callSystemCameraCardImg(String query) {
            /** 弹出选图窗口，并使背景变暗**/
            JS_CHOOSE = 100;
            Toast.makeText(JifenRulesActivity.this,query,Toast.LENGTH_SHORT).show();
            // Showing the popup and changing window attributes must happen on the main thread, so
            // that work is posted rather than run on the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.5f);
                }
            });
        }
        @JavascriptInterface
        public void callSystemCameraXiaopiao(String query) {
            /** 弹出选图窗口，并使背景变暗**/
            JS_CHOOSE = 200;
            Toast.makeText(JifenRulesActivity.this,query,Toast.LENGTH_SHORT).show();
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.5f);
                }
            });
        }

        @JavascriptInterface
        public void callSystemCameraCode(String query) {
            /** 打开扫一扫**/
            JS_CHOOSE = 200;
            Toast.makeText(JifenRulesActivity.this,query,Toast.LENGTH_SHORT).show();
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent();
                    intent.setClass(JifenRulesActivity.this, MipcaActivityCapture.class);
                    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

                }
            });
        }
    }
}
