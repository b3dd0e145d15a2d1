/*
 * Callback that receives a message name and the parameter sent with it.
 */
package com.nortezo.commons.util;

public interface PFMessageListener {
	
	public void handleMessage(String message,Object parameter);
}
