package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Property class identifing the behavior property identifiers for the
 * Bound-with Wizard.
 *
 * ResourceBundle references: <center>
 * <table border=1>
 * <tr>
 * <td>NAME</td>
 * <td>cattb_bwprop_add_call_volume</td>
 * </tr>
 * <tr>
 * <td>ABBREVIATION</td>
 * <td>cattb_bwprop_mnm_add_call_volume</td>
 * </tr>
 * <tr>
 * <td>TOOL TIP</td>
 * <td>cattb_bwprop_tt_add_call_volume</td>
 * </tr>
 * <tr>
 * <td>NAME</td>
 * <td>cattb_bwprop_prompt_for_library</td>
 * </tr>
 * <tr>
 * <td>ABBREVIATION</td>
 * <td>cattb_bwprop_mnm_prompt_for_library</td>
 * </tr>
 * <tr>
 * <td>TOOL TIP</td>
 * <td>cattb_bwprop_tt_prompt_for_library</td>
 * </tr>
 * </table>
 * </center>
 *
 */
public class BoundWithBehaviorProperties extends ConfigureProperties {

    /**
     * Behavior keys read by BoundWith.startWizard through getBehaviorValue.
     */
    public static final String ADD_CALL_VOLUME = "PROP_BOUNDWITH_ADD_VOL_NS";
    public static final String PROMPT_FOR_LIBRARY = "PROP_BOUNDWITH_LIB_PROMPT_NS";


    /**
     * Default constructor
     */
    public BoundWithBehaviorProperties() {
        add(ADD_CALL_VOLUME, "$<cattb_bwprop_add_call_volume>", "$<cattb_bwprop_mnm_add_call_volume>", "$<cattb_bwprop_tt_add_call_volume>");

        // Prompt-for-library exists only in a multi-library configuration. It is a child of
        // ADD_CALL_VOLUME, and BoundWith honours it only when that parent is set.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            addChild(PROMPT_FOR_LIBRARY, "$<cattb_bwprop_prompt_for_library>", "$<cattb_bwprop_mnm_prompt_for_library>", "$<cattb_bwprop_tt_prompt_for_library>", ADD_CALL_VOLUME);
        }
    }
}
