/*
 * Supplies properties for the duplicate-authority tasklet, targeting AuthorityDuplicateWizard.
 * initializeProperty installs behaviour, defaults and helpers panels, and each maps its keys in
 * mapIndeces. The defaults combine the display wizard's lookup and index keys with LVL and SRC,
 * without FORMAT. The helpers lack the global-change entries that the create and edit wizards map.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * The class for setting the process parameters for the Duplicate Authority Record tasklet.
 */

public final class DuplicateAuthorityPropertyWizard extends PropertyWizardAdapter
{

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    protected BasicProperty createBasicProperty()
    {
        return new BasicProperty("Wizards.workflows.Catwfs.Authority.AuthorityDuplicateWizard")
        {

            public void initializeProperty()
            {
                setBehavior(new AuthorityBehaviorProperties()
                {
                    protected void mapIndeces()
                    {
                        // As in the create wizard, automatic ID generation is the only behaviour
                        // option.
                        mapIndex("AUTO_ID_GENERATE", "PROP_AUTHDUP_AUTOID_D");
                    }

                });

                setDefaults(new AuthorityDefaultPropertiesPanel(7)
                {
                    protected void mapIndeces()
                    {
                        mapIndex("LKUP_RBD", "PROP_AUTHDUP_LKUP_RBD");
                        mapIndex("AUTHINDEX", "PROP_AUTHDUP_AUTHINDEX_D");
                        mapIndex("MARC_VIEW", "PROP_AUTHDUP_MARC_VIEW_D");
                        mapIndex("DESCRIPTIVE_VIEW", "PROP_AUTHDUP_DSCRPTV_VIEW_D");
                        mapIndex("FIXED_FIELDS", "PROP_AUTHDUP_FIXEDFIELDS_D");
                        mapIndex("DESCRIPTIVE_LBLS", "PROP_AUTHDUP_DSCRPTV_LBLS_D");
                        mapIndex("EXTINFO", "PROP_AUTHDUP_EXTINFO_D");
                        mapIndex("LVL", "PROP_AUTHDUP_LVL_D");
                        mapIndex("SRC", "PROP_AUTHDUP_SRC_D");
                    }

                });

                // Unlike the create and edit wizards, this helpers panel is built with two
                // constructor arguments, false and true.
                setHelpers(new AuthorityEditHelpersProperties(false, true)
                {
                    protected void mapIndeces()
                    {
                        // AddSubfieldDelimiterCode is the only helper mapped regardless of
                        // character set.
                        mapIndex("AddSubfieldDelimiterCode", "PROP_AUTHDUP_ADDSUBFIELD_H");

                        // Support Unicode toggle helpers if logging in with UTF8
                        if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                        {
                            mapIndex("ShowHideUnicodeFormattingChars", "PROP_AUTHDUP_SHOWHIDEUNIFORMATTING_H");
                            mapIndex("AddUnicodeFormattingChars", "PROP_AUTHDUP_ADDUNIFORMATTING_H");
                        }
                    }
                });

            }

        };
    }


}   // DuplicateAuthorityPropertyWizard
