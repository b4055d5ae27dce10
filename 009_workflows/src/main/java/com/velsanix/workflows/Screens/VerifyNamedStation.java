package com.velsanix.workflows.Screens;

import com.velsanix.platform.builtin.verify.FilteredPolicyList;

/**
 *	Policy List for STAT lookup to choose a Named Station.
*/
public class VerifyNamedStation extends FilteredPolicyList
{

/**
 * Constructor for VerifyNamedStation.
 */
public VerifyNamedStation()
{
	// Looks up STAT policies, filtered by TYPE|NAMED.
	super("STAT", "TYPE|NAMED");
}


/**
 *	@see com.velsanix.platform.builtin.verify.FilteredPolicyList
 */
@Override
protected String getPolicyList()
{
	// Goes ahead of the filtered entries, so it stays first and appears even when no named station
	// matches.
	return	// always add the floating station option
			"+$<floating_station>;PCGUI-DISP||"
			+ super.getPolicyList();
}

}
