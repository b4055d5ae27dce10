package com.velsanix.platform.wizard;

import java.util.EventObject;

/**
 * <code>WizardActionEvent</code> is a semantic event which indicates
 * an action that occurred for some application.
 *
 * <p>
 * The class extends <code>EventObject</code>, an instance of this class 
 * can be constructed by providing an object that represents
 * the entity responsible for generating the Event and an instance of
 * <code>ActionObject</code> that represents the action that occurred with 
 * the object.
 * These event attributes can later be accessed using the <code>getSource</code>
 * and <code>getAction</code> methods.
 * </p>
 *
 * @see           com.velsanix.platform.wizard.WizardAction
 * @see           com.velsanix.platform.wizard.ActionObject
 *
 */

public class WizardActionEvent extends EventObject
{
	/**
	 * An action object that describes the action which occurred.
	 */
	
	private ActionObject action;
	
	/**
	 * Creates a new <code>WizardActionEvent</code> with 
	 * the given source object. The action is specified as <code>null</code>.
	 * 
	 * @param source The entity responsible for generating the Event.
	 */
	public WizardActionEvent(Object source)
	{
		super(source);
	}

	/**
	 * Creates a new <code>WizardActionEvent</code> with 
	 * the given source object and an action.
	 * 
	 * @param source The entity responsible for generating the Event.
	 * @param action An <code>ActionObject</code> representing the action that occurred.
	 * @see ActionObject
	 */
	public WizardActionEvent(Object source, ActionObject action)
	{
		super(source);
		this.action = action;
	}
	
	/**
	 * Gets the action associated with the Event.
	 * 
	 * @return The <code>ActionObject</code> representing the action.
	 */
	public ActionObject getAction()
	{
		return action;
	}
}
