// Stands in for the socket.io client's IOCallback (obfuscated name b): b() = onDisconnect, c() = onConnect, a(String|JSONObject, ack) =
// onMessage, a(event, ack, args) = on, a(k) = onError.
package a.a;

public interface b {
	void b();

	void c();

	void a(String data, a_2 ack);

	void a(org.json.JSONObject json, a_2 ack);

	void a(String event, a_2 ack, Object... args);

	void a(k error);
}
