/*
 * Lists finished reports in the table "lB" and turns button, table-row and helper actions into
 * per-report work such as view, print, email, ownership change and removal. startState first loads
 * report module settings into static flags on Report, then fetches the list with the "gi" command.
 * If that fetch returns nonzero, the screen shows the error and closes without drawing. Each
 * per-report action stores the current row index in selected, and refreshScreen puts the selection
 * back after a redraw. Most actions copy fields from the selected row into simple data before
 * starting a helper state that reads them.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportStatus;
import Screens.workflows.Reportwfs.ListFinishedReports;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class DisplayFinished extends StateObject
{
	public static final String TITLE = "$<display_finished_reports>";

	/**
	 * Index of the selected row in "lB", kept across redraws; it is 0 until the user acts.
	 */
	protected int selected = 0;

	/**
	 * setupReportModule: Loads the report module settings
	 */
	protected void setupReportModule()
	{
		setSimpleData("WQ", "RPRT");
		setSimpleData("WP", "REPORT");

		// The four Report flags change only when "gp" returns 0; otherwise they keep their earlier
		// values.
		if (sendCommand("gp") == 0)
		{
			Report.directPrint = Ulib.atob(getSimpleData("ue"));
			Report.directEmail = Ulib.atob(getSimpleData("uf"));
			Report.noticeEmail = Ulib.atob(getSimpleData("ug"));
			Report.useSenderEmail = Ulib.atob(getSimpleData("uh"));
		}
	}

	/**
	 * startState: Sets up the display for the screen
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState()
	{
		setupReportModule();

		setScreenTitle(TITLE);
		// A nonzero value here is both the message shown and the reason the screen closes instead
		// of drawing.
		int error = getFinishedReports();
		if (error == 0)
		{
			addFolder(3, "$<P423>");
			addHelpers();
			addButtons();
			drawScreen(new ListFinishedReports(), true);
			// Applied after drawScreen so the newly drawn table starts on the remembered row.
			setSelectedIndex("lB", selected);
		}
		else
		{
			displayExceptionMessage(error);
			close();
		}
	}

	/**
	 * addHelpers: Adds defined screen helpers
	 */
	protected void addHelpers()
	{
		addActionHelper(1, "1filter", "$<filter:u>");
		addActionHelper(3, "1refresh", "$<rpt_refresh_list_hlpr_balloon>");
		addActionHelper(2, "1disstat", "$<rpt_rptsched_status_hlpr_balloon>");
		addActionHelper(4, "0fixedformat1", "$<fixed_format_manager>");
	}

	/**
	 * clearData: Clears fields used on this screen
	 */
	protected void clearData()
	{
		String[] toClear =
		{
			"oa"
		};
		clearSimpleData(toClear);
	}

	/**
	 * getFinishedReports: Loads the list of finished reports
	 */
	protected int getFinishedReports()
	{
		// Empties "oa" before "gi"; getSingleFinishedReport sends the same command with "oa" set
		// to one id, so a report id left over from a row action would otherwise go out with the
		// list request.
		clearData();
		return sendCommand("gi");
	}

	/**
	 * addButtons: Adds defined action buttons
	 */
	protected void addButtons()
	{
		addNextStep(3, "$<view:u>");
		addNextStep(10010, "$<nsbutton_print:u>");
		addNextStep(6, "$<nsbutton_email>");
		addNextStep(10007, "$<nsbutton_remove:u9>");
		addNextStep(5, "$<nsbutton_ownership:u>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDefaultButton(3);
	}

	/**
	 * handleUserAction: Handles all user input on the screen
	 * @param action
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
	 */
	public void handleUserAction(ActionObject action)
	{
		// Used only by the status dialog in helper case 2, which offers a single OK button.
		String[] buttons =
		{
			"$<nsbutton_ok:u>"
		};

		switch (getActionType(action))
		{
			case ActionObject.ACTION_TABLE_ROW:
				handleTableRow(action);
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 3:
						// The row is recorded before the action runs so that a later refreshScreen
						// returns to the same report.
						selected = getSelectedIndex("lB");
						viewReport();
						break;

					case 10010:
						selected = getSelectedIndex("lB");
						printReport();
						break;

					case 6:
						selected = getSelectedIndex("lB");
						emailReport();
						break;

					case 5:
						selected = getSelectedIndex("lB");
						ownershipReport();
						break;

					case 10007:
						selected = getSelectedIndex("lB");
						removeReport();
						break;

					case 10009:
						close();
						break;
				}
				break;

			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action))
				{
					case 1:
						startActionHelper(new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_PrintlistRUSR", "$<P246:u1>", 3));
						break;

					case 3:
						// The index is captured before the reload, so refreshScreen can reselect
						// the same position in the new list.
						selected = getSelectedIndex("lB");
						getFinishedReports();
						refreshScreen();
						break;

					case 2:
						// The "gm" command and the status dialog run between pushStack and
						// popStack; the two calls must stay paired on this path.
						pushStack();
						sendCommand("gm");
						displayComplexMessageDialog("$<rpt_display_status_title>", new DisplayReportStatus(), buttons);
						popStack();
						break;

					case 4:
						startActionHelper(new ReportFixedFmtManager());
						break;
				}
				break;
		}
	}

	/**
	 * handleTableRow: Handles actions on a table row
	 * @param action
	 */
	protected void handleTableRow(ActionObject action)
	{
		switch (getTableRowActionId(action))
		{
			// A single row action only records the selection; a double-click also opens the report.
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				selected = getSelectedIndex("lB");
				break;

			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				selected = getSelectedIndex("lB");
				viewReport();
				break;
		}
	}

	/**
	 * isReportSelected
	 */
	protected boolean isReportSelected()
	{
		// Shows message 16741 and returns false when no row is selected, so view, print, email and
		// ownership change do nothing in that case.
		if (getSelected("lB") != null)
			return true;

		displayExceptionMessage(16741);
		return false;
	}

	/**
	 * viewReport: views the selected finished report
	 */
	protected void viewReport()
	{
		if (isReportSelected())
		{
			DataList entry = getSelected("lB");
			copyFromEntry(entry, "ob");
			copyFromEntry(entry, "oc");
			copyFromEntry(entry, "oa");

			// Three report names mark label reports: viewing opens PrintCustomLabels(true),
			// printing opens PrintCustomLabels(false), and emailing is refused with message 16743.
			if (Clib.strEqual(getSimpleData("ob"), "printlabels") || Clib.strEqual(getSimpleData("ob"), "printserlabels") || Clib.strEqual(getSimpleData("ob"), "createbarcodes"))
				startActionHelper(new PrintCustomLabels(true));
			else
				startActionHelper(new ViewFinishedReport());
		}
	}

	/**
	 * printReport: prints the selected finished report
	 */
	protected void printReport()
	{
		if (isReportSelected())
		{
			DataList entry = getSelected("lB");
			copyFromEntry(entry, "oa");
			copyFromEntry(entry, "ob");
			copyFromEntry(entry, "oc");
			// Printing also copies "kf" from the row, which view and email do not.
			copyFromEntry(entry, "kf");

			if (Clib.strEqual(getSimpleData("ob"), "printlabels") || Clib.strEqual(getSimpleData("ob"), "printserlabels") || Clib.strEqual(getSimpleData("ob"), "createbarcodes"))
				startActionHelper(new PrintCustomLabels(false));
			else
				startActionHelper(new PrintFinishedReport());
		}
	}

	/**
	 * emailReport: sends FINISHED report to recipient
	 */
	protected void emailReport()
	{
		if (isReportSelected())
		{
			DataList entry = getSelected("lB");
			copyFromEntry(entry, "oc");
			copyFromEntry(entry, "ob");
			copyFromEntry(entry, "oa");

			if (Clib.strEqual(getSimpleData("ob"), "printlabels") || Clib.strEqual(getSimpleData("ob"), "printserlabels") || Clib.strEqual(getSimpleData("ob"), "createbarcodes"))
				displayExceptionMessage(16743);
			else
				startActionHelper(new EmailFinishedReport());
		}
	}

	/**
 	 * ownershipReport: Starts the change owner helper for the selected report
 	 */
	protected void ownershipReport()
	{
		if (isReportSelected())
		{
			DataList entry = getSelected("lB");
			// The report id goes into "oa" and its owner into "og" before the change-owner helper
			// starts.
			copyFromEntry(entry, new String[] {"oa", "og"});
			startActionHelper(new FinishedChangeOwner());
		}
	}

	/**
	 * removeReport: removes a report
	 */
	protected void removeReport()
	{
		// The index is passed straight to RemoveFinishedReports, without the isReportSelected
		// check used by the other actions.
		call(new RemoveFinishedReports(getSelectedIndex("lB")));
	}

	/**
	 * getSingleFinishedReport
	 * @param rptId - id of the report to load
	 */
	protected int getSingleFinishedReport(String rptId)
	{
		// Setting "oa" first makes "gi" run for this one report id.
		setSimpleData("oa", rptId);
		return sendCommand("gi");
	}

	/**
	 * remapWindow
	 * @see com.velsanix.platform.wizard.StateObject#remapWindow()
	 */
	@Override
	public void remapWindow()
	{
		// When "q3" is "n", "os" is set to "a" and "oP" is cleared; either way the list is
		// reloaded before the base class remaps the window.
		if (Clib.strEqual(getSimpleData("q3"), "n"))
		{
			setSimpleData("os", "a");
			clearSimpleData("oP");
		}
		getFinishedReports();
		super.remapWindow();
	}

	/**
	 * refreshScreen
	 *
	 * @see com.velsanix.platform.wizard.StateObject#refreshScreen()
	 */
	@Override
	public void refreshScreen()
	{
		// The base refresh runs first, then the stored row is selected again.
		super.refreshScreen();
		setSelectedIndex("lB", selected);
	}
}
