/* Stands in for the backend's search: hot keywords (keywords.php, store "keywords" [{key}]), answered questions by
 * words (tagSearch), doctors (search_expert.php, 20 a page) and illnesses (search_disease.php, 10 a page) by keyword;
 * hospitals are ExpertApi's Search_hospital_list. */
package server;

import org.json.*;

class SearchApi {
	static void register(Server s) {
		s.on("/api/keywords.php", r -> s.list("keywords"));
		s.on("tagSearch", r -> {
			JSONArray out = new JSONArray(), qs = s.list("questions");
			for (int i = qs.length() - 1; i >= 0; i--) {
				JSONObject q = qs.getJSONObject(i);
				if (!QuestionApi.answered(q) || !related(q.optString("title") + q.optString("detail"), r.p("keyword").trim())) continue;
				JSONObject a = first(q), d = s.find("doctors", "id", a.optString("ruid"));
				out.put(new JSONObject().put("title", q.optString("title")).put("qid", q.optString("qid")).put("datetime", QuestionApi.time(q))
						.put("havenew", false).put("status", 1).put("photo", d == null ? "" : d.optString("photo")).put("reply", a.optString("detail"))
						.put("username", d == null ? "" : d.optString("name")).put("job", d == null ? "" : d.optString("title")));
			}
			return s.page(out, Math.max(1, r.i("pagenum", 1)), Math.max(1, r.i("pagesize", 20)));
		});
		s.on("/api/search_expert.php", r -> {
			JSONArray out = new JSONArray(), ds = s.list("doctors");
			for (int i = 0; i < ds.length(); i++) {
				JSONObject d = ExpertApi.doc(s, ds.getJSONObject(i));
				if (!match(r, d.optString("name"), d.optString("expert"), d.optString("hospital"), d.optString("department1"))) continue;
				out.put(new JSONObject().put("document_id", d.optString("id")).put("name", d.optString("name")).put("title", d.optString("title"))
						.put("teach", d.optString("teach")).put("hospital", d.optString("hospital")).put("depart", d.optString("department1"))
						.put("goodat", d.optString("expert")).put("is_plus", d.optInt("is_plus")).put("is_ask", d.optInt("is_consult")).put("app_image", d.optString("photo")));
			}
			return s.page(out, Math.max(1, r.i("page", 1)), Math.max(1, r.i("num", 20)));
		});
		s.on("/api/search_disease.php", r -> {
			JSONArray out = new JSONArray(), ills = s.list("ills");
			for (int i = 0; i < ills.length(); i++) {
				JSONObject ill = ills.getJSONObject(i);
				if (match(r, ill.optString("name"), ill.optString("info")))
					out.put(new JSONObject().put("id", ill.optString("id")).put("eid", ill.optString("id")).put("name", ill.optString("name")).put("summary", ill.optString("info")));
			}
			return s.page(out, Math.max(1, r.i("page", 1)), Math.max(1, r.i("num", 10)));
		});
	}

	static boolean match(Server.Req r, String... fields) {
		String k = r.p("keyword").trim();
		for (String f : fields) if (!k.isEmpty() && f.contains(k)) return true;
		return false;
	}

	// contains the words: the whole keyword, or (Chinese has no spaces) two of its two-character runs
	static boolean related(String text, String keyword) {
		if (keyword.isEmpty()) return false;
		if (text.contains(keyword)) return true;
		java.util.Set<String> shared = new java.util.HashSet<>();
		for (int i = 0; i + 2 <= keyword.length(); i++) if (text.contains(keyword.substring(i, i + 2))) shared.add(keyword.substring(i, i + 2));
		return shared.size() >= 2;
	}

	static JSONObject first(JSONObject q) throws JSONException {
		JSONArray a = q.getJSONArray("answers");
		for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString("type").equals("doctor")) return a.getJSONObject(i);
		return new JSONObject();
	}
}
