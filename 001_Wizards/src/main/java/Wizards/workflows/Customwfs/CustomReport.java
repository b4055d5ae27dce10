package Wizards.workflows.Customwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The report tools a site adds to the standard ones: their options screens and titles. A report
 * folder asks here first and takes the standard screen of Report when there is none. This
 * installation adds no tool of its own.
 */
public class CustomReport {

	/**
	 * The site's options screen of the tool, or null when the site has none for it.
	 */
	public static BasicScreen getCustomScreen(String tool, DataList rpts) {
		return null;
	}

	/**
	 * The title of a site's tool; its code when the site names none.
	 */
	public static String getCustomDisplayString(String tool) {
		return tool;
	}
}
