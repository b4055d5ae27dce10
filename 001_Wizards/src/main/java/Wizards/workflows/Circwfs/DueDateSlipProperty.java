/*
 * Edits the due-date slip print settings by copying eight properties into simple data, showing a
 * SlipPropertyScreen and saving them back. The constructor's option number and a flag decide
 * whether the screen shows charge options and with which bit value. drawPropertyScreen also
 * chooses between the offline and the online receipt field editor. Before reading their field
 * lists, it may overwrite shared static fields of those editors.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.standalone.Circwfs.RenewItemProp;
import Wizards.workflows.Gadgets.SelectStringList_DateDueReceipt;
import Wizards.workflows.Gadgets.SelectStringList_DateDueReceiptOff;

import com.velsanix.platform.property.WorkstationSettings;

public class DueDateSlipProperty extends SubroutineProperty

	{	
     /**
      * Option numbers accepted by the constructors; an unlisted number leaves the field defaults
      * in place.
      */
     public static final int NO_OPTIONS = 0;
     public static final int DUE_DATE_OPTION = 1;
     public static final int CHARGE_OPTION = 2;


    public DueDateSlipProperty()
    	{
    	}

    public DueDateSlipProperty(int intOption)
		{
		// NO_OPTIONS hides the options part of the screen, DUE_DATE_OPTION sets the charges option
		// to 0, and CHARGE_OPTION keeps the default of 1.
		switch(intOption)
			{
			case NO_OPTIONS:
				displayOptions = false;
				break;
			case DUE_DATE_OPTION:
				displayCurrentChargesOption = 0;
				break;
			case CHARGE_OPTION: // nothing to change for this option
				break;
			}
		}
		
	public DueDateSlipProperty(int intOption, boolean fromProperty)
		{
		switch(intOption)
			{
			case NO_OPTIONS:
				displayOptions = false;
				break;
			case DUE_DATE_OPTION:
				displayCurrentChargesOption = 0;
				break;
			case CHARGE_OPTION: // nothing to change for this option
				break;
			}
			
		// Only this constructor sets bEphemeral; the other two leave it false.
		bEphemeral = fromProperty;
		}
			
	public void 
		addTotalsProperty()
		{
		// Bit 4 is added at most once: starting from 1 the first call gives 5, and a second call
		// sees the bit already set and keeps 5.
		if((displayCurrentChargesOption & 4) == 0 ) // add the totals flag only once
			displayCurrentChargesOption += 4;
		}
			
	public boolean 
		isPresentDefaults() { return true; };
	public boolean 
		isPresentHelpers() { return false; };
	public boolean 
		isPresentBehaviors() { return false; };


	public void 
		initializeProperty() 
		{
		// Each simple-data key mirrors one PROP_DUEDATE property, and finalizeProperty writes them
		// back in the same pairing.
		setSimpleData( "wa", getProperty( "PROP_DUEDATE_EACHITEM_PRT" ) );
		setSimpleData( "wb", getProperty( "PROP_DUEDATE_LISTCHARGES_PRT" ) );
		setSimpleData( "wg", getProperty( "PROP_DUEDATE_TOTALS_PRT" ) );
		setSimpleData( "wc", getProperty( "PROP_DUEDATE_RECEIPT_HEADER" ) );
		setSimpleData( "wd", getProperty( "PROP_DUEDATE_RECEIPT_FIELDS" ) );
		setSimpleData( "we", getProperty( "PROP_DUEDATE_RECEIPT_FOOTER" ) );
		setSimpleData( "w19", getProperty( "PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT" ) );
		setSimpleData( "w20", getProperty( "PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT" ) );
		}

	protected void 
		drawPropertyScreen() 
		{
		setScreenTitle( "$<set_properties>" );

        String options = null;
        String className = null;
		// In offline mode the offline field editor is used and the charges option is forced to 0,
		// whatever the constructor chose.
		if (WorkstationSettings.getOffLine()) {
		    // Assigning the static field changes the list for every later reader, not just this
		    // screen.
		    if (getCalledFromState() instanceof RenewItemProp) {
		        // renewals use a reduced field list
		        SelectStringList_DateDueReceiptOff.DATEDUE_RECEIPT_FIELDS = "+$<P579:u>;LIBRARYNAME|+$<itemID:u>;ITEMID|+$<date_due:u>;DATEDUE|+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
			}
			// use offline receipt field editor
		    options = SelectStringList_DateDueReceiptOff.DATEDUE_RECEIPT_FIELDS;
		    className = "Wizards.workflows.Gadgets.SelectStringList_DateDueReceiptOff";
			// no extra options offline
			displayCurrentChargesOption = NO_OPTIONS;
		}
		else {
            // Only a property built with fromProperty true rewrites the shared online field list
            // before it is read.
            if (bEphemeral) {
                // reset the online field list
			    SelectStringList_DateDueReceipt.DATEDUE_RECEIPT_FIELDS = "+$<userID:u>;USERID|+$<name:u>;USERNAME|+$<P579:u>;LIBRARYNAME|+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<num_copies:u>;COPIES|+$<date_due:u>;DATEDUE|+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
            }
		    // use online receipt field editor
		    className = "Wizards.workflows.Gadgets.SelectStringList_DateDueReceipt";
		    options = SelectStringList_DateDueReceipt.DATEDUE_RECEIPT_FIELDS;
		}
		
		SlipPropertyScreen screen;
		// With displayOptions false the screen is built without the charges option value.
		if (displayOptions)
		    screen = new SlipPropertyScreen(displayCurrentChargesOption, options, className);
		else
		    screen = new SlipPropertyScreen(options, className);
		
		drawScreen(screen, true);
		}

	/**
	 * Saves all eight keys unconditionally and always reports success.
	 */
	protected boolean 
		finalizeProperty() 
		{
		setProperty( "PROP_DUEDATE_EACHITEM_PRT", getSimpleData( "wa" ) );
		setProperty( "PROP_DUEDATE_LISTCHARGES_PRT", getSimpleData( "wb" ) );
		setProperty( "PROP_DUEDATE_TOTALS_PRT", getSimpleData( "wg" ) );
		setProperty( "PROP_DUEDATE_RECEIPT_HEADER", getSimpleData( "wc" ) );
		setProperty( "PROP_DUEDATE_RECEIPT_FIELDS", getSimpleData( "wd" ) );
		setProperty( "PROP_DUEDATE_RECEIPT_FOOTER", getSimpleData( "we" ) );
		setProperty( "PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData( "w19" ) );
		setProperty( "PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT", getSimpleData( "w20" ) );
		return true;
		}


	/**
	 * Cleared only by the NO_OPTIONS constructor case.
	 */
	private boolean displayOptions = true;
	/**
	 * A bit value, not an option number: it starts at 1, the DUE_DATE_OPTION case sets 0,
	 * addTotalsProperty adds 4, and offline drawing sets 0.
	 */
	private int displayCurrentChargesOption = DUE_DATE_OPTION;
	/**
	 * When true, drawPropertyScreen rewrites the shared online receipt field list before using it.
	 */
	private boolean bEphemeral = false;
	}
