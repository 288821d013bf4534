/* Stands in for the personal-centre backend: favourite questions (Favorites, DelFavorites, MyFavorites; store
 * "favorites" {id, uid, qid, title, detail, createtime, status, photo}), favourite articles (collect_list; store
 * "collects" {id, userid, healthid, title, briefinfo, time, categoryid, smallimg, url}), feedback with replies and a
 * read mark (feedback.php, FeedbackReply, Scan; store "feedback" {f_id, devid, f_feedback, addtime, type 2 = sent,
 * 1 = reply, havenew}), the app list (store "apps"; each app_icon drawn from its entry), the current version
 * (store "versions" {app, ...}), the about and FAQ pages (HTML read from the app's assets about/aboutus.html and
 * faq/index.html) and the share thumbnail under /yima/ (drawn on request). */
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.*;

class PersonalApi {
	static void register(Server s) {
		s.on("Favorites", r -> {
			AccountApi.user(r);
			if (r.p("qid").isEmpty()) throw new Server.Fail(1, "缺少问题");
			JSONObject f = s.find("favorites", "qid", r.p("qid"));
			if (f != null && f.optString("uid").equals(r.uid())) return new JSONObject().put("id", f.optLong("id"));
			JSONObject q = s.find("questions", "qid", r.p("qid"));
			String now = now();
			s.list("favorites").put(f = new JSONObject().put("id", s.nextId("favorites", "id")).put("uid", r.uid()).put("qid", r.p("qid"))
					.put("title", q == null ? "" : q.optString("title")).put("detail", now).put("createtime", now)
					.put("status", q == null ? 0 : q.optLong("status")).put("photo", q == null ? "" : q.optString("photo")));
			return new JSONObject().put("id", f.optLong("id"));
		});
		s.on("DelFavorites", r -> {
			if (!remove(s.list("favorites"), "uid", r.uid(), "id", r.p("fid"))) throw new Server.Fail(1, "收藏不存在");
			return "";
		});
		s.on("MyFavorites", r -> mine(s, s.list("favorites"), "uid", r.uid()));
		s.on("collect_list", r -> mine(s, s.list("collects"), "userid", r.p("userid")));
		s.on("/api/feedback.php", r -> {
			if (r.p("feedback").trim().isEmpty()) throw new Server.Fail(1, "反馈内容不能为空");
			s.list("feedback").put(new JSONObject().put("f_id", "" + s.nextId("feedback", "f_id")).put("devid", r.p("deviceid"))
					.put("f_feedback", r.p("feedback")).put("addtime", now()).put("type", "2").put("contact", r.p("contact")));
			return "";
		});
		s.on("FeedbackReply", r -> {
			JSONArray a = select(s.list("feedback"), "devid", r.uid());
			int size = Math.max(1, r.i("psize", 10)), page = Math.max(1, r.i("page", 1)), total = (a.length() + size - 1) / size;
			JSONArray l = new JSONArray();
			for (int i = Math.max(0, a.length() - page * size); i < a.length() - (page - 1) * size; i++) l.put(a.get(i));
			return new JSONObject().put("total", total).put("pagenum", page).put("list", l);
		});
		s.on("Scan", r -> {
			JSONArray a = select(s.list("feedback"), "devid", r.uid());
			for (int i = 0; i < a.length(); i++) a.getJSONObject(i).put("havenew", false);
			return "";
		});
		s.on("app_show", r -> {
			JSONArray a = s.list("apps");
			return new JSONObject().put("version", Math.abs(a.toString().hashCode())).put("list", a);
		});
		s.on("/appicon/*", r -> {
			JSONArray a = s.list("apps");
			for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString("app_icon").endsWith(r.path)) return FunApi.picture(a.getJSONObject(i).optString("app_id"), "png");
			throw new Server.Fail(404, "no icon " + r.path);
		});
		s.on("/yima/*", r -> FunApi.picture(r.path, "png"));
		s.on("/app/ask/about/", r -> page("about/aboutus.html"));
		s.on("/test/ask/faq/", r -> page("faq/index.html"));
		s.on("app_version", r -> {
			JSONObject v = s.find("versions", "app", r.p("app"));
			if (v == null) throw new Server.Fail(1, "未知应用");
			return Server.raw(new JSONObject(v.toString()).put("code", 0).put("msg", "").toString(), "application/json; charset=utf-8");
		});
	}

	// a page of the app's own assets, read from the checkout (src/main/assets, relative like seed.json)
	static Object page(String asset) throws java.io.IOException {
		return Server.raw(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets", asset)), "text/html; charset=utf-8");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JSONArray select(JSONArray a, String field, String value) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optString(field).equals(value)) out.put(a.optJSONObject(i));
		return out;
	}

	static Object mine(Server s, JSONArray a, String field, String who) throws Exception {
		if (who.isEmpty() || who.equals("0")) throw new Server.Fail(5, "请先登录");
		JSONArray l = select(a, field, who);
		return l.length() == 0 ? "" : s.page(l, 1, Math.max(1, l.length()));
	}

	static boolean remove(JSONArray a, String ownerField, String owner, String field, String value) {
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o.optString(ownerField).equals(owner) && o.optString(field).equals(value)) { a.remove(i); return true; }
		}
		return false;
	}
}
