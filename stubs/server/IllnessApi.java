/* Stands in for the backend's disease lookup (com.caldenex.ill requests): symptoms of a body part (partsymptom),
 * illnesses of a symptom (symptomill), an illness's info and food advice (illinfo, illfood), an illness's questions
 * (Newillclub), symptom groups (ill_list, asset illness.json) and department categories (disease3_index, asset
 * illinfo.json); an illness's doctors are ExpertApi's Get_illdoctor. Stores: "ill_symptoms" {id, name, pinyin, part,
 * hot, ills[]}, "ill_details" {id, name, pinyin, hot, overview, zhengzhuang, treat, cause, food, qids[]} and
 * "ill_categories" {id, name, status, img, ills[]}. The app sends the ids as unnamed parameters ("&=id") and reads
 * them under the key "": both are kept as it has them. Hot entries' pinyin starts with 热, the side bar's first row. */
package server;

import org.json.*;

class IllnessApi {
	static void register(Server s) {
		s.on("/askdoctorclient/partsymptom", r -> names(s.list("ill_symptoms"), x -> x.optString("part").equals(r.p("part"))));
		s.on("/askdoctorclient/symptomill", r -> {
			JSONObject sy = s.find("ill_symptoms", "id", blank(r));
			return names(s.list("ill_details"), x -> sy != null && ExpertApi.hasIll(sy, x.optString("id")));
		});
		s.on("/askdoctorclient/illinfo", r -> {
			JSONObject d = ill(s, blank(r));
			return new JSONObject().put("", d.optString("overview")).put("zhengzhuang", d.optString("zhengzhuang")).put("treat", d.optString("treat")).put("cause", d.optString("cause"));
		});
		s.on("/askdoctorclient/illfood", r -> new JSONObject().put("food", ill(s, blank(r)).optString("food")));
		s.on("Newillclub", r -> {
			JSONArray qids = ill(s, r.p("illid")).getJSONArray("qids"), out = new JSONArray();
			for (int i = 0; i < qids.length(); i++) {
				JSONObject q = s.find("questions", "qid", qids.get(i)), a = SearchApi.first(q), d = s.find("doctors", "id", a.optString("ruid"));
				out.put(new JSONObject().put("", q.optString("qid")).put("title", q.optString("title")).put("status", QuestionApi.answered(q) ? "1" : "0")
						.put("reply", a.optString("detail")).put("datetime", QuestionApi.time(q)).put("photo", d == null ? "" : d.optString("photo"))
						.put("username", d == null ? "" : d.optString("name")).put("job", d == null ? "" : d.optString("title")));
			}
			return s.page(out, Math.max(1, r.i("pagenum", 1)), Math.max(1, r.i("pagesize", 20)));
		});
		s.on("ill_list", r -> {
			JSONArray out = new JSONArray(), cs = s.list("ill_categories");
			for (int i = 0; i < cs.length(); i++) {
				JSONArray ills = cs.getJSONObject(i).getJSONArray("ills"), data = new JSONArray();
				for (int j = 0; j < ills.length(); j++) data.put(new JSONObject().put("d_id", ills.getInt(j)).put("d_name", ill(s, ills.getString(j)).optString("name")));
				out.put(new JSONObject().put("s_id", cs.getJSONObject(i).getInt("id")).put("s_name", cs.getJSONObject(i).optString("name")).put("data", data));
			}
			return out;
		});
		s.on("disease3_index", r -> {
			JSONArray out = new JSONArray(), cs = s.list("ill_categories");
			for (int i = 0; i < cs.length(); i++) out.put(new JSONObject(cs.getJSONObject(i), new String[] {"id", "name", "status", "img"}));
			return out;
		});
	}

	// the first unnamed parameter ("&=value"), which the server frame does not keep by name
	static String blank(Server.Req r) {
		for (String kv : String.valueOf(r.query).split("&")) if (kv.startsWith("=")) return Server.dec(kv.substring(1));
		return "";
	}

	static JSONObject ill(Server s, String id) throws Server.Fail {
		JSONObject d = s.find("ill_details", "id", id);
		if (d == null) throw new Server.Fail(1, "疾病不存在");
		return d;
	}

	// {list[{name, "": id, pinyin_name}], hot_list[same, pinyin 热…]} of the records that pass
	static JSONObject names(JSONArray a, ExpertApi.Test t) throws Exception {
		JSONArray list = new JSONArray(), hot = new JSONArray();
		for (int i = 0; i < a.length(); i++) {
			JSONObject x = a.getJSONObject(i);
			if (!t.ok(x)) continue;
			list.put(new JSONObject().put("name", x.optString("name")).put("", x.optString("id")).put("pinyin_name", x.optString("pinyin")));
			if (x.optInt("hot") == 1) hot.put(new JSONObject().put("name", x.optString("name")).put("", x.optString("id")).put("pinyin_name", "热" + x.optString("pinyin")));
		}
		return new JSONObject().put("list", list).put("hot_list", hot);
	}
}
