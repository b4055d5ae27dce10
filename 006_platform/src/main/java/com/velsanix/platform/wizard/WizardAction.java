package com.velsanix.platform.wizard;

public class WizardAction extends WizardListener
{
	/**
	 * The state object that receives the issued actions.
	 */

	private Object object;

	/**
	 * Creates the action, passing issued actions to the specified state object.
	 */
	public WizardAction( StateObject object )
	{
		this.object = object;
	}

	public WizardAction()
	{
		object = null;
	}

	/**
	 * Passes the issued action on to the state object, or prints its
	 * source if there is none.
	 * 
	 * @param event
	 *            the issued action event
	 */
	protected synchronized void actionIssued( WizardActionEvent event )
	{
		if( object instanceof StateObject )
			( (StateObject)object ).gotAction( event );
		else
			System.out.println( "HERE: " + event.getSource() );
	}

	public void cleanup( )
	{
		object = null;
	}
}
