package Screens.workflows.Policywfs;

/**
 * A loan period policy: its type ("ue"), the number of periods ("uf"), the day of the week of a
 * weekly period ("ug"), the time due as hours, minutes and seconds ("q0" to "q2", kept as "uh")
 * and the due dates of a date list ("ui").
 */
public class DisplayLoanPeriod extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<period_type:3u>", "ue",
			"+$<hourly:u>;HOURLY|+$<P226:u>;DAILY|+$<P1262:u>;WEEKLY|+$<date_list:u>;DATELIST|+$<P507:u>;INDEFINITE|+$<minutes:u>;MINUTES");
		addWriteRow("$<period_count:3u>", "uf", 6);
		addChoiceRow("$<day_in_week:3u>", "ug", "*WEEKDAYS");
		addTimeRow("$<time_due:3u>", "q0", ":", "q1", ":", "q2", " ");
		addWriteRow("$<due_dates:3u>", "ui", 60);
	}
}
