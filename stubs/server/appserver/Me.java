/*
 * Part of the app-server stand-in (see AppServer): profiles, points, bank cards, notices, sales contacts.
 * Profile fields live on the user objects (josJsnUsers); points, exchanges, cards, notices and sales contacts
 * in memory, seeded for a few users from the data file (keys userProfiles, userPoints, userExchanges,
 * userBanks, userNotices, by user id); banks, cities and stores come from the data file.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Me {

	private static final int PAGE = 10;
	/** 保存资料时写入 josJsnUsers 的字段 */
	private static final String[] PROFILE = {"address", "approach", "idPhoto", "affiliatedHospital", "department",
			"officePhoneNumber", "professionalTitle", "position", "storeId", "positionDy", "yaoshi", "height", "weight", "gender"};
	private static final String[] DOCTOR = {"affiliatedHospital", "department", "officePhoneNumber", "professionalTitle", "position"};

	private final AppServer s;
	/** 积分明细，按用户 id，旧的在前 */
	private final Map<String, List<JSONObject>> points = new ConcurrentHashMap<>();
	private final Map<String, List<JSONObject>> exchanges = new ConcurrentHashMap<>();
	private final Map<String, List<JSONObject>> cards = new ConcurrentHashMap<>();
	private final Map<String, List<JSONObject>> notices = new ConcurrentHashMap<>();
	/** 专属销售：用户 id → 销售的用户 id */
	private final Map<String, List<String>> salers = new ConcurrentHashMap<>();

	Me(AppServer s) {
		this.s = s;
		JSONObject profiles = s.data.getJSONObject("userProfiles");
		for (String id : profiles.keySet()) {
			JSONObject u = s.accounts.byId(id);
			if (u != null) {
				u.getJSONObject("josJsnUsers").putAll(profiles.getJSONObject(id));
			}
		}
		seed("userPoints", points);
		seed("userExchanges", exchanges);
		seed("userBanks", cards);
		seed("userNotices", notices);
		for (List<JSONObject> list : notices.values()) {
			for (JSONObject n : list) {
				n.put("id", s.newId());
			}
		}
		for (Map.Entry<String, List<JSONObject>> e : cards.entrySet()) {
			for (JSONObject c : e.getValue()) {
				c.put("id", Integer.valueOf(s.newId()));
				c.put("user_id", Integer.valueOf(e.getKey()));
			}
		}
	}

	private void seed(String key, Map<String, List<JSONObject>> into) {
		JSONObject byUser = s.data.getJSONObject(key);
		for (String id : byUser.keySet()) {
			JSONArray a = byUser.getJSONArray(id);
			List<JSONObject> list = list(into, id);
			for (int i = 0; i < a.size(); i++) {
				list.add((JSONObject) a.getJSONObject(i).clone());
			}
		}
	}

	private static <T> List<T> list(Map<String, List<T>> m, String id) {
		return m.computeIfAbsent(id, k -> new ArrayList<>());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 第 pageNum 页（从 1 起，每页 PAGE 条），新的在前；pageNum 缺失时为 null */
	private static List<JSONObject> page(List<JSONObject> all, String pageNum) {
		if (pageNum.isEmpty()) {
			return null;
		}
		List<JSONObject> newest = new ArrayList<>(all);
		java.util.Collections.reverse(newest);
		int from = Math.min((Integer.parseInt(pageNum) - 1) * PAGE, newest.size());
		return newest.subList(from, Math.min(from + PAGE, newest.size()));
	}

	private int balance(String id) {
		int sum = 0;
		for (JSONObject p : list(points, id)) {
			sum += Integer.parseInt(p.getString("points"));
		}
		return sum;
	}

	private JSONObject store(String id) {
		JSONArray all = s.data.getJSONArray("stores");
		for (int i = 0; i < all.size(); i++) {
			if (all.getJSONObject(i).getString("id").equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject bank(String name) {
		JSONArray all = s.data.getJSONArray("banks");
		for (int i = 0; i < all.size(); i++) {
			if (all.getJSONObject(i).getString("bankname").equals(name)) {
				return all.getJSONObject(i);
			}
		}
		JSONObject other = new JSONObject(true);
		other.put("bankname", name);
		other.put("banklogo", "");
		return other;
	}

	private JSONObject storeOf(JSONObject u) {
		String id = u.getJSONObject("josJsnUsers").getString("storeId");
		return store(id == null ? "" : id);
	}

	/** 字典值（ratio: jos_user_points，最低起兑: pointLimit） */
	private int dict(String type) {
		return Integer.parseInt(s.data.getJSONObject("dict").getJSONArray(type).getString(0));
	}

	void register() {
		// 个人资料：用户连同其门店，不含密码
		s.route("/m/login/getUserInfor", r -> {
			JSONObject u = s.accounts.users.get(r.get("username"));
			if (u == null) {
				return AppServer.result("202");
			}
			JSONObject data = Accounts.open(u);
			JSONObject jos = (JSONObject) data.getJSONObject("josJsnUsers").clone();
			JSONObject store = storeOf(u);
			jos.put("store", store == null ? new JSONObject() : store);
			if (!jos.containsKey("gender")) {
				jos.put("gender", "");
			}
			data.put("josJsnUsers", jos);
			JSONObject o = AppServer.ok();
			o.put("data", data);
			return o;
		});
		s.route("/m/alteration/saveUserInfor", r -> {
			JSONObject u = s.accounts.byId(r.get("id"));
			if (u == null) {
				return AppServer.result("202");
			}
			u.put("name", r.get("name"));
			u.put("email", r.get("email"));
			JSONObject jos = u.getJSONObject("josJsnUsers");
			for (String f : PROFILE) {
				if (r.params.containsKey(f)) {
					jos.put(f, r.get(f));
				}
			}
			return AppServer.ok();
		});
		// 医生信息：保存过医院等资料的医生才有
		s.route("/m/login/getAppDoctor", r -> {
			JSONObject u = s.accounts.users.get(r.get("phoneNumber"));
			if (u == null || !u.getJSONObject("josJsnUsers").containsKey("affiliatedHospital")) {
				return AppServer.result("202");
			}
			JSONObject doctor = new JSONObject(true);
			doctor.put("id", u.getString("id"));
			doctor.put("phoneNumber", u.getString("username"));
			doctor.put("idPhoto", u.getJSONObject("josJsnUsers").getString("idPhoto"));
			for (String f : DOCTOR) {
				doctor.put(f, u.getJSONObject("josJsnUsers").getString(f));
			}
			JSONObject o = AppServer.ok();
			o.put("doctor", doctor);
			return o;
		});
		// 平台审核用户：已审核且有证件照
		s.route("/m/alteration/isUser", r -> {
			JSONObject u = s.accounts.users.get(r.get("username"));
			boolean yes = u != null && "1".equals(u.getString("status"))
					&& !u.getJSONObject("josJsnUsers").getString("idPhoto").trim().isEmpty();
			return AppServer.result(yes ? "200" : "202");
		});
		s.route("/m/login/uploadImage", r -> {
			JSONObject u = s.accounts.byId(r.get("id"));
			if (u == null || r.files.isEmpty()) {
				return AppServer.result("202");
			}
			String path = s.keep(r.files.values().iterator().next());
			u.getJSONObject("josJsnUsers").put("avatar", path);
			JSONObject o = AppServer.ok();
			o.put("path", path);
			return o;
		});

		// 城市（按首字母）、连锁公司、门店
		s.route("/m/collect/mycity", r -> {
			JSONObject cities = s.data.getJSONObject("cities");
			JSONObject byLetter = new JSONObject(true);
			for (String letter : cities.keySet()) {
				JSONArray names = new JSONArray();
				for (Object name : cities.getJSONArray(letter)) {
					JSONObject c = new JSONObject();
					c.put("name", name);
					names.add(c);
				}
				byLetter.put(letter, names);
			}
			JSONObject o = AppServer.ok();
			o.put("data", byLetter);
			return o;
		});
		s.route("/m/login/getCompanyByLocation", r -> {
			JSONArray found = new JSONArray();
			List<String> seen = new ArrayList<>();
			JSONArray all = s.data.getJSONArray("stores");
			for (int i = 0; i < all.size(); i++) {
				JSONObject st = all.getJSONObject(i);
				if (st.getString("city").equals(r.get("city")) && !seen.contains(st.getString("companyName"))) {
					seen.add(st.getString("companyName"));
					JSONObject c = new JSONObject();
					c.put("companyName", st.getString("companyName"));
					found.add(c);
				}
			}
			JSONObject o = AppServer.result(found.isEmpty() ? "202" : "200");
			o.put("data", found);
			return o;
		});
		s.route("/m/login/getStoreList", r -> {
			JSONArray found = new JSONArray();
			JSONArray all = s.data.getJSONArray("stores");
			for (int i = 0; i < all.size(); i++) {
				JSONObject st = all.getJSONObject(i);
				if (st.getString("city").equals(r.get("city")) && st.getString("companyName").equals(r.get("companyName"))) {
					found.add(st);
				}
			}
			JSONObject o = AppServer.result(found.isEmpty() ? "202" : "200");
			o.put("data", found);
			return o;
		});

		// 积分：总数与明细、兑换记录
		s.route("/m/login/getUserPoints", r -> {
			List<JSONObject> p = page(list(points, r.get("id")), r.get("pageNum"));
			if (s.accounts.byId(r.get("id")) == null || p == null) {
				return AppServer.result("202");
			}
			JSONObject total = new JSONObject();
			total.put("points", String.valueOf(balance(r.get("id"))));
			JSONObject details = new JSONObject();
			details.put("list", p);
			JSONObject o = AppServer.ok();
			o.put("data", total);
			o.put("userPointsDetails", details);
			return o;
		});
		s.route("/m/login/getExchangeDetails", r -> {
			List<JSONObject> p = page(list(exchanges, r.get("id")), r.get("pageNum"));
			if (s.accounts.byId(r.get("id")) == null || p == null) {
				return AppServer.result("202");
			}
			JSONObject data = new JSONObject();
			data.put("list", p);
			JSONObject o = AppServer.ok();
			o.put("data", data);
			return o;
		});
		s.route("/m/login/getBanks", r -> {
			JSONObject o = AppServer.ok();
			o.put("banks", s.data.getJSONArray("banks"));
			return o;
		});
		// 用户的银行卡，连同其银行
		s.route("/m/login/getUserBanks", r -> {
			JSONArray found = new JSONArray();
			for (JSONObject c : list(cards, r.get("userid"))) {
				JSONObject card = (JSONObject) c.clone();
				card.put("appBanks", bank(c.getString("bankName")));
				found.add(card);
			}
			JSONObject o = AppServer.ok();
			o.put("userbank", found);
			return o;
		});
		// 积分兑现：检查余额、起兑积分和比例，记下银行卡（新卡）、兑换记录和扣减的积分
		s.route("/m/login/exchangePoints", r -> {
			String id = r.get("userid");
			if (s.accounts.byId(id) == null || r.get("bankCardNumber").isEmpty() || !r.get("points").matches("\\d+")) {
				return AppServer.result("202");
			}
			int n = Integer.parseInt(r.get("points"));
			if (n > balance(id)) {
				return AppServer.result("201");
			}
			if (n < dict("pointLimit") || n % dict("jos_user_points") != 0) {
				return AppServer.result("203");
			}
			boolean known = false;
			for (JSONObject c : list(cards, id)) {
				known |= c.getString("bankCardNumber").equals(r.get("bankCardNumber"));
			}
			if (!known) {
				JSONObject card = new JSONObject(true);
				card.put("id", Integer.valueOf(s.newId()));
				card.put("user_id", Integer.valueOf(id));
				card.put("bankName", r.get("bankName"));
				card.put("creditName", r.get("creditName"));
				card.put("bankCardNumber", r.get("bankCardNumber"));
				list(cards, id).add(card);
			}
			JSONObject ex = new JSONObject(true);
			ex.put("points", String.valueOf(n));
			ex.put("insert_date", now());
			ex.put("status", "1");
			ex.put("failureCause", "");
			ex.put("bankName", r.get("bankName"));
			ex.put("bankCardNumber", r.get("bankCardNumber"));
			list(exchanges, id).add(ex);
			JSONObject p = new JSONObject(true);
			p.put("points", String.valueOf(-n));
			p.put("datareference", "积分兑换");
			p.put("insertDate", ex.getString("insert_date"));
			list(points, id).add(p);
			return AppServer.ok();
		});

		// 消息
		s.route("/m/health/myMessageList", r -> {
			List<JSONObject> p = page(list(notices, r.get("userId")), r.get("pageNum"));
			if (p == null) {
				return AppServer.result("202");
			}
			JSONObject message = new JSONObject();
			message.put("list", p);
			JSONObject o = AppServer.ok();
			o.put("message", message);
			return o;
		});
		s.route("/m/health/deleteMessage", r -> {
			List<String> ids = java.util.Arrays.asList(r.get("ids").split(","));
			boolean removed = false;
			for (List<JSONObject> list : notices.values()) {
				removed |= list.removeIf(n -> ids.contains(n.getString("id")));
			}
			return AppServer.result(removed ? "200" : "202");
		});

		// 专属销售：平台用户，先给其手机发验证码，凭码添加
		s.route("/m/market/getMyMarketSaler", r -> {
			JSONArray found = new JSONArray();
			for (String sid : list(salers, r.get("userId"))) {
				JSONObject u = s.accounts.byId(sid);
				JSONObject store = storeOf(u);
				JSONObject saler = new JSONObject(true);
				saler.put("id", sid);
				saler.put("name", u.getString("name"));
				saler.put("cname", store == null ? "" : store.getString("companyName"));
				saler.put("mobile", u.getString("username"));
				found.add(saler);
			}
			JSONObject o = AppServer.ok();
			o.put("salers", found);
			return o;
		});
		s.route("/m/market/sendToSaler", r -> {
			String check = salerCheck(r);
			if (check != null) {
				return AppServer.result(check);
			}
			s.sendCode(r.get("phone"));
			return AppServer.ok();
		});
		s.route("/m/market/addMarketSaler", r -> {
			String check = salerCheck(r);
			if (check != null) {
				return AppServer.result(check);
			}
			String code = s.checkCode(r.get("phone"), r.get("code"));
			if (code.equals("200")) {
				list(salers, r.get("userId")).add(s.accounts.users.get(r.get("phone")).getString("id"));
			}
			return AppServer.result(code);
		});
		s.route("/m/market/deleteMySaler", r ->
				AppServer.result(list(salers, r.get("userId")).remove(r.get("salerId")) ? "200" : "202"));
	}

	/** "402" 不是平台用户，"403" 已添加过，null 可以添加 */
	private String salerCheck(AppServer.Request r) {
		JSONObject u = s.accounts.users.get(r.get("phone"));
		if (u == null) {
			return "402";
		}
		return list(salers, r.get("userId")).contains(u.getString("id")) ? "403" : null;
	}
}
