/*
 * Policy list over IND_LIST that receives the constructor argument as its second super argument.
 * Each entry's internal value is its "uc" field, and its display text is "ud" plus ";".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;

public class VerifyIndicatorList extends NonCachePolicyList {
	public VerifyIndicatorList (String policy)
		{
			super("IND_LIST",policy);
		}

	protected String getInternalString(DataList entry) {
		return ( getEntryData(entry,"uc") );
	}

	protected String getDisplayString(DataList entry) {
		// Unlike its siblings, this does not fall back to "uc" when "ud" is empty.
		String str = (getEntryData(entry,"ud") + ";");
		return ( str);
	}

}
