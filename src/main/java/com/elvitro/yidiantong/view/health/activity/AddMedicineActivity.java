/*
 * Form to add a medicine purchase record or edit an existing one, chosen by the "flag" extra. In
 * edit mode it parses the JSON list from the "result" extra, takes the item at "position" and
 * fills the fields and ids from it. In add mode the creator is the stored login "id", the reminder
 * flag is "0" and the purchase date defaults to today; the owner is either the user (isSelf) or a
 * patient picked on another page. A drug choice arrives through the put callback registered with
 * ChatInterfaceManager. A receipt photo is uploaded as soon as it is taken, and its returned path
 * is sent along when the record is saved.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.Interface.AddBuyMedicineListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.MedicineListBean;
import com.elvitro.yidiantong.bean.UploadPhotoInfo;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加/修改购药记录 (由用药记录 MedicineActivity 打开)
 */
public class AddMedicineActivity extends BaseActivity implements View.OnClickListener, AddBuyMedicineListener {

    /**
     * Request code for the camera intent; onActivityResult also requires RESULT_OK before using
     * the photo.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍小票
    /**
     * Sent as the request code for the patient page, but onActivityResult compares it with
     * resultCode, so that page must finish with setResult(39).
     */
    private static final int REQUEST_PATIENT = 39;// 我的患者

    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;// 返回键
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.head_picture)
    private RoundAllImageView head_picture;
    @ViewInject(R.id.rl_patient)
    private RelativeLayout rl_patient;
    @ViewInject(R.id.tv_patient)
    private TextView tv_patient;
    @ViewInject(R.id.drug_name)
    private RelativeLayout drug_name;
    @ViewInject(R.id.tv_drug_name)
    private TextView tv_drug_name;
    @ViewInject(R.id.tv_drug_cj)
    private TextView tv_drug_cj;
    @ViewInject(R.id.et_one_day_time)
    private EditText et_one_day_time;
    @ViewInject(R.id.et_dosage)
    private EditText et_dosage;
    @ViewInject(R.id.et_amounts)
    private EditText et_amounts;
    @ViewInject(R.id.buy_time)
    private RelativeLayout buy_time;
    @ViewInject(R.id.tv_buy_time)
    private TextView tv_buy_time;
    @ViewInject(R.id.next_time)
    private RelativeLayout next_time;
    @ViewInject(R.id.tv_next_time)
    private TextView tv_next_time;
    @ViewInject(R.id.iv_receipt)
    private ImageView iv_receipt;
    @ViewInject(R.id.et_remark)
    private EditText et_remark;
    @ViewInject(R.id.btn_save)
    private Button btn_save;

    /**
     * Also decides whether saveRecord sends the record's "id".
     */
    private boolean flag;// true: 修改已有的记录
    /**
     * Set only in edit mode, and only read when flag is true.
     */
    private MedicineListBean.DataEntity record;// 修改的那条记录
    /**
     * Save is refused while this is empty; it comes from the record, from the user's own id, or
     * from the patient page.
     */
    private String userId;// 记录属于的用户(患者)
    private String drugId;
    /**
     * Only put assigns this, so in edit mode it keeps its initial value unless a drug is picked
     * again.
     */
    private String classify;// 药品"1" 器械"0"
    /**
     * Comes from the record when editing, or from the upload response; it is sent with the save as
     * it stands.
     */
    private String receipt;// 小票图片地址
    private String createUserId;
    private String isSetReminder;
    /**
     * Assigned in camera() before the camera starts, then read back in onActivityResult and in the
     * upload.
     */
    private File tempFile;
    private BitmapUtils bitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ViewUtils.inject(this);

        // Loads both remote addresses and local file paths into image views.
        bitmapUtils = new BitmapUtils(getApplication());
        Intent intent = getIntent();
        flag = intent.getBooleanExtra("flag", false);
        String avatar = intent.getStringExtra("avatar");
        // A missing or empty avatar extra falls back to the app logo.
        if (TextUtils.isEmpty(avatar)) {
            head_picture.setImageResource(R.mipmap.logo);
        } else {
            bitmapUtils.display(head_picture, avatar);
        }
        if (flag) {
            MedicineListBean medicineListBean = JSON.parseObject(intent.getStringExtra("result"), MedicineListBean.class);
            // If the "position" extra is missing, the first record in the list is used.
            record = medicineListBean.getData().get(intent.getIntExtra("position", 0));
            createUserId = intent.getStringExtra("createUserId");
            isSetReminder = intent.getStringExtra("isSetReminder");
            showRecord();
        } else {
            createUserId = SharedPreferencesUtils.getStringData(this, "id", "");
            isSetReminder = "0";
            // With isSelf the record belongs to the logged-in user, so the patient row is hidden;
            // otherwise the row gets a click listener. In edit mode neither happens, so the row
            // shows the record's patient and cannot be tapped.
            if (intent.getBooleanExtra("isSelf", false)) {
                userId = createUserId;
                rl_patient.setVisibility(View.GONE);
            } else {
                rl_patient.setOnClickListener(this);
            }
            tv_buy_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // The drug picker is opened with plain startActivity, so its choice comes back through
        // put, not through onActivityResult.
        ChatInterfaceManager.setAddBuyMedicineListener(this);
        my_back.setOnClickListener(this);
        drug_name.setOnClickListener(this);
        buy_time.setOnClickListener(this);
        next_time.setOnClickListener(this);
        iv_receipt.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    /**
     * 修改时显示原来的记录
     */
    private void showRecord() {
        title.setText("修改用药记录");
        userId = record.getUserId();
        drugId = record.getDrugId();
        receipt = record.getReceipt();
        // Shows the patient's name, or the username when the name is empty.
        if (!TextUtils.isEmpty(record.getJosUsers().getName())) {
            tv_patient.setText(record.getJosUsers().getName());
        } else {
            tv_patient.setText(record.getJosUsers().getUsername());
        }
        // Drug name and specification joined by two spaces.
        tv_drug_name.setText(record.getDrug().getSpm() + "  " + record.getDrug().getGg());
        tv_drug_cj.setText(record.getDrug().getCj());
        et_one_day_time.setText(record.getOneDayTime());
        et_dosage.setText(record.getDosage());
        et_amounts.setText(record.getAmounts());
        tv_buy_time.setText(record.getBuyTime());
        tv_next_time.setText(record.getNextBuyTime());
        et_remark.setText(record.getRemarks());
        if (!TextUtils.isEmpty(receipt)) {
            bitmapUtils.display(iv_receipt, receipt);
        }
    }

    /**
     * The patient and photo results return through onActivityResult; the drug choice returns
     * through put.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_patient:// 我的患者
                startActivityForResult(new Intent(this, AddMedicineToPatientActivity.class), REQUEST_PATIENT);
                break;
            case R.id.drug_name:// 药品名称
                startActivity(new Intent(this, MedicalNewSelectActivity.class));
                break;
            case R.id.buy_time:// 购药时间
                // The purchase date may be any day; the next purchase date may not be earlier than
                // today.
                showDatePicker(tv_buy_time, false);
                break;
            case R.id.next_time:// 下次购药时间
                showDatePicker(tv_next_time, true);
                break;
            case R.id.iv_receipt:// 拍小票
                camera();
                break;
            case R.id.btn_save:// 保存
                checkout();
                break;
            case R.id.my_back:// 返回
                finish();
                break;
        }
    }

    /**
     * 从药品列表回调的方法 (药品名, 厂家, id, 药品"1"/器械"0")
     */
    @Override
    public void put(String medicineName, String cj, String id, String classify) {
        // A new pick overwrites the earlier drug id, classify and both labels.
        this.drugId = id;
        this.classify = classify;
        tv_drug_name.setText(medicineName);
        tv_drug_cj.setText(cj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras must be non-empty; otherwise the earlier patient stays selected.
        if (resultCode == REQUEST_PATIENT) {
            String id = data.getStringExtra("userid");
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                userId = id;
                tv_patient.setText(name);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK && tempFile.exists()) {
            bitmapUtils.display(iv_receipt, tempFile.getAbsolutePath());
            uploadXiaoPao();
        }
    }

    // 拍小票, 照片存到 DCIM/Camera
    private void camera() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera");
        // mkdirs does nothing if the folder already exists.
        dir.mkdirs();
        tempFile = new File(dir, DetailMedicalHistoryActivity.createFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Makes the camera save the full image to tempFile; onActivityResult then checks that this
        // file exists.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 上传小票, 保存时把返回的地址一起提交 (上传完才能保存)
     */
    private void uploadXiaoPao() {
        // Save is disabled while the upload runs, so a record cannot be sent before the receipt
        // path is known; both callbacks turn it back on.
        btn_save.setClickable(false);
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", tempFile);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/uploadXiaoPao", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AddMedicine", result);
                btn_save.setClickable(true);
                // Success is found by searching the raw text for "result":"200" rather than by
                // parsing it. On a match the "path" field becomes the receipt; otherwise the
                // earlier receipt value is kept and a toast is shown.
                if (result.contains("result\":\"200")) {
                    receipt = JSON.parseObject(result, UploadPhotoInfo.class).path;
                } else {
                    ToastHelper.showToast(AddMedicineActivity.this, "小票上传失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                btn_save.setClickable(true);
                ToastHelper.showToast(AddMedicineActivity.this, "小票上传失败");
            }
        });
    }

    /**
     * 选日期; 下次购药时间不能早于今天
     */
    private void showDatePicker(final TextView tv, final boolean notBeforeToday) {
        // The dialog always opens on today's date, whatever the field currently shows.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(picked.getTime());
                // Fixed-width, zero-padded yyyy-MM-dd strings compare in the same order as the
                // dates. Picking yesterday gives a smaller string and shows a toast with the text
                // left as it was; today compares equal and is accepted.
                if (notBeforeToday && date.compareTo(format.format(new Date())) < 0) {
                    ToastHelper.showToast(AddMedicineActivity.this, "您所添加的购药时间不能小于当前时间");
                } else {
                    tv.setText(date);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in order and stop at the first empty field with its own toast; quantity, remarks
     * and receipt are optional.
     */
    private void checkout() {
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.showToast(this, "患者不能为空！");
        } else if (TextUtils.isEmpty(drugId)) {
            ToastHelper.showToast(this, "药品名称不能为空！");
        } else if (TextUtils.isEmpty(et_one_day_time.getText().toString().trim())) {
            ToastHelper.showToast(this, "每日用药次数不能为空！");
        } else if (TextUtils.isEmpty(et_dosage.getText().toString().trim())) {
            ToastHelper.showToast(this, "每次用量不能为空！");
        } else if (TextUtils.isEmpty(tv_buy_time.getText().toString().trim())) {
            ToastHelper.showToast(this, "购药时间不能为空！");
        } else if (TextUtils.isEmpty(tv_next_time.getText().toString().trim())) {
            ToastHelper.showToast(this, "下次购药时间不能为空！");
        } else {
            saveRecord();
        }
    }

    /**
     * 保存购药记录; 修改时带上记录的id
     */
    private void saveRecord() {
        // Disabled until a callback answers, so a second tap cannot send the record twice.
        btn_save.setClickable(false);
        RequestParams params = new RequestParams();
        if (flag) {
            // Only in edit mode is the existing record's id sent.
            params.addBodyParameter("id", record.getId());
        }
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("drugId", drugId);
        params.addBodyParameter("classify", classify);
        params.addBodyParameter("oneDayTime", et_one_day_time.getText().toString().trim());// 每日次数
        params.addBodyParameter("dosage", et_dosage.getText().toString().trim());// 每次用量
        params.addBodyParameter("amounts", et_amounts.getText().toString().trim());// 购买数量
        params.addBodyParameter("buyTime", tv_buy_time.getText().toString().trim());
        params.addBodyParameter("nextBuyTime", tv_next_time.getText().toString().trim());
        params.addBodyParameter("receipt", receipt);// 小票
        params.addBodyParameter("remarks", et_remark.getText().toString().trim());
        params.addBodyParameter("createUserId", createUserId);
        params.addBodyParameter("isSetReminder", isSetReminder);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/addAppMar", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AddMedicine", result);
                btn_save.setClickable(true);
                // Uses the same substring test as the upload; on success the screen closes and
                // returns to the caller.
                if (result.contains("result\":\"200")) {
                    ToastHelper.showToast(AddMedicineActivity.this, "保存成功");
                    finish();
                } else {
                    ToastHelper.showToast(AddMedicineActivity.this, "未保存成功，请稍候再试！");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                btn_save.setClickable(true);
                // Any transport failure shows the no-network message, and the form stays filled so
                // the user can try again.
                ToastHelper.showToast(AddMedicineActivity.this, "未连接网络，请连接网络！");
            }
        });
    }
}
