/* Stands in for the backend's fun content (api.md §3.7): photo sets (beautyList/beautyDetail), jokes with votes counted once
 * per joke and device (jokeList/jokeUp/jokeDown/jokeShare), fitness parts, their exercises and details (fitnessAll/List/Detail),
 * and the pictures they name: http://img.example/fun/<name>.png|.gif, small single-colour images drawn on request.
 * Store: "beauty" {id, title, cover, images[]}, "jokes" {id, title, content, image, upnum, downnum, sharenum},
 * "jokevotes" {id, imei, up}, "fitness" {id, title, image}, "exercises" {id, fitid, title, coverimg, content, images[]}. */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.json.*;

class FunApi {
	static void register(Server s) {
		s.on("beautyList", r -> s.page(pick(s.list("beauty"), "id", "title", "cover"), r.i("pagenum", 1), r.i("pagesize", 10)));
		s.on("beautyDetail", r -> get(s, "beauty", "id", r.p("id")).getJSONArray("images"));
		s.on("jokeList", r -> {
			JSONObject page = s.page(s.list("jokes"), r.i("pagenum", 1), r.i("pagesize", 10));
			JSONArray l = page.getJSONArray("list");
			for (int i = 0; i < l.length(); i++) {
				JSONObject j = new JSONObject(l.getJSONObject(i).toString()), v = vote(s, j.optString("id"), r.p("imei"));
				l.put(i, j.put("isup", v != null && v.optBoolean("up") ? 1 : 0).put("isdown", v != null && !v.optBoolean("up") ? 1 : 0));
			}
			return page;
		});
		s.on("jokeUp", r -> vote(s, r, true));
		s.on("jokeDown", r -> vote(s, r, false));
		s.on("jokeShare", r -> {
			JSONObject j = get(s, "jokes", "id", r.p("id"));
			return j.put("sharenum", j.optInt("sharenum") + 1).optInt("sharenum");
		});
		s.on("fitnessAll", r -> s.page(s.list("fitness"), r.i("pagenum", 1), r.i("pagesize", 50)));
		s.on("fitnessList", r -> {
			JSONArray l = new JSONArray(), a = s.list("exercises");
			for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString("fitid").equals(r.p("fitid"))) l.put(a.getJSONObject(i));
			return s.page(pick(l, "id", "title", "coverimg"), r.i("pagenum", 1), r.i("pagesize", 50));
		});
		s.on("fitnessDetail", r -> {
			JSONObject e = get(s, "exercises", "id", r.p("fitid"));
			return new JSONObject().put("content", e.optString("content")).put("images", e.optJSONArray("images"));
		});
		s.on("/fun/*", r -> picture(r.path, r.path.substring(r.path.lastIndexOf('.') + 1)));
	}

	/** A small picture drawn on request, its colour taken from the key, in the given image type. */
	static Object picture(String key, String type) throws Exception {
		BufferedImage img = new BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) for (int y = 0; y < 36; y++) img.setRGB(x, y, Color.HSBtoRGB((key.hashCode() & 255) / 255f, .5f, y < 18 ? .9f : .6f));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!ImageIO.write(img, type, out)) throw new Server.Fail(404, "no image " + key);
		return Server.raw(out.toByteArray(), "image/" + type);
	}

	static JSONObject get(Server s, String key, String field, String value) throws Server.Fail {
		JSONObject o = s.find(key, field, value);
		if (o == null) throw new Server.Fail(1, "内容不存在");
		return o;
	}

	static JSONArray pick(JSONArray a, String... fields) throws JSONException {
		JSONArray l = new JSONArray();
		for (int i = 0; i < a.length(); i++) l.put(new JSONObject(a.getJSONObject(i), fields));
		return l;
	}

	static JSONObject vote(Server s, String id, String imei) {
		JSONArray a = s.list("jokevotes");
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optString("id").equals(id) && a.optJSONObject(i).optString("imei").equals(imei)) return a.optJSONObject(i);
		return null;
	}

	// the joke's id comes as a parameter with an empty name
	static synchronized Object vote(Server s, Server.Req r, boolean up) throws Exception {
		JSONObject j = get(s, "jokes", "id", r.p(""));
		if (vote(s, r.p(""), r.p("imei")) != null) throw new Server.Fail(1, "已经投过票了");
		s.list("jokevotes").put(new JSONObject().put("id", r.p("")).put("imei", r.p("imei")).put("up", up));
		String n = up ? "upnum" : "downnum";
		return j.put(n, j.optInt(n) + 1).optInt(n);
	}
}
