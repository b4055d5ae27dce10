/*
 * Shows the detail of one issue: the entry passed to the constructor is copied into simple data,
 * then "ee" is sent. Only if that succeeds are the per-entry "TA" and "t0" values summed across
 * lists "le" and "lg", and "gU" sent with fixed parameters. Only if "gU" also succeeds are claim
 * differences written into each "lL" entry. Failures are reported by sendCommandHandleError, but
 * the screen is drawn either way, with Close as its only and dismiss button.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.DisplayIssueDetailHelperScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DisplayIssueDetailHelperState extends StateObject
{
	private DataList entry = null;

	public DisplayIssueDetailHelperState(DataList anEntry)
	{
		entry = anEntry;
	}

	@Override
	protected void startState()
	{
		clearSimpleData("t6t7");
		copyFromEntry(entry,"_ALL");

		setSimpleData("GE","1");
		int rc;
		// Fetch issue receipts and claims.
		removeList("lgle");
		rc = sendCommandHandleError("ee");
		if (rc == 0)
		{
			totalIssueReceipts();
			totalIssueClaims();

			// Fetch the distributed claims.
			setSimpleData("hp","2");
			setSimpleData("hq","ALL");
			rc = sendCommandHandleError("gU");
			if (rc == 0)
			{
				setDistributedClaims();
			}
		}
	
		addButtons();
		drawScreen(new DisplayIssueDetailHelperScreen(), true);
	}

	protected void addButtons()
	{
		addNextStep(10009,"$<nsbutton_close:u>");
		setDismissButton(10009);
	}
	
    private void totalIssueReceipts()
	{
		setSimpleData("TA","0");
		int iTotal = 0;
		// The list size is re-read on each pass; a missing list counts as empty and leaves the
		// total at the "0" set above.
		for (int iCnt = 0; iCnt < getListSize("le"); iCnt++) {
			DataList entry = getListEntry("le",iCnt);
			int iCount = Ulib.atoi(getEntryData(entry,"TA"));
			iTotal += iCount;
		}
		// Overwrites the seeded "0" with the sum, e.g. entries of 3 and 4 give "7".
		setSimpleData("TA",Ulib.itoa(iTotal));
	}

	private void totalIssueClaims()
	{
		setSimpleData("t0","0");
		int iTotal = 0;
		for (int iCnt = 0; iCnt < getListSize("lg"); iCnt++) {
			DataList entry = getListEntry("lg",iCnt);
			int iCount = Ulib.atoi(getEntryData(entry,"t0"));
			iTotal += iCount;
		}
		setSimpleData("t0",Ulib.itoa(iTotal));
	}

	private void setDistributedClaims()
	{
		for (int iCnt = 0; iCnt < getListSize("lL"); iCnt++) {
			DataList entry = getListEntry("lL",iCnt);
			// Claims per entry are "GD" minus "TA", e.g. 10 and 4 give "6", stored back into that
			// entry's "t0".
			String strClaimsTotal = Ulib.itoa(Ulib.atoi(getEntryData(entry,"GD")) -
					Ulib.atoi(getEntryData(entry,"TA")));
			setEntryData(entry,"t0",strClaimsTotal);
		}
	}

	public int sendCommandHandleError(String serviceCode)
	{
		int rc = 0;
		rc = sendCommand(serviceCode);
		// Return code 10006 and zero show no message, but rc is still returned, so the rc == 0
		// tests in startState treat 10006 as a failure.
		if (rc > 0 && rc != 10006)
		{
			if (isSimpleDataPresent("MA"))
			{
				displayErrorMessage(getSimpleData("MA"));
			}
			else
			{
				displayExceptionMessage(rc);
			}
		}
		return rc;
	}

	@Override
	public void handleUserAction(ActionObject action)
	{
		int atype = getActionType(action);
		switch (atype)
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 10009:
						close();
						return;
				}
				break;
			default:
				break;
		}
	}

}
