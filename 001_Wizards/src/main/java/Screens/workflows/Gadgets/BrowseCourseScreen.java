package Screens.workflows.Gadgets;

/**
 * The course browse of a single pick (command "Yw", list "L0"): course ID ("kA") and name ("kB").
 */
public class BrowseCourseScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"kA", "kB"};

	public BrowseCourseScreen() {
		super("+$<name:u>;NAME|+$<course_id:u>;ID", "L0", entrycodes,
			new String[] {"$<course_id:u>", "$<name:u>"}, true);
	}
}
