package com.nortezo.commons.util;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * 负责管理消息的监听器 <br>
 * 包括 消息的发送，消息的监听器的注册，删除等.
 */

public class PFNotificationCenter {
	
	/**
	 * Maps each message name to its listeners.
	 */
	private static Hashtable<String,Vector<PFMessageListener>> registeredListeners = new Hashtable<String,Vector<PFMessageListener>>(31);

	private PFNotificationCenter(){
		
	}
	
	public static void registerListener(String messageListened, PFMessageListener messageListener) 
	{
		// This form replaces any listener already registered for the message.
		registerListener(messageListened,messageListener,false);
	}
		
		
	/** 注册消息的监听器
	* */
	public static void registerListener(String messageListened, PFMessageListener messageListener,boolean multiple) {
		if (messageListened == null || messageListener == null) throw new IllegalArgumentException("Can't register a null message or a null listener...");
		Vector<PFMessageListener> listeners = registeredListeners.get(messageListened);
		if (listeners == null) listeners = new Vector<PFMessageListener>(3, 2);
		// If multiple is false, the new listener replaces all earlier ones. If true, listeners
		// accumulate, and the same one can be added twice.
		if (!multiple) listeners.clear();
		listeners.add(messageListener);
		registeredListeners.put(messageListened,listeners);

	}
	
	
	/** 发送一个消息，一个消息对应多个监听器 
	* 
	* **/
	public static void notifyListener(String messageListened, Object messageParameter) 
	{
		Vector<PFMessageListener> listeners = registeredListeners.get(messageListened);
		if (listeners != null) {
			// Listeners run on the caller's thread, in registration order. A copy is walked, so a
			// listener may register or remove listeners while it handles the message.
			for (PFMessageListener messageListener: new Vector<PFMessageListener>(listeners)) {
				messageListener.handleMessage(messageListened,messageParameter);
					
			}
		} 
	}
	
	/*** 根据监听器删除监听器和消息的映射 
	* *
	* ***/
	
	public static void removeListener(PFMessageListener messageListener) {
		if (messageListener == null)
		return;
		Set<String> messages = registeredListeners.keySet();
		for (String message: messages) {
			Vector<PFMessageListener> listeners = registeredListeners.get(message);
			// Removes one occurrence under every message. Emptied lists stay in the map.
			listeners.remove(messageListener);
			registeredListeners.put(message,listeners);
		}
	}
	


}
