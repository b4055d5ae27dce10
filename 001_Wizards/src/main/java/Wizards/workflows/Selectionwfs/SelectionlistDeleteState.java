package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * Removes a whole selection list when every line is marked, otherwise only the marked lines.
 */
public class SelectionlistDeleteState extends SelectionlistStateObject
{
	/**
	 * Constructor for SelectionlistDeleteState.
	 */
	public SelectionlistDeleteState()
	{
		super(2);
	}

	/**
	 * Lets a caller use a state id other than the default 2.
	 */
	public SelectionlistDeleteState(int iStateId)
	{
		super(iStateId);
	}

	/**
	 * "Add" next step buttons/actions to screen
	 */
	protected void addButtons()
	{
		addNextStep(1,"$<delete_selected_lines>"); // Delete Selected Line Items
		addNextStep(5,"$<return_to_list_button>"); // Remove More Items From This Selection List   
		addNextStep(4,"$<new_lookup_button>"); // New Lookup
		addNextStep(10009,"$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 * determines editability of buttons
	 */
	protected void setEditableButtons()
	{
		// Delete is enabled only once a list is found. Return to list (5) needs a displayed list
		// and more than one entry in l1.
		if (foundSelectionlist)
		{
			setNextStepEditable(1,true);
			setDefaultButton(1);
			if (displayingSelectionlist)
			{
				if (getListSize("l1")>1)
					setNextStepEditable(5,true);
				else
					setNextStepEditable(5,false);
			}
			else
				setNextStepEditable(5,false);
		}
		else
		{
			setNextStepEditable(1,false);
			setNextStepEditable(5,false);
			setDefaultButton(20); // modify lookup
		}
	}

	/**
	 * Get defaults for searching from the wizard properties.
	 */
	protected void setLookupDefaults()
	{
		// The remove workflow's own search type and index properties are named before the shared
		// lookup defaults run.
		setDefaultSearchType("PROP_SELECTLISTREMV_LKUP_RBD");
		setDefaultIndex("PROP_SELECTLISTREMV_LKUP_TYPE_D");
		super.setLookupDefaults();
	}

	/**
	 * @see Wizards.workflows.Selectionwfs.SelectionlistStateObject#updateScreenTitle()
	 */
	protected void updateScreenTitle()
	{
		// A0 and QT are added only when present. For example, A1 "L1", no A0 and QT "MAIN" give
		// "... L1; MAIN".
		if (missingRequiredSimpleData("A1") || !displayingSelectionlist)
			setScreenTitle("$<select_search>"); // Select Search
		else
		{
			// Displaying Information For -'A1' 'A0' 'QT'
			StringBuffer sb = new StringBuffer();
			sb.append("$<displaying_information_for>");
			sb.append(" ");
			sb.append(getSimpleData("A1"));
			sb.append("; ");

			if (!missingRequiredSimpleData("A0"))
			{
				sb.append(getSimpleData("A0")); // fiscal year
				sb.append("; ");
			}

			if (!missingRequiredSimpleData("QT"))
				sb.append(getSimpleData("QT")); // library code
			setScreenTitle(sb.toString());
		}
		drawScreenTitle();
	}

	/**
	 * Method onWizardAction.
	 */
	protected void onWizardAction()
	{
		// Handle Remove List and Remove Lines separately.
		if (displayingSelectionlist)
			onRemove();
		else
		{
			// Allow superclass to take care of selection.
			super.onWizardAction();
		}
	}

	/**
	 * Are all listlines selected?
	 * 
	 * @return boolean - if all listlines are selected for removal.
	 */
	private boolean allListlinesSelected()
	{
		// An empty l0 counts as all selected, so a list with no lines is removed whole.
		boolean bAllSelected = true;
		
		// If no listlines, then all count as selected.
		if (!isListEmpty("l0"))
		{
			DataList listline;
			int nSize = getListSize("l0");
			
			for (int i = 0; i < nSize; ++i)
			{
				listline = getListEntry("l0", i);
				if (!isListlineMarked(listline))
					bAllSelected = false;
			}
		}
		
		return bAllSelected;
	}
	
	/**
	 * onRemove
	 */
	private void onRemove()
	{
		if (allListlinesSelected()) // Are ALL listlines marked for removal?
		{ // remove list
			if (removeSelectionlist())
				close();
		}
		else // Remove just selected (if any) lines.
		{ 
			// After lines are removed, list data is fetched again and the lines tab (3) is shown,
			// so the display matches the file.
			if (removeSelectedListlines())
			{ // if lines were removed then get list data again.
				 // and setup to display lines.
				if (getSelectionlistInfo(null))
				{
					prepListlineList();
					setTopTab(3);
				}
				refreshScreen();
			}
		}
	}
	
	protected Integer[] initializeToolsList()
	{
		Integer[] tools = new Integer[4];
		tools[0] = Integer.valueOf(4);
		tools[1] = Integer.valueOf(400); 
		tools[2] = Integer.valueOf(1);  	
		tools[3] = Integer.valueOf(5);
		return tools;
	}

	/**
	 * Attempts to remove the selected listlines.
	 * 
	 * @return boolean - if any listlines were removed.
	 */
	private boolean removeSelectedListlines()
	{
		boolean bRemoved = false;
		
		// Remove selected line items from selection list?
		if (Clib.strEqual(displayYesNoMessage("$<remove_selected_line_items_qstn>"),"$<yes:u>"))
		{
			if (!isListEmpty("l0"))
			{
				// l6 is rebuilt empty on each run to collect the lines whose removal failed.
				removeList("l6");
				createList("l6");
				
				DataList listline;
				int nSize = getListSize("l0");
				int nRemoved = 0;
				int nNotRemoved = 0;
	
				for (int i = 0; i < nSize; ++i)
				{
					listline = getListEntry("l0", i);
					if (listline != null)
					{
						if (isListlineMarked(listline))
						{	// copy data from listline
							// removeListline works on the data copied here from the marked line.
							copyFromEntry(listline,"B6");
							if (removeListline())
							{
								bRemoved = true;
								++nRemoved;
							}
							else
							{ // keep failed line in l6
								++nNotRemoved;
								// Failed lines are inserted at FIRST, so l6 holds them in reverse
								// l0 order.
								DataList l = createListEntry("l6", FIRST);
								if (l != null)
									copyToEntry(l,listlineDataCodes);
							}
						}
					}
				}
				StringBuffer sb;
				if (bRemoved)
				{ // Lines have been removed
					sb = new StringBuffer();
					// For example, 3 removed and 1 failed give "$<num_lines_removed>:
					// 3\n$<num_lines_not_removed>: 1".
					sb.append("$<num_lines_removed>");
					sb.append(": ");
					sb.append(Ulib.itoa(nRemoved));
					sb.append("\n");
					if (nNotRemoved > 0)
					{
						sb.append("$<num_lines_not_removed>");
						sb.append(": ");
						sb.append(Ulib.itoa(nNotRemoved));
						displayMessage("$<delete_sellist>",sb.toString());
						if (!isListEmpty("l6"))
						{ // output errors for those not deleted
							displayErrorMessageList();
							removeList("l6");
						}
					}
					else
					{ // all lines removed successfully
						if (isListEmpty("l6"))
							removeList("l6");
						displayMessage("$<delete_sellist>",sb.toString());
					}
					setDefaultButton(10007);
				}
				else
				{ // no lines removed (means all failed)
					displayErrorMessage ("$<no_lines_removed>");  // no lines removed
	
					if (isListEmpty("l6")) 
						removeList("l6");
					else
					{
						displayErrorMessageList();
						removeList("l6");
					}
				}
			}
		}
		
		return bRemoved;
	}

}
