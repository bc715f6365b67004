/*
 * Stand-in for javax.wireless.messaging.TextMessage (WMA, JSR 120), which MicroEmulator lacks:
 * only the members the game and the SMS stand-in call.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	public String getPayloadText();
	public void setPayloadText(String data);
}
