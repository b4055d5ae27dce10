/*
 * Defines the installation default property keys for the user booking removal wizard and pairs
 * each with a data code in a static map built once when the class loads. The constructor hands
 * that map to the inherited property dialog, and drawing the dialog runs the inherited drawing
 * first and then adds the user booking property screen.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.DeleteUserBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import java.util.HashMap;

/**
 * Property dialog for installation defaults for the user booking removal
 * wizard.
 * 
 */
public class DeleteUserBookingProperty extends BookingProperty {

	// Property keys for user booking remove
	public static final String REMOVE_SELECTED_D = "PROP_BOOKINGREMVU_REMVTYPE_RBD";
	public static final String LOOKUP_USER_TYPE_D = "PROP_BOOKINGREMVU_SEARCHTYPE_D";
	public static final String LOOKUP_USER_INDEX_D = "PROP_BOOKINGREMVU_LKUPINDEX_D";
	public static final String LOOKUP_USER_LIBRARY_D = "PROP_BOOKINGREMVU_LIBRARY_D";
	public static final String LOOKUP_USER_SORT_BY_D = "PROP_BOOKINGREMVU_SORT_BY_D";
	public static final String START_DATE_D = "PROP_BOOKINGREMVU_START_DATE_D";
	public static final String END_DATE_D = "PROP_BOOKINGREMVU_END_DATE_D";
	public static final String PICKUP_LIBRARY_D = "PROP_BOOKINGREMVU_PICKUP_LIBRARY_D";
	/**
	 * The lost-card key is the only one ending in _H rather than _D.
	 */
	public static final String USER_LOST_CARD_H = "PROP_BOOKINGREMVU_LOSTCARD_H";

	/**
	 * Ids of properties that hold id's for #create default
	 */
	private static final HashMap<String, HelperInfo> propsInfo;

	static {
		// Nine entries map a key name to a property key and a data code, with codes running "wa"
		// to "wi" so no two properties share one.
		propsInfo = new HashMap<String, HelperInfo>();
		propsInfo.put("RemoveSelectedKey", new HelperInfo(REMOVE_SELECTED_D, "wa"));
		propsInfo.put("LookupUserTypeKey", new HelperInfo(LOOKUP_USER_TYPE_D, "wb"));
		propsInfo.put("LookupUserIndexKey", new HelperInfo(LOOKUP_USER_INDEX_D, "wc"));
		propsInfo.put("LookupUserLibraryKey", new HelperInfo(LOOKUP_USER_LIBRARY_D, "wd"));
		propsInfo.put("LookupUserSortByKey", new HelperInfo(LOOKUP_USER_SORT_BY_D, "we"));
		propsInfo.put("StartDateKey", new HelperInfo(START_DATE_D, "wf"));
		propsInfo.put("EndDateKey", new HelperInfo(END_DATE_D, "wg"));
		propsInfo.put("PickupLibraryKey", new HelperInfo(PICKUP_LIBRARY_D, "wh"));
		propsInfo.put("UserLostCardKey", new HelperInfo(USER_LOST_CARD_H, "wi"));
	}

	/**
	 * Constructor. Defines list of properties and associated data.
	 */
	public DeleteUserBookingProperty() {
		// The map is static, so every instance of this dialog receives the same entries.
		super(propsInfo);
	}

	/**
	 * Initializes the contents of the property dialog
	 * 
	 */
	protected void drawPropertyScreen() {

		super.drawPropertyScreen();
		drawScreen(new DeleteUserBookingPropertyScreen(), true);

	}
}
