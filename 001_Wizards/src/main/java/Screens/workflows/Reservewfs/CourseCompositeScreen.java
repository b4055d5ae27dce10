package Screens.workflows.Reservewfs;

/**
 * The screen of the course states (CourseState): CourseCommonScreen, told by the state whether
 * its folders and its course list are shown.
 */
public class CourseCompositeScreen extends CourseCommonScreen {

	public void setShowFolders(boolean show) {
		showFolders(show);
	}

	public void setShowCourses(boolean show) {
		showCourses = show;
	}

	public boolean getShowCourses() {
		return showCourses;
	}
}
