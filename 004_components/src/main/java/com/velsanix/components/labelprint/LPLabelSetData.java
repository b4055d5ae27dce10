package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DPEntry;
import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.cat.displaypolicy.DisplayableEntryElement;
import com.velsanix.components.lbdesign.LabelInfo;
import com.velsanix.components.lbdesign.LabelInfoSet;
import com.velsanix.components.lbdesign.LabelLine;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * The LPLabelData of one label set, one per label info, with the data read for the set from a
 * label data file (null when the labels come from a record set).
 */
public class LPLabelSetData extends ArrayList
{
	private DataList m_data = null;

	public LPLabelSetData(DataList data)
	{
		m_data = data;
	}

	/**
	 * With data from a label data file, gives every label of the set an entry holding, for each
	 * display policy element of the label infos, the data stored under the element's field
	 * code. Without such data the labels keep the entries of their records.
	 */
	public void init(LabelInfoSet labelInfoSet)
	{
		if (m_data == null)
			return;
		DisplayableEntry entry = new DisplayableEntry();
		for (int i = 0; i < labelInfoSet.getLabelInfoCount(); i++)
		{
			LabelInfo labelInfo = labelInfoSet.getLabelInfo(i);
			for (int j = 0; j < labelInfo.getLinesCount(); j++)
			{
				LabelLine line = labelInfo.getLine(j);
				for (int k = 0; k < line.getElementsCount(); k++)
				{
					DPEntry policy = line.getLineElement(k).getDisplayPolicy();
					SimpleData sd = (policy != null && policy.getField() != null) ? m_data.finddata(policy.getField()) : null;
					if (sd != null && entry.get(policy.getKey()) == null)
						entry.add(new DisplayableEntryElement(policy.getKey(), policy.getLabel(), sd.getData()));
				}
			}
		}
		for (ListIterator it = listIterator(); it.hasNext();)
		{
			LPLabelData labelData = (LPLabelData) it.next();
			if (labelData != null)
				labelData.setDisplayableEntry(entry);
		}
	}
}
