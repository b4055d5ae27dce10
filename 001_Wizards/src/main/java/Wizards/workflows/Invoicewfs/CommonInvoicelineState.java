/*
 * Shows one invoice line: startState clears all simple data except retainDataCodes, copies the
 * "ik" key from the given entry and loads the record with DE. If the key is missing or DE fails,
 * it closes without drawing. Subclasses can change the screen, its editability, the step 1 action
 * and focus through initializeInvlineScreen, isEditable, onWizardAction and setFocus.
 * handleUserAction records the pressed next step for getButtonAction and decides whether to close.
 * payInvoiceline, with autoUnlock, sends the pay or reverse-pay command and reports its message.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoicelineScreen;

import Wizards.workflows.Invoicewfs.print.InvoiceLinePrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This will display the given invoiceline
 */
public class CommonInvoicelineState extends StateObject
{
    protected InvoicelineScreen invlineScreen;
    /**
     * Kept between calls: getScreenTitle appends to it, so a second call adds two spaces and the
     * keys again.
     */
    protected StringBuffer screenTitle = null;
    protected DataList entry = null;

    /**
     * Last next step id pressed; read after close through getButtonAction.
     */
    private int currentButton = 0;
    /**
     * When true, only the cancel step is added and no dismiss button is set.
     */
    private boolean calledFromHelper = false;

    /**
     * Only these simple data codes survive the clearing at the start of startState.
     */
    protected static final String[] retainDataCodes = {"QT", "if", "VA", "PH", "PW", "PY", "PZ", "PL", "P5", "P6", "P7"};

    public CommonInvoicelineState (DataList entry)
    {
        this (entry, false);
    }
    
    public CommonInvoicelineState (DataList entry, boolean helper)
    {
        super();
        this.entry = entry;
        calledFromHelper = helper;
    }

    /**
     * Subclasses can override this to supply a different screen; it runs after addButtons and
     * before drawScreen.
     */
    protected void initializeInvlineScreen ()
    {
        invlineScreen = new InvoicelineScreen(isEditable());
    }
    
    protected void startState ()
    {
        boolean close = true;

        deleteSimpleDataExcept(retainDataCodes);

        if (entry != null && !missingRequiredEntryData(entry, "ik"))
        {
            copyFromEntry (entry, "ik");
                     
            if (getRecord())
            {
                close = false;
                // Runs only after DE succeeded, so the current info is set from freshly loaded
                // data.
                InvoiceCommon.setInvoicelineCurrentInfo (entry, getSimpleData("QT"));

                //Display invoiceline info
                setInvoicelineTitle(getListEntry("Lv", 1));
                setScreenTitle (getScreenTitle());
                addButtons();
                initializeInvlineScreen();
                drawScreen (invlineScreen, true);
            }
        }
        if (close)
            close();
    }
    
    protected boolean isEditable ()
    {
        return false;
    }
    
    /**
     * IB and IA from simple data are overridden by the entry's values when present; for example,
     * title "X" and author "Y" give "X / Y", and an author alone gives " / Y".
     */
    protected void setInvoicelineTitle (DataList entry)
    {
        String sLiTitle ;
        String sLiAuthor ;

        // za is removed from simple data, and below from the entry, so a title from an earlier
        // line cannot linger when neither part is found.
        deleteSimpleData("za");

        StringBuffer txt = new StringBuffer("");
        sLiTitle = getSimpleData ("IB");
        sLiAuthor = getSimpleData ("IA");

        if (entry != null)
        {
            if (!missingRequiredEntryData (entry, "za"))
                deleteEntryData(entry, "za");

            if (!missingRequiredEntryData (entry, "IB"))
                sLiTitle = getEntryData (entry, "IB");
            if (!missingRequiredEntryData (entry, "IA"))
                sLiAuthor = getEntryData (entry, "IA");
        }

        if (sLiTitle != null && sLiTitle.length() > 0)
            txt.append(sLiTitle);
        if (sLiAuthor != null && sLiAuthor.length() > 0)
        {
            txt.append(" / ");
            txt.append(sLiAuthor);
        }
            
        //Have we got an catalog title
        if (txt.length() > 0)
        {
            setSimpleData("za", txt.toString());
            copyToEntry(entry, "za");
        }
    }
    
    protected void addButtons ()
    {
        // Cancel (10008) is always offered; 10009 also becomes the dismiss button when not called
        // from a helper.
        addNextStep (10008, "$<nsbutton_cancel:u>");

        if (!calledFromHelper)
        {
            addNextStep (4, "$<return_to_lookup_btn>");
            addNextStep (3, "$<new_lookup_button>");
            addNextStep (10009, "$<nsbutton_close:u>");
            setDismissButton (10009);
        }
    }
    
    /**
     * Sets the flags and sends DE; a failure goes through handleError, and startState then closes.
     */
    protected boolean getRecord ()
    {
        boolean bRecord = false;
        setSimpleData ("df", "Y");
        setSimpleData ("dg", "Y");
        setSimpleData ("dh", "Y");
        setSimpleData ("de", "Y");
        int code = sendCommand ("DE");
        if (code == 0)
            bRecord = true;
        else
            handleError (code);
        
        return bRecord;
    }

    /**
     * Builds the screen title from the invoice, invoice line, vendor and title keys
     */
    protected String getScreenTitle ()
    {
        // Example: with if "A", ik "B", VA "V" and QT unset, the first call gives "A/B; V".
        if (screenTitle != null)
            screenTitle.append("  ");
        else
            screenTitle = new StringBuffer();

        if (!missingRequiredSimpleData("if"))
            screenTitle.append(getSimpleData("if"));
        
        if (!missingRequiredSimpleData("ik"))
        {
            screenTitle.append("/");
            screenTitle.append(getSimpleData("ik"));
        }
        
        // Display vendor if present
        if (!missingRequiredSimpleData("VA"))
        {
            screenTitle.append("; ");
            screenTitle.append(getSimpleData("VA"));
        }
        
        if (!missingRequiredSimpleData("QT"))
        {
            screenTitle.append("; ");
            screenTitle.append(getSimpleData("QT"));
        }

        return screenTitle.toString();        
    }
          
    public int getButtonAction ()
    {
        return currentButton;
    }
    
    protected void setFocus ()
    {
    }
    
    /**
     * A message in MA takes precedence over the generic text for the code.
     */
    protected void handleError (int code)
    {
        if (isSimpleDataPresent("MA"))
            displayErrorMessage (getSimpleData("MA"));
        else
            displayExceptionMessage (code);
    }

    /**
     * Handles next step actions
     */
    protected void handleUserAction (ActionObject action)
    {
        switch (getActionType(action))
        {
            case (5):
                // Steps 3, 4, 10008 and 10009 close straight away; step 1 closes only if
                // onWizardAction returns true, and any other id keeps the screen open.
                currentButton = getNextStepActionId (action);
                boolean bClose = true;
                switch (currentButton)
                {
                    case(1):
                        // onWizardAction returns false here, so on this class step 1 refreshes the
                        // screen and stays open.
                        if (!onWizardAction())
                        {
                            bClose = false;
                            refreshScreen();
                            setFocus ();
                        }
                        break;
                    case(3):
                    case(4):
                    case(10008):
                    case(10009):
                        break;
                    default:
                        bClose = false;
                        break;
                }
                if (bClose) close();
                break;
        }
    }

    protected boolean onWizardAction ()
    {
        return false;
    }

    protected final boolean payInvoiceline (String bPay, String bucketTitleKey)
    {
        int code;
        boolean ok = true;
        // With bPay "N" and iy "Y", ix is set and iF sent first; if iF fails, the pay command is
        // not sent at all.
        if (Clib.strEqual(bPay,"N") &&
            !missingRequiredSimpleData("iy") && Clib.strEqual(getSimpleData("iy"),"Y"))
        {
            setSimpleData("ix", "Y");
            code = sendCommand ("iF");
            if (code == 0)
                displayMessage ("$<prorate_invoice_helper>","$(6931)");
            else
            {
                displayErrorMessage (getSimpleData("MA"));
                ok = false;
            }
        }
                
        if (ok)
        {
            // Paying takes the locked and ready dates from properties, while any other bPay value
            // goes through autoUnlock instead.
            if (Clib.strEqual(bPay, "N"))
            {
                //Set locked & ready dates from the properties

                setSimpleData ("v8",
                               getProperty ("PROP_INVOICEPAY_SET_DATE_LOCKED_TO_TODAY_D"));
                setSimpleData ("PX", 
                    getProperty ("PROP_INVOICEPAY_SET_DATE_READY_TO_TODAY_D"));
                code = 0;
            }
            else
                code = autoUnlock();
            
            if (code != 0)
            {
                displayErrorMessage (getSimpleData("MA"));
            }
            else
            {
                setSimpleData("iz", bPay);	// Y or N
                           
                // im and in mirror wm and wn, or are cleared, so a value left from an earlier call
                // is not sent with PE.
                if (!missingRequiredSimpleData("wm"))
                    setSimpleData("im", getSimpleData("wm"));
                else
                    clearSimpleData("im");
                
                if (!missingRequiredSimpleData("wn"))
                    setSimpleData("in", getSimpleData("wn"));
                else
                    clearSimpleData("in");
                
                code = sendCommand ("PE");
                // Messages appear only when MA is present; on success the bucket line is added
                // only when ia is present.
                if (!missingRequiredSimpleData("MA"))
                {
                    if (code != 0)
                    {
                         displayErrorMessage(getSimpleData("MA"));
                    }
                    else
                    {
                        StringBuffer txt = new StringBuffer (getSimpleData("MA"));
                        txt.append ("\n");
                        if (!missingRequiredSimpleData("ia"))
                        {
                            txt.append(Translation.translate (bucketTitleKey));
                            txt.append (getSimpleData("ia"));
                        }
                        displayMessage("$<confirmation:u>", txt.toString());
                    }
                   refreshScreen();
                }                
            }
        }
        return true;
    }

    /**
     * Sends Jr with v8 "N" only when the property is "Y" and PL is not "NEVER"; otherwise it
     * returns 0 without sending anything.
     */
    protected int autoUnlock()
    {
        int code = 0;

        //Checking for property set to true
        if (Clib.strEqual(getProperty ("PROP_INVOICEREVERSEPAY_DATELOCKED_NEVER_D"), "Y"))
        {
            //Checking if locked date is never
            String simpleData = getSimpleData ("PL");	// date locked
            if (!Clib.strEqual(simpleData, "NEVER"))
            {
                setSimpleData( "v8", "N" );	// Locked Date No
                code = sendCommand( "Jr" );
                if ( code == 0 ) 
                    displayMessage( "$<invoice_unlocked>", "$<invoice_unlocked_auto>");
            }
        }
        return code;
    }

    public boolean isSupported ()
    {
        return true;
    }
    
    /**
     * fetchScreenData runs first so the template is built from what the screen currently shows.
     */
    public VelsanixScreenPrintTemplate getPrintTemplate ()
    {
        fetchScreenData();
        return new InvoiceLinePrintTemplate(entry, false, false);
    }
    
    protected void disablePrinting ()
    {
        enablePrintMenu (false);
        enablePrintToolbarButton (false);
    }

    protected void enablePrinting ()
    {
        enablePrintMenu (true);
        enablePrintToolbarButton (true);
    }
}
