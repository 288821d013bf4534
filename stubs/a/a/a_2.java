// Stands in for the socket.io client's IOAcknowledge (obfuscated name a_2); the line protocol has no acknowledgements.
package a.a;

public interface a_2 {
}
