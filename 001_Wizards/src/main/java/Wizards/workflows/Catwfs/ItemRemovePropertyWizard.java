/*
 * Builds the property set for the ItemRemove section. initializeProperty installs the behavior,
 * default and helper properties, and each anonymous subclass overrides mapIndeces to tie its keys
 * to PROP_ITEMREMOVE property names.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.subroutine.ConfigLib;

public class ItemRemovePropertyWizard extends PropertyWizardAdapter
{

	protected BasicProperty createBasicProperty()
	{
		return new BasicProperty("Wizards.workflows.Catwfs.ItemRemove")
		{
			public void initializeProperty()
			{
				setBehavior(new ItemRemoveBehaviorProperties()
				{
					protected void mapIndeces()
					{
						mapIndex(REMOVE_TITLE_WITH_LAST_COPY , "PROP_ITEMREMOVE_REMTTL_NS");
						mapIndex(CONFIRM_BEFORE_TITLE_REMOVE , "PROP_ITEMREMOVE_VERIFY_REMTTL_NS");
						// These checks use the same flags as ItemRemoveBehaviorProperties, so each
						// key is mapped only when that class added it.
						if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
						{
							mapIndex(REMOVE_ONLY_COPIES, "PROP_ITEMREMOVE_REMLIBONLY_NS");
						}
						if(ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY"))
						{
							mapIndex(REMOVE_ITEMS_WITH_CHARGE_HIST, "PROP_ITEMREMOVE_REMITEMSCHRGHIST_NS");
						}
					}
				});
				setDefaults(new BibliographicDefaultProperties(2305)
				{
					protected void mapIndeces()
					{
						mapIndex("SEARCH_TYPE", "PROP_ITEMREMOVE_LOOKUP_SEARCH_MODIFIER_D");
						mapIndex("SEARCH_INDEX","PROP_ITEMREMOVE_LOOKUP_SEARCH_BY_D");
						// SEARCH_LIBRARY and the two tree keys are mapped only when _CFG_MULTI is
						// configured to one.
						if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
						{
							mapIndex("SEARCH_LIBRARY", "PROP_ITEMREMOVE_LOOKUP_LIBR_D");
							mapIndex("TREEEXPANDED","PROP_ITEMREMOVE_TREE_DISPLAY_EXPANDED_D");
							mapIndex("TREECOLLAPSED","PROP_ITEMREMOVE_TREE_DISPLAY_COLLAPSED_D");
						}
						mapIndex("DSN", "PROP_ITEMREMOVE_DISPLAY_STAFF_NOTE_D");

						mapIndex("DPN", "PROP_ITEMREMOVE_DISPLAY_PUBLIC_NOTE_D");
					}
				});
				setHelpers(new ItemRemoveHelpersProperties()
				{
					protected void mapIndeces()
					{
						mapIndex(BIBLIOGRAPHIC_DESCRIPTION, "PROP_ITEMREMOVE_BIBDESC_H");				
					}
				});
			}
		};
	}
}
