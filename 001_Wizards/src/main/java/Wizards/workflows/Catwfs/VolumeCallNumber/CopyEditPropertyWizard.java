/*
 * Builds the property set for the item-edit wizard. Unlike the add version it has no behavior
 * table, only bibliographic defaults and helpers keyed to PROP_COPYEDIT define names. The default
 * keys mirror the add wizard's but drop the item-field defaults such as TP, HL and PR. The helpers
 * map the same two label-printing entries.
 */
package Wizards.workflows.Catwfs.VolumeCallNumber;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;
import Wizards.workflows.Catwfs.TitleModifyHelpersProperties;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Wizard properties
 */
public class CopyEditPropertyWizard extends PropertyWizardAdapter
{
	/** Basic properties */
	protected BasicProperty createBasicProperty()
	{
		return new BasicProperty("Wizards.workflows.Catwfs.VolumeCallNumber.CopyEditWizard")
			{
				// Reports no behaviors, which matches initializeProperty never calling
				// setBehavior.
				public boolean isPresentBehaviors()
                {   
                    return false;   
                }   

				public void initializeProperty()
				{
					setDefaults(new BibliographicDefaultProperties(2309)
									{
										protected void mapIndeces()
										{
											mapIndex("SEARCH_TYPE",                "PROP_COPYEDIT_LOOKUP_SEARCH_MODIFIER_D");	
											// As in the add wizard, the library and tree-display
											// defaults exist only when _CFG_MULTI is configured to
											// one.
											if(ConfigLib.isConfiguredToOne("_CFG_MULTI")) 
											{ 
												mapIndex("SEARCH_LIBRARY",		   "PROP_COPYEDIT_LOOKUP_LIBR_D");
												mapIndex("TREECOLLAPSED",         "PROP_COPYEDIT_TREE_DISPLAY_COLLAPSED_D");	
												mapIndex("TREEEXPANDED",          "PROP_COPYEDIT_TREE_DISPLAY_EXPANDED_D");	
											}
											mapIndex("SEARCH_INDEX",	            "PROP_COPYEDIT_LOOKUP_SEARCH_BY_D");	
											mapIndex("MV",		            "PROP_COPYEDIT_MARC_VIEW_D");
											mapIndex("DV",		            "PROP_COPYEDIT_DESCR_VIEW_D");
											mapIndex("FF",	            "PROP_COPYEDIT_BIB_FIXEDFLDS_D");	
											mapIndex("DL",	            "PROP_COPYEDIT_BIB_DESCLABELS_S");	
											// CopyEditWizard reads DSN and DPN as booleans for its
											// note display settings.
											mapIndex("DSN",			        "PROP_COPYEDIT_DISPLAY_STAFF_NOTE_D");				
											mapIndex("DPN",			        "PROP_COPYEDIT_DISPLAY_PUBLIC_NOTE_D");							
										}
									});

					setHelpers(new TitleModifyHelpersProperties(false,false,true,false,false)
									{
										protected void mapIndeces()
										{
											mapIndex("PrintLabels", "PROP_COPYEDIT_SPINELABEL_H");
											mapIndex("PrintPreviewLabels", "PROP_COPYEDIT_SPINELABEL_PREVIEW_H");
										}
									});
				}
			};
	}
}
