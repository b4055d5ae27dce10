/*
 * Edits a shipping policy. Colon-separated transit time in "uf" is split into fields "q0" to "q2",
 * and closed-date ranges in "ug" and "uh" are merged into "wd" for the screen. On save,
 * processDataAction rejoins the transit parts and splits "wd" back into "ug" and "uh". It then
 * clears the screen-only fields again.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBookingShipping;

import Wizards.workflows.Policywfs.print.BookShippingPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.ScanToken;

public class ModifyBookShippingPolicy extends ModifyPolicy
{
	private String[] datacodeList = {"wd","q0","q1","q2"};

	public ModifyBookShippingPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		this.initClosedDates();
		this.initTransitTime();
		this.addButtons();
		this.drawScreen(new DisplayBookingShipping(),this.writable);
	}

	/**
	 * Each part defaults to "0". For example, "2:5" gives q0 = 2, q1 = 5, q2 = 0, and any parts
	 * past the third are ignored.
	 */
	private void initTransitTime()
	{
		setSimpleData("q0","0");
		setSimpleData("q1","0");
		setSimpleData("q2","0");

		ScanToken stk = new ScanToken(getSimpleData("uf"),":");
		if (stk.more())
			setSimpleData("q0",stk.getString());
		if (stk.more())
			setSimpleData("q1",stk.getString());
		if (stk.more())
			setSimpleData("q2",stk.getString());
	}

	private void initClosedDates()
	{
		// The screen-only fields are cleared first, so a null merge result leaves "wd" empty
		// rather than stale.
		clearSimpleData(this.datacodeList);
		String s = Policy.mergeDateRanges(getSimpleData("ug"),getSimpleData("uh"));
		if (s != null)
			setSimpleData("wd",s);
	}

	protected void processDataAction()
	{
		// Rebuilds the transit time in the same order it was split. For example, q0 = 2, q1 = 5,
		// q2 = 0 gives "2:5:0".
		StringBuffer transit = new StringBuffer();
		transit.append(getSimpleData("q0"));
		transit.append(":");
		transit.append(getSimpleData("q1"));
		transit.append(":");
		transit.append(getSimpleData("q2"));
		setSimpleData("uf",transit.toString());

		String uf = Policy.parseDateRanges(getSimpleData("wd"),true);
		String uh = Policy.parseDateRanges(getSimpleData("wd"),false);

		// Both halves must parse before either is stored. If either is null, both "ug" and "uh"
		// are cleared, so they are never left half-updated.
		if ((uf != null) && (uh != null))
		{
			setSimpleData("ug",uf);
			setSimpleData("uh",uh);
		}
		else
		{
			clearSimpleData("ug");
			clearSimpleData("uh");
		}

		clearSimpleData(this.datacodeList);
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new BookShippingPrintTemplate();
	}
}
