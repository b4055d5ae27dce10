/*
 * Property set for a lookup helper, registered under the GlobalCopyEditWizard class name, with no
 * helpers or behaviors. initializeProperty installs the inner defaults class. Its mapIndeces binds
 * the search type and search index keys to their property names in every case. It binds the
 * library and tree-display keys only when the "_CFG_MULTI" setting is configured to one.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;

import com.velsanix.platform.subroutine.ConfigLib;

public class ModifySelectedItemsHelperProperties extends BasicProperty
{
	public static final String	SEARCH_TYPE_PROP	=
		"PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_SEARCH_MODIFIER_D";
	public static final String	SEARCH_INDEX_PROP	=
		"PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_SEARCH_BY_D";
	public static final String	SEARCH_LIBRARY_PROP	=
		"PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_LIBR_D";
	public static final String	TREE_COLLAPSED_PROP =
		"PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_TREE_DISPLAY_COLLAPSED_D";
	public static final String	TREE_EXPANDED_PROP	=
		"PROP_SR_MODIFYSELITEMSHLPR_LOOKUP_TREE_DISPLAY_EXPANDED_D";

	public ModifySelectedItemsHelperProperties ()
	{
		super("Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditWizard", false);
	}
	public void initializeProperty()
	{
		setDefaults(new ModifySelectedItemsHelperDefaultProperties());
	}
	public boolean isPresentHelpers()
	{
		return false;
	}
	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * Inner class, so the mapping can read the outer class's property-name constants.
	 */
	class ModifySelectedItemsHelperDefaultProperties extends BibliographicDefaultProperties
	{
		public ModifySelectedItemsHelperDefaultProperties ()
		{
			super(2049);
		}
		protected void mapIndeces()
		{
			this.mapIndex ("SEARCH_TYPE",SEARCH_TYPE_PROP);
			this.mapIndex ("SEARCH_INDEX",SEARCH_INDEX_PROP);
			// On single-site setups the library and tree entries are not mapped, so those three
			// properties are never bound.
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			{
				this.mapIndex ("SEARCH_LIBRARY",SEARCH_LIBRARY_PROP);
				this.mapIndex ("TREECOLLAPSED",TREE_COLLAPSED_PROP);
				this.mapIndex ("TREEEXPANDED",TREE_EXPANDED_PROP);
			}
		}
	}
}
