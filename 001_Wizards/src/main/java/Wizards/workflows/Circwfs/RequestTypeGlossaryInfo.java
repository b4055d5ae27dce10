/*
 * Starts the request-type glossary by drawing its screen when the glossary opens.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RequestTypeGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class RequestTypeGlossaryInfo extends GlossaryObject 
{	
	protected void startGlossary() 
	{
		drawScreen(new RequestTypeGlossaryScreen());
	}
}
