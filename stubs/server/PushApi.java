/* Stands in for the push service behind AppResources.pushServerUrl (http://push.example:8087/): a TCP server on
 * server.host:8087 speaking the line protocol of stubs/a/a/j.java. Store "push_devices" holds one record per device, kept from
 * PushConnection's events: "online" {deviceuid, appname, appversion, devicename, devicetype, deviceversion, userid?, username?}
 * marks it online with that user or none, "userlogin" {deviceuid, userid, username} sets who is logged in on it, "userlogoff" {deviceuid, userid} takes that user off it, and a closed
 * connection marks it offline. HTTP: act=push_devices lists the online devices; act=push_notify (userid or deviceuid, id, title)
 * forwards {"event":"notify","args":[{id, title, appname}]} to those online devices and answers how many got it;
 * act=push_close (deviceuid) closes that device's connection, as a dropped link would, and answers how many it closed. */
package server;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.*;

class PushApi {
	static final Map<String, Writer> links = new ConcurrentHashMap<>();

	static void register(Server s) {
		s.on("push_devices", r -> select(s, d -> true));
		s.on("push_notify", r -> {
			JSONObject n = new JSONObject().put("id", r.i("id", 0)).put("title", r.p("title")).put("appname", "ask");
			String line = new JSONObject().put("event", "notify").put("args", new JSONArray().put(n)) + "\n";
			JSONArray to = select(s, d -> d.optString("userid").equals(r.p("userid")) && !r.p("userid").isEmpty() || d.optString("deviceuid").equals(r.p("deviceuid")));
			for (int i = 0; i < to.length(); i++) {
				Writer w = links.get(to.getJSONObject(i).optString("deviceuid"));
				synchronized (w) { w.write(line); w.flush(); }
			}
			return to.length();
		});
		s.on("push_close", r -> {
			Writer w = links.get(r.p("deviceuid"));
			if (w != null) w.close();
			return w == null ? 0 : 1;
		});
	}

	/** Binds the push port for s, taking it from another Robolectric class loader's server (called with the HTTP port). */
	static void listen(Server s) {
		try {
			Object old = System.getProperties().get("server.push");
			if (old instanceof ServerSocket) ((ServerSocket) old).close();
			ServerSocket ss = null;
			for (int i = 0; ss == null; i++) try { // the old socket's close may end a moment later
				ss = new ServerSocket();
				ss.setReuseAddress(true);
				ss.bind(new InetSocketAddress(System.getProperty("server.host", "127.0.0.1"), 8087));
			} catch (BindException e) { ss.close(); ss = null; if (i == 50) throw e; Thread.sleep(100); }
			System.getProperties().put("server.push", ss);
			ServerSocket listener = ss;
			daemon(() -> { try { while (true) { Socket c = listener.accept(); daemon(() -> serve(s, c)); } } catch (IOException closed) { } });
		} catch (IOException | InterruptedException e) { throw new RuntimeException(e); }
	}

	interface Test { boolean ok(JSONObject device); }

	static JSONArray select(Server s, Test t) {
		JSONArray l = new JSONArray(), a = s.list("push_devices");
		synchronized (s) { for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optBoolean("online") && t.ok(a.optJSONObject(i))) l.put(a.optJSONObject(i)); }
		return l;
	}

	static void serve(Server s, Socket c) {
		String dev = null;
		Writer out = null;
		try (Socket k = c) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
			out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
			for (String line; (line = in.readLine()) != null; ) {
				JSONObject m = new JSONObject(line), a = m.getJSONArray("args").optJSONObject(0);
				if (a == null) continue;
				synchronized (s) {
					JSONObject d = s.find("push_devices", "deviceuid", dev = a.getString("deviceuid"));
					if (d == null) s.list("push_devices").put(d = new JSONObject().put("deviceuid", dev));
					links.put(dev, out);
					switch (m.getString("event")) {
					case "online": d.remove("userid"); d.remove("username"); for (java.util.Iterator<String> i = a.keys(); i.hasNext(); ) { String key = i.next(); d.put(key, a.get(key)); } d.put("online", true); break;
					case "userlogin": d.put("userid", a.optString("userid")).put("username", a.optString("username")).put("online", true); break;
					case "userlogoff": if (a.optString("userid").equals(d.optString("userid"))) { d.remove("userid"); d.remove("username"); } break;
					}
				}
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		if (dev != null) synchronized (s) {
			JSONObject d = s.find("push_devices", "deviceuid", dev);
			if (links.remove(dev, out) && d != null) try { d.put("online", false); } catch (JSONException e) { }
		}
	}

	static void daemon(Runnable r) { Thread t = new Thread(r, "push"); t.setDaemon(true); t.start(); }
}
