package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

import java.util.ArrayList;

/**
 * ItemAcntModel keeps a copy of the accountability data from the stack,
 * so that later changes to that data can be detected.
 *
 */
public class ItemAcntModel extends StackSpaceAPI
{
	/**
	 * All the simple data that is part of an accountability item.
	 */
	private static final String[] itemAcntDataCodes = {
		"gh",
		"gO",
		"gZ",
		"gg",
		"gR",
		"gT",
		"gS",
		"gV",
		"gY",
		"gX",
		"gW",
		"hQ",
		"hR",
		"ga",
		"gd",
		"hS",
		"hT",
		"gM",
		"gK",
		"gN",
		"gL",
		"gi",
		"gQ",
		"gP",
		"gU",
		"hU",
		"gc",
		"ge",
		"hV",
		"gb"
	};

	private ListData notesList;

	/**
	 *	The data copied from the stack
	 */
	private ArrayList<String> itemAcntInfo = new ArrayList<String> (itemAcntDataCodes.length);

	/**
	 * Constructor will initialize the data array so no exceptions occur
	 */
	public ItemAcntModel()
	{
		// One empty string per code, so index-based set and get work from the start. The other
		// methods do nothing unless the two sizes match.
		if (itemAcntDataCodes != null && itemAcntInfo != null)
		{
			for (int idx=0; idx < itemAcntDataCodes.length; ++idx)
			{
				itemAcntInfo.add(idx, "");
			}
		}
	}


	/**
	 * Reset all current data
	 */
	private void reset()
	{
		if (itemAcntDataCodes != null && itemAcntInfo != null
			&& itemAcntDataCodes.length == itemAcntInfo.size())
		{
			for (int idx=0; idx < itemAcntDataCodes.length; ++idx)
			{
				itemAcntInfo.set(idx, "");
			}
		}

		notesList = null;
	}


	/**
	 * Copy all accountability data from the stack.
	 *
	 * @param stack The stack to copy from
	 */
	public void initializeItemAcntInfoFromStack(StackSpace stack)
	{
		// Clearing first means codes missing from this stack read as empty rather than keeping
		// values from an earlier copy.
		reset();
		this.stack = stack;

		if (itemAcntDataCodes != null && itemAcntInfo != null
			&& itemAcntDataCodes.length == itemAcntInfo.size())
		{
			for (int idx=0; idx < itemAcntDataCodes.length; ++idx)
			{
				if (!missingRequiredSimpleData(itemAcntDataCodes[idx]))
				{
					itemAcntInfo.set(idx, getSimpleData(itemAcntDataCodes[idx]));
				}
			}
		}

		notesList = getList("Lm");
		// The stack reference is dropped after each call, so the model keeps only the copied
		// values and the notes list.
		this.stack = null;
	}

	/**
	 * Update the stack with this data.
	 *
	 * @param stack The stack to copy to
	 */
	public void updateStackFromItemAcntInfo(StackSpace stack)
	{
		this.stack = stack;

		if (itemAcntDataCodes != null && itemAcntInfo != null
			&& itemAcntDataCodes.length == itemAcntInfo.size())
		{
			for (int idx=0; idx < itemAcntDataCodes.length; ++idx)
			{
				// Every code is written back, including empty ones, so stack edits since the copy
				// are overwritten.
				setSimpleData(itemAcntDataCodes[idx],itemAcntInfo.get(idx));
			}
		}

		// The old notes list is removed before the saved one is added, so the stack holds only
		// one. Clearing edited flags stops restored notes from counting as changes.
		removeList("Lm");

		if (notesList != null)
		{
			DataList listData = null;
			for (int idx=0; idx < notesList.size(); ++idx)
			{
				listData = notesList.getEntry(idx);
				if (listData != null)
				{
					listData.clearEdited();
				}
			}
			this.stack.addListData(notesList);
		}

		// Clearing these flags makes the restored values look unedited.
		clearSimpleDataEditedFlags(itemAcntDataCodes);
		this.stack = null;
	}

	/**
	 * Checks whether the stack data or the notes differ from the copy taken earlier.
	 */
	public boolean isItemAcntInfoModified(StackSpace stack)
	{
		this.stack = stack;

		boolean isModifed = false;
		if (itemAcntDataCodes != null && itemAcntInfo != null
			&& itemAcntDataCodes.length == itemAcntInfo.size())
		{
			for (int idx=0; idx < itemAcntDataCodes.length && !isModifed; ++idx)
			{
				String transientData = getSimpleData(itemAcntDataCodes[idx]);
				// A null value is skipped rather than counted as a change.
				if (transientData != null)
				{
					isModifed = !Clib.strEqual(transientData, itemAcntInfo.get(idx));
				}
			}
		}

		// Notes are checked only when all simple data match. One edited entry is enough to report
		// a change.
		if (!isModifed)
		{
			if (notesList != null)
			{
				DataList listData = null;
				for (int idx=0; idx < notesList.size() && !isModifed; ++idx)
				{
					listData = notesList.getEntry(idx);
					if (listData != null)
					{
						isModifed = listData.edited();
					}
				}
			}
		}

		return isModifed;
	}
}
