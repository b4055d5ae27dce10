/*
 * Edits the stored defaults and behavior settings of the modify-control wizard as a property
 * subroutine. initializeProperty copies each stored property into a data code, drawPropertyScreen
 * shows SerctlModifyPropertyScreen over those codes, and finalizeProperty copies each code back to
 * its property. The two methods must therefore name the same code for each property. Screen
 * buttons open helper property states as child states, and folder actions switch the visible
 * folder.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlModifyPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlModifyProperty extends SubroutineProperty {

	/**
	 * Screen button id that opens the bibliographic description helper; the other helper button,
	 * id 4 in handleUserAction, has no constant.
	 */
	private static final int FIND_HLDC_HELPER = 1;
    
	/**
	 * The state argument is not kept; SerctlModifyPropertyWizard passes null.
	 */
	public SerctlModifyProperty(StateObject s) {

	}

    /**
     * All three presence flags return a fixed true; SerctlRemoveProperty differs only by reporting
     * false for behaviors.
     */
    public boolean isPresentDefaults() {
        return true;
    }
    
    public boolean isPresentHelpers() {
        return true;
    }
    
    public boolean isPresentBehaviors() {
        return true;
    }
    
	/**
	 * Loads each stored property into a data code, pairing one to one with finalizeProperty, so a
	 * code added here without a matching setProperty there is shown but never saved.
	 */
	public void initializeProperty() {	    
		// The lookup type passes through convertOldIndexValue before display, and finalizeProperty
		// saves code wi back as is, so after one save the stored value is in the converted form.
		String lookupIndex = LookupPropertiesConversion.convertOldIndexValue(getProperty("PROP_CONTROLEDIT_LKUPTYPE_D"));

		setSimpleData("wa", getProperty("PROP_CONTROLEDIT_BASIC_D"));
		setSimpleData("wc", getProperty("PROP_CONTROLEDIT_BINDING_D"));
		setSimpleData("wd", getProperty("PROP_CONTROLEDIT_CLMD_D"));
		setSimpleData("we", getProperty("PROP_CONTROLEDIT_DIST_D"));
		setSimpleData("wf", getProperty("PROP_CONTROLEDIT_EXPD_D"));
		setSimpleData("wg", getProperty("PROP_CONTROLEDIT_EXTINFO_D"));
		setSimpleData("wh", getProperty("PROP_CONTROLEDIT_HLDG_D"));
		setSimpleData("wi", lookupIndex);
		setSimpleData("wj", getProperty("PROP_CONTROLEDIT_LKUP_LIBR_D"));
		setSimpleData("wk", getProperty("PROP_CONTROLEDIT_LKUP_RBD"));
		setSimpleData("wl", getProperty("PROP_CONTROLEDIT_NUMISSUES_D"));
		setSimpleData("wm", getProperty("PROP_CONTROLEDIT_OPAC_D"));
		setSimpleData("wo", getProperty("PROP_CONTROLEDIT_PATTERNS_D"));
		setSimpleData("wp", getProperty("PROP_CONTROLEDIT_RCVD_D"));
		setSimpleData("wq", getProperty("PROP_CONTROLEDIT_RTNGS_D"));
		setSimpleData("ws", getProperty("PROP_CONTROLEDIT_SUBSCRPT_D"));
		setSimpleData("wt", getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));
		// This value is read under the create wizard's class name rather than this wizard's, and
		// finalizeProperty writes it back under that same name, so the setting lives with the
		// create wizard's properties.
		setSimpleData("w4", getProperty("Wizards.workflows.Serctlwfs.SerctlCreateWizard",
								  "PROP_CONTROLNEW_FINDHLDC_LIBR_D"));
		setSimpleData("wv", getProperty("PROP_CONTROLEDIT_HLDC_D"));
		setSimpleData("w5", getProperty("PROP_CONTROLEDIT_REPLACEPATTERNS_H"));
		setSimpleData("yu", getProperty("PROP_CONTROLEDIT_RMVCHKIN_RBD"));
		// w1 and wz are the same codes SerctlModifyState fills from these two properties for issue
		// order and sort.
		setSimpleData("w1", getProperty("PROP_CONTROLEDIT_ORDISSUES_RBD"));
		setSimpleData("wz", getProperty("PROP_CONTROLEDIT_SORTISSUES_RBD"));
		// Behaviours properties subroutine
		setSimpleData("wb", getProperty("PROP_CONTROLEDIT_BIBDESC_H"));
		setSimpleData("wx", getProperty("PROP_CONTROLEDIT_MOD_BIB_H"));
        // Behaviours non-subroutine
		setSimpleData("wu", getProperty("PROP_CONTROLEDIT_CREACTL_NS"));
		setSimpleData("wy", getProperty("PROP_CONTROLEDIT_MOD_MHLD_NS"));
		setSimpleData("ys", getProperty("PROP_CONTROLEDIT_ISXNDIALOG_NS"));
		setSimpleData("yt", getProperty("PROP_CONTROLEDIT_DELETE_RCVD_ISSUE_NS"));
	}
	
	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>"); //$NON-NLS-1$
		drawScreen(new SerctlModifyPropertyScreen(), true);
	}

	/**
	 * Writes every code back in the same pairs as initializeProperty and returns a fixed true, so
	 * the save is never refused from here.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_CONTROLEDIT_BASIC_D",
				    getSimpleData("wa"));
		setProperty("PROP_CONTROLEDIT_BINDING_D",
					getSimpleData("wc"));
		setProperty("PROP_CONTROLEDIT_CLMD_D",
					getSimpleData("wd"));
		setProperty("PROP_CONTROLEDIT_DIST_D",
					getSimpleData("we"));
		setProperty("PROP_CONTROLEDIT_EXPD_D",
					getSimpleData("wf"));
		setProperty("PROP_CONTROLEDIT_EXTINFO_D",
					getSimpleData("wg"));
		setProperty("PROP_CONTROLEDIT_HLDG_D",
					getSimpleData("wh"));
		setProperty("PROP_CONTROLEDIT_LKUPTYPE_D",
					getSimpleData("wi"));
		setProperty("PROP_CONTROLEDIT_LKUP_LIBR_D",
					getSimpleData("wj"));
		setProperty("PROP_CONTROLEDIT_LKUP_RBD",
					getSimpleData("wk"));
		setProperty("PROP_CONTROLEDIT_NUMISSUES_D",
					getSimpleData("wl"));
		setProperty("PROP_CONTROLEDIT_OPAC_D",
					getSimpleData("wm"));
		setProperty("PROP_CONTROLEDIT_PATTERNS_D",
					getSimpleData("wo"));
		setProperty("PROP_CONTROLEDIT_RCVD_D",
					getSimpleData("wp"));
		setProperty("PROP_CONTROLEDIT_RTNGS_D",
					getSimpleData("wq"));
		setProperty("PROP_CONTROLEDIT_SUBSCRPT_D",
					getSimpleData("ws"));
		setProperty("PROP_CONTROLEDIT_ADDTOBIB_D",
					getSimpleData("wt"));
		setProperty("Wizards.workflows.Serctlwfs.SerctlCreateWizard",
				    "PROP_CONTROLNEW_FINDHLDC_LIBR_D", getSimpleData("w4"));
		setProperty("PROP_CONTROLEDIT_HLDC_D",
					getSimpleData("wv"));
		setProperty("PROP_CONTROLEDIT_RMVCHKIN_RBD",
					getSimpleData("yu"));
		setProperty("PROP_CONTROLEDIT_ORDISSUES_RBD",
					getSimpleData("w1"));
        setProperty("PROP_CONTROLEDIT_REPLACEPATTERNS_H",
                    getSimpleData("w5"));
		setProperty("PROP_CONTROLEDIT_SORTISSUES_RBD",
					getSimpleData("wz"));
        // Behaviours properties subroutine
        setProperty("PROP_CONTROLEDIT_BIBDESC_H", getSimpleData("wb"));
        setProperty("PROP_CONTROLEDIT_MOD_BIB_H", getSimpleData("wx"));
        // Behaviours non-subroutine
        setProperty("PROP_CONTROLEDIT_MOD_MHLD_NS", getSimpleData("wy"));
        setProperty("PROP_CONTROLEDIT_CREACTL_NS", getSimpleData("wu"));
        setProperty("PROP_CONTROLEDIT_ISXNDIALOG_NS",
                    getSimpleData("ys"));
        setProperty("PROP_CONTROLEDIT_DELETE_RCVD_ISSUE_NS",
                    getSimpleData("yt"));

		return true;
	}

	/**
	 * Screen-button and folder actions are handled fully here and not passed on; only other action
	 * types reach super.handleUserAction.
	 */
	protected void handleUserAction(ActionObject actionObject) {
	    switch (getActionType(actionObject)) {
        case ActionObject.ACTION_SCREEN_BUTTON:
            switch (getScreenButtonActionId(actionObject)) {
            case FIND_HLDC_HELPER:
                startChildState(new BibliographicDescriptionHelperProperty());
                break;
            // Replace patterns options helper
            case 4:
                startChildState(new ReplacePatternsOptionsHelperPropertyState()); 
                break;
            default:
                // Do nothing, this handles all unimplemented buttons
            }            
            break;
        case ActionObject.ACTION_FOLDER:
            changeFolder(getFolderActionId(actionObject));
            break;
        default:   
            super.handleUserAction(actionObject);
            break;
        }
    }

}
