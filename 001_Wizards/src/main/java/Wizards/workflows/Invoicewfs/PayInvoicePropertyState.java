/*
 * Edits the pay-invoice workflow settings. initializeProperty copies each stored property into a
 * simple-data code, and the behaviors, defaults and helpers blocks draw fields bound to those
 * codes. finalizeProperty writes each code back to the property it came from. Screen button 01
 * opens the bibliographic-description helper settings as a child state.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceCommonPropertyBlock;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Gadgets.FixedDateWithTodayForAcq;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.wizard.ActionObject;

public class PayInvoicePropertyState extends SubroutineProperty {
	/**
	 * Set Simpledata required from the property.
	 */
	public void initializeProperty() {

		// The two behavior checkboxes, w11 and w12, are bound to these codes. Each code must be
		// paired with the same property in finalizeProperty, or a setting would load from one
		// property and save to another.
		setSimpleData("w11", getProperty("PROP_INVOICEPAY_SET_DATE_READY_TO_TODAY_D"));
		setSimpleData("w12", getProperty("PROP_INVOICEPAY_SET_DATE_LOCKED_TO_TODAY_D"));

		setSimpleData("ya", getProperty("PROP_INVOICEPAY_LKUP_RBD"));
		setSimpleData("yb", getProperty("PROP_INVOICEPAY_LKUPTYPE_D"));
		setSimpleData("yc", getProperty("PROP_INVOICEPAY_LIBR_D"));
		// ym feeds drawSelectionDefaults in the defaults block. y5, yl and yj are the
		// check-number, date-paid and exchange-rate fields drawn there.
		setSimpleData("ym", getProperty("PROP_INVOICEPAY_PAYALL_D"));
		setSimpleData("yl", getProperty("PROP_INVOICEPAY_DATEPAID_D"));
		setSimpleData("yj", getProperty("PROP_INVOICEPAY_EXCHANGE_RATE_D"));
		setSimpleData("y5", getProperty("PROP_INVOICEPAY_CHECKNBR_D"));
		setSimpleData("yp", getProperty("PROP_INVOICEPAY_AMT_WARN"));
		setSimpleData("yq", getProperty("PROP_INVOICEPAY_QNTY_WARN"));

		// These helper settings are carried through unchanged and written back in
		// finalizeProperty.
		setSimpleData("yd", getProperty("PROP_INVOICEPAY_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("yf", getProperty("PROP_INVOICEPAY_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yg", getProperty("PROP_INVOICEPAY_SAVE_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yi", getProperty("PROP_INVOICEPAY_MODIFY_INVEXTINFO_HELPER_S"));
		setSimpleData("yn", getProperty("PROP_INVOICEPAY_MODIFY_INVLINEEXTINFO_HELPER_S"));
		setSimpleData("yh", getProperty("PROP_INVOICEPAY_DISPLAY_ALL_INVOICELINES_HELPER_S"));

	}
	/**
	 * The defaults, behaviors and helpers sections are all reported present, which matches the
	 * three draw methods the inner screen overrides.
	 */
	protected boolean isPresentDefaults() {
		return true;
	}

	protected boolean isPresentBehaviors() {
		return true;
	}

	protected boolean isPresentHelpers() {
		return true;
	}

	/**
	 * Save settings to properties file.
	 */

	protected boolean finalizeProperty() {

		// Each value is copied back without any checking, and the method returns true in every
		// case.
		setProperty("PROP_INVOICEPAY_SET_DATE_READY_TO_TODAY_D", getSimpleData("w11"));
		setProperty("PROP_INVOICEPAY_SET_DATE_LOCKED_TO_TODAY_D", getSimpleData("w12"));

		setProperty("PROP_INVOICEPAY_LKUP_RBD", getSimpleData("ya"));
		setProperty("PROP_INVOICEPAY_LKUPTYPE_D", getSimpleData("yb"));
		setProperty("PROP_INVOICEPAY_LIBR_D", getSimpleData("yc"));
		setProperty("PROP_INVOICEPAY_PAYALL_D", getSimpleData("ym"));

		setProperty("PROP_INVOICEPAY_DATEPAID_D", getSimpleData("yl"));
		setProperty("PROP_INVOICEPAY_EXCHANGE_RATE_D", getSimpleData("yj"));
		setProperty("PROP_INVOICEPAY_CHECKNBR_D", getSimpleData("y5"));

		setProperty("PROP_INVOICEPAY_AMT_WARN", getSimpleData("yp"));
		setProperty("PROP_INVOICEPAY_QNTY_WARN", getSimpleData("yq"));

		setProperty("PROP_INVOICEPAY_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
		setProperty("PROP_INVOICEPAY_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
		setProperty("PROP_INVOICEPAY_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
		setProperty("PROP_INVOICEPAY_MODIFY_INVEXTINFO_HELPER_S", getSimpleData("yi"));
		setProperty("PROP_INVOICEPAY_MODIFY_INVLINEEXTINFO_HELPER_S", getSimpleData("yn"));
		setProperty("PROP_INVOICEPAY_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));

		return true;
	}

	/**
	 * Respond to buttons being pushed.
	 */
	protected void handleUserAction(ActionObject actionObject) {

		// The superclass sees every action first. After that, this method only acts on
		// screen-button actions.
		super.handleUserAction(actionObject);
		int buttonActionID = 0;
		switch (getActionType(actionObject)) {

		case ActionObject.ACTION_SCREEN_BUTTON:
			// Current field values are pulled into simple data before any child state starts.
			fetchScreenData();
			buttonActionID = getScreenButtonActionId(actionObject);
			switch (buttonActionID) {

			// The literal 01 is just 1. Any other button id falls through and does nothing here.
			case 01:
				startChildState(new BibliographicDescriptionHelperProperty());
				break;

			}
			break;
		}
	}

	/**
	 * Draw the properties screen.
	 */

	protected void drawPropertyScreen() {

		setScreenTitle(" $<set_properties>");
		drawScreen(new PayInvoicePropertyScreen(), true);
	}

	/**
	 * PayInvoicePropertyScreen
	 */

	class PayInvoicePropertyScreen extends PropertyScreen {
		public PayInvoicePropertyScreen() {
			// Turns off the base screen's "always" option for this property screen.
			includeAlwaysOption = false;

		}

		protected void drawBehaviors() {
			addCenterBlock(new PayInvoiceBehaviorsBlock());
		}

		protected void drawDefaults() {
			addCenterBlock(new PayInvoiceDefaultsBlock());
		}

		protected void drawHelpers() {
			addCenterBlock(new InvoicePropertyHelpersTab(221));
		}

		/**
		 * PayInvoiceBehaviorsBlock
		 */

		class PayInvoiceBehaviorsBlock extends InvoiceCommonPropertyBlock {

			protected void drawScreen() {

				GroupBoxUnit behaviorsGB = drawGroupBox(null, false, 3);

				// The checkboxes are bound to w11 and w12, the same codes initializeProperty
				// fills, so they show the stored settings.
				drawCheckBoxInGroupBox(behaviorsGB, "w11", "$<set_date_ready_to_today>");
				this.newlineToGroupBox(behaviorsGB);
				drawCheckBoxInGroupBox(behaviorsGB, "w12", "$<set_date_locked_to_today>");
				this.newlineToGroupBox(behaviorsGB);
			}
		}

		/**
		 * PayInvoiceDefaultsBlock
		 */

		class PayInvoiceDefaultsBlock extends InvoiceCommonPropertyBlock {

			protected void drawScreen() {

				// The shared lookup-preferences block sits above the payment defaults.
				addScreenBlock(createScreenBlock(new InvoiceLookupPreferencesBlock()));

				newline();
				drawSelectionDefaults("ym");

				newline();
				GroupBoxUnit pref = createGroupBoxInGroupBox(drawGroupBox(
						"$<payment_defaults_cs>", true, 0), null,
						GROUPBOX_STYLE_NONE);
				addGroupBox(pref);

				WriteFieldUnit nextField = null;

				nextField = new WriteFieldUnit(10, 10);
				// Check-number entry is forced to upper case.
				nextField.upperCase();
				addLabeledComponentToGroupBox(pref, "$<P171:3>", LEFT, null, "y5",
						nextField);

				newlineToGroupBox(pref);
				nextField = new WriteFieldUnit(12, 20);
				nextField.setFill(SIZE_HORIZONTAL);
				// Besides a date, the field accepts the keywords TODAY and NEVER. The gadget set
				// below it offers date picking.
				setValidWriteField(nextField, "+$<today_uc>;TODAY|+$<never>;NEVER",
						SINGLE_STRING);
				addLabeledComponentToGroupBox(pref, "$<date_paid:3u>", LEFT, null, "yl",
						nextField);
				setGadgetWriteField(nextField, new FixedDateWithTodayForAcq());

				// This blank label only adds space after the date-paid field.
				addLabelField(createLabelFieldInGroupBox(pref, "  "));

				// The exchange-rate default is an editable verify field bound to yj.
				VerifyFieldUnit nextVerifyField = new VerifyFieldUnit(stack,
						"|+TABLE|%.*", 10);
				nextVerifyField.setFill(SIZE_HORIZONTAL);
				addLabeledComponentToGroupBox(pref, "$<P396:3>", LEFT, null, "yj",
						nextVerifyField);
				setEditableVerifyField(nextVerifyField);
			}
		}
	}
}
