/*
 * Supplies properties for the basic edit-authority tasklet, targeting AuthorityEditWizard.
 * isPresentBehaviors returns false and initializeProperty sets no behaviour panel, so only
 * defaults and edit helpers are configured. Its defaults use the same seven keys as the display
 * wizard. Its helpers use the same keys as the create wizard, with edit-specific property names.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * The class for setting the properties for the basic Edit Authority tasklet.
 */

public final class EditAuthorityPropertyWizard extends PropertyWizardAdapter
{

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    protected BasicProperty createBasicProperty()
    {
        return new BasicProperty("Wizards.workflows.Catwfs.Authority.AuthorityEditWizard")
        {

            // Only behaviours are turned off; isPresentHelpers is not overridden here, and a
            // helpers panel is set below.
            public boolean isPresentBehaviors()
            { 
                return false;
            }


            public void initializeProperty()
            {
                setDefaults(new AuthorityDefaultPropertiesPanel(3)
                {
                    protected void mapIndeces()
                    {
                        // Same seven default keys as the display wizard, mapped to PROP_AUTHEDIT
                        // names.
                        mapIndex("LKUP_RBD", "PROP_AUTHEDIT_LKUP_RBD");
                        mapIndex("AUTHINDEX", "PROP_AUTHEDIT_AUTHINDEX_D");
                        mapIndex("MARC_VIEW", "PROP_AUTHEDIT_MARC_VIEW_D");
                        mapIndex("DESCRIPTIVE_VIEW", "PROP_AUTHEDIT_DSCRPTV_VIEW_D");
                        mapIndex("FIXED_FIELDS", "PROP_AUTHEDIT_FIXEDFIELDS_D");
                        mapIndex("DESCRIPTIVE_LBLS", "PROP_AUTHEDIT_DSCRPTV_LBLS_D");
                        mapIndex("EXTINFO", "PROP_AUTHEDIT_EXTINFO_D");
                    }
                });

                setHelpers(new AuthorityEditHelpersProperties()
                {
                    protected void mapIndeces()
                    {
                        // Same helper keys as the create wizard, including the two global-change
                        // entries.
                        mapIndex("GlobalChange", "PROP_AUTHEDIT_4XX_H");
                        mapIndex("ViewGlobalChange", "PROP_AUTHEDIT_4XXLOGS_H");
                        mapIndex("AddSubfieldDelimiterCode", "PROP_AUTHEDIT_ADDSUBFIELD_H");

                        // Support Unicode toggle helpers if logging in with UTF8
                        if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                        {
                            mapIndex("ShowHideUnicodeFormattingChars", "PROP_AUTHEDIT_SHOWHIDEUNIFORMATTING_H");
                            mapIndex("AddUnicodeFormattingChars", "PROP_AUTHEDIT_ADDUNIFORMATTING_H");
                        }

                    }
                });

            }

        };
    }


}   // EditAuthorityPropertyWizard
