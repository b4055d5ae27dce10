/*
 * Collects the exchange-history and sorting choices for one destination library on two tabs and,
 * when OK is pressed, schedules a shipping report through a chain of four server commands.
 * startState seeds the screen fields from stored properties. handleUserAction copies the screen
 * back into the data space and calls runShippingReport, and the helper closes only when that chain
 * succeeds. The library name given to the constructor goes into the report name, and its key goes
 * into the library selection entry.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ProduceShippingReportScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ProduceShippingReportHelperState extends StateObject
{

	/**
	 * Appended to the report name, so it also appears in the confirmation message.
	 */
	private String destLibName = "";
	/**
	 * Sent as a decimal string in the library selection entry of the second command.
	 */
	private int libKey = 0;
    public static final int ID_EXCHANGE_OPTS = 1;
    public static final int ID_SORTING = 2;
	public static final String EXCHANGE_OPTS = Translation.translate("$<exchange_history>");
    public static final String SORTING = Translation.translate("$<sorting>");
 
	public ProduceShippingReportHelperState(String destName, int key)
	{
		destLibName = destName;
		libKey = key;	
	}
    
    protected void startState()
    {
        addFolder(ID_EXCHANGE_OPTS, EXCHANGE_OPTS);
        addFolder(ID_SORTING, SORTING);
        setTopTab(ID_EXCHANGE_OPTS);

        setScreenTitle(Translation.translate("$<schedule_shipping_report:3u> "));

        addButtons();
        // the defaults the helper's properties keep
        setSimpleData("wq", getProperty("PROP_SHIP_REPORT_EXCHANGE_OPTION"));
        setSimpleData("wr", getProperty("PROP_SHIP_REPORT_SORTING"));
        ProduceShippingReportScreen screen = new ProduceShippingReportScreen();
        drawScreen(screen, true);
    }
    
    private void addButtons ()
    {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");

        setDismissButton(10009);
    }
    
    protected void handleUserAction(ActionObject action)
    {
        int type = getActionType(action);

        switch (type)
        {
            // next step button
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                
                int id = getNextStepActionId(action);
                
                switch (id)
                {
                    // OK
                    case 10003:
                        // Screen values must be copied into the data space first, because
                        // getSorting and getExchangeOpt read "wr" and "wq" from it.
                        fetchScreenData();
                        // A failed report leaves the helper open with the error shown, so the user
                        // can try again.
                        if (runShippingReport())                          
                        	close ();
                        break;

                    // Close
                    case 10009:
                        close ();
                }
                break;

            // folder change
            case ActionObject.ACTION_FOLDER:

                changeFolder(getFolderActionId(action));

                break;
        }
    }
    
    /**
     * Maps the choice under "wr" to the sort name sent to the report: "c" gives "call number", "t"
     * gives "title", and null or any other value, such as "x", falls back to "item id".
     */
    private String getSorting() {
    	String sorting = "item id";

        String sortChoice = getSimpleData("wr");
        if (sortChoice != null)
    	{
            if (sortChoice.compareTo("c") == 0)
            {
            	sorting = "call number";
            }
            else
            {
                if (sortChoice.compareTo("t") == 0)
                {
                	sorting = "title";
                }
            }
    	}
    	
    	return sorting;
    }

    /**
     * Only the exact value "e" yields "Y"; null or any other value yields "R".
     */
    private String getExchangeOpt() {
    	String exchangeOpt = "R";

    	String exchange = getSimpleData("wq");
        if (exchange != null && exchange.compareTo("e") == 0)
        	exchangeOpt = "Y";
        
        return exchangeOpt;
    }
    
    /**
     * Runs four commands in order, each only if the previous one returned 0: a "go" with "o6" set
     * to "Y", a list "go" with the library and exchange selections, a list "go" with the sorting,
     * and a final "ge". The first nonzero code skips the remaining steps, is shown through
     * displayExceptionMessage, and makes the method return false.
     */
    private boolean runShippingReport() {
    	boolean ok = true;
    	int err = 0;
    	String reportName = "$<xshipping:u> " + destLibName;
    	String reportID = "xshipping";
    	
    	// Names longer than 30 characters are cut to their first 29, so a 35-character name
    	// becomes 29 characters long.
    	if (reportName.length() > 30) reportName = reportName.substring(0,29);
    	
    	String sorting = getSorting();
    	String exchangeOpt = getExchangeOpt();
    	
        setSimpleData("oc", reportName);
    	setSimpleData("ob", reportID);
	    setSimpleData("o6", "Y");
	    setSimpleData("ox", "desc");
	    setSimpleData("ke", "TY-DISP");
	    setSimpleData("FD","PC-GUI");
		
		if ((err = sendCommand("go")) == 0)
		{
			// The value returned under "oa" is read and written back, carrying it into the next
			// request along with the reset header fields.
			String oa = getSimpleData("oa");
		    setSimpleData("FD","PC-GUI");
		    setSimpleData("ke", "TY-DISP");			
		    setSimpleData("oc", reportName);
		    setSimpleData("oa", oa);
            setSimpleData("o6", "N");

            // Entry 0 selects the library by its key and entry 1 carries the exchange option.
            createList("lD");
	        DataList entry = createListEntry("lD", 0);
	        setEntryData(entry, "ox", "selxlibrary");
	        setEntryData(entry, "p9", String.valueOf(libKey));
		
	        entry = createListEntry("lD", 1);
	        setEntryData(entry, "ox", "selxexchange");
	        setEntryData(entry, "p4", exchangeOpt);
			
            // The result replaces err, so the next block runs only if this list command also
            // returned 0.
            err = sendListCommand("go", "lD", true);
		}

		if (err == 0)
		{
			String oa = getSimpleData("oa");
		    setSimpleData("FD","PC-GUI");
		    setSimpleData("ke", "TY-DISP");			
		    setSimpleData("oc", reportName);
		    setSimpleData("oa", oa);
		    setSimpleData("o6","N");
		    
		    createList("lG");
    		
	        DataList entry2 = createListEntry("lG", 0);
	        setEntryData(entry2, "ox", "sorting");
	        setEntryData(entry2, "oy", sorting);
		
			err = sendListCommand("go", "lG", true);
		}
		

		if (err == 0)
		{
			String oa = getSimpleData("oa");
			setSimpleData("oc",reportName);
		    setSimpleData("oa",oa);
		    setSimpleData("FD","PC-GUI");		    
		    // The final "ge" reuses the same report ID and name that were set up in the first
		    // step.
		    setSimpleData("ob","xshipping");       		    
		    setSimpleData("od","a");
		    setSimpleData("ok","N");
		    setSimpleData("ol","Y");
		    setSimpleData("oL","Y");
		    setSimpleData("kc","Y");
		    setSimpleData("kd","Y");
		    setSimpleData("oR","Y");
		    		    
		    err = sendCommand("ge");
		}
		
		if (err == 0)
        {
			StringBuffer msg = new StringBuffer("$<report_name:c1>");
			
			// The name is read back from "oc" rather than from reportName, so the message shows
			// whatever value the data space holds after the commands.
			msg.append(getSimpleData("oc")) ;
				
            String title = "$<confirmation:u>";
            String content = msg.toString();
			displayMessage(title, content);
        }
        else
        {
            displayExceptionMessage(err);
            ok = false;
        }    
        
        return ok;
    }

}
