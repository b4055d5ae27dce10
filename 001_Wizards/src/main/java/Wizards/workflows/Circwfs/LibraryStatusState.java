/*
 * Shows the items routed to a library and lets staff receive them one at a time. On start or
 * remap, library code p0 is filled from FE when missing, and the pendingtransit report fills list
 * Lx. The screen is then drawn with buttons, an optional change-library helper and print controls
 * that are enabled only while Lx has rows. Receiving the selected row untransits it, copies it to
 * the received list lq, then makes its hold available or puts it in transit, prints receipts and
 * drops the row from Lx. TransitListScreenPrint prints Lx as an eight-column table with a transit
 * reason for each row.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.IntransitReceiptScreen;
import Screens.workflows.Circwfs.LibraryStatusScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixPrintPage;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.StringTokenizer;

public class LibraryStatusState extends TransitCommands
{
    /**
     * Report parameters written into ob, ox and oy by getReport before the Go command is sent.
     */
    private final static String REPORT_SCRIPT_NAME = "pendingtransit";
    private final static String REPORT_TOOL_NAME = "library";
    private final static String REPORT_FORMATTING_OPTION = "date_sent";

    /**
     * Helper action id registered in addHelpers and matched in handleUserAction.
     */
    public final static int SELECT_LIBRARY_HELPER = 1;

    /**
     * Set from PROP_LIBRSTATUS_LIBRARY_H in getPropertyDefaults; addHelpers reads it, so it must
     * be set before addHelpers runs.
     */
    private boolean propSelectLibrary = false;
	
	/**
	 * Created at the top of startState; handleUserAction calls it without a null check, so
	 * startState must run first.
	 */
	private NewItemImpl iNewItem = null;
    
    protected void startState()
    {    
		// Stays true unless the report is empty and the change-library helper is not allowed; only
		// in that case is nothing drawn.
		boolean sucess = true;
        iNewItem = new NewItemImpl(stack);
        // The report runs here only when p0 was missing; with p0 already set, the screen is drawn
        // with whatever Lx already holds.
        if(missingRequiredSimpleData("p0"))
        {
            setSimpleData("p0", getSimpleData("FE"));
            if(!getReport())  // Could not find any items routed to library, check if they mean another library.
            {
                // With an empty report and this property set to Y, the lookup helper opens and the
                // screen below is still drawn.
                if (Clib.strEqual(getProperty("PROP_LIBRSTATUS_LIBRARY_H"),"Y"))
                {
                    startActionHelper(new LibraryStatusLookup());
                }
                else
                    sucess = false;
            }
        }
        
        if(sucess)
        {
            // Properties must be read before addHelpers, which depends on propSelectLibrary.
            getPropertyDefaults();
            addButtons();
            addHelpers();
            drawScreen(new LibraryStatusScreen(), true);

            // Print state, already set once through addButtons and updateButtons, is set again
            // here after drawScreen, together with the first-row selection.
            if( getListSize("Lx") > 0 )
            {
                // Select the first item in the list
                setSelectedIndex("Lx", 0);
                enablePrintComponents(true);
            }
            else
            {
                enablePrintComponents(false);
            }
        }
    }

    private void getPropertyDefaults() 
    {
        // Each flag is true only when its property equals Y; any other value leaves it false.
        propPrintTransitSlip            = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_TRANSIT_PRT"      ), "Y");
        propPrintAvailableHoldSlip      = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_AVAILHOLD_PRT"    ), "Y");
        propPrintReshelvingSlip         = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_SHELVING_PRT"     ), "Y");
        propPrintHoldWrapperSlip        = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_HOLD_WRAPPER_PRT" ), "Y");
        propShowInstructions            = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_INSTRUCTIONS_NS"  ), "Y");
        propShowHoldInstructions        = Clib.strEqual(getProperty( "PROP_INSTRUCTION_HOLD_LIBRSTATUS" ), "Y");
        propShowTransitInstructions     = Clib.strEqual(getProperty( "PROP_INSTRUCTION_INTRANSIT_LIBRSTATUS" ), "Y");
        propSelectLibrary               = Clib.strEqual(getProperty( "PROP_LIBRSTATUS_LIBRARY_H"        ), "Y");
    }
     
    /**
     * Returns true only when both commands succeed and Lx ends up with at least one row; each
     * failing path shows a message before returning false.
     */
    private boolean getReport() {
		boolean success = false;
        // Lx is removed first, so a failed or empty run leaves no rows from an earlier library.
        removeList("Lx"); 
        setSimpleData("ob", REPORT_SCRIPT_NAME);
        setSimpleData("ox", REPORT_TOOL_NAME);
        setSimpleData("oy", REPORT_FORMATTING_OPTION);
        setSimpleData("o6", "Y"); // Unformatted List
        // oa is deleted so it is absent when the command is sent.
        deleteSimpleData("oa");
        
        int sErrCode = sendCommand("Go");
        // Only positive codes count as errors; zero or a negative code goes on to the second
        // command.
        if(sErrCode > 0)
            displayExceptionMessage(sErrCode);
        else
        {        
            setSimpleData("dS",REPORT_SCRIPT_NAME);
            // ec runs with dS set to the same script name, and Lx is checked only after it
            // returns.
            sErrCode = sendCommand("ec");
            if(sErrCode > 0)
            {
                displayExceptionMessage(sErrCode);
            }
            else
            {
                if(getListSize("Lx") == 0) // Could not find any items routed to library.
                {
                    displayMessage(  getWizardTitle(), Translation.translate("$(16208)") + 
                                     getSimpleData("p0"));
                }
				else
				{
					success = true;
				}
            }
        }
        return success;
    }
	
	protected void addButtons()
	{
		// These ids are the ones matched in handleUserAction; 10009 also serves as the dismiss
		// button.
		addNextStep(10003, "$<receive_item_button>");
        addNextStep(10007, "$<clear_received_item_list_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
		updateButtons();
	}
	
	protected void updateButtons()
	{
		// Receive and clear are editable only while Lx has rows; the default button is set only in
		// that case and is not changed otherwise.
		boolean enabled = getListSize("Lx") > 0;
		
		setNextStepEditable(10003, enabled);
        setNextStepEditable(10007, enabled);
		
		if (enabled)
			setDefaultButton(10003);
			
		enablePrintComponents(enabled);
	}
    
    protected void addHelpers()
    {
        // The helper is added only when PROP_LIBRSTATUS_LIBRARY_H is Y.
        if(propSelectLibrary)
        {
            addActionHelper(SELECT_LIBRARY_HELPER, "1library", "$<change_library_helper:c>");
        }
    }

    /**
     * Reruns the report for p0, for example after the library is changed; only a non-empty result
     * refreshes the buttons and calls the inherited remap, so an empty or failed report leaves the
     * window as it was after its message.
     */
    public void remapWindow()
    {
        if(missingRequiredSimpleData("p0"))
        {
            setSimpleData("p0", getSimpleData("FE"));
        }
        if(getReport())
        {
			updateButtons();
			
            super.remapWindow();
        }
    }
    
    public void handleUserAction(ActionObject action)
    {
        switch(getActionType(action))
        {
            case ActionObject.ACTION_ACTION_HELPER: // helper button
            {
                switch(getHelperActionId(action))
                {
                    case SELECT_LIBRARY_HELPER:
                    {
                        startActionHelper(new LibraryStatusLookup());
                        
                        break;
                    }
                }
                
                break;
            }
            
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // bottom row button
            {
                switch(getNextStepActionId(action))
                {
                    case 10003: // receive item
                    {
                        // Screen data is fetched first so the current Lx selection is used.
                        fetchScreenData();
                        
                        int position = getSelectedIndex("Lx");
                        DataList entry = getListEntry("Lx", position);
                        // When no entry comes back for the selected index, a message is shown and
                        // Lx, lq and the buttons stay unchanged.
                        if(entry == null) 
                        {
                            displayExceptionMessage(16225);
                            break;
                        }
                  
                        // untransitItem comes from the parent class; on false nothing further
                        // happens, so the row stays in Lx.
                        boolean success = untransitItem(entry);
                            
                        if(success) 
                        {
                            // Add item to the received list "lq"
                            if(!isListPresent("lq"))
                            {
                                createList("lq");
                            }
                            // New receipts go in at the top of lq, so the latest one is listed
                            // first.
                            DataList row = createListEntry("lq",FIRST);
                            
							// The current item is set before the data codes are copied into row
							// and before the status lookup on the Lx entry.
							iNewItem.setCurrentAPIItem();
                            copyToEntry(row, "NQIQISIAIBHJHLHMHNHOILI8RJnrntnunv");
							// isOnHold and needTransit, inherited fields, are tested only after
							// this call returns 0.
							int sErrCode = getItemStatus(entry);
                            
                            if(sErrCode == 0)
							{
                                // Only an on-hold item that needs no transit takes the hold path;
                                // every other case, including an item not on hold, is put in
                                // transit.
                                if (isOnHold && !needTransit) 
                                {
                                    // Item is on hold here and needs no transit: make the hold available
                                    sErrCode = makeHoldAvailable(row);
								}                                 
								else 
								{
                                    //transit item
                                    sErrCode = putItemInTransit(row);
                                }			
								
								if (sErrCode == 0)
								{
									printReceipts();
                                }
                            }

							// Any nonzero code from the status, hold or transit step clears the
							// receipt transit data and skips the receipts and the instructions
							// dialog, but the row is still removed from Lx below.
							if (sErrCode != 0)
							{
							    clearReceiptTransitData();
							}

							if (sErrCode == 0 && displayInstructions())
							{
            					displayIntransitReceiptModalDialog();
							}
                            
                            // reset table
                            int rows = getListSize("Lx");
                            // With a single row, the whole list is dropped and position -1 skips
                            // reselection below.
                            if(rows == 1) 
                            {
                                removeList("Lx");
                                position = -1;
                            } 
                            else 
                            {
                                removeEntry("Lx", position);
                                // Example: with 3 rows and position 2 (the last), rows drops to 2
                                // and 2 >= 2 wraps selection to 0; with position 1, selection
                                // stays at 1, which now holds the row that followed the received
                                // one.
                                if(position >= --rows)
                                {
                                    position = 0;
                                }
                            }
                            // The screen is refreshed before updateButtons and setSelectedIndex so
                            // both act on the shortened Lx.
                            refreshScreen();
							updateButtons();
                            if(position >= 0) 
                            {
                                setSelectedIndex("Lx", position);
                            }
                        } 
                        break;
                    }
                    
                    case 10007: // clear received item list
                    {
                        removeList("lq");
                        refreshScreen();
                        
                        break;
                    }
                    
                    case 10009: // close
                    {
                        close();
                
                        break;
                    }
                }
        
                break;
            }
            
            case ActionObject.ACTION_TABLE_ROW: // table row action
            {
                switch(getTableRowActionId(action))
                {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                    {
						DataList listEntry = null;
						// A selection in Lx wins; lq is consulted only when nothing in Lx is
						// selected.
						if (getSelectedIndex("Lx") >= 0)
						{
							listEntry = getSelected("Lx");
						}
						else if (getSelectedIndex("lq") >= 0)
						{
							listEntry = getSelected("lq");
						}
                        if (listEntry != null)
                        {
						    iNewItem.setCurrentAPIItemFromEntry(listEntry);
						}
						break;
                    }

                }
                
                break;
            }
            
            default:
            {
                break;
            }
        }
    }
    
    private void displayIntransitReceiptModalDialog()
    {
		String[] buttons = { "$<nsbutton_ok:u>" };
        // The dialog title joins the item_received text with the current NQ value.
        displayComplexMessageDialog("$<item_received>" + " - " + getSimpleData("NQ"), 
                                    new IntransitReceiptScreen(), buttons);
    }

    public boolean isSupported()
    {
        return true;
    }

	protected void enablePrintComponents( boolean b )
	{
		enablePrintMenu( b );
		enablePrintToolbarButton( b );
	}

	/**
	 * Print template: a heading naming library p0, a blank line, then the Lx rows as a table.
	 */
	protected class TransitListScreenPrint extends VelsanixScreenPrintTemplate
	{
	    /**
	     * Values compared with each row's nx code to pick its transit reason.
	     */
	    private final String HOLD = "HOLD";
			private final String BOOKING = "BOOKING";
			private final String RESERVE = "RESERVE";
			private final String LIBRARY = "LIBRARY";

	    public TransitListScreenPrint()
	    {
	    }

	    public void prepareDocument(VelsanixScreenPrintDocument doc)
	    {
	        addHeading(doc);
	        doc.addEmptyLine();
			addTransitList(doc);
	    }

	    private void addHeading(VelsanixScreenPrintDocument doc)
	    {
	        StringBuffer buffer = new StringBuffer();

	        buffer.append("$<list_of_items>");
	        buffer.append(" ");
	        buffer.append("$<routed_to:c>");
	        buffer.append(" ");
	        buffer.append(getSimpleData("p0"));
	        doc.addGroupTitle(buffer.toString());
	    }
		
		/**
		 * Reads the IB value and, when it is longer than maxLength, writes a word-trimmed copy
		 * ending in "..." under title; a missing or short value is left alone.
		 */
		private final void truncateEntry( DataList entry, String title, int maxLength )
		{
			String in;
			
			if( (in = getEntryData(entry,"IB") ) == null)
				return;
			if( in.length() <= maxLength )
				return;
			
			StringBuffer buffer = new StringBuffer();
			StringTokenizer st = new StringTokenizer( in, " " );
			
			while( st.hasMoreTokens() )
			{
				// The first word is always taken; further words are added while the length is
				// below maxLength, so the result can pass maxLength by one word. Example:
				// maxLength 10 and "alpha beta gamma" give "alpha beta", whose length of 10 stops
				// the loop, then "alpha beta...".
				if( buffer.length() == 0 || buffer.length() < maxLength )
				{
					if( buffer.length() > 0 )
						buffer.append(' ');
					buffer.append( st.nextToken() );
				}
				else
					break;
			}
			buffer.append( "..." );
			setEntryData( entry, title, buffer.toString() );
		}

	    private void addTransitList(VelsanixScreenPrintDocument doc)
	    {
			int i;

	        // titles and codes pair up by position, so both arrays must keep the same order and
	        // length; the column widths are sized from codes.
	        String titles[] = { 
								"$<call_num_cs>", "$<copy_cs>",  "$<itemID:u>",
	        					"$<title_cs>",    "$<author_cs>","$<sent:u>", "$<from:u>", 
								"$<transit_reason>" 
							  };

	        String codes[] =  {
								"IQ", "IS", "NQ", "IB", "IA", "nv", "nt", "wr"
							  };

			for( i = 0; i < getListSize( "Lx" ); i++ )
			{
				DataList entry;
				
				if( (entry = getListEntry( "Lx", i )) != null )
				{
					String source = "";
					
					// Shorten long titles
					truncateEntry( entry, "IB", 60 );
					// nx picks the text written to wr, the last column; any value other than the
					// four constants gives the charge reason.
					source = getEntryData(entry, "nx");
					if (Clib.strEqual(source, HOLD))
					{
						setEntryData(entry, "wr", "$<hold_transit_reason>");
					}
					else if (Clib.strEqual(source, BOOKING))
					{
						setEntryData(entry, "wr", "$<booking_transit_reason>");
					}
					else if (Clib.strEqual(source, RESERVE))
					{
						setEntryData(entry, "wr", "$<reserve_transit_reason>");
					}
					else if (Clib.strEqual(source, LIBRARY))
					{
						setEntryData(entry, "wr", "$<shelving_transit_reason>");
					}
					else
					{
						setEntryData(entry, "wr", "$<charge_transit_reason>");
					}
				}
			}

			PFSize printableAreaSize = new VelsanixPrintPage().getPrintableAreaSize();
			PFInchUnit[] columnWidths = new PFInchUnit[codes.length];

			// With 8 columns, extraSpace is width/16 and standardWidth is width/8 + width/128. For
			// a 576-point width that is 36 and 76.5, and 36 + 7 × 76.5 = 571.5 fills 127/128 of
			// the page.
			double extraSpace = printableAreaSize.getWidth().divide(columnWidths.length * 2).getPoints();
			double standardWidth = printableAreaSize.getWidth().divide(columnWidths.length).getPoints() + (extraSpace / columnWidths.length);
			for( int j=0; j < columnWidths.length; j++ )
			{
				columnWidths[j] = new PFInchUnit( 0.0 );
				// Column 1, the copy column, gets the narrow width; the other seven get the
				// standard width.
				if( j == 1 )
					columnWidths[j].setPoints(extraSpace);
				else
					columnWidths[j].setPoints(standardWidth);				
			}
			
			doc.addListCodeTable("Lx", titles, codes, columnWidths, true);
	    }
	}

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new TransitListScreenPrint();
    }
}
