/* Stands in for the backend's badge checks of the home screen: checknewmessage (NoticeCounts) and IsNewreply (CountTask). */
package server;

import org.json.*;

class BadgeApi {
	static void register(Server s) {
		s.on("checknewmessage", r -> new JSONObject().put("news", unread(s, "notices", "deviceid", r.p("deviceid")))
				.put("ask_num", "" + unread(s, "questions", "uid", r.p("userid"))).put("consult_num", "" + unread(s, "consults", "uid", r.p("userid")))
				.put("plus_num", "" + unread(s, "plus", "uid", r.p("userid"))).put("comment_num", "" + unread(s, "comments", "uid", r.p("userid"))));
		s.on("IsNewreply", r -> unread(s, "feedback", "devid", r.p("devid")));
	}

	// records of key owned by who whose "havenew" is set (notices: not yet "read")
	static int unread(Server s, String key, String field, String who) {
		JSONArray a = s.list(key);
		int n = 0;
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o.optString(field).equals(who) && (key.equals("notices") ? !o.optBoolean("read") : o.optBoolean("havenew"))) n++;
		}
		return n;
	}
}
