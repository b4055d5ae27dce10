package Screens.workflows.Reservewfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Reservewfs.CourseDef;
import Wizards.workflows.Reservewfs.DeleteCourseState;
import Wizards.workflows.Reservewfs.DisplayCourseState;

import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The course screen: while no course is shown, the lookup above the courses ("L0", with
 * showCourses), the instructors ("LA") or the reserves ("LG") found; with the folders shown, the
 * folder on top: the course (1: ID kA, the new ID kD when modified or duplicated, name kB, term
 * kC, number of students kF, reserve desk RJ), its extended information (2, "LC") and its
 * instructors (3, "LG"). Displayed and removed courses are read only.
 */
public class CourseCommonScreen extends CompositeScreen {

	protected boolean showFolders = false;
	protected boolean showCourses = false;

	public void showFolders(boolean show) {
		showFolders = show;
	}

	private boolean isEditable() {
		return !(state instanceof DisplayCourseState || state instanceof DeleteCourseState);
	}

	protected void drawScreen() {
		if (!showFolders) {
			addHeaderBlock(new CourseLookupBlock(CourseDef.KEYWORD_TYPES, CourseDef.CourseIndex));
			String[] courses = {"kA", "kB", "kC"};
			String[] courseLabels = {"$<course_id:u>", "$<course_name:u>", "$<term:u>"};
			String[] users = {"UO", "UA"};
			String[] userLabels = {"$<user_id:u>", "$<name:u>"};
			String[] reserves = {"kA", "kB", "UO", "UA"};
			String[] reserveLabels = {"$<course_id:u>", "$<course_name:u>", "$<user_id:u>", "$<name:u>"};
			if (showCourses)
				addCenterBlock(CourseLookupBlock.hitlist(new String[] {"L0", "LA", "LG"},
					new String[][] {courses, users, reserves}, new String[][] {courseLabels, userLabels, reserveLabels},
					new String[] {CourseDef.CourseGlossary, CourseDef.UserGlossary, CourseDef.CourseGlossary}));
			else
				addCenterBlock(CourseLookupBlock.hitlist(new String[] {"LA", "LG", "L0"},
					new String[][] {users, reserves, courses}, new String[][] {userLabels, reserveLabels, courseLabels},
					new String[] {CourseDef.UserGlossary, CourseDef.CourseGlossary, CourseDef.CourseGlossary}));
		} else if (isTopTab(2)) {
			if (!isListPresent("LC"))
				createList("LC");
			VedEntryBlock block = new VedEntryBlock(state, "LC", "FLOW:Wizards.workflows.Verifywfs.SimpleENID_COURSE_EXT",
				"$<extended_information:c>");
			block.setPosition(false);
			addCenterBlock(block);
		} else if (isTopTab(3)) {
			addCenterBlock(CourseLookupBlock.hitlist(new String[] {"LG"}, new String[][] {{"UO", "UA"}},
				new String[][] {{"$<user_id:u>", "$<name:u>"}}, new String[] {CourseDef.UserGlossary}));
		} else {
			addCenterBlock(new RowBlock(isEditable()) {
				protected void drawRows() {
					group("$<P85:c>");
					if (editable && state instanceof Wizards.workflows.Reservewfs.CreateCourseState)
						write("$<course_id:3u>", "kA", 20);
					else
						read("$<course_id:3u>", "kA", 20);
					if (editable && !(state instanceof Wizards.workflows.Reservewfs.CreateCourseState))
						write("$<new_course_id:3u>", "kD", 20);
					write("$<course_name:3u>", "kB", 30);
					verify("$<term:3u>", "kC", "*CTRM");
					write("$<number_of_students:3u>", "kF", 6);
					verify("$<RESERVE_DESK_DESC:3u>", "RJ", "*RSRV");
				}
			});
		}
	}
}
