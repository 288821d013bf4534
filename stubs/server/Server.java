/*
 * Stands in for the app's backend servers (api, passport, news, expert, feedback hosts, and api.weibo.com over https:
 * stubs/hosts maps them all to this machine). Envelope: {"code":0,"msg":"","data":...}; HttpRequest maps code 5/11/12/13 onto
 * ErrorCode's USER_AUTHOR/NULL/PASSWORD/USERNAME errors, any other non-zero code onto OPERATION_FAILURE
 * carrying msg.
 *
 * For the area files (stubs/server/<Area>Api.java, one "static void register(Server s)", called in REGISTER):
 *  - s.on(key, r -> data): key is an `act` value (query or form) or a URL path ("/web_oauth/oauthLogin.php");
 *    a path key ending in "*" matches a prefix ("/img/*"). The act wins over the path.
 *  - the handler returns the envelope's data (JSONObject, JSONArray, String, number; null gives ""), or
 *    Server.raw(body, contentType) for a body sent as is (String or byte[], no envelope); it throws
 *    new Server.Fail(code, msg) for an error envelope. Any other exception answers code 7 with its text.
 *  - r.p("name") a parameter ("" if absent: query, urlencoded form or multipart field), r.i("name", def) as int,
 *    r.files name -> Upload(filename, bytes), r.path, r.query (raw), r.tls (came over https), r.uid() the logged-in user's id (first non-empty of uid,
 *    userid, user_id, devid, cookie cookie_user), r.user() its record in store "users" (matched on "userid").
 *  - store: s.list("key") the mutable JSONArray under that key of seed.json (empty if missing),
 *    s.find("key", "field", value), s.page(array, page, size) = {"total":pages,"pagenum":page,"list":[...]},
 *    s.nextId("key", "field"). s.reset() reloads seed.json (stubs/server/seed.json, or -Dserver.seed).
 *  - Badge counts (BadgeApi) read records with "uid" and "havenew" in questions/consults/plus/comments,
 *    "deviceid" and not "read" in notices, "devid" and "havenew" in feedback.
 *  - acts sent by the request bases written with the frame: app_show (AppShowApi, app=askforman),
 *    app_version (AppVersionApi, app=...; answer raw {apkurl, versionname, versioncode, description}),
 *    plus_ticket (DocBaseRequest, plusid), plus_cancel (DocApiRequest, POST plusid, id).
 * Tests: "Server s = server.Server.start(); s.reset();" in @Before (see HttpRequestTest): starts it on
 * System.getProperty("server.host","127.0.0.1"):80 and :443 (https) once per JVM (a later call from another Robolectric
 * class loader takes these ports and the push port 8087 over) and restores the seed state and its own routes; a test may add or replace a route
 * with s.on(...) until the next reset().
 * Alone (in /work/main): mvn -q compile exec:java -Dexec.mainClass=server.Server -Dexec.classpathScope=compile
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.*;

public class Server {
	public interface Handler { Object handle(Req r) throws Exception; }
	public static class Fail extends Exception {
		final int code;
		public Fail(int code, String msg) { super(msg); this.code = code; }
	}
	public static class Upload {
		public final String filename; public final byte[] bytes;
		Upload(String f, byte[] b) { filename = f; bytes = b; }
	}
	static class Raw { Object body; String type; }
	public static Object raw(Object body, String type) { Raw r = new Raw(); r.body = body; r.type = type; return r; }

	public class Req {
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, Upload> files = new HashMap<>();
		public String path, cookie = "", query;
		public boolean tls;
		public String p(String n) { String v = params.get(n); return v == null ? "" : v; }
		public int i(String n, int def) { try { return Integer.parseInt(p(n)); } catch (Exception e) { return def; } }
		public String uid() {
			for (String n : new String[] {"uid", "userid", "user_id", "devid"}) if (!p(n).isEmpty()) return p(n);
			for (String c : cookie.split(";\\s*")) if (c.startsWith("cookie_user=")) return c.substring(12);
			return "";
		}
		public JSONObject user() { return find("users", "userid", uid()); }
	}

	static Server instance;
	final Map<String, Handler> routes = new HashMap<>(), apiRoutes = new HashMap<>();
	JSONObject store;
	HttpServer http;

	Server() {
		BadgeApi.register(this);
		AccountApi.register(this);
		PersonalApi.register(this);
		ExpertApi.register(this);
		NewsApi.register(this);
		QuestionApi.register(this);
		SearchApi.register(this);
		IllnessApi.register(this);
		FunApi.register(this);
		PushApi.register(this);
		// REGISTER: one line per area file above
		apiRoutes.putAll(routes);
		reset();
	}

	public static synchronized Server start() throws IOException {
		if (instance == null) instance = new Server();
		// another Robolectric class loader's copy of this class may hold the port now: take it back
		if (instance.http == null || System.getProperties().get("server.http") != instance.http) {
			instance.http = instance.listen("server.http", HttpServer.create(), 80);
			HttpsServer tls = HttpsServer.create();
			tls.setHttpsConfigurator(new HttpsConfigurator(tls()));
			instance.listen("server.https", tls, 443);
			PushApi.listen(instance);
		}
		return instance;
	}

	HttpServer listen(String key, HttpServer h, int port) throws IOException {
		Object old = System.getProperties().get(key);
		if (old instanceof HttpServer) ((HttpServer) old).stop(0);
		for (int i = 0; ; i++) {
			try { h.bind(new InetSocketAddress(System.getProperty("server.host", "127.0.0.1"), port), 50); break; }
			catch (java.net.BindException e) { if (i == 50) throw e; try { Thread.sleep(100); } catch (InterruptedException x) { } }
		}
		h.createContext("/", this::serve);
		h.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
		h.start();
		System.getProperties().put(key, h);
		return h;
	}

	/** The https part's key and certificate (api.weibo.com and the hosts that take passwords): stubs/server/weibo.p12, which the tests' JVM trusts (pom.xml). */
	static SSLContext tls() throws IOException {
		try (InputStream in = new FileInputStream("stubs/server/weibo.p12")) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, "stubserver".toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, "stubserver".toCharArray());
			SSLContext c = SSLContext.getInstance("TLS");
			c.init(kmf.getKeyManagers(), null, null);
			return c;
		} catch (java.security.GeneralSecurityException e) { throw new IOException(e); }
	}

	public static void main(String[] a) throws IOException {
		start();
		System.out.println("server on " + System.getProperty("server.host", "127.0.0.1") + ":80 and :443");
	}

	public synchronized void reset() {
		try {
			store = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
		} catch (Exception e) { throw new RuntimeException(e); }
		// a route a test added or replaced is gone again
		routes.clear();
		routes.putAll(apiRoutes);
	}

	public void on(String key, Handler h) { routes.put(key, h); }

	public synchronized JSONArray list(String key) {
		JSONArray a = store.optJSONArray(key);
		if (a == null) try { store.put(key, a = new JSONArray()); } catch (JSONException e) { throw new RuntimeException(e); }
		return a;
	}

	public JSONObject find(String key, String field, Object value) {
		JSONArray a = list(key);
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optString(field).equals(String.valueOf(value))) return a.optJSONObject(i);
		return null;
	}

	public long nextId(String key, String field) {
		long m = 0; JSONArray a = list(key);
		for (int i = 0; i < a.length(); i++) m = Math.max(m, a.optJSONObject(i).optLong(field));
		return m + 1;
	}

	public JSONObject page(JSONArray a, int page, int size) throws JSONException {
		JSONArray l = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(a.length(), page * size); i++) l.put(a.get(i));
		return new JSONObject().put("total", (a.length() + size - 1) / size).put("pagenum", page).put("list", l);
	}

	void serve(HttpExchange x) throws IOException {
		Req r = new Req();
		r.path = x.getRequestURI().getPath();
		r.query = x.getRequestURI().getRawQuery();
		r.tls = x instanceof com.sun.net.httpserver.HttpsExchange;
		r.cookie = String.valueOf(x.getRequestHeaders().getFirst("Cookie"));
		byte[] body = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		parse(r, x.getRequestURI().getRawQuery());
		if (type.startsWith("multipart/form-data")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
		else parse(r, new String(body, StandardCharsets.ISO_8859_1));
		Handler h = routes.get(r.p("act"));
		if (h == null) h = routes.get(r.path);
		for (String k : routes.keySet()) if (h == null && k.endsWith("*") && r.path.startsWith(k.substring(0, k.length() - 1))) h = routes.get(k);
		Object out; int code = 0; String msg = "";
		try {
			if (h == null) throw new Fail(404, "no route " + r.path + " act=" + r.p("act"));
			out = h.handle(r);
		} catch (Fail f) { out = ""; code = f.code; msg = f.getMessage();
		} catch (Exception e) { e.printStackTrace(); out = ""; code = 7; msg = e.toString(); }
		String ct = "application/json; charset=utf-8";
		byte[] b;
		if (out instanceof Raw) {
			Raw w = (Raw) out; ct = w.type;
			b = w.body instanceof byte[] ? (byte[]) w.body : String.valueOf(w.body).getBytes(StandardCharsets.UTF_8);
		} else try {
			b = new JSONObject().put("code", code).put("msg", msg).put("data", out == null ? "" : out).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) { throw new IOException(e); }
		x.getResponseHeaders().set("Content-Type", ct);
		x.sendResponseHeaders(200, b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	static void parse(Req r, String q) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int e = kv.indexOf('=');
			if (e >= 0) r.params.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
		}
	}

	static String dec(String s) {
		try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
	}

	static void multipart(Req r, byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
			java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (!n.find()) continue;
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (f.find()) r.files.put(n.group(1), new Upload(f.group(1), bytes));
			else r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}
}
