/*
 * Shows and edits a doctor's profile, then saves it to the server. At creation it fires three
 * independent POST requests: user info fills name, status badge, email, source and city; doctor
 * info fills hospital, department, work phone, title and position; a second user-info call fills
 * the head picture and ID photo. Each row opens an input screen for a result, and the head and ID
 * photos go through camera or gallery, then crop, then upload. Saving checks every required field,
 * shows a confirmation popup whose text depends on three boolean flags, and only that popup's
 * confirm button posts the data. The single popupWindow field is rebuilt before each show and is
 * shared by the photo chooser and the confirmation popup.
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
import com.elvitro.yidiantong.bean.MyDocEntity;
import com.elvitro.yidiantong.bean.MyInforDoctorEntity;
import com.elvitro.yidiantong.bean.MyInformationDoctorEntitly;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputDepartmentActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputEmailActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputFromActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputHospitalActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputNameActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputProfessionActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputWorktelActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputjobActivity;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 展示医生信息详情的页面
 */
public class MyInformationDoctorActivity extends BaseActivity {

    private Context context;
    /**
     * Clickable rows. Each opens its own input screen with a distinct request code from 1001 to
     * 1009, except the phone row, which gets no listener.
     */
    private RelativeLayout my_back_information, my_information_name, my_information_phone, my_information_Email,
            my_information_hospital, my_information_office, my_information_workTel, my_information_specialty,
            my_information_job, my_information_city, my_information_jobPicture, my_information_from;
    private ImageView auth;
    /**
     * Value labels. Save validation and postAllInformationData read their current text, so
     * whatever a label shows is what gets uploaded.
     */
    private TextView information_name, information_phone, information_Email, information_hospital, information_office,
            information_workTel, information_specialty, information_job, information_city, information_from;
    private Button sure_bt;
    /**
     * Both views display either a server image, the default logo resource, or the freshly cropped
     * bitmap.
     */
    private RoundAllImageView my_headPicture, jobPhoto;
    private TextView my_tel;
    private TextView photo_camera, photo_xiangce, photo_exit;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Upload endpoint for the cropped image, chosen from SAVE_CHOOSE each time a crop result
     * arrives; any other value keeps the previous URL.
     */
    private String serverUrl;
    /**
     * Holds whichever popup was built last, the photo chooser or the confirmation dialog. The
     * confirmation popup's touch listener can set it to null, and the next save rebuilds it.
     */
    private PopupWindow popupWindow;
    private File tempFile;
    /**
     * Set when the camera option is tapped and read again when the camera returns, so both steps
     * resolve to the same file under DCIM/Camera.
     */
    private String fileName;
    /**
     * Last cropped bitmap. It is kept as a field so the preview step after the try block can still
     * see it.
     */
    private Bitmap bitmap;
    /**
     * 0 targets the head picture and 1 the ID photo. It is set by the click handler before the
     * chooser shows, and read when the crop returns and again inside the upload callback, so the
     * value at callback time decides whether the returned path is stored.
     */
    private int SAVE_CHOOSE;
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * These three codes stay clear of 1001 to 1009, so both dispatch chains in onActivityResult
     * can test requestCode without overlap.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * User id from the "config" preferences, or empty if absent. It is sent as "id" when saving.
     */
    private String mid;
    /**
     * ID photo path, taken from the server at load or from the ID-photo upload response. Saving is
     * refused while it is empty, and it is posted as "idPhoto".
     */
    private String photoImg_path;
    /**
     * Phone number from preferences. It is shown in the phone row, sent as the username for user
     * info, and used as the header fallback when no name exists.
     */
    private String telphone;
    /**
     * Role from preferences, passed only to getInformationData. The head-image request and the
     * save use a fixed group value instead.
     */
    private String group;
    /**
     * Parsed user-info response, kept after getInformationData succeeds.
     */
    private MyDocEntity myInformationDoctorEntitly;
    /**
     * True when the server returned a non-empty ID photo path. Save then calls canTo first;
     * otherwise it opens the confirmation popup directly with whatever canToFlag already holds.
     */
    private Boolean checkPhoto = false;
    /**
     * True when the user-info response carried a non-empty name. It picks the confirmation popup
     * text and is cleared after the first confirm in the platform-user case.
     */
    private Boolean toastFlag = false;
    private Boolean canToFlag = false;//服务器确认为平台审核用户时为true
    /**
     * Root view of the confirmation popup, also used as the anchor for showAtLocation.
     * showIsCheckPupupwindow must run first to assign it.
     */
    private View pupupViewCheck;
    /**
     * City from the user-info response, or null until it arrives. It is passed to the city screen
     * as "nowCity".
     */
    private String address;
    private TextView tv_toast;
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_my_information_doctor);
        application = (MyApplication) getApplication();
        my_back_information = (RelativeLayout) findViewById(R.id.my_back);
        sure_bt = (Button) findViewById(R.id.sure_bt);
        my_headPicture = (RoundAllImageView) findViewById(R.id.my_headPicture);
        my_tel = (TextView) findViewById(R.id.my_tel);
        //姓名
        my_information_name = (RelativeLayout) findViewById(R.id.my_information_name);
        information_name = (TextView) findViewById(R.id.information_name);
        //手机
        my_information_phone = (RelativeLayout) findViewById(R.id.my_information_phone);
        information_phone = (TextView) findViewById(R.id.information_phone);
        //邮箱
        my_information_Email = (RelativeLayout) findViewById(R.id.my_information_Email);
        information_Email = (TextView) findViewById(R.id.information_Email);
        //所属医院
        my_information_hospital = (RelativeLayout) findViewById(R.id.my_information_hospital);
        information_hospital = (TextView) findViewById(R.id.information_hospital);
        //所属科室
        my_information_office = (RelativeLayout) findViewById(R.id.my_information_office);
        information_office = (TextView) findViewById(R.id.information_office);
        //工作电话
        my_information_workTel = (RelativeLayout) findViewById(R.id.my_information_workTel);
        information_workTel = (TextView) findViewById(R.id.information_workTel);
        //专业职称
        my_information_specialty = (RelativeLayout) findViewById(R.id.my_information_specialty);
        information_specialty = (TextView) findViewById(R.id.information_specialty);
        //职务
        my_information_job = (RelativeLayout) findViewById(R.id.my_information_job);
        information_job = (TextView) findViewById(R.id.information_job);
        //所在城市
        my_information_city = (RelativeLayout) findViewById(R.id.my_information_city);
        information_city = (TextView) findViewById(R.id.information_city);
        //证件照
        my_information_jobPicture = (RelativeLayout) findViewById(R.id.my_information_jobPicture);
        jobPhoto = (RoundAllImageView) findViewById(R.id.information_jobPicture);
        //来源
        my_information_from = (RelativeLayout) findViewById(R.id.my_information_from);
        information_from = (TextView) findViewById(R.id.information_from);
        //认证标识
        auth = (ImageView) findViewById(R.id.auth);
        /**
         * 从SharePreferent中取出用户的id;
         */
        mid = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");

        // A missing key yields an empty string, and the requests below then send an empty
        // username.
        telphone = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        information_phone.setText(telphone);

        group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        // The three requests run concurrently and their callbacks may arrive in any order. Each
        // one writes different views, except that only getHttpHeadImage sets photoImg_path and
        // checkPhoto.
        getInformationData(telphone, group);//得到个人信息的数据
        getDoctorData(telphone);//得到医生信息的数据
        getHttpHeadImage();//得到头像

        //返回的操作
        my_back_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //确认保存按钮的操作
        sure_bt.setOnClickListener(new View.OnClickListener() {
            // Checks fields in a fixed order: name, email, hospital, department, work phone,
            // title, position, city, then ID photo. The first empty one shows a toast and stops.
            // The final branch runs only when all nine pass. The source field is not required.
            @Override
            public void onClick(View v) {
                //对所有条件进行非空判断如果有空值，不能进行上传
                if (TextUtils.isEmpty(information_name.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "姓名未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_Email.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "邮箱未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_hospital.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "所属医院未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_office.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "所属科室未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_workTel.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "工作电话未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_specialty.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "专业职称未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_job.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "职务未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(information_city.getText().toString().trim())) {
                    Toast.makeText(MyInformationDoctorActivity.this, "城市未填写，请填写完善后保存", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(photoImg_path)) {
                    Toast.makeText(MyInformationDoctorActivity.this, "证件照未上传，请完善后保存", Toast.LENGTH_SHORT).show();
                } else if (!(TextUtils.isEmpty(information_name.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_Email.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_city.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_hospital.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_office.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_workTel.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_specialty.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(information_job.getText().toString().trim())) &&
                        !(TextUtils.isEmpty(photoImg_path))
                        ) {
                    //上传的逻辑处理
                    if(checkPhoto){
                        //发送联网数据
                        canTo();
                    }else{
                        // showIsCheckPupupwindow assigns both popupWindow and pupupViewCheck, so
                        // it must run before showAtLocation dereferences them.
                        showIsCheckPupupwindow();
                        popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                        // Dims the activity window behind the popup. The popup's own buttons
                        // restore alpha to 1.
                        backgroundAlpha(0.5f);
                    }
                }
            }
        });
        //保存头像的逻辑
        my_headPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //popupwindow的显示
                photoPupupwindow();
                // Set right after the chooser is rebuilt so the crop result knows to update the
                // head picture and upload to the avatar endpoint.
                SAVE_CHOOSE = 0;
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        //证件照的上传逻辑
        my_information_jobPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPupupwindow();
                // Marks the ID photo as the target. Its upload response is parsed for a path that
                // becomes photoImg_path.
                SAVE_CHOOSE = 1;
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        //名字的逻辑
        my_information_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputNameActivity.class);
                // Request code 1001 maps back to the "name" extra in onActivityResult, and each
                // row below uses its own code the same way.
                startActivityForResult(intent, 1001);
            }
        });
        //邮箱的逻辑
        my_information_Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputEmailActivity.class);
                startActivityForResult(intent, 1002);
            }
        });
        //所属医院的逻辑
        my_information_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputHospitalActivity.class);
                startActivityForResult(intent, 1003);
            }
        });
        //所属科室的逻辑
        my_information_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputDepartmentActivity.class);
                startActivityForResult(intent, 1004);
            }
        });
        //工作电话的逻辑
        my_information_workTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputWorktelActivity.class);
                startActivityForResult(intent, 1005);
            }
        });
        //专业职称的逻辑
        my_information_specialty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputProfessionActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        //职务的逻辑
        my_information_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputjobActivity.class);
                startActivityForResult(intent, 1007);
            }
        });
        //我在哪个城市的逻辑
        my_information_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyInformationDoctorActivity.this, InformationDetailInputshopCityActivity.class);
                // Before the user-info response arrives, address is null and the extra carries
                // null.
                intent.putExtra("nowCity", address);
                startActivityForResult(intent, 1008);
            }
        });
        //从哪里知道的逻辑
        my_information_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInformationDoctorActivity.this, InformationDetailInputFromActivity.class);
                // The returned "from" value is posted as "approach" when saving.
                startActivityForResult(intent, 1009);
            }
        });
    }

    /***
     * 照相弹框pupupwindow的相关设置
     */
    private void photoPupupwindow() {
        // A fresh content view is inflated on every call. The listeners read the popupWindow field
        // when clicked, after it is assigned at the end of this method.
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_headimage, null);
        //获得该布局里面的每一个控件
        photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
        photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);
        //拍照功能
        photo_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name is stored before launching the camera because onActivityResult rebuilds
                // the same path from this field.
                fileName = createFileName();
                camera(fileName);
                // Each option dismisses the chooser and undoes the dimming from the click handler.
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //相册
        photo_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        //取消退出
        photo_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        // Full-width, content-height popup. The callers show it at the bottom of the screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key and touch focus while shown.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);

    }

    /**
     * 该方法用于请求从服务器上拿到数据；然后填充（个人信息页面）
     *
     * @param phoneTel
     */
    private void getInformationData(String phoneTel, String group) {
        // Fills the general profile fields from the user-info endpoint, using the given phone and
        // role.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", phoneTel);
        params.addBodyParameter("group", group);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getUserInfor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Any body containing "200" is treated as success. Otherwise nothing is updated
                // and no message is shown.
                if (result.contains("200")) {
                    myInformationDoctorEntitly = JSON.parseObject(result, MyDocEntity.class);
                    String name = myInformationDoctorEntitly.getData().getName();
                    String status = myInformationDoctorEntitly.getData().getStatus();
                    // Status "1" shows the certification badge, and any other non-empty status
                    // hides it. An empty or null status leaves the badge as the layout set it.
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("1")) {
                            auth.setVisibility(View.VISIBLE);
                        } else {
                            auth.setVisibility(View.GONE);
                        }
                    }
                    // A name fills both the name row and the header and sets toastFlag. Without
                    // one, the header shows the phone number and toastFlag is cleared.
                    if (!TextUtils.isEmpty(name)){
                        information_name.setText(name);
                        my_tel.setText(name);
                        toastFlag = true;
                    }else{
                        my_tel.setText(telphone);
                        toastFlag = false;
                    }
                    String email = myInformationDoctorEntitly.getData().getEmail();
                    // A null email leaves the label untouched, while an empty string clears it.
                    if (email != null) {
                        information_Email.setText(email);
                    }
                    String from = myInformationDoctorEntitly.getData().getJosJsnUsers().getApproach();
                    if (from != null) {
                        information_from.setText(from);
                    }
                    // Stored in the field even when null, so the city screen receives the server
                    // value or null.
                    address = myInformationDoctorEntitly.getData().getJosJsnUsers().getAddress();
                    if (address != null) {
                        information_city.setText(address);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(MyInformationDoctorActivity.this, "服务器正在维护，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 该方法用于请求服务器上的医生信息
     *
     * @param phoneTel
     */
    private void getDoctorData(String phoneTel) {
        // Fills the five hospital-related fields from the doctor endpoint, keyed by phone number.
        RequestParams params = new RequestParams();
        params.addBodyParameter("phoneNumber", phoneTel);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getAppDoctor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Same "200" substring test as the user-info call. A null field from the server
                // yields an empty label, since TextView shows null text as empty.
                if (result.contains("200")) {
                    MyInformationDoctorEntitly myInforDoctorEntity = JSON.parseObject(result,
                            MyInformationDoctorEntitly.class);
                    information_hospital.setText(myInforDoctorEntity.getDoctor().getAffiliatedHospital());
                    information_office.setText(myInforDoctorEntity.getDoctor().getDepartment());
                    information_workTel.setText(myInforDoctorEntity.getDoctor().getOfficePhoneNumber());
                    information_specialty.setText(myInforDoctorEntity.getDoctor().getProfessionalTitle());
                    information_job.setText(myInforDoctorEntity.getDoctor().getPosition());
                    Log.e("======", "" + myInforDoctorEntity.getDoctor().getDepartment());
                }
            }

            // On failure the hospital fields stay as the layout left them, and no message is
            // shown.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 该方法用于请求服务器上的头像数据，然后填充
     */
    protected void getHttpHeadImage() {
        // Reads the phone again from preferences rather than using telphone, and always sends the
        // fixed group value.
        String phoneTel1 = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", phoneTel1);
        params.addBodyParameter("group", "ys");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getUserInfor", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    MyInforDoctorEntity myInformationDoctorEntitly = JSON.parseObject(result,
                            MyInforDoctorEntity.class);
                    String avatar = myInformationDoctorEntitly.getData().getJosJsnUsers().getAvatar();
                    String idPhoto = myInformationDoctorEntitly.getData().getJosJsnUsers().getIdPhoto();
                    // A null avatar becomes "", and otherwise surrounding spaces are trimmed. For
                    // example, " a.jpg " becomes "a.jpg".
                    final String headPhotoImg = avatar == null ? "" : avatar.trim();
                    String jobPhotoImg = idPhoto == null ? "" : idPhoto.trim();//经过这里代表的是医生
                    // photoImg_path and checkPhoto are set only here at load time. A trimmed
                    // non-empty idPhoto makes checkPhoto true, so a later save goes through canTo.
                    photoImg_path = jobPhotoImg;
                    if (!TextUtils.isEmpty(photoImg_path)) {
                        checkPhoto = true;
                    }else{
                        checkPhoto = false;
                    }
                    Log.d("idPhoto", jobPhotoImg);
                    // An empty avatar shows the bundled logo instead of starting a network load.
                    if (headPhotoImg == null || headPhotoImg.equals("")) {
                        my_headPicture.setImageResource(R.mipmap.about_logo);
                    } else {
                        // Loads the avatar through the shared BitmapHelper utility and sets the
                        // bitmap on success. A failed load leaves the view unchanged.
                        BitmapHelper.getUtils().display(my_headPicture,
                                headPhotoImg,
                                new BitmapLoadCallBack<RoundAllImageView>() {
                                    @Override
                                    public void onLoadCompleted(RoundAllImageView roundAllImageView,
                                                                String imgurl, Bitmap bitmap,
                                                                BitmapDisplayConfig bitmapDisplayConfig,
                                                                BitmapLoadFrom from) {
                                        my_headPicture.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onLoadFailed(RoundAllImageView roundAllImageView,
                                                             String s, Drawable drawable) {

                                    }
                                });
                        BitmapHelper.getUtils().configDefaultLoadFailedImage(R.mipmap.logo);
                        BitmapHelper.getUtils().configDefaultLoadingImage(R.mipmap.logo);
                    }

                    // Same handling as the head picture, applied to the ID photo view.
                    if (jobPhotoImg == null || jobPhotoImg.equals("")) {
                        jobPhoto.setImageResource(R.mipmap.about_logo);
                    } else {
                        BitmapHelper.getUtils().display(jobPhoto,
                                jobPhotoImg,
                                new BitmapLoadCallBack<RoundAllImageView>() {
                                    @Override
                                    public void onLoadCompleted(RoundAllImageView roundAllImageView,
                                                                String imgurl, Bitmap bitmap,
                                                                BitmapDisplayConfig bitmapDisplayConfig,
                                                                BitmapLoadFrom from) {
                                        jobPhoto.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onLoadFailed(RoundAllImageView roundAllImageView,
                                                             String s, Drawable drawable) {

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
     * 该方法用于保存所有的信息到服务器上
     */
    protected void postAllInformationData() {
        // Posts every profile field in one request. It is called only from the confirmation
        // popup's confirm button.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mid);
        // Prefixing with "" turns the CharSequence from getText into a String.
        params.addBodyParameter("name", "" + information_name.getText());
        params.addBodyParameter("email", "" + information_Email.getText());
        params.addBodyParameter("address", "" + information_city.getText());
        params.addBodyParameter("approach", "" + information_from.getText());
        // Sends either the path loaded from the server or the one returned by the most recent
        // ID-photo upload.
        params.addBodyParameter("idPhoto", photoImg_path);
        params.addBodyParameter("affiliatedHospital", information_hospital.getText().toString());
        params.addBodyParameter("department", information_office.getText().toString());
        params.addBodyParameter("officePhoneNumber", information_workTel.getText().toString());
        params.addBodyParameter("professionalTitle", information_specialty.getText().toString());
        params.addBodyParameter("position", information_job.getText().toString());
        params.addBodyParameter("group", "ys");//代表的是医生
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/alteration/saveUserInfor", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Any body without "200" shows a failure toast and keeps the screen open so the
                // user can retry.
                if (!responseInfo.result.contains("200")) {
                    Toast.makeText(MyInformationDoctorActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(MyInformationDoctorActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // Saves the new name under "name" in the "config" preferences.
                sp = getSharedPreferences("config",
                        Context.MODE_APPEND);
                sp.edit().putString("name", "" + information_name.getText()).commit();
                // Refreshes the stored nickname after the name change.
                application.getUserProfileManager().updateCurrentUserNick();
                Intent intent = new Intent();
                // Returns result code 43 to the caller, then closes the screen.
                setResult(43, intent);
                finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(MyInformationDoctorActivity.this, "服务器正在维护，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // 请求相册
    public void gallery() {
        // Picks an image from the gallery. The result returns under PHOTO_REQUEST_GALLERY and is
        // sent straight to crop.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 请求相机
    public void camera(String fileName) {
        // With mounted storage, the camera writes the full image to DCIM/Camera/fileName. Without
        // it no output extra is set, and the camera result is later dropped with a toast.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the nine field screens are applied whenever data is non-null, whatever the
        // result code. A null intent leaves the label unchanged.
        if ((requestCode == 1001) || (requestCode == 1002) || (requestCode == 1003) || (requestCode == 1004) || (requestCode == 1005) || (requestCode == 1006) || (requestCode == 1007) || (requestCode == 1008) || (requestCode == 1009)) {
            if (data != null) {
                if (requestCode == 1001) {
                    // Each request code reads its own extra key: 1001 name, 1002 email, 1003
                    // hospital, 1004 department, 1005 worktel, 1006 profession, 1007 jobname, 1008
                    // city, 1009 from.
                    String re_name = data.getStringExtra("name");
                    information_name.setText(re_name);
                    Log.d("seetoback", re_name + "----" + "1");
                } else if (requestCode == 1002) {
                    String re_email = data.getStringExtra("email");
                    information_Email.setText(re_email);
                    Log.d("seetoback", re_email + "----" + "2");
                } else if (requestCode == 1008) {
                    String re_city = data.getStringExtra("city");
                    information_city.setText(re_city);
                    Log.d("seetoback", re_city + "----" + "8");
                } else if (requestCode == 1009) {
                    String re_from = data.getStringExtra("from");
                    information_from.setText(re_from);
                    Log.d("seetoback", re_from + "----" + "9");
                } else if (requestCode == 1003) {
                    String re_hospital = data.getStringExtra("hospital");
                    information_hospital.setText(re_hospital);
                    Log.d("seetoback", re_hospital + "----" + "3");
                } else if (requestCode == 1004) {
                    String re_department = data.getStringExtra("department");
                    information_office.setText(re_department);
                    Log.d("seetoback", re_department + "----" + "4");
                } else if (requestCode == 1005) {
                    String re_worktel = data.getStringExtra("worktel");
                    information_workTel.setText(re_worktel);
                    Log.d("seetoback", re_worktel + "----" + "5");
                } else if (requestCode == 1006) {
                    String re_profession = data.getStringExtra("profession");
                    information_specialty.setText(re_profession);
                    Log.d("seetoback", re_profession + "----" + "6");
                } else if (requestCode == 1007) {
                    String re_jobname = data.getStringExtra("jobname");
                    information_job.setText(re_jobname);
                    Log.d("seetoback", re_jobname + "---" + "7");
                }
            }
        }
        // A separate chain from the field codes above. A gallery result with null data, for
        // example after cancelling, does nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // Rebuilds the path the camera was told to write, using the same fileName, so crop
                // reads that exact file. This branch needs RESULT_OK.
                tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(MyInformationDoctorActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            try {
                // crop sets return-data, so the cropped image of at most 250 by 250 comes back
                // inline under the "data" extra. If the crop screen returns no intent, this line
                // throws and the catch below only logs it.
                bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    Log.d("------", bitmap + "不为空");
                    // 把图片转成流的形式
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encodes the bitmap as JPEG at quality 100. The byte count is used as the
                    // length of the multipart file part.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] appicon = baos.toByteArray();
                    int length = appicon.length;
                    Log.d("------", length + "");
                    ByteArrayInputStream isBm = new ByteArrayInputStream(appicon);
                    RequestParams params = new RequestParams();// 创建Params对像
                    // The id is read from preferences again rather than from mid. Both uploads
                    // send it with the file.
                    String id = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
                    Log.d("------", id + "");
                    params.addBodyParameter("id", id);
                    // Both targets upload the file under the name "head.jpg"; only the endpoint
                    // differs.
                    params.addBodyParameter("file", isBm, length, "head.jpg");
                    // 0 selects the avatar upload endpoint and 1 the ID-photo upload endpoint.
                    if (SAVE_CHOOSE == 0) {
                        serverUrl = "https://www.app-server.example/m/login/uploadImage";
                    } else if (SAVE_CHOOSE == 1) {
                        serverUrl = "https://www.app-server.example/m/market/upload";
                    }
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.send(HttpRequest.HttpMethod.POST, serverUrl, params,
                            new RequestCallBack<String>() {
                                //上传失败
                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    Log.e("------", "上传失败");
                                    Toast.makeText(MyInformationDoctorActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

                                }

                                //上传成功
                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    final String result = arg0.result;
                                    // Runs after either upload succeeds, whether the head picture
                                    // or the ID photo was sent.
                                    application.getUserProfileManager().updateCurrentUserAvatar();
                                    // Only the ID-photo response is parsed. Its path becomes
                                    // photoImg_path, which save validation requires and
                                    // postAllInformationData sends.
                                    if (SAVE_CHOOSE == 1) {
                                        JsEntity jsEntity = JSON.parseObject(result, JsEntity.class);
                                        photoImg_path = jsEntity.getPath();
                                    }
                                }

                            });
                } else {
                    // The crop returned an intent without a bitmap, so nothing is uploaded.
                    Toast.makeText(MyInformationDoctorActivity.this, "空", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception in reading, encoding or sending is only printed. The preview step
                // below still runs.
                e.printStackTrace();
            }
            // The preview is updated at once, without waiting for the asynchronous upload. A
            // failed upload therefore still leaves the new picture on screen.
            if (bitmap != null) {
                if (SAVE_CHOOSE == 0) {
                    my_headPicture.setImageBitmap(bitmap);
                } else if (SAVE_CHOOSE == 1) {
                    jobPhoto.setImageBitmap(bitmap);
                }
            }
        }

        // Passed on after local handling, so codes not handled here still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 裁剪图片
    private void crop(Uri uri) {
        // Asks a crop activity for a square 1:1 crop scaled to 250 by 250. return-data makes it
        // deliver the bitmap in the result extras instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    // 判断sdcard是否被挂载
    private boolean hasSdcard() {

        // True only for the MEDIA_MOUNTED state. Read-only or removed storage counts as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    // 使用系统当前日期加以调整作为照片的名称
    public static String createFileName() {
        // Builds the literal IMG, an underscore, then the date and time to the second, plus
        // ".jpg". Two shots in the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    //设置屏幕得背景透明
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 dims it behind a popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //展示该布局需要的pupupwindow数据
    private void showIsCheckPupupwindow() {
        // Rebuilds the confirmation popup on every call, so its text reflects the flag values at
        // that moment.
        pupupViewCheck = getLayoutInflater().inflate(R.layout.photocheck_pupupwindow, null);
        TextView back_tv = (TextView) pupupViewCheck.findViewById(R.id.back_tv);
        TextView sure_tv = (TextView) pupupViewCheck.findViewById(R.id.sure_tv);
        tv_toast = (TextView) pupupViewCheck.findViewById(R.id.tv_toast);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });

        // Neither flag set gives "submitted, please wait". A name without platform status gives
        // "certification submitted". Both set gives the warning that editing again may return the
        // account to review. With canToFlag true and toastFlag false, no branch matches and the
        // layout's default text stays.
        if (!toastFlag && !canToFlag) {
            tv_toast.setText("已提交审核，请耐心等待");
        } else if (toastFlag && !canToFlag) {
            tv_toast.setText("已提交认证成功，请等待审核！");
        } else if (toastFlag && canToFlag) {
            tv_toast.setText("您已经是平台审核用户，如果再次修改个人资料可能会进入审核状态，进入审核状态可能会影响您的正常操作(如活动参与、积分兑换），您确定要修改吗？");
        }
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the warning case the first confirm clears both flags and switches to the
                // plain "submitted" text. For example, with a name and a "200" from canTo, the
                // first tap changes the text and the second tap posts. Every other case posts on
                // the first tap.
                if (toastFlag && canToFlag) {
                    toastFlag = false;
                    canToFlag = false;
                    tv_toast.setText("已提交认证成功，请等待审核！");
                    popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                    backgroundAlpha(0.5f);
                }else {
                    // The popup is not dismissed here. A successful save finishes the activity,
                    // and a failure leaves the popup up for another try.
                    postAllInformationData();
                }
            }
        });
        // A touch that reaches the popup's root view dismisses it, restores brightness and drops
        // the reference. Returning false leaves the event unconsumed.
        pupupViewCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    popupWindow = null;//设置popupwindow为空
                }
                return false;
            }
        });
        // Sized to its content and shown centered by every caller.
        popupWindow = new PopupWindow(pupupViewCheck,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }

    private void canTo() {
        // Asks the server whether this phone belongs to a platform-reviewed user. Success, refusal
        // and network failure all end by showing the confirmation popup; they differ only in
        // canToFlag.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        String tel = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        params.addBodyParameter("username", tel);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/alteration/isUser",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Any body containing "200" marks a platform-reviewed user, which leads to
                        // the warning text when a name also exists.
                        if(responseInfo.result.contains("200")){
                            canToFlag = true;
                            showIsCheckPupupwindow();
                            popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                            backgroundAlpha(0.5f);
                        }else{
                            canToFlag = false;
                            showIsCheckPupupwindow();
                            popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure is treated as "not a platform user", so the user can
                        // still confirm and save.
                        canToFlag = false;
                        showIsCheckPupupwindow();
                        popupWindow.showAtLocation(pupupViewCheck, Gravity.CENTER, 0, 0);
                        backgroundAlpha(0.5f);
                    }
                });
    }

    /**
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Finishes directly, closing the screen without saving any edits.
        this.finish();
    }
}
