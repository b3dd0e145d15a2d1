/*
 * Checks PFNotificationCenter, a static registry from message names to listeners. registerListener
 * with two arguments replaces the listeners for that name and passing true appends. notifyListener
 * calls them in registration order with the parameter, and removeListener drops one listener. The
 * registry outlives each test, so every test uses its own message name.
 */
package com.nortezo.commons.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PFNotificationCenterTest {

	/**
	 * Each call is logged as name:message:parameter, so the order of entries shows the order of
	 * calls.
	 */
	private final List<String> _received = new ArrayList<String>();

	private PFMessageListener listener(final String p_name) {
		return new PFMessageListener() {
			public void handleMessage(String message, Object parameter) {
				_received.add(p_name + ":" + message + ":" + parameter);
			}
		};
	}

	@Test
	public void registerNotifyRemove() {
		PFMessageListener first = listener("first");
		PFMessageListener second = listener("second");
		PFNotificationCenter.registerListener("saved", first);
		PFNotificationCenter.registerListener("saved", second, true);
		PFNotificationCenter.notifyListener("saved", 42);
		assertEquals("[first:saved:42, second:saved:42]", _received.toString());

		PFNotificationCenter.removeListener(first);
		_received.clear();
		PFNotificationCenter.notifyListener("saved", "x");
		// No listener is registered for this name, so nothing is logged and nothing is thrown.
		PFNotificationCenter.notifyListener("unknown", "y");
		assertEquals("[second:saved:x]", _received.toString());
	}

	@Test
	public void listenerRemovesItselfWhileNotified() {
		PFNotificationCenter.registerListener("opened", new PFMessageListener() {
			public void handleMessage(String message, Object parameter) {
				_received.add("once:" + message);
				// Removing itself during notification does not stop the listener after it from
				// running in the same round, and on the next round only that one runs.
				PFNotificationCenter.removeListener(this);
			}
		});
		PFNotificationCenter.registerListener("opened", listener("always"), true);
		PFNotificationCenter.notifyListener("opened", 1);
		PFNotificationCenter.notifyListener("opened", 2);
		assertEquals("[once:opened, always:opened:1, always:opened:2]", _received.toString());
	}

	@Test
	public void registerWithoutAddingReplacesEarlierListeners() {
		PFNotificationCenter.registerListener("closed", listener("old"));
		PFNotificationCenter.registerListener("closed", listener("also old"), true);
		PFNotificationCenter.registerListener("closed", listener("new"));
		PFNotificationCenter.notifyListener("closed", null);
		assertEquals("[new:closed:null]", _received.toString());
		try {
			PFNotificationCenter.registerListener(null, listener("none"));
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
