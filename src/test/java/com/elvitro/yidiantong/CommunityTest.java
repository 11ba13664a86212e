/*
 * Tests the community features against a local AppServer by driving the real screens. Each test
 * signs in, reaches a screen and acts on it by clicking, touch gestures and letting test time
 * pass. It then reads back categories, list rows, carousel dots and the intents the screen
 * started. After each action it idles the main looper, because request callbacks are posted there.
 * Carousel checks also rely on the shared Clock shadow, so the carousel's background thread only
 * advances with the test clock.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.fragment.FragmentEvents;
import com.elvitro.yidiantong.view.events.ActMoreListActivity;
import com.elvitro.yidiantong.view.events.InforMoreListActivity;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 社区：活动和资讯（分类、列表、刷新翻页、轮播）、更多活动/资讯、详情页、我的收藏 */
public class CommunityTest extends AppTest {

	/**
	 * Detail-page address prefix; tests append an item id and the user's query, e.g. PAGE +
	 * "a9&userId=1".
	 */
	private static final String PAGE = "https://www.app-server.example/m/login/getInforById?id=";
	private static final String BANNER = "https://www.app-server.example/m/img/banner-";
	/**
	 * The first page of rows for the first activity category; KNOWLEDGE below is the same for
	 * news.
	 */
	private static final List<String> LECTURES = Arrays.asList("春季过敏防治讲座", "高血压患者的日常管理", "糖尿病饮食讲座",
			"儿童用药安全讲座", "中老年骨质疏松讲座");
	private static final List<String> KNOWLEDGE = Arrays.asList("春季养生小常识", "如何正确测量血压", "科学补钙的误区",
			"夏季防暑指南", "戒烟的好处");

	/** The community tab of the main screen. */
	private static View events(MainActivity main) {
		// Clicks the third bottom tab, then finds the FragmentEvents instance among the attached
		// fragments; failing to find one is an assertion error, not a null.
		click(main, R.id.button_main3);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentEvents) {
				return f.getView();
			}
		}
		throw new AssertionError("no community tab");
	}

	/**
	 * Idles after the click so any request it triggers has its callback run before the caller
	 * reads the screen.
	 */
	private static void press(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	private static List<String> categories(View root) {
		RadioGroup group = root.findViewById(R.id.horizontal_radiogroup);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			// Each radio child is cast to TextView; the names come back in layout order.
			out.add(((TextView) group.getChildAt(i)).getText().toString());
		}
		return out;
	}

	private static void category(View root, String name) {
		RadioGroup group = root.findViewById(R.id.horizontal_radiogroup);
		for (int i = 0; i < group.getChildCount(); i++) {
			// Matches on exact text and clicks only the first match.
			if (((TextView) group.getChildAt(i)).getText().toString().equals(name)) {
				group.getChildAt(i).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no category " + name);
	}

	/** The titles of the rows that the list shows; none while it shows the no-data view. */
	private static List<String> rows(View root) {
		List<String> out = new ArrayList<>();
		PullToRefreshListView ptr = root.findViewById(R.id.event_detail_list);
		ListView list = ptr.getRefreshableView();
		ListAdapter a = list.getAdapter();
		// The list's visibility and adapter are checked every round, so a hidden list or one
		// without an adapter yields no rows.
		for (int i = 0; ptr.getVisibility() == View.VISIBLE && a != null && i < a.getCount(); i++) {
			TextView t = a.getView(i, null, list).findViewById(R.id.item_text_tital);
			// Adapter entries without a title view are skipped rather than counted.
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		// Every call also checks that the no-data view is shown exactly when there are no rows.
		assertEquals(out.isEmpty(), root.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		return out;
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same, and x is fixed at 50, since only vertical travel
		// matters here.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
	}

	/** Pulls the list down with the finger (refresh), or scrolls it to its end and pulls it up (next page). */
	private static void pull(View root, boolean down) {
		PullToRefreshListView ptr = root.findViewById(R.id.event_detail_list);
		float y = ptr.getHeight() / 2f;
		// Going up first needs a fling to the list's end: 30 moves of 40 px each. With height 800,
		// y is 400 and the moves end at -800; the finger lifts at -800.
		if (!down) {
			touch(ptr, MotionEvent.ACTION_DOWN, y);
			for (int i = 1; i <= 30; i++) {
				touch(ptr, MotionEvent.ACTION_MOVE, y - i * 40);
			}
			touch(ptr, MotionEvent.ACTION_UP, y - 1200);
		}
		// Second gesture: with y 400 and down false, moves go to 380, 340 and 0, pulling past the
		// end; with down true they go to 420, 460 and 800.
		int sign = down ? 1 : -1;
		touch(ptr, MotionEvent.ACTION_DOWN, y);
		for (int d : new int[] {20, 60, 400}) {
			touch(ptr, MotionEvent.ACTION_MOVE, y + sign * d);
		}
		touch(ptr, MotionEvent.ACTION_UP, y + sign * 400);
		idle();
	}

	/** Taps the list's row (0 is the first item). */
	private static void openRow(View root, int row) {
		ListView list = ((PullToRefreshListView) root.findViewById(R.id.event_detail_list)).getRefreshableView();
		// Position is row + 1 because the inner list's position 0 is not an item. No idle follows,
		// so callers read the started intent directly.
		list.performItemClick(null, row + 1, 0);
	}

	/** Lets time pass, a little at a time, until the carousel's thread turns the page (every 3 s). */
	private static void turn(ViewPager pager) throws InterruptedException {
		int before = pager.getCurrentItem();
		// At most 1000 rounds of 100 ms test time (100 s). The 5 ms real sleep gives the carousel
		// thread a chance to see the new clock and post its page turn, which idle then runs.
		for (int i = 0; i < 1000 && pager.getCurrentItem() == before; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
			idle();
		}
		// Exactly one page forward, so a double turn fails too.
		assertEquals(before + 1, pager.getCurrentItem());
	}

	/** The carousel's page that is shown. */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown child sits at currentItem × width, e.g. item 2 at width 480 has left 960.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	/** The index of the highlighted dot under the carousel, -1 if none, -2 if more than one. */
	private static int dot(View root) {
		ViewGroup dots = root.findViewById(R.id.ll_points);
		int found = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (dots.getChildAt(i).getBackground() != null
					&& shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.dot_focused) {
				// A second highlighted dot turns the result into -2, which no expected index
				// matches.
				found = found == -1 ? i : -2;
			}
		}
		return found;
	}

	@Test
	public void activitiesByCategoryWithRefreshAndPaging() throws Exception {
		MainActivity main = signIn("13800000001");
		View root = events(main);
		assertEquals(Arrays.asList("健康讲座", "义诊活动", "积分活动", "线下沙龙"), categories(root));
		assertEquals(LECTURES, rows(root));
		ListView list = ((PullToRefreshListView) root.findViewById(R.id.event_detail_list)).getRefreshableView();
		// Adapter index 1 is the second row; it is read directly from the adapter, not from the
		// pull-to-refresh positions.
		TextView time = list.getAdapter().getView(1, null, list).findViewById(R.id.item_text_details);
		assertEquals("2024-05-27", time.getText().toString());

		// Pulling up at the end loads the next page, which adds two rows after the first five.
		pull(root, false);
		List<String> all = new ArrayList<>(LECTURES);
		all.addAll(Arrays.asList("心脑血管健康讲座", "睡眠与健康讲座"));
		assertEquals(all, rows(root));
		// A further pull at the last page adds nothing.
		pull(root, false);
		assertEquals(all, rows(root));
		// Pulling down reloads from the first page and drops the appended rows.
		pull(root, true);
		assertEquals(LECTURES, rows(root));

		category(root, "义诊活动");
		assertEquals(Arrays.asList("社区免费义诊", "眼科义诊进社区"), rows(root));
		// Row 1 of this category opens the detail page, with its id and the signed-in user's id in
		// the URL extra.
		openRow(root, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(InforWebActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(PAGE + "a9&userId=1", detail.getStringExtra("URL"));

		category(root, "线下沙龙");
		assertEquals(Arrays.asList(), rows(root));
	}

	@Test
	public void newsByCategoryAndTheSwitchBack() throws Exception {
		View root = events(signIn("13800000001"));
		// Pages the activity list first, so the switch must show news from its first page and not
		// carry the paging over.
		pull(root, false);
		press(root, R.id.rb_infor);
		assertEquals(Arrays.asList("健康知识", "用药指南", "行业新闻"), categories(root));
		assertEquals(KNOWLEDGE, rows(root));
		// Two dots for the news carousel against three for activities after switching back.
		assertEquals(2, ((ViewGroup) root.findViewById(R.id.ll_points)).getChildCount());
		pull(root, true);
		assertEquals(KNOWLEDGE, rows(root));
		category(root, "用药指南");
		assertEquals(Arrays.asList("感冒药不能混着吃", "抗生素使用须知"), rows(root));

		press(root, R.id.rb_act);
		assertEquals(Arrays.asList("健康讲座", "义诊活动", "积分活动", "线下沙龙"), categories(root));
		assertEquals(LECTURES, rows(root));
		assertEquals(3, ((ViewGroup) root.findViewById(R.id.ll_points)).getChildCount());
	}

	@Test
	public void carouselTurnsByItselfAndOpensItsPage() throws Exception {
		MainActivity main = signIn("13800000001");
		View root = events(main);
		ViewPager pager = root.findViewById(R.id.head_Pager);
		// The empty image stays hidden while a carousel is present.
		assertEquals(View.GONE, root.findViewById(R.id.empty_iv).getVisibility());
		assertEquals(0, dot(root));
		turn(pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, dot(root));
		page(pager).performClick();
		assertEquals(PAGE + "a1&userId=1", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));

		// 资讯只有两张图：页面翻了一倍，小点还是两个
		press(root, R.id.rb_infor);
		assertEquals(0, dot(root));
		for (int i = 1; i <= 3; i++) {
			turn(pager);
			// With pages doubled but two dots, turns 1, 2, 3 highlight dots 1, 0, 1.
			assertEquals(i % 2, dot(root));
		}
		page(pager).performClick();
		Intent banner = shadowOf(main).getNextStartedActivity();
		assertEquals(PAGE + "i7&userId=1", banner.getStringExtra("URL"));
		// 附带的 IMGURL、TATAL 也是这一张轮播图的，不是先前活动轮播图的
		assertEquals(BANNER + "i7.jpg", banner.getStringExtra("IMGURL"));
		assertEquals(BANNER + "i7.jpg", banner.getStringExtra("TATAL"));
	}

	/** The screen's carousel turns; once the screen is closed it turns no more. */
	private static void stops(ActivityController<? extends Activity> screen) throws InterruptedException {
		// Proves the carousel turns before closing the screen.
		idle();
		ViewPager pager = screen.get().findViewById(R.id.head_Pager);
		turn(pager);
		screen.pause().stop().destroy();
		int at = pager.getCurrentItem();
		// 50 rounds of 100 ms give 5 s of test time, longer than the 3 s period, so a live
		// carousel would have moved.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
			idle();
		}
		assertEquals(at, pager.getCurrentItem());
	}

	@Test
	public void carouselsOpenTheirPagesAfterAStopAndStopWithTheirScreens() throws Exception {
		Intent intent = signIn("13800000001").getIntent();
		// A second MainActivity built from the sign-in intent gives a controller to drive its
		// lifecycle.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		ViewPager pager = events(main.get()).findViewById(R.id.head_Pager);
		// 离开再回来（如看了一条详情），此后才翻到的第三张图也能打开
		main.pause().stop().restart().start().resume();
		// Two turns after the stop and restart reach the third image, which must still open its
		// own page.
		turn(pager);
		turn(pager);
		page(pager).performClick();
		assertEquals(PAGE + "a10&userId=1", shadowOf(main.get()).getNextStartedActivity().getStringExtra("URL"));
		// Checks the main screen and both "more" lists, each set up fresh.
		stops(main);
		stops(Robolectric.buildActivity(ActMoreListActivity.class).setup());
		stops(Robolectric.buildActivity(InforMoreListActivity.class).setup());
	}

	@Test
	public void answersWithoutCarouselOrCategoriesShowEmptyScreens() {
		MainActivity main = signIn("13800000001");
		// server.data is edited after sign-in but before the tab loads, so the tab's requests see
		// no carousels and only the categories whose isType is not "0".
		com.alibaba.fastjson.JSONObject community = server.data.getJSONObject("community");
		community.remove("activityCarousel");
		community.remove("inforCarousel");
		List<Object> kinds = community.getJSONArray("categories");
		kinds.removeIf(k -> ((com.alibaba.fastjson.JSONObject) k).getString("isType").equals("0"));
		View root = events(main);
		assertEquals(View.VISIBLE, root.findViewById(R.id.empty_iv).getVisibility());
		assertEquals(LECTURES, rows(root));
		// 资讯没有分类；再切回活动时活动也没有了
		press(root, R.id.rb_infor);
		assertEquals(Arrays.asList(), categories(root));
		assertEquals(Arrays.asList(), rows(root));
		// kinds is the live list in server.data, so clearing it leaves the activity tab with no
		// categories on the next request.
		kinds.clear();
		press(root, R.id.rb_act);
		assertEquals(Arrays.asList(), categories(root));
		assertEquals(Arrays.asList(), rows(root));
		assertEquals(View.VISIBLE, root.findViewById(R.id.empty_iv).getVisibility());

		// Both "more" lists, opened after the edits, must show no categories and the empty image.
		for (Activity more : new Activity[] {open(main, R.id.more_activity, ActMoreListActivity.class),
				open(main, R.id.more_infor, InforMoreListActivity.class)}) {
			assertEquals(Arrays.asList(), categories(more.getWindow().getDecorView()));
			assertEquals(View.VISIBLE, more.findViewById(R.id.empty_iv).getVisibility());
		}
	}

	@Test
	public void moreActivitiesAndMoreNewsFromTheHomeTab() throws Exception {
		MainActivity main = signIn("13800000001");
		click(main, R.id.more_activity);
		ActMoreListActivity acts = next(main, ActMoreListActivity.class);
		View root = acts.getWindow().getDecorView();
		assertEquals("活动", text(acts, R.id.my_tital));
		assertEquals(Arrays.asList("健康讲座", "义诊活动", "积分活动", "线下沙龙"), categories(root));
		assertEquals(LECTURES, rows(root));
		pull(root, false);
		// After one page forward the list has seven rows, and row 6 is the last one appended.
		assertEquals(7, rows(root).size());
		openRow(root, 6);
		assertEquals(PAGE + "a7&userId=1", shadowOf(acts).getNextStartedActivity().getStringExtra("URL"));
		pull(root, true);
		assertEquals(LECTURES, rows(root));

		click(main, R.id.more_infor);
		InforMoreListActivity news = next(main, InforMoreListActivity.class);
		root = news.getWindow().getDecorView();
		assertEquals("资讯", text(news, R.id.my_tital));
		assertEquals(Arrays.asList("健康知识", "用药指南", "行业新闻"), categories(root));
		ViewPager pager = root.findViewById(R.id.head_Pager);
		// The news "more" list has the same doubled carousel, so the dots go 1, 0, 1.
		for (int i = 1; i <= 3; i++) {
			turn(pager);
			assertEquals(i % 2, dot(root));
		}
		page(pager).performClick();
		assertEquals(PAGE + "i7&userId=1", shadowOf(news).getNextStartedActivity().getStringExtra("URL"));
		assertEquals(KNOWLEDGE, rows(root));
		pull(root, false);
		// Six news rows after one page forward; row 5 is the appended one.
		assertEquals(6, rows(root).size());
		openRow(root, 5);
		assertEquals(PAGE + "i6&userId=1", shadowOf(news).getNextStartedActivity().getStringExtra("URL"));
	}

	@Test
	public void detailPageUploadsAPhotoForThePageAndGoesBack() throws Exception {
		MainActivity main = signIn("13800000001");
		openRow(events(main), 0);
		InforWebActivity detail = next(main, InforWebActivity.class);
		WebView web = detail.findViewById(R.id.wb_info);
		assertEquals(PAGE + "a1&userId=1", shadowOf(web).getLastLoadedUrl());
		// 上传的照片交回页面：appCallBackCardImg(地址, 页面给的标记)，服务器存下了它；小票照片也一样
		for (String[] call : new String[][] {{"callSystemCamera", "card"}, {"callSystemCameraXiaopiao", "xiaopiao"}}) {
			js(web, call[0], call[1]);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(R.id.photo_xiangce).performClick();
			Intent gallery = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, gallery.getAction());
			// Feeding the pick result makes the screen start the crop next; its intent is read
			// right after.
			shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
			Intent crop = shadowOf(detail).getNextStartedActivity();
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			// The crop result carries a 250×250 bitmap in "data", which the screen uploads.
			shadowOf(detail).receiveResult(crop, Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
			idle();
			String js = shadowOf(web).getLastLoadedUrl();
			assertTrue(js, js.startsWith("javascript:appCallBackCardImg("));
			// The call text inside the parentheses is wrapped in brackets and parsed as a JSON
			// array, e.g. appCallBackCardImg("u","card") gives ["u","card"].
			JSONArray args = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]");
			assertEquals(call[1], args.getString(1));
			// Reading at least one byte from the returned address shows the server stored the
			// upload.
			try (InputStream in = new URL(args.getString(0)).openStream()) {
				assertTrue(in.read() >= 0);
			}
		}
		click(detail, R.id.my_back);
		// The back button finishes with result code 44.
		assertEquals(44, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());

		// 医生和店员打开的页面带 proFlg=hz；页面自己的返回
		main = signIn("13800000002");
		openRow(events(main), 0);
		detail = next(main, InforWebActivity.class);
		web = detail.findViewById(R.id.wb_info);
		assertEquals(PAGE + "a1&userId=2&proFlg=hz", shadowOf(web).getLastLoadedUrl());
		js(web, "gobackToList");
		assertTrue(detail.isFinishing());
	}

	/** My collection, from the me tab. */
	private static MyCollictActivity collection(MainActivity main) {
		// Clicks the fourth bottom tab, then the collection entry, and starts the screen it opens.
		click(main, R.id.button_main4);
		click(main, R.id.my_collect);
		return next(main, MyCollictActivity.class);
	}

	/** The collection rows: title and time. */
	private static List<String> collected(MyCollictActivity a) {
		ListView list = a.findViewById(R.id.collect_list);
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each row is rendered as title, a space, then time.
			out.add(((TextView) row.findViewById(R.id.item_text_tital)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_text_details)).getText().toString());
		}
		// The same no-data invariant as rows, for the collection list.
		assertEquals(out.isEmpty(), a.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		return out;
	}

	@Test
	public void myCollectionShowsActivitiesAndNewsAndOpensThem() {
		MainActivity main = signIn("13800000001");
		MyCollictActivity mine = collection(main);
		assertEquals(Arrays.asList("春季过敏防治讲座 2024-05-28 09:30", "社区免费义诊 2024-05-28 10:15"), collected(mine));
		click(mine, R.id.rb_infor);
		assertEquals(Arrays.asList("如何正确测量血压 2024-05-29 20:05"), collected(mine));
		// 两个页签快速来回切换：只有最后一个页签的收藏，不重复
		mine.findViewById(R.id.rb_act).performClick();
		mine.findViewById(R.id.rb_infor).performClick();
		idle();
		assertEquals(Arrays.asList("如何正确测量血压 2024-05-29 20:05"), collected(mine));
		ListView list = mine.findViewById(R.id.collect_list);
		// Position 0 is the first row here; this list has no offset.
		list.performItemClick(null, 0, 0);
		assertEquals(PAGE + "i2&userId=1", next(mine, InforWebActivity.class).getIntent().getStringExtra("URL"));

		// The third seeded user has no collections, so the no-data view must show.
		assertEquals(Arrays.asList(), collected(collection(signIn("13800000003"))));
	}

	@Test
	public void swipeDeletesACollectionAndTheRestOpenTheirOwnPages() {
		MainActivity main = signIn("13800000001");
		MyCollictActivity mine = collection(main);
		ListView list = mine.findViewById(R.id.collect_list);
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Horizontal swipe from x 300 to 100 in ten 20 px steps at the row's middle height reveals
		// the row's delete control.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		for (int x = 280; x >= 100; x -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
		idle();
		// A positive scrollX shows the row slid open.
		assertTrue(row.getScrollX() > 0);
		row.findViewById(R.id.holder).performClick();
		idle();
		assertEquals(Arrays.asList("社区免费义诊 2024-05-28 10:15"), collected(mine));
		list.performItemClick(null, 0, 0);
		assertEquals(PAGE + "a8&userId=1", next(mine, InforWebActivity.class).getIntent().getStringExtra("URL"));

		// 服务器上也删掉了
		assertEquals(Arrays.asList("社区免费义诊 2024-05-28 10:15"), collected(collection(main)));
	}
}
