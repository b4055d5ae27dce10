package Screens.workflows.Reservewfs;

import Wizards.workflows.Reservewfs.CourseDef;
import Wizards.workflows.Reservewfs.CreateCourseProperty;
import Wizards.workflows.Reservewfs.ModifyCourseProperty;

/**
 * The defaults of the course wizards: the term (wa) and number of students (kF) of a new course;
 * for the others the lookup type (wc) and index (wb), and for modify the extended information
 * (wa).
 */
public class CoursesPropertyScreen extends PropertyRows {

	protected String[][] getRows(int folder) {
		if (state instanceof CreateCourseProperty)
			return new String[][] {{"V", "$<term:3u>", "wa", "*CTRM"}, {"W", "$<number_of_students:3u>", "kF", "6"}};
		String[][] lookup = {{"R", "$<lookup_type:3u>", "wc", CourseDef.KEYWORD_TYPES},
			{"V", "$<lookup_by:3u>", "wb", CourseDef.CourseIndex}, {"C", "$<extnded_information:c>", "wa"}};
		if (state instanceof ModifyCourseProperty)
			return lookup;
		return new String[][] {lookup[0], lookup[1]};
	}
}
