package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseSingleUserScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

/**
 * Browse gadget that lets the user pick a single user and returns
 * one of
 * . the user id;
 * . the user name; or
 * . the alternative user id,
 * depending on the return type given at construction.
 */
public class BrowseSingleUser extends SingleUserWizard
{
    /**
     * Set only by the constructor. The no-arg constructor uses returnUserID.
     */
    private int returnType = 0;

    public static final int returnUserID   = 1;
    public static final int returnUserName = 2;
    public static final int returnAltID    = 3;

    public BrowseSingleUser() {
        this (returnUserID);
    }
    
    /** 
     * Construct a BrowseUser browser gadget.
     * @param returnType which value is returned when the ok button is pressed or a row is double-clicked.
     */
    public BrowseSingleUser(int returnType) {
        this.returnType = returnType;
    }
    
    /**
     * This method is called by the framework when the gadget 
     * is started.  It returns the state object that begins the browsing process.
     */ 
    protected GadgetStateObject gadgetStart()
    {
        return new BrowseUserState ();
    }

    /**
     *  The browse user state object which sets browse into motion.
     */
    class BrowseUserState extends SingleUserWizard.SingleUserState
    {
        public BrowseUserState() {
        }
        
        // Draw the single user browse screen
        public void drawBrowseScreen()
        {
            setScreenTitle("$<browse_user:c>");
            screen = new BrowseSingleUserScreen();
            drawScreen (screen, true);
        }
        
        // Overwrite get the datacodes in order to display information in the screen
        protected String[] getEntrycodes()
        {
            return BrowseSingleUserScreen.entrycodes;
        }       
        // Overwrite set the gadget data to return the user name / id / other id
        protected void setGadgetData ()
        {
            DataList selected = null;
            selected = getSelected(getResultListcode());
            // With no selected row no return data is set, but the gadget still closes.
            if (selected != null) {
                // Any returnType other than returnUserName or returnAltID returns the user id.
                if      (returnType == returnUserID)
                    setGadgetReturnData(getIdData(selected));
                else if (returnType == returnUserName)
                    setGadgetReturnData(getNameData(selected));
                else if (returnType == returnAltID)
                    setGadgetReturnData(getOtherData(selected));
                else
                    setGadgetReturnData(getIdData(selected));  
            }
            close();
        }
    }
}
