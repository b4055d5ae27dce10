/*
 * Shows the running and scheduled report list as a variant of DisplayScheduled, with its own
 * title, a folder with id 2 set as the top tab, and its own set of buttons. Each button records
 * the selected row in "lB" and then calls the matching action. Modify uses edit mode 34 and copy
 * uses edit mode 36. Remove and suspend call their states with the selected row index.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.ListScheduledReports;

import com.velsanix.platform.wizard.ActionObject;

public class DisplayRunning extends DisplayScheduled
{
	public static final String TITLE = "$<rpt_display_sched_rpt_title>";

	/**
	 * drawReportLists: Draws the running list
	 */
	@Override
	protected void drawReportLists()
	{
		setScreenTitle(TITLE);
		// If "lB" holds no rows, the next-step buttons are disabled before the screen is drawn.
		if (getListSize("lB") <= 0)
			disableNextStepButtons();
		drawScreen(new ListScheduledReports(), true);
	}

	/**
	 * addFolders: Adds defined folder(s)
	 */
	@Override
	protected void addFolders()
	{
		addFolder(2, "$<P1029>");
		setTopTab(2);
	}

	/**
	 * addButtons: Adds buttons to the screen
	 */
	@Override
	protected void addButtons()
	{
		addNextStep(10013, "$<nsbutton_create:u>");
		addNextStep(3, "$<view:u>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10001, "$<nsbutton_copy:u>");
		addNextStep(10007, "$<nsbutton_remove:u9>");
		addNextStep(8, "$<nsbutton_suspend:u9>");
		addNextStep(5, "$<nsbutton_advanced:9>");
		addNextStep(10009, "$<nsbutton_close:u>");

		// Create is the default button because it needs no selected row; it opens
		// DisplayTemplates.
		setDefaultButton(10013);
	}

	/**
	 * handleNextStepButtons: Manages the buttons for this screen
	 * @param action Object containing which button was pressed
	 */
	@Override
	protected void handleNextStepButtons(ActionObject action)
	{
		switch (getNextStepActionId(action))
		{
			case 10013:
				call(new DisplayTemplates());
				break;

			case 3:
				selected = getSelectedIndex("lB");
				viewReport();
				break;

			case 10005:
				selected = getSelectedIndex("lB");
				modifyReport(34);
				break;

			case 10001:
				selected = getSelectedIndex("lB");
				copyReport(36);
				break;

			case 10007:
				selected = getSelectedIndex("lB");
				removeReport();
				break;

			case 8:
				selected = getSelectedIndex("lB");
				suspendReport();
				break;

			case 5:
				selected = getSelectedIndex("lB");
				// The advanced button checks for a selection itself and copies the report id into
				// "oa" before processExtra opens ManageReport.
				if (isReportSelected())
				{
					copyFromEntry(getSelected("lB"), "oa");
					processExtra();
				}
				break;

			case 10009:
				close();
				break;
		}
	}

	/**
	 * processExtra
	 */
	protected void processExtra()
	{
		call(new ManageReport());
	}

	/**
	 * removeReport: removes a report
	 */
	protected void removeReport()
	{
		call(new RemoveScheduledReports(getSelectedIndex("lB")));
	}

	/**
	 * suspendReport
	 */
	protected void suspendReport()
	{
		call(new SuspendScheduledReports(getSelectedIndex("lB")));
	}

	/**
	 * handleTableRowDoubleClick
	 */
	@Override
	protected void handleTableRowDoubleClick(ActionObject action)
	{
		// A double-click calls modifyReport(34), the same as the Modify button, without first
		// storing the row in selected.
		modifyReport(34);
	}
}
