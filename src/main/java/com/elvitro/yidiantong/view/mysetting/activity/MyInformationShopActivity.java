/*
 * Shows and edits a pharmacy-role user's profile: it loads the profile from the server, lets the
 * user change fields through child screens, and saves it back. onCreate reads the user id, phone
 * and role from the "config" preferences. getInformationData then fills the form and chains into
 * getHttpHeadImage for the avatar and ID photo. Field pickers reply through onActivityResult under
 * request codes 1001 to 1010, and the photo flow runs camera or gallery, then a crop, then an
 * upload whose target SAVE_CHOOSE picks. Saving passes validation, an optional isUser check in
 * canTo and a confirmation popup before postAllInformationData runs, and the photo menu and that
 * popup share one popupWindow field.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.MyApplication;
import com.elvitro.yidiantong.bean.JsEntity;
import com.elvitro.yidiantong.bean.MyInformationShopEntity;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputEmailActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputFromActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputNameActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopCityActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopStoreActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：药店个人信息
 */
public class MyInformationShopActivity extends BaseActivity {

    /**
     * Back row; its click only finishes the activity.
     */
    private RelativeLayout my_back_information;
    private ImageView auth;
    /**
     * my_headPicture shows the avatar and jobPhoto shows the ID photo; SAVE_CHOOSE decides which
     * one a cropped bitmap replaces.
     */
    private RoundAllImageView my_headPicture,jobPhoto;
    private RelativeLayout shop_information_name, shop_information_phone,shop_information_Email;
    private RelativeLayout my_information_city,shop_information_Store,my_information_jobPicture,
                           shop_information_from,my_information_dianzhang,my_information_yaoshi;
    private TextView information_name,information_Email,information_city,information_Store,
                     information_from;
    private TextView my_phone,my_tel;
    private TextView information_comapny,information_dianzhang,information_yaoshi;
    /**
     * Save button; its handler validates the form before any network call.
     */
    private Button sure_bt;
    //pop
    private TextView photo_camera,photo_xiangce,photo_exit;
    /**
     * Holds whichever popup was built last, since photoPupupwindow and showIsCheckPupupwindow both
     * assign it; the confirmation popup's touch listener sets it to null after dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * Last profile parsed by getInformationData; it is only read inside that callback.
     */
    private  MyInformationShopEntity myInformationShopEntity;
    /**
     * fileName is set when the camera is launched and read again in onActivityResult to rebuild
     * the same file path, so it must survive between the two. group and telphone come from
     * preferences, and address is the server city passed to the city picker as "nowCity".
     */
    private String fileName,group,telphone,address;
    /**
     * 0 means the avatar row opened the photo menu and 1 means the ID photo row did. It selects
     * the upload URL, whether the returned path is stored, and which image view shows the crop.
     */
    private  int SAVE_CHOOSE;
    /**
     * serverUrl is picked per upload from SAVE_CHOOSE, and mid is the user id sent on save.
     * storeId comes from the server profile or from the store picker's result and is posted as it
     * stands.
     */
    private String serverUrl,mid,storeId;
    /**
     * Request codes for the photo flow; they must not clash with the picker codes 1001, 1002,
     * 1008, 1009 and 1010 handled in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Only assigned when a camera result arrives; it points at the same DCIM/Camera file the
     * camera was asked to write.
     */
    private File tempFile;
    /**
     * The boolean flags mirror the yes/no text, while positionDyData and yaoshiData hold the
     * "0"/"1" strings actually posted on save. Every toggle and every server value of "1" updates
     * both together.
     */
    private Boolean dianzhang_flag=false;
    private Boolean yaoshi_flag=false;
    private  String positionDyData="0";
    private  String yaoshiData="0";
    /**
     * True when the server profile already has a non-empty ID photo. Save then runs canTo before
     * confirming; otherwise the confirmation popup is shown directly.
     */
    private Boolean checkPhoto=false;
    //审核提醒
    private View pupupViewCheck;
    /**
     * toastFlag is true when the server profile has a name, and canToFlag is true when isUser
     * answered with 200. Together they select the message in the confirmation popup.
     */
    private Boolean toastFlag=false;
    private Boolean canToFlag=false;
    private TextView tv_toast;
    /**
     * Last cropped bitmap; it persists across results, so the display step after a crop uses
     * whatever value the field holds.
     */
    private Bitmap bitmap;
    /**
     * ID photo path, seeded from the server profile and replaced by the path returned from an ID
     * photo upload. Save is refused while it is empty, and it is posted as idPhoto.
     */
    private String photoImg_path;
    private MyApplication application;
    /**
     * Assigned only after a successful save, when the name is written back to preferences.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information_shop);
        application   = (MyApplication) getApplication();
        // Views are looked up before onClick attaches listeners to them; reversing the order would
        // attach listeners to null references.
        findinit();
        onClick();
        // Each value defaults to an empty string when the key is missing, and that empty string is
        // then sent to the server as it is.
        mid= getSharedPreferences("config", Context.MODE_PRIVATE).getString("id", "");
        telphone=getSharedPreferences("config", Context.MODE_PRIVATE).getString("phoneNo", "");
        my_phone.setText(telphone);
        group= getSharedPreferences("config", Context.MODE_PRIVATE).getString("role", "");
        // The phone number serves as the username for the profile request; getHttpHeadImage reads
        // the same preference values again.
        getInformationData(telphone,group);
    }

    /**
     * Binds the layout views to their fields; some, such as shop_information_phone, are bound but
     * never get a listener.
     */
    private void findinit() {
        my_back_information= (RelativeLayout) findViewById(R.id.my_back);

        my_headPicture= (RoundAllImageView) findViewById(R.id.my_headPicture);
        shop_information_name= (RelativeLayout) findViewById(R.id.my_information_name);
        shop_information_phone= (RelativeLayout) findViewById(R.id.my_information_phone);
        shop_information_Email= (RelativeLayout) findViewById(R.id.my_information_Email);

        my_information_city= (RelativeLayout) findViewById(R.id.my_information_city);
        shop_information_Store= (RelativeLayout) findViewById(R.id.my_information_Store);
        my_information_jobPicture= (RelativeLayout) findViewById(R.id.my_information_jobPicture);
        jobPhoto= (RoundAllImageView) findViewById(R.id.jobPhoto);
        shop_information_from= (RelativeLayout) findViewById(R.id.my_information_from);

        my_information_dianzhang= (RelativeLayout) findViewById(R.id.my_information_dianzhang);
        my_information_yaoshi= (RelativeLayout) findViewById(R.id.my_information_yaoshi);

        information_name= (TextView) findViewById(R.id.information_name);
        information_Email= (TextView) findViewById(R.id.information_Email);
        information_city= (TextView) findViewById(R.id.information_city);
        information_Store= (TextView) findViewById(R.id.information_Store);
        information_from= (TextView) findViewById(R.id.information_from);
        my_phone= (TextView) findViewById(R.id.my_phone);
        my_tel= (TextView) findViewById(R.id.my_tel);

        information_comapny= (TextView) findViewById(R.id.information_comapny);
        information_dianzhang= (TextView) findViewById(R.id.information_dianzhang);
        information_yaoshi= (TextView) findViewById(R.id.information_yaoshi);

        auth= (ImageView) findViewById(R.id.auth);

        sure_bt= (Button)findViewById(R.id.sure_bt);

    }

    /**
     * Registers all click handlers. Each picker row starts a child activity with its own request
     * code, and onActivityResult uses that code to route the reply to the right text view.
     */
    protected void onClick() {
        my_back_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, email, city, store, ID photo, and only the first
                // missing item is reported. A form missing both name and email shows only the name
                // message.
                if (TextUtils.isEmpty(information_name.getText().toString().trim())) {
                    Toast.makeText(MyInformationShopActivity.this, "姓名未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_Email.getText().toString().trim())) {
                    Toast.makeText(MyInformationShopActivity.this, "邮箱未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_city.getText().toString().trim())) {
                    Toast.makeText(MyInformationShopActivity.this, "城市未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_Store.getText().toString().trim())) {
                    Toast.makeText(MyInformationShopActivity.this, "门店未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(photoImg_path)) {
                    Toast.makeText(MyInformationShopActivity.this, "证件照未上传，请完善后保存", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(information_name.getText().toString().trim()) &&
                        !TextUtils.isEmpty(information_Email.getText().toString().trim()) &&
                        !TextUtils.isEmpty(information_city.getText().toString().trim()) &&
                        !TextUtils.isEmpty(information_Store.getText().toString().trim()) &&
                        !TextUtils.isEmpty(photoImg_path)) {
                    // With a stored ID photo, the isUser lookup decides the confirmation text;
                    // without one the popup is built and shown at once with canToFlag as it
                    // stands.
                    if (checkPhoto) {
                        canTo();
                    } else {
                        // The builder must run before showAtLocation because it creates the new
                        // popupWindow and pupupViewCheck that the next line uses.
                        showIsCheckPupupwindow();
                        popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                }
            }
        });
        shop_information_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                intent.setClass(MyInformationShopActivity.this, InformationDetailInputNameActivity.class);
                // Request code 1001; the picker replies with the new name in the "name" extra.
                startActivityForResult(intent, 1001);
            }
        });
        shop_information_Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyInformationShopActivity.this, InformationDetailInputEmailActivity.class);
                // Request code 1002; the reply carries the "email" extra.
                startActivityForResult(intent,1002);
            }
        });
        // Each tap flips between 是 and 否. Starting from a server value of 1, one tap sets the text
        // to 否 and positionDyData to "0".
        my_information_dianzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dianzhang_flag){
                    information_dianzhang.setText("否");
                    dianzhang_flag=false;
                    positionDyData="0";
                }
                else {
                    information_dianzhang.setText("是");
                    dianzhang_flag=true;
                    positionDyData="1";
                }
            }
        });
        // Same toggle as the manager row, but it writes yaoshiData.
        my_information_yaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yaoshi_flag){
                    information_yaoshi.setText("否");
                    yaoshi_flag=false;
                    yaoshiData="0";
                }
                else {
                    information_yaoshi.setText("是");
                    yaoshi_flag=true;
                    yaoshiData="1";
                }
            }
        });
        my_information_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyInformationShopActivity.this, InformationDetailInputshopCityActivity.class);
                // Passes the server-provided city, which is null if the profile had none.
                intent.putExtra("nowCity",address);
                startActivityForResult(intent,1008);
            }
        });
        shop_information_Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                intent.setClass(MyInformationShopActivity.this, InformationDetailInputshopStoreActivity.class);
                // The store picker receives the city text currently on screen, so choosing a city
                // first determines the context the store picker gets.
                intent.putExtra("city",information_city.getText().toString().trim());
                startActivityForResult(intent, 1010);
            }
        });
        shop_information_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyInformationShopActivity.this, InformationDetailInputFromActivity.class);
                // Request code 1009; the reply's "from" extra is shown as the source and posted as
                // approach.
                startActivityForResult(intent,1009);
            }
        });
        my_headPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is rebuilt on each tap, and SAVE_CHOOSE is set before the user picks a
                // source so the later crop result knows its target.
                photoPupupwindow();
                SAVE_CHOOSE=0;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);

            }
        });
        // Same menu as the avatar row but with SAVE_CHOOSE 1, so the cropped image goes to the ID
        // photo.
        my_information_jobPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoPupupwindow();
                SAVE_CHOOSE=1;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
    }

    //更换头像弹窗
    private void photoPupupwindow() {
        // Inflated fresh each time, so listeners from an earlier menu are discarded with the old
        // view.
        View view = getLayoutInflater().inflate(R.layout.popwindow_headimage, null);
        photo_camera=(TextView)view.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView)view.findViewById(R.id.photo_xiangce);
        photo_exit = (TextView)view.findViewById(R.id.photo_exit);
        //点击事件
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is generated here and kept in the field because onActivityResult
                // rebuilds the photo path from fileName.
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
        // Full width and content height; setFocusable lets the popup take touches and back presses
        // while it is open.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }
    /**
     * Fills the form only when the response body contains the text 200 anywhere, parsing it with
     * fastjson; a network failure does nothing.
     */
    public void getInformationData(String username,String group){
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("username", username);
        rp.addBodyParameter("group", group);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-host.example/m/login/getUserInfor", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    // The body is mapped onto MyInformationShopEntity, and every value below is
                    // read through getData() and getJosJsnUsers() of that object.
                    myInformationShopEntity = JSON.parseObject(result, MyInformationShopEntity.class);
                    String name = myInformationShopEntity.getData().getName();
                    String status = myInformationShopEntity.getData().getStatus();
                    // A status of "1" shows the auth badge, and any other non-empty value hides
                    // it. An empty or null status leaves the badge as the layout set it.
                    if(!TextUtils.isEmpty(status)){
                        if (status.equals("1")){
                            auth.setVisibility(View.VISIBLE);
                        }
                        else {
                            auth.setVisibility(View.GONE);
                        }
                    }
                    // A non-empty name fills both the name field and the header and sets
                    // toastFlag; without a name the header shows the phone number.
                    if (!TextUtils.isEmpty(name)) {
                        information_name.setText(name);
                        my_tel.setText(name);
                        toastFlag=true;
                    } else {
                        my_tel.setText(telphone);
                        toastFlag=false;
                    }
                    String email = myInformationShopEntity.getData().getEmail();
                    // A null or empty email leaves the field as it was.
                    if (email != null && !email.equals("")) {
                        information_Email.setText(email);
                    }
                    String positionDy = myInformationShopEntity.getData().getJosJsnUsers().getPositionDy();
                    // Only "1" changes the flag and the posted value. "0" just writes 否, which
                    // matches the defaults, and other values leave the row untouched.
                    if (positionDy != null) {
                        if (positionDy.equals("0")) {
                            information_dianzhang.setText("否");
                        } else if (positionDy.equals("1")) {
                            information_dianzhang.setText("是");
                            dianzhang_flag = true; positionDyData = "1";
                        }
                    }
                    String yaoshi = myInformationShopEntity.getData().getJosJsnUsers().getYaoshi();
                    if (yaoshi != null) {
                        if (yaoshi.equals("0")) {
                            information_yaoshi.setText("否");
                        } else if (yaoshi.equals("1")) {
                            information_yaoshi.setText("是");
                            yaoshi_flag = true; yaoshiData = "1";
                        }
                    }
                    // Kept in the field so the city picker can receive it as its current city.
                    address = myInformationShopEntity.getData().getJosJsnUsers().getAddress();
                    Log.d("address",String.valueOf(address));
                    if (address != null) {
                        information_city.setText(address);
                    }
                    // Stored even when null; it is posted on save unless the store picker supplies
                    // a new one.
                    storeId = myInformationShopEntity.getData().getJosJsnUsers().getStoreId();
                    // Store and company names come from the nested store object of the same
                    // profile.
                    String storeName = myInformationShopEntity.getData().getJosJsnUsers().getStore().getStoreName();
                    if (storeName != null) {
                        information_Store.setText(storeName);
                    }
                    String comapnyName = myInformationShopEntity.getData().getJosJsnUsers().getStore().getCompanyName();
                    if (comapnyName != null) {
                        information_comapny.setText(comapnyName);
                    }
                    String from = myInformationShopEntity.getData().getJosJsnUsers().getApproach();
                    if (from != null) {
                        information_from.setText(from);
                    }
                    // The avatar and ID photo are fetched by a second request, and only after this
                    // one succeeded.
                    getHttpHeadImage();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
    /**
     * Repeats the profile request with username and role read again from preferences, and uses the
     * reply only for the two image URLs and the checkPhoto flag.
     */
    protected void getHttpHeadImage() {
        final String username = getSharedPreferences("config", Context.MODE_PRIVATE).getString("phoneNo", "");
        String group = getSharedPreferences("config", Context.MODE_PRIVATE).getString("role", "");
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("username", username);
        rp.addBodyParameter("group", group);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-host.example/m/login/getUserInfor", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    MyInformationShopEntity myInformationDoctorEntitly = JSON.parseObject(result, MyInformationShopEntity.class);
                    String avatar=myInformationDoctorEntitly.getData().getJosJsnUsers().getAvatar();
                    // Null becomes an empty string and the value is trimmed, so later emptiness
                    // checks cover both null and blank values.
                    avatar=avatar==null?"":avatar.trim();
                    Log.d("avatar",avatar);
                    String idPhoto=myInformationDoctorEntitly.getData().getJosJsnUsers().getIdPhoto();
                    idPhoto=idPhoto==null?"":idPhoto.trim();
                    // The server value becomes the ID photo path even when empty, which keeps save
                    // blocked until an upload supplies a path.
                    photoImg_path=idPhoto;
                    if(!TextUtils.isEmpty(idPhoto)){
                        checkPhoto=true;
                    }
                    else {
                        checkPhoto=false;
                    }
                    if (avatar != null && !avatar.equals("")) {
                        // Loads the avatar through BitmapHelper's utility and sets the decoded
                        // bitmap explicitly on completion; a failed load is ignored and the
                        // current image stays.
                        BitmapHelper.getUtils().display(my_headPicture, avatar, new BitmapLoadCallBack<RoundAllImageView>() {
                            @Override
                            public void onLoadCompleted(RoundAllImageView roundAllImageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                                my_headPicture.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(RoundAllImageView roundAllImageView, String s, Drawable drawable) {

                            }
                        });
                        // Sets the logo as the default loading and failure image on that utility;
                        // this happens after the display call above has been issued.
                        BitmapHelper.getUtils().configDefaultLoadFailedImage(R.mipmap.logo);
                        BitmapHelper.getUtils().configDefaultLoadingImage(R.mipmap.logo);
                    }
                    if (idPhoto != null && !idPhoto.equals("")) {
                        // Same loading steps as the avatar, applied to the ID photo view.
                        BitmapHelper.getUtils().display(jobPhoto, idPhoto, new BitmapLoadCallBack<RoundAllImageView>() {
                            @Override
                            public void onLoadCompleted(RoundAllImageView roundAllImageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                                jobPhoto.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(RoundAllImageView roundAllImageView, String s, Drawable drawable) {

                            }
                        });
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
    /**
     * Sends the whole form. Text fields are read from the views, while storeId, photoImg_path and
     * the two yes/no strings come from fields, and group is always "dy".
     */
    protected void postAllInformationData(){
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("id", mid);
        // Appending an empty string turns the CharSequence into a String.
        rp.addBodyParameter("name", information_name.getText()+"");
        rp.addBodyParameter("email", information_Email.getText()+"");
        rp.addBodyParameter("address", information_city.getText()+"");
        rp.addBodyParameter("storeId", storeId);
        rp.addBodyParameter("approach", information_from.getText()+"");
        rp.addBodyParameter("idPhoto", photoImg_path);
        rp.addBodyParameter("positionDy",positionDyData);
        rp.addBodyParameter("yaoshi", yaoshiData);
        rp.addBodyParameter("group", "dy");
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-host.example/m/alteration/saveUserInfor", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any body without the text 200 counts as a failed save and keeps the screen open.
                if (!responseInfo.result.contains("200")) {
                    Toast.makeText(MyInformationShopActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MyInformationShopActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // The saved name is written to the "config" preferences, and then the
                // application's profile manager updates the current user's nick.
                sp = getSharedPreferences("config", MODE_APPEND);
                sp.edit().putString("name", information_name.getText()+"").commit();
                application.getUserProfileManager().updateCurrentUserNick();
                Intent intent = new Intent();
                // Result code 43 reports a successful save to the caller; the back button and the
                // back row finish without setting it.
                setResult(43,intent);
                finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network or HTTP failure; the form stays as it is so the user can try again.
                Toast.makeText(MyInformationShopActivity.this, "服务器正在维护，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }
    //从相册选择
    public void gallery() {
        // ACTION_PICK with an image type lets the user choose one picture, whose URI comes back
        // through data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

    }

    // 从相机选择
    public void camera(String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When storage is mounted, the camera is told to write to DCIM/Camera/fileName, which
        // onActivityResult later rebuilds. Without storage no output location is set.
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The non-short-circuit | binds tighter than &&, so this reads as any of the five picker
        // codes together with data != null. A picker that returns no data changes nothing.
        if( (requestCode == 1010) |
            (requestCode == 1001) |
            (requestCode == 1002) |
            (requestCode == 1008) |
            (requestCode == 1009)&&
            data!=null){
            if(requestCode==1001){
                String re_name=data.getStringExtra("name");
                information_name.setText(re_name);
                Log.d("seetoback",re_name+"----1");
            }
            else if(requestCode==1002){
                String re_email=data.getStringExtra("email");
                information_Email.setText(re_email);
                Log.d("seetoback",re_email+"----2");
            }
            else if(requestCode==1008){
                // A new city clears the store and company text. storeId keeps its old value until
                // a store is picked again.
                String re_city=data.getStringExtra("city");
                information_city.setText(re_city);
                information_Store.setText("");
                information_comapny.setText("");
                Log.d("seetoback", re_city + "----8");
            }
            else if(requestCode==1009){
                String  re_from=data.getStringExtra("from");
                information_from.setText(re_from);
                Log.d("seetoback", re_from + "----9");
            }
            else if(requestCode==1010){
                // The store picker returns storeId plus two names: store1 fills the company line
                // and store2 fills the store line.
                storeId=data.getStringExtra("storeId");
                String re_store1=data.getStringExtra("store1");
                String re_store2=data.getStringExtra("store2");
                information_Store.setText(re_store2);
                information_comapny.setText(re_store1);
                Log.d("seetoback",re_store1+"haha"+re_store2+"lala"+storeId+ "----10");
            }
        }
        // Gallery results are handled whenever data is present, without checking resultCode, and
        // the chosen URI goes straight to the crop screen.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                Log.d("avatar", tempFile + "拍照获取");
                crop(Uri.fromFile(tempFile));
            } else {
                // Without mounted storage the photo file cannot be located, so the crop step is
                // skipped.
                Toast.makeText(MyInformationShopActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // Any exception while reading or uploading the crop is caught and printed, and the
            // display step below still runs.
            try {
                //获取剪切头像
                bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    Log.d("------", bitmap + "不为空");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The crop is recompressed as JPEG at quality 100 into memory. Its byte count
                    // is passed along with the stream so the multipart body knows the part length.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] bs = stream.toByteArray();
                    int length = bs.length;
                    Log.d("------", "" + length);
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(bs);
                    RequestParams rp = new RequestParams();
                    String id = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
                    Log.d("------", "" + id);
                    rp.addBodyParameter("id", id);
                    // Both targets upload a file part named head.jpg, with the id from preferences
                    // identifying the user.
                    rp.addBodyParameter("file", inputStream, length, "head.jpg");
                    // SAVE_CHOOSE 0 uploads to the avatar endpoint and 1 uploads to the ID photo
                    // endpoint; any other value leaves serverUrl at its previous value.
                    if(SAVE_CHOOSE==0){
                        serverUrl= "https://www.app-host.example/m/login/uploadImage";
                    }else if(SAVE_CHOOSE==1){
                        serverUrl= "https://www.app-host.example/m/market/upload";
                    }
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.send(HttpRequest.HttpMethod.POST, serverUrl, rp, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException e, String s) {
                            Log.e("------", "上传失败");
                            Toast.makeText(MyInformationShopActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            // The profile manager's avatar update is called on every successful
                            // response, whichever image was uploaded.
                            application.getUserProfileManager().updateCurrentUserAvatar();
                            // Only an ID photo upload records the returned path. That path then
                            // satisfies the save check and is posted as idPhoto.
                            if(result.contains("200") && SAVE_CHOOSE==1){
                                JsEntity jsEntity=JSON.parseObject(result, JsEntity.class);
                                photoImg_path=jsEntity.getPath();
                            }

                        }
                    });
                } else {
                    // No bitmap came back in the result, so only a short toast is shown and
                    // nothing is uploaded.
                    Toast.makeText(MyInformationShopActivity.this, "空", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cropped bitmap is shown locally right away; the upload runs asynchronously, so
            // its outcome does not change this.
            if (bitmap != null) {
                if(SAVE_CHOOSE==0){
                    my_headPicture.setImageBitmap(bitmap);
                }
                else if(SAVE_CHOOSE==1){
                    jobPhoto.setImageBitmap(bitmap);
                }
            }
        }
        // Super is called last, after every request code has been handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }


    // 裁剪图片
    private void crop(Uri uri) {
        // Starts the crop action on the given image with a fixed 1:1 aspect and a 250 by 250
        // output, returning the bitmap inside the result intent rather than writing a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");// 设置可裁剪
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("outputX", 250);// 裁剪区的宽
        intent.putExtra("outputY", 250);// 裁剪区的高
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);// 发送处理后的图片到onActivityResult
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED; read-only or removed
     * states count as absent.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a name of the form IMG_ plus yyyyMMdd_HHmmss plus .jpg in the device's default time
     * zone, so two captures in the same second get the same name.
     */
    public static String createFileName() {
        // 以系统时间为名字
        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    /**
     * Sets the window alpha, which ranges from 0.0 to 1.0. Popups pass 0.5 to dim the screen when
     * shown and 1 to restore it when dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Builds the confirmation popup and assigns it to popupWindow and pupupViewCheck; callers must
     * then call showAtLocation themselves.
     */
    private void showIsCheckPupupwindow() {
        pupupViewCheck = getLayoutInflater().inflate(R.layout.photocheck_pupupwindow, null);
        TextView  back_tv;
        TextView sure_tv;
        back_tv = (TextView) pupupViewCheck.findViewById(R.id.back_tv);
        sure_tv = (TextView) pupupViewCheck.findViewById(R.id.sure_tv);
        tv_toast= (TextView) pupupViewCheck.findViewById(R.id.tv_toast);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        // Three flag combinations choose the message: no name and not a user, a name but not a
        // user, and both. The remaining combination keeps the layout's own text.
        if(!toastFlag &&!canToFlag ){
            tv_toast.setText("已提交审核，请耐心等待");
        }
        else if (toastFlag && !canToFlag){
            tv_toast.setText("已提交认证成功，请等待审核！");
        }

        else if(toastFlag && canToFlag){
            tv_toast.setText("您已经是平台审核用户，如果再次修改个人资料可能会进入审核状态，进入审核状态可能会影响您的正常操作(如活动参与、积分兑换），您确定要修改吗？");
        }
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When both flags are set, the first confirm only clears them, swaps in the
                // waiting message and shows the popup again. The next confirm then reaches
                // postAllInformationData.
                if (toastFlag && canToFlag) {
                    toastFlag = false;
                    canToFlag = false;
                    tv_toast.setText("已提交认证成功，请等待审核！");
                    popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                } else {
                    postAllInformationData();
                }
            }
        });
        // Any touch on the popup content dismisses it, restores the window and clears popupWindow;
        // returning false leaves the event unconsumed.
        pupupViewCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    popupWindow = null;
                }
                return false;
            }
        });
        // Sized to its content, unlike the full-width photo menu.
        popupWindow = new PopupWindow(pupupViewCheck, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }
    /**
     * Asks the server whether the phone number belongs to an approved user. A body containing 200
     * sets canToFlag, while any other body or a network failure clears it, and every path then
     * builds and shows the confirmation popup.
     */
    private void canTo() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams rp = new RequestParams();
        String tel = getSharedPreferences("config", Context.MODE_PRIVATE).getString("phoneNo", "");
        rp.addBodyParameter("username", tel);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-host.example/m/alteration/isUser", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    canToFlag = true;
                    showIsCheckPupupwindow();
                    popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER,0,0);
                    backgroundAlpha(0.5f);
                } else {
                    canToFlag = false;
                    showIsCheckPupupwindow();
                    popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                canToFlag = false;
                showIsCheckPupupwindow();
                popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            }

        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
