// Stands in for the socket.io client's SocketIO (Gottox socket.io-java-client, obfuscated name j; the push connection). It speaks a
// plain line protocol over TCP to the push server at the URL's host and port (default: the scheme's port), one JSON object per line,
// UTF-8, both ways:
//   {"event":name,"args":[...]}       an event: sent by a(event, args...) = emit; a received one goes to IOCallback a(event, ack, args...)
//   {"message":string or object}      a message from the server: goes to IOCallback a(String, ack) or a(JSONObject, ack)
// a(callback) = connect, at once (then c() = isConnected is true and the callback's c() = onConnect runs); a failed connect or send
// goes to the callback's a(k) = onError; a lost connection to b() = onDisconnect, then a(k).
package a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class j {
	private final String url;
	private b callback;
	private Writer out;
	private volatile boolean connected;

	public j(String url) { this.url = url; }

	public void a(b callback) {
		this.callback = callback;
		try {
			URL u = new URL(url);
			Socket socket = new Socket(u.getHost(), u.getPort() < 0 ? u.getDefaultPort() : u.getPort());
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			connected = true;
			Thread reader = new Thread(() -> read(socket, in), "push-reader");
			reader.setDaemon(true);
			reader.start();
			callback.c();
		} catch (IOException e) {
			callback.a(new k("connect failed", e));
		}
	}

	public boolean c() { return connected; }

	public void a(String event, Object... args) {
		try {
			if (!connected) throw new IOException("not connected");
			out.write(new JSONObject().put("event", event).put("args", new JSONArray(Arrays.asList(args))) + "\n");
			out.flush();
		} catch (IOException | JSONException e) {
			callback.a(new k("send failed", e));
		}
	}

	private void read(Socket socket, BufferedReader in) {
		Exception cause = null;
		try (Socket s = socket) {
			for (String line; (line = in.readLine()) != null; ) {
				JSONObject o = new JSONObject(line);
				if (o.has("event")) {
					JSONArray list = o.optJSONArray("args");
					Object[] args = new Object[list == null ? 0 : list.length()];
					for (int i = 0; i < args.length; i++) args[i] = list.get(i);
					// The ack handed to the callback is always null in this stub, unlike the
					// socket.io client, which passes an acknowledge object when the server's
					// message asks for one.
					callback.a(o.getString("event"), null, args);
				} else if (o.opt("message") instanceof JSONObject) callback.a(o.getJSONObject("message"), null);
				else callback.a(o.optString("message"), null);
			}
		} catch (IOException | JSONException e) {
			cause = e;
		}
		connected = false;
		callback.b();
		callback.a(new k("connection lost", cause));
	}
}
