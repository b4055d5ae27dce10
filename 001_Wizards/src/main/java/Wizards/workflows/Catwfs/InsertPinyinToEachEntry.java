/*
 * Edits the pinyin for one "LT" entry of InsertPinyinHelperState. startState splits the entry's
 * "|"-separated text, asks for new pinyin and draws the screen. The chosen button sets the exit
 * status, and on continue the pieces are joined again into pinyinAddedTag, which the parent reads
 * through getExitStatus and getPinyinAddedTag.
 */
package Wizards.workflows.Catwfs;

import Screens.workflows.Catwfs.InsertPinyinToEachEntryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InsertPinyinToEachEntry extends StateObject
{
	private static final int NEXT_STEP_ACTION_SKIP = 1;
	private static final int NEXT_STEP_ACTION_NEW = 2;

	private DataList entry;
	private static final String[] datacodes = {"q0"};
	public static final int EXIT_STATUS_CONTINUE = 0;
	public static final int EXIT_STATUS_SKIP = 1;
	public static final int EXIT_STATUS_SKIP_REST = 2;

	/**
	 * Stays CONTINUE unless a skip button is pressed.
	 */
	private int status = EXIT_STATUS_CONTINUE;
	private String pinyinAddedTag = null;

	public InsertPinyinToEachEntry(DataList entry)
	{
		this.entry = entry;
	}

	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 10003:
						fetchScreenData();
						status = EXIT_STATUS_CONTINUE;
						pinyinAddedTag = collateTagData();
						close();
						break;
					case NEXT_STEP_ACTION_NEW:
						fetchScreenData();
						getNewPinyin();
						refreshScreen();
						break;
					case 10008:
						status = EXIT_STATUS_SKIP_REST;
						close();
						break;
					case NEXT_STEP_ACTION_SKIP:
						status = EXIT_STATUS_SKIP;
						close();
						break;
				}
		}
	}
	protected void startState()
	{
		parseTagData(getEntryData(entry, "NE"));
		getNewPinyin();							// get pinyin for this body
		addButtons();							// add buttons that will be needed
		drawScreen(new InsertPinyinToEachEntryScreen(entry), true);	// draw screen
	}

	/**
	 * nj, nk and nl are cleared before "Zf" is sent, so any values they hold afterwards come from
	 * that command; its result is returned.
	 */
	private int getNewPinyin()
	{
		clearSimpleData("nj");
		clearSimpleData("nk");
		clearSimpleData("nl");
		return sendCommand("Zf");
	}

	/**
	 * The first piece goes to simple data NE, pieces starting with 'A' have their text from
	 * position 1 put in nj and are removed, and i is not advanced on removal because later entries
	 * move down. For "abc|Axyz|bdef", NE gets "abc", the 'A' piece goes to nj, and "lq" ends
	 * holding only "bdef".
	 */
	private void parseTagData(String tagData)
	{
		parseEntry(tagData, "lq", "|", null, datacodes);
		for (int i = 0; i<getListSize("lq"); )
		{
			DataList entry = getListEntry("lq", i);
			if (i == 0)
			{
				// Delete this after copying
				setSimpleData("NE", getEntryData(entry, "q0"));
				++i;
			} 
			else 
			{
				if (Clib.charAt(getEntryData(entry, "q0"), 0) == 'A')
				{
					setSimpleData("nj", Clib.substring(getEntryData(entry, "q0"), 1, -1));
					removeEntry("lq", i);
				} 
				else 
				{
					++i;
				}
			}
		}
		// Delete the first entry
		removeEntry("lq", 0);
	}


	private void addButtons()
	{
		addNextStep(10003, "$<continue:c>");
		addNextStep(NEXT_STEP_ACTION_SKIP, "$<skip:u>");
		addNextStep(NEXT_STEP_ACTION_NEW, "$<new_pinyin_button:c>");
		addNextStep(10008, "$<skip_rest:c>");
		setDefaultButton(10003);
	}
	public int getExitStatus()
	{
		return status;
	}

	/**
	 * Both entries go in at FIRST, so the NE text ends ahead of the "A" piece: NE "abc", nj "xyz"
	 * and a remaining "bdef" join as "abc|Axyz|bdef".
	 */
	private String collateTagData()
	{
		setEntryData(createListEntry("lq", FIRST), "q0", "A" + getSimpleData("nj"));
		setEntryData(createListEntry("lq", FIRST), "q0", getSimpleData("NE"));
		return collateEntry("lq", "|", null, datacodes);
	}

	public String getPinyinAddedTag()
	{
		return pinyinAddedTag;
	}

}
