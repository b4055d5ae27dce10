/*
 * Builds the property set for the item-transfer wizard. createBasicProperty returns an anonymous
 * BasicProperty whose initializeProperty installs a behavior panel, a defaults block and a helpers
 * block. Each block maps its own index names to property codes. The library and tree-display
 * defaults are mapped only when the multi configuration flag is set to one.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.subroutine.ConfigLib;

public class ItemTransferPropertyWizard extends PropertyWizardAdapter
{
    protected BasicProperty createBasicProperty()
    {
        BasicProperty rtn = new BasicProperty("Wizards.workflows.Catwfs.ItemTransfer")
        {
            public void initializeProperty()
            {
                setBehavior(new ItemTransferBehaviorPropertiesPanel());

                setDefaults(new BibliographicDefaultProperties(2049)
                {
                    protected void mapIndeces()
                    {
                        mapIndex( "SEARCH_TYPE",      "PROP_ITEMTRANSFER_LOOKUP_SEARCH_MODIFIER_D" );
                        mapIndex( "SEARCH_INDEX",     "PROP_ITEMTRANSFER_LOOKUP_SEARCH_BY_D" );
                        // When _CFG_MULTI is not configured to one, only the search type and
                        // search index defaults get a mapping, and the library and tree entries
                        // are left out.
                        if( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ))
                        {
                            mapIndex( "SEARCH_LIBRARY",   "PROP_ITEMTRANSFER_LOOKUP_LIBR_D" );
                            mapIndex( "TREEEXPANDED",     "PROP_ITEMTRANSFER_TREE_DISPLAY_EXPANDED_D" );
                            mapIndex( "TREECOLLAPSED",    "PROP_ITEMTRANSFER_TREE_DISPLAY_COLLAPSED_D" );
                        }
                    }
                });
                setHelpers(new ItemRemoveHelpersProperties()
                {
                    protected void mapIndeces()
                    {
                        // The helpers block maps a single index, the bibliographic description, to
                        // this wizard's helper code.
                        mapIndex("BIBLIOGRAPHIC_DESCRIPTION", "PROP_ITEMTRANSFER_BIBDESC_H");
                    }
                });

            }
        };
        return rtn; }

}
