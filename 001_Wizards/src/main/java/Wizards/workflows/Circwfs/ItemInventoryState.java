/*
 * Concrete inventory list state. It supplies the list title and an "inventory item" step under id
 * 10003, which the base class sets as the default button. It adds the helpers enabled by the two
 * item inventory properties, and it sets "d1" to "Y" before each "wv" command.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;

public class ItemInventoryState extends ItemInventoryListState
{
    public ItemInventoryState()
    {
        super("$<list_of_items_invent:c>");
    }

    protected void addActionButton()
    {
        this.addNextStep(10003,
                         "$<inventory_item>");
    }

    protected void addHelpers()
    {
        // A helper is added only when its property equals "Y"; any other value leaves it out.
        if (Clib.strEqual(this.getProperty("PROP_ITEMINV_LOOKUPITEM_H"), "Y"))
            this.addActionHelper(ITEM_LOOKUP_HELPER,
                                 "1itmd1", "$<circ_all_wfs2_balloon>");

        if (Clib.strEqual(this.getProperty("PROP_ITEMINV_BARCODE_H"),    "Y"))
            this.addActionHelper(REPLACE_ITEM_BARCODE_HELPER,
                                 "ChangeItemId", "$<change_item_barcode>");
    }

    /**
     * Starts the item lookup helper.
     */
    protected void startItemLookupHelper()
    {
        this.startActionHelper(new LookupItemHelper(13));
    }

    protected void setInventoryFlag()
    {
        // modifyItem calls this right before sending "wv", so every inventory request carries this
        // flag.
        this.setSimpleData("d1", "Y");  // Item Inventoried
    }

}
