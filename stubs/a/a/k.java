// Stands in for the socket.io client's SocketIOException (obfuscated name k).
package a.a;

public class k extends Exception {
	public k(String message, Throwable cause) { super(message, cause); }
}
