/*
 * Hooks around a property change: before returns a boolean, named CONTINUE (true) or ABOUT
 * (false), and after gets the same values.
 */
package com.nortezo.commons.util;

public interface PFpropertyChangeInterceptor {

	boolean CONTINUE = true;
	boolean ABOUT = false;
	
	public boolean before(Object source, String property, Object oldValue, Object newValue);
	public void after(Object source, String property, Object oldValue, Object newValue);
}
