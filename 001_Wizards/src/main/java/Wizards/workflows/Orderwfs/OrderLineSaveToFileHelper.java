/*
 * Fetches extended data for one order line and writes it as comma-separated rows to a file the
 * user picks. startState clears lists Ly, LC and LT, fills the store with the order id, cycle,
 * line number and two filter properties, and sends "fB". On success it opens an
 * OrderLineFileChooser starting in the saved or base directory. The inner chooser's saveData reads
 * the same simple data and lists to write header rows, title, extended info, quantities, prices
 * and two segment sections. Commas inside values are turned into spaces so each value stays in one
 * cell.
 */
package Wizards.workflows.Orderwfs;

import Wizards.shared.SharedFileChooser;

import com.velsanix.cat.shared.util.VelsanixUtilities;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.io.PrintWriter;
import java.util.Date;

public class OrderLineSaveToFileHelper extends StateObject
{
	String orderID;
	String acquisitionsFiscalCycle;
	String orderLineNumber;

    /**
     * These lists are cleared before each fetch so that entries left from an earlier run are not
     * written into the file.
     */
    private String[] orderLists = { "Ly", "LC", "LT"};

    public OrderLineSaveToFileHelper(String orderId, String cycle, String orderLineNumber)
    {
    	super();

    	this.orderID = orderId;
    	this.acquisitionsFiscalCycle = cycle;
    	this.orderLineNumber = orderLineNumber;
    }

    protected void startState()
    {
		removeList(orderLists);

		// get the extended order and orderline data
		setSimpleData("QA", orderID);
		setSimpleData("AH", acquisitionsFiscalCycle);
		setSimpleData("SA", orderLineNumber);

		// The order-level filter goes in Qu and the line-level filter in NF, both read from
		// properties edited by OrderLineSaveToFileHelperProperty.
		setSimpleData("Qu", getProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDER_EXT_INFO_FILTER_D"));
		setSimpleData("NF", getProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDERLINE_EXT_INFO_FILTER_D"));
		setSimpleData("ds", "N");
		setSimpleData("dr", "N");
		setSimpleData("dq", "N");

	    int exID = sendCommand("fB");

		if (exID != 0)
		{
			if (isSimpleDataPresent("MA"))
				displayErrorMessage(getSimpleData("MA"));
			else
				displayExceptionMessage(exID);
		}
		else // no error, let the user choose the file
		{
	        // The last directory is kept as a property keyed by the chooser class's toString(). A
	        // missing or empty value falls back to the workstation base directory.
	        String dirName = getProperty(SharedFileChooser.class.toString());
			if ((dirName == null) || (dirName.length() == 0))
				dirName = WorkstationSettings.getBaseDirectory().getBase();

			OrderLineFileChooser fileChooser = new OrderLineFileChooser(dirName);

			fileChooser.initialize();
			fileChooser.showSaveDialog(wizardPanel);
		}

		// Runs on both paths, so the state ends whether the fetch failed or the dialog was shown.
		dispose();
    }

    protected void handleUserAction(ActionObject evnt)  {}


/********************************************************************
 ************  OrderLineFileChooser inner class  ********************
 ********************************************************************/
	public class OrderLineFileChooser extends SharedFileChooser
	{
		static final String COLON = ":";
		static final String COMMA = ",";
		static final String DOUBLE_QUOTE = "\"";
		static final String SPACE = " ";
		static final String SLASH = "/";
		static final String TITLE_TAG = "245";
		static final char UNDERSCORE_CHARACTER = '_';
		static final String CLAIM_CANCELLATION_SEGMENTS_TAG = ">>> Claim / cancellation segments <<<,";
		static final String FUNDING_DISTRIBUTION_SEQMENTS_TAG = ">>> Funding / distribution segments <<<,";
		/**
		 * Caps the title and each extended-info row at 60 characters before writing.
		 */
		static final int MAX_CELL_LENGTH = 60;
		static final int CLAIM_CANCELLATION_SEGMENTS = 1;
		static final int FUNDING_DISTRIBUTION_SEQMENTS = 2;
		
		/**
		 * Each flag makes its section header print once, on the first matching segment. It also
		 * decides whether a blank line closes that section.
		 */
		boolean bFundingDistributionHeaderPrinted = false;
		boolean bClaimCancellationHeaderPrinted = false;
		
		public OrderLineFileChooser(String initialDirectory)
		{
			super(initialDirectory, "");
		}

		/**
		 * Joins QA, SA, AH and QT with underscores and appends the base class's ext. For example,
		 * QA "100", SA "2", AH "C1" and QT "X" give "100_2_C1_X" followed by ext.
		 */
		protected File getDefaultSelectedFile()
		{
			StringBuffer sbFileName = new StringBuffer();

			sbFileName.append(getSimpleData("QA"));
			sbFileName.append(UNDERSCORE_CHARACTER);
			sbFileName.append(getSimpleData("SA"));
			sbFileName.append(UNDERSCORE_CHARACTER);
			sbFileName.append(getSimpleData("AH"));
			sbFileName.append(UNDERSCORE_CHARACTER);
			sbFileName.append(getSimpleData("QT"));
			sbFileName.append(ext);

			return new File(sbFileName.toString());
		}
		
		/**
		 * Returns the NE of the first LT entry whose NH equals "245", cut to MAX_CELL_LENGTH. If
		 * no entry matches, it returns an empty string.
		 */
		private String getTitle()
		{
			StringBuffer sbTitle = new StringBuffer();
			int count = getListSize("LT");			
		    boolean bFound = false;
		 	
		    // The bFound test ends the scan at the first match, so later 245 entries are ignored.
		    for (int i=0; i<count && bFound==false; i++)
		    {
			    DataList dl = getListEntry("LT",i);
			    
			    if (dl!=null)
			    {
			    	if (Clib.strEqual(StackSpaceAPI.getEntryData(dl, "NH"), TITLE_TAG) == true)
			    	{
			    		sbTitle.append(StackSpaceAPI.getEntryData(dl, "NE"));
			    		if (sbTitle.length() > MAX_CELL_LENGTH)
			    			sbTitle.setLength(MAX_CELL_LENGTH);
			    		
			    		bFound = true;
			    	}
			    }
		    }
		    
			return sbTitle.toString();		
		}
		
		/**
		 * Each non-null entry becomes one row of the form "translated NP: NE,". The whole row text
		 * is truncated to 60 characters before normalize, so a long name can push the value out
		 * entirely.
		 */
		private void printExtendedInfo(PrintWriter out, String listName)
		{
			StringBuffer sbExtendedInfo = new StringBuffer();
			int count = getListSize(listName);

			for (int i=0; i<count; i++)
			{
			    DataList dl = getListEntry(listName,i);
			    
			    if (dl!=null)
			    {
					// get the extended info name and value 
					sbExtendedInfo.append(Translation.translate(StackSpaceAPI.getEntryData(dl, "NP")));
					sbExtendedInfo.append(COLON);
					sbExtendedInfo.append(SPACE);				
					sbExtendedInfo.append(StackSpaceAPI.getEntryData(dl, "NE"));
					if (sbExtendedInfo.length() > MAX_CELL_LENGTH)
						sbExtendedInfo.setLength(MAX_CELL_LENGTH);
					
					// write it
					out.print(normalize(sbExtendedInfo.toString()));
					out.println(COMMA);
					
					// reset if for next line
					sbExtendedInfo.setLength(0);
			    }
			}
		}
		
		/**
		 * Writes the tag line and the translated column row on the first call only. The returned
		 * flag is true after any call.
		 */
		private boolean printClaimCancellationHeader(PrintWriter out)
		{
			if (bClaimCancellationHeaderPrinted == false)
			{
				out.println(CLAIM_CANCELLATION_SEGMENTS_TAG);
				
				out.println(Translation.translate(
						"$<segment_type>" + COMMA +
						"$<status:c>" + COMMA +
						"$<reason:c>" + COMMA +
						"$<times_claimed:c>" + COMMA +
						"$<copies_cs>" + COMMA +
						"$<claim_on_cs>" + SLASH +
						"$<cancelled:c>" + COMMA +			
						"$<D340:c>" + COMMA +
						"$<response:c>" + COMMA +
						"$<response_date:c>" + COMMA));
				
				bClaimCancellationHeaderPrinted = true;
				
			}
			
			return bClaimCancellationHeaderPrinted;
		}
		
	    /**
	     * The funding header spans two rows. The second row starts with four empty cells, so its
	     * labels sit under later columns of the first row.
	     */
	    private boolean printFundingDistributionHeader(PrintWriter out)
	    {
	    	if (bFundingDistributionHeaderPrinted == false)
	    	{
		    	out.println(FUNDING_DISTRIBUTION_SEQMENTS_TAG);
				
				out.print(Translation.translate("$<id_uc>") + SLASH + 
						Translation.translate("$<code:u>") + COMMA + COMMA);
		
				out.print(Translation.translate("$<ship_to:u>") + COMMA);
				out.print(Translation.translate("$<quantity:u>") + COMMA); 
				out.print(Translation.translate("$<paid:u>") + SLASH + COMMA);			
				out.print(Translation.translate("$<amount:u>") + SLASH + COMMA + COMMA);
				out.println(Translation.translate("$<loaded:u>") + SLASH + COMMA);				
				
				out.print(COMMA + COMMA + COMMA + COMMA);
				out.print(Translation.translate("$<D480:u>") + COMMA);
				out.print(Translation.translate("$<A131:u>") + COMMA + COMMA);
				out.println(Translation.translate("$<delivered:u>") + COMMA);
				
				bFundingDistributionHeaderPrinted = true;
				
	    	}
	    	
	    	return bFundingDistributionHeaderPrinted;	    	
	    }
	    
		/**
		 * The sT cell is filled only when PROP_ACQSESSION_SHIPTO_D is "Y", but its comma is always
		 * written, so later columns stay aligned either way.
		 */
		private void printDistribution(PrintWriter out, DataList dl)
		{	
			// ship to information
	        boolean shipToSystemAccess = Clib.strEqual(getProperty("PROP_ACQSESSION_SHIPTO_D"), "Y");
	        if (shipToSystemAccess)
	        	out.print(normalize(StackSpaceAPI.getEntryData(dl, "sT")));
	        	
			out.print(COMMA);
			out.print(normalize(StackSpaceAPI.getEntryData(dl, "sB")) + COMMA);						
			out.print(normalizeDate(StackSpaceAPI.getEntryData(dl, "sE")) + COMMA);			
			out.print(normalize(StackSpaceAPI.getEntryData(dl, "sC")) + COMMA + COMMA);						
			out.println(normalizeDate(StackSpaceAPI.getEntryData(dl, "sJ")) + COMMA);	    
		}
		
		/**
		 * Walks Ls, skipping any entry that has Nk or NK, and dispatches on the integer in SX. The
		 * funding category handles types 0 to 6 and the claim category types 7 and 8; every other
		 * type is skipped. saveData calls this once per category, so Ls is scanned twice.
		 */
		private void printSegments(int segmentCategory, PrintWriter out)
		{
		    int count = getListSize("Ls");

		    for(int i=0; i<count; i++)
		    {
		        DataList dTreeEntry = getListEntry("Ls", i);
		        
		    	if (!StackSpaceAPI.isEntryDataPresent(dTreeEntry, "Nk") && 
		    	    !StackSpaceAPI.isEntryDataPresent(dTreeEntry, "NK"))
		        {
		            // look at the segment type code to paint the segment data
		            int type = Ulib.atoi(StackSpaceAPI.getEntryData(dTreeEntry, "SX"));
		            		            		            
		            if (segmentCategory == FUNDING_DISTRIBUTION_SEQMENTS)
		            {
			            switch (type)
			            {
	
				        // Types 0 and 1 write the same sa, sl and sm cells; type 0 puts AC in the
				        // first cell, while type 1 leaves the first three cells empty.
				        case 0:
				            {
					    		printFundingDistributionHeader(out);
					    		
					    		// Write id / give information
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "AC")) + COMMA + COMMA + COMMA);
								
								// Write ship-to and cost information		
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sa")) + COMMA);						
								out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sl")) + COMMA);			
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sm")) + COMMA + COMMA+ COMMA);			
								out.println();
					            
					    		break;
				            }
	
			            case 1:
				            {
				        		printFundingDistributionHeader(out);
	
				        		out.print(COMMA + COMMA + COMMA);														
				        		
				        		// Write ship-to and cost information		
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sa")) + COMMA);						
								out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sl")) + COMMA);			
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sm")) + COMMA + COMMA + COMMA);			
								out.println();
					            
					    		break;
				            }
	
			            // Types 2 and 3 write AC, an empty cell, then a quantity from sb or sc
			            // respectively, and pad the row with three trailing commas.
			            case 2:
				            {
					    		printFundingDistributionHeader(out);
	
					    		// Write id / give information
					    		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "AC")) + COMMA + COMMA + COMMA);						
					    		
					    		// repl qty
					    		out.print(COMMA);
					    		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sb")) + COMMA);
					    		out.println(","+","+",");
	
					    		break;
				            }
	
			            case 3:
				            {					    		
					    		printFundingDistributionHeader(out);
	
					    		// Write id / give information
					    		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "AC")) + COMMA + COMMA + COMMA);						
					    		
					    		// repl qty
					    		out.print(COMMA);
					    		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sc")) + COMMA);
					    		out.println(","+","+",");
	
					    		break;
				            }
	
			            // Types 4 and 5 lead with a space plus sA or sD respectively, then hand
			            // the remaining columns to printDistribution.
			            case 4:
				            {
					        	printFundingDistributionHeader(out);									
	
					        	// Write id / give information
								out.print(SPACE + normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sA")) + COMMA + COMMA);						
	
								printDistribution(out, dTreeEntry);
	
								break;
				            }
	
			            case 5:
				            {
					        	printFundingDistributionHeader(out);									
	
					        	// Write id / give information
								out.print(SPACE + normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sD")) + COMMA + COMMA);						
	
								printDistribution(out, dTreeEntry);
	
								break;
				            }
	
			            // Type 6 leaves the first three cells empty and writes sI plus the same
			            // sE, sC and sJ cells as printDistribution, without the ship-to cell.
			            case 6:
				            {
				        		printFundingDistributionHeader(out);									
	
								out.print(COMMA);
								out.print(COMMA);
								out.print(COMMA);
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sI")) + COMMA);						
								out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sE")) + COMMA);			
								out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sC")) + COMMA + COMMA);						
								out.println(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sJ")) + COMMA);
	
								break;
				            }
	
			            default:
				        	// skip others.			        	
			            	break;
			            }
		            }
		            else if (segmentCategory == CLAIM_CANCELLATION_SEGMENTS)
		            {
		            	switch (type)
		            	{
		            	
			            // Type 7 fills all nine claim columns, with QX, SQ and SI quoted as dates.
			            case 7:
				            {
				        		printClaimCancellationHeader(out);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SV")) + COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SS")) + COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SG")) + COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SR")) + COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "Sz")) + COMMA);
				        		out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "QX")) + COMMA);
				        		out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "SQ")) + COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SJ")) + COMMA);
				        		out.println(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "SI")) + COMMA);	    		
				        		break;
				            }
		            		            	  
			            // Type 8 keeps the same nine-column layout but leaves status, times
			            // claimed, copies and the last two columns empty.
			            case 8:
				            {
				        		printClaimCancellationHeader(out);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "SV")) + COMMA);
				        		out.print(COMMA);
				        		out.print(normalize(StackSpaceAPI.getEntryData(dTreeEntry, "sW")) + COMMA);
				        		out.print(COMMA);
				        		out.print(COMMA);
				        		out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sU")) + COMMA);
				        		out.print(normalizeDate(StackSpaceAPI.getEntryData(dTreeEntry, "sV")) + COMMA);	    		
				        		out.println(COMMA + COMMA);
				        		break;
				            }
		            		            	  
		            	default:
		            		// skip others
		            		break;
		            	}		            	
		            }

		        }
		    }
		    
			// Let`s put an extra line
			if (segmentCategory ==  CLAIM_CANCELLATION_SEGMENTS)
			{
				// The blank line is written only if the header was printed, that is, if at least
				// one segment of this category was found.
				if (bClaimCancellationHeaderPrinted)
				{
					out.println();
				}
			}
			else if (segmentCategory == FUNDING_DISTRIBUTION_SEQMENTS)
			{
		    	if (bFundingDistributionHeaderPrinted)
		    	{
					out.println();
		    	}
			}
		}
		
		/**
		 * A null or empty input gives "". Otherwise every comma becomes a space, so "Smith, J"
		 * becomes "Smith  J".
		 */
		private String normalize(String strIn)
		{
			String strOut = "";

			if (strIn != null && strIn.length() > 0)
				strOut = strIn.replace(COMMA.charAt(0), SPACE.charAt(0));

			return strOut;			
		}
		
		/**
		 * Like normalize, but it also wraps the result in double quotes, so "A,B" gives "\"A B\"".
		 * A null or empty input gives "" with no quotes.
		 */
		private String normalizeDate(String strIn)
		{
			StringBuffer sbOut = new StringBuffer();

			if (strIn != null && strIn.length() > 0)
			{
				sbOut.append(DOUBLE_QUOTE);
				sbOut.append(strIn.replace(COMMA.charAt(0), SPACE.charAt(0)));
				sbOut.append(DOUBLE_QUOTE);
			}
			
			return sbOut.toString();			
		}
		
		protected void saveData(PrintWriter out)
		{
			// get date
			Date date = new Date();
			String dateFormatted = VelsanixUtilities.formatVelsanixDate(date);			
			String timeFormatted = VelsanixUtilities.formatVelsanixTime(date);			

			// print the header line
			out.println(Translation.translate("$<prepared_on:c>") +	SPACE + dateFormatted + SPACE + timeFormatted + COMMA);
			// Second header row: "QA/SA", four empty cells, AH, QT, one empty cell, then VA.
			out.println(normalize(getSimpleData("QA")) + SLASH + normalize(getSimpleData("SA")) + COMMA + COMMA + 
						COMMA + COMMA+ COMMA + normalize(getSimpleData("AH")) + COMMA + 
						normalize(getSimpleData("QT")) + COMMA + COMMA +
						normalize(getSimpleData("VA")) + COMMA);
			out.println();

			// write lineitem title then status string, received string and data
			out.println(normalize(getTitle()) + COMMA);
			// Writes IQ, two empty cells, then Q1 wrapped in double quotes.
			out.println(normalize(getSimpleData("IQ")) + COMMA + COMMA + COMMA +
						DOUBLE_QUOTE + normalize(getSimpleData("Q1")) + DOUBLE_QUOTE +  COMMA);
			// print extended info
			printExtendedInfo(out, "Ly");

			out.println();
			
			out.print(Translation.translate("$<quantity:3u>") + SPACE + normalize(getSimpleData("SW")));
			out.print(COMMA + COMMA + COMMA);
			out.print(Translation.translate("$<A106:3u>"));

			// received data if any
			String strTmp = getSimpleData("Sf");
			// The received value Sg is added only when Sf is non-null and Ulib.atob reads it as
			// true. The row's closing comma is written either way.
			if (strTmp != null && Ulib.atob(strTmp))
				out.print(SPACE + normalize(getSimpleData("Sg")));
			out.println(COMMA);

			// list price, exchange rate, native list price
			out.print(Translation.translate("$<P1169:3u>") + SPACE + normalize(getSimpleData("SY")));
			out.print(COMMA + COMMA + COMMA);
			out.print(Translation.translate("$<P405:3u>") + SPACE + normalize(getSimpleData("SD")));
			out.print(COMMA + COMMA + COMMA);
			out.print(Translation.translate("$<native_extended_price:3u>") + SPACE + normalize(getSimpleData("SN")));
			out.println(COMMA);

			// fund and vendor acct
			if (isSimpleDataPresent("Ss") || isSimpleDataPresent("Sr"))
			{
				out.print(Translation.translate("$<A153:3u>"));
				
				if (isSimpleDataPresent("Ss"))
					out.print(SPACE + normalize(getSimpleData("Ss")));
			
				out.print(COMMA + COMMA);
				out.print(Translation.translate("$<P969:3u>"));
				if (isSimpleDataPresent("Sr"))
					out.print(SPACE + normalize(getSimpleData("Sr")));				
				out.println(COMMA);
			}
			
			// requisition and requestor
			out.print(Translation.translate("$<requisition:3u>"));
			if (isSimpleDataPresent("Sd"))
				out.print(SPACE + normalize(getSimpleData("Sd")));
			out.print(COMMA + COMMA + COMMA);
			out.print(Translation.translate("$<requestor:3u>"));
			if (isSimpleDataPresent("UA"))
				out.print(SPACE + normalize(getSimpleData("UA")));
			out.println(COMMA);

			// responsible lib code and seq no.
			out.print(Translation.translate("$<P263:3u>") + SPACE + normalize(getSimpleData("Qj")));
			out.print(COMMA + COMMA + COMMA);
			out.print(Translation.translate("$<P257:3u>") + SPACE + normalize(getSimpleData("Qk")));
			out.println(COMMA);
			
			// print line item extd info here
			printExtendedInfo(out, "LC");
			out.println();
			
			// print out all of the segments
			printSegments(CLAIM_CANCELLATION_SEGMENTS, out);
			printSegments(FUNDING_DISTRIBUTION_SEQMENTS, out);
		}
	}

}
