/*
 * Configures the add invoice workflow through one property screen. initializeProperty copies each
 * stored property into a short simple-data code, the screen's fields edit those codes, and
 * finalizeProperty writes them back. handleUserAction opens child property states for the two
 * helper buttons, and it redraws the screen on transparent actions. The inner screen class takes a
 * helperProperties flag, which lets AddInvoiceHelperPropertyState reuse it with the vendor,
 * first-line and gadget fields left out.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceCommonPropertyBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Gadgets.FixedDateWithTodayForAcq;
import Wizards.workflows.Gadgets.SelectVendorWizard;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * AddInvoicePropertyState - Add Invoice property state.
 * Combined class that configures the add invoice workflow and the helper version.
 *
 */
public class AddInvoicePropertyState extends SubroutineProperty {	
	
	/**
	 * Each code set here is the name a screen field binds to: for example, yl feeds the vendor
	 * field, ym the date field and wp the first-line checkbox. Renaming a code means changing it
	 * here, in finalizeProperty and on the screen.
	 */
	public void initializeProperty() {
		setSimpleData("we", getProperty("PROP_INVOICEADD_AUTOID_D"));
		setSimpleData("wf", getProperty("PROP_INVOICEADD_PROMPT_EXTINFO_NS"));
		setSimpleData("wg", getProperty("PROP_INVOICEADD_PROMPT_INVLINEX_NS"));
		setSimpleData("wh", getProperty("PROP_INVOICEADD_ALLOW_DELETE_INVOICELINE_D"));
		setSimpleData("wk", getProperty("PROP_INVOICEADD_ALLOW_MODIFY_ORDERLINE_D"));
		setSimpleData("yl", getProperty("PROP_INVOICEADD_VENDOR_D"));
		setSimpleData("ym", getProperty("PROP_INVOICEADD_DATEINVOICED_D"));
		setSimpleData("yq", getProperty("PROP_INVOICEADD_TAX_STRUCTURE_D"));
		setSimpleData("wp", getProperty("PROP_INVOICEADD_ADDFIRSTLINE_D"));
		setSimpleData("wl", getProperty("PROP_INVOICEADD_PAID_TO_VENDOR_D"));
		setSimpleData("wi", getProperty("PROP_INVOICEADD_LINE_LINKTYPE_D"));
		setSimpleData("wj", getProperty("PROP_INVOICEADD_LINE_QUANTITY_D"));
		setSimpleData("wc", getProperty("PROP_INVOICEADD_TAX_EXEMPT_D"));
		setSimpleData("y3", getProperty("PROP_ACQSESSION_DEF_TAXFUND"));
		setSimpleData("y1", getProperty("PROP_ACQSESSION_AUTO_TAXCALC"));
		setSimpleData("wm", getProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKP_RBD_D"));
		setSimpleData("wn", getProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKUPTYPE_D"));
		setSimpleData("wt", getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKP_RBD_D"));
		setSimpleData("ws", getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKUPTYPE_D"));
		setSimpleData("wu", getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LIBR_D"));

		// helper-specific properties
		setSimpleData("yd", getProperty("PROP_INVOICEADD_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("yf", getProperty("PROP_INVOICEADD_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yg", getProperty("PROP_INVOICEADD_SAVE_FUNDS_SUMMARY_HELPER_S"));
		setSimpleData("yk", getProperty("PPROP_INVOICEADD_PRORATE_INVOICE_HELPER_S"));
		setSimpleData("ye", getProperty("PROP_INVOICEADD_CREATE_INVOICELINES_FORORDER_HELPER_S"));
		setSimpleData("yh", getProperty("PROP_INVOICEADD_DISPLAY_ALL_INVOICELINES_HELPER_S"));
		setSimpleData("w10",getProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S"));

	}

    /**
     * This method and the two below return true, so the defaults, behaviors and helpers pages are
     * all offered. The inner screen fills those pages in drawDefaults, drawBehaviors and
     * drawHelpers.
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
	 * Writes back the codes loaded by initializeProperty, so edits made on any page are saved
	 * together when the state finishes. It returns true without checking any value.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_INVOICEADD_AUTOID_D", getSimpleData("we"));
		setProperty("PROP_INVOICEADD_PROMPT_EXTINFO_NS", getSimpleData("wf"));
		setProperty("PROP_INVOICEADD_PROMPT_INVLINEX_NS", getSimpleData("wg"));
		setProperty("PROP_INVOICEADD_ALLOW_DELETE_INVOICELINE_D", getSimpleData("wh"));
		setProperty("PROP_INVOICEADD_ALLOW_MODIFY_ORDERLINE_D", getSimpleData("wk"));
		setProperty("PROP_INVOICEADD_VENDOR_D", getSimpleData("yl"));
		setProperty("PROP_INVOICEADD_DATEINVOICED_D", getSimpleData("ym"));
		setProperty("PROP_INVOICEADD_TAX_STRUCTURE_D", getSimpleData("yq"));
		setProperty("PROP_INVOICEADD_ADDFIRSTLINE_D", getSimpleData("wp"));
		setProperty("PROP_INVOICEADD_PAID_TO_VENDOR_D", getSimpleData("wl"));
		setProperty("PROP_INVOICEADD_TAX_EXEMPT_D", getSimpleData("wc"));
		setProperty("PROP_ACQSESSION_DEF_TAXFUND", getSimpleData("y3"));
		
		setProperty("PROP_INVOICEADD_LINE_LINKTYPE_D", getSimpleData("wi"));
		setProperty("PROP_INVOICEADD_LINE_QUANTITY_D", getSimpleData("wj"));
		setProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKP_RBD_D", getSimpleData("wm"));
		setProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKUPTYPE_D", getSimpleData("wn"));
		setProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKP_RBD_D", getSimpleData("wt"));
		setProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKUPTYPE_D", getSimpleData("ws"));
		setProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LIBR_D", getSimpleData("wu"));
	
		// helper-specific properties
		setProperty("PROP_INVOICEADD_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
		setProperty("PROP_INVOICEADD_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
		setProperty("PROP_INVOICEADD_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
		setProperty("PPROP_INVOICEADD_PRORATE_INVOICE_HELPER_S", getSimpleData("yk"));
		setProperty("PROP_INVOICEADD_CREATE_INVOICELINES_FORORDER_HELPER_S", getSimpleData("ye"));
		setProperty("PROP_INVOICEADD_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));
		setProperty("PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S", getSimpleData("w10"));

		return true;
	}

	protected void drawPropertyScreen() {
		// Passing false draws the full-workflow screen, which includes the vendor field, the
		// first-line checkbox and the gadget preferences.
		setScreenTitle(" $<set_properties>");
        drawScreen(new AddInvoicePropertyScreen(false), true);
	}

    protected void handleUserAction(ActionObject comm)
    {
    	// The superclass handles the action first, and then this state's own button and
    	// transparent cases are checked.
    	super.handleUserAction(comm);
		switch (getActionType(comm)) {
	        case ActionObject.ACTION_SCREEN_BUTTON:
	            // Fetching first copies what was typed on this screen into simple data before a
	            // child state's screen takes over, so those edits are not lost.
	            fetchScreenData();
	        	switch (getScreenButtonActionId(comm)) {
		        	// Button 1 opens the bibliographic description helper's properties and button
		        	// 2 the invoice order lines helper's. Any other button id does nothing beyond
		        	// the fetch.
		        	case 1:
		        		// Bibliographic description helper
		        		startChildState(new BibliographicDescriptionHelperProperty());
		        		break;
		        	case 2:
		        		// invoice order lines helper
		        		startChildState(new InvoiceOrderlinesHelperProperty());
		        		break;
	        	}
	        	break;
	        // The first-line checkbox is marked transparent, so toggling it arrives here. Fetching
	        // and then refreshing redraws the screen with the new value.
	        case ActionObject.ACTION_TRANSPARENT:
	            fetchScreenData();
	            refreshScreen();
	            break;
		}
    }

    /**
     * Holds the three property pages. helperProperties is fixed at construction: false for the
     * full workflow, and true when AddInvoiceHelperPropertyState draws it.
     */
    class AddInvoicePropertyScreen extends PropertyScreen
    {
    	
    	private boolean helperProperties = false;

		public AddInvoicePropertyScreen(boolean helperProperties) {
			super();
			this.includeAlwaysOption = false;
			this.helperProperties = helperProperties;
		}		
		
        protected void drawDefaults()
        {
            addCenterBlock(new AddInvoiceDefaults());
        }
        
        // draws the helpers page
        protected void drawHelpers() {
        	addCenterBlock(new InvoicePropertyHelpersTab(367));
        }
        
        protected void drawBehaviors()       
        {
            addCenterBlock(new AddInvoiceBehaviors());
        }
        
    	class AddInvoiceDefaults extends InvoiceCommonPropertyBlock {
    		protected void drawScreen() {    			

    			// One anchor column for every labelled field and checkbox in the defaults box, so
    			// their labels line up.
    			int labelAnchor = 17;
    			
				// An empty label and newline leave a blank row above the first group box.
				addLabelField(createLabelField("  "));
				newline();

    			com.velsanix.platform.api.GroupBoxUnit gou1 = drawGroupBox("$<invoice_defaults>", true, 0);
				int xcols = 3;
				GroupBoxUnit mgu = createGroupBoxInGroupBox(gou1, null, xcols);
				addGroupBox(mgu);

				// The vendor field appears only for the full workflow, because the helper property
				// state never loads or saves yl.
				if (!helperProperties) {
					WriteFieldUnit write = new WriteFieldUnit(20, 20);
					write.upperCase();  
					addLabeledComponentToGroupBox(mgu, "$<P1240:3u>", labelAnchor, null, "yl", write);
					setGadgetWriteField(write, new SelectVendorWizard(true, false, true));
				}
				
				WriteFieldUnit wff = new WriteFieldUnit(20, 20);
				addLabeledComponentToGroupBox(mgu, "$<P253:3u>", labelAnchor, null, "ym", wff);
				setGadgetWriteField(wff, new FixedDateWithTodayForAcq());
				newlineToGroupBox(mgu);

				// The tax structure and paid-to-vendor row appears only when this configuration is
				// set to one. When it is hidden, yq and wl still keep their loaded values and
				// finalizeProperty saves them unchanged.
				if (ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE")) {
					addLabeledComponentToGroupBox(mgu, "$<tax_structure:3u>", labelAnchor, null, "yq", new VerifyFieldUnit(stack, "*TMAP", 10));
					CheckBoxUnit cbu = createCheckBoxInGroupBox(mgu, "Y");
					setDatacodeCheckBox(cbu , "wl");
					cbu.setAnchor(labelAnchor);
					cbu.setLabel("$<paid_to_vendor:u>");
					addCheckBox(cbu);
					newlineToGroupBox(mgu);
				}
		
				// The first-line checkbox is left out in helper mode, since
				// AddInvoiceHelperState.autoAddFirstLine always returns false and the setting
				// would have no effect there.
				if (!helperProperties) {
					CheckBoxUnit cbu2 = createCheckBoxInGroupBox(mgu, "Y");
					setDatacodeCheckBox(cbu2, "wp" );
					cbu2.setAnchor(labelAnchor); 
					setTransparentCheckBox(cbu2);
					cbu2.setGridSize(4,1);
					cbu2.setLabel("$<auto_add_first_invline>");
					addCheckBox(cbu2);
				}

				newline(); //space between group boxes

				// Invoice line defaults come from the common block and are drawn in both modes.
				drawInvoiceLineDefaults();
				newline(); //space between group boxes

				// The fund and order search preferences write the wm, wn, wt, ws and wu codes,
				// which only the full workflow loads and saves, so they are drawn only outside
				// helper mode.
				if (!helperProperties) {
					GroupBoxUnit gou2 = drawGroupBox("$<invline_gadgets:c>", true, 0);
							
					drawFundSearchPreferences(gou2);
					newlineToGroupBox(gou2); //newline between fund and order search preferences
					drawOrderSearchPreferences(gou2);
				}
		
    		}
    	}
    	
    	class AddInvoiceBehaviors extends InvoiceCommonPropertyBlock {
	        protected void drawScreen()
	        {   	 
				// The behaviors page is a single unframed box with five checkboxes, one per row.
				// Each checkbox is bound to a code that initializeProperty and finalizeProperty
				// both handle, in both property states.
				GroupBoxUnit mgu1 = drawGroupBox(null, false, 3); //don't draw a line around this bunch
				drawCheckBoxInGroupBox(mgu1, "we", "$<auto_generate_invoice_id:u>");
				newlineToGroupBox(mgu1);
				drawCheckBoxInGroupBox(mgu1, "wf", "$<show_invoice_extinfo>");
				newlineToGroupBox(mgu1);
				drawCheckBoxInGroupBox(mgu1, "wg", "$<show_invline_extinfo>");
				newlineToGroupBox(mgu1);
				drawCheckBoxInGroupBox(mgu1, "wh", "$<allow_delete_invoiceline>");
				newlineToGroupBox(mgu1);
				drawCheckBoxInGroupBox(mgu1, "wk", "$<allow_modify_orderline>");
	
	        }
        }

    }

}
