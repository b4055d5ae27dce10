/*
 * Registers a fixed set of three helper options, each with translation keys for its text: listing
 * the catalog by call number, printing labels and previewing labels. The class is final, so the
 * set cannot be extended by subclassing.
 */
package Wizards.workflows.Catwfs.VolumeCallNumber;

import com.velsanix.platform.property.ConfigureProperties;

public final class VCNHelpersProperties extends com.velsanix.platform.property.ConfigureProperties
{
	public final static String LIST_CATALOG_BY_CN = "LIST_CATALOG_BY_CN";
	public final static String PRINT_LABELS = "PRINT_LABELS";
	public final static String PRINT_PREVIEW_LABELS = "PRINT_PREVIEW_LABELS";

	public VCNHelpersProperties()
	{
		add( LIST_CATALOG_BY_CN, 
			 "$<cat_vcn_list_catalog_by_call_number>",
			 "$<cat_vcn_mnm_list_catalog_by_call_number>",
			 "$<cat_vcn_tt_list_catalog_by_call_number>" );
		add( PRINT_LABELS, 
			 "$<cattb_tmprop_print_labels>",
			 "$<cat_vcn_mnm_print_labels>",
			 "$<cattb_tmprop_tt_print_labels>" );
		add( PRINT_PREVIEW_LABELS, 
			 "$<cattb_tmprop_print_preview_labels>",
			 "$<cat_vcn_mnm_print_preview_labels>",
			 "$<cattb_tmprop_tt_print_preview_labels>" );
	}
	
}
