/*
 * Key/value settings kept in the RMS record store "settings": one record of "key=value" lines.
 * add replaces the value and saves at once.
 */
package com.rennolix.efw.manager;

import com.rennolix.efw.io.KeyValuePair;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

public class Settings {

	private static final String STORE = "settings";
	private final Hashtable values = new Hashtable();

	/**
	 * Record 1 holds "key=value\n" lines: "a=1\nb=2\n" gives a to 1 and b to 2; text after the
	 * last newline is ignored, and a value may contain '=' since only the first one is split on.
	 */
	Settings() {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			if (rs.getNumRecords() > 0) {
				String s = new String(rs.getRecord(1));
				int start = 0;
				int end;
				while ((end = s.indexOf('\n', start)) >= 0) {
					int eq = s.indexOf('=', start);
					values.put(s.substring(start, eq), s.substring(eq + 1, end));
					start = end + 1;
				}
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			// A failure keeps whatever pairs were read before it, and the game goes on with those.
			System.out.println("Settings not read: " + e);
		}
	}

	public String get(String key) {
		return (String) values.get(key);
	}

	/**
	 * The whole table is rewritten into the single record each time, in the Hashtable's key order;
	 * an empty store gets the record added, which makes it record 1, and later saves replace it.
	 */
	public void add(KeyValuePair pair) {
		values.put(pair.getKey(), pair.getValue());
		StringBuffer sb = new StringBuffer();
		Enumeration e = values.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			sb.append(key).append('=').append(values.get(key)).append('\n');
		}
		byte[] data = sb.toString().getBytes();
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			if (rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("Settings not saved: " + ex);
		}
	}
}
