/*
 * Unreceives the checked-in issues the user marked in list LQ, as a RemoveCheckinsState built with
 * 14 and its own titles. For each marked entry, it runs gU and then removes the receipt, either
 * directly or after removing the distribution predictions in lL. A warning screen appears when
 * only part of a receipt is removed. Each successful removal calls addRemovedToTheList, and
 * removeCheckinsComplete runs once at the end with a1 and a2 set for that call only.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

public class UnreceiveIssuesState extends RemoveCheckinsState {

    public UnreceiveIssuesState() {
        super(14);
        screenTitle = "$<selection_of_received_issues_to_unreceive>";
        title = "$<checkin_received_issues_unreceived>";
        buttonName = "$<unreceive_issues_button>";
    }

    /**
     * An entry counts as marked when its wa is Y. Returns false, after asking the user to select,
     * when none is marked.
     */
    @Override
    protected boolean removeCheckins() {
        int selected = 0;
        boolean successful = false;

        for (int i=0 ; i<getListSize("LQ") ; ++i) {
            DataList dl = getListEntry("LQ", i);

            if (Clib.strEqual(getEntryData(dl, "wa"), "Y")) {
                ++selected;

                copyFromEntry(dl, "GA");
                // gU runs with hp = 2 and hq = ALL for the entry copied into GA.
                setSimpleData("hp", "2");
                setSimpleData("hq", "ALL");

                int errCode = sendCommand("gU");

                // A result of zero or less takes the prediction-removal path. A positive result
                // drops lL and removes the receipt without the predictions.
                if (errCode <= 0)
                    unreceiveOnePrediction(dl, true);
                else {
                    removeList("lL");
                    unreceiveOnePrediction(dl, false);
                }
            }
        }

        if (selected == 0)
            displayErrorMessage("$<please_select>");
        else {
            // a1 and a2 exist only during removeCheckinsComplete and are deleted right after, so
            // they do not reach later steps.
            setSimpleData("a1", "$(21453)");
            setSimpleData("a2", "$(21454)");
            removeCheckinsComplete();
            deleteSimpleData("a1");
            deleteSimpleData("a2");
            successful = true;
        }
        return successful;
}

    /**
     * Copies every field of the entry, then picks a path. When TA equals GD, predictions are
     * removed first if the flag is true, otherwise the receipt is removed with no warning screen.
     * When TA and GD differ, the receipt is removed with the warning screen.
     */
    private void unreceiveOnePrediction(DataList dl, boolean removePredictionsFirst) {
        copyFromEntry(dl, "_ALL");
        if (Clib.strEqual(getSimpleData("TA"), getSimpleData("GD"))) {
            if (removePredictionsFirst)
                removePredictionsSerDist();
            else
                removeReceipt(false);
        } else {
            removeReceipt(true);
        }
    }

    /**
     * For each entry in lL, runs gW with that entry's hq. A positive result removes the receipt
     * with the warning screen. After the loop, removeReceipt(false) runs once more, even when lL
     * is empty.
     */
    private void removePredictionsSerDist() {
        for (int i=0 ; i<getListSize("lL") ; ++i) {
            copyFromEntry(getListEntry("lL", i), "hq");

            setSimpleData("hp", "2");
            setSimpleData("wa", "Y");

            if (sendCommand("gW") > 0)
                removeReceipt(true);
        }

        removeReceipt(false);
    }

    /**
     * Runs FQ with wa = Y and GE = 1. Only a result of zero or less shows the optional warning and
     * adds the entry to the removed list; a positive result does neither.
     */
    private void removeReceipt(boolean displayAccountingUnitsScreen) {
        setSimpleData("wa", "Y");
        setSimpleData("GE", "1");
        if ( sendCommand("FQ") <=0 ) {
            if (displayAccountingUnitsScreen) {
                displayComplexMessageDialog("$<partial_receipt_removed>", new DispWarnsForUnreceiveScreen(), new String[] {"$<nsbutton_ok:u>"} ); 
            }
            
            addRemovedToTheList();
        }
    }
	/**Warning screen shown after a partial receipt has been removed */
    public class DispWarnsForUnreceiveScreen extends BasicScreen {
        /**
         * Shows Tz and Tw side by side at width 25 when they differ, or Tz alone at width 50 when
         * they are equal. Both are left out when Tv is NUMERATION. Each warning label spans three
         * grid columns.
         */
        protected void drawScreen() {
            LabelFieldUnit lfu = createLabelField("$<receipt_removed:3>");
            lfu.setAnchor(LEFT);
            addLabelField(lfu);

            if (!Clib.strEqual(getSimpleData("Tv"),"NUMERATION")) {
                if (!Clib.strEqual(getSimpleData("Tz"),getSimpleData("Tw"))) {
                    ReadFieldUnit rfu = createReadField(25);
                    setDatacodeReadField(rfu, "Tz");
                    rfu.setAnchor(LEFT);
                    addReadField(rfu);

                    rfu = createReadField(25);
                    setDatacodeReadField(rfu, "Tw");
                    rfu.setAnchor(LEFT);
                    addReadField(rfu);
                } else {
                    ReadFieldUnit rfu = createReadField(50);
                    setDatacodeReadField(rfu, "Tz");
                    rfu.setAnchor(LEFT);
                    addReadField(rfu);
                }
            }

            newline();

            // warning text, one row per label
            lfu = createLabelField("$<partial_unrecv_warn1>");
            lfu.setAnchor(CENTER);
            lfu.setGridSize(3, 1);
            addLabelField(lfu);

            newline();

            lfu = createLabelField("$<partial_unrecv_warn2>");
            lfu.setAnchor(CENTER);
            lfu.setGridSize(3, 1);
            addLabelField(lfu);

            newline();

            lfu = createLabelField("$<partial_unrecv_warn3>");
            lfu.setAnchor(CENTER);
            lfu.setGridSize(3, 1);
            addLabelField(lfu);

        }
    }
}
