/*
 * Builds the property set for the item-add wizard named in the BasicProperty string. The set has
 * three tables: behaviors, bibliographic defaults and helpers. Each table is an anonymous subclass
 * whose mapIndeces pairs its keys with PROP_COPYADD define names. CopyAddWizard later reads these
 * entries through getBehaviorValue and getDefaultValueAsBoolean, so the keys it uses must match
 * the keys mapped here.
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
public class CopyAddPropertyWizard extends PropertyWizardAdapter
{
	/** Basic properties */
	protected BasicProperty createBasicProperty()
	{
		return new BasicProperty("Wizards.workflows.Catwfs.VolumeCallNumber.CopyAddWizard")
			{
				public void initializeProperty()
				{
					// Passing false leaves out the add, modify and delete call-number group of
					// VCNBehaviorProperties, so this wizard offers only the item-level behaviors.
					// The entries mapped below use the class constants, which keeps them in step
					// with the keys CopyAddWizard reads.
					setBehavior(new VCNBehaviorProperties(false)
									{
										protected void mapIndeces()
										{
											// mapping of behavior properties to the database defines
											mapIndex(VCNBehaviorProperties.AUTO_GEN_ITEM_ID, "PROP_COPYADD_AUTOID_D");
											mapIndex(VCNBehaviorProperties.MODIFY_ORIG_LOC, "PROP_COPYADD_MODIFY_ORIG_LOC_D");
											mapIndex(VCNBehaviorProperties.AVAILABLE_SOON, "PROP_COPYADD_AVAILSOON");
										}
									});

					setDefaults(new BibliographicDefaultProperties(2373)
									{
										protected void mapIndeces()
										{
											mapIndex("SEARCH_TYPE",                "PROP_COPYADD_LOOKUP_SEARCH_MODIFIER_D");	
											// The library search default and the two tree-display
											// defaults are mapped only when _CFG_MULTI is
											// configured to one. Otherwise those keys get no
											// define here.
											if(ConfigLib.isConfiguredToOne("_CFG_MULTI")) 
											{ 
												mapIndex("SEARCH_LIBRARY",		   "PROP_COPYADD_LOOKUP_LIBR_D");
												mapIndex("TREECOLLAPSED",         "PROP_COPYADD_TREE_DISPLAY_COLLAPSED_D");	
												mapIndex("TREEEXPANDED",          "PROP_COPYADD_TREE_DISPLAY_EXPANDED_D");	
											}
											mapIndex("SEARCH_INDEX",	            "PROP_COPYADD_LOOKUP_SEARCH_BY_D");	
											mapIndex("MV",		            "PROP_COPYADD_MARC_VIEW_D");
											mapIndex("DV",		            "PROP_COPYADD_DESCR_VIEW_D");
											mapIndex("FF",	            "PROP_COPYADD_BIB_FIXEDFLDS_D");	
											mapIndex("DL",	            "PROP_COPYADD_BIB_DESCLABELS_S");	
											mapIndex("TP",  							    "PROP_COPYADD_ITEMTYPE_D");
											mapIndex("HL",  						    "PROP_COPYADD_HOMELOCN_D");
											mapIndex("PM",  							    "PROP_COPYADD_PERM_D");
											mapIndex("CI",  							    "PROP_COPYADD_CIRC_D");
											mapIndex("SI", 							    "PROP_COPYADD_SHADOW_D");
											mapIndex("PR",  							    "PROP_COPYADD_PRICE_D");
											mapIndex("MD",  						    "PROP_COPYADD_MEDIADESK_D");
											mapIndex("I1",  						        "PROP_COPYADD_ICAT1_D");
											mapIndex("I2",  						        "PROP_COPYADD_ICAT2_D");				
											// CopyAddWizard reads DSN and DPN as booleans to
											// decide whether staff and public notes are displayed.
											mapIndex("DSN",			        "PROP_COPYADD_DISPLAY_STAFF_NOTE_D");				
											mapIndex("DPN",			        "PROP_COPYADD_DISPLAY_PUBLIC_NOTE_D");								
										}
									});

					// section for helpers property table
					setHelpers(new TitleModifyHelpersProperties(false,false,true,false,false)
									{
										protected void mapIndeces()
										{
											// mapping of helpers properties to the database defines
											mapIndex("PrintLabels", "PROP_COPYADD_SPINELABEL_H");
											mapIndex("PrintPreviewLabels", "PROP_COPYADD_SPINELABEL_PREVIEW_H");
										}
									});
				}
			};
	}
}
