/*
 * Registers the selectable copy fields (item type, home location, two item categories, library,
 * price, shadowed, permanent, circulate), each with a property key and translation keys for its
 * label, mnemonic and tooltip. The library entry is added only when "_CFG_MULTI" is configured to
 * one, so the list holds eight or nine entries. isValid requires at least one entry to be
 * selected, and getErrorMessage supplies the translated warning that goes with that check.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

public class GlobalCopyEditBehaviorProperties extends ConfigureProperties
{
    /**
     * Property keys under which each field's selection is stored; each is passed to add in the
     * constructor.
     */
    public final static String HOME_LOC            = "PROP_GLOBALCOPYEDIT_EDITHOMELOCN_NS";
    public final static String ITEM_CAT1           = "PROP_GLOBALCOPYEDIT_EDITICT1_NS";
    public final static String ITEM_CAT2           = "PROP_GLOBALCOPYEDIT_EDITICT2_NS";
    public final static String ITEM_TYPE           = "PROP_GLOBALCOPYEDIT_EDITITYP_NS";
    public final static String LIBR                = "PROP_GLOBALCOPYEDIT_EDITLIBR_NS";
    public final static String PRICE               = "PROP_GLOBALCOPYEDIT_EDITPRICE_NS";
    public final static String SHADOWED            = "PROP_GLOBALCOPYEDIT_EDITSHADOWED_NS";
    public final static String PERMANENT           = "PROP_GLOBALCOPYEDIT_PERMANENT_NS";
    public final static String CIRCULATE           = "PROP_GLOBALCOPYEDIT_CIRCULATE_NS";

    public GlobalCopyEditBehaviorProperties()
    {
        super();
        add(ITEM_TYPE, "$<item_type:u>",
            "$<cat_ge_mnm_item_type>",
            "$<cat_ge_tt_item_type>");
        add(HOME_LOC, "$<home_locn:u>",
            "$<cat_ge_mnm_home_locn>",
            "$<cat_ge_tt_home_locn>");
        add(ITEM_CAT1, "$<P530:u>",
            "$<cat_ge_mnm_item_category1>",
            "$<cat_ge_tt_item_category1>");
        add(ITEM_CAT2, "$<P531:u>",
            "$<cat_ge_mnm_item_category2>",
            "$<cat_ge_tt_item_category2>");
        // This unbraced if guards only the LIBR add below, so the position of every later entry
        // shifts by one depending on configuration.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        add(LIBR, "$<P539:u>",
            "$<cat_ge_mnm_library>",
            "$<cat_ge_tt_library>");
        add(PRICE, "$<price:u>",
            "$<cat_ge_mnm_price>",
            "$<cat_ge_tt_price>");
        add(SHADOWED, "$<shadowed:u>",
            "$<cat_ge_mnm_shadowed>",
            "$<cat_ge_tt_shadowed>");
        add(PERMANENT, "$<permanent:u>",
            "$<cat_ge_mnm_permanent>",
            "$<cat_ge_tt_permanent>");
        add(CIRCULATE, "$<D117:u>",
            "$<cat_ge_mnm_circulate>",
            "$<cat_ge_tt_circulate>");
    }

    @Override
    public boolean isValid()
    {
        boolean bValid = false;

        // Stops at the first selected entry; with no entries, or none selected, bValid stays
        // false.
        for (int i = 0, n = getCount(); i < n; i++)
        {
            if (get(i).isSelected())
            {
                bValid = true;
                break;
            }
        }  /* end for */
        return bValid;
    }

    @Override
    public String getErrorMessage()
    {
        return (Translation.translate("$<cat_gce_wrn_select_one_value>"));
    }
}
