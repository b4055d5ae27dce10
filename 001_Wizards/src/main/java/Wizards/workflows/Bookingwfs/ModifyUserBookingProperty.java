/*
 * Property page for the modify-user-booking workflow, built like the item-booking one. A static
 * table pairs each key with a HelperInfo holding a property-name constant and a short code. The
 * constructor passes that table to the superclass, and drawing adds the user-booking property
 * screen once the superclass has drawn.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.ModifyUserBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import java.util.HashMap;

public class ModifyUserBookingProperty extends BookingProperty {

	public final static String ALLOW_EXTEND_USER_PRIV = "PROP_BOOKINGEDITU_PRIVILEGE_NS";
	public final static String LOOKUP_USER_TYPE_D = "PROP_BOOKINGEDITU_SEARCHTYPE_D";
	public final static String LOOKUP_USER_INDEX_D = "PROP_BOOKINGEDITU_LKUPINDEX_D";
	public final static String LOOKUP_USER_LIBRARY_D = "PROP_BOOKINGEDITU_LIBRARY_D";
	public final static String LOOKUP_USER_SORT_BY_D = "PROP_BOOKINGEDITU_SORT_BY_D";
	public final static String START_DATE_D = "PROP_BOOKINGEDITU_START_DATE_D";
	public final static String END_DATE_D = "PROP_BOOKINGEDITU_END_DATE_D";
	public final static String PICKUP_LIBRARY_D = "PROP_BOOKINGEDITU_PICKUP_LIBRARY_D";
	public final static String USER_LOST_CARD_H = "PROP_BOOKINGEDITU_LOSTCARD_H";
	public final static String EDIT_ITEMID_H = "PROP_BOOKINGEDITU_CHANGEITEMID_H";

	/**
	 * Filled once at class load and shared by all instances. The short codes belong to each table,
	 * so "we" stands for sort-by here but for the start date in the item-booking table.
	 */
	private static final HashMap<String, HelperInfo> propsInfo = new HashMap<String, HelperInfo>();
	static {
		propsInfo.put("LookupUserTypeKey", new HelperInfo(LOOKUP_USER_TYPE_D, "wb"));
		propsInfo.put("LookupUserIndexKey", new HelperInfo(LOOKUP_USER_INDEX_D, "wc"));
		propsInfo.put("LookupUserLibraryKey", new HelperInfo(LOOKUP_USER_LIBRARY_D, "wd"));
		propsInfo.put("LookupUserSortByKey", new HelperInfo(LOOKUP_USER_SORT_BY_D, "we"));
		propsInfo.put("StartDateKey", new HelperInfo(START_DATE_D, "wf"));
		propsInfo.put("EndDateKey", new HelperInfo(END_DATE_D, "wg"));
		propsInfo.put("PickupLibraryKey", new HelperInfo(PICKUP_LIBRARY_D, "wh"));
		propsInfo.put("UserLostCardKey", new HelperInfo(USER_LOST_CARD_H, "wi"));
		propsInfo.put("EditItemIdKey", new HelperInfo(EDIT_ITEMID_H, "wj"));
		// This key is spelled the same as in the item-booking table, so both tables use the same
		// lookup key for this property.
		propsInfo.put("ExtendUserPrivillegeKey", new HelperInfo(ALLOW_EXTEND_USER_PRIV, "wx"));
	}

	public ModifyUserBookingProperty() {
		super(propsInfo);
	}


	protected void drawPropertyScreen() {

		super.drawPropertyScreen();
		drawScreen(new ModifyUserBookingPropertyScreen(), true);
	}

	/**
	 * Returns true unconditionally, without checking any property value.
	 */
	public boolean isPresentBehaviors() {
		return true;
	}

}
