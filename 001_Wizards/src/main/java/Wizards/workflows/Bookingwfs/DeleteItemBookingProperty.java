package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.DeleteItemBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import java.util.HashMap;

/**
 * Property dialog for installation defaults for the item booking removal
 * wizard.
 * 
 */
public class DeleteItemBookingProperty extends BookingProperty {
	// Property keys for item booking remove
	public static final String REMOVE_SELECTED_D = "PROP_BOOKINGREMVI_REMVTYPE_RBD";
	public static final String LOOKUP_ITEM_TYPE_D = "PROP_BOOKINGREMVI_LKUP_TYPE_D";
	public static final String LOOKUP_ITEM_INDEX_D = "PROP_BOOKINGREMVI_LKUP_RBD";
	public static final String LOOKUP_ITEM_LIBRARY_D = "PROP_BOOKINGREMVI_ITEM_LKUP_LIBR_D";
	public static final String START_DATE_D = "PROP_BOOKINGREMVI_START_DATE_D";
	public static final String END_DATE_D = "PROP_BOOKINGREMVI_END_DATE_D";
	public static final String PICKUP_LIBRARY_D = "PROP_BOOKINGREMVI_PICKUP_LIBRARY_D";

	/**
	 * Ids of properties that hold id's for #create default
	 */
	private static final HashMap<String, HelperInfo> propsInfo;

	static {
		// Each key pairs a stored property with a data code. The end date uses wf here, while the
		// user dialog uses wg.
		propsInfo = new HashMap<String, HelperInfo>();
		propsInfo.put("RemoveSelectedKey", new HelperInfo(REMOVE_SELECTED_D, "wa"));
		propsInfo.put("LookupItemTypeKey", new HelperInfo(LOOKUP_ITEM_TYPE_D, "wb"));
		propsInfo.put("LookupItemIndexKey", new HelperInfo(LOOKUP_ITEM_INDEX_D, "wc"));
		propsInfo.put("LookupItemLibraryKey", new HelperInfo(LOOKUP_ITEM_LIBRARY_D, "wd"));
		propsInfo.put("StartDateKey", new HelperInfo(START_DATE_D, "we"));
		propsInfo.put("EndDateKey", new HelperInfo(END_DATE_D, "wf"));
		propsInfo.put("PickupLibraryKey", new HelperInfo(PICKUP_LIBRARY_D, "wh"));
	}

	public DeleteItemBookingProperty() {
		super(propsInfo);

	}

	/**
	 * @return boolean false since there are no #create default helpers
	 */
	public boolean isPresentHelpers() {
		// This dialog never offers #create default helpers.
		return false;
	}

	/**
	 * Initializes the contents of the property dialog
	 * 
	 */
	protected void drawPropertyScreen() {

		// The base dialog contents are drawn before this wizard's own screen.
		super.drawPropertyScreen();
		drawScreen(new DeleteItemBookingPropertyScreen(), true);

	}
}
