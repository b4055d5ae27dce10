/*
 * Shows a detailed hold count for a library, level and range that are first read from properties.
 * getDetailedHoldCount sends command DD, which fills list LD. The user can open
 * SelectVolumeCopyHelper as a child state to narrow the query. When control comes back,
 * remapWindow reads the chosen tree node, sets the keys that shape the query (IQ, HQ, NQ, HK) and
 * runs it again. The simple-data keys HQ, HK, HE and the list LD are shared by every method here,
 * so anything that changes a key must be followed by a requery before the list reflects it.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DetailedHoldCountHelperScreen;

import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class DetailedHoldCountHelperState extends StateObject {
    private static final int SELECT_VOLUME_COPY_HELPER = 1;

    protected void startState() {
        setScreenTitle("$<detailed_hold_count>");
        setSimpleData("YV", "Y");
        setSimpleData("HQ", getProperty("PROP_HOLDCOUNT_LIBRARY_D"));
        setSimpleData("HK", getProperty("PROP_HOLDCOUNT_LEVEL_D"));
        setSimpleData("HE", getProperty("PROP_HOLDCOUNT_RANGE_D"));
        // When level or range is absent, DD is never sent and LD is removed, so the screen opens
        // with an empty list instead of stale rows.
        if (missingRequiredSimpleData("HK") || missingRequiredSimpleData("HE")) {
            removeList("LD");
        } else {
            getDetailedHoldCount();
        }
        addButtons();
        addHelpers();
        drawScreen(new DetailedHoldCountHelperScreen(), true);
    }

    protected void addButtons() {
        // The same id, 10009, is registered as the dismiss button, and the 10009 branch in
        // handleUserAction calls close().
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    protected void addHelpers() {
        // Whatever the helper id, the action-helper branch of handleUserAction starts
        // SelectVolumeCopyHelper, and its choice is applied later in remapWindow.
        addActionHelper(1, "0hldcntdetails", "$<select_callnum_item_tooltip>");
    }

    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER:
                // Screen values are pulled into simple data before the child starts, so edits made
                // on this screen are kept while the helper runs.
                fetchScreenData();
                startChildState(new SelectVolumeCopyHelper());
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    // Reruns the query with the current screen values. The screen is refreshed
                    // only when DD returns 0; a positive code has already been shown as a message
                    // by getDetailedHoldCount.
                    case 10003:
                        fetchScreenData();
                        if (getDetailedHoldCount() == 0) {
                            refreshScreen();
                            break;
                        }
                        break;
                    case 10009:
                        close();
                        break;
                }
                break;
            case ActionObject.ACTION_SCREEN_BUTTON:
                switch (getScreenButtonActionId(action)) {
                    case 50:
                        fetchScreenData();
                        if (getDetailedHoldCount() == 0) {
                            refreshScreen();
                            break;
                        }
                        break;
                }
                break;
            case ActionObject.ACTION_TABLE_ROW:
                switch (getTableRowActionId(action)) {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                        // A row selection only acts when UO is missing; it then makes the selected
                        // LD entry the current API user and returns.
                        if (missingRequiredSimpleData("UO")) {
                            DataList li = getSelected("LD");
                            new NewUserImpl(this.stack).setCurrentAPIUserFromEntry(li);
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Clears LD, sends DD and returns its code. A positive code is shown as an exception message
     * and the row loop is skipped. A zero or negative code runs copyToEntry for IB and IA on every
     * LD row. For example, a return of 3 shows message 3 and leaves the rows untouched.
     */
    private int getDetailedHoldCount() {
        // Removing the list first means rows from an earlier query never sit next to the rows of
        // this one.
        removeList("LD");
        // When HQ counts as missing, the key is deleted outright, so DD runs without a library
        // value instead of with an empty one.
        if (missingRequiredSimpleData("HQ")) {
            deleteSimpleData("HQ");
        }
        int ret = sendCommand("DD");
        if (ret > 0) {
            displayExceptionMessage(ret);
        } else {
            for (int i = 0; i < getListSize("LD"); i++) {
                DataList li = getListEntry("LD", i);
                copyToEntry(li, "IB");
                copyToEntry(li, "IA");
            }
        }
        return ret;
    }

    /**
     * Runs on return from a child state. Only a SelectVolumeCopyHelper with a non-null selected
     * node changes anything. super.remapWindow is called in every case.
     */
    public void remapWindow() {
        StateObject obj = getReturnedFromState();
        if (obj instanceof SelectVolumeCopyHelper) {
            SelectVolumeCopyHelper helpObj = (SelectVolumeCopyHelper) obj;
            CatalogingTreeNode node = helpObj.getSelectedNode();
            if (node != null) {
                CatalogingTreeElement te = (CatalogingTreeElement) node.getUserObject();
                // Type 0 sets only the level to TITLE. Type 1 is a call-number node: it takes the
                // call number and library, and takes NQ from the item of the first child. Type 2
                // is an item node: it takes NQ from the item and the call number and library from
                // the parent node. Any other type sets nothing, but the query is still rerun
                // below.
                switch (te.getType()) {
                    case 0:
                        setSimpleData("HK", "TITLE");
                        break;
                    case 1:
                        setSimpleData("IQ", ((CatalogingTreeCallNumberElement) (Object) te).getCallNumber());
                        setSimpleData("HQ", ((CatalogingTreeCallNumberElement) (Object) te).getLibrary());
                        // A call-number node with no children leaves NQ at whatever value it held
                        // before.
                        if (node.getChildCount() > 0) {
                            setSimpleData("NQ", ((CatalogingTreeItemElement) ((CatalogingTreeNode) node.getChildAt(0)).getUserObject()).getItemID());
                        }
                        setSimpleData("HK", "VOLUME");
                        break;
                    case 2:
                        setSimpleData("NQ", ((CatalogingTreeItemElement) (Object) te).getItemID());
                        CatalogingTreeCallNumberElement parent = (CatalogingTreeCallNumberElement) ((CatalogingTreeNode) node.getParent()).getUserObject();
                        setSimpleData("IQ", parent.getCallNumber());
                        setSimpleData("HQ", parent.getLibrary());
                        setSimpleData("HK", "COPY");
                        break;
                }
                // Requeries with the keys just set, before super.remapWindow runs, so the redrawn
                // window shows the new counts.
                getDetailedHoldCount();
            }
        }
        super.remapWindow();
    }
}
