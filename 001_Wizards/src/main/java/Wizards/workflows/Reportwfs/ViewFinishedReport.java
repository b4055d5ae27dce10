/*
 * Downloads a finished report as a .txt file for viewing. finalizeFileTransfer converts the file
 * named in "Wf" and opens it with the program set in PROP_REPORT_VIEW_EXEC. When that property is
 * empty, the parent's handling runs instead.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayViewChoice;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;

public class ViewFinishedReport extends ProcessFinished
{
	public static final String TITLE = "$<rpt_view_finished_rpts_title>";

	public ViewFinishedReport()
	{
		super(TITLE, new DisplayViewChoice());
	}

	protected int process()
	{
		return downloadFinishedReport("view", "view", ".txt");
	}

	protected void finalizeFileTransfer()
	{
		String fileName = getProperty("PROP_REPORT_VIEW_EXEC", true);
		if (fileName != null && Clib.strLength(fileName) > 0)
		{
			FileLib.convertAsciiFile(getSimpleData("Wf"));

			int iReport = openFile(fileName, getSimpleData("Wf"));
			// A nonzero openFile result shows the message in "MA" if one is present, otherwise the
			// exception for that code.
			if (iReport != 0)
			{
				if (Clib.strLength(getSimpleData("MA")) > 0)
				{
					displayErrorMessage(getSimpleData("MA"));
				}
				else
				{
					displayExceptionMessage(iReport);
				}
			}
		}
		else
		{
			super.finalizeFileTransfer();
		}
	}
}
