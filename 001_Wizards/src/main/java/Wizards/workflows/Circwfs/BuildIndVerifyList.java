/*
 * Builds one indicator verify string: a *IND1: or *IND2: prefix chosen by m_nInd, then the IK
 * value, a colon and the entry's NH. With m_nInd 1, IK A and NH B the result is *IND1:A:B; any
 * other m_nInd leaves out the prefix.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class BuildIndVerifyList extends BuildVerifyList
{
	private DataList m_entry;
	private int m_nInd;

	public BuildIndVerifyList(DataList e, int nInd)
	{
		m_entry = e;
		m_nInd = nInd;
	}
	public Object buildVerifyList()
	{
		StringBuffer sb = new StringBuffer();		
		switch (m_nInd)
		{
			case 1: 
				sb.append("*IND1:");
				break;
			case 2:
				sb.append("*IND2:");
				break;
		}
		sb.append(getSimpleData("IK") + ":");
		sb.append(getEntryData(m_entry, "NH"));
		return sb.toString();
	}
}
