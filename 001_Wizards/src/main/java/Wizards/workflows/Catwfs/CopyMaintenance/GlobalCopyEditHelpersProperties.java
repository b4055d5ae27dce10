/*
 * Registers the two helpers a global copy edit offers, changing an item ID and modifying selected
 * copies, each with a property key, translation keys for its label, mnemonic and tooltip, and a
 * further property class named as a fully qualified string.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.platform.property.ConfigureProperties;

public class GlobalCopyEditHelpersProperties extends ConfigureProperties
{
    public final static String CHANGE_ITEM_BARCODE_HELPER   = "PROP_GLOBALCOPYEDIT_BARCODE_H";
    public final static String EDIT_SELECTED_COPIES         = "PROP_GLOBALCOPYEDIT_TITLECPY_H";

    public GlobalCopyEditHelpersProperties()
    {
        super();
        add(CHANGE_ITEM_BARCODE_HELPER, "$<change_item_ID>",
            "$<cat_ge_mnm_change_item_id>",
            "$<cat_ge_tt_change_item_id>",
            "Wizards.workflows.Circwfs.ChangeItemBarcodeHelperProperty");
        add(EDIT_SELECTED_COPIES, "$<glb_modify_selected_items>",
            "$<cat_ge_mnm_modify_sel_copies>",
            "$<cat_ge_tt_modify_sel_copies>",
            "Wizards.workflows.Catwfs.CopyMaintenance.ModifySelectedItemsHelperProperties");
    }
}
