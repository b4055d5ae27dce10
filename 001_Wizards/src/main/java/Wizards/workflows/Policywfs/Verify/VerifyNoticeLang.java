package Wizards.workflows.Policywfs.Verify;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/***********************************************
 * <p><b>TITLE:</b> VerifyNoticeLang.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of LANG policies with a default entry </p>
 ***********************************************
 */

public class VerifyNoticeLang extends PolicyVerifyList
{

	/**
	 * VerifyNoticeLang constructor
	 */
	public VerifyNoticeLang()
	{
		// Lists every LANG policy; getPolicyList below adds a default entry ahead of them.
		super("LANG", null);
	}


	/**
	 * Returns the proper display string for the given entry.
	 */
	protected String getDisplayString(DataList p_entry)
    {
        // Use ud when configured to display policy descriptions and ud is set, else uc.
        String lang;
        // Either branch yields uc whenever ud is empty, so only a configured setting and a
        // non-empty ud give ud.
        if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC"))
        {
            if (Clib.strLength(getEntryData(p_entry, "ud")) > 0)
            {
                lang =  getEntryData(p_entry, "ud");
            }
            else
            {
                lang = getEntryData(p_entry, "uc");
            }
        }
        else
        {
            lang =  getEntryData(p_entry, "uc");
        }

    	// The trailing ';' separates the display text from the uh value appended by getPolicyList.
    	return (lang +";");

	}


	/**
	 * Sends a request to policylib for a policy list and parses the policy list
	 * responses into entries and passes them off the methods that build the
	 * output.
	 */

	protected String getPolicyList()
	{
		// Each entry is "+" display ";" uh "|"; with uc "English" and uh "ENG" the entry reads
		// "+English;ENG|".
		StringBuffer entries = new StringBuffer();

		// Select the fields to retrieve from the policy server.
		setSimpleData("Wz", "POLNUM|NAME|POLDESC|DIRECTORY");

		// Add in a default language entry.
		entries.append("+$<default>;D||");

		int funcResult = sendGetPolicy();
		// Any non-zero result skips the loop, leaving only the default entry.
		if (funcResult == 0)
		{
			// There is a listing of policy entries, so go through each one, and
			// add each policy to the display list.
			String uh;
			DataList p_entry;
			for (int policy = 0; (policy < getListSize("Lp")); policy++)
			{
				// Get the entry for each policy.
				p_entry = getListEntry("Lp", policy);

				// Get the uh value of the policy.
				uh = getEntryData(p_entry, "uh");

				// Only entries with a uh value are added to the list.
				if ((uh != null) && (uh.length() > 0))
				{
					// Add the entry to the list.
					entries.append("+").append(getDisplayString(p_entry)).append(
						uh).append("|");
				}
			}

		}

		// Never empty: the default entry is always present.
		return (entries.toString());
	}

}
