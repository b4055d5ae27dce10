package Wizards.shared;

import Screens.shared.BibliographicDescriptionHelperScreen;

import Wizards.workflows.Circwfs.DisplayItemHoldHelper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.ComponentOrientation;
import java.awt.Container;

/**
 * This class allows a user to view the bibliographic information of an item and its
 * associated copies. It also supports printing.
 * 
 * <p>
 * 
 * The following list items are data codes that can be set by the caller
 * of this class.
 *
 * <ul>
 * <li>The item id: "NQ" </li>
 * <li>The call number: "IQ"</li>
 * </ul>
 *
 *  <p>
 *
 * You can <code>setSimpleData("IU", call_number)</code> to set the item call number in the title bar.
 *   
 */
public class BibliographicDescriptionHelper extends StateObject {
    
    /** 
     * An ItemIdentifier can be used to set the NQ and IQ fields. If this 
     * is <code>null</code>, then you must use the NQ and IQ fields to set the
     * data to display. 
     */
    private ItemIdentifier itemIdentifier;    
        
    /** 
     * An option to set up whether this will show copy/policy data or just 
     * bibliographic information. The default is to show everything. 
     */
    private boolean bBibInfoOnly = false;
    
    /** 
     * The data codes that are kept when this subroutine starts.
     */
    public final static String [] itemDataCodes = {"NQ", "IQ"};
    
    /**
     * The screen being used to display bibliographic information. 
     */
    private BibliographicDescriptionHelperScreen screen;
    
    /**
     * The next step action to go back a page in the description list pages.  
     */
    private final static int NEXT_STEP_ACTION_BACK = 1;
    
    /**
     * The next step action to go forward a page in the description list pages.
     */
    private final static int NEXT_STEP_ACTION_NEXT = 2;
    
    /**
     * The empty constructor. This object expects that the calling object has set the NQ
     * and maybe IQ fields. 
     */
    public BibliographicDescriptionHelper() {
        this(null);
    }
    
    /**
     * The <code>ItemIdentifier</code> will be used
     * to set the NQ and IQ fields in the simple list.
     * @param itemIdentifier The <code>ItemIdentifier</code> for the item.
     */
    public BibliographicDescriptionHelper(ItemIdentifier itemIdentifier) {
        // By default, copy and policy data are shown along with the bibliographic information.
        this(itemIdentifier, false);
    }   
    
    /**
     * A caller that doesn't need the copy information can choose to
     * display the bibliographic information only. 
     * 
     * @param itemIdentifier The <code>ItemIdentifier</code> of the item to display.
     * @param bBibInfoOnly A <code>boolean</code> to indicate the copy information
     * about the item should be suppressed and only the BIB information displayed. 
     */
    public BibliographicDescriptionHelper(ItemIdentifier itemIdentifier, boolean bBibInfoOnly) {
        this.itemIdentifier = itemIdentifier;
        this.bBibInfoOnly = bBibInfoOnly;
    }
    
    /**
     * Sets the stack for this object.
     * 
     * @param stack The <code>StackSpace</code> object.
     */
    public void setStack(StackSpace stack) {
        this.stack = stack;
    }
    
    /**
     * Sets the wizard for this Object.
     * 
     * @param wizard The parent <code>BasicWizard</code> object.
     */
    public void setWizard(BasicWizard wizard) {
        this.wizard = wizard;
    }
    
    /**
     * Sets the container for this Object.
     * 
     * @param container The <code>Container</code> object.
     */
    public void setContainer(Container container) {
        this.container = container;
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.StateObject#startState()
     */
    protected void startState() {     
        
        //We should only be pulling back the helper specific information.
        String call_number = missingRequiredSimpleData("IU") ? null : getSimpleData("IU");
        deleteSimpleDataExcept(itemDataCodes);
        // Clearing every data code except NQ and IQ keeps values left from an earlier use out of
        // the zM command. The Lz list is removed as well.
        removeList("Lz");
        
        // If zM fails, sendCommandHandleError has already shown the error, so the state closes
        // without drawing a screen.
        if (sendDisplay1Item()) {
            StringBuffer screen_title = new StringBuffer();
            screen_title.append("$<bibliographic_description_helper> : $<P1138> ");
            
            // The IU call number is added to the title only when the caller supplied it.
            if (call_number != null)
                screen_title.append(call_number);
                        
            setScreenTitle(screen_title.toString());
            screen = new BibliographicDescriptionHelperScreen();
            drawScreen(screen, true);
                     
            // Paging buttons appear only when the screen is not already on its last page. Back
            // starts disabled, which matches the isFirst check in handleUserAction.
            if (!screen.isLast()) {
                addNextStep(NEXT_STEP_ACTION_BACK, "$<back>");
                setNextStepEditable(NEXT_STEP_ACTION_BACK, false);     
                addNextStep(NEXT_STEP_ACTION_NEXT, "$<next>");
                // Both branches use 10009 for Close and for the dismiss button, and
                // handleUserAction closes on that id.
                addNextStep(10009, "$<nsbutton_close:u>");
                setDismissButton(10009);
                setNextStepEditable(NEXT_STEP_ACTION_NEXT, true); 
            } else {
            	addNextStep(10009, "$<nsbutton_close:u>");
                setDismissButton(10009);          
            }
        }
        else
            close();       
    }

    /**
     * Gets the display/print title hook.
     * 
     * @return a <code>String</code> object.
     */
    public String getPrintTitle() {
        return Translation.translate(generateScreenTitle());
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
     */
    public void handleUserAction(ActionObject action) {
        DataList pol_entry = null;
        
        switch (getActionType(action)) {
        	case ActionObject.ACTION_NEXT_STEP_BUTTON: //next step action
	            switch (getNextStepActionId(action)) {
		            case NEXT_STEP_ACTION_BACK:
		                // Going back always leaves a later page, so Next can be enabled without a
		                // check.
		                screen.decrementPage();	                            
		                refreshScreen();
		                setNextStepEditable(NEXT_STEP_ACTION_NEXT, true);
		                setNextStepEditable(NEXT_STEP_ACTION_BACK, !screen.isFirst());
		                break;
		            case NEXT_STEP_ACTION_NEXT:
		                // Going forward always leaves an earlier page, so Back is enabled
		                // unconditionally.
		                screen.incrementPage();	                            
		                refreshScreen();
		                setNextStepEditable(NEXT_STEP_ACTION_NEXT, !screen.isLast());
		                setNextStepEditable(NEXT_STEP_ACTION_BACK, true);
		                break;	  
		            case 10009: //close
		                // The screen reference is released once the state is closed.
		                close();
		                screen = null;
		                break;
	            }
            break;
	        case ActionObject.ACTION_SCREEN_BUTTON: //screen button action
	            // The screen button id is used as an index into the LN list. If there is no entry
	            // there, no child state is started.
	            pol_entry = getListEntry("LN",getScreenButtonActionId(action));
	            if(pol_entry != null)
	                startChildState(new DisplayItemHoldHelper(pol_entry));
            break;
        }      
    }
    
    /**
     * Sends the command and handles any errors that may result.
     */
    private int sendCommandHandleError(String command) {
        // Only a positive code shows a message, and the text in MA is preferred over the generic
        // message for the code. The code is returned unchanged for the caller to test, so any
        // nonzero value still counts as failure.
        int rc = sendCommand(command);
        if(rc > 0) {
            if (isSimpleDataPresent("MA"))
                displayErrorMessage(getSimpleData("MA"));
            else 
                displayExceptionMessage(rc);
        }
        return rc;
    }
    
    /**
     * Sends the display item command with the station's display defaults.
     * 
     * @return true if the command was performed correctly. 
     */
    public boolean sendDisplay1Item() {       
        int rc = 0;
        //if there is an ItemIdentifier set up the NQ and IQ as needed.
        if (itemIdentifier != null) {
            //set up the NQ datacode with the item id.
            setSimpleData("NQ", itemIdentifier.getItemID());
            // An item id that counts as missing is removed rather than sent as NQ. IQ is set
            // either way.
            if (missingRequiredSimpleData("NQ"))
                deleteSimpleData("NQ");
            setSimpleData("IQ", itemIdentifier.getCallNumber());
        }
        
        //now send out the defaults.
        setSimpleData("NF",getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
        // When the station property is missing, NF falls back to "ALL", and DX below does the
        // same.
        if (missingRequiredSimpleData("NF"))
            setSimpleData("NF","ALL");
        
        // In bib-only mode NC, ND, DP, JK and JO are forced to "N", whatever the station
        // properties hold.
        setSimpleData("NC", bBibInfoOnly? "N":getProperty("PROP_SR_BIBDISP_VOLS_D"));
        // NN is sent only when NC is "Y", so bib-only mode never sets it here.
        if (Clib.strEqual(getSimpleData("NC"),"Y"))
            setSimpleData("NN",getProperty("PROP_SR_BIBDISP_COPIES_D"));
        
        setSimpleData("DX", getProperty("PROP_SR_BIBDISP_LIBR_D"));
        if (missingRequiredSimpleData("DX"))
            setSimpleData("DX","ALL");
        
        setSimpleData("ND", bBibInfoOnly? "N":getProperty("PROP_SR_BIBDISP_SHADOW_D"));
        setSimpleData("DP", bBibInfoOnly? "N":getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
        setSimpleData("JK", bBibInfoOnly? "N":getProperty("PROP_SR_BIBDISP_BOUND_D"));
        setSimpleData("JO", bBibInfoOnly? "N":getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
        setSimpleData("JD", "Y");
        
        if(Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")
  	      &&  Clib.strEqual(ConfigLib.getSystem("paired_fields_global"),"Y")) 
            setSimpleData("YA", "Y"); // Unless we are in UTF8 and paired fields are on, no need to get back 880 info.

        // prepare880ForDisplay checks the same two conditions that set YA, so its rewrite runs
        // only when YA was requested.
        rc = sendCommandHandleError("zM");
        
        if (rc == 0) {
        	prepare880ForDisplay();
        }
        
        return rc == 0;
    }
    
    /**
     * This method is to support 880 fields. When in UTF8 and paired fields are on, each
     * 880 entry takes its tag from "XI" and its data from "XJ" when those are present.
     */
    private void prepare880ForDisplay() {
        if (! Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")
          	      || !Clib.strEqual(ConfigLib.getSystem("paired_fields_global"),"Y")
                  || isListEmpty("LT"))  
        	     return;
        
        DataList tag_880_entry = null;
           
        for (int i=0 ; i < getListSize("LT"); i++) {
        	tag_880_entry = getListEntry("LT", i);
        	if (null != tag_880_entry) {       
        		
        		// Only entries tagged "880" change. XI and XJ are applied independently, so an
        		// entry without XI keeps the "880" tag while its NP can still be replaced.
        		if (Clib.strEqual(getEntryData(tag_880_entry,"NH"), "880")) {
        			//All 880 tagged lines are treated alike:
        			//whether or not they were the first or the second element of a pair
        			if (!missingRequiredEntryData(tag_880_entry, "XI")) 
        				setEntryData(tag_880_entry, "NH", getEntryData(tag_880_entry, "XI"));
        			if (!missingRequiredEntryData(tag_880_entry, "XJ")) 
        				setEntryData(tag_880_entry, "NP", getEntryData(tag_880_entry, "XJ"));
        		}
        	}
        }
       
        return;
     }
  
    /**
     * This subroutine is always supported.
     * 
     * @return true every time.
     */
    public boolean isSupported() {
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.StateObject#getPrintTemplate()
     */
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new ItemInformationPrintTemplate();
    }
    
    /**
     * Sets the orientation of the wizardPanel according to Station Preferences.
     */
    protected void setOrientation() {
        if (!StationPreference.getLeftToRight()) {
            // Mirroring happens only for right-to-left stations, but the panel is revalidated in
            // every case.
            setOrientation(wizardPanel, ComponentOrientation.RIGHT_TO_LEFT);
        }
        wizardPanel.validate();
    }
}
