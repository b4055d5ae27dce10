/*
 * Drives ordering from a selection list: look up a list, show its lines, convert lines into
 * orders, then review or edit the resulting orders. Button 1 runs the lookup through the
 * superclass until a list is displayed. After that it starts ConvertListlinesState when G1 holds a
 * positive quantity. When conversion returns, displayFinalSummary opens ConvertedOrdersListState
 * for more than one order, or SelectionlistOrderModifyState for one. Those children report through
 * isClosed whether the user closed, which closes this state too. Otherwise the list info is
 * reloaded and tab 3 is shown again. The shared flags foundSelectionlist and
 * displayingSelectionlist, and topTab, decide which buttons are enabled.
 */
package Wizards.workflows.Selectionwfs;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class SelectionlistOrderState extends SelectionlistStateObject {

	/**
	 * Maps a behavior key to its property name for the superclass constructor; filled once when
	 * the class loads and shared by all instances.
	 */
	private static final HashMap<String, String> properties = new HashMap<String, String>();
	static {
		properties.put(
				"SHOW_BIBDESCRIPTION_HELPER",
				"PROP_SELECTLISTORDER_SHOW_BIB_DESC_HELPER_S");
	}

	public SelectionlistOrderState() {
		super(6, properties);
	}

	protected void addButtons() {

		addNextStep(1, "$<order_sellist_button>");
		addNextStep(16, "$<mod_sellist_button>");
		addNextStep(5, "$<return_to_list_button>");
		addNextStep(4, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	protected Integer[] initializeToolsList() {
		return new Integer[] {
				new Integer(1),
				new Integer(5)
		};
	}

	/**
	 * With no list found, 1, 16 and 5 are disabled and 20 is the default. When a list is found but
	 * not displayed, 1 is enabled and 5 disabled. When it is displayed, 1 stays on only if status
	 * A8 equals "READY", 16 only on top tab 1, and 5 only when list "l1" has more than one entry;
	 * a size of 1 disables it.
	 */
	protected void setEditableButtons() {
		if (foundSelectionlist) {
			setNextStepEditable(1, true);
			setDefaultButton(1);
			if (displayingSelectionlist) {

				String status = getSimpleData("A8");
				if (!Clib.strEqual(status, "READY")) {
					setNextStepEditable(1, false);
				}

				if (getTopTab() == 1) {
					setNextStepEditable(16, true);
				} else {
					setNextStepEditable(16, false);
				}

				if (getListSize("l1") > 1) {
					setNextStepEditable(5, true);
				} else {
					setNextStepEditable(5, false);
				}
			} else {
				setNextStepEditable(5, false);
			}
		} else {
			setNextStepEditable(1, false);
			setNextStepEditable(16, false);
			setNextStepEditable(5, false);
			setDefaultButton(20);
		}
	}

	protected void setLookupDefaults() {
		setDefaultSearchType("PROP_SELECTLISTORDER_LKUP_RBD");
		setDefaultIndex("PROP_SELECTLISTORDER_LKUP_TYPE_D");
		super.setLookupDefaults();
	}

	/**
	 * For example, A1=L, A0=N and QT=T give "$<order_selectlist> L; N; T". Without A0 this becomes
	 * "… L; T", and with QT missing the title keeps a trailing "; ".
	 */
	protected void updateScreenTitle() {
		if (missingRequiredSimpleData("A1")
				|| !displayingSelectionlist) {
			setScreenTitle("$<select_search>");
		} else {
			StringBuffer buffer = new StringBuffer("$<order_selectlist> ");
			buffer.append(getSimpleData("A1"));
			buffer.append("; ");
			if (!missingRequiredSimpleData("A0")) {
				buffer.append(getSimpleData("A0"));
				buffer.append("; ");
			}

			if (!missingRequiredSimpleData("QT")) {
				buffer.append(getSimpleData("QT"));

			}
			setScreenTitle(buffer.toString());
		}
		drawScreenTitle();

	}

	protected void handleUserAction(ActionObject aco) {
		int actionType = getActionType(aco);
		switch (actionType) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(aco)) {
					case 1 :
						onWizardAction();
						if (foundSelectionlist) {
							enablePrinting();
						}
						break;
					// Saves the extended info list from the screen and redraws; a failure moves
					// focus as described in updateExtendedInfo.
					case 16 :
						fetchScreenData();
						updateExtendedInfo();
						refreshScreen();
						break;
					default :
						super.handleUserAction(aco);
						break;
				}
				break;

			case ActionObject.ACTION_FOLDER :
				// Switching tabs resets the selection to the first row and re-evaluates printing,
				// helpers and buttons; on tab 3 the first row of "l0" is selected.
				selectedIndex = 0;
				changeFolder(getFolderActionId(aco));
				enablePrinting();
				updateHelpers();
				setEditableButtons();
				if (topTab == 3) {
					setSelectedIndex("l0", selectedIndex);
				}
				break;
			default :
				super.handleUserAction(aco);
				break;
		}
	}

	/**
	 * Saves list "Ly" from "yD". Status 0 and 16072 pass silently. Any other status shows the
	 * standard error and moves focus to field NH of the entry that getErrorEntry names.
	 */
	private void updateExtendedInfo() {
		int status = saveVedEntryList(
				"Ly",
				"yD",
				true);

		// 16072 is not reported as an error here
		if (status != 0 && status != 16072) {
			handleStandardError(status);
			DataList entry = getListEntry(
					"Ly",
					getErrorEntry());
			focusEntryDataField(entry, "NH");
		}
	}

	/**
	 * A displayed list is converted; otherwise the superclass lookup runs, and printing is enabled
	 * if a list was found.
	 */
	protected void onWizardAction() {
		if (displayingSelectionlist) {
			ListData list = getList("l0");
			if (anyCopiesToOrder(list)) {
				startChildState(new ConvertListlinesState(list));
			}
		} else {
			super.onWizardAction();
			if (foundSelectionlist) {
				enablePrinting();
			}
			refreshScreen();
		}
	}

	/**
	 * Returns true only when the list exists and G1 converts to a number above 0. For example, G1
	 * "0" shows message 17645 and returns false.
	 */
	private boolean anyCopiesToOrder(ListData list) {
		boolean flag = false;
		String quantityToOrder = getSimpleData("G1");

		if (list != null && Ulib.atoi(quantityToOrder) > 0) {
			flag = true;
		} else {
			displayExceptionMessage(17645);
		}
		return flag;
	}

	/**
	 * Each child is classified first. A close from a modify or orders-list child closes this
	 * state. A finished conversion may show a summary. A plain return reloads the list info: A8 is
	 * deleted so the status is read again, then tab 3 is shown. Returns from any other child
	 * change nothing here.
	 */
	public void remapWindow() {
		StateObject aso = getReturnedFromState();
		boolean bClosed = false;
		boolean bConverted = false;
		boolean bOpenOrder = false;
		if (aso instanceof ConvertListlinesState) {
			bConverted = true;
		} else if (aso instanceof SelectionlistOrderModifyState) {
			if (((SelectionlistOrderModifyState) aso).isClosed()) {
				bClosed = true;
			} else {
				bOpenOrder = true;
			}
		} else if (aso instanceof ConvertedOrdersListState) {
			if (((ConvertedOrdersListState) aso).isClosed()) {
				bClosed = true;
			} else {
				bOpenOrder = true;
			}
		}
		if (bClosed) {
			super.remapWindow();
			close();
		} else if (bConverted) {
			super.remapWindow();
			int ordersCreated = ((ConvertListlinesState) aso)
					.getOrderlinesCreated();
			// getOrderlinesCreated of 0 skips the summary, so only the window remap happens.
			if (ordersCreated > 0) {
				displayFinalSummary((ConvertListlinesState) aso);
			}
		} else if (bOpenOrder) {
			deleteSimpleData("A8");
			if (getSelectionlistInfo(null)) {
				prepListlineList();
				setTopTab(3);
				setEditableButtons();
			}
			super.remapWindow();
		}
	}

	/**
	 * Puts the converted orders list on the stack when there is one. More than one order opens the
	 * totals and orders list. Otherwise the single order opens for editing, taken from the first
	 * row of the converted list. When no list came back, the row is built from the current QT, AH,
	 * QA and QH codes.
	 */
	private void displayFinalSummary(ConvertListlinesState convertState) {
		int ordersCreated = convertState.getOrdersCreated();

		ListData orderList = convertState.getConvertedOrdersList();
		if (orderList != null) {
			stack.addListData(orderList);
		}
		if (ordersCreated > 1) {
			double totalAmtFunded = convertState.getTotalAmtFunded();
			double totalAmtOrdered = convertState.getTotalAmtOrdered();
			double totalAmtNotFunded = convertState.getTotalAmtNotFunded();
			int totalCopies = convertState.getTotalCopies();
			startChildState(new ConvertedOrdersListState(
					ordersCreated,
					totalAmtOrdered,
					totalAmtFunded,
					totalAmtNotFunded,
					totalCopies));
		} else {
			DataList orderRow;
			if (orderList != null) {
				orderRow = getListEntry(CONVERTED_ORDERS_LIST, FIRST);
			} else {
				orderRow = new DataList(null);
				copyToEntry(orderRow, "QT");
				copyToEntry(orderRow, "AH");
				copyToEntry(orderRow, "QA");
				copyToEntry(orderRow, "QH");
			}

			startChildState(new SelectionlistOrderModifyState(orderRow, false));
		}
	}

	/**
	 * Name under which the converted orders are read by getListEntry, the orders table and the
	 * selection calls.
	 */
	static final String	CONVERTED_ORDERS_LIST	= "ConvertedOrdersList";

	/**
	 * Shows totals on the summary tab and the converted orders on the orders tab, opening on
	 * orders. It remembers the selected row so that row is selected again after a modify child
	 * returns.
	 */
	class ConvertedOrdersListState extends StateObject {

		public static final int		SUMMARY_TAB				= 1;

		public static final int		ORDERS_TAB				= 2;

		public static final int		NEXT_STEP_ACTION_ORDER	= 1;

		private int					ordersCreated			= 0;
		private double				totalAmountFunded		= 0;
		private double				totalAmountOrdered		= 0;
		private double				totalAmountNotFunded	= 0;
		/**
		 * Row chosen before opening a modify child; restored in startState and remapWindow.
		 */
		private int					selectedIndex			= 0;
		private int					totalCopies				= 0;
		/**
		 * Set by 10009 or by a closing modify child; isClosed passes it up to
		 * SelectionlistOrderState.
		 */
		private boolean				bClosed					= false;

		public ConvertedOrdersListState(int numOrdersCreated,
				double totalAmountOrdered, double totalAmountFunded,
				double totalAmountNotFunded, int totalCopies) {
			this.ordersCreated = numOrdersCreated;
			this.totalAmountOrdered = totalAmountOrdered;
			this.totalAmountFunded = totalAmountFunded;
			this.totalAmountNotFunded = totalAmountNotFunded;
			this.totalCopies = totalCopies;
		}

		protected void startState() {
			StringBuffer buffer = new StringBuffer("$<orders_from_sellist:u> ");
			buffer.append(getSimpleData("A1"));
			setScreenTitle(buffer.toString());
			addFolders();
			addButtons();
			setSummaryDataCodes();
			drawScreen(new ConvertedOrdersListScreen(), true);

			setSelectedIndex(CONVERTED_ORDERS_LIST, selectedIndex);
		}

		private void addFolders() {
			addFolder(SUMMARY_TAB, "$<summary:u>");
			addFolder(ORDERS_TAB, "$<orders:u>");
			setTopTab(ORDERS_TAB);
		}

		private void addButtons() {
			addNextStep(NEXT_STEP_ACTION_ORDER, "$<modify_order_button>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			addNextStep(10009, "$<nsbutton_close:u>");
		}

		public String getErrorMessage() {
			return getSimpleData("MA");
		}

		public boolean isClosed() {
			return bClosed;
		}

		/**
		 * The modify button is usable only on the orders tab.
		 */
		private void updateButtons() {
			setNextStepEditable(NEXT_STEP_ACTION_ORDER, topTab == ORDERS_TAB);
		}

		protected void handleUserAction(ActionObject aco) {
			int actionType = getActionType(aco);
			switch (actionType) {
				case ActionObject.ACTION_FOLDER :
					changeFolder(getFolderActionId(aco));
					updateButtons();
					if (topTab == ORDERS_TAB) {
						setSelectedIndex(CONVERTED_ORDERS_LIST, 0);
					}
					break;
				case ActionObject.ACTION_NEXT_STEP_BUTTON :
					switch (getNextStepActionId(aco)) {

						case NEXT_STEP_ACTION_ORDER :
							DataList selected = getSelected(CONVERTED_ORDERS_LIST);
							// With no row selected, message 6928 is shown and the state stays
							// open.
							if (selected == null) {
								displayExceptionMessage(6928);
								refreshScreen();
							} else {
								selectedIndex = getSelectedIndex(CONVERTED_ORDERS_LIST);
								SelectionlistOrderModifyState state = new SelectionlistOrderModifyState(
										selected,
										false);
								startChildState(state);
							}
							break;

						case 10008 :
							close();
							break;
						case 10009 :
							bClosed = true;
							close();
							break;

					}
					break;
				case ActionObject.ACTION_ACTION_HELPER :
					switch (getHelperActionId(aco)) {
						// Opens the bibliographic description helper for the item built from NQ
						// and IQ.
						case 1 :
							startChildState(new BibliographicDescriptionHelper(
									new ItemIdentifier(
											getSimpleData("NQ"),
											getSimpleData("IQ"))));
							break;
					}
			}
		}

		public void remapWindow() {
			StateObject state = getReturnedFromState();
			// Reset on every return so only a close from this return closes the state.
			bClosed = false;
			if (state instanceof SelectionlistOrderModifyState) {
				if (((SelectionlistOrderModifyState) state).isClosed()) {
					bClosed = true;
				} else {
					setSelectedIndex(CONVERTED_ORDERS_LIST, selectedIndex);
				}
			}
			if (bClosed) {
				super.remapWindow();
				close();
			}
		}

		/**
		 * Fills the summary read fields: kW is total copies, and kX, kY and kZ are the ordered,
		 * funded and not-funded amounts, formatted by Subroutine.formatAmount.
		 */
		private void setSummaryDataCodes() {
			setSimpleData(
					"kW",
					String.valueOf(totalCopies));
			setSimpleData(
					"kX",
					Subroutine.formatAmount(stack, totalAmountOrdered));
			setSimpleData(
					"kY",
					Subroutine.formatAmount(stack, totalAmountFunded));
			setSimpleData(
					"kZ",
					Subroutine.formatAmount(stack, totalAmountNotFunded));
		}

		class ConvertedOrdersListScreen extends CompositeScreen {

			public ConvertedOrdersListScreen() {

			}

			/**
			 * Draws only the block for the current top tab; the summary block is added with weight
			 * true and the orders block with false. Any other tab adds nothing.
			 */
			protected void drawScreen() {
				ScreenBlock block = null;
				boolean bWeight = true;
				switch (((StateObject) state).getTopTab()) {
					case SUMMARY_TAB :
						block = new SummaryTab();
						break;
					case ORDERS_TAB :
						block = new OrdersTab();
						bWeight = false;
						break;
				}
				if (block != null) {
					addCenterBlock(block, bWeight);
				}
			}

			class OrdersTab extends ScreenBlock {
				public OrdersTab() {

				}

				protected void drawScreen() {
					GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_FLAT);
					box.setWeight(1.0, 1.0);
					setExpandableGroupBox(box);
					addGroupBox(box);
					// An empty list leaves only the empty group box, with no table.
					if (!isListEmpty(CONVERTED_ORDERS_LIST)) {
						TableUnit table = createTableInGroupBox(
								box,
								CONVERTED_ORDERS_LIST,
								0);
						setExpandableTable(table);
						table.retainFocus(true);
						sortTable(table, false);
						addColumnTable(
								table,
								"QA",
								"$<orderID:u>",
								0,
								false);
						addColumnTable(
								table,
								"QO",
								"$<ordlins:c>",
								0,
								false);
						addColumnTable(
								table,
								"AH",
								"$<fiscyc_cs>",
								0,
								false);
						addColumnTable(
								table,
								"Sg",
								"$<parts_in_set:c>",
								0,
								false);
						addColumnTable(
								table,
								"QD",
								"$<quantity>",
								0,
								false);

						addTable(table);
						// Column 1 gets the glossary named by this class path.
						setTableGlossaryColumn(
								table,
								1,
								"Wizards.workflows.Orderwfs.OrderIDTableGlossary");
					}
				}

			}

			class SummaryTab extends ScreenBlock {

				protected void drawScreen() {
					StringBuffer buffer = new StringBuffer("$<summary_of:u> ");
					buffer.append(String.valueOf(ordersCreated));
					buffer.append(" $<orders:u> ");
					// Heading example: 3 orders give "$<summary_of:u> 3 $<orders:u> ". Without the
					// list this is a plain label. With it, the heading becomes an indented group
					// box holding the copy count and the three amounts.
					if (!isListPresent(CONVERTED_ORDERS_LIST)) {
						LabelFieldUnit label = createLabelField(buffer.toString());
						label.setAnchor(LEFT);
						addLabelField(label);
						newline();
					} else {
						buffer.insert(0, "  ");
						GroupBoxUnit orderedGroup = createGroupBox(
								buffer.toString(),
								GROUPBOX_STYLE_FLAT);
						setExpandableGroupBox(orderedGroup);
						addGroupBox(orderedGroup);
						GroupBoxUnit screeningGroup = createGroupBoxInGroupBox(
								orderedGroup,
								null,
								GROUPBOX_STYLE_NONE);
						addGroupBox(screeningGroup);

						addLabeledComponentToGroupBox(
								screeningGroup,
								"$<quantity_ordered:3u>",
								LEFT,
								null,
								"kW",
								new ReadFieldUnit(5));

						newlineToGroupBox(screeningGroup);
						addLabeledComponentToGroupBox(
								screeningGroup,
								"$<P1148>",
								LEFT,
								null,
								"kX",
								new ReadFieldUnit(16));

						newlineToGroupBox(screeningGroup);
						addLabeledComponentToGroupBox(
								screeningGroup,
								"$<P45>",
								LEFT,
								null,
								"kY",
								new ReadFieldUnit(16));
						newlineToGroupBox(screeningGroup);
						addLabeledComponentToGroupBox(
								screeningGroup,
								"Amount not funded",
								LEFT,
								null,
								"kZ",
								new ReadFieldUnit(16));
						newlineToGroupBox(screeningGroup);
					}

				}
			}
		}

	}
}
