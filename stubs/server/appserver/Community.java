/*
 * Part of the app-server stand-in (see AppServer): community — activities, news, carousel, collections.
 * Categories, activities, news and the two carousels come from the data file (key "community"); the server
 * gives each item its detail page (login/getInforById) and its pictures (plain coloured images), and writes their
 * addresses (url, thumbnail, carouselImgurl, carouselUrl) into the data, where the home page reads them too.
 * Collections are kept per user in memory, seeded from "community"."collections" by user id.
 */
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Community {

	/** 每页条数 */
	private static final int PAGE = 5;
	private static final String HOST = "https://www.app-server.example";
	private static final Color[] COLORS = {new Color(0x2E9E6B), new Color(0x1E88E5), new Color(0xF4511E),
			new Color(0x8E24AA), new Color(0xFDD835), new Color(0x00ACC1)};

	private final AppServer s;
	private final JSONObject c;
	/** 活动和资讯，按 id */
	private final Map<String, JSONObject> items = new ConcurrentHashMap<>();
	/** 收藏，按用户 id：cid、mark（a 活动，i 资讯）、ref（条目 id）、collectTime */
	private final Map<String, JSONArray> collects = new ConcurrentHashMap<>();

	Community(AppServer s) {
		this.s = s;
		c = s.data.getJSONObject("community");
		for (String key : new String[] {"activities", "informations"}) {
			for (int i = 0; i < c.getJSONArray(key).size(); i++) {
				JSONObject item = c.getJSONArray(key).getJSONObject(i);
				item.put("url", HOST + "/m/login/getInforById?id=" + item.getString("id"));
				item.put("thumbnail", picture("/m/img/" + item.getString("id") + ".jpg", 160, 120));
				items.put(item.getString("id"), item);
			}
		}
		for (String key : new String[] {"activityCarousel", "inforCarousel"}) {
			for (int i = 0; i < c.getJSONArray(key).size(); i++) {
				JSONObject banner = c.getJSONArray(key).getJSONObject(i);
				banner.put("carouselImgurl", picture("/m/img/banner-" + banner.getString("ref") + ".jpg", 640, 240));
				banner.put("carouselUrl", items.get(banner.getString("ref")).getString("url"));
			}
		}
		JSONObject seed = c.getJSONObject("collections");
		for (String id : seed.keySet()) {
			collects.put(id, seed.getJSONArray(id));
		}
	}

	void register() {
		s.route("/m/login/getActivityPage", r -> {
			JSONObject o = AppServer.ok();
			o.put("carousel", c.getJSONArray("activityCarousel"));
			o.put("activityType", categories("categoryName"));
			o.put("activity", page(c.getJSONArray("activities"), "activityTypeName", r));
			return o;
		});
		s.route("/m/login/getInforPage", r -> {
			JSONObject o = AppServer.ok();
			o.put("carousel", c.getJSONArray("inforCarousel"));
			o.put("category", categories("cname"));
			JSONObject data = new JSONObject(true);
			data.put("list", page(c.getJSONArray("informations"), "informationTypeName", r));
			o.put("data", data);
			return o;
		});
		// 详情页：网页，活动页可以上传凭证（JS 接口 AppContext）
		s.route("/m/login/getInforById", r -> {
			JSONObject item = items.get(r.get("id"));
			if (item == null) {
				return "<html><body>没有这条内容</body></html>";
			}
			boolean activity = item.containsKey("activityName");
			return "<html><head><meta charset=\"utf-8\"><script>function appCallBackCardImg(path, flg) {"
					+ " document.getElementById('pic').src = path; }</script></head><body><h3>"
					+ item.getString(activity ? "activityName" : "informationName") + "</h3><p>" + item.getString("createTime")
					+ "</p><p>" + item.getString("context") + "</p>"
					+ (activity ? "<button onclick=\"AppContext.callSystemCamera('card')\">上传凭证</button><img id=\"pic\"/>" : "")
					+ "</body></html>";
		});
		s.route("/m/alteration/myCollect", r -> {
			JSONArray list = new JSONArray();
			for (Object o : collects.getOrDefault(r.get("userId"), new JSONArray())) {
				JSONObject col = (JSONObject) o;
				if (col.getString("mark").equals(r.get("mark"))) {
					JSONObject item = items.get(col.getString("ref"));
					JSONObject d = new JSONObject(true);
					d.put("cid", col.getString("cid"));
					d.put("name", item.getString(item.containsKey("activityName") ? "activityName" : "informationName"));
					d.put("thumbnail", item.getString("thumbnail"));
					d.put("collectTime", col.getString("collectTime"));
					d.put("url", item.getString("url"));
					list.add(d);
				}
			}
			JSONObject o = AppServer.ok();
			o.put("data", list);
			return o;
		});
		s.route("/m/alteration/deleteMyCollect", r -> {
			for (JSONArray list : collects.values()) {
				if (list.removeIf(o -> ((JSONObject) o).getString("cid").equals(r.get("cid")))) {
					return AppServer.ok();
				}
			}
			return AppServer.result("202");
		});
	}

	/** 分类：isType "1" 活动、"0" 资讯，名称放在 app 读的字段下 */
	private JSONArray categories(String nameField) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < c.getJSONArray("categories").size(); i++) {
			JSONObject cat = c.getJSONArray("categories").getJSONObject(i);
			JSONObject o = new JSONObject(true);
			o.put("id", cat.getString("id"));
			o.put(nameField, cat.getString("name"));
			o.put("isType", cat.getString("isType"));
			out.add(o);
		}
		return out;
	}

	/** 按分类（typeName，空为全部）筛选后的第 pageNum 页 */
	private static JSONArray page(JSONArray all, String typeField, AppServer.Request r) {
		JSONArray chosen = new JSONArray();
		for (int i = 0; i < all.size(); i++) {
			if (r.get("typeName").isEmpty() || r.get("typeName").equals(all.getJSONObject(i).getString(typeField))) {
				chosen.add(all.get(i));
			}
		}
		int from = (Integer.parseInt(r.get("pageNum").isEmpty() ? "1" : r.get("pageNum")) - 1) * PAGE;
		return new JSONArray(chosen.subList(Math.min(from, chosen.size()), Math.min(from + PAGE, chosen.size())));
	}

	/** 图片：一张纯色图，颜色随地址而变，登记在这个地址下 */
	private String picture(String path, int width, int height) {
		s.route(path, r -> {
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(COLORS[Math.abs(path.hashCode()) % COLORS.length]);
			g.fillRect(0, 0, width, height);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "jpg", out);
			return out.toByteArray();
		});
		return HOST + path;
	}
}
