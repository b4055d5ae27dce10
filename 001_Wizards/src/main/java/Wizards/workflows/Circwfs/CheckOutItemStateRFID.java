package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.wizard.ActionObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class inherits from CheckOutItemState, and adds RFID processing.
 *
 * @see CheckOutItemState
 */
public class CheckOutItemStateRFID extends CheckOutItemState {
    /**
     * Item IDs whose checkout left MN at "7"; cleared at the start of every checkoutItem call.
     */
    ArrayList errorItems = new ArrayList(10);

    /**
     * Checks out each RFID entry that has an NQ by setting NQ and calling the base checkout; the
     * table ends holding only the failed IDs.
     */
    protected void checkoutItem(DataList item) {
        boolean any = false;
        /* Checkout items from the RFID table */
        errorItems.clear();
        ListData listRFID = getList("lu");
        if (listRFID != null) {
            Iterator iter = listRFID.iterator();
            while (iter.hasNext()) {
                DataList dataList = (DataList) iter.next();
                SimpleData itemID = dataList.finddata("NQ");
                if (itemID != null) {
                    any = true;
                    String currentItem = itemID.getData();
                    setSimpleData("NQ", currentItem);
                    super.checkoutItem(item);
                    if ("7".equals(getSimpleData("MN"))) {
                        errorItems.add(currentItem);
                    }
                }
                // Every entry is removed, with or without an ID, before the failures are added
                // back.
                iter.remove();
            }
            // Put the items that failed back into the RFID table.
            for (Iterator iterator = errorItems.iterator(); iterator.hasNext(); ) {
                String nqData = (String) iterator.next();
                DataList newEntry = new DataList(null);
                setEntryData(newEntry, "NQ", nqData);
                setEntryData(newEntry, "MN", "7");
                listRFID.add(newEntry);
            }
        }

        /* Either Regular Check Out or Mixed Check Out with RFID input */
        if (!any) {
            super.checkoutItem(item);
        }
    }

    protected void HandleScreenButton(ActionObject action) {
        ListData listRFID = getList("lu");
        switch (getNextStepActionId(action)) {
            // The current item is appended to the RFID table before the base class handles the
            // button.
            case 508:
                CurrentAPI.Item item = CurrentAPI.getCurrentItem();
                DataList dataList = new DataList(null);
                setEntryData(dataList, "NQ", item.getItemID());
                if (listRFID != null) {
                    listRFID.add(dataList);
                }
                break;
            default:
                break;
        }
        super.HandleScreenButton(action);
    }

    /**
     * Returns the current Workflow Context, which is the one of CheckOutItemState.
     *
     * @return The current Workflow Context that this state should use
     */
    public String getContext() {
        return CheckOutItemState.class.getName();
    }
}
