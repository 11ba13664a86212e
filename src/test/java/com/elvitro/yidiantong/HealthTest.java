/*
 * Robolectric UI tests for the health-treatment tab, driven through helpers inherited from AppTest
 * such as signIn, open, click, type, back, next, toast and idle, and a test server that records
 * SMS codes. Each test signs in as one of three seeded roles, patient, doctor or clerk, and walks
 * through the screens that role gets. Child screens such as the text editor and the dictionary
 * picker are opened from a row, filled, then closed with back so that the parent activity receives
 * their result. Within a test, later steps depend on what earlier steps saved, such as a created
 * account, a granted request or a saved entry. idle() follows each action so that queued UI work
 * and server replies run before the next assertion.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.bean.PatientHistoryBean;
import com.elvitro.yidiantong.view.health.activity.AddPatientActivity;
import com.elvitro.yidiantong.view.health.activity.ApplicationRecordActivity;
import com.elvitro.yidiantong.view.health.activity.CompleteTextActivity;
import com.elvitro.yidiantong.view.health.activity.DetailMedicalHistoryActivity;
import com.elvitro.yidiantong.view.health.activity.DicActivity;
import com.elvitro.yidiantong.view.health.activity.DoctorApplicationRecordActivity;
import com.elvitro.yidiantong.view.health.activity.MedicalHistoryActivity;
import com.elvitro.yidiantong.view.health.activity.MyPatientActivity;
import com.elvitro.yidiantong.view.health.activity.PatientInfoActivity;
import com.elvitro.yidiantong.view.health.view.AddPatientsDialog;
import com.elvitro.yidiantong.view.login.activity.ForgetPswActivity;
import com.elvitro.yidiantong.view.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 健康治疗标签页：病历、创建患者、我的患者、授权申请 */
public class HealthTest extends AppTest {

	/**
	 * Accounts that the tests use as patient, doctor and clerk; the signed-in role decides the
	 * tab's title and which buttons show, as the first two tests check.
	 */
	private static final String PATIENT = "13800000001", DOCTOR = "13800000002", CLERK = "13800000003";

	/** 登录后切到"健康治疗"标签页 */
	private static MainActivity health(String phone) {
		// Signs in, then presses the second bottom button to show the health tab; the returned
		// activity is the parent for every screen opened from that tab.
		MainActivity main = signIn(phone);
		click(main, R.id.button_main2);
		return main;
	}

	/** 在 CompleteTextActivity 里填写一项 */
	private static CompleteTextActivity edit(Activity a, int row, String text) {
		// The child is opened from the row, receives the text, is confirmed with sure, and back()
		// then hands its finished result to the parent. The child is returned so callers can still
		// read its title or unit hint.
		CompleteTextActivity c = open(a, row, CompleteTextActivity.class);
		type(c, R.id.edit_text, text);
		click(c, R.id.sure);
		back(a, c);
		return c;
	}

	/** 在 DicActivity 里选第 index 项 */
	private static void pick(Activity a, int row, int index) {
		DicActivity d = open(a, row, DicActivity.class);
		ListView list = d.findViewById(R.id.lv_dic);
		// A null view is enough here because the item-click listener only uses the position; sure
		// then confirms the highlighted entry.
		list.performItemClick(null, index, 0);
		click(d, R.id.sure);
		back(a, d);
	}

	private static ListView rows(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static String rowText(ListView list, int position, int id) {
		// Inflates a fresh row from the adapter without a recycled view, so the text reflects the
		// adapter's current data even if the list has not laid itself out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** 病历档案上的类型标签 */
	private static TextView chip(PatientInfoActivity info, int i) {
		// Each child of wrap1 wraps one label whose first child is the TextView; index 0 is the
		// "all" chip, which clears the filter.
		return (TextView) ((ViewGroup) ((ViewGroup) info.findViewById(R.id.wrap1)).getChildAt(i)).getChildAt(0);
	}

	private static void date(DatePicker picker, int year, int month, int day) {
		// Changing the picker fires its date listener, and idle() lets the screen write the new
		// date into its text view before the caller reads it.
		picker.updateDate(year, month, day);
		idle();
	}

	/** 在搜索框里输入(键盘改的是框里原来的文字) */
	private static void search(Activity a, String text) {
		// The existing Editable is edited in place instead of calling setText, so text watchers on
		// the box see the same kind of change that typing makes.
		Editable box = ((EditText) a.findViewById(R.id.et_search)).getText();
		box.replace(0, box.length(), text);
		idle();
	}

	/** 返回键离开界面 */
	private static void pressBack(Activity a) {
		// Both down and up are sent because the activity's back handling only completes on the
		// key-up half.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** "添加患者"对话框里输入手机号申请 */
	private static Dialog apply(Activity mine, String phone) {
		click(mine, R.id.add_patient);
		// The add button has just shown this dialog, so the latest dialog is the phone-number
		// form.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_phone)).setText(phone);
		dialog.findViewById(R.id.positiveButton).performClick();
		idle();
		// Returned so the caller can check whether the dialog closed, which happens only on a
		// successful request.
		return dialog;
	}

	/** 等验证码按钮显示 text，返回那时的时间 */
	private static long countdown(Activity a, String text) throws InterruptedException {
		// Polls at most 300 times with a 20 ms sleep, about six seconds in all, idling each round
		// so the countdown's posted ticks run; the assertion after the loop fails if the label
		// never appears.
		for (int i = 0; i < 300 && !text(a, R.id.get_verfication).equals(text); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(text, text(a, R.id.get_verfication));
		// Wall-clock time at the moment the label matched, so a caller can measure the real gap
		// between two countdown steps.
		return System.currentTimeMillis();
	}

	/** 症状/诊断照片：从相册选图，裁剪的结果直接交回(相机在 Robolectric 里不能用) */
	private static void photo(Activity a, int id) {
		click(a, id);
		// The photo button opens a popup with camera and album options; the album option is
		// pressed because the camera cannot run here.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.photo_xiangce).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		// Answers the gallery request with an image URI; the activity reacts by starting a crop
		// request for it.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		// The crop result carries a 250×250 bitmap in the "data" extra, which the activity takes
		// as the cropped picture to upload.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		idle();
	}

	@Test
	public void patientSeesOwnFileAndFiltersItByDiseaseType() {
		// For a patient the first row is titled as their own file, and the patient-list button is
		// hidden.
		MainActivity main = health(PATIENT);
		assertEquals("我的病历", text(main, R.id.title_create_history));
		assertEquals(View.GONE, main.findViewById(R.id.my_patient).getVisibility());
		PatientInfoActivity info = open(main, R.id.create_history, PatientInfoActivity.class);
		assertEquals("张明", text(info, R.id.phone));
		ListView list = rows(info, R.id.history_list);
		// The seeded file has two entries; row 1 shows its creator and a yyyy-MM-dd creation date.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("高血压", rowText(list, 0, R.id.disease));
		assertEquals("李医生", rowText(list, 1, R.id.creater));
		assertEquals("2024-05-08", rowText(list, 1, R.id.create_time));
		assertEquals("全部", chip(info, 0).getText().toString());

		// Pressing a disease-type chip filters the entries to that type; here only one entry
		// matches, and pressing chip 0 restores both.
		chip(info, 2).performClick();
		idle();
		assertEquals("2型糖尿病", chip(info, 2).getText().toString());
		list = rows(info, R.id.history_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("双胍类", rowText(list, 0, R.id.use_medicine));
		chip(info, 0).performClick();
		idle();
		assertEquals(2, rows(info, R.id.history_list).getAdapter().getCount());
	}

	@Test
	public void doctorCreatesPatientAccountThenTheirGeneralRecord() throws Exception {
		MainActivity main = health(DOCTOR);
		assertEquals("创建患者", text(main, R.id.title_create_history));
		AddPatientActivity add = open(main, R.id.create_history, AddPatientActivity.class);
		// Validation before any code is sent: an empty number gives one prompt, and a number that
		// already has an account gives another.
		click(add, R.id.get_verfication);
		assertEquals("手机号不能为空", toast());
		type(add, R.id.et_phoneNo, PATIENT);
		click(add, R.id.get_verfication);
		assertEquals("该用户已存在，请核对信息", toast());
		String phone = "13900000021";
		type(add, R.id.et_phoneNo, phone);
		// A second press before the first reply arrives; the step below checks that the countdown
		// still advances one step per second rather than running twice.
		add.findViewById(R.id.get_verfication).performClick(); // 回复到来前又点了一次
		click(add, R.id.get_verfication);
		assertEquals("验证码已发送，请尽快输入!", toast());
		long second = countdown(add, "59秒"); // 倒计时仍是每秒一格
		// Going from 59 to 57 takes two ticks, so at least 1800 ms must pass; a countdown ticking
		// twice per second would reach 57 in about one second and fail.
		assertTrue(countdown(add, "57秒") - second >= 1800);
		// The test server records the code it sent to this number.
		String code = server.smsSent(phone);
		assertNotNull(code);

		// Save checks the birthday first: none set gives one prompt, and a date in the year 2100
		// is rejected as wrong.
		click(add, R.id.histoty_save);
		assertEquals("请您完善出生年月", toast());
		DatePicker picker = add.findViewById(R.id.birthday_datepicker);
		date(picker, 2100, 0, 1);
		click(add, R.id.histoty_save);
		assertEquals("出生年月有误", toast());
		// DatePicker months are zero-based, so month 4 is May and the field shows 1990-05-03.
		date(picker, 1990, 4, 3);
		assertEquals("1990-05-03", text(add, R.id.tv_birthday));
		type(add, R.id.et_name, "钱七");
		click(add, R.id.tv_gender);
		// Picks a code that surely differs from the real one: 111111 if the real code is 000000,
		// otherwise 000000, so creation must fail.
		type(add, R.id.et_verfiction, code.equals("000000") ? "111111" : "000000");
		click(add, R.id.histoty_save);
		assertEquals("用户未创建成功，请稍候再试!", toast());
		type(add, R.id.et_verfiction, code);
		click(add, R.id.histoty_save);
		assertEquals("用户创建成功", toast());
		// Successful creation finishes the activity.
		assertTrue(add.isFinishing());
		add = open(main, R.id.create_history, AddPatientActivity.class);
		type(add, R.id.et_phoneNo, phone);
		date((DatePicker) add.findViewById(R.id.birthday_datepicker), 1990, 4, 3);
		click(add, R.id.histoty_save);
		// Registering the same number again is refused.
		assertEquals("对不起，该用户已经注册过了!", toast());

		// 患者列表里有新患者，他还没有病历
		MyPatientActivity mine = open(main, R.id.my_patient, MyPatientActivity.class);
		ExpandableListView list = mine.findViewById(R.id.chat_groupmaillist_list);
		// The doctor now has two letter groups, and the new patient is child 0 of group 0, shown
		// as name, four spaces, phone.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("钱七    " + phone, list.getExpandableListAdapter().getChild(0, 0));
		// Positions in an ExpandableListView count group headers, so with the first group
		// expanded, position 1 is its first child.
		list.performItemClick(null, 1, 0);
		PatientInfoActivity info = next(mine, PatientInfoActivity.class);
		assertEquals("钱七", text(info, R.id.phone));
		// A newly created patient has no entries yet.
		assertEquals(0, rows(info, R.id.history_list).getAdapter().getCount());

		// 添加病历：先建通用病历，必填项逐项提示
		MedicalHistoryActivity record = open(info, R.id.add_record, MedicalHistoryActivity.class);
		// With no general record yet, add_record opens the general-record editor, and save names
		// the first missing required field: name, then height, then blood type.
		assertEquals("病历编辑", text(record, R.id.tv_medihi_title));
		click(record, R.id.histoty_save);
		assertEquals("姓名不能为空！", toast());
		edit(record, R.id.username, "钱七");
		click(record, R.id.user_birthday);
		// The birthday row opens a DatePickerDialog; its positive button writes the chosen date
		// back to the record.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.getDatePicker().updateDate(1990, 4, 3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(record, R.id.histoty_save);
		assertEquals("身高不能为空！", toast());
		edit(record, R.id.height, "170");
		edit(record, R.id.weight, "60");
		edit(record, R.id.contactName, "赵五");
		edit(record, R.id.contactPhone, "13900000022");
		// Index 4 of the pay-method dictionary; the reopened record later shows it as self-paid.
		pick(record, R.id.pay_method, 4);
		pick(record, R.id.allergy_history, 0);
		click(record, R.id.histoty_save);
		assertEquals("血型不能为空！", toast());
		// Index 3 of the blood-type dictionary is shown as O; trim() drops spacing around the
		// label.
		pick(record, R.id.blood_type, 3);
		assertEquals("O型", text(record, R.id.tv_blood_type).trim());
		click(record, R.id.histoty_save);
		assertEquals("保存成功", toast());
		// A successful save finishes the editor.
		assertTrue(record.isFinishing());

		// 有了通用病历，"添加病历"改为添加一条病历记录；创建人可编辑
		open(info, R.id.add_record, DetailMedicalHistoryActivity.class);
		MedicalHistoryActivity again = open(info, R.id.edit, MedicalHistoryActivity.class);
		assertEquals("病历编辑", text(again, R.id.tv_medihi_title));
		assertEquals("1990-05-03", text(again, R.id.tv_birthday).trim());
		assertEquals("自费", text(again, R.id.tv_pay_method).trim());
		// The editor receives the record as JSON in the "result" extra, and record.mobile holds
		// the new patient's phone.
		assertEquals(phone, JSON.parseObject(again.getIntent().getStringExtra("result")).getJSONObject("record").getString("mobile"));

		// 新患者用"忘记密码"设置密码后登录，看到医生建的病历
		LoginActivity login = start(LoginActivity.class);
		// The new account has no password yet; the forgot-password flow sets one using a fresh SMS
		// code.
		ForgetPswActivity reset = open(login, R.id.forget_psw, ForgetPswActivity.class);
		type(reset, R.id.username, phone);
		click(reset, R.id.get_Verfication);
		type(reset, R.id.reset_verfiction, server.smsSent(phone));
		type(reset, R.id.reset_psw, "123456");
		click(reset, R.id.btn_reset);
		// Signed in as the new patient, the file shows the doctor-created record and opens it in
		// edit mode.
		info = open(health(phone), R.id.create_history, PatientInfoActivity.class);
		assertEquals("钱七", text(info, R.id.phone));
		assertEquals("病历编辑", text(open(info, R.id.edit, MedicalHistoryActivity.class), R.id.tv_medihi_title));
	}

	@Test
	public void doctorFindsPatientByIndexAndSearchThenViewsTheirRecordReadOnly() {
		MyPatientActivity mine = open(health(DOCTOR), R.id.my_patient, MyPatientActivity.class);
		ExpandableListView list = mine.findViewById(R.id.chat_groupmaillist_list);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		// This doctor has one patient, so there is a single group headed Z.
		assertEquals(1, groups.getGroupCount());
		assertEquals("Z", ((TextView) groups.getGroupView(0, true, null, list)
				.findViewById(R.id.chat_groupmaillist_groupname)).getText().toString());
		assertEquals("张明    " + PATIENT, groups.getChild(0, 0));

		// 字母导航：按住 Z 时弹出 Z，抬起后收起
		View index = mine.findViewById(R.id.chat_groupmaillist_assortview);
		// y is 25.5/27 of the index's height, the middle of the 26th of 27 equal bands, which the
		// view maps to Z.
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, index.getHeight() * 25.5f / 27, 0));
		PopupWindow letter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("Z", ((TextView) letter.getContentView()
				.findViewById(R.id.chat_groupmaillist_group_alertmenu_content)).getText().toString());
		// Lifting the finger hides the letter popup.
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 0, 0));
		assertFalse(letter.isShowing());

		// Search matches names and phone digits: no name matches the first query, part of the
		// phone matches the second, and empty text shows everyone again.
		search(mine, "王");
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		search(mine, "0001");
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		search(mine, "");
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());

		// Flat position 1 is the only patient under the single header.
		list.performItemClick(null, 1, 0);
		PatientInfoActivity info = next(mine, PatientInfoActivity.class);
		assertEquals("张明", text(info, R.id.phone));
		assertEquals(2, rows(info, R.id.history_list).getAdapter().getCount());
		MedicalHistoryActivity record = open(info, R.id.edit, MedicalHistoryActivity.class);
		// For this doctor the editor opens read-only: the view title, no save button, and tapping
		// a row starts no editor.
		assertEquals("病例查看", text(record, R.id.tv_medihi_title));
		assertEquals(View.GONE, record.findViewById(R.id.histoty_save).getVisibility());
		assertEquals("172", text(record, R.id.tv_height));
		click(record, R.id.height);
		assertNull(shadowOf(record).getNextStartedActivity());
	}

	@Test
	public void clerkAsksPatientForAccessAndPatientGrantsOrRevokesIt() {
		MainActivity main = health(CLERK);
		MyPatientActivity mine = open(main, R.id.my_patient, MyPatientActivity.class);
		// A clerk without granted patients gets a toast as the list opens.
		assertEquals("没有授权患者", toast());
		// Each pair is the phone typed and the expected toast: empty input, a malformed number, a
		// number with no account, a first request that succeeds, then the same request repeated,
		// which fails.
		String[][] asks = {{"", "输入不能为空"}, {"12345", "您输入的手机号有误"}, {"13911112222", "该账号还不是医店通的用户"},
				{PATIENT, "申请提交成功，请耐心等待用户审核!"}, {PATIENT, "添加患者失败!"}};
		for (String[] ask : asks) {
			Dialog dialog = apply(mine, ask[0]);
			assertEquals(ask[1], toast());
			// The dialog closes only when the request is accepted; on every error it stays open
			// for correction.
			assertEquals(ask[1].startsWith("申请提交成功"), !dialog.isShowing());
		}
		// 另一个申请对话框：不是本应用用户时不说"已申请过"
		AddPatientsDialog.newInstance(0).show(mine.getFragmentManager(), "dialog");
		idle();
		Dialog other = ((DialogFragment) mine.getFragmentManager().findFragmentByTag("dialog")).getDialog();
		((TextView) other.findViewById(R.id.et_phone)).setText("13911112222");
		other.findViewById(R.id.btn_add).performClick();
		idle();
		assertEquals("添加患者失败!", toast());
		// The clerk's request list shows the accepted request as waiting for the patient.
		ListView asked = rows(open(main, R.id.my_applies, DoctorApplicationRecordActivity.class), R.id.lv_doc_applies);
		assertEquals("您申请查看患者“" + PATIENT + "”的病例！", rowText(asked, 0, R.id.apply_title));
		assertEquals("等待授权", rowText(asked, 0, R.id.permission_status));

		// 患者：同意店员的申请，取消医生已有的授权
		ApplicationRecordActivity applies = open(health(PATIENT), R.id.my_applies, ApplicationRecordActivity.class);
		ListView list = rows(applies, R.id.lv_application);
		// Row 0 is the clerk's pending request with agree buttons; row 1 is the doctor's existing
		// grant with a cancel link.
		View clerk = list.getAdapter().getView(0, null, list), doctor = list.getAdapter().getView(1, null, list);
		assertEquals("店员“王店员”申请查看你的病例！", ((TextView) clerk.findViewById(R.id.apply_title)).getText().toString());
		assertEquals(View.VISIBLE, clerk.findViewById(R.id.rl_agree).getVisibility());
		assertEquals("医生“李医生”申请查看你的病例！", ((TextView) doctor.findViewById(R.id.apply_title)).getText().toString());
		assertEquals(View.VISIBLE, doctor.findViewById(R.id.tv_app_qx).getVisibility());
		// Row 1's view is passed back as the recycled view for row 0, so the adapter must reset
		// visibility for each row; a pending row has to show its agree buttons again.
		View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list); // 滚动时复用的行
		assertEquals(View.VISIBLE, reused.findViewById(R.id.rl_agree).getVisibility());
		clerk.findViewById(R.id.btn_agree).performClick();
		idle();
		assertEquals("已授权", toast());
		list = rows(applies, R.id.lv_application);
		// After agreeing, the list reloads and row 0 offers cancel instead.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_app_qx).getVisibility());
		// Cancelling on the doctor's row revokes that grant; after reloading, row 1 shows a status
		// text.
		doctor.findViewById(R.id.tv_app_qx).performClick();
		idle();
		assertEquals("已取消授权", toast());
		list = rows(applies, R.id.lv_application);
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.status).getVisibility());

		main = health(CLERK);
		asked = rows(open(main, R.id.my_applies, DoctorApplicationRecordActivity.class), R.id.lv_doc_applies);
		// Back as the clerk: the request reads as granted, the patient is listed, and applying
		// again is refused as already added.
		assertEquals("已授权", rowText(asked, 0, R.id.permission_status));
		mine = open(main, R.id.my_patient, MyPatientActivity.class);
		ExpandableListView patients = mine.findViewById(R.id.chat_groupmaillist_list);
		assertEquals("张明    " + PATIENT, patients.getExpandableListAdapter().getChild(0, 0));
		apply(mine, PATIENT);
		assertEquals("您已经添加过该患者，请查看患者列表！", toast());

		main = health(DOCTOR);
		open(main, R.id.my_patient, MyPatientActivity.class);
		// The doctor's revoked grant leaves no patients, and the request reads as cancelled.
		assertEquals("没有授权患者", toast());
		asked = rows(open(main, R.id.my_applies, DoctorApplicationRecordActivity.class), R.id.lv_doc_applies);
		assertEquals("已取消授权", rowText(asked, 0, R.id.permission_status));
	}

	@Test
	public void patientEditsGeneralRecordAndLeavingAPickerKeepsTheValue() {
		PatientInfoActivity info = open(health(PATIENT), R.id.create_history, PatientInfoActivity.class);
		MedicalHistoryActivity record = open(info, R.id.edit, MedicalHistoryActivity.class);
		assertEquals("病历编辑", text(record, R.id.tv_medihi_title));
		assertEquals(PATIENT, text(record, R.id.phone));
		// Seeded values of the patient's own general record.
		assertEquals("1975-03-12", text(record, R.id.tv_birthday).trim());
		CompleteTextActivity height = edit(record, R.id.height, "180");
		assertEquals("身高", text(height, R.id.tv_title));
		// The text screen is titled for height, and the value typed there shows on the record.
		assertEquals("180", text(record, R.id.tv_height));

		DicActivity dic = open(record, R.id.blood_type, DicActivity.class);
		// The blood-type dictionary offers five options.
		assertEquals(5, rows(dic, R.id.lv_dic).getAdapter().getCount());
		// Leaving the picker by its own back button and by the back key both keep the value chosen
		// before.
		click(dic, R.id.my_back);
		back(record, dic);
		assertEquals("A型", text(record, R.id.tv_blood_type));
		dic = open(record, R.id.blood_type, DicActivity.class);
		pressBack(dic);
		back(record, dic);
		assertEquals("A型", text(record, R.id.tv_blood_type));
		// Index 2 of the blood-type dictionary, which the reopened record shows as AB.
		pick(record, R.id.blood_type, 2);
		// The gender toggle is flipped; after saving and reopening, it reads as checked.
		click(record, R.id.gender_button);
		click(record, R.id.histoty_save);
		assertEquals("保存成功", toast());
		assertTrue(record.isFinishing());

		// Reopening loads the saved record, so the edits made above must have reached the server.
		record = open(info, R.id.edit, MedicalHistoryActivity.class);
		assertEquals("180", text(record, R.id.tv_height));
		assertEquals("AB型", text(record, R.id.tv_blood_type).trim());
		assertTrue(((ToggleButton) record.findViewById(R.id.gender_button)).isChecked());
	}

	@Test
	public void patientAddsVisitEntryWithPhotosThenEditsThatEntry() {
		PatientInfoActivity info = open(health(PATIENT), R.id.create_history, PatientInfoActivity.class);
		DetailMedicalHistoryActivity entry = open(info, R.id.add_record, DetailMedicalHistoryActivity.class);
		assertEquals("张明", text(entry, R.id.phone));
		// Disease type is the first required field of an entry.
		click(entry, R.id.detail_histoty_save);
		assertEquals("疾病类型不能为空！", toast());
		DicActivity dic = open(entry, R.id.therapy, DicActivity.class);
		assertEquals("治疗方式", text(dic, R.id.tv_title));
		// Leaving the therapy picker without choosing leaves the field empty.
		pressBack(dic);
		back(entry, dic);
		assertEquals("", text(entry, R.id.tv_therapy));
		// Index 0 of the disease-type dictionary, later listed as type 1 diabetes.
		pick(entry, R.id.disease_type, 0);
		pick(entry, R.id.therapy, 3);
		pick(entry, R.id.medicine, 4);
		edit(entry, R.id.pharmacy, "12");
		edit(entry, R.id.rl_bp_shuzhang, "80");
		// The systolic-pressure editor shows its title and a unit hint in mmHg.
		CompleteTextActivity sbp = edit(entry, R.id.rl_bp_shousuo, "125");
		assertEquals("收缩压", text(sbp, R.id.tv_title));
		assertEquals("单位:mmHg", text(sbp, R.id.tv_notice));
		edit(entry, R.id.rl_bs_kongfu, "6.1");
		edit(entry, R.id.rl_bs_feikongfu, "8.4");
		// Symptom and diagnosis photos both go through the album-and-crop flow.
		photo(entry, R.id.iv_upload_describ);
		photo(entry, R.id.iv_upload_diagnose);
		click(entry, R.id.detail_histoty_save);
		assertEquals("保存成功", toast());
		ListView list = rows(info, R.id.history_list);
		// The new entry is listed first, with the patient as its creator.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1型糖尿病", rowText(list, 0, R.id.disease));
		assertEquals("张明", rowText(list, 0, R.id.creater));

		// 打开这一条：照片是服务器保存后的地址；修改后仍是这一条
		list.performItemClick(null, 0, 0);
		entry = next(info, DetailMedicalHistoryActivity.class);
		// The entry screen receives the saved entity in the "medicalbean" extra; its image fields
		// hold the addresses the server gave the uploads.
		PatientHistoryBean.MedicalEntity saved = (PatientHistoryBean.MedicalEntity) entry.getIntent().getSerializableExtra("medicalbean");
		assertTrue(saved.getSymptomImage().startsWith("https://www.app-server.example/upload/"));
		assertTrue(saved.getDiagnoseImage().startsWith("https://www.app-server.example/upload/"));
		assertEquals("125", text(entry, R.id.tv_bp_shousuo));
		// Saving an unchanged entry is refused with a toast.
		click(entry, R.id.detail_histoty_save);
		assertEquals("您没有更改任何东西", toast());
		edit(entry, R.id.rl_bp_shousuo, "130");
		click(entry, R.id.detail_histoty_save);
		assertEquals("保存成功", toast());
		list = rows(info, R.id.history_list);
		// Still three rows after the edit, so the change updated the entry instead of adding one.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		entry = next(info, DetailMedicalHistoryActivity.class);
		assertEquals("130", text(entry, R.id.tv_bp_shousuo));
		// Replacing one photo alone still counts as a change and saves.
		photo(entry, R.id.iv_upload_diagnose); // 只换一张照片
		click(entry, R.id.detail_histoty_save);
		assertEquals("保存成功", toast());
	}
}
