package Screens.workflows.Reservewfs;

import Wizards.workflows.Reservewfs.ReserveDef;

/**
 * The defaults of the reserve lookup helper: lookup index (wa), items (wb), lookup type (wc)
 * and stage (wd).
 */
public class ReserveLookupHelperPropertyScreen extends PropertyRows {

	protected String[][] getRows(int folder) {
		return new String[][] {{"V", "$<lookup_by:3u>", "wa", ReserveDef.COURSE_INDEX},
			{"C", "$<lookup_items>", "wb"}, {"R", "$<lookup_type:3u>", "wc", ReserveDef.KEYWORD_TYPES},
			{"V", "$<stage:3u>", "wd", ReserveDef.VERIFYRESACTIVE}};
	}
}
