package Screens.workflows.Reportwfs;

import Wizards.workflows.Reportwfs.Report;

/**
 * When and where a report runs: its title, how often (od: once, daily, weekly on the weekdays
 * marked in lW, monthly on the days marked in lM), the first run (oe), every how many days a
 * daily report runs (o5), the file (oi, yi) and printer (oh, yh) of its output, the address mailed
 * (oI) and whether its owner is told (oR).
 */
public class DisplayScheduleReport extends ReportScreen {

	protected void drawScreen() {
		group(null);
		write("$<title:u>", "oc", 40, null);
		// a frequency picked tells the state, which lists the days of the week or month
		setTransparentRadioButton(choice("od", "$<once:u>;o|$<daily:u>;d|$<weekly:u>;w|$<monthly:u>;m", "o"));
		write("$<date:u>", "oe", 16, Report.GADGET_DATE_TIME);
		write("$<every_days:u>", "o5", 4, null);
		group("$<weekly:u>");
		table("lW", "wa", new String[] { "ud" }, new String[] { "$<day:u>" });
		group("$<monthly:u>");
		table("lM", "wa", new String[] { "ud" }, new String[] { "$<day:u>" });
		group("$<output:u>");
		check("$<file:u>", "yi", false);
		write("$<file:u>", "oi", 40, null);
		check("$<printer:u>", "yh", false);
		write("$<printer:u>", "oh", 30, null);
		write("$<email_address:u>", "oI", 40, null);
		check("$<notify_owner:u>", "oR", false);
	}
}
