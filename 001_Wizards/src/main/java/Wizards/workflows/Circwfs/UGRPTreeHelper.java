/*
 * Shows a group and its members as a tree on a DisplayUGRPUsers screen. On start it clears several
 * SimpleData codes, then either starts a user lookup helper (when "4c" is missing) or loads the
 * group. getUserGroup sends "DU", takes the first "LA" entry as the tree root, builds or
 * re-initializes the tree and lets subclasses add children. It then draws the screen once and only
 * refreshes it on later loads. Selecting a node feeds its data and its parent's data to the
 * screen, and member records for a group node are fetched with "UO" swapped in temporarily. The
 * screenExists flag and UGRPScreen are shared state that let buttons, navigation and the screen be
 * created only on the first successful load.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUGRPUsers;

import Wizards.workflows.Policywfs.FindElementByNumber;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeCheckBoxNode;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BrowseState;

/*A Helper state that presents a screen then launches a helper, this is not the helper itself
 * @see Wizards.workflows.Circwfs.DisplayUGRPUsers
 */
public abstract class UGRPTreeHelper extends BrowseState {

    public UGRPTreeHelper()
    {
        super();
    }

    /**
     * full goes to the superclass and is kept as checkbox. type is passed to DisplayUGRPUsers,
     * iGetUser is handed to each LookupUserHelperState started here, and recordType is appended to
     * the screen title.
     */
    public UGRPTreeHelper(boolean full, int type,  INewUser iGetUser)
    {
        super(full);
        this.checkbox = full;
        this.treeType = type;
        this.iGetUser = iGetUser;
        this.recordType = "";
    }

    protected void startState(){
        // Runs before the "4c" check, so each start begins without these values whichever path
        // follows.
        clearLibraryDatacodes();
        if(missingRequiredSimpleData("4c"))
        {
            // When the lookup helper returns, remapWindow reloads the group or closes.
            startActionHelper(new LookupUserHelperState(46,iGetUser));
        } else {
            getUserGroup();
        }

    }

    /**
     * Registers the three next-step buttons that handleNextStepButtons answers; cancel (10008)
     * also serves as the dismiss button, and updateButtons then sets whether return-to-list is
     * usable.
     */
    protected void addButtons()
    {
        addNextStep(10015, "$<lookup_another_user_group_button>");
        addNextStep(UGRPTreeHelper.NEXT_STEP_ACTION_RETURN_TO_LIST, "$<nsbutton_ret_srchlist>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10014);
        setDismissButton(10008);
        updateButtons();
    }

    protected void getUserGroup(){

        // The title is the "P2" value followed by recordType, which the constructor sets to empty.
        setScreenTitle(getSimpleData("P2")+recordType);

        int errCode = getChildrenElements();
        if (errCode == 0) {

            // Buttons and navigation are added only before the first draw, so reloading a group
            // does not add them again.
            if (!screenExists){
                addButtons();
                addNavigationPanel();
            }
            // The first entry of "LA" is the tree root; if there is none, the error path below
            // runs with 19855.
            DataList result = selectEntryFromList("LA", new FindElementByNumber(0));
            if (result != null) {
                // The first load creates the tree; later loads reuse it through initTree with the
                // node type chosen by getNodeType.
                if (currentTree == null) {
                    createTree(result, "P2", null, true);
                    addChildren();
                }  else {
                    initTree(result, "P2", null, getNodeType());
                    addChildren();
                }

                if (currentTree != null){
                    setAlternateIcons();
                    setDefaultIcons();
                }

                // displayUser yields 1 when the root's "UO" value is null or empty, which sends
                // this load to the error path.
                errCode = displayUser(getEntryData(result, "UO"));
                if (errCode == 0) {
                    if (!screenExists) {
                        UGRPScreen = new DisplayUGRPUsers(treeType);
                        drawScreen(UGRPScreen, true);
                        screenExists = true;
                    } else {
                        // On reloads the existing screen is kept: its selected entry is cleared,
                        // the title redrawn and the screen refreshed.
                        UGRPScreen.setEntry(null);
                        drawScreenTitle();
                        refreshScreen();
                    }
                }

            } else {
                errCode = 19855;
            }
        }
        // Any nonzero code from "DU", a missing root or an empty "UO" shows a message, clears "P2"
        // and "4c" so the next start asks for a lookup again, and closes the state.
        if (errCode != 0) {
            displayExceptionMessage(errCode);
            clearSimpleData("P2");
            clearSimpleData("4c");
            close();
        }
    }

    /**
     * Sends "DU" and shows a message only for positive codes; the code is returned unchanged
     * either way.
     */
    protected int getChildrenElements()
    {
        int errCode = sendCommand("DU");
        if (errCode > 0)
        {
            displayExceptionMessage(errCode);
        }
        return errCode;
    }

    protected abstract void displayNodeInfo();

    protected abstract void addChildren();

    /**
     * Adds each entry of theList under the current node; an entry is expandable when its
     * child-count value parses above zero. For example "3" gives 3 and an expandable node, while a
     * null or empty value counts as 0 and the node is not expandable.
     */
    public void addChildren(String theList, String theNodeDatacode, String theChildCountDatacode){
        int count = 0;
        int nchildren;

        while (count < getListSize(theList)) {
            DataList entry = getListEntry(theList, count);
            count++;
            if ((getEntryData(entry, theChildCountDatacode) != null) && !getEntryData(entry, theChildCountDatacode).equals("")) {
                nchildren = Ulib.atoi(getEntryData(entry, theChildCountDatacode));
            } else {
                nchildren = 0;
            }
            boolean isExpandable = nchildren > 0;

            addSubtree(entry, theNodeDatacode, null, isExpandable);
        }
        expandCurrentNode();
    }

    /**
     * Adds every entry of theList as a leaf only when isLeaf is true; either way the current node
     * is then expanded.
     */
    private void addLeaves(boolean isLeaf, String theList,String theNodeDatacode ){
        int count = 0;

        while (count < getListSize(theList)){
            DataList entry = getListEntry(theList, count);
            if (isLeaf){
                addLeafNode(entry, theNodeDatacode, null);
            }
            count++;
        }
        expandCurrentNode();
    }

    /**
     * Subclasses override this to pick the node type initTree uses on reloads.
     */
    protected boolean getNodeType() {
        return false;
    }

    protected abstract void setDisplayCode();

    /**
     * Only tree-node and next-step-button actions are handled; other action types are ignored.
     */
    protected void handleUserAction(ActionObject action) {
        switch(getActionType(action)){
            case ActionObject.ACTION_TREE_NODE:
                handleTreeNodeAction(action);
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(action);
                break;
        }
    }

    protected void handleNextStepButtons(ActionObject action) {
        switch(getNextStepActionId(action)){
            case 10015:
                // A new lookup replaces the group; return-to-list starts the same helper with
                // true, and cancel goes back to the previous state.
                startActionHelper(new LookupUserHelperState(46, iGetUser));
                break;
            case 10008:
                switchToPreviousState();
                break;
            case UGRPTreeHelper.NEXT_STEP_ACTION_RETURN_TO_LIST:
                startActionHelper(new LookupUserHelperState(46, true, iGetUser));
                break;
        }
    }

    protected void handleTreeNodeAction(ActionObject action){
        switch(getTreeActionId(action)){
            // 101 shows the selected node's info and 105 collapses it; other tree action ids do
            // nothing.
            case 101:
                displayNodeInfo();
                break;
            case 105:
                collapseCurrentNode();
                break;
        }
    }

    /**
     * Checks only that the key is present: 1 for null or empty, 0 otherwise.
     */
    protected int displayUser(String userKey){

        int errCode = 0;

        if (userKey == null || userKey.equals("")){
            errCode = 1;
        }
        return errCode;
    }

    protected void displayUserRecords(boolean recursive, String theCommand, String theList, String node ){
        ListTreeNode theEntry = getCurrentNode();
        displayUserRecords(recursive, theEntry, theCommand, theList, node);
    }

    /**
     * Non-leaf entries have recursive cleared, so leaves are added only under nodes with no
     * children yet. Null or disabled entries return at once. "UO" is set to the node's text for
     * the command and restored afterwards on every later path, so callers keep their own "UO".
     */
    protected int displayUserRecords(boolean recursive, ListTreeNode theEntry, String theCommand, String theList, String node ){
        int errCode = 0;
        if (recursive && theEntry != null && theEntry.isLeaf() == false) {
            recursive = false;
        }
        if (theEntry == null)        return errCode;
        if (!theEntry.isEnabled())    return errCode; // Don't handle disabled
        fetchScreenData();

        /* Save the current "UO" first */
        String oldClientID = getSimpleData("UO");
        // Load needed data into SimpleData area
        setSimpleData("UO", theEntry.toString());
        clearSimpleData("Uk");
        deleteSimpleData("bl");
        deleteSimpleData("bk");
        errCode = sendCommand(theCommand);
        if (errCode == 0) {
            // A non-empty result list adds its entries as leaves; an empty one shows the
            // list-specific message from noGroupRecordsError.
            DataList result = selectEntryFromList(theList, new FindElementByNumber(0));
            if (result != null) {
                addLeaves(recursive, theList, node);
            } else {
                noGroupRecordsError(theList);
            }
        } else {
            displayExceptionMessage(errCode);
        }
        /* Restore the "UO" */
        setSimpleData("UO", oldClientID);
        return 0;
    }

    @Override
    public void remapWindow() {
        /*
         * Take actions depending on the helper that was
         * returned from.
         */
        if (this.getReturnedFromState() instanceof LookupUserHelperState){
            // check to see if other required fields missing
            if(missingRequiredSimpleData("4c"))
            {
                close();
            } else
            {
                getUserGroup();
            }
        }
        if (this.getCurrentNode() != null) {
            displayNodeInfo();
        }
        updateButtons();
        super.remapWindow();

    }

    /**
     * Return-to-list is usable only when list "LJ" or list "lu" exists and has at least one entry.
     */
    protected void updateButtons()
    {
        if ( ((getList("LJ") != null) && (getList("LJ").size() > 0))
            || ((getList("lu") != null) && (getList("lu").size() > 0))  ) {
            setNextStepEditable(UGRPTreeHelper.NEXT_STEP_ACTION_RETURN_TO_LIST, true);
        } else {
            setNextStepEditable(UGRPTreeHelper.NEXT_STEP_ACTION_RETURN_TO_LIST, false);
        }
    }

    /**
     * A node with the leaf datacode shows itself as the entry and its parent as the parent entry;
     * the current node is moved to the parent just to read its data and then restored. A node with
     * the group datacode becomes the parent entry with no entry. If it has no children yet, its
     * members are fetched and added as leaves. Any other node only refreshes the screen.
     */
    protected void displayNodeInfo(String datacode, String leafDatacode,
                                         String theList, String command) {
        DataList usr;
        ListTreeNode n = getCurrentNode();
        if (n != null) {

            if (Clib.strEqual(n.getDisplayDatacode(), leafDatacode)) {
                usr = getCurrentNodeData();
                UGRPScreen.setEntry(usr);
                setCurrentNode((ListTreeNode)n.getParent());
                usr = getCurrentNodeData();
                UGRPScreen.setParentEntry(usr);
                setCurrentNode(n);
            } else if (Clib.strEqual(n.getDisplayDatacode(), datacode)){
                usr = getCurrentNodeData();
                UGRPScreen.setParentEntry(usr);
                UGRPScreen.setEntry(null);
                if (n.isLeaf()) {
                    setDataCodes();
                    displayUserRecords(true, command, theList, leafDatacode);
                }
            }
            refreshScreen();
        }
    }

    /**
     * Sets the display flags the member command reads before displayUserRecords sends it;
     * setDisplayCode then lets the subclass add its own.
     */
    protected void setDataCodes(){
        setSimpleData("dd","N");  /* Display Balance */
        setSimpleData("DP","N");  /* Display Address */
        setSimpleData("d6","N");  /* Display Email */
        setSimpleData("d7","N");  /* Display Messages */
        setSimpleData("d8","N");  /* Display Linked User */
        setSimpleData("Bq","N");  /* Display Barcode Label */
        setSimpleData("K7","N");
        setSimpleData("R2","N");
        setSimpleData("P0","N");

        setSimpleData("4r","H");  /* just display the user */

        setSimpleData("Dn","N");  /* Don't Display Bills */
        setSimpleData("Q2","N");  /* Don't Display Holds */
        setSimpleData("Dz","N");  /* Don't Display Items */
        setSimpleData("DD","N");  /* Don't Display Sent */
        setSimpleData("DF","N");  /* Don't Display Received */
        setSimpleData("DG","N");  /* Don't Display User Groups */
        setDisplayCode();
    }
    /**
     * Same flow as displayNodeInfo, but it needs the current node to be a ListTreeCheckBoxNode.
     * After members are loaded, the group node is unchecked and the buttons are refreshed.
     */
    protected void displayCheckBoxNodeInfo(String datacode, String leafDatacode,
                                         String theList, String command) {

        DataList usr;
        ListTreeCheckBoxNode n = (ListTreeCheckBoxNode)getCurrentNode();
        if (n != null) {

            if (Clib.strEqual(n.getDisplayDatacode(), leafDatacode)) {
                usr = getCurrentNodeData();
                UGRPScreen.setEntry(usr);
                setCurrentNode((ListTreeCheckBoxNode)n.getParent());
                usr = getCurrentNodeData();
                UGRPScreen.setParentEntry(usr);
                setCurrentNode(n);
            } else if (Clib.strEqual(n.getDisplayDatacode(), datacode)){
                usr = getCurrentNodeData();
                UGRPScreen.setParentEntry(usr);
                UGRPScreen.setEntry(null);
                if (n.isLeaf()) {
                    setDataCodes();
                    displayUserRecords(true, command, theList, leafDatacode);
                    n.setSelected(false);
                    updateButtons();
                }
            }
            refreshScreen();
        }
    }
    /**
     * Empty hooks that getUserGroup calls after the tree is built, so subclasses can set node
     * icons.
     */
    protected void setAlternateIcons(){ }

    protected void setDefaultIcons(){ }

    // Clears the library related SimpleData codes
    private void clearLibraryDatacodes(){
        clearSimpleData("HR");
        clearSimpleData("dM");
        clearSimpleData("BS");
        clearSimpleData("bh");
        clearSimpleData("vR");
        clearSimpleData("QT");
        // "bl" and "bk" are deleted rather than cleared, as displayUserRecords also does before
        // its command.
        deleteSimpleData("bl");
        deleteSimpleData("bk");
    }

    /**
     * Picks the message by list name ("LF", "LE" or "LD") and shows it with the "P2" value; any
     * other list shows nothing.
     */
    protected void noGroupRecordsError(String list){
        if (Clib.strEqual(list,"LF")){
            displayMessage(getSimpleData("P2"),"$(991)");
        } else if (Clib.strEqual(list,"LE")){
            displayMessage(getSimpleData("P2"),"$(992)");
        } else if (Clib.strEqual(list,"LD")){
            displayMessage(getSimpleData("P2"),"$(993)");
        }
    }


    /**
     * Selector that keeps an entry when the entry is non-null and has any value, even an empty
     * string, for the given datacode.
     */
    protected class NodeTypeExists implements SelectComparator {
        String datacode = null;

        protected NodeTypeExists(String s){
            this.datacode = s;
        }

        public boolean select(DataList data){
            boolean keep = false;

            if (data != null && StackSpaceAPI.getEntryData(data, datacode) != null) {
                keep = true;
            }
            return keep;
        }
    }

    /**
     * Created on the first successful getUserGroup; the node-info methods use it, so they depend
     * on that load having happened.
     */
    protected DisplayUGRPUsers UGRPScreen;
    protected int treeType;
    protected String recordType;

    /**
     * Next-step id shared by addButtons, handleNextStepButtons and updateButtons.
     */
    public static final int NEXT_STEP_ACTION_RETURN_TO_LIST = 1;
    private boolean checkbox = false;
    private INewUser iGetUser = null;
    /**
     * Set once the screen is first drawn; from then on getUserGroup refreshes instead of drawing.
     */
    protected boolean screenExists = false;


}
