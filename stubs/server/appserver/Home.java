/*
 * Part of the app-server stand-in (see AppServer): the home page, experts and their comments.
 * The home page shows the community's activity carousel and its newest activities and news (data key "community", with
 * the links and pictures that Community gives them; "index"."shown": how many). The experts' profiles come from the
 * data file (key "experts", by user id); comments are kept in memory per doctor.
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

class Home {

	private final AppServer s;
	/** Comments by doctor id (appDoctor.id), oldest first. */
	private final Map<String, List<JSONObject>> comments = new ConcurrentHashMap<>();

	Home(AppServer s) {
		this.s = s;
	}

	private JSONObject experts() {
		return s.data.getJSONObject("experts");
	}

	/** The expert's user id for a doctor id, or null. */
	private String userIdOf(String doctorId) {
		for (String userId : experts().keySet()) {
			if (experts().getJSONObject(userId).getJSONObject("appDoctor").getString("id").equals(doctorId)) {
				return userId;
			}
		}
		return null;
	}

	private List<JSONObject> commentsOf(String doctorId) {
		return comments.computeIfAbsent(doctorId, k -> new ArrayList<>());
	}

	/** The expert as the app reads it: the user, and the doctor profile with the average rating of the comments. */
	private JSONObject expert(String userId) {
		JSONObject u = Accounts.open(s.accounts.byId(userId));
		JSONObject doctor = (JSONObject) experts().getJSONObject(userId).getJSONObject("appDoctor").clone();
		List<JSONObject> list = commentsOf(doctor.getString("id"));
		double sum = 0;
		for (JSONObject c : list) {
			sum += c.getDoubleValue("starRaty");
		}
		JSONObject rating = new JSONObject(true);
		rating.put("id", doctor.getString("id"));
		rating.put("starRaty", list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0);
		doctor.put("appDoctorComment", rating);
		doctor.put("commentCount", list.size());
		u.put("appDoctor", doctor);
		return u;
	}

	/** The first items of a list (the community's lists are newest first), as many as the home page shows. */
	private JSONArray newest(JSONArray all) {
		return new JSONArray(all.subList(0, Math.min(s.data.getJSONObject("index").getIntValue("shown"), all.size())));
	}

	void register() {
		// 首页：活动的轮播图，最新的几条活动和资讯
		s.route("/m/login/getIndex", r -> {
			JSONObject community = s.data.getJSONObject("community");
			JSONObject o = AppServer.ok();
			o.put("carousel", community.getJSONArray("activityCarousel"));
			o.put("activity", newest(community.getJSONArray("activities")));
			o.put("information", newest(community.getJSONArray("informations")));
			return o;
		});
		// 专家列表
		s.route("/m/collect/doctorList", r -> {
			JSONArray list = new JSONArray();
			for (String userId : experts().keySet()) {
				list.add(expert(userId));
			}
			JSONObject o = AppServer.ok();
			o.put("data", list);
			return o;
		});
		// 专家详情与评论，新的在前
		s.route("/m/health/getDoctor", r -> {
			String userId = userIdOf(r.get("doctorId"));
			if (userId == null) {
				return AppServer.result("202");
			}
			List<JSONObject> list = commentsOf(r.get("doctorId"));
			JSONArray comment = new JSONArray();
			for (int i = list.size() - 1; i >= 0; i--) {
				comment.add(list.get(i));
			}
			JSONObject o = AppServer.ok();
			o.put("commentCount", list.size());
			o.put("comment", comment);
			o.put("data", expert(userId));
			return o;
		});
		// 评价专家
		s.route("/m/health/publishComment", r -> {
			if (userIdOf(r.get("doctorId")) == null || s.accounts.byId(r.get("id")) == null) {
				return AppServer.result("202");
			}
			JSONObject c = new JSONObject(true);
			c.put("id", s.newId());
			c.put("userId", r.get("id"));
			c.put("doctorId", r.get("doctorId"));
			c.put("starRaty", Double.parseDouble(r.get("starRaty")));
			c.put("doctorComment", r.get("doctorComment"));
			c.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			commentsOf(r.get("doctorId")).add(c);
			return AppServer.ok();
		});
	}
}
