/*
 * Edits one patient's diabetes medical history and posts it to the server, either as a new record
 * or as a change to an existing one. Each row opens a picker or text-entry screen with a numeric
 * request code, and onActivityResult writes the returned text back into the matching TextView.
 * Symptom and diagnosis photos go through camera or gallery, then crop, then an upload whose
 * returned path is kept for the save. On save, Checkout requires eight fields to be non-empty. It
 * then calls saveDetailHistory directly for a new record, or calls AlterContent first when
 * editing. When the server replies with success, the screen closes.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.Interface.OnCancelListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.PatientHistoryBean;
import com.elvitro.yidiantong.bean.UploadPhotoInfo;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Also serves as the click listener for every row, for the two image slots and for the full-screen
 * preview overlay.
 */
public class DetailMedicalHistoryActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout my_back;
    private TextView phone;
    private RelativeLayout disease_type;
    private RelativeLayout therapy;
    private RelativeLayout medicine;
    private RelativeLayout pharmacy;
    private RelativeLayout hemoglobin;
    private RelativeLayout fat;
    private RelativeLayout fundus;
    private RelativeLayout nervous;
    private RelativeLayout renal;
    private RelativeLayout protein;
    private RelativeLayout elect;
    private EditText et_symptom;
    private ImageView iv_upload_describ;
    private EditText et_diagnose;
    private ImageView iv_upload_diagnose;
    private Button detail_histoty_save;
    private RelativeLayout rl_bp_shuzhang;
    private TextView tv_bp_shuzhang;
    private RelativeLayout rl_bp_shousuo;
    private TextView tv_bp_shousuo;
    private RelativeLayout rl_bs_kongfu;
    private TextView tv_bs_kongfu;
    private RelativeLayout rl_bs_feikongfu;
    private TextView tv_bs_feikongfu;
    private RelativeLayout rl_history;
    private TextView tv_history;

    /**
     * Diabetes-history flag. It is shown as 是/否 in tv_history, flipped by taps on rl_history, and
     * sent to the server as "1" or "0".
     */
    private boolean haveHistory;
    private TextView tv_disease_type;
    private TextView tv_therapy;
    private TextView tv_medicine;
    private TextView tv_pharmacy;
    private TextView tv_hemoglobin;
    private TextView tv_fat;
    private TextView tv_fundus;
    private TextView tv_nervous;
    private TextView tv_renal;
    private TextView tv_protein;
    private TextView tv_elect;
    /**
     * Server paths of the two images. When editing they start from the loaded record, and an
     * upload's onSuccess replaces them. saveDetailHistory sends whatever they hold at save time.
     */
    private String symptomImagePath;
    private String diagnoseImagePath;

    private RoundAllImageView history_headPicture;
    /**
     * The record being edited, read from the "medicalbean" extra. It is set only when compelet is
     * true, and AlterContent and the id parameter depend on it.
     */
    private PatientHistoryBean.MedicalEntity medicalEntity;
    private BitmapUtils bitmapUtils;
    private SharedPreferences sp;
    /**
     * The two launch intents are created once and reused on every click, so extras put for one row
     * stay on the Intent until a later click overwrites them.
     */
    private Intent intent;
    /**
     * Which image slot the photo flow targets: "symptom" or "diagnose". It is set when an upload
     * image is tapped, and read again when the crop result and the upload reply arrive.
     */
    private String type;
    private String type_treat = "";
    private String phoneNo, avatar, username;
    private Intent intent2;
    /**
     * True when an existing record was passed in for editing. It decides whether fields are
     * prefilled, whether picker results fall back to stored values, and whether saving checks for
     * changes first.
     */
    private boolean compelet;
    /**
     * Full-screen overlay that holds iv_bitmap_view for previewing an image. Tapping it hides it
     * again.
     */
    private LinearLayout ll_layout_view;
    private ImageView iv_bitmap_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_medical_history);
        // Read before initView, because initView prefills fields only when this flag is set.
        compelet = getIntent().getBooleanExtra("compelet", false);
        findView();
        // The caller's phone number, name and avatar URL only fill the header; none of them is
        // sent on save.
        phoneNo = getIntent().getStringExtra("phoneNo");
        username = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        // Any exception from initView is only printed, so a missing "medicalbean" extra while
        // compelet is true leaves the form partly filled instead of closing the screen.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view once. It must run before initView and before any click, because all later
     * code uses these fields without null checks.
     */
    private void findView() {
        ll_layout_view = (LinearLayout) findViewById(R.id.ll_layout_view);
        iv_bitmap_view = (ImageView) findViewById(R.id.iv_bitmap_view);
        history_headPicture = (RoundAllImageView) findViewById(R.id.history_headPicture);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        phone = (TextView) findViewById(R.id.phone);
        disease_type = (RelativeLayout) findViewById(R.id.disease_type);
        tv_disease_type = (TextView) findViewById(R.id.tv_disease_type);
        therapy = (RelativeLayout) findViewById(R.id.therapy);
        tv_therapy = (TextView) findViewById(R.id.tv_therapy);
        medicine = (RelativeLayout) findViewById(R.id.medicine);
        tv_medicine = (TextView) findViewById(R.id.tv_medicine);
        pharmacy = (RelativeLayout) findViewById(R.id.pharmacy);
        tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
        et_symptom = (EditText) findViewById(R.id.et_symptom);
        iv_upload_describ = (ImageView) findViewById(R.id.iv_upload_describ);
        et_diagnose = (EditText) findViewById(R.id.et_diagnose);
        iv_upload_diagnose = (ImageView) findViewById(R.id.iv_upload_diagnose);
        rl_bp_shuzhang = (RelativeLayout) findViewById(R.id.rl_bp_shuzhang);
        tv_bp_shuzhang = (TextView) findViewById(R.id.tv_bp_shuzhang);
        rl_bp_shousuo = (RelativeLayout) findViewById(R.id.rl_bp_shousuo);
        tv_bp_shousuo = (TextView) findViewById(R.id.tv_bp_shousuo);
        rl_bs_kongfu = (RelativeLayout) findViewById(R.id.rl_bs_kongfu);
        tv_bs_kongfu = (TextView) findViewById(R.id.tv_bs_kongfu);
        rl_bs_feikongfu = (RelativeLayout) findViewById(R.id.rl_bs_feikongfu);
        tv_bs_feikongfu = (TextView) findViewById(R.id.tv_bs_feikongfu);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        tv_history = (TextView) findViewById(R.id.tv_history);
        hemoglobin = (RelativeLayout) findViewById(R.id.hemoglobin);
        tv_hemoglobin = (TextView) findViewById(R.id.tv_hemoglobin);
        fat = (RelativeLayout) findViewById(R.id.fat);
        tv_fat = (TextView) findViewById(R.id.tv_fat);
        fundus = (RelativeLayout) findViewById(R.id.fundus);
        tv_fundus = (TextView) findViewById(R.id.tv_fundus);
        nervous = (RelativeLayout) findViewById(R.id.nervous);
        tv_nervous = (TextView) findViewById(R.id.tv_nervous);
        renal = (RelativeLayout) findViewById(R.id.renal);
        tv_renal = (TextView) findViewById(R.id.tv_renal);
        protein = (RelativeLayout) findViewById(R.id.protein);
        tv_protein = (TextView) findViewById(R.id.tv_protein);
        elect = (RelativeLayout) findViewById(R.id.elect);
        tv_elect = (TextView) findViewById(R.id.tv_elect);
        detail_histoty_save = (Button) findViewById(R.id.detail_histoty_save);
    }
    // 仅在内容有改动时保存
    public void AlterContent(){
        // Saves only when at least one field differs from the loaded record, and otherwise only
        // shows a toast. Callers must ensure medicalEntity is set, because it is dereferenced on
        // every comparison.
        String str_haveHistory;
        if (haveHistory){
            str_haveHistory="1";
        }else{
            str_haveHistory="0";
        }
        // Each on-screen text is trimmed and compared with String.equals. A null field in the
        // record therefore always counts as a change, because "".equals(null) is false. The image
        // paths use TextUtils.equals, which treats two nulls as equal, so an unchanged missing
        // image does not trigger a save.
        if (!tv_disease_type.getText().toString().trim().equals(medicalEntity.getDiabetesType())|| !tv_therapy.getText().toString().trim().equals(medicalEntity.getTherapy())
                || !tv_medicine.getText().toString().trim().equals(medicalEntity.getMedicine())  || !tv_pharmacy.getText().toString().trim().equals(medicalEntity.getPharmacy())
                || !et_symptom.getText().toString().trim().equals(medicalEntity.getSymptom()) || !et_diagnose.getText().toString().trim().equals(medicalEntity.getDiagnose())
                || !tv_hemoglobin.getText().toString().trim().equals(medicalEntity.getHemoglobin()) || !tv_fat.getText().toString().trim().equals(medicalEntity.getFat()) || !tv_fundus.getText().toString().trim().equals(medicalEntity.getFundus())
                || !tv_nervous.getText().toString().trim().equals(medicalEntity.getNervous()) || !tv_renal.getText().toString().trim().equals(medicalEntity.getRenal()) || !tv_bp_shuzhang.getText().toString().trim().equals(medicalEntity.getDbp())
                || !tv_bp_shousuo.getText().toString().trim().equals(medicalEntity.getSbp()) || !tv_bs_kongfu.getText().toString().trim().equals(medicalEntity.getFpg()) || !tv_bs_feikongfu.getText().toString().trim().equals(medicalEntity.getNfpg())
                || !str_haveHistory.equals(medicalEntity.getIsHistoryDiabetes()) || !tv_protein.getText().toString().trim().equals(medicalEntity.getProtein())
                ||!tv_elect.getText().toString().trim().equals(medicalEntity.getElect())
                || !TextUtils.equals(symptomImagePath, medicalEntity.getSymptomImage()) || !TextUtils.equals(diagnoseImagePath, medicalEntity.getDiagnoseImage())) {
            saveDetailHistory();
        }else{

            Toast.makeText(this,"您没有更改任何东西",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Prefills the form from the record when editing, shows either placeholders or loaded images,
     * and attaches this activity as the click listener to every interactive view.
     */
    private void initView() throws Exception {
        bitmapUtils = new BitmapUtils(getApplication());

        if (!TextUtils.isEmpty(phoneNo)) {
            phone.setText(phoneNo);
        }
        // The name is set second, so when both a name and a phone number are given, the header
        // shows the name.
        if (!TextUtils.isEmpty(username)) {
            phone.setText(username);
        }
        // Only the edit path reads the serialized record. New records keep the layout's default
        // texts.
        if (compelet) {
            medicalEntity = (PatientHistoryBean.MedicalEntity) getIntent().getSerializableExtra("medicalbean");
            // The image paths are copied into the working fields, so that AlterContent can compare
            // them and saveDetailHistory resends them unchanged when no new photo is uploaded.
            symptomImagePath = medicalEntity.getSymptomImage();
            diagnoseImagePath = medicalEntity.getDiagnoseImage();
            tv_disease_type.setText(medicalEntity.getDiabetesType());
            tv_therapy.setText(medicalEntity.getTherapy());
            tv_medicine.setText(medicalEntity.getMedicine());
            tv_pharmacy.setText(medicalEntity.getPharmacy());
            et_symptom.setText(medicalEntity.getSymptom());
            et_diagnose.setText(medicalEntity.getDiagnose());
            tv_hemoglobin.setText(medicalEntity.getHemoglobin());
            tv_fat.setText(medicalEntity.getFat());
            tv_fundus.setText(medicalEntity.getFundus());
            tv_nervous.setText(medicalEntity.getNervous());
            tv_renal.setText(medicalEntity.getRenal());
            tv_protein.setText(medicalEntity.getProtein());
            tv_elect.setText(medicalEntity.getElect());
            // An empty path shows the health_5 placeholder as a background. A non-empty path is
            // loaded asynchronously by BitmapUtils into the same view.
            if (TextUtils.isEmpty(medicalEntity.getSymptomImage())) {
                iv_upload_describ.setBackgroundResource(R.mipmap.health_5);
            } else {
                bitmapUtils.display(iv_upload_describ, symptomImagePath);
            }
            if (TextUtils.isEmpty(medicalEntity.getDiagnoseImage())) {
                iv_upload_diagnose.setBackgroundResource(R.mipmap.health_5);
            } else {
                bitmapUtils.display(iv_upload_diagnose, diagnoseImagePath);
            }
            // The four blood pressure and glucose texts are overwritten only when the record has a
            // value, so empty fields keep whatever text the layout gives them.
            if (!TextUtils.isEmpty(medicalEntity.getDbp())) {
                tv_bp_shuzhang.setText(medicalEntity.getDbp());
            }
            if (!TextUtils.isEmpty(medicalEntity.getSbp())) {
                tv_bp_shousuo.setText(medicalEntity.getSbp());
            }
            if (!TextUtils.isEmpty(medicalEntity.getFpg())) {
                tv_bs_kongfu.setText(medicalEntity.getFpg());
            }
            if (!TextUtils.isEmpty(medicalEntity.getNfpg())) {
                tv_bs_feikongfu.setText(medicalEntity.getNfpg());
            }
            // Only the exact string "1" counts as having a history. Any other non-empty value
            // shows 否, and an empty value leaves haveHistory false.
            if (!TextUtils.isEmpty(medicalEntity.getIsHistoryDiabetes())) {
                haveHistory = medicalEntity.getIsHistoryDiabetes().equals("1");
                tv_history.setText(haveHistory ? "是" : "否");
            }

            // Stores the four coded fields under the same keys that onActivityResult later reads
            // through SharedPreferencesUtils, as fallbacks when a picker returns empty content.
            // commit writes synchronously, so the values are in place before any picker can
            // return.
            sp=getSharedPreferences("config",MODE_APPEND);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("DiabetesType",medicalEntity.getDiabetesType());
            edit.putString("Therapy",medicalEntity.getTherapy());
            edit.putString("Medicine",medicalEntity.getMedicine());
            edit.putString("Pharmacy",medicalEntity.getPharmacy());
            edit.commit();
        }else {
            // A new record starts with both image slots showing the placeholder.
            iv_upload_describ.setBackgroundResource(R.mipmap.health_5);
            iv_upload_diagnose.setBackgroundResource(R.mipmap.health_5);
        }
        // The avatar URL is loaded when present; otherwise the app logo is shown.
        if (TextUtils.isEmpty(avatar)) {
            history_headPicture.setImageResource(R.mipmap.logo);
        } else {
            bitmapUtils.display(history_headPicture, avatar);
        }
        // The blood pressure, glucose and history rows register both the row and its TextView, but
        // onClick only has cases for the row ids, so taps on those TextViews do nothing.
        my_back.setOnClickListener(this);
        iv_upload_describ.setOnClickListener(this);
        iv_upload_diagnose.setOnClickListener(this);
        disease_type.setOnClickListener(this);
        therapy.setOnClickListener(this);
        medicine.setOnClickListener(this);
        pharmacy.setOnClickListener(this);
        rl_bp_shousuo.setOnClickListener(this);
        tv_bp_shousuo.setOnClickListener(this);
        rl_bp_shuzhang.setOnClickListener(this);
        tv_bp_shuzhang.setOnClickListener(this);
        rl_bs_kongfu.setOnClickListener(this);
        tv_bs_kongfu.setOnClickListener(this);
        rl_bs_feikongfu.setOnClickListener(this);
        tv_bs_feikongfu.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        hemoglobin.setOnClickListener(this);
        fat.setOnClickListener(this);
        fundus.setOnClickListener(this);
        nervous.setOnClickListener(this);
        renal.setOnClickListener(this);
        protein.setOnClickListener(this);
        elect.setOnClickListener(this);
        detail_histoty_save.setOnClickListener(this);
        ll_layout_view.setOnClickListener(this);
    }

    /**
     * Request codes 1 to 3 belong to the photo flow. The other request codes appear only as
     * literals in onClick and onActivityResult, and each pair must match.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Set just before the camera launches, and read again when the camera result arrives to
     * rebuild the same file path.
     */
    private String fileName;// 文件名
    private PopupWindow popupWindow;
    private View parent;
    private TextView photo_camera, photo_xiangce;
    private TextView photo_exit, preview_photo;
    private TextView photo_henxian;
    /**
     * The captured photo's file under DCIM/Camera, built in the camera result case and passed to
     * crop.
     */
    private File tempFile;
    /**
     * Last bitmap returned by the crop screen. It is uploaded and also shown in the slot that type
     * names.
     */
    private Bitmap bitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatientHistoryBean.MedicalEntity medicalbean = (PatientHistoryBean.MedicalEntity) getIntent()
                .getSerializableExtra("patienBean");
        // Routes each returned result by the request code it was started with. The text codes copy
        // the "content" extra into the matching TextView; the photo codes chain camera or gallery,
        // then crop, then upload.
        switch (requestCode) {
            case 27:// 疾病类型
                // The picker reports leaving without a choice by returning "backPress" in content
                // or type. In that case the current text is kept unchanged.
                if (!data.getStringExtra("content").equals("backPress")&&!data.getStringExtra("type").equals("backPress")) {
                    // When editing, an empty choice restores the value stored in initView, so the
                    // field does not go blank. For a new record, the returned text is used as is,
                    // even when it is empty.
                    if (compelet) {
                        tv_disease_type.setText(data.getStringExtra("content").equals("")?
                                SharedPreferencesUtils.getStringData(this,"DiabetesType",""):data.getStringExtra("content"));
                    }else{
                        tv_disease_type.setText(data.getStringExtra("content"));
                    }
                    // The picker's returned type is kept in type_treat alongside the displayed
                    // text.
                    type_treat = data.getStringExtra("type");
                }
                break;
            case 23:// 药物种类
                if (!data.getStringExtra("content").equals("backPress") && !data.getStringExtra("type").equals("backPress")) {
                    if (compelet) {
                        tv_medicine.setText(data.getStringExtra("content").equals("")?
                                SharedPreferencesUtils.getStringData(this,"Medicine",""):data.getStringExtra("content"));
                    }else{
                        tv_medicine.setText(data.getStringExtra("content"));
                    }
                }
                break;
            case 28:// 用药剂量
                // The dosage result comes from CompleteTextActivity and has no backPress check, so
                // whatever content comes back is shown.
                if (compelet) {
                    tv_pharmacy.setText(data.getStringExtra("content").equals(" ")?
                            SharedPreferencesUtils.getStringData(this,"Pharmacy",""):data.getStringExtra("content"));
                }else{
                    tv_pharmacy.setText(data.getStringExtra("content"));
                }


                break;
            case 36:// 治疗方式
                if (!data.getStringExtra("content").equals("backPress") && !data.getStringExtra("type").equals("backPress")) {
                    if (compelet) {
                        tv_therapy.setText(data.getStringExtra("content").equals("")?
                                SharedPreferencesUtils.getStringData(this,"Therapy",""):data.getStringExtra("content"));
                    }else{
                        tv_therapy.setText(data.getStringExtra("content"));
                    }
                }
                break;
            // Codes 29 to 35 are free-text lab results from CompleteTextActivity, copied into
            // their rows without any check.
            case 29:// 糖化血红蛋白HbA1c
                tv_hemoglobin.setText(data.getStringExtra("content"));
                break;
            case 30:// 血脂常规
                tv_fat.setText(data.getStringExtra("content"));
                break;
            case 31:// 眼底
                tv_fundus.setText(data.getStringExtra("content"));
                break;
            case 32:// 神经
                tv_nervous.setText(data.getStringExtra("content"));
                break;
            case 33:// 肾
                tv_renal.setText(data.getStringExtra("content"));
                break;
            case 34:// 尿微量蛋白
                tv_protein.setText(data.getStringExtra("content"));
                break;
            case 35:// 电解质
                tv_elect.setText(data.getStringExtra("content"));
                break;
            // The camera returns no data here. The photo is found again by rebuilding the
            // DCIM/Camera path from the fileName chosen before launch, and then it is cropped.
            case PHOTO_REQUEST_CAMERA:// 拍照
                if (hasSdcard()) {
                    tempFile = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "DCIM"
                            + File.separator + "Camera",
                            fileName);
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
                break;
            // The gallery returns the picked image's Uri in data; a null data means nothing was
            // picked, and the crop is skipped.
            case PHOTO_REQUEST_GALLERY:// 从相册中选择
                if (data != null) {
                    Uri uri = data.getData();
                    crop(uri);
                }
                break;

            // The crop was started with return-data set, so the cropped image arrives as a Bitmap
            // in the "data" extra instead of as a file.
            case PHOTO_REQUEST_CUT:// 结果
                try {
                    bitmap = data.getParcelableExtra("data");
                    if (bitmap != null) {
                        Log.e("lgh", "bitmap不为空");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 keeps full JPEG quality. The bytes are measured first
                        // because the multipart body needs an explicit length next to the stream.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据放baos中
                        byte[] bytes = baos.toByteArray();
                        int datasize = bytes.length;
                        Log.e("lgh", "" + datasize);
                        InputStream inputStream = new ByteArrayInputStream(bytes);
                        String url = "https://www.clinic-portal.example/m/market/upload";
                        RequestParams params = new RequestParams();
                        Log.e("lgh", "准备上传图片");
                        params.addBodyParameter("file", inputStream, datasize);
                        HttpUtils httpUtils = new HttpUtils();
                        // The upload runs asynchronously. Its reply sets the image path only
                        // later, so a save made before onSuccess runs still sends the previous
                        // path.
                        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Toast.makeText(DetailMedicalHistoryActivity.this,
                                        "上传失败", Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseinfo) {
                                String s = responseinfo.result;
                                Log.e("lgh", s);
                                // The reply is parsed into UploadPhotoInfo, and its path goes to
                                // the slot chosen by type, which was set when the image view was
                                // tapped.
                                UploadPhotoInfo uploadPhotoInfo = FastJsonUtil.json2Bean(s, UploadPhotoInfo.class);
                                if (type.equals("symptom")) {
                                    symptomImagePath = uploadPhotoInfo.path;
                                } else {
                                    diagnoseImagePath = uploadPhotoInfo.path;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The preview is updated from the local bitmap right away, whether or not the
                // upload later succeeds.
                if (bitmap != null) {
                    if ("symptom".equals(type)) {
                        iv_upload_describ.setImageBitmap(bitmap);
                    } else {
                        iv_upload_diagnose.setImageBitmap(bitmap);
                    }
                }
                break;
            // Codes 10000 to 10003 are the blood pressure and glucose values, copied straight into
            // their TextViews.
            case 10000:
                tv_bp_shuzhang.setText(data.getStringExtra("content"));
                break;
            case 10001:
                tv_bp_shousuo.setText(data.getStringExtra("content"));
                break;
            case 10002:
                tv_bs_kongfu.setText(data.getStringExtra("content"));
                break;
            case 10003:
                tv_bs_feikongfu.setText(data.getStringExtra("content"));
                break;
        }

    }
    @Override
    public void onClick(View v) {
        // Both launch intents are created lazily on the first click and then reused.
        if (intent == null) {
            intent = new Intent(this, CompleteTextActivity.class);
        }
        if (intent2 == null) {
            intent2 = new Intent(this, DicActivity.class);
        }
        // Picker rows use DicActivity with a choice mode and a dictionary type. Text rows use
        // CompleteTextActivity and pass the current trimmed text as "content" so it can be edited.
        // Each row's resultCode extra equals the request code, which is how onActivityResult tells
        // the replies apart.
        switch (v.getId()) {
            case R.id.ll_layout_view:
                ll_layout_view.setVisibility(View.GONE);
                break;
            case R.id.disease_type:// 疾病类型
                // Disease type is the only multi-select picker. Therapy and medicine allow a
                // single choice.
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_MULTIPLE);
                intent2.putExtra("resultCode", 27);
                intent2.putExtra("type","previous");
                startActivityForResult(intent2, 27);
                break;
            case R.id.therapy:// 治疗方式
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 36);
                intent2.putExtra("type","therapy");
                startActivityForResult(intent2, 36);
                break;
            case R.id.medicine:// 药物种类
                intent2.putExtra("choiceMode", ListView.CHOICE_MODE_SINGLE);
                intent2.putExtra("resultCode", 23);
                intent2.putExtra("type","medicine");
                startActivityForResult(intent2, 23);
                break;
            case R.id.pharmacy:// 用药剂量pharmacy
                // The current dosage text is passed in so that the editor opens with the existing
                // value.
                intent.putExtra("resultCode", 28);
                intent.putExtra("content",tv_pharmacy.getText().toString().trim());
                startActivityForResult(intent, 28);
                break;
            case R.id.iv_upload_describ:// 上传症状
                // type must be set before the popup opens, because the crop and upload results
                // later decide which image slot to fill by reading it.
                type = "symptom";
                initPupupwindow();
                // The popup is anchored to the bottom of the screen while the window is dimmed to
                // half opacity. Every popup action resets the alpha to 1.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.iv_upload_diagnose:// 上传诊断
                type = "diagnose";
                initPupupwindow();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.rl_bp_shuzhang://舒张压dbp
                intent.putExtra("resultCode", 10000);
                intent.putExtra("content",tv_bp_shuzhang.getText().toString().trim());
                startActivityForResult(intent, 10000);
                break;
            case R.id.rl_bp_shousuo://收缩压sbp
                intent.putExtra("resultCode", 10001);
                intent.putExtra("content",tv_bp_shousuo.getText().toString().trim());
                startActivityForResult(intent, 10001);
                break;
            case R.id.rl_bs_kongfu://空腹血糖fpg
                intent.putExtra("resultCode", 10002);
                intent.putExtra("content",tv_bs_kongfu.getText().toString().trim());
                startActivityForResult(intent, 10002);
                break;
            case R.id.rl_bs_feikongfu://非空腹血糖nfpg
                intent.putExtra("resultCode", 10003);
                intent.putExtra("content",tv_bs_feikongfu.getText().toString().trim());
                startActivityForResult(intent, 10003);
                break;
            case R.id.rl_history://是否有糖尿病史
                // This row has no separate screen. Each tap flips the flag and its label, and the
                // change is sent only on save.
                haveHistory = !haveHistory;
                String str = haveHistory ? "是" : "否";
                tv_history.setText(str);
                break;
            case R.id.hemoglobin:// 糖化血红蛋白HbA1c
                intent.putExtra("resultCode", 29);
                intent.putExtra("content",tv_hemoglobin.getText().toString().trim());
                startActivityForResult(intent, 29);
                break;
            case R.id.fat:// 血脂常规
                intent.putExtra("resultCode", 30);
                intent.putExtra("content",tv_fat.getText().toString().trim());
                startActivityForResult(intent, 30);
                break;
            case R.id.fundus:// 眼底
                intent.putExtra("resultCode", 31);
                intent.putExtra("content",tv_fundus.getText().toString().trim());
                startActivityForResult(intent, 31);
                break;
            case R.id.nervous:// 神经
                intent.putExtra("resultCode", 32);
                intent.putExtra("content",tv_nervous.getText().toString().trim());
                startActivityForResult(intent, 32);
                break;
            case R.id.renal:// 肾
                intent.putExtra("resultCode", 33);
                intent.putExtra("content",tv_renal.getText().toString().trim());
                startActivityForResult(intent, 33);
                break;
            case R.id.protein:// 尿微量蛋白
                intent.putExtra("resultCode", 34);
                intent.putExtra("content",tv_protein.getText().toString().trim());
                startActivityForResult(intent, 34);
                break;
            case R.id.elect:// 电解质
                intent.putExtra("resultCode", 35);
                intent.putExtra("content",tv_elect.getText().toString().trim());
                startActivityForResult(intent, 35);
                break;
            case R.id.detail_histoty_save:// 保存
                // Exceptions from validation or saving are only printed, so the screen stays open
                // and shows no error.
                try {
                    Checkout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.my_back:// 返回
                finish();
                break;
        }
    }

    public void Checkout() throws Exception {
        // The eight required fields are checked in order, and only the first empty one produces a
        // toast. For example, with both disease type and therapy empty, only 疾病类型不能为空！ appears.
        // Symptom, diagnosis, lab rows and images may stay empty.
        if (TextUtils.isEmpty(tv_disease_type.getText().toString().trim())) {
            Toast.makeText(this, "疾病类型不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_therapy.getText().toString().trim())) {
            Toast.makeText(this, "治疗方式不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_medicine.getText().toString().trim())) {
            Toast.makeText(this, "药物种类不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_pharmacy.getText().toString().trim())) {
            Toast.makeText(this, "用药剂量不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_bp_shuzhang.getText().toString().trim())) {
            Toast.makeText(this, "舒张压不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_bp_shousuo.getText().toString().trim())) {
            Toast.makeText(this, "收缩压不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_bs_kongfu.getText().toString().trim())) {
            Toast.makeText(this, "空腹血糖不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_bs_feikongfu.getText().toString().trim())) {
            Toast.makeText(this, "非空腹血糖不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // A new record always posts. An edited record posts only when AlterContent finds a
            // difference.
            if (compelet){
                AlterContent();
            }else{
                saveDetailHistory();
            }


        }
    }

    private void saveDetailHistory() {
        // Sends every field as a multipart POST body. The same call creates a record when id is
        // empty and updates one when id is the loaded record's id.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The user id is read from shared preferences under "id", and the patient id comes from
        // the launching intent's "personid" extra.
        params.addBodyParameter("userid", SharedPreferencesUtils.getStringData(getApplicationContext(), "id", ""));
        params.addBodyParameter("personid", getIntent().getStringExtra("personid"));
        params.addBodyParameter("diabetesType", tv_disease_type.getText().toString().trim());
        params.addBodyParameter("therapy", tv_therapy.getText().toString().trim());
        params.addBodyParameter("medicine", tv_medicine.getText().toString().trim());
        params.addBodyParameter("pharmacy", tv_pharmacy.getText().toString().trim());// 用药剂量
        params.addBodyParameter("hemoglobin", tv_hemoglobin.getText().toString().trim()); // 糖化血红蛋白
        params.addBodyParameter("fat", tv_fat.getText().toString().trim()); // 血脂常规
        params.addBodyParameter("fundus", tv_fundus.getText().toString().trim()); // 眼底
        params.addBodyParameter("nervous", tv_nervous.getText().toString().trim()); // 神经
        params.addBodyParameter("renal", tv_renal.getText().toString().trim()); // 肾
        params.addBodyParameter("protein", tv_protein.getText().toString().trim());// 尿微量蛋白
        params.addBodyParameter("elect", tv_elect.getText().toString().trim());// 电解质
        params.addBodyParameter("symptom", et_symptom.getText().toString().trim());// 描述症状symptom
        params.addBodyParameter("diagnose", et_diagnose.getText().toString().trim());// 诊断意见diagnose
        params.addBodyParameter("symptomImage", symptomImagePath);// 病症讲解图片
        params.addBodyParameter("diagnoseImage", diagnoseImagePath);// 诊断意见图片
        params.addBodyParameter("dbp", tv_bp_shuzhang.getText().toString().trim());// 舒张压
        params.addBodyParameter("sbp", tv_bp_shousuo.getText().toString().trim());// 收缩压
        params.addBodyParameter("fpg", tv_bs_kongfu.getText().toString().trim());// 空腹血糖
        params.addBodyParameter("nfpg", tv_bs_feikongfu.getText().toString().trim());// 非空腹血糖
        // The history flag is serialized as "1" or "0", the same encoding initView reads back.
        params.addBodyParameter("isHistoryDiabetes", haveHistory ? "1" : "0");// 是否有糖尿病史
        params.addBodyParameter("id", compelet ? medicalEntity.getId() : "");// 修改时为该条病历的id
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/addJosMedical", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("lgh",result);
                        // Success is decided by whether the raw reply text contains "200"
                        // anywhere; the body is not parsed here.
                        if (result.contains("200")){
                            Toast.makeText(DetailMedicalHistoryActivity.this,"保存成功",Toast.LENGTH_LONG).show();
                            // After a successful save, any registered cancel listener gets tag 0
                            // before the screen closes.
                            OnCancelListener cancelListener = ChatInterfaceManager.getCancelListener();
                            if(cancelListener !=null){
                                cancelListener.setTag(0);
                            }
                            finish();
                        }else{
                            Toast.makeText(DetailMedicalHistoryActivity.this,"未保存成功，请稍候添加！",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(DetailMedicalHistoryActivity.this,"系统正在维护请稍候再试....",Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void initPupupwindow() {
        // A new popup view and PopupWindow are built on each tap, so the listeners always capture
        // the current type.
        View contentView = getLayoutInflater().inflate(
                R.layout.popwindow_headimage, null);
        photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
        photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
        photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);
        preview_photo = (TextView) contentView.findViewById(R.id.preview_photo);
        photo_henxian = (TextView) contentView.findViewById(R.id.photo_henxian);
        // The preview entry and its divider are hidden in the shared layout and are made visible
        // only here.
        preview_photo.setVisibility(View.VISIBLE);
        photo_henxian.setVisibility(View.VISIBLE);
        photo_camera // 拍照
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new timestamped file name is made for each capture and stored in
                        // fileName before the camera starts, so the camera result can find the
                        // file again.
                        fileName = createFileName();
                        camera(fileName);
                        popupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
        photo_xiangce // 从相册中选择
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gallery();
                        popupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
        photo_exit // 取消
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
        preview_photo // 查看照片
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the uploaded image for the current slot in the overlay, or the
                        // placeholder when no path is stored yet. A photo cropped but not yet
                        // uploaded is not previewed here.
                        ll_layout_view.setVisibility(View.VISIBLE);
                        if(type.equals("symptom")){
                            if (TextUtils.isEmpty(symptomImagePath)){
                                iv_bitmap_view.setImageResource(R.mipmap.health_5);
                            }else{
                                bitmapUtils.display(iv_bitmap_view,symptomImagePath);
                            }

                        }else {
                            if (TextUtils.isEmpty(diagnoseImagePath)){
                                iv_bitmap_view.setImageResource(R.mipmap.health_5);
                            }else{
                                bitmapUtils.display(iv_bitmap_view,diagnoseImagePath);
                            }
                        }

                        popupWindow.dismiss();
                        backgroundAlpha(1f);

                    }
                });
        // Making the popup focusable lets it take touches and the back key while it is shown.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
        parent = findViewById(R.id.doctor_information);
    }

    // 拍照保存文件名
    public static String createFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names have the form IMG_ followed by the date in
        // yyyyMMdd, an underscore, and the time in HHmmss. Two captures within the same second get
        // the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /***
     * 设置窗口的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0 to 1. This screen uses 0.5 to dim behind the popup and 1 to
        // restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    // 拍照
    public void camera(String fileName) {
        // The camera writes to DCIM/Camera/fileName only when external storage is mounted. Without
        // it no output Uri is set, and the result case then shows a toast instead of cropping.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用相机
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                    new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM"
                            + File.separator + "Camera", fileName)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    // 检查sd卡是否存在
    private boolean hasSdcard() {
        // Storage counts as available only in the MEDIA_MOUNTED state; read-only or removed
        // storage both give false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
            return true;
        } else {
            return false;
        }
    }

    // 从相册获取
    public void gallery() {
        // ACTION_PICK with an image MIME type lets any gallery app return a content Uri for the
        // crop step.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 裁剪
    private void crop(Uri uri) {
        // Uses the system crop action with a square frame and a 250 by 250 output. The small size
        // matters because return-data sends the bitmap back inside the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250); // 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // return-data true is what makes the PHOTO_REQUEST_CUT case find the bitmap in the "data"
        // extra.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

}
