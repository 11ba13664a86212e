/*
 * Shows and edits the signed-in patient's profile. On creation it reads the phone number and role
 * from the "config" preferences and posts them to fetch the profile. It fills the form from the
 * reply, then chains a second fetch that loads the avatar. Tapping the avatar opens a bottom popup
 * that starts a camera or gallery pick; either result goes to the system crop activity, whose
 * 250x250 bitmap is uploaded and shown. The city and source rows launch picker activities whose
 * results return through onActivityResult under codes 303 and 302. Saving requires name, email and
 * city, posts the form, caches some fields in preferences and returns result code 43.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.bean.MyInformationShopEntity;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputFromActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopCityActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyInformationPatientActivity extends BaseActivity {

    /**
     * Built at the end of onClickAll. The avatar click listener dereferences it, which works
     * because onCreate runs onClickAll before any tap can arrive.
     */
    private PopupWindow popupWindow;
    private TextView photo_camera;
    private TextView photo_xiangce;
    private TextView photo_exit;
    private RoundAllImageView my_headPicture;
    /**
     * Rebuilt from fileName when the camera returns, so it names the same DCIM/Camera file that
     * was handed to the camera as its output.
     */
    private File tempFile;
    private TextView information_city;

    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * The crop result carries the cropped bitmap in its "data" extra. The picker rows use the
     * literal codes 302 and 303, which must stay distinct from these three.
     */
    private static final int PHOTO_REQUEST_CUT = 3;



    /**
     * Kept as a field so the display step after the try block in onActivityResult can reach the
     * cropped image.
     */
    private Bitmap bitmap;
    /**
     * Set just before the camera is launched and read again when its result arrives, so both sides
     * use the same file name.
     */
    private String fileName;
    private RelativeLayout my_information_name;
    private RelativeLayout my_information_high;
    private RelativeLayout my_information_weight;
    private RelativeLayout my_information_from;
    private RelativeLayout my_information_city;
    private RelativeLayout my_information_Email;
    private RelativeLayout my_back_information;
    private Button patient_bt;

    private ToggleButton toggleButton_sex;
    /**
     * Mirrors the sex toggle: true sends gender "1" and false sends "0". Only the toggle's change
     * listener writes it, so it starts false.
     */
    private boolean flag = false;


    private TextView information_from;
    private EditText information_Email;
    private EditText information_weight;
    private EditText information_high;
    private EditText information_name;

    private TextView my_tel;
    /**
     * Fallback text for the my_tel header when the fetched profile has no name.
     */
    private String telphone;
    private MyApplication application;
    private SharedPreferences sp;
    /**
     * City currently shown. It is passed as "nowCity" to the city picker and is updated both by
     * the fetched profile and by the picker result.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initfind, because findViewById needs the inflated views.
        // Listeners in onClickAll need the found views, and the async request started by initView
        // writes into them from its callback.
        setContentView(R.layout.activity_my_information_patient);
        application = (MyApplication) getApplication();
        initfind();
        initView();
        onClickAll();
    }

    /**
     * Binds every view field to the layout; called before setContentView, every lookup here would
     * return null.
     */
    public void initfind() {
        my_back_information = (RelativeLayout) findViewById(R.id.my_back);
        my_tel = (TextView) findViewById(R.id.my_tel);
        my_headPicture = (RoundAllImageView) findViewById(R.id.my_headPicture);
        my_information_name = (RelativeLayout) findViewById(R.id.my_information_name);
        my_information_high = (RelativeLayout) findViewById(R.id.my_information_high);
        my_information_weight = (RelativeLayout) findViewById(R.id.my_information_weight);
        my_information_from = (RelativeLayout) findViewById(R.id.my_information_from);
        my_information_city = (RelativeLayout) findViewById(R.id.my_information_city);
        my_information_Email = (RelativeLayout) findViewById(R.id.my_information_Email);
        information_name = (EditText) findViewById(R.id.information_name);

        toggleButton_sex = (ToggleButton) findViewById(R.id.toggleButton_Sex);
        information_high = (EditText) findViewById(R.id.information_high);
        information_weight = (EditText) findViewById(R.id.information_weight);
        information_from = (TextView) findViewById(R.id.information_from);
        information_Email = (EditText) findViewById(R.id.information_Email);
        information_city = (TextView) findViewById(R.id.information_city);
        patient_bt = (Button) findViewById(R.id.patient_bt);
    }

    private void initView() {
        // telphone and username both come from the "phoneNo" key. When nothing is stored they are
        // empty strings, and the request still goes out with an empty username.
        telphone = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        String username = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        getInformationData(username,group);

    }

    /**
     * Attaches all click and check listeners and builds the avatar popup. The popup is created
     * last, after its three option views are wired.
     */
    public void onClickAll() {


        my_back_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A successful save returns the same code 43, so the caller gets one code whether
                // the user backed out or saved.
                setResult(43, intent);
                finish();
            }
        });


        //性别切换与标识
        toggleButton_sex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The background image follows the checked state, and flag feeds
                // saveInformationData. A setChecked call from getInformationData also runs this
                // listener when it changes the state, so a loaded gender updates flag too.
                if (isChecked) {
                    toggleButton_sex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.toggle_on));
                    flag = true;
                } else {
                    toggleButton_sex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.toggle_off));
                    flag = false;
                }
            }
        });
        patient_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
                String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
                // The checks run in order name, email, city; the first empty one shows its toast
                // and nothing is saved. Height, weight and source are optional. TextUtils.isEmpty
                // treats whitespace as content, so a name of "  " passes.
                if(TextUtils.isEmpty(information_name.getText().toString())){
                    Toast.makeText(MyInformationPatientActivity.this,"姓名未填写，请填写完善后保存",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(information_Email.getText().toString())){
                    Toast.makeText(MyInformationPatientActivity.this,"邮箱未填写，请填写完善后保存",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(information_city.getText().toString())){
                    Toast.makeText(MyInformationPatientActivity.this,"城市未填写，请填写完善后保存",Toast.LENGTH_SHORT).show();
                }else if(!TextUtils.isEmpty(information_name.getText().toString())&&
                        !TextUtils.isEmpty(information_Email.getText().toString())&&
                        !TextUtils.isEmpty(information_city.getText().toString())){
                    saveInformationData(id,group);
                }
            }
        });


        my_information_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyInformationPatientActivity.this, InformationDetailInputshopCityActivity.class);
                // address is null until the profile or the picker sets it; the picker then
                // receives a null "nowCity".
                intent.putExtra("nowCity",address);
                startActivityForResult(intent, 303);
            }
        });

        my_information_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyInformationPatientActivity.this, InformationDetailInputFromActivity.class);
                startActivityForResult(intent, 302);

            }
        });

        my_headPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to half opacity while the popup is showing. Each of the three
                // popup options restores it to 1 after dismissing.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });

        View contentView = getLayoutInflater().inflate(R.layout.popwindow_headimage, null);
        photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
        photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is generated before launching, so onActivityResult can rebuild the same
                // path from the field.
                fileName = createFileName();
                camera(fileName);
                popupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });

        photo_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery();
                popupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });
        photo_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });

        //popupWindow配置
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives touch and key input. The width fills the screen and the
        // height wraps the three options.
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.animation);

    }


    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }


    /**
     * With storage mounted, the camera writes its full image to DCIM/Camera/fileName. Without
     * storage no output extra is set, and onActivityResult then only shows a toast.
     */
    public void camera(String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    //requestCode 区分是哪一个请求返回的，data 是返回的数据
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Codes 302 and 303 are handled by independent ifs, and the photo codes by an if/else
        // chain. Each call matches at most one branch.
        if (requestCode == 302) {
            if (data != null) {
                String from = data.getStringExtra("from");
                if (from != null) {
                    information_from.setText(from);
                }
            }
        }
        if (requestCode == 303) {
            if (data != null) {
                String city = data.getStringExtra("city");
                if (city != null) {
                    information_city.setText(city);
                    address = city;
                }
            }
        }
        // resultCode is not checked here. A cancelled pick that returns no data is skipped by the
        // null check.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {

            // Must build the same path camera() used. Storage is checked again because its state
            // can change while the camera runs.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            try {
                // The bitmap arrives inline because crop() requested return-data. Any exception
                // here, including one from a null data Intent, is printed and the upload is
                // skipped.
                bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    Log.d("------", bitmap + "不为空");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // JPEG at quality 100 into memory. The array length becomes the declared size
                    // of the file part; a 30,000-byte array is sent as a 30,000-byte part named
                    // head.jpg.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] byteArray = bos.toByteArray();
                    int length = byteArray.length;
                    Log.d("------", length + "");

                    ByteArrayInputStream is = new ByteArrayInputStream(byteArray);
                    //上传
                    RequestParams params = new RequestParams();
                    // The stored user id identifies whose avatar is replaced; it is empty if never
                    // stored.
                    String id = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
                    Log.d("------", id + "");
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("file", is, length, "head.jpg");

                    //上传地址
                    String serverUrl = "https://www.health-app.example/m/login/uploadImage";

                    // 10000 is the connection timeout in milliseconds.
                    HttpUtils httpUtils = new HttpUtils(10000);

                    httpUtils.send(HttpMethod.POST, serverUrl, params, new RequestCallBack<String>() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            Log.e("------", "上传失败");
                            Toast.makeText(MyInformationPatientActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            Log.e("------", "上传成功");

                            //更新头像
                            application.getUserProfileManager().updateCurrentUserAvatar();
                        }
                    });
                } else {
                    Toast.makeText(this, "空", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            //显示图片
            if (bitmap != null) {
                my_headPicture.setImageBitmap(bitmap);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a square 1:1 crop scaled to 250x250, in JPEG, without face detection. The bitmap
     * comes back as an extra rather than a file, under PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 在intent中调用剪切功能
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 指定剪取的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat","JPEG");
        intent.putExtra("noFaceDetection", true);
        // 设置要返回数据，在后面接收
        intent.putExtra("return-data", true);
        //裁剪完成标示
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /*
    *  判断当前是否有存储卡
    * */
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED, meaning readable and writable, returns true. Every other state, such
        // as removed or read-only, returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The result is the quoted literal IMG, an underscore, an 8-digit date, an underscore, a
     * 6-digit 24-hour time and ".jpg". For example, 2:05:09 pm ends in "_140509.jpg". Two calls
     * within the same second return the same name.
     */
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(date) + ".jpg";
    }


    /**
     * The alpha applies to the whole activity window: 0.5 dims it behind the popup, and 1 restores
     * full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }



    /**
     * Each form field is sent as text, appending "" to turn it into a String, so empty fields go
     * up as empty strings.
     */
    protected void saveInformationData(final String id,final String group) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("name",information_name.getText()+"");
        params.addBodyParameter("weight",information_weight.getText()+"");
        params.addBodyParameter("height",information_high.getText()+"");
        params.addBodyParameter("approach",information_from.getText()+"");
        params.addBodyParameter("email",information_Email.getText()+"");
        params.addBodyParameter("address",information_city.getText()+"");
        // gender is derived only from flag, never read directly from the toggle.
        if(!flag){
            params.addBodyParameter("gender","0");
        }else if(flag){
            params.addBodyParameter("gender","1");
        }
        params.addBodyParameter("group",group);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, "https://www.health-app.example/m/alteration/saveUserInfor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Success means the substring "200" appears anywhere in the raw body. Any other
                // reply, or a network failure, leaves the screen open with no message.
                if(result.contains("200")){

                    Toast.makeText(MyInformationPatientActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    // Only name, height and weight are cached locally, each in its own commit. The
                    // other fields live only on the server.
                    sp = getSharedPreferences("config", MODE_APPEND);
                    sp.edit().putString("name", information_name.getText()+"").commit();
                    sp.edit().putString("height",information_high.getText()+"").commit();
                    sp.edit().putString("weight",information_weight.getText()+"").commit();
                    application.getUserProfileManager().updateCurrentUserNick();
                    Intent intent = new Intent();
                    setResult(43,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });

    }
    /**
     * Fills the form from the server profile. The getter chains assume the reply contains both the
     * data object and its JosJsnUsers object.
     */
    public void getInformationData(String username,String group) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("username",username);
        params.addBodyParameter("group",group);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, "https://www.health-app.example/m/login/getUserInfor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if(result.contains("200")) {
                    MyInformationShopEntity myInformationShopEntitly = JSON.parseObject(result, MyInformationShopEntity.class);
                    String name = myInformationShopEntitly.getData().getName();
                    // The my_tel header shows the name when one exists, otherwise the phone number
                    // read in initView.
                    if(!TextUtils.isEmpty(name)){
                        information_name.setText(name);
                        my_tel.setText(name);
                    }else{
                        my_tel.setText(telphone);
                    }
                    information_high.setText(myInformationShopEntitly.getData().getJosJsnUsers().getHeight());
                    information_weight.setText(myInformationShopEntitly.getData().getJosJsnUsers().getWeight());
                    information_from.setText(myInformationShopEntitly.getData().getJosJsnUsers().getApproach());
                    information_Email.setText(myInformationShopEntitly.getData().getEmail());
                    address = myInformationShopEntitly.getData().getJosJsnUsers().getAddress();
                    if(address!=null){
                        information_city.setText(address);
                    }
                    String gender = myInformationShopEntitly.getData().getJosJsnUsers().getGender();
                    // Only "0" and "1" move the toggle; any other value leaves its current state
                    // and flag unchanged.
                    if("0".equals(gender)){
                        toggleButton_sex.setChecked(false);

                    }else if("1".equals(gender)){
                        toggleButton_sex.setChecked(true);
                    }

                    // The avatar fetch starts only after the profile reply passed the "200" check
                    // and was parsed.
                    getHttpHeadImage();
                }



            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Repeats the profile request with credentials read again from preferences, and uses only the
     * avatar URL from the reply.
     */
    protected void getHttpHeadImage() {
        String username = getSharedPreferences("config",MODE_PRIVATE).getString("phoneNo","");
        String group = getSharedPreferences("config",MODE_PRIVATE).getString("role","");
        RequestParams params = new RequestParams();
        params.addBodyParameter("username",username);
        params.addBodyParameter("group",group);
        HttpUtils httpUtils2 = new HttpUtils();
        httpUtils2.send(HttpRequest.HttpMethod.POST, "https://www.health-app.example/m/login/getUserInfor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if(result.contains("200")) {
                    MyInformationShopEntity myInformationDoctorEntitly = JSON.parseObject(result, MyInformationShopEntity.class);
                    String avatar = myInformationDoctorEntitly.getData().getJosJsnUsers().getAvatar();
                    if(avatar!=null){
                        // Trimming makes a whitespace-only value count as missing: "  " becomes ""
                        // and is skipped, which keeps the current image.
                        avatar = avatar.trim();
                    }
                    if(avatar!=null&&!avatar.equals("")){
                        BitmapHelper.getUtils().display(my_headPicture, avatar, new BitmapLoadCallBack<RoundAllImageView>() {
                            @Override
                            public void onLoadCompleted(RoundAllImageView roundAllImageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                                // The completion callback sets the bitmap itself. A failed load
                                // leaves the current image unchanged.
                                my_headPicture.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(RoundAllImageView roundAllImageView, String s, Drawable drawable) {

                            }
                        });
                        // Sets the logo as the default loading and failure image on the shared
                        // bitmap utils.
                        BitmapHelper.getUtils().configDefaultLoadFailedImage(R.mipmap.logo);
                        BitmapHelper.getUtils().configDefaultLoadingImage(R.mipmap.logo);

                    }


                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

}
