/*
 * Stand-in for the phone's SMS network (WMA "sms://" connections), which MicroEmulator lacks.
 * MicroEmulator's ConnectorImpl opens "<scheme>://..." through the class
 * org.microemu.cldc.<scheme>.Connection, a ClosedConnection. Each sent text is delivered by
 * appending "number<TAB>text\n" (UTF-8) to the outbox file named by the system property
 * box.sms.outbox (default target/sms-outbox.txt). An address that is not a phone number (digits,
 * one optional leading '+') is refused with an IOException.
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	public javax.microedition.io.Connection open(String url) throws IOException {
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		String number = msg.getAddress();
		if (number != null && number.startsWith("sms://")) {
			number = number.substring(6);
		}
		if (number == null || !isPhoneNumber(number)) {
			throw new IOException("not a phone number: " + msg.getAddress());
		}
		File f = new File(System.getProperty("box.sms.outbox", "target/sms-outbox.txt"));
		f.getAbsoluteFile().getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(f, true), "UTF-8");
		try {
			w.write(number + "\t" + ((TextMessage) msg).getPayloadText() + "\n");
		} finally {
			w.close();
		}
	}

	private static boolean isPhoneNumber(String s) {
		int start = s.startsWith("+") ? 1 : 0;
		if (s.length() == start) {
			return false;
		}
		for (int i = start; i < s.length(); i++) {
			if (s.charAt(i) < '0' || s.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	public void close() {
	}

	// the text message the connection hands out
	private static class Text implements TextMessage {
		private String address;
		private String text;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String data) {
			this.text = data;
		}
	}
}
