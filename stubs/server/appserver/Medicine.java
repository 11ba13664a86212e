/*
 * Part of the app-server stand-in (see AppServer): medicine records, buy reminders, drugs, instruments, warranty cards.
 * Drugs, instruments and instrument activities come from the data file (keys "drugs", "instruments",
 * "instrumentActivities"); records and cards start from "medicineRecords" / "warrantyCards" (by user id) and live
 * in memory. A warranty card is made on the activity's page (a plain HTML form) that InforWebActivity opens.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class Medicine {

	/** 保卡表单的字段和标题; sex 0男 1女, firstBlood 1是 0否; cardImg 由拍照填入. */
	private static final String[][] CARD_FIELDS = {{"serialNumber", "产品序列号"}, {"purchaser", "购买人姓名"},
			{"purchaseDate", "购买时间"}, {"purchasePlace", "购买地点"}, {"province", "所在省份"}, {"detailedAddress", "详细地址"},
			{"mobile", "联系电话"}, {"postcode", "邮政编码"}, {"email", "电子邮箱"}, {"sex", "性别(0男 1女)"},
			{"birthdata", "出生日期"}, {"diabetesFirst", "糖尿病确诊时间"}, {"monitorBlood", "血糖监测次数"},
			{"diabetesTherapy", "糖尿病治疗方式"}, {"recommend", "推荐人"}, {"firstBlood", "是否首次测血糖(1是 0否)"},
			{"pastGlucose", "以往血糖仪类型"}, {"cardImg", "保卡照片"}};
	private static final int PAGE = 10;

	private final AppServer s;
	/** 购药记录, newest first. */
	final List<JSONObject> records = new ArrayList<>();
	/** 提醒 (remindersEvents 0 购药, 1 用药). */
	final List<JSONObject> reminders = new ArrayList<>();
	/** 保卡, newest first. */
	final List<JSONObject> cards = new ArrayList<>();

	Medicine(AppServer s) {
		this.s = s;
		seed("medicineRecords", records);
		seed("warrantyCards", cards);
	}

	private void seed(String key, List<JSONObject> into) {
		JSONObject byUser = s.data.getJSONObject(key);
		for (String user : byUser == null ? new ArrayList<String>() : byUser.keySet()) {
			for (Object o : byUser.getJSONArray(user)) {
				into.add((JSONObject) ((JSONObject) o).clone());
			}
		}
	}

	private JSONArray list(String key) {
		JSONArray a = s.data.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	private JSONObject find(String key, String id) {
		for (Object o : list(key)) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The user as records and reminders show it. */
	private JSONObject user(String id) {
		JSONObject u = s.accounts.byId(id);
		JSONObject o = new JSONObject(true);
		o.put("id", id);
		o.put("name", u == null ? "" : u.getString("name"));
		o.put("username", u == null ? "" : u.getString("username"));
		return o;
	}

	/** The drug of a record: a drug ("1") or an instrument ("0") in the drug's shape. */
	private JSONObject drug(String classify, String id) {
		if (!"0".equals(classify)) {
			return find("drugs", id);
		}
		JSONObject i = find("instruments", id);
		if (i == null) {
			return null;
		}
		JSONObject d = new JSONObject(true);
		d.put("id", id);
		d.put("pm", i.getString("pm"));
		d.put("spm", i.getString("pm"));
		d.put("gg", i.getString("specifications"));
		d.put("cj", i.getString("productionUnit"));
		return d;
	}

	private JSONObject record(String id) {
		for (JSONObject r : records) {
			if (r.getString("id").equals(id)) {
				return r;
			}
		}
		return null;
	}

	void register() {
		// 购药记录: 自己的和自己建的
		s.route("/m/health/getAppMar", r -> {
			String me = r.get("userId");
			JSONArray data = new JSONArray();
			for (JSONObject rec : records) {
				if (rec.getString("userId").equals(me) || rec.getString("createUserId").equals(me)) {
					JSONObject o = (JSONObject) rec.clone();
					o.put("drug", drug(rec.getString("classify"), rec.getString("drugId")));
					o.put("josUsers", user(rec.getString("userId")));
					data.add(o);
				}
			}
			if (data.isEmpty()) {
				return AppServer.result("402");
			}
			JSONObject o = AppServer.ok();
			o.put("data", data);
			return o;
		});
		// 添加购药记录, 带 id 时修改
		s.route("/m/health/addAppMar", r -> {
			JSONObject rec = r.get("id").isEmpty() ? null : record(r.get("id"));
			if (!r.get("id").isEmpty() && rec == null) {
				return AppServer.result("202");
			}
			String classify = !r.get("classify").isEmpty() ? r.get("classify") : rec != null ? rec.getString("classify") : "1";
			if (r.get("userId").isEmpty() || r.get("createUserId").isEmpty() || drug(classify, r.get("drugId")) == null) {
				return AppServer.result("201");
			}
			if (rec == null) {
				rec = new JSONObject(true);
				rec.put("id", s.newId());
				rec.put("createTime", now());
				records.add(0, rec);
			}
			for (String f : new String[] {"userId", "drugId", "oneDayTime", "dosage", "amounts", "buyTime", "nextBuyTime",
					"remarks", "receipt", "isSetReminder"}) {
				rec.put(f, r.get(f));
			}
			rec.put("classify", classify);
			rec.put("createUserId", Integer.parseInt(r.get("createUserId")));
			JSONObject o = AppServer.ok();
			o.put("appmar", rec);
			return o;
		});
		// 设置提醒; 购药记录的提醒只有一条
		s.route("/m/health/setReminder", r -> {
			if (r.get("userId").isEmpty() || r.get("drugName").isEmpty()) {
				return AppServer.result("201");
			}
			JSONObject rec = r.get("marId").isEmpty() ? null : record(r.get("marId"));
			if (!r.get("marId").isEmpty() && rec == null) {
				return AppServer.result("202");
			}
			JSONObject rem = null;
			for (JSONObject e : reminders) {
				if (rec != null && rec.getString("id").equals(e.getString("marId"))) {
					rem = e;
				}
			}
			if (rem == null) {
				rem = new JSONObject(true);
				rem.put("id", s.newId());
				rem.put("marId", r.get("marId"));
				rem.put("createTime", now());
				reminders.add(rem);
			}
			for (String f : new String[] {"remindersEvents", "drugName", "nextBuyTime", "remarks", "userId", "isReminder", "classify"}) {
				rem.put(f, r.get(f));
			}
			rem.put("createUserId", r.get("createUseId"));
			if (rec != null) {
				rec.put("isSetReminder", r.get("isReminder"));
			}
			return AppServer.ok();
		});
		// 我建的或给我的提醒, 最近的在前
		s.route("/m/health/findReminder", r -> {
			String me = r.get("createUserId");
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject e : reminders) {
				if ((e.getString("createUserId").equals(me) || e.getString("userId").equals(me))
						&& e.getString("remindersEvents").equals(r.get("remindersEvents")) && "1".equals(e.getString("isReminder"))) {
					JSONObject o = (JSONObject) e.clone();
					o.put("josUsers", user(e.getString("userId")));
					found.add(o);
				}
			}
			if (found.isEmpty()) {
				return AppServer.result("402");
			}
			found.sort(Comparator.comparing(e -> e.getString("nextBuyTime")));
			JSONObject o = AppServer.ok();
			o.put("reminder", new JSONArray(new ArrayList<Object>(found)));
			return o;
		});
		// 药品名称模糊查询
		s.route("/m/alteration/findDrugMuHu", r -> {
			JSONArray drugs = new JSONArray();
			for (Object o : list("drugs")) {
				JSONObject d = (JSONObject) o;
				if ((d.getString("pm") + d.getString("spm") + d.getString("tym")).contains(r.get("name"))) {
					drugs.add(d);
				}
			}
			return answer("drug", drugs);
		});
		// 器械, 名称为空时全部
		s.route("/m/alteration/findAppInstrument", r -> {
			JSONArray found = new JSONArray();
			for (Object o : list("instruments")) {
				if (((JSONObject) o).getString("pm").contains(r.get("name"))) {
					found.add(o);
				}
			}
			return answer("instruments", found);
		});
		// 一类药品的通用名
		s.route("/m/health/getDrugTym", r -> {
			Set<String> tym = new LinkedHashSet<>();
			for (Object o : list("drugs")) {
				if (((JSONObject) o).getString("type").equals(r.get("type"))) {
					tym.add(((JSONObject) o).getString("tym"));
				}
			}
			return answer("drugTym", new JSONArray(new ArrayList<Object>(tym)));
		});
		// 一类、一个通用名下的药品
		s.route("/m/health/getDrug", r -> {
			JSONArray drugs = new JSONArray();
			for (Object o : list("drugs")) {
				JSONObject d = (JSONObject) o;
				if (d.getString("type").equals(r.get("type")) && d.getString("tym").equals(r.get("tym"))) {
					drugs.add(d);
				}
			}
			return answer("drug", drugs);
		});
		// 器械活动: 推广人员里有这个角色的
		s.route("/m/login/getInstrumentActivity", r -> {
			JSONArray found = new JSONArray();
			for (Object o : list("instrumentActivities")) {
				JSONObject a = (JSONObject) o;
				if (!r.get("group").isEmpty() && ("," + a.getString("popularizePeople") + ",").contains("," + r.get("group") + ",")) {
					found.add(a);
				}
			}
			return answer("activity", found);
		});
		// 保卡列表, 每页 PAGE 条
		s.route("/m/collect/cartList", r -> {
			JSONArray mine = new JSONArray();
			for (JSONObject c : cards) {
				if (c.getString("usersId").equals(r.get("usersId"))) {
					JSONObject o = (JSONObject) c.clone();
					JSONObject i = find("instruments", c.getString("instrumentsId"));
					JSONObject ins = new JSONObject(true);
					ins.put("id", c.getString("instrumentsId"));
					ins.put("pm", i == null ? "" : i.getString("pm"));
					o.put("appInstruments", ins);
					mine.add(o);
				}
			}
			int from = (Math.max(1, Integer.parseInt(r.get("pageNum").isEmpty() ? "1" : r.get("pageNum"))) - 1) * PAGE;
			return answer("data", new JSONArray(mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE, mine.size()))));
		});
		// 活动页: 保卡表单 (InforWebActivity 打开, 加上 userId)
		s.route("/m/collect/cardPage", r -> cardPage(r.get("activityId"), r.get("userId"), ""));
		// 表单提交: 保存保卡 (待审核), 然后回到活动列表
		s.route("/m/collect/addCart", r -> {
			JSONObject a = find("instrumentActivities", r.get("activityId"));
			if (a == null || r.get("usersId").isEmpty()) {
				return page("保卡", "<p>活动不存在</p>");
			}
			if (r.get("serialNumber").isEmpty() || r.get("purchaser").isEmpty()) {
				return cardPage(r.get("activityId"), r.get("usersId"), "请填写产品序列号和购买人姓名");
			}
			JSONObject c = new JSONObject(true);
			c.put("id", s.newId());
			c.put("instrumentsId", a.getString("instrumentId"));
			c.put("activityId", r.get("activityId"));
			c.put("usersId", r.get("usersId"));
			for (String[] f : CARD_FIELDS) {
				c.put(f[0], r.get(f[0]));
			}
			c.put("status", "1");
			c.put("createDate", now());
			cards.add(0, c);
			return page("保卡", "<p>保卡已提交，等待审核</p><script>AppContext.gobackToList();</script>");
		});
	}

	private static JSONObject answer(String key, JSONArray items) {
		if (items.isEmpty()) {
			return AppServer.result("402");
		}
		JSONObject o = AppServer.ok();
		o.put(key, items);
		return o;
	}

	private static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	/** The card form; the app's JS bridge (AppContext) scans the serial number and takes the card photo. */
	private String cardPage(String activityId, String userId, String message) {
		JSONObject a = find("instrumentActivities", activityId);
		if (a == null) {
			return page("保卡", "<p>活动不存在</p>");
		}
		StringBuilder f = new StringBuilder("<h3>" + a.getString("activityName") + "</h3><p>" + message + "</p>"
				+ "<form method=\"post\" action=\"/m/collect/addCart\">"
				+ "<input type=\"hidden\" name=\"activityId\" value=\"" + activityId + "\">"
				+ "<input type=\"hidden\" name=\"usersId\" value=\"" + userId + "\">"
				+ "<p>产品：" + a.getString("instrumentName") + "</p>");
		for (String[] n : CARD_FIELDS) {
			f.append("<p>").append(n[1]).append(" <input name=\"").append(n[0]).append("\" id=\"").append(n[0]).append("\"></p>");
		}
		f.append("<button type=\"button\" onclick=\"AppContext.callSystemCameraScan()\">扫码</button>")
				.append("<button type=\"button\" onclick=\"AppContext.callSystemCamera('cardImg')\">拍保卡</button>")
				.append("<input type=\"submit\" value=\"提交\"></form><script>")
				.append("function appCallBackScanCode(c){document.getElementById('serialNumber').value=c;}")
				.append("function appCallBackCardImg(p,f){document.getElementById(f).value=p;}</script>");
		return page("保卡", f.toString());
	}
}
