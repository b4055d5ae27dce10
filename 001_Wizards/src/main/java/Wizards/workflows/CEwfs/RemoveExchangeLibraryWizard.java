package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SelectLocationScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JOptionPane;

/**
 * The Remove Exchange Library wizard allows staff to remove a location.
 *
 */
public class RemoveExchangeLibraryWizard extends BasicWizard
{
    /** The "delete" id. */
    public static final int NEXT_STEP_ACTION_DELETE = 11000;
    
    /** The text to use for the delete button. */
    public static final String DELETE = "$<delete:u>";

    /**
     * The first state of the wizard.
     *
     * @return Returns the first state object.
     */
    protected StateObject wizardStart()
    {
        // This wizard has a single state.
        return new RemoveLocationState();
    }

    /**
     * The RemoveLocationState is the only state in this wizard.
     */
    public class RemoveLocationState extends StateObject
    {
        private SelectLocationScreen screen;
        /**
         * @see com.velsanix.platform.wizard.StateObject#startState()
         */
        protected void startState()
        {
            addNextStep(NEXT_STEP_ACTION_DELETE, DELETE);
            // Delete is the default button, and Cancel dismisses the wizard.
            setDefaultButton(NEXT_STEP_ACTION_DELETE);
            
            addNextStep(10008, "$<nsbutton_cancel:u>");
            setDismissButton(10008);

            screen = new SelectLocationScreen();
            drawScreen(screen, true);
        }

        /**
         * Handles the user's interactions with the UI
         *
         * @param action Represents the actions that the user made
         */
        protected void handleUserAction(ActionObject action)
        {
            switch (getActionType(action))
            {
                // next step button
                case ActionObject.ACTION_NEXT_STEP_BUTTON:

                    switch (getNextStepActionId(action))
                    {
                        // Cancel
                        case 10008:
                            close();
                            break;
    
                        // The wizard closes after Delete whether the user confirmed, declined, hit
                        // the active-location error, or the request failed.
                        case NEXT_STEP_ACTION_DELETE:
                            removeLocation();
                            close();
                    }
    
                    break;
            }
        }

        /**
         * Looks up the selected location and refuses active ones. Otherwise it asks for
         * confirmation and sends the removal request by location name.
         */
        private void removeLocation()
        {
	        boolean activeLocation = false;
	        boolean canDisaffiliate = true;
	        String location = screen.getSelectedLocationName();
	        
	        // If the lookup throws, an error dialog is shown and no request is sent.
	        try
            {
                ExchangeLibrary library = 
                    ExchangeLibrary.retrieveLocation(stack, screen.getSelectedLocation());
    
                activeLocation = (library.getStatus().equals(ExchangeLibraryStatus.ACTIVE));
                canDisaffiliate = library.canDisaffiliate();
            }
            catch (HatWrapperException e)
            {
                System.out.println(e);
                e.printStackTrace();
                JOptionPane.showMessageDialog (null, 
                        e.getMessage(), 
                        null, 
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        
            String key = "$(18003)";
            // A different prompt is shown when the library cannot be disaffiliated, but the user
            // may still confirm.
            if (!canDisaffiliate) key = "$(18075)";
            
	        // An active location gets an error dialog and no request is sent.
	        if (activeLocation)
	        {
	            JOptionPane.showMessageDialog (null, 
	                    Translation.translate("$(18074)"), 
	                    null, 
	                    JOptionPane.ERROR_MESSAGE);
	        }
	        else
	        {
	            int ok = JOptionPane.showConfirmDialog (null, 
	                                       Translation.translate(key) + location, 
	                                       null, 
	                                       JOptionPane.YES_NO_OPTION);
	        
                if (ok == JOptionPane.YES_OPTION)
                {
                    Request r = new Request(stack, "RQ");
                    // The request identifies the location by its name, not its key.
                    r.addNode("zA", location);
                    try
                    {
                        // A failure is printed to the console and shown to the user.
                        r.sendAndReceive();
                    }
                    catch (HatWrapperException e)
                    {
                        System.out.println(e);
                        e.printStackTrace();
                        JOptionPane.showMessageDialog (null, 
                                e.getMessage(), 
                                null, 
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
	        }
	        
        }

			

    }
}
