/*
 * getMessage fills a shared table on its first call by reading the resource one character at a
 * time, then answers every later call from that table, with null for an unknown key.
 */
package com.rennolix.efw.text;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts by key from the UTF-8 resource /res/framework/messages.txt, one key=value a line,
 * read once on first use.
 */
public class LocalizationSupport {
	private static Hashtable messages;

	public static String getMessage(String key) {
		if (messages == null) {
			messages = new Hashtable();
			try {
				InputStreamReader in = new InputStreamReader(
						LocalizationSupport.class.getResourceAsStream("/res/framework/messages.txt"), "UTF-8");
				StringBuffer line = new StringBuffer();
				int ch;
				do {
					ch = in.read();
					if (ch == '\n' || ch == -1) {
						// trim also drops a trailing '\r', so " title = Hello\r" gives key title
						// and value Hello; a line with nothing before '=' is skipped, and a
						// repeated key keeps its last value.
						String s = line.toString().trim();
						int eq = s.indexOf('=');
						if (eq > 0)
							messages.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
						line.setLength(0);
					} else
						line.append((char) ch);
				} while (ch != -1);
				in.close();
			} catch (IOException ioe) {
				System.out.println("Messages not found");
			}
		}
		return (String) messages.get(key);
	}
}
