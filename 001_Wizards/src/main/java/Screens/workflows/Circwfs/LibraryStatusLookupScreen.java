package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The alternate library whose routed items library status lists (p0).
 */
public class LibraryStatusLookupScreen extends RowScreen {

	protected void drawScreen() {
		addLabeledComponent("$<library:3u>", 17, null, "p0", new VerifyFieldUnit(stack, "*LIBR", 16));
	}
}
