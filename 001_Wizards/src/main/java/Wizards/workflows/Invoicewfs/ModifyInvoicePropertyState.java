/*
 * Edits the invoice-modify workflow's settings. initializeProperty copies each PROP_INVOICEMODIFY
 * property into simple data under a short code, and the screen's blocks edit those codes.
 * finalizeProperty writes the same codes back to the same properties. The behaviors block binds
 * its checkboxes to the codes wh through wk. Screen button 1 first fetches the screen data and
 * then opens a bibliographic description helper property as a child state.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceCommonPropertyBlock;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyInvoicePropertyState extends SubroutineProperty {

	/**
	 * Each property is loaded under its own code, and finalizeProperty reads back the same codes.
	 * A property added here needs a matching setProperty line there, or edits made to it on the
	 * screen are never saved.
	 */
	public void initializeProperty() {

		//behaviors
		setSimpleData("wh", getProperty("PROP_INVOICEMODIFY_ALLOW_DELETE_INVOICELINE_D"));
		setSimpleData("wi", getProperty("PROP_INVOICEMODIFY_ALLOW_PAYMENT_INVOICELINE_D"));
		setSimpleData("wj", getProperty("PROP_INVOICEMODIFY_ALLOW_REVERSE_PAYMENT_INVOICELINE_D"));
		setSimpleData("wk", getProperty("PROP_INVOICEMODIFY_ALLOW_MODIFY_ORDERLINE_D"));

		//defaults
		setSimpleData("ya", getProperty("PROP_INVOICEMODIFY_LKUP_RBD"));
		setSimpleData("yb", getProperty("PROP_INVOICEMODIFY_LKUPTYPE_D"));
		setSimpleData("yc", getProperty("PROP_INVOICEMODIFY_LIBR_D"));

		// defaults
		setSimpleData("yp", getProperty("PROP_INVOICEMODIFY_AMT_WARN"));
		setSimpleData("yq", getProperty("PROP_INVOICEMODIFY_QNTY_WARN"));

		// helpers
		setSimpleData("yd", getProperty("PROP_INVOICEMODIFY_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("yk", getProperty("PROP_INVOICEMODIFY_PRORATE_INVOICE_HELPER_S"));
		setSimpleData("yh", getProperty("PROP_INVOICEMODIFY_DISPLAY_ALL_INVOICELINES_HELPER_S"));
		setSimpleData("yf", getProperty("PROP_INVOICEMODIFY_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yg", getProperty("PROP_INVOICEMODIFY_SAVE_FUNDS_SUMMARY_HELPER_S"));
		// The code w10 breaks the letter pattern of the others, but it must stay identical to the
		// one read back in finalizeProperty.
		setSimpleData("w10", getProperty("PROP_INVOICEMODIFY_ALLOW_LOCK_INVOICE_HELPER_S"));
	}
	/**
	 * Each of these three methods returns true unconditionally, and the inner screen overrides
	 * drawDefaults, drawHelpers and drawBehaviors for the three sections.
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
	 * Mirrors initializeProperty pair by pair. Whatever sits under each code when this runs,
	 * including values changed on the screen, is written to the property. It returns true with no
	 * checks.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_INVOICEMODIFY_ALLOW_DELETE_INVOICELINE_D",getSimpleData("wh"));
		setProperty("PROP_INVOICEMODIFY_ALLOW_PAYMENT_INVOICELINE_D",getSimpleData("wi"));
		setProperty("PROP_INVOICEMODIFY_ALLOW_REVERSE_PAYMENT_INVOICELINE_D",getSimpleData("wj"));
		setProperty("PROP_INVOICEMODIFY_ALLOW_MODIFY_ORDERLINE_D",getSimpleData("wk"));

		setProperty("PROP_INVOICEMODIFY_LKUP_RBD",getSimpleData("ya"));
		setProperty("PROP_INVOICEMODIFY_LKUPTYPE_D",getSimpleData("yb"));
		setProperty("PROP_INVOICEMODIFY_LIBR_D",getSimpleData("yc"));

		setProperty("PROP_INVOICEMODIFY_AMT_WARN", getSimpleData("yp"));
		setProperty("PROP_INVOICEMODIFY_QNTY_WARN", getSimpleData("yq"));

		setProperty("PROP_INVOICEMODIFY_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
		setProperty("PROP_INVOICEMODIFY_PRORATE_INVOICE_HELPER_S", getSimpleData("yk"));
		setProperty("PROP_INVOICEMODIFY_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));
		setProperty("PROP_INVOICEMODIFY_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
		setProperty("PROP_INVOICEMODIFY_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
		setProperty("PROP_INVOICEMODIFY_ALLOW_LOCK_INVOICE_HELPER_S", getSimpleData("w10"));

		return true;
	}

	/**
	 * A fresh screen object is built on every draw, so its blocks show the current simple data
	 * rather than state kept from an earlier draw.
	 */
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new ModifyInvoicePropertyScreen(), true);
	}

	/**
	 * The base handler runs first. fetchScreenData comes before the child state starts, so the
	 * checkbox and field edits already made are in simple data and are not lost when the helper
	 * opens.
	 */
	protected void handleUserAction(ActionObject action) {
		super.handleUserAction(action);
		switch (getActionType(action)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			fetchScreenData();
			switch (getScreenButtonActionId(action)) {
			case 1:
				startChildState(new BibliographicDescriptionHelperProperty());
				break;
			}
			break;
		}
	}

	/**
	 * Fills the three property sections with invoice blocks: lookup preferences for defaults, a
	 * helpers tab for helpers, and the local behaviors block.
	 */
	class ModifyInvoicePropertyScreen extends PropertyScreen {
		public ModifyInvoicePropertyScreen() {
			super();

			// This is assigned after super(), so it overrides whatever value the PropertyScreen
			// constructor gave the field.
			includeAlwaysOption = false;
		}

		protected void drawDefaults() {
			addCenterBlock(new InvoiceLookupPreferencesBlock());
		}
		protected void drawHelpers() {
			addCenterBlock(new InvoicePropertyHelpersTab(365));
		}
		protected void drawBehaviors() {
			addCenterBlock(new ModifyInvoiceBehaviors());
		}

		/**
		 * Draws one checkbox per row inside a single group box. The codes wh, wi, wj and wk must
		 * match the ones loaded in initializeProperty, or a box would show and save the wrong
		 * property.
		 */
		class ModifyInvoiceBehaviors extends InvoiceCommonPropertyBlock {
			protected void drawScreen() {
				GroupBoxUnit groupBoxUnit = drawGroupBox(null,false,3);
				drawCheckBoxInGroupBox(groupBoxUnit, "wh", "$<allow_delete_invoiceline>");
				newlineToGroupBox(groupBoxUnit);
				drawCheckBoxInGroupBox(groupBoxUnit, "wi", "$<allow_payment_invoiceline>");
				newlineToGroupBox(groupBoxUnit);
				drawCheckBoxInGroupBox(groupBoxUnit, "wj", "$<allow_reverse_invoiceline_payment>");
				newlineToGroupBox(groupBoxUnit);
				drawCheckBoxInGroupBox(groupBoxUnit, "wk", "$<allow_modify_orderline>");
				newlineToGroupBox(groupBoxUnit);
			}
		}
	}

}
