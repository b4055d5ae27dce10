/*
 * Supplies display-authority tasklet properties for AuthorityDisplayWizard. isPresentHelpers and
 * isPresentBehaviors both return false, and initializeProperty sets no helper or behaviour panel.
 * As a result, only the seven default keys are mapped.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

/**
 * The class for setting the process parameters for the Display Authority tasklet.
 */

public final class DisplayAuthorityPropertyWizard extends PropertyWizardAdapter
{

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    protected BasicProperty createBasicProperty()
    {
        return new BasicProperty("Wizards.workflows.Catwfs.Authority.AuthorityDisplayWizard")
        {

            // Returning false matches initializeProperty, which never calls setHelpers.
            public boolean isPresentHelpers()
            { 
                return false; 
            }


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
                        // The lookup and index keys come first, followed by the same five view
                        // options that the create wizard maps.
                        mapIndex("LKUP_RBD", "PROP_AUTHDISP_LKUP_RBD");
                        mapIndex("AUTHINDEX", "PROP_AUTHDISP_AUTHINDEX_D");
                        mapIndex("MARC_VIEW", "PROP_AUTHDISP_MARC_VIEW_D");
                        mapIndex("DESCRIPTIVE_VIEW", "PROP_AUTHDISP_DSCRPTV_VIEW_D");
                        mapIndex("FIXED_FIELDS", "PROP_AUTHDISP_FIXEDFIELDS_D");
                        mapIndex("DESCRIPTIVE_LBLS", "PROP_AUTHDISP_DSCRPTV_LBLS_D");
                        mapIndex("EXTINFO", "PROP_AUTHDISP_EXTINFO_D");
                    }

                });

            }
            
        };
    }


}   // DisplayAuthorityPropertyWizard
