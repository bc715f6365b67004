package com.rennolix.efw.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import core.Phone;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SmsSender delivers a text through the SMS stand-in (its outbox a temporary file),
 * retries a refused one and tells its listener the outcome once.
 */
public class SmsSenderTest {
	File outbox;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("memory");
	}

	@Before
	public void newOutbox() throws Exception {
		outbox = File.createTempFile("outbox", ".txt");
		outbox.delete();
		System.setProperty("box.sms.outbox", outbox.getPath());
	}

	/** Records every attempt (a retry asks the same sender again) and the outcome. */
	static class Sender extends SmsSender implements ISmsListener {
		final Vector tries = new Vector();
		volatile int successes, failures;

		Sender() {
			setListener(this);
		}

		public void send(String text, String address, int retries) {
			tries.addElement(new Integer(retries));
			super.send(text, address, retries);
		}

		public void success() {
			successes++;
		}

		public void failed() {
			failures++;
		}

		/** Waits for the outcome, then a little longer for any extra call. */
		void await() {
			long end = System.currentTimeMillis() + 5000;
			while (successes + failures == 0 && System.currentTimeMillis() < end)
				Phone.sleep(20);
			Phone.sleep(300);
		}
	}

	@Test
	public void aTextToANumberReachesTheOutboxOnce() throws Exception {
		Sender s = new Sender();
		s.send("hello box", "+4912345", 3);
		s.await();
		assertEquals(1, s.successes);
		assertEquals(0, s.failures);
		assertEquals(1, s.tries.size());
		assertEquals("+4912345\thello box\n", new String(Files.readAllBytes(outbox.toPath()), "UTF-8"));
	}

	@Test
	public void aRefusedTextIsTriedRetriesTimesThenFailsOnce() {
		Sender s = new Sender();
		s.send("hello box", "box-server", 3);
		s.await();
		assertEquals(1, s.failures);
		assertEquals(0, s.successes);
		assertEquals("[3, 2, 1]", s.tries.toString());
		assertFalse(outbox.exists());
	}
}
