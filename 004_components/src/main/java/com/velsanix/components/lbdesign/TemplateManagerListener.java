/*
 * Receives a TemplateManagerEvent through its single buttonPressed callback.
 */
package com.velsanix.components.lbdesign;

import java.util.EventListener;

public interface TemplateManagerListener extends EventListener 
{
	public void buttonPressed ( TemplateManagerEvent Event );
}
