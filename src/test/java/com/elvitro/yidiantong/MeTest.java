/*
 * Drives the "me" tab and every screen it leads to through Robolectric, checking both what each
 * screen shows and what reaches the data held by the inherited `server` object. Each test signs a
 * user in (or writes phoneNo, id, role and group into `config()`), opens a screen, taps views and
 * then reads toasts, list rows, popups and activity results. Child screens opened for a result are
 * run by hand, and their result is fed back to the caller with `receiveResult`, because
 * Robolectric does not route results on its own. Offline cases stop the server and point the HTTPS
 * proxy at the closed port, so every request fails.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.custom.SilderListView;
import com.elvitro.yidiantong.view.events.OnlyWebActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyNoticeActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MySalesActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MySets;
import com.elvitro.yidiantong.view.mysetting.activity.MyjifenActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputDepartmentActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputEmailActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputFromActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputHospitalActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputNameActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputProfessionActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputWorktelActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputjobActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopCityActivity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopStore2Activity;
import com.elvitro.yidiantong.view.mysetting.activity.myinformation.InformationDetailInputshopStoreActivity;
import com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen.AddBankActivity;
import com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen.ChooseBankActivity;
import com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen.EmptyBankJifenActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.CityPinyinAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and the screens it opens: profiles, photos, points and their exchange, notices, sales contacts. */
public class MeTest extends AppTest {

	@Test
	public void meTabShowsTheUserAndOpensEachScreenByRole() {
		// The patient account opens the patient profile screen, so the first loop checks the rows
		// for the default role.
		MainActivity main = meTab("13800000001");
		assertEquals("张明", text(main, R.id.my_name));
		assertEquals("13800000001", text(main, R.id.my_phone));
		Object[][] rows = {{R.id.my_information, MyInformationPatientActivity.class}, {R.id.my_jifen, MyjifenActivity.class},
				{R.id.my_notice, MyNoticeActivity.class}, {R.id.my_collect, MyCollictActivity.class}, {R.id.my_sales, MySalesActivity.class},
				{R.id.my_sets, MySets.class}};
		// `getNextStartedActivity` takes the intent off the queue, so each click is matched with
		// the screen that click opened and not an earlier one.
		for (Object[] row : rows) {
			click(main, (Integer) row[0]);
			assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// The information row picks its screen by account: both 13800000002 and 13800000004 go to
		// the doctor screen, and 13800000003 goes to the shop screen.
		String[][] roles = {{"13800000002", MyInformationDoctorActivity.class.getName()},
				{"13800000004", MyInformationDoctorActivity.class.getName()}, {"13800000003", MyInformationShopActivity.class.getName()}};
		for (String[] role : roles) {
			main = meTab(role[0]);
			click(main, R.id.my_information);
			assertEquals(role[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void doctorEditsProfileUploadsIdPhotoAndSaves() {
		MyInformationDoctorActivity doctor = open("13800000002", MyInformationDoctorActivity.class);
		assertEquals("李医生", text(doctor, R.id.information_name));
		assertEquals("北京协和医院", text(doctor, R.id.information_hospital));
		assertEquals("心内科", text(doctor, R.id.information_office));
		assertEquals("北京", text(doctor, R.id.information_city));
		// Each `edit` call runs one field's input screen, which must finish itself before its
		// result is handed back to the doctor screen.
		edit(doctor, R.id.my_information_hospital, InformationDetailInputHospitalActivity.class, e -> {
			type(e, R.id.editText_name, "北京医院");
			click(e, R.id.sure);
		});
		// The department screen is searched first, and then a row from the filtered list is
		// picked. The result comes from the pick, not from a confirm button.
		edit(doctor, R.id.my_information_office, InformationDetailInputDepartmentActivity.class, e -> {
			type(e, R.id.et_search, "外科");
			pick(e, R.id.list_choose, "胸外科");
		});
		// The first address, "li@", is rejected with the email-format message. The screen stays
		// open until a valid address is saved.
		edit(doctor, R.id.my_information_Email, InformationDetailInputEmailActivity.class, e -> {
			type(e, R.id.editText_name, "li@");
			click(e, R.id.sure);
			assertEquals("请输入正确邮箱格式", toast());
			type(e, R.id.editText_name, "li@example.com");
			click(e, R.id.sure);
		});
		// A name made only of spaces counts as empty and gets the "enter before saving" message.
		edit(doctor, R.id.my_information_name, InformationDetailInputNameActivity.class, e -> {
			type(e, R.id.editText_name, "  ");
			click(e, R.id.sure);
			assertEquals("请输入后再保存", toast());
			type(e, R.id.editText_name, "李明");
			click(e, R.id.sure);
		});
		edit(doctor, R.id.my_information_workTel, InformationDetailInputWorktelActivity.class, e -> {
			type(e, R.id.editText_name, "010-66000002");
			click(e, R.id.sure);
		});
		edit(doctor, R.id.my_information_specialty, InformationDetailInputProfessionActivity.class, e -> pick(e, R.id.list_choose, "主任医师"));
		edit(doctor, R.id.my_information_job, InformationDetailInputjobActivity.class, e -> pick(e, R.id.list_choose, "院长"));
		// The edited fields are joined into one string, so a single assertion checks all six
		// values on the profile screen.
		assertEquals("李明 北京医院 胸外科 010-66000002 主任医师 院长", text(doctor, R.id.information_name) + " " + text(doctor, R.id.information_hospital)
				+ " " + text(doctor, R.id.information_office) + " " + text(doctor, R.id.information_workTel) + " "
				+ text(doctor, R.id.information_specialty) + " " + text(doctor, R.id.information_job));
		// Saving before an ID photo has been uploaded is refused with the missing-photo message.
		click(doctor, R.id.sure_bt);
		assertEquals("证件照未上传，请完善后保存", toast());
		photo(doctor, R.id.my_information_jobPicture);
		click(doctor, R.id.sure_bt);
		// After the photo, saving shows a review popup, and the save is only confirmed once its
		// confirm button is tapped.
		PopupWindow review = popup();
		assertEquals("已提交认证成功，请等待审核！", ((TextView) review.getContentView().findViewById(R.id.tv_toast)).getText().toString());
		review.getContentView().findViewById(R.id.sure_tv).performClick();
		idle();
		assertEquals("保存成功", toast());
		// Result code 43 is what the screen set when it finished after a successful save.
		assertEquals(43, shadowOf(doctor).getResultCode());
		// The profession fields are stored under `josJsnUsers`, while name and email sit on the
		// top-level user object.
		JSONObject jos = user("13800000002").getJSONObject("josJsnUsers");
		assertEquals("北京医院 胸外科 010-66000002 主任医师 院长", jos.getString("affiliatedHospital") + " " + jos.getString("department") + " "
				+ jos.getString("officePhoneNumber") + " " + jos.getString("professionalTitle") + " " + jos.getString("position"));
		assertEquals("李明 li@example.com", user("13800000002").getString("name") + " " + user("13800000002").getString("email"));
		// The new name is also written into local `config()` and not only to the server.
		assertEquals("李明", config().getString("name", ""));
		// The uploaded photo is kept as an HTTPS URL, which shows the crop result went through the
		// upload step.
		assertTrue(jos.getString("idPhoto").startsWith("https://"));
	}

	@Test
	public void patientEditsProfileAndAvatarAndTheTabShowsTheNewName() {
		MainActivity main = meTab("13800000001");
		click(main, R.id.my_information);
		// The screen is started from the intent that main started for a result. That way the
		// result can be handed back to main later and the tab's name refreshed.
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		MyInformationPatientActivity patient = start(MyInformationPatientActivity.class, started);
		assertEquals("张明", text(patient, R.id.information_name));
		assertEquals("172", text(patient, R.id.information_high));
		// A patient can't save without an email, so the first tap only gets the missing-email
		// message.
		click(patient, R.id.patient_bt);
		assertEquals("邮箱未填写，请填写完善后保存", toast());
		type(patient, R.id.information_name, "张小明");
		type(patient, R.id.information_Email, "zm@example.com");
		type(patient, R.id.information_weight, "63");
		// Toggling the sex button once sets gender to "1" on the server, as the assertion further
		// down shows.
		click(patient, R.id.toggleButton_Sex);
		edit(patient, R.id.my_information_city, InformationDetailInputshopCityActivity.class, e -> {
			// The city picker is an expandable list grouped by pinyin, so every group and child is
			// searched for the wanted city. Clicking uses the flat position packed from the group
			// and child indexes.
			ExpandableListView cities = (ExpandableListView) e.findViewById(R.id.chat_groupmaillist_list);
			CityPinyinAdapter adapter = (CityPinyinAdapter) cities.getExpandableListAdapter();
			for (int g = 0; g < adapter.getGroupCount(); g++) {
				for (int c = 0; c < adapter.getChildrenCount(g); c++) {
					if (adapter.getChild(g, c).equals("上海")) {
						cities.performItemClick(new View(e), cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
					}
				}
			}
		});
		edit(patient, R.id.my_information_from, InformationDetailInputFromActivity.class, e -> pick(e, R.id.list_choose, "QQ分享"));
		assertEquals("上海", text(patient, R.id.information_city));
		photo(patient, R.id.my_headPicture);
		click(patient, R.id.patient_bt);
		assertEquals("保存成功", toast());
		// The weight is stored locally in `config()` as well as on the server.
		assertEquals("63", config().getString("weight", ""));
		JSONObject u = user("13800000001");
		assertEquals("张小明", u.getString("name"));
		JSONObject jos = u.getJSONObject("josJsnUsers");
		assertEquals("1 上海 QQ分享 63", jos.getString("gender") + " " + jos.getString("address") + " " + jos.getString("approach") + " " + jos.getString("weight"));
		assertTrue(jos.getString("avatar").startsWith("https://"));
		// Handing the patient screen's result back to main makes the tab reload and show the new
		// name.
		shadowOf(main).receiveResult(started, shadowOf(patient).getResultCode(), shadowOf(patient).getResultIntent());
		idle();
		assertEquals("张小明", text(main, R.id.my_name));
	}

	@Test
	public void clerkPicksCityCompanyStoreAndFlagsAndSavesTwice() {
		MyInformationShopActivity shop = open("13800000003", MyInformationShopActivity.class);
		// The clerk's profile starts with a city, company, store and two flags ("是"/"否"), all
		// joined so they can be checked at once.
		assertEquals("北京 同仁堂连锁 同仁堂王府井店 是 否", text(shop, R.id.information_city) + " " + text(shop, R.id.information_comapny) + " "
				+ text(shop, R.id.information_Store) + " " + text(shop, R.id.information_dianzhang) + " " + text(shop, R.id.information_yaoshi));
		type(shop, R.id.information_Email, "wang@example.com");
		// Picking a different city clears the store field, because a store belongs to a city.
		// Saving then fails with the store-missing message.
		edit(shop, R.id.my_information_city, InformationDetailInputshopCityActivity.class, e -> click(e, R.id.tv_sh));
		assertEquals("", text(shop, R.id.information_Store));
		click(shop, R.id.sure_bt);
		assertEquals("门店未填写，请填写完善后保存", toast());
		// The store picker works in two steps: a company list for the chosen city opens a store
		// list for a result. The store screen's result is handed back to the company screen, which
		// then finishes so `edit` can return.
		edit(shop, R.id.my_information_Store, InformationDetailInputshopStoreActivity.class, company -> {
			assertEquals(Arrays.asList("华氏大药房", "雷允上药城"), items(company, R.id.stores_detail_list));
			pick(company, R.id.stores_detail_list, "华氏大药房");
			Intent started = shadowOf(company).getNextStartedActivityForResult().intent;
			InformationDetailInputshopStore2Activity store = start(InformationDetailInputshopStore2Activity.class, started);
			pick(store, R.id.stores_detail_list, "华氏大药房南京路店");
			shadowOf(company).receiveResult(started, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
		});
		assertEquals("华氏大药房 华氏大药房南京路店", text(shop, R.id.information_comapny) + " " + text(shop, R.id.information_Store));
		// Tapping the flag row flips its value from "否", which is why `yaoshi` is saved as 1.
		click(shop, R.id.my_information_yaoshi);
		save(shop);
		JSONObject jos = user("13800000003").getJSONObject("josJsnUsers");
		// The values on the server are address, storeId 201 and both flags at 1.
		assertEquals("上海 201 1 1", jos.getString("address") + " " + jos.getString("storeId") + " " + jos.getString("positionDy") + " " + jos.getString("yaoshi"));
		// 不改门店和身份再保存一次：保持原值
		save(start(MyInformationShopActivity.class));
		assertEquals("上海 201 1 1", jos.getString("address") + " " + jos.getString("storeId") + " " + jos.getString("positionDy") + " " + jos.getString("yaoshi"));
		assertEquals("wang@example.com", user("13800000003").getString("email"));
		// 这家连锁在这个城市没有门店：不再一直转圈，显示暂无数据
		InformationDetailInputshopStore2Activity none = start(InformationDetailInputshopStore2Activity.class, new Intent(shop,
				InformationDetailInputshopStore2Activity.class).putExtra("city", "上海").putExtra("comapnyName", "同仁堂连锁"));
		assertEquals(View.GONE, none.findViewById(R.id.store_progressbar).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.layout_nodata).getVisibility());
	}

	@Test
	public void profilesOpenWithoutPhotosOrGender() {
		// Photo fields are removed and gender is set to null for the three users on the server
		// before any screen opens, so each screen must cope with the missing values.
		for (String phone : new String[] {"13800000001", "13800000002", "13800000003"}) {
			JSONObject jos = user(phone).getJSONObject("josJsnUsers");
			jos.remove("avatar");
			jos.remove("idPhoto");
			jos.put("gender", null);
		}
		assertEquals("张明", text(open("13800000001", MyInformationPatientActivity.class), R.id.information_name));
		assertEquals("李医生", text(open("13800000002", MyInformationDoctorActivity.class), R.id.information_name));
		MyInformationShopActivity shop = open("13800000003", MyInformationShopActivity.class);
		type(shop, R.id.information_Email, "wang@example.com");
		// The shop screen still refuses to save without an ID photo, even once the email is filled
		// in.
		click(shop, R.id.sure_bt);
		assertEquals("证件照未上传，请完善后保存", toast());
	}

	@Test
	public void photoCancelledAtTheCameraOrNotUploadedSaysSo() {
		// Each row is phone number, id and role, written into `config()` so the screen of the
		// matching type opens as that user.
		String[][] users = {{"13800000001", "1", "hy"}, {"13800000002", "2", "ys"}, {"13800000003", "3", "dy"}};
		Class<?>[] types = {MyInformationPatientActivity.class, MyInformationDoctorActivity.class, MyInformationShopActivity.class};
		List<Activity> screens = new ArrayList<>();
		// All three screens start while the server still runs, so their profiles load before the
		// connection is cut.
		for (int i = 0; i < users.length; i++) {
			config().edit().putString("phoneNo", users[i][0]).putString("id", users[i][1]).putString("role", users[i][2]).commit();
			screens.add(start(types[i].asSubclass(Activity.class)));
		}
		// Stopping the server and aiming the HTTPS proxy at its old port makes every later request
		// fail to connect.
		int port = server.port();
		server.stop();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		// External storage is reported as mounted so the camera path can be taken in the photo
		// popup.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (Activity a : screens) {
			// 拍照时取消：不去裁剪
			ShadowToast.reset();
			click(a, R.id.my_headPicture);
			popup().getContentView().findViewById(R.id.photo_camera).performClick();
			ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			// A cancelled camera result must not start the crop screen, so no further
			// activity-for-result is queued.
			shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
			assertNull(shadowOf(a).getNextStartedActivityForResult());
			// 连不上服务器：头像没有上传，要告诉用户
			photo(a, R.id.my_headPicture);
			assertEquals("上传失败", toast());
		}
	}

	@Test
	public void profileSaveThatTheServerRefusesIsNotShownAsSaved() {
		signIn("13800000003");
		// The id is replaced with 99 after signing in, and the test expects the server to refuse
		// the save made with it.
		config().edit().putString("id", "99").commit();
		MyInformationShopActivity shop = start(MyInformationShopActivity.class);
		type(shop, R.id.information_Email, "wang@example.com");
		click(shop, R.id.sure_bt);
		// The shop save goes through two popups (a warning and a review), so two confirm taps are
		// needed before the request is sent.
		popup().getContentView().findViewById(R.id.sure_tv).performClick();
		popup().getContentView().findViewById(R.id.sure_tv).performClick();
		idle();
		assertEquals("保存失败，请稍后再试", toast());
		// A refused save leaves the screen open so the user can retry.
		assertFalse(shop.isFinishing());
		signIn("13800000002");
		config().edit().putString("id", "99").commit();
		MyInformationDoctorActivity doctor = start(MyInformationDoctorActivity.class);
		type(doctor, R.id.information_Email, "li@example.com");
		photo(doctor, R.id.my_information_jobPicture);
		click(doctor, R.id.sure_bt);
		// The doctor screen shows only the review popup, so one confirm tap sends the request.
		popup().getContentView().findViewById(R.id.sure_tv).performClick();
		idle();
		assertEquals("保存失败，请稍后再试", toast());
		assertFalse(doctor.isFinishing());
		// The doctor's email on the server is still empty, which shows the refused save wrote
		// nothing.
		assertEquals("", user("13800000002").getString("email"));
	}

	@Test
	public void pointsBalanceDetailsPagesExchangeRecordsAndRules() throws Exception {
		MyjifenActivity points = open("13800000001", MyjifenActivity.class);
		// A balance of 250 matches the details: 200 + 150 - 100 - 50 + 50.
		assertEquals("250", text(points, R.id.point_all));
		assertEquals(Arrays.asList("兑换失败退回 +50.0", "积分兑换 -50.0", "积分兑换 -100.0", "参加活动 +150.0", "注册奖励 +200.0"),
				rows(points, R.id.tv_jifen_name, R.id.tv_jifen_count));
		click(points, R.id.my_jifen_RB2);
		// The second tab lists exchange records, newest first, with the status text and the
		// whole-number amount.
		assertEquals(Arrays.asList("处理失败,银行卡号有误 -50", "处理成功 -100"), rows(points, R.id.tv_jifen_name, R.id.tv_jifen_count));
		pullUp(points);
		// Pulling up on the records tab adds no rows, because both records fit on the first page.
		assertEquals(2, rows(points, R.id.tv_jifen_name).size());
		click(points, R.id.my_jifen_rules);
		OnlyWebActivity rules = next(points, OnlyWebActivity.class);
		// The rules row opens a web screen whose "URL" extra is fetched directly, to check that
		// the page holds the rules title.
		assertTrue(page(rules.getIntent().getStringExtra("URL")).contains("积分规则"));
		// 12 条明细：上拉加载第 2 页，接在第 1 页后面
		MyjifenActivity many = open("13800000002", MyjifenActivity.class);
		// This user has 12 details. The first page shows 10, and pulling up appends the other 2.
		assertEquals(10, rows(many, R.id.tv_jifen_name).size());
		pullUp(many);
		assertEquals(12, rows(many, R.id.tv_jifen_name).size());
		// 换到兑换记录再换回：重新从第 1 页加载
		click(many, R.id.my_jifen_RB2);
		click(many, R.id.my_jifen_RB1);
		assertEquals(10, rows(many, R.id.tv_jifen_name).size());
		// 积分为 0 的明细也有自己的一行
		assertEquals(Arrays.asList("参加活动 0.0"), rows(open("13800000004", MyjifenActivity.class), R.id.tv_jifen_name, R.id.tv_jifen_count));
	}

	@Test
	public void pointsTabsLeftBeforeTheirAnswers() throws Exception {
		MainActivity main = meTab("13800000001");
		click(main, R.id.my_jifen);
		// The screen is built through a controller so it can be destroyed later in this test.
		ActivityController<MyjifenActivity> screen = Robolectric.buildActivity(MyjifenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		idle();
		MyjifenActivity points = screen.get();
		// 上拉加载的 1 秒内换到兑换记录页签
		points.findViewById(R.id.my_jifen_RB2).performClick();
		pullUp(points);
		assertEquals(Arrays.asList("处理失败,银行卡号有误", "处理成功"), rows(points, R.id.tv_jifen_name));
		// 连不上服务器时，换回积分明细，再点兑换记录后马上离开：请求失败的答复到来时页面已不在
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		click(points, R.id.my_jifen_RB1);
		points.findViewById(R.id.my_jifen_RB2).performClick();
		// The screen is destroyed before `idle` runs the queued work, so the failed reply arrives
		// for a screen that is gone. The test passes if nothing throws.
		screen.pause().stop().destroy();
		idle();
	}

	@Test
	public void exchangePointsToASavedCard() {
		MainActivity main = meTab("13800000001");
		click(main, R.id.my_jifen);
		// A controller is kept so the screen can be stopped and restarted after the exchange
		// screen closes.
		ActivityController<MyjifenActivity> screen = Robolectric.buildActivity(MyjifenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		idle();
		MyjifenActivity points = screen.get();
		click(points, R.id.my_jifen_RB2);
		click(points, R.id.toExchangeJifen);
		EmptyBankJifenActivity exchange = next(points, EmptyBankJifenActivity.class);
		// The exchange screen shows the balance 250.0 and 25 as the money value; after 150 points
		// are left it shows 15.
		assertEquals("250.0 25", text(exchange, R.id.jifen_point_tv) + " " + text(exchange, R.id.money_tv));
		assertEquals(Arrays.asList("招商银行 6225880000000001"), rows(exchange, R.id.bank_name, R.id.bank_id));
		// 不足起兑、不是比例的整数倍、可兑换；超出余额的这里不查，由服务器拒绝
		String[][] cases = {{"50", "请输入大于100.0的积分数进行兑换", "250.0"}, {"105", "请兑换10.0的整数倍", "250.0"},
				{"100", null, "150.0"}, {"300", null, "150.0"}};
		for (String[] c : cases) {
			// Picking the saved card opens the amount popup again on every pass.
			pick(exchange, R.id.my_user_bank_list, 0);
			type(popup().getContentView(), R.id.jifenpointsofexchange, c[0]);
			popup().getContentView().findViewById(R.id.sure_toexchangemoney).performClick();
			idle();
			if (c[1] != null) {
				assertEquals(c[1], toast());
			}
			assertEquals(c[2], text(exchange, R.id.jifen_point_tv));
		}
		assertEquals("15", text(exchange, R.id.money_tv));
		// 输入后又清空，或输入的数超出 int：都不提交
		for (String typed : new String[] {"", "99999999999"}) {
			pick(exchange, R.id.my_user_bank_list, 0);
			type(popup().getContentView(), R.id.jifenpointsofexchange, "100");
			type(popup().getContentView(), R.id.jifenpointsofexchange, typed);
			popup().getContentView().findViewById(R.id.sure_toexchangemoney).performClick();
			idle();
			assertEquals("请输入大于100.0的积分数进行兑换", toast());
		}
		assertEquals("150.0", text(exchange, R.id.jifen_point_tv));
		// 回到积分页：仍是兑换记录页签，切换后两页都有这次兑换
		click(exchange, R.id.my_back);
		// Driving the points screen through pause, stop, restart, start and resume acts like
		// returning to it from the exchange screen.
		screen.pause().stop().restart().start().resume();
		idle();
		assertEquals(Arrays.asList("处理失败,银行卡号有误", "处理成功"), rows(points, R.id.tv_jifen_name));
		click(points, R.id.my_jifen_RB1);
		assertTrue(((RadioButton) points.findViewById(R.id.my_jifen_RB1)).isChecked());
		// The newest detail is the 100-point exchange just made. In the records tab it shows as
		// "待处理 -100", a pending entry.
		assertEquals("积分兑换 -100.0", rows(points, R.id.tv_jifen_name, R.id.tv_jifen_count).get(0));
		click(points, R.id.my_jifen_RB2);
		assertEquals("待处理 -100", rows(points, R.id.tv_jifen_name, R.id.tv_jifen_count).get(0));
	}

	@Test
	public void exchangeIsOpenByPointsRoleAndGroup() {
		// The cases cover no points, an ID photo still under review, the wrong current role for
		// doctor or clerk accounts, and two accounts that may exchange.
		String[][] cases = {
				// 手机号、id、当前角色、权限组合、结果（null 为进入兑换页）
				{"13800000004", "4", "zj", "hy,zj", "无可用积分，不可以进行积分兑换"},
				{"13800000002", "2", "ys", "hy,ys", "您的证件照还未通过审核，请通过审核后再来兑换"},
				{"13800000002", "2", "hy", "hy,ys", "请切换到医师角色进行积分兑换"},
				{"13800000003", "3", "hy", "hy,dy", "请切换到店员角色进行积分兑换"},
				{"13800000003", "3", "dy", "hy,dy", null},
				{"13800000001", "1", "hy", "hy", null}};
		for (String[] c : cases) {
			config().edit().putString("phoneNo", c[0]).putString("id", c[1]).putString("role", c[2]).putString("group", c[3]).commit();
			MyjifenActivity points = start(MyjifenActivity.class);
			click(points, R.id.toExchangeJifen);
			Intent opened = shadowOf(points).getNextStartedActivity();
			// When entry is expected, both sides are null and no toast is read. Otherwise the
			// toast must match the reason.
			assertEquals(c[0], c[4], c[4] == null ? null : toast());
			// The exchange screen must open exactly when no refusal message is expected.
			assertEquals(c[0], c[4] == null, opened != null && opened.getComponent().getClassName().equals(EmptyBankJifenActivity.class.getName()));
		}
	}

	@Test
	public void addACardAndExchangeToIt() {
		MyjifenActivity points = open("13800000003", MyjifenActivity.class);
		click(points, R.id.toExchangeJifen);
		EmptyBankJifenActivity exchange = next(points, EmptyBankJifenActivity.class);
		// This user has no saved card, so the exchange screen lists no banks and the card is added
		// from here.
		assertEquals(0, rows(exchange, R.id.bank_name).size());
		AddBankActivity add = edit(exchange, R.id.add_banks, AddBankActivity.class, a -> {
			// The cardholder name is filled in from the signed-in user.
			assertEquals("王店员", text(a, R.id.bank_name));
			click(a, R.id.save_to_exchange);
			assertEquals("请填写完整信息", toast());
			edit(a, R.id.my_bank_ll, ChooseBankActivity.class, b -> pick(b, R.id.bank_sure_list, "中国银行"));
			type(a, R.id.bank_number, "6216610000000003");
			// 未勾选同意积分兑换规则：不兑换
			type(a, R.id.points_et, "200");
			// The agree box starts checked, since one tap unchecks it and saving then asks for
			// agreement. The second tap checks it again.
			click(a, R.id.cb_agree);
			click(a, R.id.save_to_exchange);
			assertEquals("请先阅读并同意《积分兑换规则》", toast());
			click(a, R.id.cb_agree);
			// Worked cases against a balance of 300 (100 is left after exchanging 200): 400 is too
			// much, 50 is below 100, 99999999999 is past int range and gets the same minimum
			// message, and 125 is not a multiple of 10.
			String[][] cases = {{"400", "您输入的积分超出，请重新输入"}, {"50", "100.0积分起兑，请重新输入"}, {"99999999999", "100.0积分起兑，请重新输入"}, {"125", "请兑换10.0的整数倍"}, {"200", "兑换成功"}};
			for (String[] c : cases) {
				type(a, R.id.points_et, c[0]);
				click(a, R.id.save_to_exchange);
				assertEquals(c[1], toast());
			}
		});
		// Result code 600 is what the add-card screen set when it finished after exchanging. The
		// exchange screen then lists the new card and a balance of 100.0.
		assertEquals(600, shadowOf(add).getResultCode());
		assertEquals(Arrays.asList("中国银行 6216610000000003"), rows(exchange, R.id.bank_name, R.id.bank_id));
		assertEquals("100.0", text(exchange, R.id.jifen_point_tv));
		// 没有证件照的用户不能兑换到新卡
		config().edit().putString("phoneNo", "13800000001").putString("id", "1").putString("role", "hy").commit();
		// The add-card screen is started straight after switching to user 1 in `config()`, and
		// saving is refused because no ID photo has been uploaded.
		AddBankActivity patient = start(AddBankActivity.class);
		type(patient, R.id.bank_number, "6216610000000001");
		type(patient, R.id.points_et, "100");
		edit(patient, R.id.my_bank_ll, ChooseBankActivity.class, b -> pick(b, R.id.bank_sure_list, "中国银行"));
		click(patient, R.id.save_to_exchange);
		assertEquals("请先到个人资料处完善证件照上传，再来兑换积分", toast());
	}

	@Test
	public void noticesDeleteOneBySwipeAndSeveralAtOnce() {
		MyNoticeActivity notices = open("13800000001", MyNoticeActivity.class);
		SilderListView list = (SilderListView) notices.findViewById(R.id.notice_detail_list);
		assertEquals(Arrays.asList("您有一条新的用药提醒", "李医生已同意您的授权申请", "您的积分兑换申请已处理成功"), rows(notices, R.id.item_text_tital));
		// Clicking the holder view of the first row deletes that one notice, the same as a swipe.
		list.getChildAt(0).findViewById(R.id.holder).performClick();
		idle();
		assertEquals(Arrays.asList("李医生已同意您的授权申请", "您的积分兑换申请已处理成功"), rows(notices, R.id.item_text_tital));
		// Edit mode shows a checkbox on every row. Clicking a row then toggles its selection
		// instead of opening it.
		click(notices, R.id.delete_edit);
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.choose_cb).getVisibility());
		list.getChildAt(0).performClick();
		list.getChildAt(1).performClick();
		click(notices, R.id.clear_sure);
		assertEquals(0, list.getChildCount());
		// When the list is empty, a new screen shows one row holding the empty-list text.
		assertEquals(Arrays.asList("您还没有消息哦！"), rows(start(MyNoticeActivity.class), R.id.item_text_tital));
	}

	@Test
	public void noticesShowTheirSelectionAgainAndDeleteIt() {
		MyNoticeActivity notices = open("13800000001", MyNoticeActivity.class);
		SilderListView list = (SilderListView) notices.findViewById(R.id.notice_detail_list);
		click(notices, R.id.delete_edit);
		list.getChildAt(0).performClick();
		// 勾选的行再显示时（滚出又滚回）仍是勾选的
		assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.choose_cb)).isChecked());
		click(notices, R.id.clear_sure);
		assertEquals(Arrays.asList("李医生已同意您的授权申请", "您的积分兑换申请已处理成功"), rows(notices, R.id.item_text_tital));
	}

	@Test
	public void salesContactsAddWithSmsCodeAndDelete() {
		MySalesActivity sales = open("13800000001", MySalesActivity.class);
		assertEquals(View.VISIBLE, sales.findViewById(R.id.layout_nodata).getVisibility());
		// The cases are a malformed number, a number that is not a platform user, and a valid
		// user. Each gets its own message.
		String[][] sends = {{"1380000", "请输入正确手机号格式"}, {"13900000000", "该用户不是平台用户"}, {"13800000003", "验证码发送成功，请查看信息"}};
		for (String[] c : sends) {
			click(sales, R.id.sales_add);
			type(popup().getContentView(), R.id.sales_tel, c[0]);
			popup().getContentView().findViewById(R.id.sales_yanzhengma_bt).performClick();
			idle();
			assertEquals(c[1], toast());
		}
		// The sent code is read back from the server. The wrong code is whichever of "000000" and
		// "111111" differs from it, so it can never match by chance.
		String code = server.smsSent("13800000003");
		type(popup().getContentView(), R.id.sales_yanzhengma, code.equals("000000") ? "111111" : "000000");
		popup().getContentView().findViewById(R.id.sales_sure_bt).performClick();
		idle();
		assertEquals("你输入的的验证码有误，请重新输入", toast());
		// The popup is opened again and both fields refilled, because the form is not assumed to
		// survive the failed attempt.
		click(sales, R.id.sales_add);
		type(popup().getContentView(), R.id.sales_tel, "13800000003");
		type(popup().getContentView(), R.id.sales_yanzhengma, code);
		popup().getContentView().findViewById(R.id.sales_sure_bt).performClick();
		idle();
		assertEquals("添加成功", toast());
		assertEquals(Arrays.asList("王店员 同仁堂连锁 13800000003"), rows(sales, R.id.sales_name, R.id.sales_company, R.id.sales_tel));
		click(sales, R.id.sales_add);
		type(popup().getContentView(), R.id.sales_tel, "13800000003");
		// Asking for a code for a contact already added is refused before anything is sent.
		popup().getContentView().findViewById(R.id.sales_yanzhengma_bt).performClick();
		idle();
		assertEquals("该用户已经添加过", toast());
		type(popup().getContentView(), R.id.sales_tel, "13800000002");
		popup().getContentView().findViewById(R.id.sales_yanzhengma_bt).performClick();
		idle();
		type(popup().getContentView(), R.id.sales_yanzhengma, server.smsSent("13800000002"));
		popup().getContentView().findViewById(R.id.sales_sure_bt).performClick();
		idle();
		assertEquals(2, rows(sales, R.id.sales_name).size());
		// 删掉一个，列表还在重新加载时长按删掉另一个
		ListView list = (ListView) sales.findViewById(R.id.sales_detail_list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		popup().getContentView().findViewById(R.id.sure).performClick();
		// The main looper runs one task at a time until the delete toast shows, so the second
		// delete starts while the list is still reloading.
		while (!"删除成功".equals(toast())) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// The row at index 1 is long-pressed by its position in the list as shown after the first
		// delete.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		popup().getContentView().findViewById(R.id.sure).performClick();
		idle();
		assertEquals(0, rows(sales, R.id.sales_name).size());
		// 连不上服务器时说出来
		int port = server.port();
		server.stop();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		start(MySalesActivity.class);
		assertEquals("服务器正在维护，请稍后再试", toast());
	}

	// ---- helpers

	/** Saves the clerk's profile through the review popup (a second "确定" after the warning to an approved user). */
	private static void save(MyInformationShopActivity shop) {
		// The warning text is read from the `TextView` of the first popup. The review message is
		// then checked on that same view, so the popup has to update it in place.
		click(shop, R.id.sure_bt);
		TextView message = (TextView) popup().getContentView().findViewById(R.id.tv_toast);
		assertTrue(message.getText().toString().startsWith("您已经是平台审核用户"));
		popup().getContentView().findViewById(R.id.sure_tv).performClick();
		assertEquals("已提交认证成功，请等待审核！", message.getText().toString());
		popup().getContentView().findViewById(R.id.sure_tv).performClick();
		idle();
		assertEquals("保存成功", toast());
		// Result 43 is the same code the doctor screen sets after a good save.
		assertEquals(43, shadowOf(shop).getResultCode());
	}

	/**
	 * Returns each adapter item's `toString()`, without rendering any row views.
	 */
	private static List<String> items(Activity a, int list) {
		ListAdapter adapter = (ListAdapter) ((AdapterView<?>) a.findViewById(list)).getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(adapter.getItem(i).toString());
		}
		return out;
	}

	/** The texts of each row of the activity's list, joined by a space. */
	private static List<String> rows(Activity a, int... ids) {
		// The activity must contain one of these four lists, or `list` stays null. If more than
		// one is present, the last one found is used.
		AdapterView<?> list = null;
		for (int id : new int[] {R.id.jifen_detail_list, R.id.my_user_bank_list, R.id.notice_detail_list, R.id.sales_detail_list}) {
			View v = a.findViewById(id);
			if (v != null) {
				// A pull-to-refresh list wraps the real `ListView`, so its refreshable view is
				// unwrapped to reach the adapter.
				list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (AdapterView<?>) v;
			}
		}
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// Header and footer wrapping is removed so only the data rows are counted.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> out = new ArrayList<>();
		// A null adapter, before any data has loaded, gives an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is built fresh from the adapter, so rows outside the visible area are
			// included too.
			View row = adapter.getView(i, null, list);
			StringBuilder sb = new StringBuilder();
			for (int id : ids) {
				sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
			}
			out.add(sb.toString());
		}
		return out;
	}

	/** Pulls the shown points list up to load its next page. */
	@SuppressWarnings("unchecked")
	private static void pullUp(Activity a) throws Exception {
		// The pull-up listener lives in a private field of `PullToRefreshBase`, so reflection
		// calls it straight away instead of faking a drag gesture.
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.jifen_detail_list);
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
		// `idle()` runs the queued work, so the next page has been loaded and appended before the
		// method returns.
		idle();
	}

	/** The page at the URL, through the server stand-in. */
	private static String page(String url) throws Exception {
		// The URL is opened with the JVM's own connection settings and read whole as UTF-8 text.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * It takes any root view, so it can also set fields inside a popup's content view.
	 */
	private static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/**
	 * The clicked view is a freshly built row for that position. The same number is passed as both
	 * position and id.
	 */
	private static void pick(Activity a, int list, int position) {
		AdapterView<?> view = (AdapterView<?>) a.findViewById(list);
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		idle();
	}


	/**
	 * Finds the user on the server by username. `get()` throws if no user has that phone number.
	 */
	private JSONObject user(String phone) {
		return server.data.getJSONArray("users").stream().map(o -> (JSONObject) o)
				.filter(u -> u.getString("username").equals(phone)).findFirst().get();
	}

	/** Signs in and shows the "me" tab. */
	private static MainActivity meTab(String phone) {
		MainActivity main = signIn(phone);
		click(main, R.id.button_main4);
		return main;
	}

	/** The screen that the row of the "me" tab opens. */
	private static <T extends Activity> T open(String phone, Class<T> type) {
		MainActivity main = meTab(phone);
		int row = type == MyjifenActivity.class ? R.id.my_jifen : type == MyNoticeActivity.class ? R.id.my_notice
				: type == MySalesActivity.class ? R.id.my_sales : R.id.my_information;
		click(main, row);
		return next(main, type);
	}

	/**
	 * A lambda type for the work to do inside a screen that `edit` has started.
	 */
	interface Step<T> {
		void in(T screen);
	}

	/** Taps the row, works in the screen that it opens for a result, and hands that result back. */
	private static <T extends Activity> T edit(Activity from, int row, Class<T> type, Step<T> step) {
		click(from, row);
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), started.getComponent().getClassName());
		T screen = start(type, started);
		step.in(screen);
		assertTrue(screen.isFinishing());
		shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
		return screen;
	}

	/** Picks the row with the text in a list. */
	private static void pick(Activity a, int list, String text) {
		AdapterView<?> view = (AdapterView<?>) a.findViewById(list);
		ListAdapter adapter = (ListAdapter) view.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (text.equals(adapter.getItem(i).toString())) {
				view.performItemClick(adapter.getView(i, null, (android.view.ViewGroup) view), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * Returns the newest popup shown anywhere in the app, so each call sees the one most recently
	 * opened.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the photo, picks one from the album and crops it (the camera can't run here). */
	private static void photo(Activity a, int view) {
		click(a, view);
		popup().getContentView().findViewById(R.id.photo_xiangce).performClick();
		ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		idle();
	}
}
