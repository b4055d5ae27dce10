/*
 * Defines the configurable behavior options for volume and call-number maintenance. Each option is
 * registered under a string key with translation keys for its text. The constructor flag decides
 * whether the call-number add, modify and delete options are included, and configuration checks
 * add some options only when a feature is switched on. isValid enforces one rule among the
 * selected options and leaves a translated message for getErrorMessage.
 */
package Wizards.workflows.Catwfs.VolumeCallNumber;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

public class VCNBehaviorProperties extends com.velsanix.platform.property.ConfigureProperties
{
    /** a separate property in order to track the error message */
    private String  m_strErrorMessage = null;

	/**
	 * These keys are passed to add and addChild and reused in property wizards' mapIndex calls.
	 * Wizards read the chosen values back under the same keys.
	 */
	public final static String ADD_CALL_NUMBER = "AddCallNum";
	public final static String PROMPT_FOR_LIBRARY = "PromptForLib";
	public final static String AUTO_GENERATE_VOLUME_ID = "AutoGenCallNum";
	public final static String ADD_ITEM_ADDING_NEW_CALL_NUMBER = "AddItemWithNewCallNum";
	public final static String MODIFY_ITEM = "MODIFY_ITEM";
	public final static String MODIFY_CALL_NUMBER = "MODIFY_CALL_NUMBER";
	public final static String DELETE_CALL_NUM = "DelCallNum";
	public final static String DELETE_ITEM = "DelCallNumItem";

	public final static String ADD_ITEM = "AddItem";
	public final static String AUTO_GEN_ITEM_ID = "AutoGenerateItemId";
	public final static String MODIFY_ORIG_LOC = "ModifyOriginatingLocation";
	public final static String REMOVE_ITEMS_WITH_CHARGE_HIST = "RemItemsWithChargeHist";
 
	//other behavior properties not tied to any one activity
	public final static String AVAILABLE_SOON = "AvailableSoon";

	/**
	 * Includes the call-number options, the same as calling the other constructor with true.
	 */
	public VCNBehaviorProperties()
	{
	    this(true);
	}
	
	/**
	 * constructor
	 * @param bIncludeCallNumberBehaviors
	 */
	public VCNBehaviorProperties(boolean bIncludeCallNumberBehaviors)
    {
        // With the flag false, only AUTO_GEN_ITEM_ID and AVAILABLE_SOON are registered, because
        // this block and the later one are both skipped.
        if(bIncludeCallNumberBehaviors)
        {
            //Add volumes
            add( ADD_CALL_NUMBER, 
                 "$<cattb_taprop_add_volume>",
                 "$<cattb_taprop_mnm_add_volume>",
                 "$<cattb_taprop_tt_add_volume>" );
            // The library prompt option exists only when _CFG_MULTI is configured to one.
            if(ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                addChild(PROMPT_FOR_LIBRARY, 
                         "$<cattb_taprop_prompt_for_library>",
                         "$<cattb_taprop_mnm_prompt_for_library>",
                         "$<cattb_taprop_tt_prompt_for_library>",
                         ADD_CALL_NUMBER );
            // addChild takes ADD_CALL_NUMBER as its last argument, tying these options to the add
            // call-number option. isValid requires one of the two below whenever that option is
            // selected.
            addChild( AUTO_GENERATE_VOLUME_ID, 
                      "$<cattb_taprop_auto_gen_call_num>",
                      "$<cattb_taprop_mnm_auto_gen_call_num>",
                      "$<cattb_taprop_tt_auto_gen_call_num>", 
                      ADD_CALL_NUMBER );
            addChild( ADD_ITEM_ADDING_NEW_CALL_NUMBER, 
                      "$<cattb_taprop_add_copy_with_new_call_num>",
                      "$<cattb_taprop_mnm_add_copy_with_new_call_num>",
                      "$<cattb_taprop_tt_add_copy_with_new_call_num>",
                      ADD_CALL_NUMBER );
            
            //Add copies
            add( ADD_ITEM, 
                 "$<cattb_taprop_add_copy>",
                 "$<cattb_taprop_mnm_add_copy>",
                 "$<cattb_taprop_tt_add_copy>" );
        }
        
        add( AUTO_GEN_ITEM_ID, 
             "$<cattb_taprop_auto_gen_item_id>",
             "$<cattb_taprop_mnm_auto_gen_item_id>",
             "$<cattb_taprop_tt_auto_gen_item_id>" );

        if(bIncludeCallNumberBehaviors)
        {
            add( MODIFY_CALL_NUMBER, 
                 "$<cattb_taprop_modify_call_number>",
                 "$<cattb_taprop_mnm_modify_call_number>",
                 "$<cattb_taprop_tt_modify_call_number>" );
            add( MODIFY_ITEM, 
                 "$<cattb_taprop_modify_item>",
                 "$<cattb_taprop_mnm_modify_item>",
                 "$<cattb_taprop_tt_modify_item>" );
            add( DELETE_CALL_NUM, 
                 "$<cattb_taprop_delete_call_num>",
                 "$<cattb_taprop_mnm_delete_call_num>",
                 "$<cattb_taprop_tt_delete_call_num>" );
            add( DELETE_ITEM, 
                 "$<cattb_taprop_delete_item>",
                 "$<cattb_taprop_mnm_delete_item>",
                 "$<cattb_taprop_tt_delete_item>" );

            // The originating-location option needs _CFG_COLLECTION_EXCHANGE, and the
            // charge-history removal option needs _CFG_LOAN_HISTORY. Without that configuration
            // these keys are never registered.
            if(ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE"))
                add( MODIFY_ORIG_LOC, 
                     "$<cattb_taprop_modify_orig_loc>",
                     "$<cattb_taprop_mnm_modify_orig_loc>",
                     "$<cattb_taprop_tt_modify_orig_loc>" );
            
            if(ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY"))
                add( REMOVE_ITEMS_WITH_CHARGE_HIST, 
                     "$<cattb_tmprop_remove_items_with_charge_hist>",
                     "$<cattb_tmprop_mnm_remove_items_with_charge_hist>",
                     "$<cattb_tmprop_tt_remove_items_with_charge_hist>" );
        }

        //no mnemonic for this one
        add( AVAILABLE_SOON, 
             "$<cattb_taprop_currloc_availsoon>", 
             "", 
             "$<cattb_taprop_tt_currloc_availsoon>");
    }

    /**
     * when call numbers may be added, call numbers must either be auto generated or get an item added with them
     */
    public boolean isValid()
    {
        // Cleared first so a message from an earlier failed check does not outlive a later passing
        // one.
        m_strErrorMessage = null;
        
        if(isSelected(ADD_CALL_NUMBER))
        {
            // Example: with ADD_CALL_NUMBER selected and neither AUTO_GENERATE_VOLUME_ID nor
            // ADD_ITEM_ADDING_NEW_CALL_NUMBER selected, the message is set and the method returns
            // false. Selecting either of those, or leaving ADD_CALL_NUMBER off, returns true.
            if(!isSelected(AUTO_GENERATE_VOLUME_ID) && !isSelected(ADD_ITEM_ADDING_NEW_CALL_NUMBER))
                m_strErrorMessage = Translation.translate("$<cattb_taprop_warn_xx_call_numbers>");
        }
        
        return(m_strErrorMessage == null);
    }
    
    /**
     * Returns the message left by the most recent isValid call, which is null if that check passed
     * or if none has run.
     */
    public String getErrorMessage() {return m_strErrorMessage;}
}
