package Screens.workflows.Reservewfs;

import Wizards.workflows.Reservewfs.CourseDef;
import Wizards.workflows.Reservewfs.ReserveDef;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The reserve lookup helper (ReserveLookupHelper): the lookup above the list it found, looked at
 * in the order the helper takes a selection from: reserves ("LG"), courses ("L0"), instructors
 * ("LA"), copies ("LB"), item reserves ("LN"); the courses and instructors first while showCourses.
 * It keeps the index of the list shown (browseIndex) and the search type preferred.
 */
public class ReserveLookupHelperScreen extends CompositeScreen {

	private String browseIndex = null;
	private String preferredSearchType = null;
	private boolean showCourses = false;

	public void setBrowseIndex(String index) {
		browseIndex = index;
	}

	public String getBrowseIndex() {
		return browseIndex;
	}

	public void setPreferredSearchType(String type) {
		preferredSearchType = type;
	}

	public void setShowCourses(boolean show) {
		showCourses = show;
	}

	public boolean getShowCourses() {
		return showCourses;
	}

	protected void drawScreen() {
		if (missingRequiredSimpleData("wc") && preferredSearchType != null)
			setSimpleData("wc", preferredSearchType);
		addHeaderBlock(new CourseLookupBlock(ReserveDef.KEYWORD_TYPES, ReserveDef.COURSE_INDEX));
		String[] reserves = {"NQ", "kA", "kB", "UO", "UA", "RK"};
		String[] reserveLabels = {"$<itemID_cs>", "$<course_id:u>", "$<course_name:u>", "$<user_id:u>",
			"$<name:u>", "$<stage:u>"};
		String[] courses = {"kA", "kB"};
		String[] courseLabels = {"$<course_id:u>", "$<course_name:u>"};
		String[] users = {"UO", "UA"};
		String[] userLabels = {"$<user_id:u>", "$<name:u>"};
		String[] items = {"NQ", "IQ", "I5"};
		String[] itemLabels = {"$<itemID_cs>", "$<library:u>", "$<status:u>"};
		String[] order = showCourses ? new String[] {"L0", "LA", "LG", "LB", "LN"} : new String[] {"LG", "L0", "LA", "LB", "LN"};
		String[][] codes = new String[order.length][];
		String[][] labels = new String[order.length][];
		String[] glossaries = new String[order.length];
		for (int i = 0; i < order.length; i++) {
			boolean course = order[i].equals("L0");
			boolean user = order[i].equals("LA");
			boolean reserve = order[i].equals("LG");
			codes[i] = course ? courses : (user ? users : (reserve ? reserves : items));
			labels[i] = course ? courseLabels : (user ? userLabels : (reserve ? reserveLabels : itemLabels));
			glossaries[i] = course ? CourseDef.CourseGlossary : (user ? CourseDef.UserGlossary : null);
		}
		addCenterBlock(CourseLookupBlock.hitlist(order, codes, labels, glossaries));
	}
}
