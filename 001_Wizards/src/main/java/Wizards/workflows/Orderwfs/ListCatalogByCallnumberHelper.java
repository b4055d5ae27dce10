/*
 * Shows a call-number lookup panel as a helper inside this state's internal frame. startState
 * draws a placeholder screen, builds the panel titled with the wizard title and installs it
 * through activate. The panel's close action closes this state, and dispose releases the panel
 * before the state itself. handleUserAction is empty, so all interaction goes through the panel.
 */
package Wizards.workflows.Orderwfs;

import Screens.shared.DummyScreen;

import Wizards.workflows.Catwfs.BasicCallNumberLookupPanel;

import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import javax.swing.JInternalFrame;

public class ListCatalogByCallnumberHelper extends StateObject 
{
	BasicCallNumberLookupPanel wzrdCallNumberLookupHelper = null;
	protected void startState() 
	{
		setScreenTitle("$<list_catalog_by_call_number_helper>");
		drawScreen( new DummyScreen(), true);
		
		wzrdCallNumberLookupHelper =  createCallNumberLookupHelper();
		if (wzrdCallNumberLookupHelper != null)
		{
			activate(wzrdCallNumberLookupHelper);
		}
		else
		{
			close();
		}
	}

	private BasicCallNumberLookupPanel createCallNumberLookupHelper()
	{
		BasicCallNumberLookupPanel _callNumberLookupPanel 
		= new BasicCallNumberLookupPanel(this.wizard.getWizardTitle())
		{
			// Closing from within the panel ends the helper state as well.
			protected void performCloseAction()
			{
				ListCatalogByCallnumberHelper.this.close();
			}
		};
		
		return _callNumberLookupPanel;
	}
	
	protected void handleUserAction(ActionObject action) 
   {
          
   }
   
	 /**
	  * Replaces the frame's content with the panel, then shows, selects and focuses it. Any
	  * exception is logged and not rethrown.
	  */
	 protected void activate(BasicWizardPanel panel)
    {
         ((JInternalFrame) container).setContentPane(panel);

         try 
         {
              ((JInternalFrame) container).show();
              ((JInternalFrame) container).setVisible(true);
              ((JInternalFrame) container).setSelected(true);
              BasicScreen.requestFocus(panel);
         } 
         catch (Exception e) 
         {
              Subroutine.printDebug("exception");
              com.velsanix.platform.subroutine.Subroutine.printException(e);
         }
    }
    
   protected void dispose() 
   {
   	 	// The panel is disposed before the state, and the field is cleared afterward so a second
   	 	// dispose skips it.
   	 	if(wzrdCallNumberLookupHelper != null)
   	 	   wzrdCallNumberLookupHelper.dispose();
         super.dispose();
         wzrdCallNumberLookupHelper = null;
   }
	
}
