/* Stands in for the news backend (mobile_app_article.php: article_list, collect_add/collect_del, comment_add,
 * comment_list, notify), its article pages (/article.php?id=, with the article's comments) and the free-clinic
 * calls Get_yizhen_info / Get_zixun_info. Stores: "articles" {id, categoryid, title, briefinfo, time, content},
 * "yizhen" (free-clinic events {id, installments, sta_time, end_time (seconds), theme, tag{name, id}, lead,
 * doctors[doctor ids], questions[consult ids]}; the state follows the clock), "comments" {commentid, healthid,
 * uid (the author), username, content, createtime, replycotent (the last reply to it), havenew}; favourites in
 * "collects", doctors in "doctors", questions in "consults" (also those posted with clinic_id). */
package server;

import org.json.*;

class NewsApi {
	static void register(Server s) {
		s.on("article_list", r -> {
			JSONArray l = new JSONArray();
			if (r.p("categoryid").equals("35")) {
				JSONArray y = s.list("yizhen");
				for (int i = y.length() - 1; i >= 0; i--)
					l.put(new JSONObject().put("title", y.getJSONObject(i).optString("theme")).put("yizhenid", y.getJSONObject(i).optString("id")).put("imgurl", ""));
			} else {
				JSONArray a = s.list("articles");
				for (int i = 0; i < a.length(); i++)
					if (r.p("first").equals("1") || a.getJSONObject(i).optString("categoryid").equals(r.p("categoryid"))) l.put(article(a.getJSONObject(i)));
			}
			return s.page(l, Math.max(1, r.i("page", 1)), Math.max(1, r.i("pagesize", 20)));
		});
		s.on("/article.php", r -> {
			JSONObject a = s.find("articles", "id", r.p("id"));
			if (a == null) throw new Server.Fail(404, "资讯不存在");
			StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(a.optString("title")).append("</title></head><body><h3>")
					.append(a.optString("title")).append("</h3><p>").append(a.optString("time")).append("</p><p>").append(a.optString("content")).append("</p><h4>评论</h4><ul>");
			JSONArray c = PersonalApi.select(s.list("comments"), "healthid", r.p("id"));
			for (int i = c.length() - 1; i >= 0; i--)
				b.append("<li id=\"c").append(c.getJSONObject(i).optString("commentid")).append("\">").append(c.getJSONObject(i).optString("username"))
						.append("：").append(c.getJSONObject(i).optString("content")).append("</li>");
			return Server.raw(b.append("</ul></body></html>").toString(), "text/html; charset=utf-8");
		});
		s.on("collect_add", r -> {
			JSONObject a = s.find("articles", "id", r.p("healthid"));
			if (a == null) throw new Server.Fail(1, "资讯不存在");
			if (user(s, r.p("userid")) == null) throw new Server.Fail(5, "请先登录");
			JSONArray mine = PersonalApi.select(s.list("collects"), "userid", r.p("userid"));
			for (int i = 0; i < mine.length(); i++) if (mine.getJSONObject(i).optString("healthid").equals(r.p("healthid"))) return new JSONObject().put("id", mine.getJSONObject(i).optLong("id"));
			JSONObject c = article(a).put("id", s.nextId("collects", "id")).put("userid", r.p("userid")).put("healthid", r.p("healthid"));
			s.list("collects").put(c);
			return new JSONObject().put("id", c.optLong("id"));
		});
		s.on("collect_del", r -> {
			if (!PersonalApi.remove(s.list("collects"), "userid", r.p("userid"), "id", r.p("id"))) throw new Server.Fail(1, "收藏不存在");
			return "";
		});
		s.on("comment_add", r -> {
			JSONObject u = user(s, r.p("userid")), to = r.p("commentid").isEmpty() ? null : s.find("comments", "commentid", r.p("commentid"));
			if (u == null) throw new Server.Fail(5, "请先登录");
			if (s.find("articles", "id", r.p("healthid")) == null) throw new Server.Fail(1, "资讯不存在");
			if (r.p("content").trim().isEmpty()) throw new Server.Fail(1, "评论内容不能为空");
			if (to != null) to.put("replycotent", r.p("username") + "：" + r.p("content")).put("havenew", !to.optString("uid").equals(r.p("userid")));
			s.list("comments").put(new JSONObject().put("commentid", "" + s.nextId("comments", "commentid")).put("healthid", r.p("healthid"))
					.put("uid", r.p("userid")).put("username", r.p("username")).put("userphoto", u.optString("photo")).put("content", r.p("content").trim())
					.put("createtime", PersonalApi.now()).put("replycotent", "").put("havenew", false));
			return "";
		});
		s.on("comment_list", r -> {
			JSONArray mine = PersonalApi.select(s.list("comments"), "uid", r.p("userid")), l = new JSONArray();
			if (r.p("userid").isEmpty() || r.p("userid").equals("0")) throw new Server.Fail(5, "请先登录");
			for (int i = mine.length() - 1; i >= 0; i--) {
				JSONObject c = mine.getJSONObject(i), a = s.find("articles", "id", c.optString("healthid"));
				c.put("havenew", false);
				l.put(new JSONObject(c.toString()).put("userid", c.optString("uid")).put("healthinfo", a == null ? new JSONObject() : article(a).put("id", a.optString("id"))));
			}
			return s.page(l, Math.max(1, r.i("page", 1)), Math.max(1, r.i("pagesize", 20)));
		});
		s.on("notify", r -> {
			JSONArray n = PersonalApi.select(s.list("notices"), "deviceid", r.p("deviceid"));
			for (int i = 0; i < n.length(); i++) n.getJSONObject(i).put("read", r.p("type").equals("read"));
			return "";
		});
		s.on("Get_yizhen_info", r -> {
			JSONObject y = s.find("yizhen", "id", r.p("id"));
			if (y == null) throw new Server.Fail(1, "义诊不存在");
			JSONArray ids = y.optJSONArray("doctors"), ex = new JSONArray();
			for (int i = 0; ids != null && i < ids.length(); i++) {
				JSONObject d = s.find("doctors", "id", ids.get(i)), h = s.find("hospitals", "id", d.optLong("hospitalid"));
				ex.put(new JSONObject().put("name", d.optString("name")).put("depart", depName(s, d.optLong("depid"))).put("hospital", h == null ? "" : h.optString("name"))
						.put("departmentid", d.optLong("id")).put("title", d.optString("title")).put("goodat", d.optString("expert")).put("teach", d.optString("teach")).put("docimage", d.optString("photo")));
			}
			long now = System.currentTimeMillis() / 1000;
			return new JSONObject(y.toString()).put("state", now < y.optLong("sta_time") ? "1" : now <= y.optLong("end_time") ? "2" : "3").put("expert", ex);
		});
		s.on("Get_zixun_info", r -> {
			JSONObject y = s.find("yizhen", "id", r.p("id"));
			if (y == null) throw new Server.Fail(1, "义诊不存在");
			JSONArray all = new JSONArray(), my = new JSONArray(), c = s.list("consults"), q = y.optJSONArray("questions");
			for (int i = 0; i < c.length(); i++) {
				JSONObject o = c.getJSONObject(i);
				if (!o.optString("clinic_id").equals(r.p("id")) && !(q != null && q.toString().contains("\"" + o.optString("id") + "\""))) continue;
				JSONObject d = s.find("doctors", "id", o.optLong("docid")), z = new JSONObject().put("zid", o.optString("id")).put("title", o.optString("title"))
						.put("illdetail", o.optString("illdetail")).put("reply", "" + o.optJSONArray("answers").length()).put("doc_id", o.optString("docid"))
						.put("name", d == null ? "" : d.optString("name")).put("docimage", d == null ? "" : d.optString("photo")).put("zhicheng", d == null ? "" : d.optString("title"))
						.put("is_plus", d == null ? "0" : d.optString("is_plus")).put("info_open", "1");
				all.put(z);
				if (o.optString("uid").equals(r.p("user_id"))) my.put(z);
			}
			int size = Math.max(1, r.i("pagesize", 10)), page = Math.max(1, r.i("page", 1));
			JSONObject p = s.page(all, page, size);
			return new JSONObject().put("total", all.length()).put("topage", p.getInt("total")).put("allzixun", p.get("list")).put("myzixun", page == 1 ? my : new JSONArray());
		});
	}

	static JSONObject article(JSONObject a) throws JSONException {
		return new JSONObject().put("id", a.optString("id")).put("title", a.optString("title")).put("briefinfo", a.optString("briefinfo"))
				.put("time", a.optString("time")).put("categoryid", a.optString("categoryid")).put("imgurl", "").put("smallimg", "")
				.put("url", "http://web.news.example/article.php?id=" + a.optString("id"));
	}

	static JSONObject user(Server s, String id) {
		return id.isEmpty() || id.equals("0") ? null : s.find("users", "userid", id);
	}

	static String depName(Server s, long id) {
		JSONArray d = s.list("departments");
		for (int i = 0; i < d.length(); i++) {
			JSONArray sub = d.optJSONObject(i).optJSONArray("sub");
			for (int j = 0; sub != null && j < sub.length(); j++) if (sub.optJSONObject(j).optLong("id") == id) return sub.optJSONObject(j).optString("name");
		}
		return "";
	}
}
