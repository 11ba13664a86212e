/*
 * Robolectric tests for the QR scanner and for screens reached only through scans, web-page
 * bridges or the doctor pages. A scan is simulated end to end. frame() draws a ZXing-encoded QR
 * code into an NV21 preview buffer, and scanner() starts the scanner activity with the very intent
 * the caller recorded. It then feeds a blank frame and a coded frame to the scanner's camera
 * preview callback, and scan() returns the scanner's result to the caller. Results reaching a page
 * are read back as the last URL loaded into its WebView, because the app answers its pages with
 * javascript: URLs. The upload test then downloads the uploaded file and compares it byte for byte
 * with the photo it sent.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.custom.AutoWrapLinearLayout;
import com.elvitro.yidiantong.extra.HealthDectorDetailActivity;
import com.elvitro.yidiantong.extra.HealthDectorListAdapter;
import com.elvitro.yidiantong.extra.HealthLoginActivity;
import com.elvitro.yidiantong.extra.MipcaActivityCapture;
import com.elvitro.yidiantong.extra.ZhiLiangMainActivity;
import com.elvitro.yidiantong.utils.Urlutils;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.events.InforWebForReturnActivity;
import com.elvitro.yidiantong.view.mysetting.activity.JifenRulesActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner and the screens that nothing else opens: QR tracing, the doctor pages, the bridge pages. */
public class ScannerTest extends AppTest {

	// Robolectric's camera previews at 640x480 (NV21)
	private static final int W = 640, H = 480;

	/** One preview frame: the text as a QR code in the middle of a white picture, or no code when text is null. */
	private static byte[] frame(String text) throws Exception {
		// NV21 holds W*H luma bytes followed by W*H/2 interleaved chroma bytes: 640*480 = 307200,
		// plus 153600, gives 460800.
		byte[] nv21 = new byte[W * H * 3 / 2];
		// Luma 255 is white across the whole picture.
		Arrays.fill(nv21, 0, W * H, (byte) 255);
		// Chroma 128 is the neutral value, so the picture carries no colour tint.
		Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
		if (text != null) {
			// The UTF-8 hint makes the Chinese test texts encode as UTF-8 bytes, so the scanner
			// decodes the same string back. At 360x360 the code fits inside the 480-pixel height.
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			// Centres the code. With a 360-wide matrix, x0 = (640-360)/2 = 140 and y0 =
			// (480-360)/2 = 60.
			int x0 = (W - m.getWidth()) / 2, y0 = (H - m.getHeight()) / 2;
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					if (m.get(x, y)) {
						// Only the luma plane is written: each dark module becomes black (0), and
						// chroma stays neutral.
						nv21[(y0 + y) * W + x0 + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	/** Starts the scanner as the caller asked for it, shows the camera a frame without a code, then one with the text. */
	private static Activity scanner(Activity caller, Class<? extends Activity> type, String text) throws Exception {
		// This consumes the recorded start and fails unless the caller asked for exactly this
		// scanner class.
		IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, asked.intent);
		// The caller is set before setup(), so the scanner's onCreate already sees a calling
		// activity for its result.
		shadowOf(c.get()).setCallingActivity(caller.getComponentName());
		Activity scanner = c.setup().get();
		// Reads the scanner's private field named camera by reflection, so the scanner must keep
		// its open Camera under that name.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		shadowOf(camera).invokePreviewCallback(frame(null));
		// A frame with no code must not end the scanner: it keeps previewing until something
		// decodes.
		assertFalse(scanner.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame(text));
		// The first frame that decodes must make the scanner finish with a result.
		assertTrue(scanner.isFinishing());
		return scanner;
	}

	/** Scans the text for the caller and hands the scanner's result back to it. */
	private static void scan(Activity caller, Class<? extends Activity> type, String text) throws Exception {
		// Peek rather than get, because scanner() consumes this entry. The intent is kept here so
		// receiveResult can match the result to the caller's request.
		IntentForResult asked = shadowOf(caller).peekNextStartedActivityForResult();
		Activity scanner = scanner(caller, type, text);
		// Delivers the scanner's own result code and intent to the caller's onActivityResult.
		shadowOf(caller).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		idle();
	}

	private static WebView bridge(Activity a) {
		return (WebView) a.findViewById(R.id.wb_info);
	}

	/**
	 * The app's javascript: calls go through loadUrl, so the last loaded URL is the latest
	 * callback the page received.
	 */
	private static String page(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.wb_info)).getLastLoadedUrl();
	}

	@Test
	public void tracingAddsEachScannedNumberToTheGrid() throws Exception {
		ZhiLiangMainActivity a = start(ZhiLiangMainActivity.class);
		assertEquals("质量追踪", text(a, R.id.title_name));
		GridView grid = a.findViewById(R.id.qr_gridview);

		click(a, R.id.qrscan_layout);
		scan(a, MipcaActivityCapture.class, "6901234567892");
		click(a, R.id.qrscan_layout);
		scan(a, MipcaActivityCapture.class, "批号 2024/01&A");
		click(a, R.id.qrscan_layout);
		scan(a, MipcaActivityCapture.class, "6901234567892");

		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("6901234567892", cellText(grid, 0));
		assertEquals("批号 2024/01&A", cellText(grid, 1));
		assertEquals("6901234567892", cellText(grid, 2));
	}

	private static String cellText(android.widget.AdapterView<?> list, int i) {
		// A null convertView makes the adapter build a fresh cell; the cell's root must be a
		// TextView.
		return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
	}

	@Test
	public void detailPageAsksForAScanAndGetsTheText() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InforWebActivity.class);
		intent.putExtra("URL", "https://www.events-host.example/m/events/detail?id=1&userId=1");
		InforWebActivity a = start(InforWebActivity.class, intent);

		js(bridge(a), "callSystemCameraScan");
		scan(a, MipcaActivityCapture.class, "https://trace.example/p?id=7&批次=\"3\"");

		// The scanned text reaches the page as a JavaScript string literal: each / becomes \/ and
		// each " becomes \", while the Chinese characters pass as they are.
		assertEquals("javascript:appCallBackScanCode(\"https:\\/\\/trace.example\\/p?id=7&批次=\\\"3\\\"\")", page(a));
	}

	@Test
	public void scannerAnswersThePageItselfWith41AndAnEncodedText() throws Exception {
		InforWebForReturnActivity web = start(InforWebForReturnActivity.class,
				new Intent().putExtra("URL", "https://www.events-host.example/m/events/detail?id=2"));
		js(bridge(web), "callSystemCameraScan");
		Activity scanner = scanner(web, MipcaActivityCapture.class, "a b&c");
		assertEquals(41, shadowOf(scanner).getResultCode());
		assertEquals("a+b%26c", shadowOf(scanner).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void pointsRulesPageScansUploadsAndGoesBack() throws Exception {
		JifenRulesActivity a = start(JifenRulesActivity.class);
		WebView bridge = bridge(a);
		assertEquals(Urlutils.MY_JIFEN_RULES, page(a));

		js(bridge, "callSystemCameraCode", "扫码");
		assertEquals("扫码", toast());
		// This page uses the scanner class from the about_zxing package, not the one in extra.
		scan(a, com.elvitro.yidiantong.extra.about_zxing.MipcaActivityCapture.class, "卡号 88-01");
		assertEquals("javascript:testCallBackCode(\"卡号 88-01\")", page(a));

		// card photo, then receipt photo: each comes back through its own callback
		String card = upload(a, bridge, "callSystemCameraCardImg", Color.RED);
		// The page's message goes to the toast first; the card photo's address then comes back
		// through testCallBackCardImg as an escaped https URL.
		assertTrue(page(a), page(a).startsWith("javascript:testCallBackCardImg(\"https:\\/\\/"));
		assertEquals("上传成功", toast());
		String receipt = upload(a, bridge, "callSystemCameraXiaopiao", Color.BLUE);
		assertTrue(page(a), page(a).startsWith("javascript:testCallBackXiaopiao(\"https:\\/\\/"));
		// Two uploads must be stored at different addresses.
		assertFalse(card.equals(receipt));

		click(a, R.id.my_back);
		assertTrue(a.isFinishing());
		String rules = "https://www.service.example/static/userPointRule/scoreRule.jsp";
		// A URL extra replaces the default rules page.
		assertEquals(rules, page(start(JifenRulesActivity.class, new Intent().putExtra("URL", rules))));
	}

	/** The page asks for a photo; one is picked from the gallery, cropped and uploaded. Returns the uploaded file's address, checked against the server. */
	private static String upload(Activity a, WebView bridge, String method, int color) throws Exception {
		js(bridge, method, "拍照");
		// The photo menu is a PopupWindow; the latest one shown belongs to this request.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.photo_xiangce).performClick();
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The gallery answers with a content URI, after which the activity must ask for a crop of
		// it.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		// The crop answers with the bitmap itself in the "data" extra; idle() then gives the
		// upload time to finish before the page is read.
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		idle();

		String js = page(a);
		String url = js.substring(js.indexOf("(\"") + 2, js.lastIndexOf("\")")).replace("\\/", "/");
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(got);
		}
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// Requires the app to upload exactly the quality-100 JPEG of the cropped bitmap, and the
		// server to return those bytes unchanged.
		photo.compress(Bitmap.CompressFormat.JPEG, 100, sent);
		assertTrue(Arrays.equals(sent.toByteArray(), got.toByteArray()));
		return url;
	}

	@Test
	public void doctorPageShowsTagsQualificationCallAndLogin() {
		HealthDectorDetailActivity a = start(HealthDectorDetailActivity.class);
		ViewGroup tags = a.findViewById(R.id.dector_comment_content);
		// The page's six built-in tags; the first and fifth are checked by text.
		assertEquals(6, tags.getChildCount());
		assertEquals("复古", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals("恋爱ING", ((TextView) tags.getChildAt(4)).getText().toString());
		// 首次显示就按内容定高: 最后一个标签在框内
		assertTrue(tags.getChildAt(5).getBottom() > 0);
		assertTrue(tags.getHeight() >= tags.getChildAt(5).getBottom());
		// The comment list starts empty.
		assertEquals(0, ((ListView) a.findViewById(R.id.comment_list_view)).getAdapter().getCount());

		click(a, R.id.decotor_see_qualification);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_backup).performClick();
		// The dialog's back button must dismiss it.
		assertFalse(dialog.isShowing());

		click(a, R.id.dector_phone);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call button dials the built-in number directly with ACTION_CALL, not through the
		// dialer.
		assertEquals("tel:133", call.getDataString());

		click(a, R.id.dector_online_ask);
		HealthLoginActivity login = next(a, HealthLoginActivity.class);
		type(login, R.id.et_phone, "13800000001");
		type(login, R.id.et_psw, "123456");
		click(login, R.id.btn_login);
		next(login, MainActivity.class);
		// A successful login stores the user id "1" in the app's config.
		assertEquals("1", config().getString("id", ""));
	}

	@Test
	public void tagRowsAreAsTallAsTheirTallestTagOnEveryPass() {
		Activity host = start(Activity.class);
		AutoWrapLinearLayout tags = new AutoWrapLinearLayout(host);
		// 可用宽度 100: 两个 40 宽的在第一行 (高 30 和 10), 第三个 (高 20) 换到第二行
		int[] heights = {30, 10, 20};
		for (int h : heights) {
			View tag = new View(host);
			tag.setMinimumWidth(40);
			tag.setMinimumHeight(h);
			tags.addView(tag);
		}
		for (int pass = 0; pass < 2; pass++) {
			// Forces a fresh measure on each pass instead of reusing the last one.
			tags.requestLayout();
			tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			tags.layout(0, 0, tags.getMeasuredWidth(), tags.getMeasuredHeight());
			assertEquals(30, tags.getChildAt(2).getTop());
			assertEquals(50, tags.getHeight());
		}
	}

	@Test
	public void doctorListRowsRateAndOpenTheDoctor() {
		Activity host = start(Activity.class);
		ListView list = new ListView(host);
		HealthDectorListAdapter adapter = new HealthDectorListAdapter(host, null);
		list.setAdapter(adapter);
		// A null data list still yields ten rows, each with six tags.
		assertEquals(10, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals(6, ((ViewGroup) row.findViewById(R.id.dector_comment_content)).getChildCount());

		int[] stars = {R.id.star_01, R.id.star_02, R.id.star_03, R.id.star_04, R.id.star_05};
		// Clicking the third star must light stars one to three and leave four and five at the
		// default picture.
		row.findViewById(R.id.star_03).performClick();
		for (int i = 0; i < stars.length; i++) {
			// The drawable's source resource id tells which of the two pictures the star shows.
			int art = shadowOf(row.findViewById(stars[i]).getBackground()).getCreatedFromResId();
			assertEquals(i < 3 ? R.drawable.collect_doctor_focus : R.drawable.collect_doctor_default, art);
		}

		row.findViewById(R.id.decotor_see_qualification).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		row.findViewById(R.id.doctor_img).performClick();
		// Clicking the doctor's picture opens the detail page.
		next(host, HealthDectorDetailActivity.class);
	}
}
