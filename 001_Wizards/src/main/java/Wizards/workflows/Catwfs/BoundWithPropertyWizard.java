/*
 * Supplies the property setup for the bound-with wizard: a BasicProperty tied to the BoundWith
 * class name whose initializeProperty installs the bound-with behavior properties and a
 * call-number-only bibliographic defaults set. Its mapIndeces links the short keys BoundWith reads
 * with getDefaultValue, such as SEARCH_TYPE, LI and TREEEXPANDED, to stored property identifiers.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Property wizard class for the Bound-with Wizard.
 */
public class BoundWithPropertyWizard extends PropertyWizardAdapter {

    @Override
    protected BasicProperty createBasicProperty() {
        return new BasicProperty("Wizards.workflows.Catwfs.BoundWith") {
            @Override
            public boolean isPresentHelpers() {
                return false;
            }

            @Override
            public void initializeProperty() {
                setBehavior(new BoundWithBehaviorProperties());
                setDefaults(new BibliographicDefaultProperties(2081) {
                    @Override
                    protected boolean isCallNumberOnly() {
                        return true;
                    }

                    protected void mapIndeces() {
                        mapIndex("SEARCH_TYPE", "PROP_BOUNDWITH_LOOKUP_SEARCH_MODIFIER_D");
                        mapIndex("SEARCH_INDEX", "PROP_BOUNDWITH_LOOKUP_SEARCH_BY_D");

                        // The library and tree-display keys are mapped only under _CFG_MULTI, the
                        // same check BoundWithBehaviorProperties uses before adding its library
                        // prompt.
                        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                            mapIndex("SEARCH_LIBRARY", "PROP_BOUNDWITH_LOOKUP_LIBR_D");
                            mapIndex("LI", "PROP_BOUNDWITH_LIBRARY_D");
                            mapIndex("TREEEXPANDED", "PROP_BOUNDWITH_TREE_DISPLAY_EXPANDED_D");
                            mapIndex("TREECOLLAPSED", "PROP_BOUNDWITH_TREE_DISPLAY_COLLAPSED_D");
                        }

                        mapIndex("DV", "PROP_BOUNDWITH_BIB_ENTRIES_D");
                        mapIndex("DL", "PROP_BOUNDWITH_BIB_DESCLABELS_S");
                    }
                });
            }
        };
    }
}
