/*
 * Edits the stored defaults of the remove-control wizard as a property subroutine.
 * initializeProperty copies each CONTROLREMV property into a data code, SerctlRemovePropertyScreen
 * shows them, and finalizeProperty writes each code back to the same property, so the two lists
 * must stay paired. Screen button 1 opens the bibliographic description helper as a child state.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlRemovePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlRemoveProperty extends SubroutineProperty {
    
	/**
	 * The state argument is not kept; SerctlRemovePropertyWizard passes null.
	 */
	public SerctlRemoveProperty(StateObject s) {

	}

    /**
     * Defaults and helpers are reported present and behaviors absent; that is the one flag that
     * differs from SerctlModifyProperty.
     */
    public boolean isPresentDefaults() {
        return true;
    }
    
    public boolean isPresentHelpers() {
        return true;
    }
    
    public boolean isPresentBehaviors() {
        return false;
    }
    
	/**
	 * Most codes here use the y prefix, but w1, wz and ys are codes SerctlModifyProperty also
	 * uses. w1 and wz hold the same issue order and sort settings there, while ys holds a
	 * different property.
	 */
	public void initializeProperty() {
		// The lookup type is converted from its older index form before display and saved back
		// from yi in the converted form.
		String lookupIndex = LookupPropertiesConversion.convertOldIndexValue(getProperty("PROP_CONTROLREMV_LKUPTYPE_D"));

		setSimpleData("ya", getProperty("PROP_CONTROLREMV_BASIC_D"));
		setSimpleData("yc", getProperty("PROP_CONTROLREMV_BINDING_D"));
		setSimpleData("yd", getProperty("PROP_CONTROLREMV_CLMD_D"));
		setSimpleData("ye", getProperty("PROP_CONTROLREMV_DIST_D"));
		setSimpleData("yf", getProperty("PROP_CONTROLREMV_EXPD_D"));
		setSimpleData("yg", getProperty("PROP_CONTROLREMV_EXTINFO_D"));
		setSimpleData("yh", getProperty("PROP_CONTROLREMV_HLDG_D"));
		setSimpleData("yi", lookupIndex);
		setSimpleData("yj", getProperty("PROP_CONTROLREMV_LKUP_LIBR_D"));
		setSimpleData("yk", getProperty("PROP_CONTROLREMV_LKUP_RBD"));
		setSimpleData("yl", getProperty("PROP_CONTROLREMV_NUMISSUES_D"));
		setSimpleData("ym", getProperty("PROP_CONTROLREMV_OPAC_D"));
		setSimpleData("yn", getProperty("PROP_CONTROLREMV_ORDERS_D"));
		setSimpleData("yo", getProperty("PROP_CONTROLREMV_PATTERNS_D"));
		setSimpleData("yp", getProperty("PROP_CONTROLREMV_RCVD_D"));
		setSimpleData("yq", getProperty("PROP_CONTROLREMV_RTNGS_D"));
		setSimpleData("ys", getProperty("PROP_CONTROLREMV_SUBSCRPT_D"));
		setSimpleData("w1", getProperty("PROP_CONTROLREMV_ORDISSUES_RBD"));
		setSimpleData("wz", getProperty("PROP_CONTROLREMV_SORTISSUES_RBD"));
		// Behaviours properties subroutine
		setSimpleData("yb", getProperty("PROP_CONTROLREMV_BIBDESC_H"));
	}
	
	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>"); //$NON-NLS-1$
		drawScreen(new SerctlRemovePropertyScreen(), true);
	}

	/**
	 * Writes every code back to its property and returns a fixed true, with no checks on the
	 * entered values.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_CONTROLREMV_BASIC_D",
					getSimpleData("ya"));
		setProperty("PROP_CONTROLREMV_BINDING_D",
					getSimpleData("yc"));
		setProperty("PROP_CONTROLREMV_CLMD_D",
					getSimpleData("yd"));
		setProperty("PROP_CONTROLREMV_DIST_D",
					getSimpleData("ye"));
		setProperty("PROP_CONTROLREMV_EXPD_D",
					getSimpleData("yf"));
		setProperty("PROP_CONTROLREMV_EXTINFO_D",
					getSimpleData("yg"));
		setProperty("PROP_CONTROLREMV_HLDG_D",
					getSimpleData("yh"));
		setProperty("PROP_CONTROLREMV_LKUPTYPE_D",
					getSimpleData("yi"));
		setProperty("PROP_CONTROLREMV_LKUP_LIBR_D",
					getSimpleData("yj"));
		setProperty("PROP_CONTROLREMV_LKUP_RBD",
					getSimpleData("yk"));
		setProperty("PROP_CONTROLREMV_NUMISSUES_D",
					getSimpleData("yl"));
		setProperty("PROP_CONTROLREMV_OPAC_D",
					getSimpleData("ym"));
		setProperty("PROP_CONTROLREMV_ORDERS_D",
					getSimpleData("yn"));
		setProperty("PROP_CONTROLREMV_PATTERNS_D",
					getSimpleData("yo"));
		setProperty("PROP_CONTROLREMV_RCVD_D",
					getSimpleData("yp"));
		setProperty("PROP_CONTROLREMV_RTNGS_D",
					getSimpleData("yq"));
		setProperty("PROP_CONTROLREMV_SUBSCRPT_D",
					getSimpleData("ys"));
		setProperty("PROP_CONTROLREMV_ORDISSUES_RBD",
					getSimpleData("w1"));
		setProperty("PROP_CONTROLREMV_SORTISSUES_RBD",
					getSimpleData("wz"));
		// Behaviours properties subroutine
		setProperty("PROP_CONTROLREMV_BIBDESC_H",
					getSimpleData("yb"));
		return true;
	}

	/**
	 * Unlike SerctlModifyProperty, every action goes to the superclass first, and screen button 1
	 * is then also handled here; folder actions get no handling of their own.
	 */
	protected void handleUserAction(ActionObject actionObject) {
		super.handleUserAction(actionObject);
	    switch (getActionType(actionObject)) {
        case ActionObject.ACTION_SCREEN_BUTTON:
            switch (getScreenButtonActionId(actionObject)) {
            case 1:
                startChildState(new BibliographicDescriptionHelperProperty());
                break;
            default:
                // Do nothing, this handles all unimplemented buttons
            }            
            break;
        default:
            break;
        }

    }

}
