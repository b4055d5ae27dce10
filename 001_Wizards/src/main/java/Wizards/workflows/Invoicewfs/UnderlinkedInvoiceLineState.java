/*
 * Loads an invoice's lines into list "L1" with the "DE" command and counts the lines whose linking
 * fields are all empty. ORDER, ADJUST and TAXADJUST lines count when "QA", "AH" and "SA" are all
 * missing, and FUND and TAXFUND lines count when "AC", "AM" and "AH" are all missing. It then
 * shows one message that lists those lines by their "ik" value, worded by how many were found, and
 * closes at once. The caller reads the total afterwards through getNumUnderlinked.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

//==============================================================================
//
// UnderlinkedInvoiceLineState
//
//==============================================================================
public class UnderlinkedInvoiceLineState extends StateObject
{
	/**
	 * Holds the count from the latest startState run; it stays 0 when "DE" fails or no line
	 * qualifies.
	 */
	private int num_underlinked;

    protected void startState()
    {
		num_underlinked = 0;
        // Load the invoicelines into list "L1" before checking them
        if(sendCommand( "DE" )== 0)
        {
			StringBuffer invoiceline_message = new StringBuffer();
        	int list_length = getListSize("L1");
        	for(int i=0; i<list_length; i++)
        	{
            	DataList invoiceline = getListEntry("L1", i);
            	String ip = getEntryData(invoiceline, "ip");
            	// A line counts only when all three fields are missing, so any one present leaves
            	// it out; lines with any other "ip" type are never counted.
            	if(  ( Clib.strEqual(ip, "ORDER") || Clib.strEqual(ip, "ADJUST") || Clib.strEqual(ip, "TAXADJUST") )
            		 && missingRequiredEntryData(invoiceline, "QA") 
            		 && missingRequiredEntryData(invoiceline, "AH") 
            		 && missingRequiredEntryData(invoiceline, "SA") )
            	{
            		invoiceline_message.append("$<line:u> ");
            		invoiceline_message.append(getEntryData(invoiceline, "ik"));
            		invoiceline_message.append("\n");
            		num_underlinked++;
            	}else if( ( Clib.strEqual(ip, "FUND") || ( Clib.strEqual(ip, "TAXFUND") ) )
            			  && missingRequiredEntryData(invoiceline, "AC")
                          && missingRequiredEntryData(invoiceline, "AM")
                          && missingRequiredEntryData(invoiceline, "AH"))
                {
                    invoiceline_message.append("$<line:u> ");
                    invoiceline_message.append(getEntryData(invoiceline, "ik"));
                    invoiceline_message.append("\n");
                    num_underlinked++;
                }		
    		}
        	// The count picks the message: one line uses 21169's sibling 21168, two or more use
        	// 21169, and zero shows nothing.
        	if(num_underlinked == 1)
        	{
        		StringBuffer message = new StringBuffer("$(21168)\n\n");
        		message.append(invoiceline_message.toString());
        		displayMessage("$<lock_this_invoice:u>", message.toString());
        	} 
        	else if(num_underlinked > 1)
        	{
        		StringBuffer message = new StringBuffer("$(21169)\n\n");
        		message.append(invoiceline_message.toString());
        		displayMessage("$<lock_this_invoice:u>", message.toString());
        	}
        }
        // Runs whether or not "DE" succeeded, so the state always ends here and handleUserAction
        // has nothing to do.
        close();
    }
    protected void handleUserAction(ActionObject action) {}
    
    /**
     * Method to return the number of invoicelines that are under-linked
     * @return the number of underlinked invoicelines
     */
    public int getNumUnderlinked() {
    	return num_underlinked;
    }

}
