/*
 * Stand-in for javax.wireless.messaging.MessageConnection (WMA, JSR 120), which MicroEmulator
 * lacks: only the members the game calls (close() comes from Connection).
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	public static final String TEXT_MESSAGE = "text";

	public Message newMessage(String type);
	public void send(Message msg) throws IOException;
}
