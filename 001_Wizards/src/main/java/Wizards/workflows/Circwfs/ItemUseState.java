/*
 * Configures the item inventory list for marking items used: one action button, helpers gated by
 * the two properties that ItemUseProperty edits, a lookup helper built with 16, and the inventory
 * flag d1 set to N.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;

public class ItemUseState extends ItemInventoryListState{

	public ItemUseState(){
		super("$<list_of_items_used:c>");
	}
	
	protected void addActionButton() {
		addNextStep(10003, "$<mark_item_used>");		
	}

	protected void addHelpers() {
		// Each helper is added only when its property equals Y exactly.
		if(Clib.strEqual(getProperty("PROP_ITEMUSE_LOOKUPITEM_H"),"Y")){
			addActionHelper(1, "1itmd1", "$<circ_all_wfs2_balloon>"); 	
			}
			if(Clib.strEqual(getProperty("PROP_ITEMUSE_BARCODE_H"), "Y")) {
				addActionHelper(2,"ChangeItemId", "$<change_item_barcode>");
			}		
	}

	protected void startItemLookupHelper(){
		startActionHelper(new LookupItemHelper(16));	
	}

	/**
	 * Turns the inventory flag off.
	 */
	protected void setInventoryFlag() {
		setSimpleData("d1", "N");	
	}
}
