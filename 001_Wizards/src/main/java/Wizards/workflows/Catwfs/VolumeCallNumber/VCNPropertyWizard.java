/*
 * Sets up the stored properties for the volume call number maintenance wizard. An anonymous
 * BasicProperty names that wizard class and, when initialized, installs three tables: behaviors,
 * defaults and helpers. Each table's mapIndeces pairs a short key, which the wizard reads with
 * calls such as getBehaviorValue("AddCallNum"), with a stored property name. Some pairs are added
 * only when a ConfigLib flag is set.
 */
package Wizards.workflows.Catwfs.VolumeCallNumber;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;
import Wizards.workflows.Catwfs.TitleModifyHelpersProperties;

import com.velsanix.platform.subroutine.ConfigLib;

public final class VCNPropertyWizard extends PropertyWizardAdapter
{
	protected BasicProperty createBasicProperty() 
	{
		// The wizard class is named here as text, so the compiler does not check it; it must be
		// kept in line with that class's package and name if either changes.
		return new BasicProperty("Wizards.workflows.Catwfs.VolumeCallNumber.VolumeCallNumbersMaintenanceWizard")
		{
			public void initializeProperty()
			{
				// Behavior entries are the switches the maintenance wizard reads with
				// getBehaviorValue, for example AddCallNum feeding setAddCallNumber.
				setBehavior(new VCNBehaviorProperties()
				{
					protected void mapIndeces()
					{
						mapIndex("AddCallNum", "PROP_CALLADD_ADD_CALL_NS");
						// PromptForLib is mapped only in a multi-library setup. The wizard reads
						// it only under the same _CFG_MULTI check and forces false otherwise, so
						// the two checks must stay in step.
						if ( ConfigLib.isConfiguredToOne("_CFG_MULTI") )
						{
							mapIndex("PromptForLib", "PROP_CALLADD_LIB_PROMPT_ON_ADD_CALL_NS");
						}
						mapIndex("AutoGenCallNum", "PROP_CALLADD_ACCEPT_AUTO_CALL_NS");
						mapIndex("AddItemWithNewCallNum", "PROP_CALLADD_ADD_COPY_ON_ADD_CALL_NS");
						mapIndex("AddItem", "PROP_CALLADD_ADD_COPY_NS");
						mapIndex("AutoGenerateItemId", "PROP_CALLADD_ACCEPT_AUTOID_NS");
						mapIndex("MODIFY_CALL_NUMBER", "PROP_CALLITEMMAINT_MODIFY_CALLNUM_H");
						mapIndex("MODIFY_ITEM", "PROP_CALLITEMMAINT_MODIFY_ITEM_H");
						mapIndex("DelCallNum", "PROP_CALLITEMMAINT_DELETE_CALLNUM_H");
						mapIndex("DelCallNumItem", "PROP_CALLITEMMAINT_DELETE_ITEM_H");
						// The originating-location and charge-history switches are mapped only
						// when their feature flags are set; with a flag off, the key has no
						// mapping here.
						if ( ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE") )
						{
							mapIndex("ModifyOriginatingLocation","PROP_CALLITEMMAINT_MODIFY_ORIG_LOC_H");
						}
						if ( ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY") )
						{
							mapIndex("RemItemsWithChargeHist","PROP_CALLITEMMAINT_REMITEMSCHRGHIST_H");
						}
						mapIndex("AvailableSoon", "PROP_CALLITEMMAINT_AVAILSOON" );
					}
				});
				
				// Default entries map short codes to stored values; the wizard reads DSN and DPN
				// as booleans through getDefaultValueAsBoolean.
				setDefaults(new BibliographicDefaultProperties(2381)
				{
					protected void mapIndeces()
					{
						mapIndex("SEARCH_TYPE","PROP_CALLEDIT_LOOKUP_SEARCH_MODIFIER_D");
						// In a single-library setup these four library search and tree display
						// keys get no mapping.
						if ( ConfigLib.isConfiguredToOne("_CFG_MULTI") )
						{
							mapIndex("SEARCH_LIBRARY","PROP_CALLEDIT_LOOKUP_LIBR_D");
							mapIndex("LI","PROP_CALLADD_LIBRARY_D");
							mapIndex("TREECOLLAPSED", "PROP_CALLEDIT_TREE_DISPLAY_COLLAPSED_D");	
							mapIndex("TREEEXPANDED", "PROP_CALLEDIT_TREE_DISPLAY_EXPANDED_D");
						}
						mapIndex("SEARCH_INDEX","PROP_CALLEDIT_LOOKUP_SEARCH_BY_D");
						mapIndex("MV","PROP_CALLITEMMAINT_MARC_VIEW_D");
						mapIndex("DV","PROP_CALLITEMMAINT_DESCR_VIEW_D");
						mapIndex("FF","PROP_CALLEDIT_BIB_FIXEDFLDS_D");
						mapIndex("DL","PROP_CALLITEMMAINT_DESCR_LBLS_D");
						mapIndex("CS","PROP_CALLADD_CLASSSCHEME_D");
						mapIndex("SC","PROP_CALLADD_CALL_SHADOW_D");
						mapIndex("SSK","PROP_CALLEDIT_SHOW_SHELVING_KEY_D");
						mapIndex("TP","PROP_CALLEDIT_ADD_COPY_ITEMTYPE_D");
						mapIndex("HL","PROP_CALLEDIT_ADD_COPY_HOMELOCN_D");
						mapIndex("PM","PROP_CALLEDIT_ADD_COPY_PERM_D");
						mapIndex("CI","PROP_CALLEDIT_ADD_COPY_CIRC_D");
						mapIndex("SI","PROP_CALLEDIT_ADD_COPY_SHADOW_D");
						mapIndex("PR","PROP_CALLEDIT_ADD_COPY_PRICE_D");
						mapIndex("MD","PROP_CALLEDIT_ADD_COPY_MEDIADESK_D");
						mapIndex("I1","PROP_CALLEDIT_ADD_COPY_ICAT1_D");
						mapIndex("I2","PROP_CALLEDIT_ADD_COPY_ICAT2_D");
						mapIndex("FC","PROP_CALLEDIT_FOUR_CORNER_D");
						mapIndex("FS","PROP_CALLEDIT_FIVE_STROKE_D");
						mapIndex("CU","PROP_CALLEDIT_CUTTER_D");
						mapIndex("BN","PROP_CALLEDIT_BOOK_NUMBER_D");						
						mapIndex("DSN","PROP_CALLEDIT_DISPLAY_STAFF_NOTE_D");
						mapIndex("DPN","PROP_CALLEDIT_DISPLAY_PUBLIC_NOTE_D");
					}
				});
				
				// Helper entries cover the spine-label print, the print preview and the
				// call-number list actions.
				setHelpers( new TitleModifyHelpersProperties( false, true, true, false, false )
				{
					protected void mapIndeces()
					{
						mapIndex("PrintLabels", "PROP_CALLEDIT_SPINELABEL_H");
						mapIndex("PrintPreviewLabels", "PROP_CALLEDIT_SPINELABEL_PREVIEW_H");
						mapIndex("ListCatalogByCallNumber","PROP_CALLEDIT_LISTCALLS_H");
					}
				});
				
			}
		};
	}
};
