/* Stands in for the backend's free questions (asklib/ask api requests): asking with photos, the thread with its
 * answers, follow-ups (text, photo), praise, complaints, read marks, deleting, the user's lists of questions and
 * consultations and the answering doctor's card. Store "questions" {qid, uid, deviceid, title, detail, sex, age,
 * createtime (or "ago" hours for seeds), photo, pictures[], havenew, answers[{rid, ruid, type doctor|user, detail,
 * createtime, pictures[], good, complaint}]}; replies to consultations go to ExpertApi's "consults". */
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.*;

class QuestionApi {
	static void register(Server s) {
		s.on("Ask", r -> {
			String con = r.p("con").trim();
			if (con.length() < 10) throw new Server.Fail(1, "问题描述不能少于10个字");
			JSONArray pics = new JSONArray();
			for (String k : new String[] {"imgfile", "imgfile1", "imgfile2"}) if (r.files.containsKey(k)) pics.put(save(r.files.get(k)));
			JSONObject q = new JSONObject().put("qid", "" + s.nextId("questions", "qid")).put("uid", r.p("uid")).put("deviceid", r.p("deviceid"))
					.put("title", con.length() > 20 ? con.substring(0, 20) : con).put("detail", con).put("sex", r.p("sex")).put("age", r.p("age"))
					.put("province", r.p("province")).put("city", r.p("city")).put("createtime", PersonalApi.now())
					.put("photo", pics.optString(0)).put("pictures", pics).put("havenew", false).put("answers", new JSONArray());
			s.list("questions").put(q);
			return new JSONObject().put("qid", q.getString("qid"));
		});
		s.on("ques_new", r -> {
			JSONObject q = question(s, r.p("qid")), out = new JSONObject();
			out.put("question", new JSONObject().put("title", q.optString("title")).put("detail", q.optString("detail"))
					.put("createtime", time(q)).put("sex", q.optString("sex")).put("age", q.optString("age", "null")));
			JSONArray answers = new JSONArray(), a = q.getJSONArray("answers");
			for (int i = 0; i < a.length(); i++) {
				JSONObject x = a.getJSONObject(i), d = x.optString("type").equals("doctor") ? s.find("doctors", "id", x.optString("ruid")) : null;
				// keys as QuestionDetail reads them: "photo" holds the answerer's name, "hospital" the avatar
				answers.put(new JSONObject(x.toString()).put("picutres", x.optJSONArray("pictures")).put("nickname", d == null ? "" : d.optString("name"))
						.put("photo", d == null ? "" : d.optString("name")).put("hospital", d == null ? "" : d.optString("photo"))
						.put("job", d == null ? "" : d.optString("title")));
			}
			out.put("answerdata", answers);
			if (s.store.has("questionad") && answered(q)) out.put("ad", s.store.get("questionad"));
			return out;
		});
		s.on("get_docdetail", r -> {
			JSONObject d = s.find("doctors", "id", r.p("docid"));
			if (d == null) throw new Server.Fail(1, "医生不存在");
			JSONObject full = ExpertApi.doc(s, d);
			int good = 0;
			JSONArray qs = s.list("questions");
			for (int i = 0; i < qs.length(); i++) {
				JSONArray a = qs.getJSONObject(i).optJSONArray("answers");
				for (int j = 0; a != null && j < a.length(); j++) if (a.getJSONObject(j).optString("ruid").equals(r.p("docid"))) good += a.getJSONObject(j).optInt("good");
			}
			return new JSONObject().put("docid", d.optLong("id")).put("name", d.optString("name")).put("photo", d.optString("photo")).put("job", d.optString("title"))
					.put("department", full.optString("department1")).put("hospital", full.optString("hospital")).put("speciality", d.optString("expert"))
					.put("synopsis", d.optString("synopsis")).put("good", good).put("complaint", 0);
		});
		s.on("Myques_new", r -> list(s, "questions", "qid", r));
		s.on("Myconsult_new", r -> list(s, "consults", "id", r));
		s.on("Delques", r -> {
			boolean consult = r.p("channel").equals("consult");
			if (!PersonalApi.remove(s.list(consult ? "consults" : "questions"), "uid", r.uid(), consult ? "id" : "qid", r.p("qid")))
				throw new Server.Fail(1, "问题不存在");
			return "";
		});
		s.on("supply", r -> reply(s, mine(s, r), r.uid(), r.p("supply"), null));
		s.on("/api/mobile_app_new.php", r -> { // the follow-up to an answer is sent with an empty act
			if (!r.p("act").isEmpty()) throw new Server.Fail(404, "no route " + r.path + " act=" + r.p("act"));
			return reply(s, answerOf(s, r), r.uid(), r.p("con"), null);
		});
		s.on("zhuiwen_img", r -> reply(s, answerOf(s, r), r.uid(), "", r.files.get("imgfile")));
		s.on("ques_rate", r -> {
			JSONObject a = doctorAnswer(s, r);
			if (a.optInt("good") > 0) throw new Server.Fail(1, "您已经评价过了");
			a.put("good", 1);
			return "";
		});
		s.on("Complaints", r -> {
			if (r.p("con").trim().isEmpty()) throw new Server.Fail(1, "请填写投诉原因");
			JSONObject a = doctorAnswer(s, r);
			a.put("complaint", 1);
			s.list("complaints").put(new JSONObject().put("uid", r.uid()).put("qid", r.p("qid")).put("rid", r.p("rid")).put("con", r.p("con")));
			return "";
		});
		s.on("Mark", r -> { mine(s, r).put("havenew", false); return ""; });
		s.on("newitem", r -> { s.list("newitems").put(new JSONObject().put("userid", r.uid()).put("channel", r.p("channel")).put("dataid", r.p("dataid"))); return ""; });
		s.on("consult_reply", r -> reply(s, consult(s, r), r.uid(), r.p("con"), null));
		s.on("Get_addask", r -> reply(s, consult(s, r), r.uid(), "", r.files.get("imgfile")));
		s.on("/m.png", r -> "");
	}

	static String save(Server.Upload u) {
		String path = "/upload/q" + ExpertApi.uploads.size() + ".jpg";
		ExpertApi.uploads.put(path, u.bytes);
		return "http://api.example" + path;
	}

	static JSONObject question(Server s, String qid) throws Exception {
		JSONObject q = s.find("questions", "qid", qid);
		if (q == null) throw new Server.Fail(1, "问题不存在");
		if (!q.has("answers")) q.put("answers", new JSONArray());
		return q;
	}

	static JSONObject mine(Server s, Server.Req r) throws Exception {
		JSONObject q = question(s, r.p("qid"));
		if (!q.optString("uid").equals(r.uid())) throw new Server.Fail(5, "不是您的问题");
		return q;
	}

	static JSONObject consult(Server s, Server.Req r) throws Exception {
		JSONObject c = s.find("consults", "id", r.p("qid"));
		if (c == null || !c.optString("uid").equals(r.uid())) throw new Server.Fail(1, "咨询不存在");
		if (!c.has("answers")) c.put("answers", new JSONArray());
		return c;
	}

	// the user's question whose doctor answer (rid) is followed up
	static JSONObject answerOf(Server s, Server.Req r) throws Exception {
		JSONObject q = mine(s, r);
		doctorAnswer(s, r);
		return q;
	}

	static JSONObject doctorAnswer(Server s, Server.Req r) throws Exception {
		JSONArray a = mine(s, r).getJSONArray("answers");
		for (int i = 0; i < a.length(); i++) {
			JSONObject x = a.getJSONObject(i);
			if (x.optString("type").equals("doctor") && (x.optString("rid").equals(r.p("rid")) || r.p("rid").isEmpty() && x.optString("ruid").equals(r.p("ruid")))) return x;
		}
		throw new Server.Fail(1, "回答不存在");
	}

	// appends the user's text or photo to a question or consultation; answers the photo's url
	static Object reply(Server s, JSONObject thread, String uid, String text, Server.Upload photo) throws Exception {
		if (text.trim().isEmpty() && (photo == null || photo.bytes.length == 0)) throw new Server.Fail(1, "内容不能为空");
		JSONArray a = thread.getJSONArray("answers"), pics = new JSONArray();
		String url = photo == null ? "" : save(photo), now = PersonalApi.now();
		if (!url.isEmpty()) pics.put(url);
		a.put(new JSONObject().put("rid", "u" + a.length()).put("ruid", uid).put("type", "user").put("detail", text).put("createtime", now).put("creatime", now).put("pictures", pics));
		return url;
	}

	static boolean answered(JSONObject q) {
		JSONArray a = q.optJSONArray("answers");
		for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i).optString("type").equals("doctor")) return true;
		return false;
	}

	static String time(JSONObject q) {
		return q.has("createtime") ? q.optString("createtime") : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - q.optLong("ago") * 3600000));
	}

	// the user's questions or consultations, newest first: 0 waiting, 1 answered, 2 expired after three days
	static Object list(Server s, String key, String id, Server.Req r) throws Exception {
		if (r.uid().isEmpty() || r.uid().equals("0")) throw new Server.Fail(5, "请先登录");
		JSONArray out = new JSONArray(), a = s.list(key);
		for (int i = a.length() - 1; i >= 0; i--) {
			JSONObject q = a.getJSONObject(i);
			if (!q.optString("uid").equals(r.uid())) continue;
			if (!q.has("answers")) q.put("answers", new JSONArray());
			String t = key.equals("questions") ? time(q) : q.optString("creatime");
			boolean old = t.isEmpty() || t.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 86400000L))) < 0;
			out.put(new JSONObject().put("qid", q.optString(id)).put("title", q.optString("title")).put("createtime", t).put("havenew", q.optBoolean("havenew"))
					.put("status", answered(q) ? 1 : old ? 2 : 0).put("docid", q.optString("docid")));
		}
		return new JSONObject().put("list", out);
	}
}
