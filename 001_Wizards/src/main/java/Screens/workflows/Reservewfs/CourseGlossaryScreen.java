package Screens.workflows.Reservewfs;

import Screens.workflows.Circwfs.RowGlossaryScreen;

/**
 * The course the glossary displayed (Dw): ID (kA), name (kB), term (kC), number of students (kF)
 * and reserve desk (RJ).
 */
public class CourseGlossaryScreen extends RowGlossaryScreen {

	public CourseGlossaryScreen() {
		super(null, new String[][] {{"$<course_id:3u>", "kA"}, {"$<course_name:3u>", "kB"}, {"$<term:3u>", "kC"},
			{"$<number_of_students:3u>", "kF"}, {"$<RESERVE_DESK_DESC:3u>", "RJ"}});
	}
}
