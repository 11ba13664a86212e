/*
 * Robolectric tests drive the medicine-record, buy-reminder and warranty-card screens as each of
 * four signed-in accounts would, and check list rows, toasts and what the backend stored. Private
 * helpers read rows by building adapter views directly, change search boxes through their Editable
 * so text watchers fire, pick dates through the latest DatePickerDialog, and poll while background
 * loads finish. post() speaks HTTP to the test server both to seed data and to read back what the
 * app saved, so assertions cover the server side as well as the screens. Row counts and texts
 * depend on the server's fixture data.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.health.activity.AddMedicineActivity;
import com.elvitro.yidiantong.view.health.activity.AddMedicineToPatientActivity;
import com.elvitro.yidiantong.view.health.activity.AddWarrantyCardActivity;
import com.elvitro.yidiantong.view.health.activity.DetailMedicineActivity;
import com.elvitro.yidiantong.view.health.activity.InstrumentListActivity;
import com.elvitro.yidiantong.view.health.activity.MedicalNewSelectActivity;
import com.elvitro.yidiantong.view.health.activity.MedicineActivity;
import com.elvitro.yidiantong.view.health.activity.MedicineNameActivity;
import com.elvitro.yidiantong.view.health.activity.MedicineSelectActivity;
import com.elvitro.yidiantong.view.health.activity.WarrantyCardActivity;
import com.elvitro.yidiantong.view.homepage.activity.AddBuyRemindActivity;
import com.elvitro.yidiantong.view.homepage.activity.BuyMedicineRemindActivity;
import com.elvitro.yidiantong.view.homepage.activity.MedicineRemindActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 用药记录、购药提醒、保卡 */
public class MedicineTest extends AppTest {

	/**
	 * Four accounts, one per role the tests exercise; the reminder queries and the promotion page
	 * address below show their server user ids as 1 for the patient, 2 for the doctor and 3 for
	 * the clerk.
	 */
	private static final String PATIENT = "13800000001", DOCTOR = "13800000002", CLERK = "13800000003", EXPERT = "13800000004";

	/** 登录后切到"健康治疗"标签页 */
	private static MainActivity health(String phone) {
		// Screens under the health tab are opened from the returned MainActivity, so callers need
		// it after the tab switch.
		MainActivity main = signIn(phone);
		click(main, R.id.button_main2);
		return main;
	}

	private static ListView rows(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static String rowText(ListView list, int position, int id) {
		// Builds a fresh row with no convertView instead of reading laid-out children, so any
		// position works without a layout pass; it throws if the adapter is null, which is why
		// empty cases assert on getAdapter() instead.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** 像键盘那样改搜索框里的字, 等结果 */
	private static void search(Activity a, int id, String text) {
		Editable e = ((EditText) a.findViewById(id)).getText();
		// One replace of the whole text fires the watchers once with the final string, as a
		// keyboard edit would, instead of once per character.
		e.replace(0, e.length(), text);
		idle();
	}

	/** 列表变矮(像弹出键盘时)重新排行: 数据变了而没通知列表时 ListView 抛异常 */
	private static void layout(ListView list) {
		// Cutting 100 px off the bottom forces a new layout; ListView compares the adapter count
		// with its cached count during layout and throws IllegalStateException if the data changed
		// without notifyDataSetChanged.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 100);
	}

	/** 交回子页面的结果, 新数据到之前列表就重新排行 */
	private static void backThenLayout(Activity from, Activity child, ListView list) {
		// The child's result code and intent go back to the parent through its shadow; layout runs
		// before idle() so a list whose data was changed synchronously in onActivityResult is
		// re-laid while the adapter is still unnotified.
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		layout(list);
		idle();
	}

	private static int count(ListView list) {
		return list.getAdapter().getCount();
	}

	private static void tap(ListView list, int position) {
		// Item id 0 is passed because the listeners under test work from the position; idle() lets
		// any activity start or finish triggered by the tap settle.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		idle();
	}

	/** 等后台线程把结果送回主线程 */
	private static void until(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds, running idle() each round so results
		// posted from background threads reach the main thread; the final assert fails the test if
		// the condition never held.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static Calendar calendar(int fromToday) {
		Calendar c = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls into the neighbouring month or year, so -1 on the first of
		// a month gives the last day of the month before.
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return c;
	}

	private static String day(int fromToday) {
		// Same pattern the screens display, so expected strings such as day(30) compare directly
		// with shown dates.
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar(fromToday).getTime());
	}

	/** 点开日期对话框, 选离今天 fromToday 天的日期并确定 */
	private static void date(Activity a, int row, int fromToday) {
		click(a, row);
		// The target day is computed before the dialog is read, after click() has opened it.
		Calendar c = calendar(fromToday);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is already zero-based, as updateDate expects, so no adjustment is needed.
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The positive button runs the activity's date-set listener, which is where the screens
		// validate and show the date.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** 直接问服务器(像浏览器那样提交表单, 或查它存下的数据) */
	private static String post(String url, Map<String, String> form) throws Exception {
		// With form null no output is requested and the request stays a GET; setting doOutput
		// makes HttpURLConnection send a POST.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : form.entrySet()) {
				// Only values are URL-encoded, keys go as they are; a map {a: "x y", b: "1"}
				// becomes a=x+y&b=1, in the map's insertion order.
				body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		// getInputStream throws on an HTTP error status, so a failed request fails the calling
		// test instead of returning an error page.
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return b.toString("UTF-8");
		}
	}

	private static JSONArray reminders(String userId) throws Exception {
		// LinkedHashMap keeps the two parameters in this order in the body.
		Map<String, String> q = new LinkedHashMap<>();
		q.put("createUserId", userId);
		q.put("remindersEvents", "0");
		// Returns the reminder array the server holds for that creator; a response without that
		// key yields null.
		return JSON.parseObject(post("https://www.app-server.example/m/health/findReminder", q)).getJSONArray("reminder");
	}

	@Test
	public void patientSeesPurchaseRecords() {
		MedicineActivity m = open(health(PATIENT), R.id.my_medicine, MedicineActivity.class);
		ListView list = rows(m, R.id.today_records);
		assertEquals(2, count(list));
		assertEquals("双胍宁  0.5g*20片", rowText(list, 0, R.id.medicine_name));
		assertEquals("用法:  每日2次 每次1片", rowText(list, 0, R.id.dosages));
		assertEquals("患者：  张明", rowText(list, 0, R.id.patient));
		assertEquals("购药时间:  2024-05-01", rowText(list, 0, R.id.time));
		assertEquals("下次购买时间：  2024-05-20", rowText(list, 0, R.id.next_time));
		assertEquals("设置提醒", rowText(list, 0, R.id.set_remind));
		// 器械的记录也在
		assertEquals("康测血糖试纸  50片/盒", rowText(list, 1, R.id.medicine_name));
	}

	@Test
	public void noRecordsWithoutStoredUser() throws Exception {
		// 别的用户(830)有记录; 没存用户 id 时(退出登录后、刚装好)不该看到
		Map<String, String> q = new LinkedHashMap<>();
		// Seeds a record for another user straight through the server so data exists that the app
		// must not show.
		q.put("userId", "830");
		q.put("createUserId", "830");
		q.put("drugId", "d1");
		post("https://www.app-server.example/m/health/addAppMar", q);
		// Started without signing in, so there is no stored user id; the screen must show the
		// toast and leave the adapter null instead of an empty one.
		MedicineActivity m = start(MedicineActivity.class);
		assertEquals("没有用药记录", toast());
		assertNull(rows(m, R.id.today_records).getAdapter());
	}

	@Test
	public void patientAddsRecordWithReceiptThenEditsIt() throws Exception {
		MainActivity main = health(PATIENT);
		MedicineActivity m = open(main, R.id.my_medicine, MedicineActivity.class);
		AddMedicineActivity add = open(m, R.id.add_record, AddMedicineActivity.class);
		// The patient records for themself, so the patient row is hidden and the buy date defaults
		// to today.
		assertEquals(View.GONE, add.findViewById(R.id.rl_patient).getVisibility());
		assertEquals(day(0), text(add, R.id.tv_buy_time));

		MedicalNewSelectActivity select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		click(select, R.id.ll_empty);
		search(select, R.id.et_search_name, "阿卡波糖");
		// 输入得快: 只显示最后一次的结果; 结果到来前点的是显示着的一行
		int found = count(rows(select, R.id.lv_drug));
		Editable box = ((EditText) select.findViewById(R.id.et_search_name)).getText();
		box.replace(0, box.length(), "阿");
		search(select, R.id.et_search_name, "阿卡波糖");
		assertEquals(found, count(rows(select, R.id.lv_drug)));
		// Appending without idle() leaves a search pending; the tap must pick the row on screen,
		// which the drug name and maker asserted next confirm.
		box.append("片");
		tap(rows(select, R.id.lv_drug), 0);
		assertEquals("阿卡波糖片", text(add, R.id.tv_drug_name));
		assertEquals("华康制药有限公司", text(add, R.id.tv_drug_cj));
		type(add, R.id.et_one_day_time, "3");
		type(add, R.id.et_dosage, "1片");
		type(add, R.id.et_amounts, "2");
		date(add, R.id.next_time, 30);

		// 拍小票: 相机在这里不能启动(Robolectric 没有媒体库), 照片直接写进给相机的文件, 再交回结果
		try {
			// The click prepares tempFile and then fails to start the camera under Robolectric;
			// the test relies on the field being set before that throw.
			click(add, R.id.iv_receipt);
		} catch (NullPointerException noMediaStore) {
			idle();
		}
		File photo = ReflectionHelpers.getField(add, "tempFile");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A real JPEG written into the file the camera was given, so the activity can decode
			// and upload it.
			Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Request code 1, RESULT_OK and no data intent, the shape of a camera result that wrote to
		// a supplied file.
		ReflectionHelpers.callInstanceMethod(add, "onActivityResult", ClassParameter.from(int.class, 1),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		idle();

		click(add, R.id.btn_save);
		assertEquals("保存成功", toast());
		assertTrue(add.isFinishing());

		m = open(main, R.id.my_medicine, MedicineActivity.class);
		ListView list = rows(m, R.id.today_records);
		// Two fixture records plus the new one, which lists first with the entered dose and a
		// next-buy date 30 days out.
		assertEquals(3, count(list));
		assertEquals("用法:  每日3次 每次1片", rowText(list, 0, R.id.dosages));
		assertEquals("下次购买时间：  " + day(30), rowText(list, 0, R.id.next_time));

		// 打开这条记录修改
		tap(list, 0);
		// Editing reuses AddMedicineActivity with another title and receives the stored record as
		// a JSON string extra named result.
		AddMedicineActivity edit = next(m, AddMedicineActivity.class);
		assertEquals("修改用药记录", text(edit, R.id.title));
		assertEquals("张明", text(edit, R.id.tv_patient));
		assertEquals("2", text(edit, R.id.et_amounts));
		JSONObject stored = JSON.parseObject(edit.getIntent().getStringExtra("result")).getJSONArray("data").getJSONObject(0);
		// An https receipt address shows the photo was uploaded; the value itself is the failure
		// message.
		assertTrue(stored.getString("receipt"), stored.getString("receipt").startsWith("https://"));
		type(edit, R.id.et_dosage, "2片");
		click(edit, R.id.btn_save);
		assertEquals("保存成功", toast());

		list = rows(open(main, R.id.my_medicine, MedicineActivity.class), R.id.today_records);
		// Still three rows: saving an edit updates the record in place instead of adding one.
		assertEquals(3, count(list));
		assertEquals("用法:  每日3次 每次2片", rowText(list, 0, R.id.dosages));
	}

	@Test
	public void patientSwitchesOnBuyReminderOfARecord() throws Exception {
		MedicineActivity m = open(health(PATIENT), R.id.my_medicine, MedicineActivity.class);
		ListView list = rows(m, R.id.today_records);
		// The click goes to a freshly built row view, so the adapter's click handler, not a
		// laid-out child, must update the shared data.
		list.getAdapter().getView(0, null, list).findViewById(R.id.set_remind).performClick();
		idle();
		list = rows(m, R.id.today_records);
		assertEquals("已设置提醒", rowText(list, 0, R.id.set_remind));
		assertEquals("设置提醒", rowText(list, 1, R.id.set_remind));
		// 复用别的行时显示这条记录自己的状态
		View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals("已设置提醒", ((TextView) reused.findViewById(R.id.set_remind)).getText().toString());
		// 已设置的再点不再请求
		Object shown = ShadowDialog.getLatestDialog();
		reused.findViewById(R.id.set_remind).performClick();
		idle();
		assertTrue(shown == ShadowDialog.getLatestDialog());
		// Exactly one reminder on the server shows the first click saved it and the second did not
		// add a duplicate.
		assertEquals(1, reminders("1").size());

		// 购药提醒页: 这条提醒, 患者是记录的患者
		BuyMedicineRemindActivity b = start(BuyMedicineRemindActivity.class);
		ListView r = rows(b, R.id.lv_buy_medicine);
		assertEquals(1, count(r));
		assertEquals("双胍宁", rowText(r, 0, R.id.medicine_name));
		assertEquals("2024-05-20", rowText(r, 0, R.id.tv_next_buy_time));
		// The reminder carries the record's drug name, its next-buy date and its patient, not the
		// signed-in user's name.
		assertEquals("张明", rowText(r, 0, R.id.tv_name));

		// 提醒取消后回到这页: 旧的不再显示
		Map<String, String> off = new LinkedHashMap<>();
		for (String f : new String[] {"marId", "userId", "drugName", "remindersEvents"}) {
			// Each field is copied from a fresh query of the stored reminder so the switch-off
			// request names the same reminder.
			off.put(f, reminders("1").getJSONObject(0).getString(f));
		}
		off.put("isReminder", "0");
		post("https://www.app-server.example/m/health/setReminder", off);
		// Calling onResume directly reproduces returning to the page; the reload must clear the
		// adapter rather than keep the switched-off row.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(b);
		idle();
		assertEquals("您还没有添加提醒", toast());
		assertNull(r.getAdapter());
	}

	@Test
	public void doctorAddsBuyReminderForPatientAndSeesItInBuyTab() throws Exception {
		MainActivity main = signIn(DOCTOR);
		MedicineRemindActivity remind = open(main, R.id.medicine_remind, MedicineRemindActivity.class);
		click(remind, R.id.buy_time);
		assertEquals("您还没有添加提醒", toast());
		AddBuyRemindActivity add = open(remind, R.id.add_buy_remind, AddBuyRemindActivity.class);
		click(add, R.id.btn_save);
		assertEquals("信息不完整", toast());

		AddMedicineToPatientActivity patients = open(add, R.id.my_patients, AddMedicineToPatientActivity.class);
		((ExpandableListView) patients.findViewById(R.id.chat_groupmaillist_list)).performItemClick(null, 1, 0);
		back(add, patients);
		assertEquals("张明", text(add, R.id.tv_my_patients));

		// 药品: 类别 → 通用名 → 规格
		MedicalNewSelectActivity select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		MedicineSelectActivity types = open(select, R.id.med_choose1, MedicineSelectActivity.class);
		ListView t = rows(types, R.id.lv_drug);
		assertEquals("降糖药", rowText(t, 0, R.id.tv_name));
		tap(t, 0);
		MedicineNameActivity names = next(types, MedicineNameActivity.class);
		ListView n = rows(names, R.id.lv_medicine_name);
		assertEquals(2, count(n));
		assertEquals("阿卡波糖", rowText(n, 1, R.id.tv_name));
		tap(n, 0);
		DetailMedicineActivity detail = next(names, DetailMedicineActivity.class);
		ListView d = rows(detail, R.id.lv_detail_medicine);
		// The specification list loads on a background thread, so the test waits for the adapter
		// before reading it.
		until(() -> d.getAdapter() != null);
		assertEquals(2, count(d));
		// A row joins name, four spaces and spec, then the maker on a second line.
		assertEquals("双胍宁    0.5g*20片\n华康制药有限公司", rowText(d, 0, R.id.tv_name));
		tap(d, 0);
		assertEquals("双胍宁", text(add, R.id.tv_drug_name));
		// Tapping a specification closes all three pickers and fills the form directly.
		assertTrue(detail.isFinishing() && names.isFinishing() && types.isFinishing());

		date(add, R.id.next_time, 7);
		type(add, R.id.et_remark, "带医保卡");
		click(add, R.id.btn_save);
		assertEquals("添加成功", toast());
		// The doctor, server id 2, is the creator; userId 1 is the chosen patient and classify 1
		// goes with a drug chosen this way.
		JSONObject saved = reminders("2").getJSONObject(0);
		assertEquals("1", saved.getString("userId"));
		assertEquals("1", saved.getString("classify"));
		assertEquals("带医保卡", saved.getString("remarks"));

		remind = open(main, R.id.medicine_remind, MedicineRemindActivity.class);
		click(remind, R.id.buy_time);
		ListView r = rows(remind, R.id.lv_buy_medicine);
		assertEquals("双胍宁", rowText(r, 0, R.id.medicine_name));
		assertEquals(day(7), rowText(r, 0, R.id.tv_next_buy_time));
		assertEquals("张明", rowText(r, 0, R.id.tv_name));
	}

	@Test
	public void drugOrInstrumentSearchAndListsThatWidenAgain() throws Exception {
		signIn(PATIENT);
		AddBuyRemindActivity add = open(start(BuyMedicineRemindActivity.class), R.id.add_buy_remind, AddBuyRemindActivity.class);

		// 搜索: 先搜药品, 点类型换成器械
		MedicalNewSelectActivity select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		click(select, R.id.ll_empty);
		search(select, R.id.et_search_name, "康测");
		// An instrument term searched as a drug finds nothing and leaves no adapter.
		assertNull(rows(select, R.id.lv_drug).getAdapter());
		// Tapping the type label toggles it between drug and instrument and changes what later
		// searches look in.
		click(select, R.id.med_typename);
		assertEquals("器械", text(select, R.id.med_typename));
		search(select, R.id.et_search_name, "康测血糖");
		ListView found = rows(select, R.id.lv_drug);
		assertEquals(2, count(found));
		assertEquals("50片/盒", rowText(found, 1, R.id.medname_gg));
		// 搜不到时列表里不留旧的行
		search(select, R.id.et_search_name, "康测血糖仪X");
		layout(found);
		assertEquals(0, count(found));
		search(select, R.id.et_search_name, "康测血糖");
		tap(found, 1);
		assertEquals("康测血糖试纸", text(add, R.id.tv_drug_name));
		// Toggling back shows the label also flips after a pick.
		click(select, R.id.med_typename);
		assertEquals("药品", text(select, R.id.med_typename));

		// 器械列表: 搜索词变短时条目回来
		select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		DetailMedicineActivity instruments = open(select, R.id.med_choose2, DetailMedicineActivity.class);
		ListView items = rows(instruments, R.id.lv_detail_medicine);
		until(() -> items.getAdapter() != null);
		// Filtering must start from the full list each time, not the previous result, so a shorter
		// term widens it: 3, then 1, 2 and 3 again for the empty term.
		assertEquals(3, count(items));
		search(instruments, R.id.et_search_name, "康测血糖试");
		assertEquals(1, count(rows(instruments, R.id.lv_detail_medicine)));
		search(instruments, R.id.et_search_name, "康测");
		assertEquals(2, count(rows(instruments, R.id.lv_detail_medicine)));
		search(instruments, R.id.et_search_name, "");
		assertEquals(3, count(rows(instruments, R.id.lv_detail_medicine)));
		tap(rows(instruments, R.id.lv_detail_medicine), 2);
		assertEquals("电子血压计", text(add, R.id.tv_drug_name));

		// 药品类别: 同样
		select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		MedicineSelectActivity types = open(select, R.id.med_choose1, MedicineSelectActivity.class);
		ListView t = rows(types, R.id.lv_drug);
		// Same widening rule for categories, including a term with no match followed by a shorter
		// one that brings all three back.
		search(types, R.id.et_search_name, "降糖");
		assertEquals(1, count(t));
		search(types, R.id.et_search_name, "降");
		assertEquals(3, count(t));
		search(types, R.id.et_search_name, "无此类");
		assertEquals(0, count(t));
		search(types, R.id.et_search_name, "降");
		assertEquals(3, count(t));
	}

	@Test
	public void drugListsWithoutNetwork() {
		// The port is read before stopping the server; pointing the HTTPS proxy at the closed port
		// makes every request fail at connect.
		int port = server.port();
		server.stop();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		// 没加载到列表, 输入一个字又删掉
		MedicineSelectActivity types = start(MedicineSelectActivity.class);
		assertEquals("网络连接错误，请稍候连接....", toast());
		// Typing and clearing text over a list that never loaded must not throw, on both list
		// screens.
		search(types, R.id.et_search_name, "降");
		search(types, R.id.et_search_name, "");
		DetailMedicineActivity instruments = start(DetailMedicineActivity.class, new Intent(types, DetailMedicineActivity.class).putExtra("classify", "0"));
		search(instruments, R.id.et_search_name, "康");
		search(instruments, R.id.et_search_name, "");
		// 加载框不会一直挂着
		start(MedicineNameActivity.class, new Intent(types, MedicineNameActivity.class).putExtra("type", "降糖药"));
		// After a failed load the loading dialog must already be dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyFieldsAndPastDates() throws Exception {
		MainActivity main = health(DOCTOR);
		AddMedicineActivity add = open(open(main, R.id.my_medicine, MedicineActivity.class), R.id.add_record, AddMedicineActivity.class);
		// Saving checks fields in a fixed order: patient, drug name, daily count, then next-buy
		// date, one toast per click.
		click(add, R.id.btn_save);
		assertEquals("患者不能为空！", toast());
		AddMedicineToPatientActivity patients = open(add, R.id.rl_patient, AddMedicineToPatientActivity.class);
		// Leaving the patient picker by its back button leaves the field empty.
		click(patients, R.id.my_back);
		back(add, patients);
		assertEquals("", text(add, R.id.tv_patient));
		patients = open(add, R.id.rl_patient, AddMedicineToPatientActivity.class);
		((ExpandableListView) patients.findViewById(R.id.chat_groupmaillist_list)).performItemClick(null, 1, 0);
		back(add, patients);
		click(add, R.id.btn_save);
		assertEquals("药品名称不能为空！", toast());
		MedicalNewSelectActivity select = open(add, R.id.drug_name, MedicalNewSelectActivity.class);
		click(select, R.id.ll_empty);
		search(select, R.id.et_search_name, "双胍宁");
		tap(rows(select, R.id.lv_drug), 0);
		click(add, R.id.btn_save);
		assertEquals("每日用药次数不能为空！", toast());
		type(add, R.id.et_one_day_time, "2");
		type(add, R.id.et_dosage, "1片");
		click(add, R.id.btn_save);
		assertEquals("下次购药时间不能为空！", toast());
		// A next-buy date before today is rejected and the field left empty, while a past buy date
		// is accepted and a next date of today passes.
		date(add, R.id.next_time, -1);
		assertEquals("您所添加的购药时间不能小于当前时间", toast());
		assertEquals("", text(add, R.id.tv_next_time));
		date(add, R.id.buy_time, -3);
		assertEquals(day(-3), text(add, R.id.tv_buy_time));
		date(add, R.id.next_time, 0);
		click(add, R.id.btn_save);
		assertEquals("保存成功", toast());

		// 医生给患者建的记录在医生的列表里
		ListView list = rows(open(main, R.id.my_medicine, MedicineActivity.class), R.id.today_records);
		// A record the doctor creates for a patient lists first in the doctor's own records with
		// the backdated buy time.
		assertEquals("患者：  张明", rowText(list, 0, R.id.patient));
		assertEquals("购药时间:  " + day(-3), rowText(list, 0, R.id.time));

		// 购药提醒: 过去的日期不收
		AddBuyRemindActivity remind = open(start(BuyMedicineRemindActivity.class), R.id.add_buy_remind, AddBuyRemindActivity.class);
		date(remind, R.id.next_time, -1);
		assertEquals("您所添加的购药时间不能小于当前时间", toast());
		assertEquals("", text(remind, R.id.tv_next_time));
	}

	/** 保卡列表(下拉列表在第一行前有一个表头) */
	private static ListView cards(WarrantyCardActivity w) {
		// The inner ListView counts the rows the pull-to-refresh list adds, so the first card is
		// at position 1 and counts are not card totals.
		return ((PullToRefreshListView) w.findViewById(R.id.today_cards)).getRefreshableView();
	}

	@Test
	public void clerkSeesWarrantyCardsAndOpensOne() {
		WarrantyCardActivity w = open(health(CLERK), R.id.warrantycard_manager, WarrantyCardActivity.class);
		// The records section shows only when the clerk has cards.
		assertEquals(View.VISIBLE, w.findViewById(R.id.baokajilu).getVisibility());
		ListView list = cards(w);
		assertEquals("康测血糖仪", rowText(list, 1, R.id.machine_name));
		assertEquals("KC100-0001", rowText(list, 1, R.id.machine_code));
		assertEquals("姓名：刘芳", rowText(list, 1, R.id.card_name));
		assertEquals("购买时间：2024-04-02", rowText(list, 1, R.id.buy_time));
		assertEquals("审核通过", rowText(list, 1, R.id.condition));
		tap(list, 1);
		AddWarrantyCardActivity card = next(w, AddWarrantyCardActivity.class);
		// The detail screen turns stored codes into labels for status, gender, first-time use and
		// previous brand.
		assertEquals("审核通过", text(card, R.id.tv_status));
		assertEquals("杭州市西湖路1号", text(card, R.id.tv_location_detail));
		assertEquals("女", text(card, R.id.tv_gender));
		assertEquals("否", text(card, R.id.tv_is_first));
		assertEquals("其他品牌", text(card, R.id.tv_type_befor));
	}

	/**
	 * 保卡在器械活动的网页上填写: InforWebActivity 打开活动地址, 页面是一张表单, 提交后页面的脚本调
	 * AppContext.gobackToList() 回到活动列表。这里的 WebView 不取页面也不跑脚本, 所以照浏览器那样取页面、
	 * 提交表单, 再替页面的脚本调用 App 的接口。
	 */
	@Test
	public void clerkAddsWarrantyCardOnPromotionPage() throws Exception {
		WarrantyCardActivity w = open(health(CLERK), R.id.warrantycard_manager, WarrantyCardActivity.class);
		InstrumentListActivity promotions = open(w, R.id.add_card, InstrumentListActivity.class);
		ListView list = rows(promotions, R.id.instrument_activity);
		assertEquals("康测血糖仪保卡登记", rowText(list, 0, R.id.tv_title));
		tap(list, 0);
		InforWebActivity web = next(promotions, InforWebActivity.class);
		WebView page = web.findViewById(R.id.wb_info);
		String url = shadowOf(page).getLastLoadedUrl();
		// The page address carries the activity id, the clerk's user id 3 and a flag.
		assertEquals("https://www.app-server.example/m/collect/cardPage?activityId=a1&userId=3&proFlg=hz", url);

		String html = post(url, null);
		// The form's action may be relative; it is resolved against the page address when
		// submitting.
		Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
		assertTrue(html, action.find());
		Map<String, String> form = new LinkedHashMap<>();
		Matcher input = Pattern.compile("<input (?:type=\"hidden\" )?name=\"(\\w+)\"(?: value=\"([^\"]*)\")?").matcher(html);
		while (input.find()) {
			// Inputs with no value attribute are still sent, as empty strings, like a browser
			// submitting the form.
			form.put(input.group(1), input.group(2) == null ? "" : input.group(2));
		}
		form.put("serialNumber", "KC100-0002");
		form.put("purchaser", "陈晨");
		form.put("purchaseDate", "2024-06-01");
		// The detail screen below shows sex 0 as male and firstBlood 1 as yes.
		form.put("sex", "0");
		form.put("firstBlood", "1");
		String done = post(new URL(new URL(url), action.group(1)).toString(), form);
		// The reply page must contain the script call that would return to the list.
		assertTrue(done, done.contains("AppContext.gobackToList()"));
		Object bridge = shadowOf(page).getJavascriptInterface("AppContext");
		java.lang.reflect.Method goBack = bridge.getClass().getMethod("gobackToList");
		// setAccessible lets invoke work even when the bridge class is not public, where a public
		// method alone would still fail.
		goBack.setAccessible(true);
		goBack.invoke(bridge);
		assertTrue(web.isFinishing());
		// Results go back up two levels and each list is re-laid; a list whose data changed
		// without notification throws here.
		backThenLayout(promotions, web, list);
		click(promotions, R.id.my_back);
		backThenLayout(w, promotions, cards(w));

		ListView mine = cards(w);
		// The list grows by one card, the new one first, waiting for review.
		assertEquals(2 + 2, count(mine));
		assertEquals("KC100-0002", rowText(mine, 1, R.id.machine_code));
		assertEquals("待审核", rowText(mine, 1, R.id.condition));
		tap(mine, 1);
		AddWarrantyCardActivity card = next(w, AddWarrantyCardActivity.class);
		assertEquals("男", text(card, R.id.tv_gender));
		assertEquals("是", text(card, R.id.tv_is_first));
	}

	@Test
	public void expertHasNoRecordsCardsOrPromotions() {
		MainActivity main = health(EXPERT);
		// The expert has no records, so the screen toasts instead of listing.
		open(main, R.id.my_medicine, MedicineActivity.class);
		assertEquals("没有用药记录", toast());
		WarrantyCardActivity w = open(main, R.id.warrantycard_manager, WarrantyCardActivity.class);
		// With no cards the no-data layout shows and the records section is hidden; the promotion
		// list shows its own no-data message.
		assertEquals(View.VISIBLE, w.findViewById(R.id.layout_nodata).getVisibility());
		assertEquals(View.GONE, w.findViewById(R.id.baokajilu).getVisibility());
		InstrumentListActivity promotions = open(w, R.id.add_card, InstrumentListActivity.class);
		assertEquals(View.VISIBLE, promotions.findViewById(R.id.layout_nodata).getVisibility());
		assertEquals("活动暂未开放，敬请期待！", text(promotions, R.id.tv_nodata));
	}
}
