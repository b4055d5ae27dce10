/*
 * Checks an invoice or invoice line against the warning triggers and, when the command returns
 * warning rows, shows them and lets the user open the affected invoice or order lines. startState
 * settles the amount and quantity flags, then validateInvoice sends them with the triggers and the
 * command code and draws one of two inner screens. The state closes itself whenever no warnings
 * come back. Warning rows live in list "LA" (amount) and list "LQ" (quantity). Buttons and
 * double-clicks start display or modify child states on the selected row, and remapWindow either
 * restores the saved selection or re-runs the check when such a child returns.
 */
package Wizards.workflows.Invoicewfs;

import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;
import Wizards.workflows.Orderwfs.OrderlineModifyHelperState;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JTable;

/**
 *  This state displays the invoiceline warnings acccording to the
 *  fields in the dataspace.  
 *  The warning triggers come from the ACQ session defaults.
 */
public class DisplayInvoiceWarningsState extends StateObject
{
	/**
	 * Screen button ids for the image buttons in the list blocks: INVLINE or ORDERLINE picks the
	 * child state, and AMT or QTY picks list "LA" or "LQ". They are case labels in
	 * handleUserAction, so each must stay distinct.
	 */
	public static final int DISPLAY_INVLINE_AMT_BTN = 1;
	public static final int MODIFY_INVLINE_AMT_BTN = 2;
	public static final int DISPLAY_INVLINE_QTY_BTN = 4;
	public static final int MODIFY_INVLINE_QTY_BTN = 8;
	public static final int DISPLAY_ORDERLINE_AMT_BTN = 22;
	public static final int MODIFY_ORDERLINE_AMT_BTN = 50;
	public static final int DISPLAY_ORDERLINE_QTY_BTN = 100;
	public static final int MODIFY_ORDERLINE_QTY_BTN = 296;
	
	/**
	 * Set once at construction; it decides whether modify buttons are drawn and whether a
	 * double-click modifies or only displays.
	 */
	private boolean allowModify;
	/**
	 * Row indices saved by rememberSelection before a display child starts and put back by
	 * restoreSelection when it returns.
	 */
	private int amtindex;
	private int qtyindex;	
	/**
	 * Resolved in startState and sent as XC; only "Y" turns the check on.
	 */
	private String checkInvoiceAmount;
	/**
	 * Field initializers read these properties when the state is constructed, before startState
	 * runs; validateInvoice sends them as XB and XA.
	 */
	private String warnInvoicePercentTrigger = getProperty("PROP_ACQSESSION_EXCEED_PERCENT_D");
	private String warnInvoiceAmountTrigger  = getProperty("PROP_ACQSESSION_EXCEED_AMOUNT_D");	
	private String checkInvoiceQuantity;
	private String commandCode;
	/**
	 * Raw constructor values, where an empty string means the flag comes from the session property
	 * in startState. They must not be null, because startState calls length() on them.
	 */
	private String strCheckInvAmount;
	private String strCheckInvQuantity;
	
	public DisplayInvoiceWarningsState()
	{
		this(false);
	}

	/**
	 * Passes "" rather than "N" when false, so a false amount flag and the quantity flag both come
	 * from the session properties.
	 */
	public DisplayInvoiceWarningsState(boolean checkInvAmount)
	{
		this("QE", checkInvAmount ? "Y" : "", "", false);
	}

	public DisplayInvoiceWarningsState(String commandCode)
	{
		this(commandCode, false);
	}

	public DisplayInvoiceWarningsState(boolean checkInvAmount, boolean checkInvQuantity)
	{
		this(checkInvAmount, checkInvQuantity, false);
	}

	public DisplayInvoiceWarningsState(boolean checkInvAmount,
		boolean checkInvQuantity, boolean allowModify)
	{
		this("QE", checkInvAmount, checkInvQuantity, allowModify);
	}

	public DisplayInvoiceWarningsState(String commandCode, boolean allowModify)
	{
		this(commandCode, "", "", allowModify);
	}
	
	/**
	 * Turns both booleans into "Y" or "N", never an empty string, so startState never falls back
	 * to the session properties for this constructor.
	 */
	public DisplayInvoiceWarningsState(String commandCode, boolean checkInvAmount,
		boolean checkInvQuantity, boolean allowModify)
	{
		this(commandCode, checkInvAmount?"Y":"N", checkInvQuantity?"Y":"N", allowModify);
	}
	
	public DisplayInvoiceWarningsState(String commandCode, String checkInvAmount, 
		String checkInvQuantity, boolean allowModify)
	{
		strCheckInvAmount = checkInvAmount;
		strCheckInvQuantity = checkInvQuantity;
		this.commandCode = commandCode;
		this.allowModify = allowModify;
	}

	protected void startState()
	{
		if( strCheckInvAmount.length() > 0 )
		{
			checkInvoiceAmount = strCheckInvAmount;
		}
		else
		{
			checkInvoiceAmount = getProperty("PROP_ACQSESSION_WARN_INVOICEAMOUNT_EXCEEDS_ORDERAMOUNT_D");
		}
		
		if( strCheckInvQuantity.length() > 0 )
		{
			checkInvoiceQuantity = strCheckInvQuantity;
		}
		else
		{
			checkInvoiceQuantity = getProperty("PROP_ACQSESSION_WARN_INVOICEQUANTITY_EXCEEDS_RECEIVEDQUANTITY_D");
		}

		// With neither flag "Y" there is nothing to check, so the state closes at once.
		// validateInvoice returns false only after drawing a warnings screen, so the state stays
		// open only then. A failed command returns true and closes after its error message.
		if ((Clib.strEqual(checkInvoiceAmount, "Y") || Clib.strEqual(checkInvoiceQuantity, "Y")))
		{
			if ( validateInvoice() )
			{
				close();
			}
		} 
		else
		{
			close();
		}
	}

	/**
	 * The handled action types carry next-step buttons, screen buttons and table row actions.
	 */
	protected void handleUserAction(ActionObject action_object)
	{
		switch (getActionType(action_object))
		{
			// 10009 is the Close next step that validateInvoice adds and makes the dismiss button.
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(action_object))
				{
					case 10009 :
						close();
						break;
					default :
						break;
				}
				// falls through to the screen button check
			case ActionObject.ACTION_SCREEN_BUTTON :
			{
	            // The display handlers save the selection before starting their child, but the
	            // modify handlers do not. This matches remapWindow, which resets to row 0 after
	            // any child other than a display state.
	            switch (getScreenButtonActionId(action_object))
	            {
		            case DISPLAY_INVLINE_AMT_BTN:
		                startDisplayInvoiceLine("LA");
		                break;
		            case MODIFY_INVLINE_AMT_BTN:
		                startModifyInvoiceLine("LA");
		                break;
		            case DISPLAY_INVLINE_QTY_BTN:
		                startDisplayInvoiceLine("LQ");
		                break;
		            case MODIFY_INVLINE_QTY_BTN:
		                startModifyInvoiceLine("LQ");
		                break;
		            case DISPLAY_ORDERLINE_AMT_BTN:
		                startDisplayOrderLine("LA");
		                break;
		            case MODIFY_ORDERLINE_AMT_BTN:
		                startModifyOrderLine("LA");
		                break;
		            case DISPLAY_ORDERLINE_QTY_BTN:
		                startDisplayOrderLine("LQ");
		                break;
		            case MODIFY_ORDERLINE_QTY_BTN:
		                startModifyOrderLine("LQ");
		                break;		
		            default:
		            	break;
	            }
			}
			break;
			
			case ActionObject.ACTION_TABLE_ROW :
				this.handleTableRowAction(action_object);
				break;
			default :
				break;
		}
	}
	
	/**
	 * A double-click on a table row opens whichever warning table holds focus, as modify or display
	 * depending on allowModify; with neither focused, nothing happens.
	 */
	private void handleTableRowAction(ActionObject action_object)
    {
		switch (action_object.getActionId())
		{
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				// Which list a double-click belongs to is decided by which table owns focus. "LA"
				// is tested first, and if neither table owns focus the click does nothing.
				if( ((JTable) (Object) currentScreen.getTable("LA")).isFocusOwner() )		
				{
					if (allowModify)
					{
						startModifyInvoiceLine("LA");
					}
					else
					{
						startDisplayInvoiceLine("LA");
					}
				}
				else if( ((JTable) (Object) currentScreen.getTable("LQ")).isFocusOwner() )				
				{
					if (allowModify)
					{
						startModifyInvoiceLine("LQ");
					}
					else
					{
						startDisplayInvoiceLine("LQ");
					}
				}
				break;	
        }
    }	

	/**
	*	Restores the selection when returning from a display state,
	*	otherwise rechecks the invoice and refreshes the list.
	*/
	public void remapWindow()
	{
		// Only the two display child types get their old rows back. Any other returning state,
		// such as a modify state, rebuilds the warning lists through recheckInvoice.
		StateObject from_state = getReturnedFromState();
		if (from_state instanceof DisplayInvoicelineState
			|| from_state instanceof OrderDisplayCycleSpecificHelperState)
		{
			restoreSelection();
			return;
		}
		else
		{
			/*
			*  Recheck the invoice and reset selections on the tables.
			*/
			recheckInvoice();
			// Row 0 is selected in both lists after the rebuild, because the saved indices may no
			// longer fit the new lists.
			setFirstSelected();
		}
	}

	/**
	*	Display the invoiceline for the selected entry in the list.
	*/
	protected void startDisplayInvoiceLine(String listname)
	{
		// Saved before the child starts so that remapWindow can restore it on return.
		rememberSelection();
		DataList dl = createDataList(listname);

		startChildState(new DisplayInvoicelineState(dl, true));
	}

	protected void startDisplayOrderLine(String listname)
	{
		rememberSelection();
		DataList dl = createDataList(listname);

		startChildState(new OrderDisplayCycleSpecificHelperState(dl, 0, 0)); 
	}

	protected void startModifyInvoiceLine(String listname)
	{
		DataList dl = createDataList(listname);

		startChildState(new ModifyInvoicelineState(dl, true, false));
	}

	protected void startModifyOrderLine(String listname)
	{
		DataList dl = createDataList(listname);
		startChildState(new OrderlineModifyHelperState(dl, 0, 0, null));
	}

	protected DataList createDataList(String listname)
	{
		// getSelected supplies the selected row of the named list. copyToEntry is called for "QT"
		// and for "if" only when the row lacks that field, so the child state receives both while
		// a row's own values are kept.
		DataList tempdl = getSelected(listname);
		if( !isEntryDataPresent(tempdl, "QT") )
		{
			copyToEntry(tempdl, "QT");
		}

		if( !isEntryDataPresent(tempdl, "if") )
		{
			copyToEntry(tempdl, "if");
		}

		return tempdl;
	}

	protected boolean validateInvoice()
	{
		boolean valid = true;
		// XA to XD carry the two triggers and the two resolved flags to the command.
		// recheckInvoice later sends the same command without setting them again.
		setSimpleData("XA", warnInvoiceAmountTrigger);
		setSimpleData("XB", warnInvoicePercentTrigger);
		setSimpleData("XC", checkInvoiceAmount);
		setSimpleData("XD", checkInvoiceQuantity);

		// A return of 0 means the command ran, and "LA" and "LQ" then hold the warning rows. Any
		// other value shows the MA message and leaves valid true, so startState closes.
		if ( sendCommand(commandCode) == 0 )
		{
			// Example: 2 amount rows and 0 quantity rows make valid false, retitle the screen as
			// "<wizard title>: <translated invoice_warnings>" and draw the warnings.
			if ( getListSize("LA") > 0 || getListSize("LQ") > 0 )
			{
				valid = false;
				/*
					Update the title to include the invoice warnings
				*/
				StringBuffer buf = new StringBuffer(getWizardTitle());
				buf.append(": ");
				buf.append (Translation.translate("$<invoice_warnings>"));
				setScreenTitle(buf.toString());

				addNextStep(10009, "$<nsbutton_close:u>");
				setDismissButton(10009);

				// "QE" gets the table screen with buttons for every row. Any other code gets
				// InvoicelineWarningsScreen, which shows only the first row of each list, with no
				// tables or buttons.
				if (commandCode.equals("QE"))
				{
					InvoiceWarningsScreen iws = new InvoiceWarningsScreen();
					drawScreen(iws, true);
				}
				else
				{
					InvoicelineWarningsScreen iws = new InvoicelineWarningsScreen();
					drawScreen(iws, true);
				}
			}
		}
		else
		{
			displayErrorMessage(getSimpleData("MA"));
		}

		return valid;
	}

	/**
	*	Refresh the screen.
	*/
	protected void recheckInvoice()
	{
		// Old rows are removed first so that rows the command no longer returns do not linger. If
		// both lists come back empty the state closes; otherwise the screen is redrawn from the
		// new lists.
		removeList("LA");
		removeList("LQ");

		if( sendCommand(commandCode) == 0 )
		{
			if ( getListSize("LA") == 0 && getListSize("LQ") == 0 )
			{
				close();
			}
			else
			{
				refreshScreen();
			}
		}
		else
		{
			displayErrorMessage(getSimpleData("MA"));
		}
	}

	protected void rememberSelection()
	{
		amtindex = getSelectedIndex("LA");
		qtyindex = getSelectedIndex("LQ");
	}

	protected void restoreSelection()
	{
		setSelectedIndex("LA",amtindex);
		setSelectedIndex("LQ",qtyindex);
	}
	
	protected void setFirstSelected()
	{
		setSelectedIndex("LA",0);
		setSelectedIndex("LQ",0);
	}	

	/**
	 * Read-only layout used for any command code other than "QE". Each non-empty list gets a bold
	 * heading and a group box built from its entry 0 only. The box holds an order-line label with
	 * its figures and an invoice-line label with its figure.
	 */
	public class InvoicelineWarningsScreen extends BasicScreen
	{

		protected void drawScreen()
		{
			if (getListSize("LA") > 0)
			{
				StringBuilder groupTitle = new StringBuilder();
				StringBuilder line1 = new StringBuilder();
				StringBuilder line2 = new StringBuilder();

				DataList dl = getList("LA").getEntry(0);

				// QA, SA and AH from the row and the QT simple value are joined with "/", so
				// values a, b, c and d give "a/b/c/d". line2 joins if, ik and QT the same way.
				line1.append(dl.finddata("QA").getData());
				line1.append("/");
				line1.append(dl.finddata("SA").getData());
				line1.append("/");
				line1.append(dl.finddata("AH").getData());
				line1.append("/");
				line1.append(getSimpleData("QT"));

				line2.append(getSimpleData("if"));
				line2.append("/");
				line2.append(dl.finddata("ik").getData());
				line2.append("/");
				line2.append(getSimpleData("QT"));

				// The $<...> parts use the token form that Translation.translate takes elsewhere.
				// The title is built as "<P518_cs>: <if> <library>: <QT>".
				groupTitle.append("$<P518_cs:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("if"));
				groupTitle.append(" ");
				groupTitle.append("$<library:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("QT"));

				//	Title and label.
				LabelFieldUnit labelField1 =
					createLabelField("$<invoice_warning_amount>");
				labelField1.setAnchor(GridBagConstraints.WEST);
				makeLabelBold(labelField1);
				addLabelField(labelField1);
				newline();

				//	Create the groupbox.
				GroupBoxUnit invoicelinegroupbox =
				createGroupBox(groupTitle.toString(), GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(invoicelinegroupbox);
				addGroupBox(invoicelinegroupbox);

				// Order line.
				LabelFieldUnit linelabelField =
					createLabelFieldInGroupBox(invoicelinegroupbox, line1.toString());
				linelabelField.setAnchor(GridBagConstraints.WEST);
				addLabelField(linelabelField);

				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<native_discounted_unit_price:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("Qe").getData()));
				newlineToGroupBox(invoicelinegroupbox);

				// Invoiceline line.
				linelabelField =
					createLabelFieldInGroupBox(invoicelinegroupbox, line2.toString());
				linelabelField.setAnchor(GridBagConstraints.WEST);
				addLabelField(linelabelField);

				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<P655:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("ia").getData()));
				newline();
			}
			
			// Same layout as the amount part, but the order line shows SW, Sk and St and the
			// invoice line shows ih.
			if (getListSize("LQ") > 0)
			{
				StringBuilder groupTitle = new StringBuilder();
				StringBuilder line1 = new StringBuilder();
				StringBuilder line2 = new StringBuilder();
	
				DataList dl = getList("LQ").getEntry(0);
				line1.append(dl.finddata("QA").getData());
				line1.append("/");
				line1.append(dl.finddata("SA").getData());
				line1.append("/");
				line1.append(dl.finddata("AH").getData());
				line1.append("/");
				line1.append(getSimpleData("QT"));

				line2.append(getSimpleData("if"));
				line2.append("/");
				line2.append(dl.finddata("ik").getData());
				line2.append("/");
				line2.append(getSimpleData("QT"));

				groupTitle.append("$<P518_cs:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("if"));
				groupTitle.append(" ");
				groupTitle.append("$<library:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("QT"));
	
				//	Title and label.
				LabelFieldUnit labelField1 =
					createLabelField("$<invoice_warning_quantity>");
				labelField1.setAnchor(GridBagConstraints.WEST);
				makeLabelBold(labelField1);
				addLabelField(labelField1);	
				newline();
		
				GroupBoxUnit invoicelinegroupbox =
				createGroupBox(groupTitle.toString(), GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(invoicelinegroupbox);
				addGroupBox(invoicelinegroupbox);
	
				// Order line.
				LabelFieldUnit linelabelField =
					createLabelFieldInGroupBox(invoicelinegroupbox, line1.toString());
				linelabelField.setAnchor(GridBagConstraints.WEST);
				addLabelField(linelabelField);

				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<D400_cs:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("SW").getData()));
	
				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<received_cs:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("Sk").getData()));
	
				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<A83_cs:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("St").getData()));
	
				newlineToGroupBox(invoicelinegroupbox);
	
				// Invoiceline line.
				linelabelField =
					createLabelFieldInGroupBox(invoicelinegroupbox, line2.toString());
				linelabelField.setAnchor(GridBagConstraints.WEST);
				addLabelField(linelabelField);
	
				addLabeledComponentToGroupBox( invoicelinegroupbox, 
					  "$<A83_cs:3>", 
					   GridBagConstraints.WEST, null, null,
					   new ReadFieldUnit(dl.finddata("ih").getData()));
	
				newlineToGroupBox(invoicelinegroupbox);				
				newline();
			}			
		}
		/**
		 * OR-ing BOLD with the current style keeps an italic style. For example, ITALIC (2)
		 * becomes BOLD|ITALIC (3), and a PLAIN (0) font becomes BOLD.
		 */
		protected void makeLabelBold(LabelFieldUnit l)
		{
			Font font = l.getComponent().getFont();
			Font newFont = null;

	        if (font.getStyle() != Font.PLAIN)   
		    	newFont = font.deriveFont(font.BOLD | font.getStyle());
			else
				newFont = font.deriveFont(font.BOLD);

		    l.setFont(newFont);
		}
	}

	/**
	 * Screen used for "QE". Each non-empty list gets a bold heading and an expandable group box
	 * holding its list block, so only the warning kinds actually present appear.
	 */
	public class InvoiceWarningsScreen extends BasicScreen
	{

		protected void drawScreen()
		{
			if (getListSize("LA") > 0)
			{
				StringBuilder groupTitle = new StringBuilder();
		
				//	Title and label.
				LabelFieldUnit labelField1 =
					createLabelField("$<invoice_warning_amount>");
				labelField1.setAnchor(GridBagConstraints.WEST);
				makeLabelBold(labelField1);
				addLabelField(labelField1);
				newline();
		
				//	Format the groupbox title
				groupTitle.append("$<P518_cs:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("if"));
				groupTitle.append(" ");
				groupTitle.append("$<library:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("QT"));
		
				//	Create the groupbox.
				GroupBoxUnit invoiceAmountWarningGroupBox =
					createGroupBox(groupTitle.toString(), GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(invoiceAmountWarningGroupBox);
				addGroupBox(invoiceAmountWarningGroupBox);
		
				// The block, drawn inside the group box, supplies the buttons and the "LA" table.
				addScreenBlock(createScreenBlockInGroupBox(invoiceAmountWarningGroupBox,
						new InvoiceAmountListBlock()));
				newline();
			}
		
			if (getListSize("LQ") > 0)
			{
				StringBuilder groupTitle = new StringBuilder();
		
				//	Title and label.
				LabelFieldUnit labelField1 =
					createLabelField("$<invoice_warning_quantity>");
				labelField1.setAnchor(GridBagConstraints.WEST);
				makeLabelBold(labelField1);
				addLabelField(labelField1);
				newline();
		
				//	Format the groupbox title
				groupTitle.append("$<P518_cs:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("if"));
				groupTitle.append(" ");
				groupTitle.append("$<library:u>");
				groupTitle.append(": ");
				groupTitle.append(getSimpleData("QT"));
		
				//	Create the groupbox.
				GroupBoxUnit invoiceQuantityWarningGroupBox =
					createGroupBox(groupTitle.toString(), GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(invoiceQuantityWarningGroupBox);
				addGroupBox(invoiceQuantityWarningGroupBox);
		
				addScreenBlock(createScreenBlockInGroupBox(invoiceQuantityWarningGroupBox,
						new InvoiceQuantityListBlock()));
				newline();
			}			
		}

		protected void makeLabelBold(LabelFieldUnit l)
		{
			Font font = l.getComponent().getFont();
			Font newFont = null;

	        if (font.getStyle() != Font.PLAIN)   
		    	newFont = font.deriveFont(font.BOLD | font.getStyle());
			else
				newFont = font.deriveFont(font.BOLD);

		    l.setFont(newFont);
		}

		/**
		 * Buttons and table for the quantity warnings in list "LQ". The modify buttons appear only
		 * when allowModify is set.
		 */
		class InvoiceQuantityListBlock extends ScreenBlock
		{
			/**
			 * Visible row count passed to createTable.
			 */
			private int numberOfRows = 5;

			public InvoiceQuantityListBlock()
			{
			}

			protected void drawScreen()
			{
				// handleUserAction reads each button's id back and applies it to the selected row
				// of "LQ".
				ImageButtonUnit displayInvButton = createImageButton(DISPLAY_INVLINE_QTY_BTN, "Images/Menus/0invdisp1.gif");  
				setBalloonHelpImageButton(displayInvButton, "$<display_invoiceline>");
				displayInvButton.setAnchor(GridBagConstraints.WEST);
				addImageButton(displayInvButton);
				if (allowModify)
				{
					ImageButtonUnit modifyInvButton = createImageButton(MODIFY_INVLINE_QTY_BTN, "Images/Menus/0inved1.gif");  
					setBalloonHelpImageButton(modifyInvButton, "$<modify_invoiceline_tool>");
					modifyInvButton.setAnchor(GridBagConstraints.WEST);
					addImageButton(modifyInvButton);
				}
	
				ImageButtonUnit displayOrdButton = createImageButton(DISPLAY_ORDERLINE_QTY_BTN, "Images/Menus/0orddisall1.gif");  
				setBalloonHelpImageButton(displayOrdButton, "$<display_orderline>");
				displayOrdButton.setAnchor(GridBagConstraints.WEST);
				addImageButton(displayOrdButton);
				if (allowModify)
				{
					ImageButtonUnit modifyOrdButton = createImageButton(MODIFY_ORDERLINE_QTY_BTN, "Images/Menus/0sermod1.gif");  
					setBalloonHelpImageButton(modifyOrdButton, "$<modify_orderline_tool>");
					modifyOrdButton.setAnchor(GridBagConstraints.WEST);
					addImageButton(modifyOrdButton);
				}
				newline();
	
				// Bound to list "LQ", so its rows are the command's quantity warnings. Each column
				// key names a field of those rows.
				TableUnit warningTable = createTable("LQ", numberOfRows);
				sortTable(warningTable, true, -1);
				setExpandableTable(warningTable);
				warningTable.setGridSize(4, 1);
				addColumnTable(warningTable, "ik", "$<invoiceline_cs>", 0, false);
				addColumnTable(warningTable, "ih", "$<invline_quantity>", 0, false);
				addColumnTable(warningTable, "XG", "$<orderidline>", 0, false);
				addColumnTable(warningTable, "AH", "$<fiscyc_cs>", 0, false );
				addColumnTable(warningTable, "SW", "$<quantity_ordered:u>", 0, false );
				addColumnTable(warningTable, "Sk", "$<received_quantity:u>", 0, false );
				addColumnTable(warningTable, "St", "$<invoiced_quantity:u>", 0, false );
				// handleTableRowAction tells the two tables apart by which one owns focus when a
				// row is double-clicked.
				warningTable.retainFocus(true);
				addTable(warningTable);
				// Row 0 is selected at draw time so the buttons have a row to act on before the
				// user picks one.
				InvoiceWarningsScreen.this.setSelectedIndex("LQ", 0);
			}
		}

		/**
		 * Amount counterpart of the quantity block, on list "LA", with price, percent-difference
		 * and amount-difference columns.
		 */
		class InvoiceAmountListBlock extends ScreenBlock
		{
			private int numberOfRows = 5;

			public InvoiceAmountListBlock()
			{
			}
			
			protected void drawScreen()
			{
				ImageButtonUnit displayInvButton = createImageButton(DISPLAY_INVLINE_AMT_BTN, "Images/Menus/0invdisp1.gif");  
				setBalloonHelpImageButton(displayInvButton, "$<display_invoiceline>");
				displayInvButton.setAnchor(GridBagConstraints.WEST);
				addImageButton(displayInvButton);	
				if (allowModify)
				{
					ImageButtonUnit modifyInvButton = createImageButton(MODIFY_INVLINE_AMT_BTN, "Images/Menus/0inved1.gif");  
					setBalloonHelpImageButton(modifyInvButton, "$<modify_invoiceline_tool>");
					modifyInvButton.setAnchor(GridBagConstraints.WEST);
					addImageButton(modifyInvButton);
				}

				ImageButtonUnit displayOrdButton = createImageButton(DISPLAY_ORDERLINE_AMT_BTN, "Images/Menus/0orddisall1.gif");  
				setBalloonHelpImageButton(displayOrdButton, "$<display_orderline>");
				displayOrdButton.setAnchor(GridBagConstraints.WEST);
				addImageButton(displayOrdButton);
				if (allowModify)
				{
					ImageButtonUnit modifyOrdButton = createImageButton(MODIFY_ORDERLINE_AMT_BTN, "Images/Menus/0sermod1.gif");  
					setBalloonHelpImageButton(modifyOrdButton, "$<modify_orderline_tool>");
					modifyOrdButton.setAnchor(GridBagConstraints.WEST);
					addImageButton(modifyOrdButton);
				}

				newline();
		
				TableUnit warningTable = createTable("LA", numberOfRows);
				sortTable(warningTable, true, -1);
				setExpandableTable(warningTable);
				warningTable.setGridSize(4, 1);
				addColumnTable(warningTable, "ik", "$<invoiceline_cs>", 0, false);
				addColumnTable(warningTable, "ia", "$<invoiceprice_cs>", 0, false);
				addColumnTable(warningTable, "XG", "$<orderidline>", 0, false);
				addColumnTable(warningTable, "AH", "$<fiscyc_cs>", 0, false );
				addColumnTable(warningTable, "Qe", "$<A21_cs>", 0, false );
				addColumnTable(warningTable, "XE", "$<percent_difference>", 0, false );
				addColumnTable(warningTable, "XF", "$<amount_difference>", 0, false );
	
				warningTable.retainFocus(true);
				addTable(warningTable);
				// Row 0 is selected so the amount buttons work straight away.
				InvoiceWarningsScreen.this.setSelectedIndex("LA", 0);
			}
		}
	}
}
