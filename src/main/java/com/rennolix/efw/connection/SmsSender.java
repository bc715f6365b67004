package com.rennolix.efw.connection;

/**
 * Sends a text message on its own thread through SmsSendTask, which retries and tells the
 * listener the outcome.
 */
public class SmsSender {
	// the listener told of success or failure (read by SmsSendTask)
	ISmsListener listener;

	public void setListener(ISmsListener listener) {
		this.listener = listener;
	}

	public void send(String text, String address, int retries) {
		new Thread(new SmsSendTask(this, address, text, retries)).start();
	}
}
