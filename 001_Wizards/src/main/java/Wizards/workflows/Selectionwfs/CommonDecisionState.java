/*
 * A wizard state that loads one decision with command "yc" and shows it on a DecisionScreen. The
 * decision's segments sit in list "l2" and are edited through a segment tree. Changes are saved
 * with "yF", followed by entry-list saves of "LC" via "yH" and of "l2" via "yI". startState clears
 * earlier simple data except the retained codes, copies F3 from the given entry, adds folders,
 * buttons and helpers, then fetches the decision; if any of these steps fails, the state closes.
 * handleUserAction routes screen buttons, helpers, next-step buttons, folder, field and focus
 * events, and tree popup-menu items start child states whose results remapWindow applies on
 * return. The segmentsTree field is shared by all these paths and is released in dispose.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.DecisionScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.SegmentsTree;
import Wizards.workflows.Orderwfs.OrderMapsHelperState;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

public	class CommonDecisionState
	extends StateObject
{
	/**
	 * Null until createSegmentTree runs, which getDecision skips when F4 is DONTBUY; dispose sets
	 * it back to null.
	 */
	protected DecisionSegmentsTree segmentsTree;
	/**
	 * Each getScreenTitle call appends to this buffer rather than replacing it, so any text
	 * already here stays in front of the new title.
	 */
	protected StringBuffer screenTitle = null;
	/**
	 * Maps a lookup code such as SHOW_BIBDESCRIPTION_HELPER to the property name read by
	 * getProperty; may be null, in which case every lookup yields null.
	 */
	protected HashMap properties;
	protected DataList entry = null;
	/**
	 * Id of the last next-step button pressed, stored before dispatch so overriding code can read
	 * it through getButtonAction.
	 */
	protected int currentButton = 0;

	/**
	 * Only stored and returned through the accessors below.
	 */
	private int dividerLocation1;
	private int dividerLocation2;
	/**
	 * Passed unchanged to each DecisionSegmentsTree this state creates.
	 */
	private boolean editableSegments;
	
	/**
	 * Holds simpledata that need to be retained when the state starts
	 */
	protected final static String[] retainDataCodes = {"QT", "A1","A0","B6","IB","IQ","NQ","F3"};

	/**
	 *  Maps segmentType to componentName
	 */
	private static HashMap<String, String> segmentTypeToFocusMap = new HashMap<String, String>();
	/**
	 * Keys are segment type names as stored in a segment's R0; values are the data code of the
	 * field to focus when such a segment is selected, added or rejected on save.
	 */
	static
	{
		segmentTypeToFocusMap.put("PERCENT_SPLIT",			"AC");
		segmentTypeToFocusMap.put("HOLDING_DISTRIBUTION",	"G7");
		segmentTypeToFocusMap.put("MULTI_FUNDING", 			"G4");		// fund	
		segmentTypeToFocusMap.put("SINGLE_FUNDING",			"AC");		// fund
		segmentTypeToFocusMap.put("USER_DISTRIBUTION",		"G8");
	}
	
	/**
	 * Data codes of a decision segment
	 */
	static final String[] segmentDataCodes =
	{
		"ND",
		"AC",
		"R0",
		"G3",
		"G7",
		"G9",
		"G8",
		"G6",
		"G4",
		"G5",
		"sc"
	};
	
	
	/**
	 * With no properties, getPropertyValue returns null for every code, so the description helper
	 * is not added and default segments get no fund id or holding code.
	 */
	public CommonDecisionState(DataList entry)
	{
		this(entry, null, false);
	}

	public CommonDecisionState(DataList entry, HashMap properties, boolean allowEditableSegments)
	{
		this.entry = entry;
		this.properties = properties;
		editableSegments = allowEditableSegments;
	}

	/**
	 * Loads the decision and draws the screen, or closes the state on failure.
	 */
	protected void startState()
	{
		// Starts true so that any failed check below falls through to close().
		boolean closeState = true;

		// LC is removed so the extended-information folder only appears when "yc" refills it.
		deleteSimpleDataExcept(retainDataCodes);
		removeList("LC");
			
		// The entry must carry F3; it is copied into simple data for the "yc" command.
		if (entry != null && !missingRequiredEntryData(entry, "F3"))
		{
			copyFromEntry(entry, "F3");

			// Folder 6 is added before getDecision so that folder 7, which getDecision may add,
			// comes after it.
			addFolders();
			addButtons();
			addHelpers();

			if (getDecision())
			{
				closeState = false;

			 	setScreenTitle(getScreenTitle());

				// isEditable() decides the screen mode; this class always passes false.
				DecisionScreen screen = new DecisionScreen (isEditable());
				drawScreen (screen, true);
			}
		}

		if (closeState)
		{
			close();
		}
	}

	/**
	 * Defaults to False.
	 */
	 protected boolean isEditable()
	 {
	 	// Subclasses return true to get an editable DecisionScreen.
	 	return false;
	 }

	/*
	 * Adds commmon buttons to the screen.
	 */
	protected void addCommonButtons()
	{
		addNextStep(10008, "$<nsbutton_cancel:u>");

		addNextStep(10009, "$<nsbutton_close:u>");

		// Both 10008 and 10009 simply close the state in handleUserAction.
		setDismissButton(10009);
	}

	/**
	 * Overriden by sublcassed states to add specific buttons to screen.
	 */
	protected void addButtons()
	{
		addCommonButtons();
	}

	/*
	 * Adds a decision folder to the screen
	 */
	protected void addFolders()
	{
		addFolder(6, "$<decision:u>");
	}

	/**
	 * Runs the yc command.
	 */
	protected boolean getDecision()
	{
		boolean success = false;

		// Zero means success; any other status is shown through handleError and makes startState
		// close.
		int status = sendCommand("yc");

		if (status == 0)
		{
			success = true;

			// A DONTBUY decision gets no segment tree, leaving segmentsTree null.
			if (!Clib.strEqual(getSimpleData("F4"), "DONTBUY"))
			{
				createSegmentTree();
			}

			// When "yc" returns LC entries, folder 7 is added while folder 6 stays on top.
			if (!isListEmpty("LC"))
			{
				addFolder(7, "$<ext_info_s_cs>");
				setTopTab(6);
			}
		}
		else
		{
			handleError(status);
		}

		return success;
	}

	protected void addHelpers()
	{
		// The helper appears only when the mapped property value is exactly "Y".
		if (Clib.strEqual(getPropertyValue("SHOW_BIBDESCRIPTION_HELPER"), "Y"))
		{
			addActionHelper(1, "0bib", "$<display_description:c>");
		}
		// Helper 2 is always added; it opens OrderMapsHelperState, whose result remapWindow turns
		// into default segments.
		addActionHelper(2, "0disaffiliatece", "$<order_ordfrm_wfsl5_balloon>");
	}

	protected String getPropertyValue(String codeName)
	{
		String result = null;

		// Two-step lookup: for example, properties {"DECISION_FUND_ID" -> "X"} returns
		// getProperty("X"); an unmapped code returns null without calling getProperty.
		String valueName = properties != null ? (String) properties.get(codeName) : null;
		if (valueName != null)
		{
			result = getProperty(valueName);
		}

		return result;
	}

	protected String getScreenTitle()
	{
		// A repeat call adds two spaces and the full title again. With A1 "abc", B6 "2" and QT
		// "3", the first call gives "abc/2; 3" and the second "abc/2; 3  abc/2; 3".
		if (screenTitle != null)
		{
			screenTitle.append("  ");
		}
		else
		{
			screenTitle = new StringBuffer();
		}

		if (!missingRequiredSimpleData("A1"))
		{
			screenTitle.append(getSimpleData("A1"));
		}

		if (!missingRequiredSimpleData("B6"))
		{
			// The separators are added even when A1 is missing, giving for example "/2; 3".
			screenTitle.append("/");
			screenTitle.append(getSimpleData("B6"));
		}

		if (!missingRequiredSimpleData("QT"))
		{
			screenTitle.append("; ");
			screenTitle.append(getSimpleData("QT"));
		}

		return screenTitle.toString();
	}

	public int getButtonAction()
	{
		return currentButton;
	}

	/**
	 * Default the fund segment(s) to either the existing fund into into a single funding segment)
	 * or a holding distribution segment OR the fund(s) information contained with in the passed
	 * in decision Id.
	 *
	 * @param decisionId - The decision id to use to default Licensed Fund Information.
	 */
	protected void defaultDecisionSegments(String decisionId)
	{
		DataList decisionEntryList, segment;
		int 	status = 0;

		// Remove old segments from decision and process the Decision templates
		removeList("Lp");

		// A null id builds two local templates in Lp, SINGLE_FUNDING then HOLDING_DISTRIBUTION,
		// both with ue taken from F5; otherwise "mq" is expected to fill Lp from the decision id.
		if (decisionId == null)
		{
			createList("Lp");
			decisionEntryList = createListEntry("Lp", LAST);
			setEntryData(decisionEntryList, "uf", "SINGLE_FUNDING");
			if(getPropertyValue("DECISION_FUND_ID") != null)
				setEntryData(decisionEntryList, "uh", getPropertyValue("DECISION_FUND_ID"));
			setEntryData(decisionEntryList, "ue", getSimpleData("F5"));

			decisionEntryList = createListEntry("Lp", LAST);
			setEntryData(decisionEntryList, "uf", "HOLDING_DISTRIBUTION");
			if(getPropertyValue("DECISION_HOLDING_CODE") != null)
				setEntryData(decisionEntryList, "ui", getPropertyValue("DECISION_HOLDING_CODE"));
			setEntryData(decisionEntryList, "ue", getSimpleData("F5"));
		}
		else
		{
			setSimpleData("WQ", decisionId);
			// Wz names the template fields requested from "mq".
			setSimpleData("Wz", "COPIES|TYPE|SHIPPING|FUND_ID|HOLDING_CODE|USER_ID|FUND_AMT|FUND_PERCENT");
			deleteSimpleData("Wb");

			status = sendCommand("mq");
		}

		// Status is still 0 on the null-id path, so only a failed "mq" reaches the error branch.
		if (status != 0)
		{
			displayErrorMessage(getSimpleData("MA"));
			refreshScreen();
		}
		else
		{
			int sequenceNumber = 0;
			DataList decisionEntry = null;
			DataList modList = null;;

			// Find the the Mod entry list data
			if (isListPresent("l2"))
			{
				// The last l2 entry is the mod entry; its NK holds the number of segments already
				// assigned.
				modList = getListEntry("l2", LAST);
				sequenceNumber = Ulib.atoi(getEntryData(modList, "NK"));

				// Entries at index 1 are removed until only the first and the last (mod) entry
				// remain, which clears all old segments.
				while(getListSize("l2") > 2)
				{
					segment = getListEntry("l2", 1);

					if(!isEntryDataPresent(segment, "nA"))
					{
						int percent = Ulib.atoi(getEntryData(segment, "ND"));

						// Before removal, an old segment without nA adds its integer ND and a
						// colon to the mod entry's NJ, unless wa is "Y" and that integer is 0 or
						// less. For example, ND values 25 and 75 append "25:75:".
						if((!Clib.strEqual(getEntryData(segment, "wa"), "Y")) || (percent > 0))
						{
							if(!isEntryDataPresent(modList, "NJ"))
							{
								setEntryData(modList, "NJ", "");
							}

							setEntryData(modList, "NJ", getEntryData(modList, "NJ") + Ulib.itoa(percent) + ":");
						}
					}

					removeEntry("l2", 1);
				}
			}
			else
			{
				// Without l2, a first entry with an empty Nk and a last entry used as the mod
				// entry are created, so that segments can be inserted between them.
				createList("l2");
				decisionEntry = createListEntry("l2", FIRST);
				setEntryData(decisionEntry, "Nk", "");
				modList = createListEntry("l2", LAST);
			}

			ListData listData = getList("Lp");
			if (listData != null)
			{
				for (int j = 0;j < listData.size();j++)
				{
					decisionEntry = listData.getEntry(j);

					if (decisionEntry != null)
					{
						String fundType = getEntryData(decisionEntry, "uf");
						Integer segmentNum = null;

						if ((fundType != null) && (fundType.length() > 0))
						{
							// Types missing from segmentNumMap or mapped to -1 produce no segment.
							segmentNum = SegmentsTree.segmentNumMap.get(fundType);

							if ((segmentNum != null) && segmentNum.intValue() != -1)
							{
								// Inserting at size minus 1 places the new segment just before the
								// mod entry, which keeps that entry last.
								segment = createListEntry("l2", getListSize("l2") - 1);

								setEntryData(segment, "R0", fundType);
								setEntryData(segment, "G3", Ulib.itoa(segmentNum.intValue()));

								// Segment numbers 0 to 2 copy uh into AC; 0 and 1 also copy ue
								// into G4, and 2 copies ul into G5. Numbers 4 and 5 copy ui into
								// G7 (4) or uj into G8 (5), plus ue into G9 and ug into G6. Any
								// other number gets only R0 and G3.
								switch (segmentNum.intValue())
								{
									case 0:
									case 1:
									case 2:
										if (!missingRequiredEntryData(decisionEntry, "uh"))
										{
											setEntryData(segment, "AC", getEntryData(decisionEntry, "uh"));
										}

										if ((segmentNum.intValue() == 0) || (segmentNum.intValue() == 1))
										{

											if (!missingRequiredEntryData(decisionEntry, "ue"))
											{
												setEntryData(segment, "G4", getEntryData(decisionEntry, "ue"));
											}
										}
										else if ((segmentNum.intValue() == 2) &&
													(!missingRequiredEntryData(decisionEntry, "ul")))
										{
											setEntryData(segment, "G5", getEntryData(decisionEntry, "ul"));
										}

									break;

									case 4:
									case 5:
										if ((segmentNum.intValue() == 4) && (!missingRequiredEntryData(decisionEntry, "ui")))
										{
											setEntryData(segment, "G7", getEntryData(decisionEntry, "ui"));
										}
										else if ((segmentNum.intValue() == 5) &&
													(!missingRequiredEntryData(decisionEntry, "uj")))
										{
											setEntryData(segment, "G8", getEntryData(decisionEntry, "uj"));
										}

										if (!missingRequiredEntryData(decisionEntry, "ue"))
										{
											setEntryData(segment, "G9", getEntryData(decisionEntry, "ue"));
										}

										if (!missingRequiredEntryData(decisionEntry, "ug"))
										{
											setEntryData(segment, "G6", getEntryData(decisionEntry, "ug"));
										}
									break;

									default:
								}

								// Numbering continues from the old NK: with NK "3", two new
								// segments get ND "4" and "5", and NK becomes "5".
								setEntryData(segment, "ND", String.valueOf(++sequenceNumber));
							}
						}
					}
				}
			}

			setEntryData(modList, "NK", String.valueOf(sequenceNumber));
		}
	}

	protected void handleError(int errorCode)
	{
		// A server message in MA takes priority over the generic text for the error code.
		if (isSimpleDataPresent("MA"))
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
		{
			displayExceptionMessage(errorCode);
		}
	}

	protected void handleUserAction(ActionObject action)
	{
		StateObject state;

		switch(getActionType(action))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:
				handleScreenButtons(action);
				break;

			case ActionObject.ACTION_ACTION_HELPER:
				// Screen edits are pulled into the data before a helper child state starts.
				fetchScreenData();

				switch(getHelperActionId(action))
				{
					case 1:
						try
						{
							// If the constructor rejects NQ or IQ, the exception is caught and no
							// helper opens.
							ItemIdentifier itemID = new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"));
							state = new BibliographicDescriptionHelper(itemID);
							startChildState(state);
						}
						catch (IllegalArgumentException e)
						{
							//  Dismiss any helpers caused by incorrect usage
						}
						break;

					case 2:
						state = new OrderMapsHelperState();
						startChildState(state);
						break;

					default:
				}
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				currentButton = getNextStepActionId(action);

				switch(currentButton)
				{
					case 1:
						// The base onWizardAction returns false, so button 1 only refreshes unless
						// a subclass overrides it.
						if (onWizardAction())
						{
							close();
						}
						else
						{
							refreshScreen(); // may come back with error message
						}
						break;

					case 10005:
						fetchScreenData();
						if (updateDecision())
						{
							close();
						}
						else
						{
							refreshScreen(); // may come back with error message
						}
						break;

					case 10008:
					case 10009:
						close();
						break;

					default:
				}
				break;

			case ActionObject.ACTION_FOLDER:
				changeFolder(getFolderActionId(action));
				// Printing is re-enabled on every folder change; tab 6 also puts focus on the
				// tree.
				enablePrinting();
				if ((getTopTab() == 6) && (segmentsTree != null))
				{
					segmentsTree.setInitialFocus(); //Initial Focus for Jtree.
				}
				break;

			// A field value has been changed.
			case ActionObject.ACTION_TRANSPARENT:
				// Only transparency actions carry the data code of the changed field.
				if((Object)action instanceof TransparencyActionObject)
				{
					String	datacode = ((TransparencyActionObject)(Object)action).getActionDatacode();
					if (Clib.strEqual(datacode, "F4"))
					{
						//if F4 is not DONTBUY, add the segment tree.
						if(!Clib.strEqual(getSimpleData("F4"), "DONTBUY"))
						{
							// The tree is created only once; changing F4 back to DONTBUY leaves an
							// existing tree in place.
							if(segmentsTree == null)
							{
								createSegmentTree();
								refreshScreen();
							}
						}
					}
				}

				//if folder id is 6 , reload the segment tree.
				if(getTopTab() == 6)
				{
					// While tab 6 is on top, every field change reloads the tree so it shows the
					// current segment data.
					if(segmentsTree!=null)
					{
						segmentsTree.reload();
					}
				}
			break;

			case ActionObject.ACTION_FOCUS:
				// The action object is the tree index as an Integer; 0 is the root, and higher
				// values index l2 directly.
				int tabIndex = ((Integer)action.getActionObject()).intValue();

				if (tabIndex > 0)		//non-root
				{
					DataList segment = getListEntry("l2", tabIndex);
					String 	rType = getEntryData(segment, "R0");

					if ((rType != null) && (rType.length() > 0))
					{
						// The segment's R0 type selects which of its fields gets focus through
						// segmentTypeToFocusMap.
						BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get(rType)));
					}
				}
				else
				{
					segmentsTree.setFocus();
				}
			break;

			default:
		}
	}

	protected void handleScreenButtons(ActionObject action)
	{
		StateObject state;
		ItemIdentifier itemID;
	
		switch(getScreenButtonActionId(action))
		{
			case 5:
				try
				{
					itemID = new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"));
				}
				catch (IllegalArgumentException e)
				{
					itemID = null;
				}

				if (itemID != null)
				{
					state = new BibliographicDescriptionHelper(itemID);
					startChildState(state);
				}
				break;

			case 12:
				fetchScreenData();

				// The dialog's answers are applied in remapWindow when control returns.
				state = new AddDecisionFundDistState();
				startChildState(state);
			break;

			case 13:
				fetchScreenData();

				if (segmentsTree != null)
				{
					// A positive index means a segment was added at that l2 position; the screen
					// is refreshed before its field is focused.
					int	treeIndex = segmentsTree.addSplitSegment();

					if (treeIndex > 0)
					{
						DataList segment = getListEntry("l2", treeIndex);
						refreshScreen();
						BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get("PERCENT_SPLIT")));
					}
				}
			break;

			case 14:
				fetchScreenData();

				if (segmentsTree != null)
				{
					// These buttons pass -1, while the tree's popup menu passes 0 or 1.
					int treeIndex = segmentsTree.addHoldingSegment(-1);	//0 means 'add after current' 1 means 'add before current'

					if (treeIndex > 0)
					{
						DataList 	segment = getListEntry("l2", treeIndex);
						refreshScreen();
						BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get("HOLDING_DISTRIBUTION")));
					}
				}
			break;

			case 15:
				fetchScreenData();

				if (segmentsTree != null)
				{
					int treeIndex = segmentsTree.addUserSegment(-1);	//0 means 'add after current' 1 means 'add before current'
					if(treeIndex > 0)
					{
						DataList 	segment = getListEntry("l2", treeIndex);
						refreshScreen();
						BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get("USER_DISTRIBUTION")));
					}
				}
			break;

			case 11:
				if (segmentsTree != null)
				{
					// Deletion runs only when the root reports itself as marked; otherwise message
					// 16372 is shown and nothing is removed.
					if (segmentsTree.isMarked(segmentsTree.getRoot()))
					{
						segmentsTree.deleteMarkedSegments();
					}
					else
					{
						displayErrorMessage("$(16372)");
					}

					refreshScreen();
					// Focus returns to the tree after either outcome.
					BasicScreen.requestFocus(segmentsTree.tree);
				}
			break;

			default:
		}
	}

	/*
	 * Empty method that subclasses override to add custom handling of actions
	 */
	protected boolean onWizardAction()
	{
		return false;
	}

	@Override
	public void remapWindow()
	{
		// The child state that just closed decides which update, if any, is applied.
		StateObject returnState =  getReturnedFromState();
		int editTreeIndex = -1;

		String editComponentName = "";

		if(returnState instanceof AddDecisionFundDistState)
		{
			// We need to add a fund segment to the tree...
			AddDecisionFundDistState dialog = (AddDecisionFundDistState)returnState;

			// A cancelled dialog or a missing tree adds nothing, so editTreeIndex stays -1 and no
			// field is focused.
			if(!dialog.isCancelled() && segmentsTree != null)
			{

				boolean singleCluster = dialog.isSingleFundingCluster();
				editComponentName = segmentTypeToFocusMap.get(singleCluster? "SINGLE_FUNDING": "MULTI_FUNDING");
				editTreeIndex = segmentsTree.addFundingCluster(singleCluster,
					dialog.getNumberOfClusters(), false,
					dialog.getNumberOfSplits(), dialog.isHoldingDistribution(),
					dialog.getNumberOfDistributions(), dialog.getInsertionPoint());

			}
		}
		else if(returnState instanceof OrderMapsHelperState)
		{
			String fundId = null;
			OrderMapsHelperState helper = (OrderMapsHelperState)returnState;
			if(!helper.isCancelled())
			{
				// The selected template's uf becomes the decision id; a cancel or no selection
				// leaves it null, which builds the two default segments.
				DataList claimTemplate = helper.getSelectedTemplateEntry();
				if(claimTemplate != null)
				{
					fundId = getEntryData(claimTemplate, "uf");
				}
			}
			defaultDecisionSegments(fundId);
			if (segmentsTree != null)
			{
				// The old tree is released before a new one replaces it.
				segmentsTree.cleanup();
			}
			createSegmentTree();	// Recreate the segment tree as the defaulting may have changed the segments contained within the template

			if (!isListEmpty("LC"))
			{
				addFolder(7, "$<ext_info_s_cs>");
				setTopTab(6);
			}
		}

		super.remapWindow();

		// Focus is requested only after super.remapWindow has run, so it applies to the remapped
		// window.
		if (editTreeIndex > 0)
		{
			DataList segment = getListEntry("l2", editTreeIndex);
			BasicScreen.requestFocus(focusEntryDataField(segment, editComponentName));
		}

	}

	/**
	 * Runs the yF command.
	 */
	protected boolean updateDecision()
	{
		boolean success = true;

		// Order matters: the decision first, then LC via "yH", then l2 via "yI", and l2 only if
		// the LC save succeeded. On both list saves, status 16072 counts as success.
		int status = sendCommand("yF");
		if (status != 0)
		{
			success = false;

			displayErrorMessage(getSimpleData("MA"));
			refreshScreen();
		}
		else
		{
			if(!isListEmpty("LC"))
			{
				setSimpleData("da", "LC");
				status = saveVedEntryList("LC", "yH", true);

				if ((status != 0) && (status != 16072))
				{
					success = false;
					handleError(status);

					// getErrorEntry gives the index of the rejected LC entry, whose NH field gets
					// focus.
					DataList curData = getListEntry("LC", getErrorEntry());
					focusEntryDataField(curData, "NH");
				}
			}

			if (success && !isListEmpty("l2"))
			{
				setSimpleData("da", "l2");
				status = saveVedEntryList("l2", "yI", false);

				if ((status != 0) && (status != 16072))
				{
					success = false;
					// Tab 6 is brought forward so that the failing segment's field can be focused.
					setTopTab(6);
					handleError(status);

					DataList curData = null;
					int rror = getErrorEntry();

					// A negative index means no particular entry was reported, so focus is not
					// moved.
					if (rror > -1)
					{
						curData = getListEntry("l2", rror);

						if (curData != null)
						{
							// Context sensitive navigation
							String segmentType = getEntryData(curData, "R0");
							focusEntryDataField(curData, segmentTypeToFocusMap.get(segmentType));
						}
					}
				}
			}
		}

		return success;
	}
	
		protected void createSegmentTree()
	{
		segmentsTree = new DecisionSegmentsTree(stack, this, editableSegments);

		// Menu item ids 1 to 6 are add-after/add-before pairs for fund, holding and user segments;
		// 7 changes a distribution segment.
		segmentsTree.setMenuItemActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				int addTreeIndex = 0;

				Object src = evt.getSource();
				int menuItemID = segmentsTree.getMenuItemID(src);

				switch(menuItemID)
				{
					case 1:				//add Fund [After]
					case 2:				//add Fund [Before]
						fetchScreenData();

						// Item 1 passes insertion point 0 (after) and item 2 passes 1 (before);
						// the dialog's result is applied in remapWindow.
						startChildState(new AddDecisionFundDistState(menuItemID == 1? 0: 1));
					break;

					case 3:				//add Holding [After]
					case 4:				//add Holding [Before]
						fetchScreenData();

						addTreeIndex = segmentsTree.addHoldingSegment(menuItemID == 3? 0: 1);
						if (addTreeIndex > 0)
						{
							DataList 	segment = getListEntry("l2", addTreeIndex);
							refreshScreen();
							BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get("HOLDING_DISTRIBUTION")));
						}
					break;

					case 5:			//add User [After]
					case 6:			//add User [Before]
						fetchScreenData();

						addTreeIndex = segmentsTree.addUserSegment(menuItemID == 5? 0: 1);
						if(addTreeIndex >0)
						{
							DataList 	segment = getListEntry("l2", addTreeIndex);
							refreshScreen();
							BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get("USER_DISTRIBUTION")));
						}
					break;


					case 7:
						fetchScreenData();

						addTreeIndex = segmentsTree.changeDistributionSegment();

						if (addTreeIndex > 0)
						{
							DataList 	segment = getListEntry("l2", addTreeIndex);
							// G3 holds the segment number, which is mapped back to a type name
							// through segmentTypeMap and then to the field to focus.
							String rType = StackSpaceAPI.getEntryData(segment, "G3");

							refreshScreen();
							// Context sensitive navigation
							BasicScreen.requestFocus(focusEntryDataField(segment, segmentTypeToFocusMap.get(SegmentsTree.segmentTypeMap.get(new Integer(rType)))));
						}
					break;

					default:
				}
			}
		});

		if (segmentsTree != null)
		{
			// Initial focus is set only when the tree was actually built.
			if (segmentsTree.createSegmentsTree() != null)
			{
				segmentsTree.setInitialFocus();
			}
		}
	}


	public DecisionSegmentsTree getSegmentsTree()
	{
		return segmentsTree;
	}

	public int getDividerLocation1()
	{
		return dividerLocation1;
	}

	public int getDividerLocation2()
	{
		return dividerLocation2;
	}

	public void setDividerLocation1(int location)
	{
		dividerLocation1 = location;
	}

	public void setDividerLocation2(int location)
	{
		dividerLocation2 = location;
	}
	
	@Override
	public boolean isSupported()
	{
		// Always true for this state.
		return true;
	}

	/**
	 * Disables printing.
	 */
	protected void disablePrinting()
	{
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
	}

	/**
	 * Enables printing.
	 */
	protected void enablePrinting()
	{
		enablePrintMenu(true);
		enablePrintToolbarButton(true);
	}
	
	@Override
	protected void dispose()
	{
		// The tree is released and set to null, so later paths see no tree.
		if (segmentsTree != null)
		{
			segmentsTree.cleanup();
			segmentsTree = null;
		}
		
		super.dispose();
	}
}
