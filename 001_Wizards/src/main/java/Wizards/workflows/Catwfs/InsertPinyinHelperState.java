/*
 * Lets a user add pinyin to the data fields of a MARC record and write the changed text back into
 * the record. startState builds list "LT" with one entry per data field. Each entry holds the tag,
 * indicators, text, policy entry type and label, and the field's position in "ww". The process-all
 * step walks the list with currentIndex, opening an InsertPinyinToEachEntry child for each entry
 * whose type contains "C", and remapWindow stores each result. The OK step copies the edited
 * entries back into their fields and then closes.
 */
package Wizards.workflows.Catwfs;

import Screens.workflows.Catwfs.InsertPinyinHelperScreen;

import com.velsanix.cat.editor.policy.CatalogRecordPolicy;
import com.velsanix.hatwrapper.adapters.ItemRecordAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InsertPinyinHelperState extends StateObject
{
	private ItemIdentifier itemIdentifier;
	private ItemRecordAdapter itemRecordAdapter = null;
	private CatalogRecordPolicy catalogPolicy = null;
	// Screen data constants
	public static final String[] itemDataCodes = {"NQ", "IQ"};

	private static final int NEXT_STEP_ACTION_PROCESS_ALL = 1;
	/**
	 * Position in "LT" of the entry being processed; it lasts across processAll calls and child
	 * returns, and goes back to 0 when the list is exhausted or the user skips the rest.
	 */
	private int currentIndex = 0;
	    
	public InsertPinyinHelperState(ItemIdentifier itemIdentifier, ItemRecordAdapter argItemRecordAdapter, CatalogRecordPolicy catalogPolicy)	
	{
		this.itemIdentifier = itemIdentifier;
		this.itemRecordAdapter = argItemRecordAdapter;
		this.catalogPolicy = catalogPolicy;
	}
	    	    
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			// Only next-step buttons are handled: 10009 closes without saving,
			// NEXT_STEP_ACTION_PROCESS_ALL starts or resumes the walk, and any other id, here the
			// OK step 10003, fetches the screen data, saves and closes.
			if(getNextStepActionId(action) == 10009)
				close();
			else if(getNextStepActionId(action) == NEXT_STEP_ACTION_PROCESS_ALL)
			{
				processAll();
			}
			else // Add to MARC record 
			{
				fetchScreenData();
				savePinyinAddedTag();
				close();
			}	
		}
	}

	/**
	 * Writes text back only for entries flagged edited; constructTagList clears the flags set
	 * while filling, so only entries changed later, on screen or by remapWindow, reach the record.
	 */
	private void savePinyinAddedTag()
	{
		CatalogRecord catalogRecord = itemRecordAdapter.getRecord();
		if (catalogRecord instanceof MarcRecord)
		{
			MarcRecord marcRecord = (MarcRecord)catalogRecord;
			for (int i=0; i<catalogRecord.getFieldCount(); ++i) 
			{
				CatalogRecordField catalogRecordField = marcRecord.getField(i);
				if (catalogRecordField==null || !(catalogRecordField instanceof MarcRecordDataField))
				{
					continue;
				}

				MarcRecordDataField marcRecordDataField = (MarcRecordDataField)catalogRecordField;
				// Finds the entry whose "ww" equals field position i; a null result leaves the
				// field unchanged.
				DataList entry = selectEntryFromList("LT", new SelectTagEntry(i));
				if (entry!=null && entry.edited())
					marcRecordDataField.getDataFieldContents().setValue(getEntryData(entry, "NE"));
			}		    	
		}

	}

	protected void startState()
	{			
		// Keeps only the NQ and IQ simple data and drops any earlier "LT" list, so the list is
		// rebuilt from the current record.
		deleteSimpleDataExcept(itemDataCodes);
		removeList("LT");
		// constructTagList returns false when the record is not a MarcRecord or has no fields, and
		// the state then closes without drawing a screen.
		if (constructTagList())
		{
			StringBuffer titleBuf = new StringBuffer("$<pinyin_helper> - ");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(NEXT_STEP_ACTION_PROCESS_ALL, "$<generate_pinyin_for_all_entries>");
			addNextStep(10009, "$<nsbutton_close:u>");
			setDismissButton(10009);
			if(missingRequiredSimpleData("IU") == false)
				titleBuf.append(getSimpleData("IU"));
			setScreenTitle(titleBuf.toString());
			drawScreen(new InsertPinyinHelperScreen(), true);
		}
		else
			close();
	}
	
	/**
	 * Returns true for any MarcRecord with at least one field, even one with no data fields, in
	 * which case "LT" is created empty.
	 */
	public boolean constructTagList()
	{
		boolean status = false;
		CatalogRecord catalogRecord = itemRecordAdapter.getRecord();
		String tagFilterList[] = { "NH", "NG", "NE", "nA", "nK", "NP", "ww" }; // data codes whose edited flags are cleared
		if (catalogRecord instanceof MarcRecord)
		{
			MarcRecord marcRecord = (MarcRecord)catalogRecord;
			if (catalogRecord.getFieldCount() > 0)
			{
				status = true;
				createList("LT");
				for (int i=0; i<catalogRecord.getFieldCount(); ++i) 
				{
					CatalogRecordField catalogRecordField = marcRecord.getField(i);
					if (catalogRecordField==null || !(catalogRecordField instanceof MarcRecordDataField))
					{
						continue;
					}

					MarcRecordDataField marcRecordDataField = (MarcRecordDataField)catalogRecordField;
					String fieldTag = marcRecordDataField.getTag().getValue();
					// With no policy for the tag, the entry type stays empty, so processAll passes
					// that entry by.
					CatalogRecordPolicy.PolicyInfo fieldInfo = catalogPolicy.getFieldPolicyInfo(fieldTag);
					String ind = "";
					String text = "";
					String entryCType = "";
					String entryLabel = "";
					DataList entry = createListEntry("LT", i);
					if (fieldInfo != null)
					{
						entryCType = fieldInfo.getEntryType();
						entryLabel = fieldInfo.getLabel();
						if (fieldInfo.isReadOnly() || !fieldInfo.isDeletable())
						{
							// reset entry delete flag if field is set to read-only or undeletable by policy
							setEntryData(entry, "nA", "");
						}
					}
					if (catalogRecordField instanceof MarcRecordDataField)
					{
						ind = ((MarcRecordDataField)catalogRecordField).getIndicators().getValue();
						text = ((MarcRecordDataField)catalogRecordField).getDataFieldContents().getValue();
					}
					setEntryData(entry, "NH", fieldTag);
					setEntryData(entry, "NG", ind);
					setEntryData(entry, "NE", text);
					setEntryData(entry, "nK", entryCType);
					setEntryData(entry, "NP", entryLabel);
					setEntryData(entry, "ww", Ulib.itoa(i));
					// clear edit flags set while filling the entry
					clearEntryDataEditedFlags(entry, tagFilterList);
				}
			}
		}
		return status;
	}
	
	/**
	 * A positive return counts as an error: the "MA" message is shown if present, otherwise the
	 * exception message for the code; the code is returned either way.
	 */
	private int sendCommandHandleError(String command)
	{
		int ret = sendCommand(command);
		if (ret > 0)
		{
			if (isSimpleDataPresent("MA"))
				displayErrorMessage(getSimpleData("MA"));
			else
				displayExceptionMessage(ret);
		}

		return ret;
	}
	
	/**
	 * pinyin may be generated for entries whose entry type contains "C"
	 * @param entryType
	 * @return boolean
	 */
	public static boolean isSinoEntryType(String entryType)
	{
		// A type such as "AC" contains "C" and counts; an empty type does not.
		return (Clib.strIndex(entryType, "C") >= 0);
	}
	
	/**
	 * From currentIndex, skips entries whose type lacks "C". At the end of the list currentIndex
	 * goes back to 0, so the next request starts from the top; otherwise a child state opens for
	 * the found entry.
	 */
	private void processAll()
	{
		DataList entry = null;
		entry = getListEntry("LT", currentIndex);
		while (true)
		{
			if (currentIndex >= getListSize("LT"))
			{				
				break;
			}
			// Check if the string is C tags, if not goto next string 
			if (!isSinoEntryType(getEntryData(entry, "nK")) && entry != null)
			{
				++currentIndex;
				entry = getListEntry("LT" ,currentIndex);
				continue;
			}
			break;
		}
		if (currentIndex >= getListSize("LT"))
			currentIndex = 0;
		else if (isSinoEntryType(getEntryData(entry, "nK")) && entry != null)
			startChildState(new InsertPinyinToEachEntry(entry));
	}

	/**
	 * After an InsertPinyinToEachEntry child, skip-rest resets currentIndex and ends the walk;
	 * skip moves past the entry; continue writes the child's collated text into the entry's "NE"
	 * and moves on. The last two call processAll again, so the walk runs until the list ends or
	 * the user skips the rest.
	 */
	public void remapWindow()
	{
		StateObject state = getReturnedFromState();
		DataList entry = null;

		if (state instanceof InsertPinyinToEachEntry)
		{
			int status = ((InsertPinyinToEachEntry)state).getExitStatus();
			switch (status)
			{
			case InsertPinyinToEachEntry.EXIT_STATUS_SKIP_REST:
				currentIndex = 0;
				break;
			case InsertPinyinToEachEntry.EXIT_STATUS_SKIP:
				++currentIndex;
				processAll();
				break;
			case InsertPinyinToEachEntry.EXIT_STATUS_CONTINUE:
				entry = getListEntry("LT",currentIndex);
				setEntryData(entry, "NE", ((InsertPinyinToEachEntry)state).getPinyinAddedTag());
				++currentIndex;
				processAll();
				break;
			}
		}
		super.remapWindow();
	}

	class SelectTagEntry implements SelectComparator
	{
		private int index;
		SelectTagEntry(int i)
		{
			index = i;
		}

		public boolean select(DataList entry)
		{
			return Ulib.atoi(StackSpaceAPI.getEntryData(entry, "ww"))==index;
		}
	}
}
