/*
 * Filters the USTN policy list used to change a user's status. initialize first maps each
 * DELINQUENCY_TYPE policy key to its numeric level and then lets the base class load the list.
 * includeEntry keeps an entry only if the base filter passes and the entry is BARRED, matches UJ,
 * or is allowed by isManuallyEditable. getPolicyList adds an unbar button when aD is BARRED.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

import java.util.HashMap;

public class BuildUserStatusModifyList extends NonCachePolicyList
{
	private HashMap<String, Integer> delinqLevelMap = new HashMap<String, Integer>();
	public BuildUserStatusModifyList()
	{
		super("USTN", null);
	}

	protected void initialize()
	{
		setSimpleData("Wf", "N");
		// Wz is set only after this call because populateDelinqLevelMap blanks it while sending
		// its own mq request.
		populateDelinqLevelMap();
		super.initialize();
		setSimpleData("Wz", "DELINQUENCY_TYPE|REPLACE_DELINQ_TYPE|CUSTOM");
	}

	protected String getPolicyList()
	{
		StringBuffer sb = new StringBuffer(super.getPolicyList());
		String currentStatus = getSimpleData("aD");
		if (currentStatus != null && currentStatus.equals("BARRED"))
			sb.append("+$<unbar_user_button>;OK|");
		return sb.toString();
	}

	//
	// Builds a map <user status policy key, delinquency level>.
	//
	private void populateDelinqLevelMap()
	{
		setSimpleData("WQ", "DELINQUENCY_TYPE");
		setSimpleData("Wz", "");
		
		// On a nonzero result the map stays empty, so every REPLACE_RAISE_ONLY check fails. If a
		// uc key repeats, the last level read is kept.
		if (sendGetPolicy() == 0)
		{			
			int size = getListSize("Lp");
			for (int i = 0; i < size; i++)
			{
				DataList entry = getListEntry("Lp", i);
				int level = Ulib.atoi(getEntryData(entry, "ub"));
				delinqLevelMap.put(getEntryData(entry, "uc"), level);
			}
		}
	}

	//
	// Only display those User Status policies that are barred, manually editable or the current one.
	//
	protected boolean includeEntry(DataList entry)
	{
		boolean staffLimited = super.includeEntry(entry);
		String current = getSimpleData("UJ");
		String userGroup = getSimpleData("aD");
		if (staffLimited)
		{
			String policy = getEntryData(entry, "uc");
			String policyGroup = getEntryData(entry, "uf");
			String type = getEntryData(entry, "ug");
			String func = getEntryData(entry, "uh");

			staffLimited = policyGroup.equals("BARRED") ||
						   policy.equals(current) ||
						   isManuallyEditable(policyGroup, userGroup, type, func);
		}
		return staffLimited;
	}

	//
	// Determines if the user status policy/group is manually editable.
	//
	private boolean isManuallyEditable(String policyGroup, String userGroup, String type, String func)
	{
		// Editable unless a rule below says otherwise.
		boolean isEditable = true;
		// With func N the entry is editable only when its group equals the user's group. Otherwise
		// the type decides, and any type other than the three named stays editable. For
		// REPLACE_RAISE_ONLY, a policy group at level 3 and a user group at level 2 give 3 >= 2,
		// so it is editable; the reverse is not.
		if (func.equals("N"))
		{
			isEditable = policyGroup.equals(userGroup);
		}
		else
		{
			if (type.equals("REPLACE_NEVER"))
			{
				// stays editable
			}
			else if (type.equals("REPLACE_ALWAYS"))
			{
				isEditable = false;
			}
			else if (type.equals("REPLACE_RAISE_ONLY"))
			{
				Integer policyLevel = delinqLevelMap.get(policyGroup);
				Integer userLevel = delinqLevelMap.get(userGroup);
				isEditable = policyLevel != null && userLevel != null &&
							 policyLevel.intValue() >= userLevel.intValue();
			}
		}
		return isEditable;
	}

	protected int sendGetPolicy()
	{
		return sendCommand("mq");
	}

}
