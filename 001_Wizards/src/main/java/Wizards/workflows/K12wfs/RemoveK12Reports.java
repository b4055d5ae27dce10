package Wizards.workflows.K12wfs;

import Wizards.workflows.Reportwfs.RemoveFinishedReports;

import com.velsanix.platform.subroutine.Ulib;

/**
 * 	Removes finished reports of one K-12 report type.
 *
 */
public class RemoveK12Reports extends RemoveFinishedReports
{
	private int	type;

	public RemoveK12Reports(int selected, int thisType)
	{
		super(null, selected);
		type = thisType;
	}

	/**
	 * 	Get the list of finished reports.
	 *
	 */
	protected void getFinishedReports()
	{
		clearSimpleData("oa");
		//  Fetch the report list and keep only entries of this type.
		if (sendCommand("gi") == 0)
		{
			// Uses the same filter as getReports, so the passed selected index lines up with the
			// list the user chose from.
			for (int i=0;i<getListSize("lB");)
			{
				if (Ulib.atoi(getEntryData(getListEntry("lB",i), "kf")) != type)
				{
					removeEntry("lB",i);
				}
				else
				{
					i++;
				}
			}
		}
	}
}
