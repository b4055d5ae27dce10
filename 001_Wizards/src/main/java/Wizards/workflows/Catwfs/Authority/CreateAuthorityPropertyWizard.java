/*
 * Supplies the property set for the create-authority tasklet, naming AuthorityCreateWizard as its
 * target class. initializeProperty installs three panels: behaviour, defaults and edit helpers.
 * Each panel maps its option keys to property names in mapIndeces. Its defaults cover FORMAT, LVL
 * and SRC, but not the LKUP_RBD or AUTHINDEX keys that the display, duplicate and edit wizards
 * map.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * The class for setting the properties for the Create Authority tasklet.
 */

public final class CreateAuthorityPropertyWizard extends PropertyWizardAdapter
{

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    protected BasicProperty createBasicProperty()
    {
        // The fully qualified class name passed here ties these properties to the create wizard.
        return new BasicProperty("Wizards.workflows.Catwfs.Authority.AuthorityCreateWizard")
        {

            public void initializeProperty()
            {
                setBehavior(new AuthorityBehaviorProperties()
                {
                    protected void mapIndeces()
                    {
                        // AUTO_ID_GENERATE is the only behaviour option mapped for this tasklet.
                        mapIndex("AUTO_ID_GENERATE", "PROP_AUTHCREATE_AUTOID_D");
                    }

                });

                setDefaults(new AuthorityDefaultPropertiesPanel(14)
                {
                    protected void mapIndeces()
                    {
                        mapIndex("MARC_VIEW", "PROP_AUTHCREATE_MARC_VIEW_D");
                        mapIndex("DESCRIPTIVE_VIEW", "PROP_AUTHCREATE_DSCRPTV_VIEW_D");
                        mapIndex("FIXED_FIELDS", "PROP_AUTHCREATE_FIXEDFIELDS_D");
                        mapIndex("DESCRIPTIVE_LBLS", "PROP_AUTHCREATE_DSCRPTV_LBLS_D");
                        mapIndex("EXTINFO", "PROP_AUTHCREATE_EXTINFO_D");
                        mapIndex("FORMAT", "PROP_AUTHCREATE_FMT_D");
                        mapIndex("LVL", "PROP_AUTHCREATE_LVL_D");
                        mapIndex("SRC", "PROP_AUTHCREATE_SRC_D");
                    }

                });

                setHelpers(new AuthorityEditHelpersProperties()
                {
                    protected void mapIndeces()
                    {
                        // The global-change and global-change log helpers are mapped here and in
                        // the edit wizard, but not in the duplicate wizard.
                        mapIndex("GlobalChange", "PROP_AUTHCREATE_4XX_H");
                        mapIndex("ViewGlobalChange", "PROP_AUTHCREATE_4XXLOGS_H");
                        mapIndex("AddSubfieldDelimiterCode", "PROP_AUTHCREATE_ADDSUBFIELD_H");

                        // Support Unicode toggle helpers if logging in with UTF8
                        if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                        {
                            // In any other character set, these two keys are not mapped at all.
                            mapIndex("ShowHideUnicodeFormattingChars", "PROP_AUTHCREATE_SHOWHIDEUNIFORMATTING_H");
                            mapIndex("AddUnicodeFormattingChars", "PROP_AUTHCREATE_ADDUNIFORMATTING_H");
                        }
                    }
                });
            }

        };
    }


}   // CreateAuthorityPropertyWizard
