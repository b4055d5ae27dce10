package Wizards.workflows.Anywherewfs;

import Screens.workflows.Anywherewfs.OfflineConnectionScreen;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * A wizard to connect to the main server and start synchronization.
  */
public class OfflineConnectWizard extends BasicWizard {

	
	/**
	 *	Define the start state for this wizard.
	 */
	protected StateObject wizardStart() 
	{
		return new OfflineConnectState();
	}

	/**
	 * 
	 * StartState 
	 */
	public static class OfflineConnectState extends StateObject 
	{
		/**
		 * Ids 1 and 2 belong to this state. 10003 connects and 10008 closes.
		 */
		private final int NEXT_STEP_ACTION_SYNCH = 1;
		private final int NEXT_STEP_ACTION_DISCONNECT = 2;
				
		private boolean isConnected = false;
		
		/**
		 * Handle user action.
		 * 
		 */
		@Override
		protected void handleUserAction(ActionObject action)
		{
			switch (getActionType(action)) 
			{
			// Only next-step button actions are handled, and every other type is ignored.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) 
				{
				case NEXT_STEP_ACTION_SYNCH:
					call(new SynchronizationState());
					break;
				case NEXT_STEP_ACTION_DISCONNECT:
					Disconnect();
					refreshScreen();
					updateButtons();
					break;
				case 10003:
					// The screen and buttons are refreshed whether or not the connection
					// succeeded.
					if (!ConnectToMainServer())
						this.displayErrorMessage("Could not connect to Main Server");
					refreshScreen();
					updateButtons();
					break;
				case 10008:
					close();					
					break;
				}			
				break;
			}
		}
		
	
	    /**
	     * Connect to the main server and store the returned host name and id.
	     */
	    private boolean ConnectToMainServer() {
	    	boolean result = true;
	    	
	    	try {
				// Any exception while sending the request or reading WB and zA is caught. The
				// state then counts as disconnected, and nk and sk keep their earlier values.
				Request request = new Request(null, "uA", null, 15);
				DataSpace response = null;
	
				response = request.sendAndReceive();
				String AppHostName = response.finddata("WB").getData();
				String AppID = response.finddata("zA").getData();
				
				setSimpleData("nk", AppID);
				setSimpleData("sk", AppHostName);
				
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			
			// updateButtons reads isConnected, so it must reflect the outcome of the last attempt.
			isConnected = result;		
			return result;
		}
			
	    /**
	     * Disconnect
	     * 
	     */
	   private void Disconnect()
	   {
		   isConnected = false;
		   // Blank values are written rather than removing nk and sk.
		   setSimpleData("nk", "");
		   setSimpleData("sk", "");
	   }
	
		/**
		 * Add the buttons and display the connection screen.
		 */
		@Override
		protected void startState() 
		{
			addNextStep(10003, "Connect");
			addNextStep(NEXT_STEP_ACTION_SYNCH, "Synchronize");
			addNextStep(NEXT_STEP_ACTION_DISCONNECT, "Disconnect");
			addNextStep(10008, "$<nsbutton_close:u>");
			// 10008 serves as both the close step and the dismiss button.
			setDismissButton(10008);
		
			drawScreen(new OfflineConnectionScreen(), true);
			
			// Buttons are set after the screen is drawn. At the start, only Connect is editable
			// out of Connect, Synchronize and Disconnect.
			updateButtons();
		}
		
		
		/**
		 * Update buttons.
		 */
		protected void updateButtons() 
		{
			setNextStepEditable(10003, !isConnected); //connect button grey when connected && synch && disconnect grey when not connected
			setNextStepEditable(NEXT_STEP_ACTION_SYNCH, isConnected);
			setNextStepEditable(NEXT_STEP_ACTION_DISCONNECT, isConnected);
	
		}
	} //end OfflineConnectState

}
