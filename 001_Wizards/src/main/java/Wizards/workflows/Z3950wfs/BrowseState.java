/*
 * Runs a Z39.50 scan and lists the returned terms so the user can pick one. startState prepares
 * data with command "dz" and maps search names to numbers from "L7". The first doBrowse also
 * authenticates, connects and adds the database. resolveQuery builds a prefix query from each
 * filled "fb<n>" value. Previous and next re-scan on the same open gateway, and the search button
 * writes the chosen term into the "fb" values and closes.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.BrowseResultsScreen;

import com.k_int.gen.Z39_50_APDU_1995.DefaultDiagFormat_type;
import com.k_int.gen.Z39_50_APDU_1995.DiagRec_type;
import com.k_int.gen.Z39_50_APDU_1995.Entry_type;
import com.k_int.gen.Z39_50_APDU_1995.ScanResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.TermInfo_type;
import com.k_int.gen.Z39_50_APDU_1995.Term_type;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class BrowseState extends StateObject
{	
	ApplicationContext ctx = new ClassPathXmlApplicationContext(new String [] {"/JZKitApplicationContext.xml"});

	private SearchInterface gateway = new SearchInterface(ctx);
	private Hashtable<String,Object> SNAMNumber = new Hashtable<String,Object>();
	/**
	 * Maps an "Mf" value to the credential used when "MV" is empty.
	 */
	private Hashtable authentication = new Hashtable();
	private String mfvalue;
	private static final int HELPER_PREVIOUS = 1;
	private static final int HELPER_NEXT = 2;
	/**
	 * FIRSTTIME also authenticates, connects and adds the database; FOLLOWUP reuses the open
	 * connection.
	 */
	private static int FIRSTTIME = 1;
	private static int FOLLOWUP = 0;
	/**
	 * Besides 0 and -1, doBrowse returns SCANERROR when the target sent diagnostics, or
	 * CONNECTIONERROR when it sent neither terms nor diagnostics.
	 */
	private static int SCANERROR = 1;
	private static int CONNECTIONERROR = 885;
	private static final String US_ASCII_ENCODING = "ISO-8859-1";
	private static final String UTF_8_ENCODING = "UTF-8";
	private static final int LABELLED_SEARCH_FIELDS = 0;
	
	public BrowseState(String mfvalue, Hashtable authentication)
	{
		this.mfvalue = mfvalue;
		this.authentication = authentication;
	}

	protected void startState()
	{
		setScreenTitle( "$<browse:u>" );
		// Drops any earlier results so only this scan's terms are shown.
		removeList( "l2" );
		addHelpers();
		addButtons();
		clearSimpleData("mb");
		setSimpleData("ma","0");
		int ret = sendCommand("dz");
		if( ret != 0 )
			{
			displayExceptionMessage( ret );
			return;
			}

		createSNAMHash();
		
		// -1 and SCANERROR have already shown their message, so only a connection error is
		// reported here.
		int errorStatus = doBrowse( 1, FIRSTTIME );
		if( errorStatus != 0 )
			{
			if(errorStatus == CONNECTIONERROR )
				displayExceptionMessage(errorStatus);
			}
		
		// Drawn even on failure; any nonzero status then closes the state.
		drawScreen( new BrowseResultsScreen(), true );
		if( errorStatus != 0 )
			close();
	}
	
	/**
	 * Each "mc" value must hold at least two "|" fields, the number then the name: "12|TITLE|..."
	 * stores TITLE with 12, and a repeated name keeps the last row's number.
	 */
	private void createSNAMHash()
	{
		int searchCount = getListSize( "L7" );
		
		if (!SNAMNumber.isEmpty())
			SNAMNumber.clear();
		
		for( int index = 0; index < searchCount; index++ )
		{
			DataList entry = getListEntry( "L7", index );
			String searchType = getEntryData( entry, "mc" );
			
			StringTokenizer strTok = new StringTokenizer (searchType, "|");
			
			String searchNum = strTok.nextToken();
			String searchValue = strTok.nextToken();
			
			SNAMNumber.put(searchValue, new Integer(searchNum));
		}
	}
	
	private void addHelpers()
	{
		addActionHelper( HELPER_PREVIOUS, "searchorg-backward", "$<move_backward:u>" );
		addActionHelper( HELPER_NEXT, "searchorg-forward", "$<move_forward:u>" );
	}
	
	protected void addButtons()
	{
		addNextStep( 10003, "$<search:u>" );
	}
	
	/**
	 * The scan uses position and the count in "btl", which must hold a number. Returns 0 on
	 * success or an unsupported query, -1 after a setup failure whose message is already shown, or
	 * SCANERROR or CONNECTIONERROR.
	 */
	private int doBrowse( long position, int state ){
		String host;
		String port = "";
		if( state == FIRSTTIME ){	
			setSimpleData( "Mf", mfvalue );
			int ret = sendCommand( "Si" );
			if( ret != 0 ){
				displayExceptionMessage( ret );
				return -1;
			}

			// When "MU" is 1 an empty "MV" is filled from the constructor's table keyed by "Mf"; a
			// failed setAuth stops the scan.
			if( Ulib.atoi( this.getSimpleData("MU") ) == 1)
			{
				if(Clib.strLength(getSimpleData("MV")) == 0)
					setSimpleData("MV", (String)authentication.get(getSimpleData("Mf")));
				if(gateway.setAuth( "open", getSimpleData("MV"), "", "" ) != 0)
				{
					displayErrorMessage(  "$<problem_setting_authentication:u>" + getSimpleData("Ma") );
					return -1;
				}
			}
			
			// This encoding is given to the connection; query terms are converted separately in
			// resolveQuery.
			String searchTranslation = findCharacterEncoding();
			
			if (ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY"))
			{	 
				host = getProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS");
				port = getProperty("PROP_Z3950_SOCKS_PROXY_PORT");
			}
			else
				host = "";

			if( gateway.openConnection( getSimpleData("Md"), getSimpleData("M7"), searchTranslation, host, port, getSimpleData("T1") ) != 0){
				displayErrorMessage( "$<failed_establish_connection:u>" + getSimpleData("Ma") );
				return -1;
			}
		
		
			if( gateway.addBase( getSimpleData("Mu") ) != 0){
				displayErrorMessage( "$<error_adding_base:u>" + getSimpleData("Ma"));
				return -1;
			}
		}

		String queryStr = resolveQuery();
		
		// resolveQuery has already shown why, so returning 0 adds no further message.
		if (Clib.strEqual(queryStr, "notsupported" ))
			return 0;
		
		ScanResponse_type scanResponse = gateway.browse(queryStr, position, new Integer( getSimpleData("btl") ).longValue());
		
		
		// A response without terms is an error: SCANERROR if diagnostics came back, otherwise
		// CONNECTIONERROR.
		if( (scanResponse == null) || (scanResponse.entries == null) || (scanResponse.entries.entries == null))
		{
			if( (scanResponse == null) || (scanResponse.entries == null) || (scanResponse.entries.nonsurrogateDiagnostics == null))
			{
				return CONNECTIONERROR;
			}
			else
			{
				for( DiagRec_type currentError : (ArrayList<DiagRec_type>) scanResponse.entries.nonsurrogateDiagnostics )
				{
					// Only default-format diagnostics are shown, as message 18200 plus the
					// condition: condition 5 gives 18205.
					switch( currentError.which )
					{
						case 0:
							displayExceptionMessage(18200 + ((DefaultDiagFormat_type)currentError.o).condition.intValue()); 
							break;
					}
				}
				return SCANERROR;
			}
		}
		else
		{
		
			// count is the next "l2" row. A zero-occurrence entry is skipped and count is
			// decremented before the shared increment: terms A(3), B(0), C(no count) become rows
			// 0:A and 1:C.
			int count = 0;
			createList( "l2" );
			for( Entry_type currentError : (ArrayList<Entry_type>) scanResponse.entries.entries )
			{
				switch( currentError.which )
				{
					case 0:
						{
							String temptextStr = "";
							TermInfo_type termInfoS = (TermInfo_type)currentError.o;
							if(termInfoS.globalOccurrences == null || (termInfoS.globalOccurrences != null && termInfoS.globalOccurrences.intValue() > 0))
							{
								DataList entry = createListEntry( "l2", count );
								
								setEntryData(entry, "dt", termInfoS.displayTerm );
								
								Term_type currTerm = termInfoS.term;
								
								if (currTerm.o instanceof byte[])
									temptextStr = new String((byte[])currTerm.o);
								else
									temptextStr = currTerm.o.toString();
								
								setEntryData(entry, "gt", temptextStr );
								
								if(termInfoS.globalOccurrences != null)
									setEntryData(entry, "go", termInfoS.globalOccurrences.toString());
								else
									setEntryData(entry, "go", "");
								
							}
							else
								count--;
						}						
						break;
					case 1:
						DiagRec_type surDiagnostic = (DiagRec_type)currentError.o;
						
					default: 
						break;						
				}
				count++;
			}
		}
		return 0;
	}

	private String resolveQuery(){
	
		int index = 0;
		String query = "";
		String attrs;
		setSimpleData( "mb", getSimpleData("mU") );        
		setSimpleData( "ma", "0" );        
		int err = sendCommand( "dz" );
		if( err != 0 ){
			displayExceptionMessage( err );
		}
	
		int count =0;
		
		// When "pt" is 0 every "L10" row is a candidate; otherwise only "fb0" is used.
		if(Ulib.atoi( this.getSimpleData("pt")) == 0)
			count = this.getListSize("L10");
		else
			count = 1;

	
		for (index = 0; index < count; index++)
		{
			if(!isSimpleDataEmpty("fb" + index))
			{
				DataList temp = getListEntry( "L10", index );
				
				// Row index of "L10" pairs with "fb<index>": its "m0" name maps to a search number
				// and then to an attribute string.
				attrs = getAttributes(((Integer)SNAMNumber.get( getEntryData( temp, "m0" ) )).toString());
			
				if( Clib.strEqual( attrs, "notfound" ) ){
					displayErrorMessage( getEntryData( temp, "m0" ) + 
							     " $<browse>" + 
							     " $<not_supported>" +
							     this.getSimpleData("Ma"));
					return "notsupported";
				}
			
				// An empty result comes from a 0 in the first attribute field of the "L7" row, so
				// browsing is refused.
				if( Clib.strEqual( attrs, "" ) ){
					displayErrorMessage( "$<browse> $<not_available> $<for> " + 
							     getEntryData( temp, "m0" ) + "\n" +
							     "$<datacode_cf:u>$<prompt_separator1> " + 
							     getSimpleData( "fb0" ) );
					return "notsupported";
				}
			
				if(!Clib.strEqual( getSimpleData("fb" + index), "" ) )
				{
					String tempVal = getSimpleData("fb" + index);
					if(Clib.strEqual(getSimpleData("S8"), "Y"))
						tempVal = SearchState.stripDiacriticMarks(tempVal);
					
					
					// "S7" picks the conversion; any value not matched below uses the MARC-8
					// table.
					if (Clib.strEqual (getSimpleData("S7"),"CCCII"))
					{
						// These tables are created on first use and kept in SearchState's static
						// fields for later queries.
						if (SearchState.ccciiTable == null)
							SearchState.ccciiTable = new CharacterTranslation("cccii");
						
						query= query+ attrs + " \""+ SearchState.ccciiTable.convertFromUnicode(tempVal,false) + "\" ";
					}
					else if (Clib.strEqual(getSimpleData("S7"), "BIG5"))
					{
						if (SearchState.big5Table == null)
							SearchState.big5Table = new CharacterTranslation("big5");
					
						query = query + attrs + " \""+ SearchState.big5Table.convertFromUnicode(tempVal, false) + "\" ";
					}
					else if (Clib.strEqual(getSimpleData("S7"), "GBK"))
					{
						if (SearchState.gbkTable == null)
							SearchState.gbkTable = new CharacterTranslation("gbk");
					
						query = query + attrs + " \""+ SearchState.gbkTable.convertFromUnicode(tempVal, false) + "\" ";
					}	
					else if (Clib.strEqual(getSimpleData("S7"),"UNICODE"))
					{
						// Otherwise each UTF-8 byte becomes one ISO-8859-1 character, so "é"
						// becomes "Ã©". If the conversion throws, the term is left out.
						if(Clib.strEqual(getSimpleData("S3"), "UNICODE"))
							query = query + attrs + " \""+ tempVal + "\" ";	
						else
						{
							try
							{							
								byte[] utf8Bytes = tempVal.getBytes("UTF8");
								String enc1 = new String(utf8Bytes, US_ASCII_ENCODING);
							
								query = query + attrs + " \"" + enc1 + "\" ";	
							}
							catch (IOException ex)
							{
							}							
						}
					}	
					else if (Clib.strEqual(getSimpleData("S7"),"ANSI"))
					{
						try
						{
							byte[] utf8Bytes = tempVal.getBytes("UTF8");
							String ansiStr = new String( utf8Bytes, US_ASCII_ENCODING);
						
							query = query + attrs + " \"" + ansiStr + "\" ";
						}
						catch (IOException ex)
						{
						}
					}
					else
						query = query + attrs + " \"" + Subroutine.getMarc8TranslationTable().convertFromUnicode(tempVal, false) + "\" ";
				}
			}
		}

		return "@attrset bib-1" + query;
	}

	private String getAttributes(String searchNum)
	{
		int count = getListSize("L7");
		int found = 0;
		StringTokenizer strTok = null;
		String searchAttr = "";

		for(int i = 0; i < count; i++)
		{			
			DataList dataList = getListEntry("L7", i);
		
			String searchType = getEntryData(dataList,"mc");
		
			strTok = new StringTokenizer (searchType, "|");
		
			String thisSearchNum = strTok.nextToken();
		
			if(Clib.strEqual(thisSearchNum,searchNum))
			{
				found = 1;
				// Setting i to count ends the loop with strTok still positioned after the matched
				// number.
				i = count;
			}
		}
	
		if(found == 0)
			return "notfound";
	
		int index = 1;
		while(strTok.hasMoreTokens())
		{
			String searchAttrNum = strTok.nextToken();		
		
			if(!Clib.strEqual(searchAttrNum,"0"))
			{
				if(index == 2)
					searchAttr = " @attr 1=" + searchAttrNum;
			
				if(index == 9)
					searchAttr = searchAttr + " @attr 2=" +searchAttrNum;
			
				if(index == 10)
					searchAttr = searchAttr + " @attr 3=" +searchAttrNum;
			
				if(index == 11)
					searchAttr = searchAttr + " @attr 4=" + searchAttrNum;
			
				if(index == 12)
					searchAttr = searchAttr + " @attr 5=" + searchAttrNum;
			
				if(index == 13)
					return (searchAttr + " @attr 6=" + searchAttrNum);
			}
			else if(Clib.strEqual(searchAttrNum,"0") && index == 2)
				return "";	
		
			index++;
		}
	
		return searchAttr;
	}	
	
	public void handleUserAction(ActionObject action)
	{
		// Helper actions and menu actions map to the same previous/next moves.
		switch ( getActionType( action ) )
		{
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action))
				{
					case HELPER_PREVIOUS:
						moveBackward();
						break;
					case HELPER_NEXT:
						moveForward();
						break;
					default:
						break;
				}
				break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch( getNextStepActionId(action))
                {
					case 10003:
						// With results listed, a selection is required: none shows 18236 and keeps
						// the state open. With no results it closes without changing "fb".
						setSimpleData("bs", "Y");
                     
						if(getListSize("l2") != 0)
						{
							DataList temp = getSelected("l2");
							if(temp == null)
							{
								displayExceptionMessage(18236);
								break;
							}
							else
							{
								String termStr = "";
								// Rows without a display term have "gt" normalized; others use it
								// unchanged.
								if(getEntryData(temp, "dt") == null)
									termStr = doNormalization(getEntryData(temp, "gt"));
								else
									termStr = getEntryData(temp, "gt");
						
			
								// Every filled "fb" field takes the chosen term, then "fb0" is set
								// even if it was empty.
								clearOtherfbValues(termStr);
								setSimpleData("fb0", termStr);
							}
						}
						close();
						break;
					default: break;
                }
				break;

			case ActionObject.ACTION_MENU_ITEM:
				switch (getMenuActionId(action))
				{
					case HELPER_PREVIOUS:
						moveBackward();
						break;
					case HELPER_NEXT:
						moveForward();
						break;
					default:
						break;
				}
				break;
				/* End user action selection */

			default:
				break;
		}
	
	}

	/**
	 * Checks "fb0" to "fb7": a present field equal to "" is deleted, any other filled one is
	 * overwritten.
	 */
	private void clearOtherfbValues(String chosenTerm)
	{
		for (int index = 0; index < 8; index++)
		{
			if(!isSimpleDataEmpty("fb" + index))
			{
				if(Clib.strEqual(getSimpleData("fb" + index), ""))
					deleteSimpleData("fb" + index);
				else
					setSimpleData("fb" + index, chosenTerm);
			}
		}
	}

	/**
	 * Non-letters and non-digits become spaces and whitespace runs collapse: "O'Brien,  J."
	 * becomes "O Brien J " with the trailing space kept.
	 */
	private String doNormalization(String term)
	{
		String chosenTerm;
	
		chosenTerm = replaceSpecialCharWithSpace (term);
		chosenTerm = replaceMultipleSpacesWithSpace (chosenTerm);
	
		return chosenTerm;
	}

	private String replaceSpecialCharWithSpace(String term)
	{
		String newTerm = "";
		char currChar;
		for( int i = 0; i < Clib.strLength( term ); i++ )
		{
			currChar = term.charAt( i );
		
			if(Character.isLetterOrDigit( currChar ))
				newTerm = newTerm.concat(Character.toString(currChar));
			else
				newTerm = newTerm.concat(" ");
		}
	
		return newTerm;
	}

	private String replaceMultipleSpacesWithSpace(String term)
	{
		String newTerm = "";
		char currChar;
		int termCount = 0;
		for( int i = 0; i < Clib.strLength( term ); i++ )
		{
			currChar = term.charAt( i );
		
			// The first character is always kept; termCount tracks newTerm's length, so
			// charAt(termCount - 1) is the last kept character.
			if(i > 0)
			{
				if(!Character.isWhitespace(currChar))
				{
					newTerm = newTerm.concat(Character.toString(currChar));
					termCount++;
				}
				else
				{
					if(!Character.isWhitespace(newTerm.charAt(termCount - 1)))
					{
						newTerm = newTerm.concat(Character.toString(currChar));
						termCount++;
					}
				}
			}
			else
			{
				newTerm = newTerm.concat(Character.toString(currChar));
				termCount++;
			}
		}
	
		return newTerm;
	}

	private void moveForward()
	{
		// Forward scans from the last listed term at position 1; backward scans from the first at
		// position "btl". On error no refresh happens.
		String termString = getEntryData( getListEntry( "l2", getListSize("l2") - 1 ), "gt");
		setSimpleData( "fb0", termString );
	
		int errorStatus = doBrowse( 1, FOLLOWUP);
		if( errorStatus != 0 )
			{
			if(errorStatus == CONNECTIONERROR )
				displayExceptionMessage(errorStatus);
			return;
			}
	
		refreshScreen();
	}

	private void moveBackward()
	{
		String termString = getEntryData( getListEntry( "l2", 0 ), "gt");
		setSimpleData( "fb0", termString);
		
		
		int errorStatus = doBrowse( new Integer( getSimpleData("btl") ).longValue(), FOLLOWUP );
		if( errorStatus != 0 )
			{
			if(errorStatus == CONNECTIONERROR )
				displayExceptionMessage(errorStatus);
			return;
			}
		refreshScreen();
	}

	private String findCharacterEncoding()
	{
		String code;
		if (Clib.strEqual(getSimpleData("S3"), "UNICODE"))
			code = this.UTF_8_ENCODING;
		else
			code = this.US_ASCII_ENCODING;
		
		return code;
	}
}
