/*
 * Declares the behavior option keys for the title-add wizard and registers each with localized
 * resource keys for its text, mnemonic and tooltip. Some options are registered as children of the
 * add-call-number option. Others are added only under conditions: library prompting with
 * _CFG_MULTI, MARC holdings when the constructor flag is true, and originating-location edits with
 * _CFG_COLLECTION_EXCHANGE.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * <p>Behavior properties for the Title Add wizard in Cataloging Workflows.
 */
public class TitleAddBehaviorProperties extends ConfigureProperties
{
	/**
	 * These strings equal the names TitleAdd passes to getBehaviorValue, so renaming one breaks
	 * that lookup.
	 */
	public static final String ADD_CALL_NUMBER 					= "AddCallNum";
	public static final String PROMPT_FOR_LIBRARY 				= "PromptForLib";
	public static final String AUTO_GEN_CALL_NUM 				= "AutoGenCallNum";
	public static final String ADD_ITEM_WITH_NEW_CALL_NUM 		= "AddItemWithNewCallNum";
	public static final String ADD_ITEM 						= "AddItem";
	public static final String AUTO_GEN_ITEM_ID 				= "AutoGenerateItemId";

	public static final String MODIFY_CALL_NUMBER 				= "MODIFY_CALL_NUMBER";
	public static final String MODIFY_ITEM 						= "MODIFY_ITEM";

	public static final String DELETE_CALL_NUM 					= "DelCallNum";
	public static final String DELETE_ITEM 						= "DelCallNumItem";

	public static final String MAINTAIN_MARC_HOLDINGS 			= "ShowMarcHoldingsTab";
	public static final String ISXN_WARNINGS 					= "ISXNWarnings";

	public static final String MODIFY_ORIG_LOC 					= "ModifyOriginatingLocation";


	public static final String DISABLE_SHORTCUTS 				= "DisableShortcuts";

	public static final String AVAILABLE_SOON 					= "AvailableSoon";

	/** Default constructor */
	public TitleAddBehaviorProperties()
	{
		// The no-argument form includes the MARC holdings option.
		this(true);
	}

	/** @param showMarcHoldingsTab whether the MARC holdings behavior is offered
	  */
	public TitleAddBehaviorProperties(boolean showMarcHoldingsTab)
	{
		add(ADD_CALL_NUMBER, "$<cattb_taprop_add_volume>", "$<cattb_taprop_mnm_add_volume>", "$<cattb_taprop_tt_add_volume>");

		// PROMPT_FOR_LIBRARY exists only when _CFG_MULTI is configured to one, matching TitleAdd,
		// which forces that prompt off otherwise.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			addChild(PROMPT_FOR_LIBRARY, "$<cattb_taprop_prompt_for_library>", "$<cattb_taprop_mnm_prompt_for_library>", "$<cattb_taprop_tt_prompt_for_library>", ADD_CALL_NUMBER);

		// The last argument names the parent option, placing these under ADD_CALL_NUMBER.
		addChild( AUTO_GEN_CALL_NUM, "$<cattb_taprop_auto_gen_call_num>", "$<cattb_taprop_mnm_auto_gen_call_num>", "$<cattb_taprop_tt_auto_gen_call_num>", ADD_CALL_NUMBER);
		addChild( ADD_ITEM_WITH_NEW_CALL_NUM, "$<cattb_taprop_add_copy_with_new_call_num>", "$<cattb_taprop_mnm_add_copy_with_new_call_num>", "$<cattb_taprop_tt_add_copy_with_new_call_num>", ADD_CALL_NUMBER);
		add(ADD_ITEM, "$<cattb_taprop_add_copy>", "$<cattb_taprop_mnm_add_copy>", "$<cattb_taprop_tt_add_copy>");
		add(AUTO_GEN_ITEM_ID, "$<cattb_taprop_auto_gen_item_id>", "$<cattb_taprop_mnm_auto_gen_item_id>", "$<cattb_taprop_tt_auto_gen_item_id>");

		add(DELETE_CALL_NUM, "$<cattb_taprop_delete_call_num>", "$<cattb_taprop_mnm_delete_call_num>", "$<cattb_taprop_tt_delete_call_num>");
		add(DELETE_ITEM, "$<cattb_taprop_delete_item>", "$<cattb_taprop_mnm_delete_item>", "$<cattb_taprop_tt_delete_item>");

		if (showMarcHoldingsTab)
			add(MAINTAIN_MARC_HOLDINGS, "$<cattb_tmprop_maintain_marc_holdings>", "$<cattb_tmprop_mnm_maintain_marc_holdings>", "$<cattb_tmprop_tt_maintain_marc_holdings>");


		// One resource key serves as both text and tooltip, with an empty mnemonic key.
		add(ISXN_WARNINGS, "$<isxn_valid_dialog>", "$<>", "$<isxn_valid_dialog>");

		//CE Originating Library support
		if(ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE"))
			add(MODIFY_ORIG_LOC, "$<cattb_taprop_modify_orig_loc>",
								"$<cattb_taprop_mnm_modify_orig_loc>",
								"$<cattb_taprop_tt_modify_orig_loc>");

		// The last two options pass an empty mnemonic string.
		add(DISABLE_SHORTCUTS, "$<cattb_tmprop_disable_shortcuts>", "", "$<cattb_tmprop_tt_disable_shortcuts>" );

		add(AVAILABLE_SOON, "$<cattb_taprop_currloc_availsoon>", "", "$<cattb_taprop_tt_currloc_availsoon>");
	} //end constructor
}
