/*
 * Stand-in for javax.wireless.messaging.Message (WMA, JSR 120), which MicroEmulator lacks:
 * only the members the game calls.
 */
package javax.wireless.messaging;

public interface Message {
	public String getAddress();
	public void setAddress(String address);
}
