/*
 * Listener with three callbacks, for focus loss, Enter presses and value changes, each taking an
 * EventObject.
 */
package com.velsanix.uiextensions.controls;

import java.util.EventListener;
import java.util.EventObject;

public interface EditingListener extends EventListener {

	public void focusLost(EventObject event);
	
	public void enterPressed(EventObject event);
	
	public void valueChanged(EventObject event);
	
}
