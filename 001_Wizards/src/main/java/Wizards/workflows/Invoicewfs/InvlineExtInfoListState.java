/*
 * Loads the extended information of an invoice line through a fixed chain of commands, with no
 * screen of its own, then closes. Each command runs only when the one before returned 0: JE, JF,
 * iH, then IF and IE, after which FF runs whatever its result.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InvlineExtInfoListState extends StateObject 
{	
    private ListData extInfoList;
    private static final String[] retainDataCodes = { "VA", "AH", "QT" };
	
	public ListData getInvlineExtInfoList() 
	{ 
	    return extInfoList;
	}

	protected void startState() 
	{
		// Only VA, AH and QT survive from earlier data, so stale values cannot feed the commands.
		deleteSimpleDataExcept(retainDataCodes);
		setSimpleData("v9", getSimpleData("AH"));
		setSimpleData("if", "AUTO");
              
		if(sendCommand("JE")==0 )
		{
			setSimpleData("io", getSimpleData("if"));
			setSimpleData("PF", "N");
    			
			if( sendCommand( "JF" ) == 0 ) 
			{
				setSimpleData("iO", "Y");
				setSimpleData("it", "Y");

				// Lookup the invoice
				removeList( "Ls" );
				if( sendCommand( "iH" ) == 0 ) 
				{
					DataList invoiceEntry = getListEntry( "Ls", FIRST );
					if ( null != invoiceEntry )
					{				    
						copyFromEntry( invoiceEntry, "_ALL" );
						setSimpleData("ia", "0");
						setSimpleData("ie", "1");
						if( sendCommand( "IF" ) == 0 && 
					            sendCommand( "IE" ) == 0 )
						{  
	                        if( !isListEmpty( "LC" ) )
								extInfoList = new ListData( null, getList( "LC" ) );
							sendCommand( "FF" );
						}
					}
				}
			}
		}
		// Reached on every path, so extInfoList stays null if any command failed, no Ls entry came
		// back or LC was empty.
		close();
	}
	
	public void handleUserAction(ActionObject theAction)
	{
	}
}
