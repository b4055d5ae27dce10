/*
 * Property page for the modify-item-booking workflow. A static table links each key to a
 * HelperInfo that holds one of the property-name constants and a short code. The constructor hands
 * that table to the superclass, and drawing adds the item-booking property screen after the
 * superclass has drawn.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.ModifyItemBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import java.util.HashMap;

public class ModifyItemBookingProperty extends BookingProperty {

	/**
	 * ModifyItemBookingState offers the renew-privilege prompt only when this property reads
	 * exactly "Y".
	 */
	public final static String ALLOW_EXTEND_USER_PRIV = "PROP_BOOKINGEDIT_PRIVILEGE_NS";
	public final static String LOOKUP_ITEM_TYPE_D = "PROP_BOOKINGEDIT_LKUP_TYPE_D";
	public final static String LOOKUP_ITEM_INDEX_D = "PROP_BOOKINGEDIT_LKUP_RBD";
	public final static String LOOKUP_ITEM_LIBRARY_D = "PROP_BOOKINGEDIT_ITEM_LKUP_LIBR_D";
	public final static String START_DATE_D = "PROP_BOOKINGEDIT_START_DATE_D";
	public final static String END_DATE_D = "PROP_BOOKINGEDIT_END_DATE_D";
	public final static String PICKUP_LIBRARY_D = "PROP_BOOKINGEDIT_PICKUP_LIBRARY_D";
	/**
	 * When this property is "Y", ModifyItemBookingState adds the replace-item helper to its
	 * screen.
	 */
	public final static String EDIT_ITEMID_H = "PROP_BOOKINGEDIT_CHANGEITEMID_H";

	/**
	 * Filled once at class load and shared by every instance, so each page gets the same set of
	 * keys.
	 */
	private static final HashMap<String, HelperInfo> propsInfo = new HashMap<String, HelperInfo>();
	static {
		propsInfo.put("LookupItemTypeKey", new HelperInfo(LOOKUP_ITEM_TYPE_D, "wb"));
		propsInfo.put("LookupItemIndexKey", new HelperInfo(LOOKUP_ITEM_INDEX_D, "wc"));
		propsInfo.put("LookupItemLibraryKey", new HelperInfo(LOOKUP_ITEM_LIBRARY_D, "wd"));
		propsInfo.put("StartDateKey", new HelperInfo(START_DATE_D, "we"));
		propsInfo.put("EndDateKey", new HelperInfo(END_DATE_D, "wf"));
		propsInfo.put("PickupLibraryKey", new HelperInfo(PICKUP_LIBRARY_D, "wh"));
		propsInfo.put("EditItemIdKey", new HelperInfo(EDIT_ITEMID_H, "wi"));
		propsInfo.put("ExtendUserPrivillegeKey", new HelperInfo(ALLOW_EXTEND_USER_PRIV, "wx"));
	}


	public ModifyItemBookingProperty() {
		super(propsInfo);
	}


	protected void drawPropertyScreen() {

		super.drawPropertyScreen();
		drawScreen(new ModifyItemBookingPropertyScreen(), true);
	}

	public boolean isPresentBehaviors() {
		return true;
	}

}
