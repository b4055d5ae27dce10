/*
 * Declares the behavior switches of the title modify wizard. Each constant is the key used when
 * the field is added here, when TitleModify reads it with getBehaviorValue, and when the property
 * wizard maps it to a wizards.properties key. The constructor adds each field with three resource
 * references. The originating location field is added only when _CFG_COLLECTION_EXCHANGE is
 * configured to one.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Behavior properties for the Title Modify wizard.
 */
public class TitleModifyBehaviorProperties extends ConfigureProperties
{
    /**
     * TitleModify uses this one switch for both the item and the call number modify permissions.
     */
    static public final String MODIFY_VOL_ITEM_INFORMATION = "ModifyVolItemInformation";
    static public final String SHOW_MARC_HOLDINGS_TAB = "ShowMarcHoldingsTab";
    static public final String ISXN_WARNINGS = "ISXNWarnings";
    static public final String MODIFY_ORIG_LOC = "ModifyOriginatingLocation";
    static public final String DISABLE_SHORTCUTS = "DisableShortcuts";

    /**
     * Constructor adding the behavior fields to display
     */
    public TitleModifyBehaviorProperties()
    {
        add(MODIFY_VOL_ITEM_INFORMATION, "$<cattb_tmprop_modify_vol_item_information>", "$<cattb_tmprop_mnm_modify_vol_item_information>", "$<cattb_tmprop_tt_modify_vol_item_information>");
        add(SHOW_MARC_HOLDINGS_TAB, "$<cattb_tmprop_maintain_marc_holdings>", "$<cattb_tmprop_mnm_maintain_marc_holdings>", "$<cattb_tmprop_tt_maintain_marc_holdings>");
        add(ISXN_WARNINGS, "$<isxn_valid_dialog>",
                           "$<>",
                           "$<isxn_valid_dialog>");
        if (ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE"))
        {
            add(MODIFY_ORIG_LOC, "$<cattb_taprop_modify_orig_loc>",
                                 "$<cattb_taprop_mnm_modify_orig_loc>",
                                 "$<cattb_taprop_tt_modify_orig_loc>");
        }
        add(DISABLE_SHORTCUTS, "$<cattb_tmprop_disable_shortcuts>",
                               "",
                               "$<cattb_tmprop_tt_disable_shortcuts>");
    }
}
