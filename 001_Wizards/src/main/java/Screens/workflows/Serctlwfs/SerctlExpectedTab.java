package Screens.workflows.Serctlwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.TableUnit;

/**
 * The issues of a control (LQ, a window of them as gR sends it back): enumeration (Tz),
 * chronology (Tw), the date of the folder (TB expected, TO received or GB claimed; its glossary
 * shows the issue's dates), copies (GD), copies received (TA) and claims (t0); with the browse
 * buttons (503 back, 502 forward) when browsing.
 */
public class SerctlExpectedTab extends RowBlock {

	/**
	 * The date column: TB expected (folder 7 and the predicted issue list), TO received (14) or
	 * GB claimed (4).
	 */
	private String dateCode;

	private String dateLabel;

	private boolean browse;

	public SerctlExpectedTab() {
		this("TB", "$<date_expected:u>", true);
	}

	public SerctlExpectedTab(String dateCode, String dateLabel, boolean browse) {
		super(false);
		this.dateCode = dateCode;
		this.dateLabel = dateLabel;
		this.browse = browse;
	}

	protected void drawRows() {
		group(null);
		TableUnit issues = table("LQ", new String[] { "Tz", "Tw", dateCode, "GD", "TA", "t0" },
			new String[] { "$<enumeration>", "$<chronology>", dateLabel, "$<C86:u>", "$<C88:u>", "$<claims:u>" }, -1);
		setTableGlossaryColumn(issues, 2, "Wizards.workflows.Serctlwfs.CheckinExpectedDateTableGlossary");
		if (browse) {
			button(503, "$<browse_backward:u>");
			button(502, "$<browse_forward:u>");
		}
	}
}
