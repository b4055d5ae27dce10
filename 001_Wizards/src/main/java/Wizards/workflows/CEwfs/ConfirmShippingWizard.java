/*
 * Lets the user pick an exchange location and confirm shipment of its pending items.
 * confirmShipping resets per-run state, optionally gathers incomplete sets, resolves the library
 * and picks a message and button set. It may ask the user first, then runs confirm on a worker
 * thread and shows a progress dialog if the work takes longer than 5000 ms. displayResults then
 * shows an error, an offer to close the exchange, or the result screen. messageScreen reads the
 * shared fields (libraryString, numberShipped, messageNumber, the incomplete-set lists), so they
 * must be set before it draws. IncompleteSetTreeModel shows those sets as a tree table of sets and
 * their volumes.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SelectLocationScreen;

import Wizards.workflows.Catwfs.Authority.ViewGlobalChangeOptionState;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;
import com.velsanix.hatwrapper.collectionexchange.IncompleteSets;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.treetable.AbstractTreeTableModel;
import com.velsanix.uiextensions.treetable.JTreeTable;
import com.velsanix.uiextensions.treetable.TreeTableModel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JScrollPane;

/**
 * Processes items that are pending shipping.
 */
public class ConfirmShippingWizard extends BasicWizard
{

	/**
	* Sets the start state.
	*/
	protected StateObject wizardStart()
	{
		return new ConfirmShippingState();
	}

	/**
	* Model for JTreeTable.
	*
	*/
	static class IncompleteSetTreeModel extends AbstractTreeTableModel
	{
		/**
		 * Root of the tree, also handed to the superclass as root; its children are IncompleteSet
		 * objects, whose children are volumes.
		 */
		private ArrayList sets = null;
		/**
		 * Parallel to colNames by column index; both hold four entries, so columns 0 to 3 are the
		 * only valid indexes.
		 */
		private static final Class[] colClass =
		{
			TreeTableModel.class, String.class, String.class, Integer.class
		};
		/**
		 * Static, so the headings are translated once, when the class is first loaded, not per
		 * table.
		 */
		private static final String[] colNames =
		{
			Translation.translate("$<ce_set_name>"), Translation.translate("$<title_cs>"), Translation.translate("$<itemID_cs>"),Translation.translate("$<SERIAL_LABEL_desc_PART:u>")
		};

		public IncompleteSetTreeModel(ArrayList sets)
		{
			super(sets);
			this.sets = sets;
		}//end of constructor

			public int getColumnCount()
		{
			return colNames.length;
		}//end of getColumnCount
			public String getColumnName(int column)
		{
			return colNames[column];
		}//end of getColumnName
		
		/**
		 * Chooses the cell by node type: the root list gives its toString in column 0, a set gives
		 * its name in column 0, and a volume gives title, item ID and set number in columns 1 to
		 * 3. Any other cell is null; for example a volume in column 2 returns getItemID().
		 */
		public Object getValueAt(Object node, int column)
		{
			// Exact class comparison, unlike the instanceof tests in getChild, so a root that is
			// an ArrayList subclass yields null in every column.
			if (node.getClass() == ArrayList.class)
			{
				switch (column)
				{
				case 0:
					return node.toString();
				default:
					return null;
				}//end of switch
			}//end of if

			if (node.getClass() == IncompleteSets.IncompleteSet.class)
			{
				switch (column)
				{
				case 0:
					return((IncompleteSets.IncompleteSet) node).getSetName();
				default:
					return null;
				}
			}//end of if

			if (node instanceof IncompleteSets.IncompleteSet.Volume)
			{
				IncompleteSets.IncompleteSet.Volume volume =(IncompleteSets.IncompleteSet.Volume)node;
				
             switch(column)
             {
             case 0:
            	 // The tree column stays blank on volume rows because the set row above already
            	 // shows the name.
            	 return null;
             case 1:
                 return volume.getTitle();
             case 2:
            	 return volume.getItemID();
             case 3:
            	 return volume.getSetNumber();
             default:
            	 return null;//not possible

             }
			}//end of if

			return null;
		}//end of getValueAt

		/**
		 * Index i comes from the range given by getChildCount; volumes are leaves and so fall
		 * through to null.
		 */
		public Object getChild(Object node, int i)
		{
			if (node instanceof ArrayList)
			{
				return((ArrayList) node).get(i);
			}
			if (node instanceof IncompleteSets.IncompleteSet)
			{
				return((IncompleteSets.IncompleteSet) node).get(i);
			}

			return null;
		}//end of getChild
			/**
			 * Returns 0 for volumes, matching getChild, so the tree treats them as leaves.
			 */
			public int getChildCount(Object node)
		{
			if (node instanceof ArrayList)
			{
				return((ArrayList) node).size();
			}
			if (node instanceof IncompleteSets.IncompleteSet)
			{
				return((IncompleteSets.IncompleteSet) node).size();
			}
			return 0;
		}//end of getChildCount
			public Class getColumnClass(int column)
		{
			// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
			return colClass[column];
		}//end of getColumnClass
	}//end of class

	/**
	* State for confirming pending items.
	*
	*/
	static public class ConfirmShippingState extends StateObject
	{
		//helpers
		public static final int EXCHANGE_STATUS_HELPER = 1;
		/**
		 * Helper ids are registered in startState and matched again in handleUserAction.
		 */
		public static final int PRODUCE_REPORT_HELPER = 2;
		public static final int VIEW_REPORTS_HELPER = 3;
		/**
		 * Created in startState; getSelectedLibrary and confirm both read the selected location
		 * from it, so startState must run first.
		 */
		private SelectLocationScreen screen;
		/**
		 * confirm adds one block of error entries per run when the engine reports any; callers
		 * reach it through getTransactionResultsScreen.
		 */
		private ResultsTableModel results = new ResultsTableModel();
		/**
		 * Assigned by getSelectedLibrary and again by confirm; stays null until a lookup returns a
		 * location.
		 */
		private ExchangeLibrary library;

		public static final byte REPORT_MODE_MODIFY = 2;

		/**
		 * confirmShipping resets this, along with IncompleteSetsYES and IncompleteSetsNO, at the
		 * start of each confirm.
		 */
		boolean allSetsComplete = true;
		/**
		 * Set when any incomplete set reports isGoingTogether; confirmShipping clears it first.
		 */
		boolean keepIncompSetsTogether = false;
		/**
		 * Copied from the "ko" simple data at the start of every confirm run.
		 */
		boolean keepExchangeOpen = false;
		/**
		 * Like showIncompleteSetMessages, it is only ever set to true, by startState from its
		 * property.
		 */
		boolean showShipMessages = false;
		boolean showIncompleteSetMessages = false;
		/**
		 * Shown as the first line of the message screen; built only after a library is found.
		 */
		String libraryString = "";
		/**
		 * Keeps its previous value when the engine returns no "IZ" datum.
		 */
		int numberShipped = 0;

		// message buttons
		private static final String [] ERROR_BUTTON = {"$<Error>"};

		/**
		 * displayComplexMessageDialog returns the index of the pressed button, so index 0 in each
		 * array is the go-ahead and index 1 is cancel.
		 */
		private static final String [] OK_BUTTON = {"$<OK>"};

		private static final String [] SHIP_BUTTONS =
		{
			"$<ce_ship_items_button>", "$<cancel:u>"
		};

		private static final String [] CONFIRM_BUTTONS =
		{
			"$<close_exchange>", "$<cancel:u>"
		};

		// messages
		private static final String [][] MESSAGES =
		{
			{
				"$(19264)", "$(19268)"
			},
			{
				"$(19273)", "$(19264)", "$(19269)"
			},
			{
				"$(19469)", "$(19268)", "$(19477)"
			},
			{
				"$(19273)", "$(19469)", "$(19269)", "$(19477)"
			},
			{
				"$(19264)", "$(19476)", "$(19268)", "$(19477)"
			},
			{
				"$(19273)", "$(19264)", "$(19476)", "$(19269)", "$(19477)"
			},
			{
				"$(19272)", "$(19281)", "$(19270)", "$(19282)"
			},
			{
				"$(19285)", "$(19283)", "$(19270)", "$(19284)"
			},
			{
				"$(19272)", "$(19281)", "$(19271)", "$(19267)"
			},
			{
				"$(19285)", "$(19283)", "$(19271)", "$(19284)"
			},
			{
				"$(19430)"
			},
			{
				"$(19268)"
			}
		};
		
		// IDs for specific messages
		private static int CONFIRMED_AND_CLOSE_EXCHANGE = 0;
		/**
		 * Each id is a row index into MESSAGES and must match that row order; for example 3
		 * selects the row with four keys.
		 */
		private static int CONFIRMED_AND_LEAVE_EXCHANGE_OPEN = 1;
		private static int ERRORS_AND_CLOSE_EXCHANGE = 2;
		private static int ERRORS_AND_LEAVE_EXCHANGE_OPEN = 3;
		private static int SOME_CONFIRMED_NO_ERROR_CLOSE_EXCHANGE = 4;
		private static int SOME_CONFIRMED_NO_ERROR_LEAVE_EXCHANGE_OPEN = 5;
		private static int INCOMPLETE_NOT_GOING_AND_CLOSE_EXCHANGE = 6;
		private static int INCOMPLETE_GOING_AND_CLOSE_EXCHANGE = 7;
		private static int INCOMPLETE_NOT_GOING_AND_LEAVE_EXCHANGE_OPEN = 8;
		private static int INCOMPLETE_GOING_AND_LEAVE_EXCHANGE_OPEN = 9;
		private static int NO_ITEMS_PENDING_SHIPPING = 10;
		private static int EXCHANGE_CLOSED = 11;

		// variables
		int messageNumber = ConfirmShippingState.CONFIRMED_AND_CLOSE_EXCHANGE;
		/**
		 * Cleared when no library resolves or an error message is shown; displayResults shows the
		 * result screen only while it is true.
		 */
		boolean confirmResult = false;
		/**
		 * Written by the worker thread in confirm and cleared at the start of each
		 * confirmShipping.
		 */
		HatWrapperException exception;
		/**
		 * A new instance per run; confirm uses its progress bar and calls done(), so it must exist
		 * before the worker starts.
		 */
		CEProgressState ceProgress;
		/**
		 * confirmShipping chooses it for the pre-confirm dialog; confirm then sets OK_BUTTON for
		 * the result dialog.
		 */
		String[] buttons = ERROR_BUTTON;
		IncompleteSets sets = null;
		/**
		 * Incomplete sets are split by isGoingTogether: this list holds the sets that go together
		 * and IncompleteSetsNO the rest. Each list feeds its own tree table.
		 */
		private ArrayList IncompleteSetsYES = new ArrayList();
		private ArrayList IncompleteSetsNO = new ArrayList();

		/**
		* Enables appropriate buttons and sets the properties for keepExchangeOPen and shipMessages.
		* Draws the screen.
		*/
		protected void startState()
		{

			// Only the exact value "Y" turns a flag on; any other value leaves the default false.
			if(Clib.strEqual(getProperty("PROP_DISPLAY_ITEMS_SHIP_MESSAGE"),"Y"))
				showShipMessages = true;

			if(Clib.strEqual(getProperty("PROP_DISPLAY_INCOMPLETE_MESSAGE"),"Y"))
				showIncompleteSetMessages = true;

			// confirmShipping reads "ko" from simple data rather than the property, so this stored
			// value controls the keep-open choice.
			if(Clib.strEqual(getProperty("PROP_KEEP_EXCHANGE_OPEN"),"Y"))
				setSimpleData("ko", "Y");
			else
				setSimpleData("ko", "N");

			// A helper is added only when its property is "Y", so handleUserAction only sees the
			// ids added here.
			if (Clib.strEqual(getProperty("PROP_DISPLAY_EXCHANGE_STATE"), "Y"))
			{
				addActionHelper(EXCHANGE_STATUS_HELPER, "0statusce", "$<Exchange_State>");
			}

			if (Clib.strEqual(getProperty("PROP_DISPLAY_SCHED_SHIP_REPORT_SCHED"), "Y"))
			{
				addActionHelper(PRODUCE_REPORT_HELPER, "0ordproduce", "$<schedule_shipping_report:c>");
			}
			if (Clib.strEqual(getProperty("PROP_DISPLAY_FINISHED_SHIP_REPORT"), "Y"))
			{
				addActionHelper(VIEW_REPORTS_HELPER, "0ordrevrept", "$<view_finished_shipping_report:c>");
			}

			// 10002 starts confirmShipping and 10009 closes the wizard; confirm disables both ids
			// while the worker runs.
			addNextStep(10002, "$<confirm_shipping>");
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);

			screen = new SelectLocationScreen(true);
			drawScreen(screen, true);
		}//end of startState

		/**
		* Handles helpers and navigation buttons.
		*/
		protected void handleUserAction(ActionObject actobj)
		{
			// A helper button and a next-step (navigation) button are handled; any other action type is
			// ignored.
			switch (getActionType(actobj))
			{
			case ActionObject.ACTION_ACTION_HELPER: // helper
				// Ids match the ones registered with addActionHelper in startState.
				switch (getHelperActionId(actobj))
				{
				case (EXCHANGE_STATUS_HELPER):
					startActionHelper(new ExchangeStatusHelper());

					break;

				case (PRODUCE_REPORT_HELPER):

					// get the location
					boolean result = getSelectedLibrary();

					// If no library resolves, the report helper is not started and nothing is
					// shown.
					if (result)
					{
						startChildState(new ProduceShippingReportHelperState(library.getName(), library.getKey()));
					}

					break;

				case (VIEW_REPORTS_HELPER):
					// The class is passed by its fully qualified name as a string, so renaming or
					// moving it needs this text changed too.
					startChildState(new ViewGlobalChangeOptionState("$<xshipping:u>","Wizards.workflows.CEwfs.ViewShippingReportHelperState"));

					break;
				}
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON: // navigation button

				switch (getNextStepActionId(actobj))
				{
				case 10002:
					confirmShipping();

					break;

				case 10009:
					close();

					break;
				}
				break;
			}
		}//end of handleUserAction

		/**
		* @return tableModel
		*/
		public ResultsTableModel getTransactionResultsScreen()
		{
			return results;
		}

		/**
		 * Gets selected exchange library.
		 * @return true if a library was found for the selected location
		 */
	private boolean getSelectedLibrary()
		{
		boolean selected = false;
		try
		{
			int selectedLocation = screen.getSelectedLocation();
			ExchangeLibraryList list = CEModule.getExchangeLocationList(stack);
			library = list.getLocation(selectedLocation);
			selected = true;
		}//end of try
		catch(HatWrapperException e)
		{
		}//end of catch
		// After an exception, library keeps any earlier value, but the result is already false; a
		// null location also gives false.
		if(library == null)
			selected = false;		
		
		return selected;
		}//end of getSelectedLibrary
		

		/**
		 * Displays the error message or the result message.
		 */
		void displayResults()
		{
			if (exception != null)
			{
				// Only error code 19141 while the exchange is not kept open leads to the
				// close-exchange prompt; every other error goes to the else branch.
				if ((exception.getErrorCode() == 19141) && (keepExchangeOpen == false) )
				{

				// if no items to ship and not keeping the exchange open, ask if want to
				// close the exchange
				messageNumber = NO_ITEMS_PENDING_SHIPPING;
					int result = displayComplexMessageDialog(getWizardTitle(),
									   new messageScreen(), CONFIRM_BUTTONS);
					// CONFIRM_BUTTONS index 1 is cancel; any other index deactivates the location.
					if(result == 1)//cancel
					  confirmResult = false;
					else
					{
					//deactivate exchange
					try
				{
					library.deactivateLocation();
					// confirmResult is still true from confirm, so the EXCHANGE_CLOSED screen then
					// appears only if showShipMessages is set, because that id is not in the
					// always-shown list below.
					messageNumber = EXCHANGE_CLOSED;
				}//end of try
				catch(HatWrapperException e)
				{
					displayErrorMessage(e.getMessage());
					e.printStackTrace();
					confirmResult = false;
				}//end of catch
			}//end of else

				}
				else
				{
					// Shows the raw exception text and clears confirmResult, which suppresses the
					// result screen.
					displayErrorMessage(exception.getMessage());
					exception.printStackTrace();
					confirmResult = false;
				}
			}


			// show the result message
			if(confirmResult)
			{
			   // Error and partial-confirmation results always show; plain confirmed or incomplete
			   // results show only when showShipMessages is on.
			   if ( (showShipMessages) ||
				 (messageNumber == ERRORS_AND_LEAVE_EXCHANGE_OPEN) ||
				 (messageNumber == ERRORS_AND_CLOSE_EXCHANGE) ||
				 (messageNumber == SOME_CONFIRMED_NO_ERROR_CLOSE_EXCHANGE) ||
				 (messageNumber == SOME_CONFIRMED_NO_ERROR_LEAVE_EXCHANGE_OPEN))
			      displayComplexMessageDialog(getWizardTitle(),
										   new messageScreen(), buttons);
			}//end of if
		}//end of displayResults




	private void confirmShipping()
	{
		// Resets per-run state so a second confirm does not reuse an earlier exception or set
		// lists.
		exception = null;
		allSetsComplete = true;
		keepIncompSetsTogether = false;
		IncompleteSetsYES.clear();
		IncompleteSetsNO.clear();

		// should we leave exchange open
		String keepOpen = getSimpleData("ko");
		// Only "Y" keeps the exchange open; any other stored value closes it.
		keepExchangeOpen = keepOpen.equals("Y");

		try
		{
			// collect incomplete sets only if the property is enabled
			if (showIncompleteSetMessages == true)
			{
				// A HatWrapperException here is swallowed; any sets already sorted stay in the
				// lists and confirmation continues.
				sets = ExchangeEngine.getIncompleteSets();

				for (int i = 0; i < sets.size(); i++)
				{
					IncompleteSets.IncompleteSet set = sets.get(i);
					// Complete sets are skipped; each incomplete one clears allSetsComplete and
					// goes into one of the two lists.
					if (set.isComplete() == false)
					{
						allSetsComplete = false;

						if (set.isGoingTogether() == true)
						{
						 keepIncompSetsTogether = true;
						 IncompleteSetsYES.add(set);
						}
						else
						{
							IncompleteSetsNO.add(set);
						}

					}
				}

			}//end of if
		}
		catch(HatWrapperException e)
		{
			// do nothing
		}//end of catch

		// get selected library
		confirmResult = getSelectedLibrary();

		// if no library is selected, do nothing
		if((library == null)||(confirmResult == false))
			return;

		// library string
		libraryString = new String("$<for:c1> " + library.getName()); 
		
		// True only when incomplete sets were collected; it decides whether the pre-confirm dialog
		// can appear.
		boolean incomplete = false;

		// if keepExchangeOpen = true
		if (keepExchangeOpen == true)
		{

			// if any incomplete sets
			if ((allSetsComplete == false)&& (showIncompleteSetMessages == true) )
			{
			  incomplete = true;
			  buttons = SHIP_BUTTONS;

			  // keepIncompSetsTogether picks between the two incomplete-set messages for this
			  // exchange mode.
			  if (keepIncompSetsTogether == true)
				messageNumber = INCOMPLETE_NOT_GOING_AND_LEAVE_EXCHANGE_OPEN;
			  else
				messageNumber = INCOMPLETE_GOING_AND_LEAVE_EXCHANGE_OPEN;
			}
			else
			{
			// confirm message
			messageNumber = CONFIRMED_AND_LEAVE_EXCHANGE_OPEN;
			buttons = OK_BUTTON;
		    }
		}
		else //keepExchangeOPen = false
		{
			// if any incomplete sets
			if ((allSetsComplete == false)&& (showIncompleteSetMessages == true) )
			{
			  incomplete = true;
			  buttons = SHIP_BUTTONS;

			  if (keepIncompSetsTogether == true)
				messageNumber = INCOMPLETE_NOT_GOING_AND_CLOSE_EXCHANGE;
			  else
				messageNumber = INCOMPLETE_GOING_AND_CLOSE_EXCHANGE;
			}
			else
			{
			// confirm message
			messageNumber = CONFIRMED_AND_CLOSE_EXCHANGE;
			buttons = OK_BUTTON;
			}
		}//end of else

		// show the incomplete set message and give user a choice
		// to confirm shipment
		int buttonNumber = 0;

		// if we want to display the message
			if ((showShipMessages == true)&&(incomplete == true))
				buttonNumber = displayComplexMessageDialog(getWizardTitle(), new messageScreen(), buttons);

		// Stays 0 when no dialog was shown or its first button was pressed; 1 means cancel, so no
		// shipping happens.
		if (buttonNumber != 0)
		{
			// cancel button was pressed or error
			// do nothing
		}
		else
		{
			// A fresh progress state each run, so the worker's done() call finishes this run's
			// progress.
			ceProgress = new CEProgressState("$(19924)", "$<ce_progress:1>");
			Thread t = new ConfirmShipThread();
			
			//Show progress if it takes too long
			t.start();
			try
			{
				// Waits up to 5000 ms; work that ends sooner never shows the progress dialog.
				t.join(5000);
			}
			catch (Exception e)
			{ }
			if (t.isAlive())
				startChildDialog(ceProgress, false);

			// Holds this method until the worker ends, so displayResults sees the fields confirm
			// wrote.
			while (t.isAlive())
			{
				//do nothing just wait
			}
			
			displayResults();

		}//end of else
		

	  } //end of confirmShipping()



	/**
	* Runs the shipping confirmation in the background.
	*
	*/
	class ConfirmShipThread extends Thread
	{
		public void run()
		{
			confirm();
		}//end of run()
		

	}//end of ConfirmShipThread
	 
		/**
		 * Runs on the worker thread; it sets the result fields that displayResults reads
		 * afterwards on the calling thread.
		 */
		void confirm()
		{
				// Set before the work; a caught exception does not clear it, and displayResults
				// decides from exception.
				confirmResult = true;

				HashMap map = new HashMap();
				try
				{

					int selectedLocation = screen.getSelectedLocation();
					// Both navigation buttons are disabled while the engine runs and re-enabled in
					// the finally block.
					setNextStepEditable(10002, false);				
					setNextStepEditable(10009, false);						

					// Looks the library up again from the screen, independent of the earlier
					// getSelectedLibrary call.
					ExchangeLibraryList list = CEModule.getExchangeLocationList(stack);
					library = list.getLocation(selectedLocation);
					boolean containedError = false;
					// The engine fills map with per-item errors and drives the progress dialog's
					// bar.
					DataSpace logicalSpace = ExchangeEngine.confirmShipping(library, keepExchangeOpen,map,ceProgress.getProgressBar());
					
					// Missing "MA" leaves containedError false; missing "IZ" leaves numberShipped
					// unchanged.
					SimpleData code = logicalSpace.finddata("MA");
					SimpleData itemNumber = logicalSpace.finddata("IZ");
					if(itemNumber != null)
					numberShipped = itemNumber.getInteger();
					
					if (code != null)
					{
						if (code.getData().equals("$(19476)"))
							containedError = true;
						
					}//end of if
						
							// A non-empty map means errors: they go to the results table and an
							// error message is chosen. Otherwise the message is chosen by exchange
							// mode and containedError. For example, with the exchange not kept
							// open, an empty map and "MA" equal to the compared key, messageNumber
							// becomes 4.
							if (map.size() > 0)
							{

							   results.addToTable(map,library.getName());
							   if (keepExchangeOpen)
							   {   
								 messageNumber = ERRORS_AND_LEAVE_EXCHANGE_OPEN;					   
		   						}
						       else
						       {  
							      messageNumber = ERRORS_AND_CLOSE_EXCHANGE;					   
						       }
								buttons = OK_BUTTON;
							}
							else
							{ 
							if (keepExchangeOpen)
							{
								if (containedError)
							      messageNumber = SOME_CONFIRMED_NO_ERROR_LEAVE_EXCHANGE_OPEN;
								else
								  messageNumber = CONFIRMED_AND_LEAVE_EXCHANGE_OPEN;     
								
								buttons = OK_BUTTON;					   
							}
									else
									{
										if (containedError)
										messageNumber = SOME_CONFIRMED_NO_ERROR_CLOSE_EXCHANGE;
									 	else
									 	messageNumber = CONFIRMED_AND_CLOSE_EXCHANGE;
									 	
									 	buttons = OK_BUTTON;
									}
							}
				}//end of try
				catch (HatWrapperException e)
				{
					exception = e;
				}//end of catch
				finally
				{
				  setNextStepEditable(10002, true);				
				  setNextStepEditable(10009, true);										
				  // Called in finally so the progress state ends on success and on exception
				  // alike.
				  ceProgress.done();
				}

		}//end of confirm()





	   /**
		* Message screen
		*
		*/
		class messageScreen extends BasicScreen
		{
			/**
			 * Draws a flat group box holding the library line and shipped count, then each
			 * translated line of the chosen MESSAGES row, then up to two tree tables of incomplete
			 * sets.
			 */
			protected void drawScreen()
			{

				GroupBoxUnit g = createGroupBox(null, GROUPBOX_STYLE_FLAT);
				ReadFieldUnit t = createReadFieldInGroupBox(g, libraryString);
				setAnchorReadField(t, CENTER);
				addReadField(t);
				setExpandableGroupBox(g);
				newlineToGroupBox(g);

				addLabelField(createLabelFieldInGroupBox(g, "$<ce_number_items_confirmed:1>"));

				// May show a count from an earlier run if the engine returned no "IZ".
				ReadFieldUnit shippedNumber = createReadFieldInGroupBox(g, String.valueOf(numberShipped));
				addReadField(shippedNumber);

				addGroupBox(g);
				newline();


			 // messageNumber must be 0 to 11 to index MESSAGES.
			 String[] messageArr = MESSAGES[messageNumber];
			 for (int i = 0; i < messageArr.length; i++)
			 {
				String messageString = Translation.translate(messageArr[i]);
				// The field is sized from 50 and the translated text's length, so longer
				// translations get a larger field.
				ReadVarlenFieldUnit message = createReadVarlenField(50,messageString.length());
				setValueReadVarlenField(message,messageString);
				setExpandableReadVarlenField(message);
				addReadVarlenField(message);

				newline();
				addLabelField(createLabelField(""));
				newline();

			 }//end of for

			 //incomplete set library
			 if((allSetsComplete == false)&&(showIncompleteSetMessages == true))
			 {
			 	JTreeTable keepTogethersetTable = null;
			 	JTreeTable keepNTogethersetTable = null;
				JScrollPane fsp = null;
				// The together table is added first, then the not-together table, each only when
				// its list has entries.
				if (IncompleteSetsYES.size() > 0)  ///there are keepTogether sets in the array list
				{
					keepTogethersetTable = new JTreeTable(new IncompleteSetTreeModel(IncompleteSetsYES));
				    keepTogethersetTable.setRootVisible(false);
				    keepTogethersetTable.getPreferredSize();
					
				    
				    {
				       // The viewport is five rows high; the width of 10 is nominal because the
				       // component is marked expandable below.
				       Dimension sz = new Dimension(10, keepTogethersetTable.getRowHeight() * 5);
				       keepTogethersetTable.setPreferredScrollableViewportSize(sz);
					}

					keepTogethersetTable.setShowsRootHandles(true);

				    // The cells, the header and the tree column all get the label font, so the
				    // rows match the rest of the screen.
				    keepTogethersetTable.setFont(FontPropertyFile.getLabelFont());
					keepTogethersetTable.getTableHeader().setFont(FontPropertyFile.getLabelFont());
					keepTogethersetTable.getTree().setFont(FontPropertyFile.getLabelFont());

					fsp = new JScrollPane(keepTogethersetTable);
					
            		// Matches the viewport to the table's background, so the empty area below
            		// short lists blends with the rows.
            		fsp.getViewport().setBackground(keepTogethersetTable.getBackground());

					ComponentUnit tableComp = createComponent(fsp);
					layout.setConstraints(fsp, tableComp.getConstraints());
					setExpandableComponent(tableComp);
					addComponent(tableComp);

					newline();


				}  //with keepTogether sets
				
				if (IncompleteSetsNO.size() > 0)  ///there are sets not kept together in the array list
				{
					keepNTogethersetTable = new JTreeTable(new IncompleteSetTreeModel(IncompleteSetsNO));
				    keepNTogethersetTable.setRootVisible(false);
				    keepNTogethersetTable.getPreferredSize();
			        
				    {
				       Dimension sz = new Dimension(10, keepNTogethersetTable.getRowHeight() * 5);
				       keepNTogethersetTable.setPreferredScrollableViewportSize(sz);
					}

					keepNTogethersetTable.setShowsRootHandles(true);

				    keepNTogethersetTable.setFont(FontPropertyFile.getLabelFont());
					keepNTogethersetTable.getTableHeader().setFont(FontPropertyFile.getLabelFont());
					keepNTogethersetTable.getTree().setFont(FontPropertyFile.getLabelFont());

					// fsp is reused, but the first pane was already added as a component, so
					// reassigning it leaves that pane in place.
					fsp = new JScrollPane(keepNTogethersetTable);
            		fsp.getViewport().setBackground(keepNTogethersetTable.getBackground());

					ComponentUnit tableComp = createComponent(fsp);
					layout.setConstraints(fsp, tableComp.getConstraints());
					setExpandableComponent(tableComp);
					addComponent(tableComp);

					
				}  //with sets not kept together
				
				
				
				

			}//end of if
			  
			}//end of drawScreen()
		}//end of messageScreen

	} //end of ConfirmShippingState


} //end of ConfirmShippingWizard
