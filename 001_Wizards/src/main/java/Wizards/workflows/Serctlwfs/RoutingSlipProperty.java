package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlSlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

/**
 * Simple subroutine for setting the default routing record.
 * Contains two list fields for setting the default options in the routing record.
 * One field for the general fields to be displayed, one for the user fields.
 *
 */
public class RoutingSlipProperty extends SubroutineProperty {

	/**
	 * Each option has the form "+label;KEY|". Options are separated by "|", with the label and key
	 * separated by ";". The same string feeds both the selection list and the screen.
	 */
	private static final String ROUTING_GENERAL_RECEIPT_FIELDS =  "+$<copy:u>;COPY|"
			+ "+$<title:u>;TITLE|"
			+ "+$<datacode_TL:u>;EXPECTEDSERIALNUMERATION|"
			+ "+$<datacode_TZ:u>;EXPECTEDSERIALNAME|"
			+ "+$<datacode_JA:u>;PREDICTIONCOMMENTTEXT|"
			+ "+$<datacode_TO:u>;SERIALRECEIVEDDATE|";

	private static final String ROUTING_USER_RECEIPT_FIELDS = "+$<name:u>;USERNAME|"
			+ "+$<user_addr:u>;USERADDRESS|"
			+ "+$<PURPOSELIST_desc_USEREXT>;USEREXTENDEDINFO|";

	
	/**
	 * Initializes the routing record.
	 * @see Wizards.shared.SubroutineProperty#initializeProperty()
	 */
	public void initializeProperty() {
		// Five properties map to ws, wc, wd, wf and we. finalizeProperty writes them back with the
		// same pairing, so a new property needs the same code in both methods.
		String currProp = this.getProperty("PROP_CHKINRECV_AUTOPRT_NS");
		this.setSimpleData("ws",currProp);
		currProp = this.getProperty("PROP_ROUTING_RECEIPT_HEADER");
		this.setSimpleData("wc",currProp);
		currProp = this.getProperty("PROP_ROUTING_GENERAL_RECEIPT_FIELDS");
		this.setSimpleData("wd",currProp);
		currProp = this.getProperty("PROP_ROUTING_USER_RECEIPT_FIELDS");
		this.setSimpleData("wf",currProp);
		currProp = this.getProperty("PROP_ROUTING_RECEIPT_FOOTER");
		this.setSimpleData("we",currProp);
	}

	/**
	 * Opens the routing record property screen.
	 * @see Wizards.shared.SubroutineProperty#drawPropertyScreen()
	 */
	protected void drawPropertyScreen() {
		// choices1 pairs with the general fields and choices2 with the user fields, matching the
		// order the screen receives them.
		SelectStringList choices1 = new SelectStringList("$<receipt_fields>",
				ROUTING_GENERAL_RECEIPT_FIELDS, false);
		SelectStringList choices2 = new SelectStringList("$<receipt_fields>",
		ROUTING_USER_RECEIPT_FIELDS, false);
		StringBuffer sb = new StringBuffer("$<set_properties>");		
		this.setScreenTitle(sb.toString());
		SerctlSlipPropertyScreen screen = new SerctlSlipPropertyScreen(
		ROUTING_GENERAL_RECEIPT_FIELDS,
		choices1,
		ROUTING_USER_RECEIPT_FIELDS,
		choices2);
		sb = new StringBuffer("$<routing_general_fields:3u>");
		screen.setReceiptLabel1(sb.toString());
		sb = new StringBuffer("$<routing_user_fields:3u>");
		screen.setReceiptLabel2(sb.toString());
		screen.setDisplayOptions(1);
		this.drawScreen(screen, true);
	}

	/**
	 * Updates the receipt property.
	 * @return Returns true.
	 * @see Wizards.shared.SubroutineProperty#finalizeProperty()
	 */
	protected boolean finalizeProperty() {
		// Every property is written back even if unchanged, so each code must have been loaded by
		// initializeProperty first.
		this.setProperty("PROP_CHKINRECV_AUTOPRT_NS",this.getSimpleData("ws"));
		this.setProperty("PROP_ROUTING_RECEIPT_HEADER",this.getSimpleData("wc"));
		this.setProperty("PROP_ROUTING_GENERAL_RECEIPT_FIELDS",this.getSimpleData("wd"));
		this.setProperty("PROP_ROUTING_USER_RECEIPT_FIELDS",this.getSimpleData("wf"));
		this.setProperty("PROP_ROUTING_RECEIPT_FOOTER",this.getSimpleData("we"));
		return true;
	}

	/**
	 * Indicates default properties.
	 * @return Returns true.
	 * @see Wizards.shared.SubroutineProperty#isPresentDefaults()
	 */
	public boolean isPresentDefaults(){
		return true;
	}

	/**
	 * Indicates no helper values to be set.
	 * @return Returns false.
	 * @see Wizards.shared.SubroutineProperty#isPresentHelpers()
	 */
	public boolean isPresentHelpers(){
		return false;
	}

	/**
	 * Indicates no behavior values to be set.
	 * @return Returns false.
	 * @see Wizards.shared.SubroutineProperty#isPresentBehaviors()
	 */
	public boolean isPresentBehaviors(){
		return false;
	}

}
