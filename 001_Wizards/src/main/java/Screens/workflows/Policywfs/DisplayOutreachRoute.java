package Screens.workflows.Policywfs;

/**
 * An outreach route policy: its delivery schedule ("ue": daily, weekly, monthly or a list of
 * dates), the interval of the delivery dates ("uf") and the listed dates ("ug" to "un").
 */
public class DisplayOutreachRoute extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<delivery_schedule:3u>", "ue",
			"+$<P288>;DAILY|+$<P1263>;WEEKLY|+$<P642>;MONTHLY|+$<delivery_dates>;DATELIST");
		addWriteRow("$<delivery_dates_are_every:3u>", "uf", 20);
		String[] dates = {"ug", "uh", "ui", "uj", "uk", "ul", "um", "un"};
		for (int i = 0; i < dates.length; i++) {
			addWriteRow(i == 0 ? "$<delivery_dates:3u>" : " ", dates[i], 10);
		}
	}
}
