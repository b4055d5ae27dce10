/*
 * Registers the helpers offered for item display, each under a code key with translation keys for
 * its label, mnemonic and tooltip. Three of the five entries also name a class that supplies the
 * helper's own properties.
 */
package Wizards.workflows.Catwfs.DisplayItem;

import com.velsanix.platform.property.ConfigureProperties;

/**
 * Display TB Helpers properties
 */
class DisplayItemHelpersProperties extends ConfigureProperties
{
	/**
	 * These constants are the codes under which each helper is registered.
	 */
	public static final String	 BIBLIOGRAPHIC_DESCRIPTION	= "BIBLIOGRAPHIC_DESCRIPTION";
	public static final String	 PRINT_LABELS				= "PRINT_LABELS";
	public static final String	 PRINT_PREVIEW_LABELS		= "PRINT_PREVIEW_LABELS";
	public static final String	 LOOKUP_SET_OPTIONS			= "LOOKUP_SET_OPTIONS";
	public static final String   ADVANCED_SEARCH			= "ADVANCED_SEARCH";
	
	public DisplayItemHelpersProperties()
	{
		// Uses the "$<>" key for its mnemonic, unlike the others.
		add(BIBLIOGRAPHIC_DESCRIPTION,
				"$<display_bibliographic_description_helper>", "$<>",
				"$<display_bibliographic_description_helper>",
				"Wizards.shared.BibliographicDescriptionHelperProperty");
		// The two label-printing helpers are registered without a property class.
		add(PRINT_LABELS, "$<cattb_tmprop_print_labels>",
				"$<cat_vcn_mnm_print_labels>",
				"$<cattb_tmprop_tt_print_labels>");
		add(PRINT_PREVIEW_LABELS,
				"$<cattb_tmprop_print_preview_labels>",
				"$<cat_vcn_mnm_print_preview_labels>",
				"$<cattb_tmprop_tt_print_preview_labels>");
		add(LOOKUP_SET_OPTIONS,
				"$<cat_isd_show_set_options_for_item_lookup>",
				"$<cat_isd_mnm_show_set_options_for_item_lookup>",
				"$<cat_isd_tt_show_set_options_for_item_lookup>",
				"Wizards.workflows.Catwfs.LookupProperties");
		add(ADVANCED_SEARCH,
				"$<advanced_search>",
				"$<advanced_search_mnm>",
				"$<advanced_search_tt>",
				"Wizards.workflows.Catwfs.AdvancedSearchHelperProperty");
	}	
}
