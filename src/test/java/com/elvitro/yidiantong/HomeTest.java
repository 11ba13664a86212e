/*
 * Robolectric tests for the home tab. They check the index against the test server's community
 * fixture in server.data and the expert list and profile with its comment popup. They also cover
 * medicine reminders: their dialog saves records under "use_med_times" in config() and sets
 * repeating daily alarms, seen through ShadowAlarmManager; a fired alarm posts a notification, and
 * a boot broadcast sets the alarms again. Chat goes through EMChatManager, whose state carries
 * over between tests, which is why readAll clears unread messages first. Helpers turn clock labels
 * into wheel positions and alarm triggers back into GMT+8 times.
 */
package com.elvitro.yidiantong;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elvitro.yidiantong.activity.ChatActivity;
import com.elvitro.yidiantong.activity.HistoryActivity;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.custom.CycleWheelView;
import com.elvitro.yidiantong.view.events.ActMoreListActivity;
import com.elvitro.yidiantong.view.events.InforMoreListActivity;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.homepage.activity.MedicineRemindActivity;
import com.elvitro.yidiantong.view.homepage.customview.expertconsult.activity.ExpertDetailsActivity;
import com.elvitro.yidiantong.view.homepage.fragment.BuyMedicineRemindFragment;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: carousel, activities and news, medicine-taking reminders and their alarms, experts, comments and chat. */
public class HomeTest extends AppTest {

	/**
	 * One day in milliseconds, 86,400,000; each reminder alarm repeats at this interval.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000;

	@Test
	public void homeTabShowsIndexAndExpertsAndLeadsToTheirScreens() {
		MainActivity main = signIn("13800000001");
		// 社区的轮播图和最新的三条活动、资讯
		JSONObject community = server.data.getJSONObject("community");
		JSONObject activity = community.getJSONArray("activities").getJSONObject(0);
		JSONObject news = community.getJSONArray("informations").getJSONObject(2);
		assertEquals(community.getJSONArray("activityCarousel").size(),
				((ViewPager) main.findViewById(R.id.home_viewpager)).getAdapter().getCount());
		// The news list on the home page holds three items.
		assertEquals(3, ((ListView) main.findViewById(R.id.infor_list)).getAdapter().getCount());
		assertEquals(activity.getString("activityName"), rowText(main, R.id.activity_list, 0, R.id.item_text_tital));
		assertEquals(news.getString("informationName"), rowText(main, R.id.infor_list, 2, R.id.item_text_tital));
		assertEquals(news.getString("createTime"), rowText(main, R.id.infor_list, 2, R.id.item_text_details));
		assertEquals("赵专家", rowText(main, R.id.expert_list, 0, R.id.expert_name));
		assertEquals("专业职称主任医师", rowText(main, R.id.expert_list, 0, R.id.expert_zhicheng));
		assertEquals("所属科室/专业：内分泌科", rowText(main, R.id.expert_list, 0, R.id.expert_zhuanye));

		// Each button id paired with the screen it should start.
		Object[][] entries = {{R.id.medicine_remind, MedicineRemindActivity.class},
				{R.id.more_activity, ActMoreListActivity.class}, {R.id.more_infor, InforMoreListActivity.class}};
		for (Object[] entry : entries) {
			click(main, (Integer) entry[0]);
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against its own target.
			assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		ListView activities = main.findViewById(R.id.activity_list);
		activities.performItemClick(null, 0, 0);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(InforWebActivity.class.getName(), web.getComponent().getClassName());
		// The web screen gets the activity's URL with the signed-in user's id appended as userId.
		assertEquals(activity.getString("url") + "&userId=1", web.getStringExtra("URL"));
	}

	@Test
	public void addReminderSetsDailyAlarmsAndBuyTabShowsItsList() {
		MedicineRemindActivity remind = reminders();
		// The new-reminder dialog opens with 8:30, 12:00, 18:00 and an empty fourth wheel; wheels
		// 0 and 3 are changed, giving four times a day.
		click(remind, R.id.add_buy_remind);
		pick(0, "7:30");
		pick(3, "21:00");
		confirm();
		assertEquals("一日四次", rowText(remind, R.id.lv_use_medicine, 0, R.id.tv_count));
		assertEquals("  7:30  12:00  18:00  21:00", rowText(remind, R.id.lv_use_medicine, 0, R.id.tv_times));
		// The reminder is stored in preferences as JSON with an id, an on flag and its times.
		assertEquals("{\"records\":[{\"id\":1,\"isOpen\":true,\"times\":[\"7:30\",\"12:00\",\"18:00\",\"21:00\"]}]}",
				config().getString("use_med_times", ""));
		assertEquals(list("7:30", "12:00", "18:00", "21:00"), alarmTimes());
		List<Integer> codes = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// Every alarm repeats daily.
			assertEquals(DAY, a.interval);
			codes.add(shadowOf(a.operation).getRequestCode());
		}
		Collections.sort(codes);
		// The sorted request codes match the four times as hour×2, plus 1 for a half hour: 7:30 →
		// 15, 12:00 → 24, 18:00 → 36, 21:00 → 42.
		assertEquals(list(15, 24, 36, 42), codes);

		click(remind, R.id.buy_time);
		// The buy tab replaces the reminder container with the buy-reminder fragment.
		assertTrue(remind.getSupportFragmentManager().findFragmentById(R.id.remind_container) instanceof BuyMedicineRemindFragment);

		// 购药提醒的回复到达前离开页面
		ActivityController<MedicineRemindActivity> left = Robolectric.buildActivity(MedicineRemindActivity.class).setup();
		left.get().findViewById(R.id.buy_time).performClick();
		left.get().getSupportFragmentManager().executePendingTransactions();
		left.pause().stop().destroy();
		idle();
	}

	@Test
	public void alarmPostsTheNoticeAndBootSetsTheAlarmsAgain() {
		MedicineRemindActivity remind = reminders();
		click(remind, R.id.add_buy_remind);
		// Confirming unchanged defaults saves a reminder at 8:30, 12:00 and 18:00.
		confirm();
		ShadowAlarmManager.ScheduledAlarm first = alarms().peekNextScheduledAlarm();
		// Fires the earliest alarm; idle() lets its receiver post the notification.
		alarms().fireAlarm(first);
		idle();
		List<Notification> notes = shadowOf(service(Context.NOTIFICATION_SERVICE, NotificationManager.class)).getAllNotifications();
		assertEquals(1, notes.size());
		assertEquals("该吃药了", notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification opens the reminder screen.
		assertEquals(MedicineRemindActivity.class.getName(),
				shadowOf(notes.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		// 重启后闹钟都没了，BootReceiver 按保存的提醒重新设置
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// Cancelling every scheduled alarm leaves the same state as after a reboot.
			service(Context.ALARM_SERVICE, AlarmManager.class).cancel(a.operation);
		}
		assertEquals(list(), alarmTimes());
		// The boot broadcast makes the receiver set alarms again from the saved reminder, giving
		// the default three times.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(list("8:30", "12:00", "18:00"), alarmTimes());
	}

	@Test
	public void switchOffChangeAndDeleteCancelTheOldAlarms() {
		MedicineRemindActivity remind = reminders();
		click(remind, R.id.add_buy_remind);
		confirm();
		click(remind, R.id.add_buy_remind);
		// The second reminder is 8:00 and 12:00, with the third wheel cleared, so two times a day.
		pick(0, "8:00");
		pick(2, "无");
		confirm();
		// 两条提醒里相同的时间只设一个闹钟，相邻的半点各有一个
		assertEquals(list("8:00", "8:30", "12:00", "18:00"), alarmTimes());
		assertEquals("一日二次", rowText(remind, R.id.lv_use_medicine, 1, R.id.tv_count));

		// 重新打开页面后再改：已设置的闹钟照样取消，另一条还用的时间留着
		remind = reminders();
		// Switching off row 0, the 8:30/12:00/18:00 reminder, removes 8:30 and 18:00 but keeps
		// 12:00, which row 1 still uses.
		toggle(remind, 0, false);
		assertEquals(list("8:00", "12:00"), alarmTimes());
		assertTrue(config().getString("use_med_times", "").contains("\"isOpen\":false"));
		// Changing row 1 from 8:00 to 9:00 moves its alarm.
		row(remind, 1).performClick();
		pick(0, "9:00");
		confirm();
		assertEquals(list("9:00", "12:00"), alarmTimes());
		// Saving an edit to the switched-off row 0 sets its alarms again, now 8:30 and 12:00.
		row(remind, 0).performClick();
		pick(2, "无");
		confirm();
		assertEquals("一日二次", rowText(remind, R.id.lv_use_medicine, 0, R.id.tv_count));
		assertEquals(list("8:30", "9:00", "12:00"), alarmTimes());

		// A long press asks to delete; confirming removes 9:00, while 12:00 stays for row 0.
		row(remind, 1).performLongClick();
		confirm();
		assertEquals(list("8:30", "12:00"), alarmTimes());
		// Deleting the last reminder clears every alarm, removes the preference key and hides the
		// list.
		row(remind, 0).performLongClick();
		confirm();
		assertEquals(list(), alarmTimes());
		assertFalse(config().contains("use_med_times"));
		assertEquals(View.GONE, remind.findViewById(R.id.lv_use_medicine).getVisibility());
	}

	@Test
	public void expertProfileWithCommentsQualificationAndCall() {
		ExpertDetailsActivity expert = expert(signIn("13800000001"));
		assertEquals("赵专家", headText(expert, R.id.expert_name));
		assertEquals("专业职称：主任医师", headText(expert, R.id.expert_zhicheng));
		assertEquals("周一、周三上午 8:00-12:00", headText(expert, R.id.worktime));
		assertEquals("糖尿病及其并发症的诊治", headText(expert, R.id.zhuanchang_tv));
		// With no comments the list shows one placeholder row.
		assertEquals("评论（0）", headText(expert, R.id.dis_numbers));
		assertEquals("还没有评论哦！", rowText(expert, 0, R.id.dis_xingji));

		// The qualification button opens a popup with the certificate's name and number.
		click(head(expert), R.id.expert_qualification);
		View quality = latestPopup().getContentView();
		assertEquals("资质名称：医师资格证书", ((TextView) quality.findViewById(R.id.exp_zhizhi)).getText().toString());
		assertEquals("资质编号：110310000000004", ((TextView) quality.findViewById(R.id.exp_num)).getText().toString());

		click(head(expert), R.id.rl_expert_tel);
		Intent call = shadowOf(expert).getNextStartedActivity();
		// The phone row starts a direct call intent with a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-64000001", call.getDataString());
	}

	@Test
	public void commentOnExpertAndItsEmptyAndTooLongMessages() {
		ExpertDetailsActivity expert = expert(signIn("13800000001"));
		View popup = commentPopup(expert);
		// Sending an empty comment is refused.
		click(popup, R.id.sure_bt);
		assertEquals("请先填写评论！", toast());

		popup = commentPopup(expert);
		((RatingBar) popup.findViewById(R.id.to_ratingBar)).setRating(4);
		((EditText) popup.findViewById(R.id.dis_edit)).setText("医生很耐心");
		click(popup, R.id.sure_bt);
		// After posting, the count becomes 1 and the new comment is row 0 with its rating.
		assertEquals("评论（1）", headText(expert, R.id.dis_numbers));
		assertEquals("星级评分：4.0星", rowText(expert, 0, R.id.dis_xingji));
		assertEquals("评价内容：医生很耐心", rowText(expert, 0, R.id.dis_Details));

		popup = commentPopup(expert);
		((RatingBar) popup.findViewById(R.id.to_ratingBar)).setRating(5);
		EditText edit = popup.findViewById(R.id.dis_edit);
		// new char[200] is all '\0', so replace() yields 200 copies of one character, exactly the
		// limit.
		String full = new String(new char[200]).replace('\0', '好');
		edit.setText(full);
		assertEquals("200/200", ((TextView) popup.findViewById(R.id.zishu_tv)).getText().toString());
		// One character over the limit triggers a toast; the posted text is still the 200
		// characters, as checked below.
		edit.append("多");
		assertEquals("您输入的字数过多", toast());
		click(popup, R.id.sure_bt);
		assertEquals("评论（2）", headText(expert, R.id.dis_numbers));
		assertEquals("评价内容：" + full, rowText(expert, 0, R.id.dis_Details));
		// The header rating is the average of the two comments: (4 + 5) / 2 = 4.5.
		assertEquals(4.5f, ((RatingBar) head(expert).findViewById(R.id.ratingBar)).getRating(), 0.01f);

		// 下拉刷新后、评论重新载入前滚动列表
		PullToRefreshListView pull = expert.findViewById(R.id.discuss_detail_list);
		// Calls the pull-down listener stored in the library's field directly, then scrolls before
		// the reload finishes; the list must still show the newest comment.
		ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(pull, "mOnRefreshListener2").onPullDownToRefresh(pull);
		comments(expert).scrollListBy(300);
		idle();
		assertEquals("评价内容：" + full, rowText(expert, 0, R.id.dis_Details));

		// 发表失败时告诉用户
		server.stop();
		popup = commentPopup(expert);
		((EditText) popup.findViewById(R.id.dis_edit)).setText("医生很耐心");
		click(popup, R.id.sure_bt);
		assertEquals("网络连接错误，评论发表失败", toast());
	}

	@Test
	public void seededPatientAndExpertChatBothWaysByName() {
		// Marks everything already sent to users 4 and 1 as read, so the unread counts checked
		// below start at zero.
		readAll("4");
		readAll("1");
		ExpertDetailsActivity expert = expert(signIn("13800000001"));
		click(head(expert), R.id.rl_expert_chat);
		ChatActivity chat = next(expert, ChatActivity.class);
		assertEquals("赵专家", text(chat, R.id.chat_title));
		type(chat, R.id.et_chat_content, "请问空腹血糖7.2要紧吗");
		click(chat, R.id.btn_chat_send);
		assertEquals("请问空腹血糖7.2要紧吗", rowText(chat, R.id.chat_list, 0, R.id.tv_chat_content));
		// Messages the user sent are labelled as their own.
		assertTrue(rowText(chat, R.id.chat_list, 0, R.id.tv_chat_from).startsWith("我"));
		// 聊天记录的入口 rl_talk 被代码设为 GONE，只能直接点它
		expert.findViewById(R.id.rl_talk).performClick();
		HistoryActivity history = next(expert, HistoryActivity.class);
		assertEquals("赵专家", rowText(history, R.id.history_list, 0, R.id.tv_history_name));
		assertEquals("请问空腹血糖7.2要紧吗", rowText(history, R.id.history_list, 0, R.id.tv_history_message));

		// The second sign-in is the expert's account, which sees one unread message on the main
		// screen.
		MainActivity main = signIn("13800000004");
		assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg_number).getVisibility());
		assertEquals("1", text(main, R.id.unread_msg_number));
		// 专家列表里不能和自己聊天
		ListView experts = main.findViewById(R.id.expert_list);
		// Empties the queue of started intents so the next check sees only what the chat icon
		// starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// 丢掉登录时打开过的界面
		}
		experts.getAdapter().getView(0, null, experts).findViewById(R.id.iv_chat).performClick();
		// The expert's own chat icon starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		expert = expert(main);
		expert.findViewById(R.id.rl_talk).performClick();
		history = next(expert, HistoryActivity.class);
		assertEquals("张明", rowText(history, R.id.history_list, 0, R.id.tv_history_name));
		// The patient's conversation shows one unread message.
		assertEquals("1", rowText(history, R.id.history_list, 0, R.id.tv_history_unread));
		((ListView) history.findViewById(R.id.history_list)).performItemClick(null, 0, 0);
		chat = next(history, ChatActivity.class);
		assertEquals("张明", text(chat, R.id.chat_title));
		assertTrue(rowText(chat, R.id.chat_list, 0, R.id.tv_chat_from).startsWith("张明  "));
		assertEquals("请问空腹血糖7.2要紧吗", rowText(chat, R.id.chat_list, 0, R.id.tv_chat_content));
		type(chat, R.id.et_chat_content, "不要紧，少吃甜食");
		click(chat, R.id.btn_chat_send);
		// Resuming the main screen makes it recount unread messages; after the reply the badge is
		// hidden.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		idle();
		assertEquals(View.INVISIBLE, main.findViewById(R.id.unread_msg_number).getVisibility());

		expert = expert(signIn("13800000001"));
		click(head(expert), R.id.rl_expert_chat);
		chat = next(expert, ChatActivity.class);
		// The patient sees the reply as row 1, after their own question.
		assertEquals("不要紧，少吃甜食", rowText(chat, R.id.chat_list, 1, R.id.tv_chat_content));
		assertTrue(rowText(chat, R.id.chat_list, 1, R.id.tv_chat_from).startsWith("赵专家  "));
	}

	@Test
	public void chatWithAPeerTheServerDoesNotKnowKeepsItsId() {
		signIn("13800000001");
		ChatActivity chat = start(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "99"));
		// With no name known for the peer, the title falls back to the id.
		assertEquals("99", text(chat, R.id.chat_title));
	}

	// --- helpers ---

	private static MedicineRemindActivity reminders() {
		// An empty "id" in config means nobody is signed in yet, so the test signs in and goes
		// through the home button; otherwise the screen is started directly.
		if (config().getString("id", "").isEmpty()) {
			MainActivity main = signIn("13800000001");
			click(main, R.id.medicine_remind);
			return next(main, MedicineRemindActivity.class);
		}
		return start(MedicineRemindActivity.class);
	}

	private static ExpertDetailsActivity expert(MainActivity main) {
		((ListView) main.findViewById(R.id.expert_list)).performItemClick(null, 0, 0);
		return next(main, ExpertDetailsActivity.class);
	}

	private static View commentPopup(ExpertDetailsActivity expert) {
		click(head(expert), R.id.rl_expert_discuss);
		return latestPopup().getContentView();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * A click on a view inside any root, such as a popup's content or the expert header.
	 */
	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** Turns the wheel of the open time dialog to the label (wheels after the first start with "无"). */
	private static void pick(int wheel, String label) {
		int[] ids = {R.id.cycleWheelView, R.id.cycleWheelView1, R.id.cycleWheelView2, R.id.cycleWheelView3};
		CycleWheelView w = ShadowDialog.getLatestDialog().findViewById(ids[wheel]);
		// Wheels after the first hold "无" at index 0, so their clock entries start one position
		// later.
		int first = wheel == 0 ? 0 : 1;
		if (label.equals("无")) {
			w.setSelection(0);
		} else {
			String[] hm = label.split(":");
			// Entries run in half-hour steps from 1:00, so index = first + (hour − 1) × 2 + minute
			// / 30; for example wheel 0 at 7:30 → 0 + 12 + 1 = 13, and wheel 3 at 21:00 → 1 + 40 +
			// 0 = 41.
			w.setSelection(first + (Integer.parseInt(hm[0]) - 1) * 2 + Integer.parseInt(hm[1]) / 30);
		}
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static View row(MedicineRemindActivity remind, int position) {
		ListView list = remind.findViewById(R.id.lv_use_medicine);
		// A freshly inflated row carries the adapter's listeners, so clicks on it act on that
		// position.
		return list.getAdapter().getView(position, null, list);
	}

	private static void toggle(MedicineRemindActivity remind, int position, boolean on) {
		((ToggleButton) row(remind, position).findViewById(R.id.tb_toggle)).setChecked(on);
		idle();
	}

	private static String rowText(android.app.Activity a, int listId, int position, int id) {
		ListView list = a.findViewById(listId);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static ListView comments(ExpertDetailsActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.discuss_detail_list)).getRefreshableView();
	}

	/** The header of the expert's screen: the profile above the comments. */
	private static View head(ExpertDetailsActivity a) {
		ListView list = comments(a);
		// The profile is the last header view, so its adapter position is the header count minus
		// one.
		return list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
	}

	private static String headText(ExpertDetailsActivity a, int id) {
		return ((TextView) head(a).findViewById(id)).getText().toString();
	}

	/** A row of the expert's comment list (after its header). */
	private static String rowText(ExpertDetailsActivity a, int position, int id) {
		ListView list = comments(a);
		// Comment rows come after the header views, so positions are offset by the header count.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static <T> T service(String name, Class<T> type) {
		// cast() fails at once if the service is not of the expected type.
		return type.cast(RuntimeEnvironment.getApplication().getSystemService(name));
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf(service(Context.ALARM_SERVICE, AlarmManager.class));
	}

	/** The wall-clock times (GMT+8) of the daily alarms, in the order of the day. */
	private static List<String> alarmTimes() {
		List<Long> at = new ArrayList<>();
		long now = System.currentTimeMillis();
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// Moves the trigger time from the elapsed-realtime clock to wall time, then checks
			// that it lies within the next day.
			long wall = a.triggerAtTime - SystemClock.elapsedRealtime() + now;
			assertTrue(wall > now && wall <= now + DAY);
			at.add(wall);
		}
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		List<Long> minutes = new ArrayList<>();
		for (long wall : at) {
			// 到最近的整分：测试时钟与真实时钟之间会差几秒
			c.setTimeInMillis(wall + 30000);
			minutes.add((long) (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)));
		}
		Collections.sort(minutes);
		List<String> times = new ArrayList<>();
		for (long m : minutes) {
			// Hours without a leading zero and minutes with two digits, matching labels like
			// "8:30".
			times.add(m / 60 + ":" + String.format("%02d", m % 60));
		}
		return times;
	}

	@SafeVarargs
	private static <T> List<T> list(T... items) {
		// A mutable ArrayList is returned so it compares equal to the lists built above.
		List<T> l = new ArrayList<>();
		Collections.addAll(l, items);
		return l;
	}

	/** The user has read every message sent to them so far (the chat stand-in lives through all tests). */
	private static void readAll(String userId) {
		// Logs into chat as the given user; the callbacks are left empty.
		EMChatManager.getInstance().login(userId, "111111", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
			// Marks every conversation the chat manager holds as read.
			c.markAllMessagesAsRead();
		}
	}
}
