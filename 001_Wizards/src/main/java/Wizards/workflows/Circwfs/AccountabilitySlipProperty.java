package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Gadgets.SelectStringList_AcntReceipt;

/**
 * Property for the accountability receipt. It edits the header, the field list and the footer, and
 * it offers only the defaults page.
 */
public class AccountabilitySlipProperty extends SubroutineProperty  {
	private boolean isEphemeral = false;

	private static final String COPIES_FIELD = "|+$<num_copies:u>;COPIES";

	/**
	 * The receipt field gadget when the flag is set: the accountability fields and the copies field.
	 */
	public static class CopiesReceiptFields extends SelectStringList_AcntReceipt {
		public CopiesReceiptFields() {
			stringList = stringList + COPIES_FIELD;
		}
	}
	/*
	* Default Constructor
	*/
	public AccountabilitySlipProperty() {
	}


	/*
	* Constructor that, when the flag is set, adds the copies field to the receipt field list
	*/
	public AccountabilitySlipProperty(boolean ephemeral) {
		isEphemeral = ephemeral;
	}

	/****************************************************************************/
	/** Initialize the Property values. The properties are copied into the implemented
	 * properties.
	 */
	public void initializeProperty() {
		// Short keys wc, wd and we hold the header, fields and footer. finalizeProperty writes
		// them back under the same pairing.
		setSimpleData("wc",getProperty("PROP_ACNT_RECEIPT_HEADER"));
		setSimpleData("wd",getProperty("PROP_ACNT_RECEIPT_FIELDS"));
		setSimpleData("we",getProperty("PROP_ACNT_RECEIPT_FOOTER"));
	}
		
 	protected void drawPropertyScreen() {
			setScreenTitle("$<set_properties>");

			String strLstRep = SelectStringList_AcntReceipt.ACNT_RECEIPT_FIELDS;
			String strClsName= "Wizards.workflows.Gadgets.SelectStringList_AcntReceipt";
			if(isEphemeral) {
				strLstRep = strLstRep + COPIES_FIELD;
				strClsName = "Wizards.workflows.Circwfs.AccountabilitySlipProperty$CopiesReceiptFields";
			}

			drawScreen(new SlipPropertyScreen(true,strLstRep,strClsName),true);
	}


	/****************************************************************************/
	/** Set the Implemented Property and its values from user input.
	 */
	protected boolean finalizeProperty() {
		setProperty( "PROP_ACNT_RECEIPT_HEADER", getSimpleData("wc"));
		setProperty( "PROP_ACNT_RECEIPT_FIELDS", getSimpleData("wd"));
		setProperty( "PROP_ACNT_RECEIPT_FOOTER", getSimpleData("we"));

		// we don't restrict acceptance of the fields instance based on their values.
		return true;
	}

	/**
	 * Only defaults are presented. Helpers and behaviors are not.
	 */
	public boolean isPresentDefaults () {
		return true;
	}
	public boolean isPresentHelpers () {		
		return false;
	}
	public boolean isPresentBehaviors() {	
		return false;
	}
} // End of Class Declaration
