/*
 * Drives the account screens under Robolectric against the test server from AppTest, and checks
 * what each step leaves behind: stored preferences, chat login, push alias, scheduled alarms and
 * the next screen. Screens are started with start, filled with type and click, followed with next,
 * and each message is read with toast. Within a test, steps depend on order: a password change or
 * a registration in one step decides what the next login or registration sees. Helpers at the end
 * read private fields by reflection, list the visible tab fragments and wait for the chat account
 * that registration creates.
 */
package com.elvitro.yidiantong;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.extra.huanxin.applib.parse.PreferenceManager;
import com.elvitro.yidiantong.fragment.FragmentEvents;
import com.elvitro.yidiantong.fragment.FragmentHome;
import com.elvitro.yidiantong.fragment.FragmentMy;
import com.elvitro.yidiantong.view.events.OnlyWebActivity;
import com.elvitro.yidiantong.view.health.fragment.HealthFragment;
import com.elvitro.yidiantong.view.login.activity.ForgetPswActivity;
import com.elvitro.yidiantong.view.login.activity.LoginActivity;
import com.elvitro.yidiantong.view.login.activity.RegisterActivity;
import com.elvitro.yidiantong.view.login.activity.RoleActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MySets;
import com.elvitro.yidiantong.view.mysetting.activity.MySetsDetail;
import com.elvitro.yidiantong.view.mysetting.activity.MySetsDetail2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, automatic sign-in, register, reset a forgotten password, the main tabs, settings, log out. */
public class AccountTest extends AppTest {

	/**
	 * One reminder, switched on, with one set time and three "无" slots. Stored under the key the
	 * medicine-reminder screen reads, it should become exactly one scheduled alarm.
	 */
	private static final String ALARMS = "{\"records\":[{\"id\":1,\"isOpen\":true,\"times\":[\"8:30\",\"无\",\"无\",\"无\"]}]}";

	/**
	 * Runs before each test, so no test starts with a chat session or chat user info left by
	 * another.
	 */
	@Before
	public void chatLoggedOut() {
		EMChatManager.getInstance().logout(quiet());
		PreferenceManager.getInstance().removeCurrentUserInfo();
	}

	@Test
	public void logInStoresTheUserAndStartsChatPushAndAlarms() throws Exception {
		// The reminders are stored before signIn, so the login path finds them and schedules their
		// alarm.
		config().edit().putString("use_med_times", ALARMS).commit();
		MainActivity main = signIn("13800000002");
		// This number's stored role and group match what the doctor row in
		// eachRoleRegistersItsGroupAndOpensItsProfileScreen registers.
		assertEquals("2", config().getString("id", ""));
		assertEquals("13800000002", config().getString("phoneNo", ""));
		assertEquals("ys", config().getString("role", ""));
		assertEquals("hy,ys", config().getString("group", ""));
		assertEquals("李医生", config().getString("name", ""));
		assertTrue(config().getString("loginJson", "").contains("\"id\":\"2\""));
		assertEquals("2", EMChatManager.getInstance().getCurrentUser());
		// The push alias is read from a private static field, and it must equal the user id.
		assertEquals("2", staticField(JPushInterface.class, "alias"));
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
		// Only the home tab is visible right after login.
		assertEquals(Collections.singletonList(FragmentHome.class), shownTabs(main));
	}

	@Test
	public void logInAnswersEachFailure() {
		LoginActivity login = start(LoginActivity.class);
		// Empty fields are checked first; each case below then gets its own toast from the
		// server's answer.
		click(login, R.id.btn_login);
		assertEquals("手机号和密码不能为空", toast());
		String[][] cases = {
				{"13800000001", "654321", "用户名或密码错误"},
				{"13800000005", "123456", "还未通过审核,请耐心等待"},
				{"13800000006", "123456", "申请被驳回,请重新注册"},
				{"13900000000", "123456", "该用户不存在,请点击注册按钮注册！"}};
		for (String[] c : cases) {
			type(login, R.id.et_phone, c[0]);
			type(login, R.id.et_psw, c[1]);
			click(login, R.id.btn_login);
			assertEquals(c[2], toast());
			// After every failure the login button must be clickable again, so the next case can
			// submit.
			assertTrue(login.findViewById(R.id.btn_login).isClickable());
		}
		// No failure opens another screen or stores a user id.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", config().getString("id", ""));
	}

	@Test
	public void storedUserSignsInAutomatically() throws Exception {
		// The first server user gets an avatar URL, so the test can check that it reaches the chat
		// profile.
		server.data.getJSONArray("users").getJSONObject(0).getJSONObject("josJsnUsers")
				.put("avatar", "https://www.app-server.example/upload/1.jpg");
		// A stored id makes LoginActivity skip the form: it finishes at once and opens
		// MainActivity.
		config().edit().putString("id", "1").putString("phoneNo", "13800000001").putString("name", "张明").commit();
		LoginActivity login = start(LoginActivity.class);
		assertTrue(login.isFinishing());
		next(login, MainActivity.class);
		assertEquals("1", EMChatManager.getInstance().getCurrentUser());
		assertEquals("张明", PreferenceManager.getInstance().getCurrentUserNick());
		assertEquals("https://www.app-server.example/upload/1.jpg", PreferenceManager.getInstance().getCurrentUserAvatar());
	}

	@Test
	public void registerAsPatientThenLogIn() throws Exception {
		String phone = "13911110001";
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.enter_register);
		RoleActivity role = next(login, RoleActivity.class);
		click(role, R.id.patient);
		RegisterActivity register = next(role, RegisterActivity.class);
		type(register, R.id.register_phone, phone);
		// The captcha dialog must be passed before the SMS code is sent.
		click(register, R.id.btn_verfication);
		passCaptcha(register, ShadowDialog.getLatestDialog());
		assertEquals("验证码已经发送成功，请及时输入", toast());
		// server.smsSent gives the code the server sent to that number.
		type(register, R.id.et_verfication, server.smsSent(phone));
		type(register, R.id.et_setPsw, "123456");
		click(register, R.id.btn_register);
		String id = config().getString("id", "");
		assertEquals(phone, config().getString("phoneNo", ""));
		assertEquals("hy", config().getString("role", ""));
		assertEquals("hy", config().getString("group", ""));
		// Registration creates the chat account on another thread, so the test waits for it before
		// checking the chat user.
		awaitChatAccount(id);
		MainActivity main = next(register, MainActivity.class);
		assertEquals(id, EMChatManager.getInstance().getCurrentUser());
		assertEquals(phone, PreferenceManager.getInstance().getCurrentUserNick());
		// A newly registered patient is sent straight to the patient profile screen.
		assertEquals(MyInformationPatientActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Collections.singletonList(FragmentHome.class), shownTabs(main));
		// 服务器记下了新用户：退出后用新账号登录
		config().edit().clear().commit();
		// Clearing the stored user and signing in again shows that the server kept the new account
		// and returns the same id.
		signIn(phone);
		assertEquals(id, config().getString("id", ""));
	}

	@Test
	public void registerChecksFieldsNumberCaptchaAndCode() throws Exception {
		String phone = "13911110002";
		RegisterActivity a = start(RegisterActivity.class, registerIntent("hy"));
		// The form checks run in this order: empty fields, password length, then whether a code
		// was fetched. The number checks run as empty, format, then already registered.
		click(a, R.id.btn_register);
		assertEquals("手机号，验证码，密码不能为空", toast());
		type(a, R.id.register_phone, phone);
		type(a, R.id.et_verfication, "123456");
		type(a, R.id.et_setPsw, "12345");
		click(a, R.id.btn_register);
		assertEquals("密码不能小于6位", toast());
		type(a, R.id.et_setPsw, "123456");
		click(a, R.id.btn_register);
		assertEquals("请先获取验证码!", toast());
		type(a, R.id.register_phone, "");
		click(a, R.id.btn_verfication);
		assertEquals("手机号不能为空....", toast());
		type(a, R.id.register_phone, "12345");
		click(a, R.id.btn_verfication);
		assertEquals("手机号格式错误", toast());
		type(a, R.id.register_phone, "13800000001");
		click(a, R.id.btn_verfication);
		assertEquals("对不起,该用户已经注册过了!", toast());

		type(a, R.id.register_phone, phone);
		click(a, R.id.btn_verfication);
		// Two screens pass the number check for the same phone before either registers, so the
		// second one is refused later.
		Dialog dialogA = ShadowDialog.getLatestDialog();
		// 同一号码在另一台手机上也通过了号码检查
		RegisterActivity b = start(RegisterActivity.class, registerIntent("hy"));
		type(b, R.id.register_phone, phone);
		click(b, R.id.btn_verfication);
		Dialog dialogB = ShadowDialog.getLatestDialog();

		((TextView) dialogA.findViewById(R.id.et_verify)).setText("x");
		dialogA.findViewById(R.id.btn_confirm).performClick();
		idle();
		assertEquals("验证码错误,请重新输入", toast());
		assertTrue(dialogA.isShowing());
		passCaptcha(a, dialogA);
		assertFalse(dialogA.isShowing());
		String code = server.smsSent(phone);
		// Picks a code that always differs from the real one: "000001" when the real code is
		// "000000", otherwise "000000".
		type(a, R.id.et_verfication, code.equals("000000") ? "000001" : "000000");
		click(a, R.id.btn_register);
		assertEquals("验证码错误", toast());
		// A negative lifetime makes the code already expired; restoring 60000 lets the same code
		// register.
		server.codeLifetimeMillis = -1;
		type(a, R.id.et_verfication, code);
		click(a, R.id.btn_register);
		assertEquals("验证码超时,请重新获取", toast());
		server.codeLifetimeMillis = 60000;
		click(a, R.id.btn_register);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// b passes its captcha only now, after a has registered, so the server refuses the number
		// and the button must be usable again.
		passCaptcha(b, dialogB);
		assertEquals("该用户已存在", toast());
		assertTrue(b.findViewById(R.id.btn_verfication).isClickable());
		// 发验证码时连不上服务器：按钮可以再点
		type(b, R.id.register_phone, "13911110003");
		click(b, R.id.btn_verfication);
		// The port is read before the server stops. The HTTPS proxy then points at that closed
		// local port, so the send-code request cannot connect.
		int port = server.port();
		server.stop();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		passCaptcha(b, ShadowDialog.getLatestDialog());
		assertEquals("无法连接，请连接网络！亲！", toast());
		assertTrue(b.findViewById(R.id.btn_verfication).isClickable());
	}

	@Test
	public void eachRoleRegistersItsGroupAndOpensItsProfileScreen() {
		// Each row holds the role button id as text, the expected "roles" extra, the stored role
		// and the profile screen opened after registering.
		String[][] roles = {
				{"" + R.id.patient, "hy", "hy", MyInformationPatientActivity.class.getName()},
				{"" + R.id.doctor, "hy,ys", "ys", MyInformationDoctorActivity.class.getName()},
				{"" + R.id.clerk, "hy,dy", "dy", MyInformationShopActivity.class.getName()}};
		for (String[] r : roles) {
			RoleActivity role = start(RoleActivity.class);
			click(role, Integer.parseInt(r[0]));
			Intent intent = shadowOf(role).getNextStartedActivity();
			assertEquals(r[1], intent.getStringExtra("roles"));
			// Starting RegisterActivity with the role screen's intent stores the role.
			// MainActivity, opened with the "register" extra, then opens that role's profile
			// screen.
			start(RegisterActivity.class, intent);
			assertEquals(r[2], config().getString("role", ""));
			MainActivity main = start(MainActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("register", true));
			assertEquals(r[3], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void forgottenPasswordIsResetWithSmsCode() {
		String phone = "13800000003";
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.forget_psw);
		ForgetPswActivity forget = next(login, ForgetPswActivity.class);
		// The checks come in this order: empty number, unknown number, empty reset fields, then,
		// once the code is sent, password length and a wrong code.
		click(forget, R.id.get_Verfication);
		assertEquals("手机号不能为空", toast());
		type(forget, R.id.username, "13900000000");
		click(forget, R.id.get_Verfication);
		assertEquals("您还不是平台用户,请登录注册页面注册吧！", toast());
		type(forget, R.id.username, phone);
		click(forget, R.id.btn_reset);
		assertEquals("手机号，验证码，密码不能为空", toast());
		click(forget, R.id.get_Verfication);
		assertEquals("验证发送成功，请及时输入", toast());
		String code = server.smsSent(phone);
		type(forget, R.id.reset_verfiction, code);
		type(forget, R.id.reset_psw, "abc12");
		click(forget, R.id.btn_reset);
		assertEquals("密码不能小于6位", toast());
		// 验证码不对：留在本页
		type(forget, R.id.reset_verfiction, code.equals("000000") ? "000001" : "000000");
		type(forget, R.id.reset_psw, "abc123");
		click(forget, R.id.btn_reset);
		assertNull(shadowOf(forget).getNextStartedActivity());
		assertEquals("密码重置失败，请检查手机号和验证码", toast());
		type(forget, R.id.reset_verfiction, code);
		click(forget, R.id.btn_reset);
		// The correct code returns to login, where only the new password is tried, and it must log
		// user 3 in.
		login = next(forget, LoginActivity.class);
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_psw, "abc123");
		click(login, R.id.btn_login);
		next(login, MainActivity.class);
		assertEquals("3", config().getString("id", ""));
	}

	@Test
	public void tabsShowTheirFragmentsAndBackTwiceExits() {
		MainActivity main = signIn("13800000001");
		// The second, third and fourth tabs are clicked, then the first again, and each click must
		// leave exactly its own fragment visible.
		int[] buttons = {R.id.button_main2, R.id.button_main3, R.id.button_main4, R.id.button_main1};
		Class<?>[] tabs = {HealthFragment.class, FragmentEvents.class, FragmentMy.class, FragmentHome.class};
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			assertEquals(Collections.singletonList(tabs[i]), shownTabs(main));
		}
		assertTrue(EMChat.getInstance().isLoggedIn());
		// One back press only warns; the second finishes the activity and logs chat out.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertFalse(EMChat.getInstance().isLoggedIn());
	}

	@Test
	public void changeMyPassword() {
		MySets sets = mySets(signIn("13800000001"));
		click(sets, R.id.my_sets_changePassword);
		MySetsDetail detail = next(sets, MySetsDetail.class);
		// The cases run in order on one screen. Only the last has the right old password and
		// matching new ones, and it closes the screen.
		String[][] cases = {
				{"123456", "abcdef", "abcdeg", "新密码输入不一致，请重新输入"},
				{"", "abcdef", "abcdef", "密码不能为空，请重新输入"},
				{"123456", "abcde", "abcde", "请输入6位以上密码"},
				{"111111", "abcdef", "abcdef", "原密码输入错误，请重新输入"},
				{"123456", "abcdef", "abcdef", "密码修改成功"}};
		for (String[] c : cases) {
			type(detail, R.id.oldPassword, c[0]);
			type(detail, R.id.newPassword1, c[1]);
			type(detail, R.id.newPassword2, c[2]);
			click(detail, R.id.my_sets_password_save);
			assertEquals(c[3], toast());
		}
		assertTrue(detail.isFinishing());
		// The stored user is cleared so login shows the form, and then the new password must work.
		config().edit().clear().commit();
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_psw, "abcdef");
		click(login, R.id.btn_login);
		next(login, MainActivity.class);
	}

	@Test
	public void aboutShowsVersionContactAndAgreement() throws Exception {
		MySets sets = mySets(signIn("13800000001"));
		click(sets, R.id.my_sets_aboutMine);
		MySetsDetail2 about = next(sets, MySetsDetail2.class);
		assertEquals("1.0", text(about, R.id.my_version));
		click(about, R.id.my_tel);
		// Each web page is fetched again from its loaded URL and checked for its heading.
		assertTrue(page(next(about, OnlyWebActivity.class)).contains("客服电话"));
		click(about, R.id.my_user_Agreement);
		assertTrue(page(next(about, OnlyWebActivity.class)).contains("用户协议"));
	}

	@Test
	public void logOutClearsTheUserAndReturnsToLogin() {
		config().edit().putString("use_med_times", ALARMS).commit();
		MainActivity main = signIn("13800000001");
		// The alarm from ALARMS is scheduled at login, so the log-out step has one to cancel.
		assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
		MySets sets = mySets(main);
		click(sets, R.id.exitButton);
		assertFalse(EMChat.getInstance().isLoggedIn());
		assertNull(PreferenceManager.getInstance().getCurrentUserNick());
		assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
		// The default "x" tells a missing key from an empty one: each key must be stored as ""
		// rather than removed.
		for (String key : new String[] {"id", "phoneNo", "role", "group", "name", "loginJson"}) {
			assertEquals(key, "", config().getString(key, "x"));
		}
		// Both the settings screen and the main screen finish, and the login screen opens and
		// stays.
		assertTrue(sets.isFinishing());
		assertTrue(main.isFinishing());
		LoginActivity login = next(sets, LoginActivity.class);
		assertFalse(login.isFinishing());
	}

	/** The settings screen, from the "me" tab. */
	private static MySets mySets(MainActivity main) {
		click(main, R.id.button_main4);
		click(main, R.id.my_sets);
		return next(main, MySets.class);
	}

	/** Types the digits the captcha shows (the activity's checkNum) and confirms. */
	private static void passCaptcha(RegisterActivity a, Dialog dialog) throws Exception {
		// Joins the captcha digits, so {3, 0, 7, 1} becomes "3071"; idle then runs the work the
		// confirm click posted.
		StringBuilder digits = new StringBuilder();
		for (int d : (int[]) field(a, "checkNum")) {
			digits.append(d);
		}
		((TextView) dialog.findViewById(R.id.et_verify)).setText(digits);
		dialog.findViewById(R.id.btn_confirm).performClick();
		idle();
	}

	private static Intent registerIntent(String roles) {
		return new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("roles", roles);
	}

	/** The tab fragments that are shown. */
	private static List<Class<?>> shownTabs(MainActivity main) {
		List<Class<?>> shown = new ArrayList<>();
		// Every non-hidden fragment counts, so a list of one class means exactly one fragment is
		// shown.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				shown.add(f.getClass());
			}
		}
		return shown;
	}

	/** The page the web screen loaded, as the server serves it. */
	private static String page(OnlyWebActivity web) throws Exception {
		String url = shadowOf((WebView) web.findViewById(R.id.wb_only)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			// The "\A" delimiter makes the whole stream a single token, so next returns the full
			// page.
			return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
		}
	}

	/** Waits for the chat account that RegisterActivity creates on its own thread. */
	private static void awaitChatAccount(String id) throws InterruptedException {
		// A one-element array lets the anonymous callback set the flag. The loop tries up to 200
		// times, 10 ms apart, for about two seconds.
		final boolean[] made = {false};
		for (int i = 0; i < 200 && !made[0]; i++) {
			Thread.sleep(10);
			// A successful login with "111111" shows that the account exists; that session is
			// logged out afterwards.
			EMChatManager.getInstance().login(id, "111111", new EMCallBack() {
				@Override public void onSuccess() { made[0] = true; }
				@Override public void onError(int code, String error) { }
				@Override public void onProgress(int progress, String status) { }
			});
		}
		assertTrue(made[0]);
		EMChatManager.getInstance().logout(quiet());
	}

	/**
	 * A callback that ignores every result, for calls whose outcome the test doesn't check.
	 */
	private static EMCallBack quiet() {
		return new EMCallBack() {
			@Override public void onSuccess() { }
			@Override public void onError(int code, String error) { }
			@Override public void onProgress(int progress, String status) { }
		};
	}

	private static AlarmManager alarms() {
		// The application's AlarmManager, whose shadow lists the scheduled alarms.
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared by the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Object staticField(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		// Passing null to get reads a static field.
		return f.get(null);
	}
}
