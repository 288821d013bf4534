/* Stands in for the backend's expert, consultation and appointment calls (expertlib doc.consult requests, plus
 * plus_ticket and plus_cancel). Stores: "hospitals", "departments" {id, name, sub[{id, name}]}, "ills", "doctors"
 * {id, name, title, teach, hospitalid, depid, expert, synopsis, plusRequire, is_plus, is_consult, photo, plus_num,
 * ask_num, ills[], notes}, "plustimes" (free slots {pdid, expid, date, halfday}), "consults" {id, uid, docid, title,
 * ill, illdetail, creatime, pictures, answers[]} and "plus" (appointments {id, uid, docid, pdid, state 1 booked /
 * 0 cancelled, ticket, ...}); uploads are kept in memory and served under /upload/. */
package server;

import java.util.*;
import org.json.*;

class ExpertApi {
	static final Map<String, byte[]> uploads = new HashMap<>();

	static void register(Server s) {
		s.on("Get_hosdepart", r -> {
			JSONArray out = new JSONArray(), deps = s.list("departments"), docs = where(s, d -> d.optString("hospitalid").equals(r.p("hosid")));
			for (int i = 0; i < deps.length(); i++) {
				JSONArray sub = new JSONArray(), all = deps.getJSONObject(i).getJSONArray("sub");
				for (int j = 0; j < all.length(); j++) {
					long id = all.getJSONObject(j).optLong("id");
					if (select(docs, d -> d.optLong("depid") == id).length() > 0) sub.put(all.get(j));
				}
				if (sub.length() > 0) out.put(new JSONObject().put("id", deps.getJSONObject(i).opt("id")).put("name", deps.getJSONObject(i).opt("name")).put("sub", sub));
			}
			return out;
		});
		s.on("Get_hosdoctor", r -> page(s, r, where(s, d -> d.optString("hospitalid").equals(r.p("hosid"))), "page"));
		s.on("Get_hosdepdoctor", r -> page(s, r, where(s, d -> d.optString("hospitalid").equals(r.p("hosid")) && d.optString("depid").equals(r.p("depid"))), "page"));
		s.on("Get_areadoctor", r -> page(s, r, where(s, d -> inArea(s, d, r.p("province"), r.p("area"))), "page"));
		s.on("Get_illdoctor", r -> page(s, r, where(s, d -> hasIll(d, r.p("illid")) && inArea(s, d, r.p("province"), r.p("area").equals(r.p("province")) ? "" : r.p("area"))), "page"));
		s.on("Search_ill_askdoctor", r -> page(s, r, where(s, d -> hasIll(d, r.p("illid")) && d.optInt("is_consult") == 1), "PageNum"));
		s.on("Search_expert_list", r -> {
			JSONObject p = page(s, r, where(s, d -> !r.p("keyword").trim().isEmpty() && d.optString("name").contains(r.p("keyword").trim())), "page");
			JSONArray l = p.getJSONArray("list");
			for (int i = 0; i < l.length(); i++) l.getJSONObject(i).put("id", l.getJSONObject(i).optString("id"));
			return p.put("total", "" + p.opt("total")).put("pagenum", "" + p.opt("pagenum"));
		});
		s.on("Search_hospital_list", r -> s.page(select(s.list("hospitals"), h -> h.optString("name").contains(r.p("keyword").trim())), page(r, "page"), r.i("pagesize", 20)));
		s.on("Search_illinfo_list", r -> s.page(select(s.list("ills"), h -> h.optString("name").contains(r.p("keyword").trim())), page(r, "page"), r.i("pagesize", 20)));
		s.on("Get_expdetail", r -> {
			JSONObject d = doctor(s, r.p("docid")), h = s.find("hospitals", "id", d.optLong("hospitalid"));
			JSONArray sched = new JSONArray(), slots = select(s.list("plustimes"), t -> t.optString("expid").equals(r.p("docid")));
			for (int i = 0; i < slots.length(); i++) {
				Calendar c = Calendar.getInstance();
				c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(slots.getJSONObject(i).getString("date")));
				sched.put(new JSONObject().put("uuidDoctor", d.optLong("id")).put("type", "专家").put("dayofweek", (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)
						.put("dayoftime", slots.getJSONObject(i).optInt("halfday")));
			}
			JSONObject other = new JSONObject().put("notes", d.optString("notes")).put("address", h.optString("address")).put("telephone", h.optString("telephone"));
			return Server.raw(new JSONObject().put("code", 0).put("msg", "").put("data", doc(s, d)).put("otherinfo", other).put("schedule", sched).toString(), "application/json; charset=utf-8");
		});
		s.on("Get_expconsult", r -> {
			JSONArray mine = select(s.list("consults"), c -> c.optString("docid").equals(r.p("docid"))), l = new JSONArray();
			for (int i = mine.length() - 1; i >= 0; i--) l.put(new JSONObject().put("id", mine.getJSONObject(i).optString("id")).put("title", mine.getJSONObject(i).optString("title")).put("creatime", mine.getJSONObject(i).optString("creatime")));
			return s.page(l, page(r, "page"), r.i("pagesize", 12));
		});
		s.on("Get_consdetail_new", r -> {
			JSONObject c = s.find("consults", "id", r.p("consid"));
			if (c == null) throw new Server.Fail(1, "咨询不存在");
			JSONObject d = s.find("doctors", "id", c.optLong("docid")), info = new JSONObject();
			if (d != null) info = new JSONObject().put("teach", d.optString("teach")).put("hospital", doc(s, d).optString("hospital")).put("department", doc(s, d).optString("department1"))
					.put("realname", d.optString("name")).put("title", d.optString("title")).put("departmentid", d.optLong("depid"));
			JSONObject q = new JSONObject().put("id", c.optString("id")).put("title", c.optString("title")).put("detail", c.optString("illdetail")).put("creatime", c.optString("creatime")).put("pictures", c.optString("pictures"));
			return new JSONObject().put("question", q).put("doctorinfo", info).put("answerdata", c.optJSONArray("answers") == null ? new JSONArray() : c.optJSONArray("answers"));
		});
		s.on("upload_plus_image", r -> {
			Server.Upload u = r.files.get("imgfile");
			if (u == null || u.bytes.length == 0) return "";
			String path = "http://api.example/upload/" + (uploads.size() + 1) + ".jpg";
			uploads.put(path.substring(path.indexOf("/upload/")), u.bytes);
			return path;
		});
		s.on("/upload/*", r -> { byte[] b = uploads.get(r.path); if (b == null) throw new Server.Fail(404, "no image"); return Server.raw(b, "image/jpeg"); });
		s.on("Get_insertcons", r -> {
			if (s.find("users", "userid", r.p("club_id")) == null) throw new Server.Fail(5, "请先登录");
			if (!r.p("docid").equals("0")) doctor(s, r.p("docid"));
			if (r.p("illdetail").trim().isEmpty() || r.p("tphone").length() < 11) throw new Server.Fail(1, "咨询内容不完整");
			s.list("consults").put(new JSONObject().put("id", "" + s.nextId("consults", "id")).put("uid", r.p("club_id")).put("docid", Long.parseLong(r.p("docid")))
					.put("title", r.p("title")).put("ill", r.p("ill")).put("illdetail", r.p("illdetail")).put("creatime", PersonalApi.now()).put("pictures", r.p("upload_img"))
					.put("tphone", r.p("tphone")).put("birthday", r.p("birthday")).put("sex", r.p("sex")).put("province", r.p("province")).put("city", r.p("city"))
					.put("qid", r.p("qid")).put("havenew", false).put("answers", new JSONArray()));
			return "";
		});
		s.on("Get_expplus", r -> {
			JSONArray l = new JSONArray(), slots = select(s.list("plustimes"), t -> t.optString("expid").equals(r.p("docid")) && booking(s, t.optLong("pdid")) == null);
			for (int i = 0; i < slots.length(); i++) l.put(new JSONObject(slots.getJSONObject(i).toString()).put("plusid", slots.getJSONObject(i).optLong("pdid")));
			return new JSONObject().put("list", l);
		});
		s.on("Get_insertplus", r -> {
			if (s.find("users", "userid", r.p("uid")) == null) throw new Server.Fail(5, "请先登录");
			JSONObject slot = s.find("plustimes", "pdid", r.p("pdid"));
			if (slot == null || !slot.optString("expid").equals(r.p("docid"))) throw new Server.Fail(1, "预约时间不存在");
			if (booking(s, slot.optLong("pdid")) != null) throw new Server.Fail(1, "该时间已被预约");
			if (r.p("uname").isEmpty() || r.p("papersnum").isEmpty() || r.p("movephone").length() < 11) throw new Server.Fail(1, "预约信息不完整");
			long id = s.nextId("plus", "id");
			s.list("plus").put(new JSONObject().put("id", id).put("uid", r.p("uid")).put("docid", slot.optLong("expid")).put("pdid", slot.optLong("pdid")).put("state", 1)
					.put("patientname", r.p("uname")).put("papersnum", r.p("papersnum")).put("movephone", r.p("movephone")).put("sex", r.p("sex")).put("birthday", r.p("birthday"))
					.put("province", r.p("province")).put("city", r.p("city")).put("ill", r.p("ill")).put("lastresult", r.p("lastresult")).put("picture", r.p("picture"))
					.put("todate", r.p("todate")).put("havenew", false).put("ticket", false));
			return new JSONObject().put("plusid", "" + id);
		});
		s.on("Get_expplusinfo", r -> {
			JSONArray mine = select(s.list("plus"), p -> p.optString("uid").equals(r.p("uid"))), l = new JSONArray();
			for (int i = mine.length() - 1; i >= 0; i--) {
				JSONObject p = mine.getJSONObject(i), d = s.find("doctors", "id", p.optLong("docid")), t = s.find("plustimes", "pdid", p.optLong("pdid"));
				l.put(new JSONObject().put("id", p.optString("id")).put("patientname", p.optString("patientname")).put("expertname", d.optString("name"))
						.put("state", p.optInt("state") == 1 ? "已预约" : "已取消").put("datetime", t.optString("date")).put("sx", t.optInt("halfday") == 1 ? "上午" : "下午").put("photo", d.optString("photo")));
			}
			return new JSONObject().put("list", l);
		});
		s.on("Get_plusdetail", r -> {
			JSONObject p = plus(s, r.p("plusid")), d = doc(s, s.find("doctors", "id", p.optLong("docid"))), t = s.find("plustimes", "pdid", p.optLong("pdid"));
			JSONObject h = s.find("hospitals", "id", d.optLong("hospitalid"));
			return new JSONObject().put("type", "加号").put("state", p.optInt("state")).put("score", d.optInt("plus_num")).put("title", d.optString("name") + " " + d.optString("title"))
					.put("subtitle", d.optString("hospital") + " " + d.optString("department1")).put("time", t.optString("date") + (t.optInt("halfday") == 1 ? " 上午" : " 下午"))
					.put("status", p.optInt("state") == 1 ? "已预约" : "已取消").put("address", h.optString("address")).put("intro", "就诊人：" + p.optString("patientname") + " " + p.optString("movephone"))
					.put("price", "").put("note", d.optString("plusRequire")).put("description", p.optString("ill")).put("departments", new JSONArray().put(d.optString("department1")));
		});
		s.on("plus_ticket", r -> {
			JSONObject p = plus(s, r.p("plusid")), t = s.find("plustimes", "pdid", p.optLong("pdid"));
			Calendar deadline = Calendar.getInstance();
			deadline.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH").parse(t.getString("date") + " 16"));
			deadline.add(Calendar.DAY_OF_MONTH, -1);
			int status = p.optBoolean("ticket") ? 3 : p.optInt("state") != 1 || new Date().after(deadline.getTime()) ? 2 : 0;
			if (status == 0) p.put("ticket", true);
			return new JSONObject().put("status", status);
		});
		s.on("plus_cancel", r -> {
			JSONObject p = plus(s, r.p("plusid"));
			if (p.optInt("state") != 1) throw new Server.Fail(1, "该预约已取消");
			p.put("state", 0);
			return "";
		});
	}

	interface Test { boolean ok(JSONObject o) throws Exception; }

	static JSONArray select(JSONArray a, Test t) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < a.length(); i++) if (t.ok(a.getJSONObject(i))) out.put(a.get(i));
		return out;
	}

	static JSONArray where(Server s, Test t) throws Exception {
		JSONArray all = select(s.list("doctors"), t), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) out.put(doc(s, all.getJSONObject(i)));
		return out;
	}

	static boolean inArea(Server s, JSONObject d, String province, String area) {
		JSONObject h = s.find("hospitals", "id", d.optLong("hospitalid"));
		return h != null && (province.isEmpty() || h.optString("province").equals(province)) && (area.isEmpty() || h.optString("city").equals(area));
	}

	static boolean hasIll(JSONObject d, String ill) {
		JSONArray a = d.optJSONArray("ills");
		for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(ill)) return true;
		return false;
	}

	static int page(Server.Req r, String key) { return Math.max(1, r.i(key, 1)); }

	static JSONObject page(Server s, Server.Req r, JSONArray a, String key) throws JSONException { return s.page(a, page(r, key), r.i("pagesize", 20)); }

	static JSONObject doctor(Server s, String id) throws Server.Fail {
		JSONObject d = s.find("doctors", "id", id);
		if (d == null) throw new Server.Fail(1, "专家不存在");
		return d;
	}

	static JSONObject plus(Server s, String id) throws Server.Fail {
		JSONObject p = s.find("plus", "id", id);
		if (p == null) throw new Server.Fail(1, "预约不存在");
		return p;
	}

	static JSONObject booking(Server s, long pdid) throws Exception {
		JSONArray a = select(s.list("plus"), p -> p.optLong("pdid") == pdid && p.optInt("state") == 1);
		return a.length() == 0 ? null : a.getJSONObject(0);
	}

	/** A doctor as the app's lists read it (DOC), with the hospital and department names filled in. */
	static JSONObject doc(Server s, JSONObject d) throws JSONException {
		JSONObject h = s.find("hospitals", "id", d.optLong("hospitalid")), o = new JSONObject(d.toString());
		String dep = "";
		JSONArray deps = s.list("departments");
		for (int i = 0; i < deps.length(); i++) {
			JSONArray sub = deps.getJSONObject(i).getJSONArray("sub");
			for (int j = 0; j < sub.length(); j++) if (sub.getJSONObject(j).optLong("id") == d.optLong("depid")) dep = sub.getJSONObject(j).optString("name");
		}
		return o.put("hospital", h == null ? "" : h.optString("name")).put("department1", dep).put("departname", dep).put("reply_num", "" + d.optInt("ask_num"));
	}
}
