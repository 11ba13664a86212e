/*
 * Part of the app-server stand-in (see AppServer): health — patients, medical records, access between doctor and patient.
 * State in memory: one general record per patient, the visit entries, the authorisations (status "1" pending,
 * "2" cancelled or refused, "3" authorised); the data file seeds them (key "health", by patient id) and holds the
 * dictionary values (key "dict", by type).
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class Health {

	/** 通用病历的字段(addRecord 的同名参数) */
	private static final String[] RECORD = {"name", "sex", "birthday", "stature", "weight", "contactsName", "contactsMobile",
			"payWay", "family", "heredity", "irritability", "symptom", "disability", "drugName", "blood", "physicalTraining",
			"dietaryHabit", "smoke", "drink", "previous"};
	/** 病历记录的字段(addJosMedical 的同名参数) */
	private static final String[] MEDICAL = {"diabetesType", "therapy", "medicine", "pharmacy", "hemoglobin", "fat", "fundus",
			"nervous", "renal", "protein", "elect", "symptom", "diagnose", "symptomImage", "diagnoseImage", "dbp", "sbp", "fpg",
			"nfpg", "isHistoryDiabetes"};
	/** 病历类型标签的第一个：不按类型过滤 */
	private static final String ALL = "全部";

	private final AppServer s;
	/** 通用病历，按患者 id */
	private final Map<String, JSONObject> records = new ConcurrentHashMap<>();
	/** 病历记录(新的在前)，userId 为患者，createUserId 为填写人 */
	private final List<JSONObject> medicals = new CopyOnWriteArrayList<>();
	/** 查看病历的申请：applicant 申请人，personId 患者 */
	private final List<JSONObject> authorise = new CopyOnWriteArrayList<>();

	Health(AppServer s) {
		this.s = s;
		JSONObject seed = s.data.getJSONObject("health");
		for (String userId : seed.keySet()) {
			JSONObject p = seed.getJSONObject(userId);
			if (p.containsKey("record")) {
				JSONObject r = (JSONObject) p.getJSONObject("record").clone();
				r.put("userId", userId);
				records.put(userId, r);
			}
			for (Object m : p.getJSONArray("medical") == null ? new JSONArray() : p.getJSONArray("medical")) {
				JSONObject e = (JSONObject) ((JSONObject) m).clone();
				e.put("userId", userId);
				e.put("recordId", records.containsKey(userId) ? records.get(userId).getString("id") : "");
				medicals.add(e);
			}
			for (Object a : p.getJSONArray("authorise") == null ? new JSONArray() : p.getJSONArray("authorise")) {
				JSONObject e = (JSONObject) ((JSONObject) a).clone();
				e.put("personId", userId);
				authorise.add(e);
			}
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 用户的简要信息(姓名、手机号) */
	private JSONObject person(String id) {
		JSONObject u = s.accounts.byId(id);
		JSONObject p = new JSONObject(true);
		p.put("id", id);
		p.put("name", u == null ? "" : u.getString("name"));
		p.put("username", u == null ? "" : u.getString("username"));
		return p;
	}

	/** 患者的通用病历；还没有时各字段为空 */
	private JSONObject record(String userId, JSONObject user) {
		JSONObject r = records.get(userId);
		if (r == null) {
			r = new JSONObject(true);
			for (String f : RECORD) {
				r.put(f, "");
			}
			r.put("id", "");
			r.put("mobile", user.getString("username"));
			r.put("createUserId", "");
			r.put("userId", userId);
		}
		return r;
	}

	private JSONObject authorisation(String id, String personId) {
		for (JSONObject a : authorise) {
			if (a.getString("id").equals(id) && a.getString("personId").equals(personId)) {
				return a;
			}
		}
		return null;
	}

	/** 申请人对患者的申请 */
	private JSONObject applied(String applicant, String personId) {
		for (JSONObject a : authorise) {
			if (a.getString("applicant").equals(applicant) && a.getString("personId").equals(personId)) {
				return a;
			}
		}
		return null;
	}

	/** 医生/店员的患者：授权给他的和他创建的 */
	private Set<String> patientsOf(String userId) {
		Set<String> ids = new LinkedHashSet<>();
		for (JSONObject a : authorise) {
			if (a.getString("applicant").equals(userId) && "3".equals(a.getString("status"))) {
				ids.add(a.getString("personId"));
			}
		}
		for (JSONObject u : s.accounts.users.values()) {
			if (userId.equals(u.getString("createUserId"))) {
				ids.add(u.getString("id"));
			}
		}
		return ids;
	}

	void register() {
		// 字典：按类型取值
		s.route("/m/health/getDict", r -> {
			JSONArray values = s.data.getJSONObject("dict").getJSONArray(r.get("type"));
			if (values == null) {
				return AppServer.result("402");
			}
			JSONArray dict = new JSONArray();
			for (Object v : values) {
				JSONObject d = new JSONObject(true);
				d.put("value", v);
				d.put("type", r.get("type"));
				dict.add(d);
			}
			JSONObject o = AppServer.ok();
			o.put("dict", dict);
			return o;
		});

		// 医生或店员为患者开户：验证码发到患者手机；患者以"忘记密码"设置密码后登录
		s.route("/m/health/createHy", r -> {
			String phone = r.get("username");
			if (s.accounts.users.containsKey(phone)) {
				return AppServer.result("204");
			}
			String code = s.checkCode(phone, r.get("code"));
			if (!code.equals("200")) {
				return AppServer.result(code);
			}
			JSONObject jos = new JSONObject(true);
			jos.put("group", "hy");
			jos.put("avatar", "");
			jos.put("idPhoto", "");
			jos.put("gender", r.get("sex"));
			jos.put("birthday", r.get("birthday"));
			JSONObject u = new JSONObject(true);
			String id = s.newId();
			u.put("id", id);
			u.put("username", phone);
			u.put("password", "");
			u.put("name", r.get("name"));
			u.put("email", "");
			u.put("userSource", "");
			u.put("group", "hy");
			u.put("status", "1");
			u.put("createUserId", r.get("userid"));
			jos.put("id", id);
			u.put("josJsnUsers", jos);
			s.accounts.users.put(phone, u);
			return AppServer.ok();
		});

		// 医生的患者列表
		s.route("/m/health/getHyList", r -> {
			JSONArray data = new JSONArray();
			for (String id : patientsOf(r.get("userid"))) {
				data.add(person(id));
			}
			if (data.isEmpty()) {
				return AppServer.result("402");
			}
			JSONObject o = AppServer.ok();
			o.put("data", data);
			return o;
		});

		// 患者的通用病历和病历记录，可按疾病类型过滤
		s.route("/m/health/getMedicalByUserId", r -> {
			String userId = r.get("userid");
			JSONObject user = s.accounts.byId(userId);
			if (user == null) {
				return AppServer.result("202");
			}
			Set<String> types = new LinkedHashSet<>();
			types.add(ALL);
			JSONArray list = new JSONArray();
			for (JSONObject m : medicals) {
				if (!m.getString("userId").equals(userId)) {
					continue;
				}
				types.add(m.getString("diabetesType"));
				if (r.get("type").isEmpty() || r.get("type").equals(ALL) || r.get("type").equals(m.getString("diabetesType"))) {
					JSONObject e = (JSONObject) m.clone();
					e.put("createPerson", person(m.getString("createUserId")));
					list.add(e);
				}
			}
			JSONObject o = AppServer.ok();
			o.put("avatar", user.getJSONObject("josJsnUsers").getString("avatar"));
			o.put("record", record(userId, user));
			o.put("diabetesType", new JSONArray(new ArrayList<Object>(types)));
			o.put("medical", list);
			return o;
		});

		// 保存通用病历：没有则新建，创建人不变
		s.route("/m/health/addRecord", r -> {
			String userId = r.get("userid");
			if (s.accounts.byId(userId) == null) {
				return AppServer.result("202");
			}
			JSONObject rec = records.get(userId);
			if (rec == null) {
				rec = new JSONObject(true);
				rec.put("id", s.newId());
				rec.put("createUserId", r.get("createid"));
				rec.put("createDate", now());
				rec.put("userId", userId);
			}
			for (String f : RECORD) {
				rec.put(f, r.get(f));
			}
			// 出生日期按日期时间保存
			if (rec.getString("birthday").length() == 10) {
				rec.put("birthday", rec.getString("birthday") + " 00:00:00");
			}
			rec.put("mobile", r.get("moile"));
			rec.put("updateDate", now());
			records.put(userId, rec);
			return AppServer.ok();
		});

		// 添加病历记录；带 id 时修改该条
		s.route("/m/health/addJosMedical", r -> {
			String personId = r.get("personid");
			if (s.accounts.byId(personId) == null) {
				return AppServer.result("202");
			}
			JSONObject m = null;
			for (JSONObject e : medicals) {
				if (e.getString("id").equals(r.get("id")) && e.getString("userId").equals(personId)) {
					m = e;
				}
			}
			if (m == null) {
				m = new JSONObject(true);
				m.put("id", s.newId());
				m.put("recordId", records.containsKey(personId) ? records.get(personId).getString("id") : "");
				m.put("userId", personId);
				m.put("createUserId", r.get("userid"));
				m.put("createDate", now());
				medicals.add(0, m);
			}
			for (String f : MEDICAL) {
				m.put(f, r.get(f));
			}
			m.put("updateDate", now());
			return AppServer.ok();
		});

		// 申请查看患者病历："210" 不是本应用用户，"405" 已申请待授权，"406" 已是他的患者
		s.route("/m/health/applyAuthorise", r -> {
			String applicant = r.get("userid");
			JSONObject patient = s.accounts.users.get(r.get("phone"));
			if (patient == null) {
				return AppServer.result("210");
			}
			String personId = patient.getString("id");
			if (patientsOf(applicant).contains(personId)) {
				return AppServer.result("406");
			}
			JSONObject a = applied(applicant, personId);
			if (a != null && "1".equals(a.getString("status"))) {
				return AppServer.result("405");
			}
			if (a == null) {
				a = new JSONObject(true);
				a.put("id", s.newId());
				a.put("applicant", applicant);
				a.put("personId", personId);
				authorise.add(0, a);
			}
			a.put("status", "1");
			a.put("applyTime", now());
			return AppServer.ok();
		});

		// 授权记录：患者(hy)看到别人对他的申请，其他角色看到自己的申请；josUsers 为对方
		s.route("/m/health/getAuthorizedList", r -> {
			String userId = r.get("userid");
			boolean patient = "hy".equals(r.get("group"));
			JSONArray list = new JSONArray();
			for (JSONObject a : authorise) {
				if (!a.getString(patient ? "personId" : "applicant").equals(userId)) {
					continue;
				}
				String other = a.getString(patient ? "applicant" : "personId");
				JSONObject u = s.accounts.byId(other);
				JSONObject jos = new JSONObject(true);
				jos.put("id", other);
				jos.put("group", u == null ? "" : u.getString("group"));
				JSONObject e = new JSONObject(true);
				e.put("id", a.getString("id"));
				e.put("applyTime", a.getString("applyTime"));
				e.put("status", a.getString("status"));
				e.put("personId", a.getString("personId"));
				e.put("medicalId", records.containsKey(a.getString("personId")) ? records.get(a.getString("personId")).getString("id") : "");
				e.put("josUsers", person(other));
				e.put("josJsnUsers", jos);
				list.add(e);
			}
			if (list.isEmpty()) {
				return AppServer.result("402");
			}
			JSONObject o = AppServer.ok();
			o.put("authorize", list);
			return o;
		});

		// 患者同意授权
		s.route("/m/health/authorise", r -> {
			JSONObject a = authorisation(r.get("authorizeid"), r.get("userid"));
			if (a == null) {
				return AppServer.result("202");
			}
			a.put("status", "3");
			return AppServer.ok();
		});

		// 患者拒绝或取消授权
		s.route("/m/health/cancelAuthorise", r -> {
			JSONObject a = authorisation(r.get("authorizeid"), r.get("userid"));
			if (a == null) {
				return AppServer.result("202");
			}
			a.put("status", "2");
			return AppServer.ok();
		});
	}
}
