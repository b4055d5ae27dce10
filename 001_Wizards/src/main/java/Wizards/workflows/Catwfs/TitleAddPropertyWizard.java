package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * This class enables the Workflow's property wizard tool to run the Property ConfigureWizard for the Title Add wizard.
 */
public class TitleAddPropertyWizard extends PropertyWizardAdapter
{
	/** Default constructor */
	public TitleAddPropertyWizard() {}

	/**
	 * Adapter method that returns a BasicProperty. In the caller (PropertyWizardAdapter), the returned BasicProperty is used
	 * within a ConfigureWizard to display default and behavior option properties for a wizard running in Workflows.
	 *	@return returns a BasicProperty object that is be used to populate default and behavior option settings
	 */
	protected BasicProperty createBasicProperty()
	{
		// Must equal TitleAdd's fully qualified class name, which wizardStart also uses as the
		// owner of PROP_DISP_PROPERTY.
		return new BasicProperty("Wizards.workflows.Catwfs.TitleAdd")
		{
			public void initializeProperty()
			{
				// Maps each behavior key to the property name it is stored under.
				setBehavior( new TitleAddBehaviorProperties(){
					protected void mapIndeces() {
						mapIndex(ADD_CALL_NUMBER, 			"PROP_TITLEADD_ADD_VOL_NS");
						// Mirrors the conditional PROMPT_FOR_LIBRARY entry in
						// TitleAddBehaviorProperties.
						if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
							mapIndex(PROMPT_FOR_LIBRARY, 		"PROP_TITLEADD_LIB_PROMPT_ON_ADD_CALL_NS");
						mapIndex(AUTO_GEN_CALL_NUM, 		"PROP_TITLEADD_ACCEPT_AUTO_CALL_NS");
						mapIndex(ADD_ITEM_WITH_NEW_CALL_NUM, "PROP_TITLEADD_ADD_COPY_ON_ADD_CALL_NS");
						mapIndex(ADD_ITEM, 					"PROP_TITLEADD_ADD_COPY_NS");
						mapIndex(AUTO_GEN_ITEM_ID, 			"PROP_TITLEADD_ACCEPT_AUTOID_NS");

						mapIndex(DELETE_CALL_NUM, 			"PROP_TITLEADD_DELETE_CALLNUM_H");
						mapIndex(DELETE_ITEM, 				"PROP_TITLEADD_DELETE_ITEM_H");

						mapIndex(MAINTAIN_MARC_HOLDINGS,	"PROP_TITLEADD_MOD_MHLD_NS");

						mapIndex(ISXN_WARNINGS,				"PROP_TITLEADD_ISXNDIALOG_NS");

						mapIndex(MODIFY_ORIG_LOC,			"PROP_TITLEADD_MODIFY_ORIG_LOC_NS");

						mapIndex(DISABLE_SHORTCUTS,			"PROP_TITLEADD_DISABLE_SHORTCUTS_NS"		);

						mapIndex(AVAILABLE_SOON, 			"PROP_TITLEADD_AVAILSOON");
					}
				}
				);

				setDefaults( new BibliographicDefaultProperties(4174, true)
						{
							protected void mapIndeces()
							{
								mapIndex("FM", "PROP_TITLEADD_FORMAT_D"); 				// Format Subformat Prompt
								// ET and EN work as a pair: TitleAdd reads EN only when ET holds
								// the select-entries code.
								mapIndex("ET", "PROP_TITLEADD_TEMPLATE_D");  			    // Entries
								mapIndex("EN", "PROP_TITLEADD_ENTRIES");
								mapIndex("ST", "PROP_TITLEADD_TITLSHAD_D");  	            // Title Shadow Checkbox-Permanence
								mapIndex("SC", "PROP_TITLEADD_CALL_SHADOW_D");            // Shadow Call Number
								mapIndex("SI", "PROP_TITLEADD_COPY_SHADOW_D");            // Shadow item record
								mapIndex("MV", "PROP_TITLEADD_MARC_VIEW");                // Select MARC View
								mapIndex("DV", "PROP_TITLEADD_DESCRIPTIVE_VIEW");         // Select Descriptive View
								mapIndex("FF", "PROP_TITLEADD_BIB_FIXEDFLDS_D");          // Fixed Fields Tab
								mapIndex("DL", "PROP_TITLEADD_BIB_DESCLABELS_S");         // Descriptive Field Labels
								// AI drives both automatic item IDs and the copy number "1" in
								// TitleAdd.
								mapIndex("AI", "PROP_TITLEADD_ADD_COPY_ON_CREATE_NS");    // Auto Prompt for copy
								mapIndex("SSK", "PROP_TITLEADD_SHOW_SHELVING_KEY_D");
								// Library default is mapped only under _CFG_MULTI, like the
								// library prompt behavior.
								if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
									mapIndex("LI", "PROP_TITLEADD_LIBRARY_D");                // Library

								mapIndex("CS", "PROP_TITLEADD_CALL_CLASSSCHEME_D");       // Call Number Class Scheme
								mapIndex("TP", "PROP_TITLEADD_ITEMTYPE_D");               // Item Type
								mapIndex("HL", "PROP_TITLEADD_HOMELOCN_D");               // Item Home Location
								mapIndex("PM", "PROP_TITLEADD_PERM_D");                   // Item Permanence
								mapIndex("CI", "PROP_TITLEADD_CIRC_D");                   // Item Circulation
								mapIndex("PR", "PROP_TITLEADD_COPY_PRICE_D");             // Item Price
								mapIndex("MD", "PROP_TITLEADD_COPY_MEDIADESK_D");         // Item Media Desk
								mapIndex("I1", "PROP_TITLEADD_ICAT1_D");                  // Item Category1
								mapIndex("I2", "PROP_TITLEADD_ICAT2_D");                  // Item Category2

								mapIndex("FC", "PROP_TITLEADD_FOUR_CORNER_D");            // Fill Four Corner
								mapIndex("FS", "PROP_TITLEADD_FIVE_STROKE_D");            // Fill Five Stroke
								mapIndex("CU", "PROP_TITLEADD_CUTTER_D");                 // Fill Cutter Number
								mapIndex("BN", "PROP_TITLEADD_BOOK_NUMBER_D");            // Fill Book Number

								//paired fields support
								if(Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") &&
												Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y"))
								{
									mapIndex("INCLUDE_PAIRED_FIELDS", "PROP_TITLEADD_INCLUDE_PAIRED_FIELDS_D");
									mapIndex("ENTRIES_TO_PAIR","PROP_TITLEADD_ENTRIES_TO_PAIR_D");
								}

							}
				});
				setHelpers( new TitleModifyHelpersProperties()
						{
					protected void mapIndeces(){
						mapIndex("ValidateHeadings", 		"PROP_TITLEADD_BIB_VALIDATEHEAD_H");
						mapIndex("PrintLabels", 				"PROP_TITLEADD_SPINELABEL_H");
						mapIndex("PrintPreviewLabels", 		"PROP_TITLEADD_SPINELABEL_PREVIEW_H");
						mapIndex("ListCatalogByCallNumber",	"PROP_TITLEADD_LISTCALLS_H");
						mapIndex("AddSubfieldDelimiterCode",		"PROP_TITLEADD_ADDSUBFIELD_H");

						// Unicode formatting helpers are mapped only for a UTF8 station character
						// set.
						if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
						{
							mapIndex("ShowHideUnicodeFormattingChars",	"PROP_TITLEADD_SHOWHIDEUNIFORMATTING_H");
							mapIndex("AddUnicodeFormattingChars",		"PROP_TITLEADD_ADDUNIFORMATTING_H");
						}

					}
						}
				);
			}
		};
	}//end method
}
