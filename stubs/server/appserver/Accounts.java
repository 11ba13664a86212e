/*
 * Part of the app-server stand-in (see AppServer): accounts — register with an SMS code, log in, reset and change
 * the password, avatars. Users live in memory; the data file seeds a few.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Accounts {

	private final AppServer s;
	/** Users by phone number; each holds its password, status ("1" approved, "0" under review, "2" rejected). */
	final Map<String, JSONObject> users = new ConcurrentHashMap<>();

	Accounts(AppServer s) {
		this.s = s;
		JSONArray seed = s.data.getJSONArray("users");
		for (int i = 0; seed != null && i < seed.size(); i++) {
			JSONObject u = seed.getJSONObject(i);
			users.put(u.getString("username"), u);
		}
	}

	JSONObject byId(String id) {
		for (JSONObject u : users.values()) {
			if (u.getString("id").equals(id)) {
				return u;
			}
		}
		return null;
	}

	/** The user as the app sees it: no password. */
	static JSONObject open(JSONObject u) {
		JSONObject d = (JSONObject) u.clone();
		d.remove("password");
		return d;
	}

	private static String activeRole(String roles) {
		return roles.contains("ys") ? "ys" : roles.contains("dy") ? "dy" : roles.contains("zj") ? "zj" : "hy";
	}

	private JSONObject signedIn(JSONObject u) {
		JSONObject o = AppServer.ok();
		o.put("group", u.getString("group"));
		o.put("data", open(u));
		return o;
	}

	void register() {
		s.route("/m/alteration/login", r -> {
			JSONObject u = users.get(r.get("username"));
			if (u == null) {
				return AppServer.result("202");
			}
			if (!u.getString("password").equals(r.get("password"))) {
				return AppServer.result("201");
			}
			if ("0".equals(u.getString("status"))) {
				return AppServer.result("300");
			}
			if ("2".equals(u.getString("status"))) {
				return AppServer.result("301");
			}
			return signedIn(u);
		});
		s.route("/m/login/validateUser", r -> AppServer.result(users.containsKey(r.get("username")) ? "201" : "200"));
		s.route("/m/login/getCode", r -> {
			if (users.containsKey(r.get("phone"))) {
				return AppServer.result("204");
			}
			s.sendCode(r.get("phone"));
			return AppServer.ok();
		});
		s.route("/m/alteration/register", r -> {
			String phone = r.get("username");
			String code = s.checkCode(phone, r.get("code"));
			if (!code.equals("200")) {
				return AppServer.result(code);
			}
			if (users.containsKey(phone)) {
				return AppServer.result("204");
			}
			String roles = r.get("group").isEmpty() ? "hy" : r.get("group");
			JSONObject jos = new JSONObject(true);
			jos.put("group", roles);
			jos.put("avatar", "");
			jos.put("idPhoto", "");
			JSONObject u = new JSONObject(true);
			u.put("id", s.newId());
			u.put("username", phone);
			u.put("password", r.get("password"));
			u.put("name", "");
			u.put("email", "");
			u.put("userSource", r.get("userSource"));
			u.put("group", activeRole(roles));
			// 医生、店员需审核
			u.put("status", roles.equals("hy") ? "1" : "0");
			u.put("josJsnUsers", jos);
			users.put(phone, u);
			return signedIn(u);
		});
		s.route("/m/login/sendMsg", r -> {
			if (!users.containsKey(r.get("phone"))) {
				return AppServer.result("202");
			}
			s.sendCode(r.get("phone"));
			return AppServer.ok();
		});
		s.route("/m/login/forgetPwd", r -> {
			JSONObject u = users.get(r.get("username"));
			if (u == null) {
				return AppServer.result("202");
			}
			String code = s.checkCode(r.get("username"), r.get("code"));
			if (code.equals("200")) {
				u.put("password", r.get("password"));
			}
			return AppServer.result(code);
		});
		s.route("/m/login/resetPwd", r -> {
			JSONObject u = users.get(r.get("username"));
			if (u == null || !u.getString("password").equals(r.get("oldpassword"))) {
				return AppServer.result("201");
			}
			u.put("password", r.get("newpassword"));
			return AppServer.ok();
		});
		s.route("/m/login/getAvatar", r -> {
			JSONObject u = byId(r.get("userId"));
			if (u == null) {
				return AppServer.result("202");
			}
			JSONObject o = AppServer.ok();
			o.put("avatar", u.getJSONObject("josJsnUsers").getString("avatar"));
			return o;
		});
		s.route("/m/login/getAvatarAndroid", r -> {
			JSONArray found = new JSONArray();
			for (String id : r.get("ids").split(",")) {
				JSONObject u = byId(id.trim());
				if (u != null) {
					JSONObject n = new JSONObject(true);
					n.put("avatar", u.getJSONObject("josJsnUsers").getString("avatar"));
					n.put("name", u.getString("name"));
					n.put("username", u.getString("username"));
					found.add(n);
				}
			}
			JSONObject o = AppServer.result(found.isEmpty() ? "202" : "200");
			o.put("nameavatar", found);
			return o;
		});
	}
}
