package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.DisplayX12Table;

import Wizards.workflows.Policywfs.ModifyPolicy;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * This is a policy wizard for X12 table policies. Entries are held in list lX, and on save each
 * changed entry is edited as its own policy.
 */
public class ModifyHoldingCodeX12Table extends ModifyPolicy 
{
	public static final String LIST_X12_TABLE = "lX";
	public static final String X12_TABLE = "X12_TABLE";
	
	private String x12TablePolicyType;

	/**
	 * Constructor.
	 * @param create
	 */
	public ModifyHoldingCodeX12Table(boolean create) 
	{
		super(create);
	}
	
	 /**
     * Override startState method to change data and display required screen.
     *
     * <br><br><b>Overview:</b><br />
     *  This routine overrides parent startState method.  It calls getX12TableList method
     *  to get a list of x12 table policies, or creates an empty list when creating.  It adds
     *  required buttons and draws DisplayX12Table screen.
     */
	protected void startState()
	{
		// The policy type is taken from ue once at start. WQ is set to it while listing or saving,
		// then set back to X12_TABLE.
		x12TablePolicyType = getSimpleData("ue");
		
		// In create mode no policy exists yet, so the list starts empty.
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>")) 
			getX12TableList();
		else 
		{
			removeList(LIST_X12_TABLE);
			createList(LIST_X12_TABLE);
		}
		
		addButtons();
		DisplayX12Table x12TableScreen = new DisplayX12Table();
		drawScreen(x12TableScreen, writable);
	}
	
	/**
     *
     * @param policyCode String
     *
     * @return int - ErrorCode
     *
     * <br><br><b>Overview:</b><br>
     * This routine is used to set the search order
     *
     **/
    protected int setSearchOrder(String policyCode)
    {
		// This builds a one-entry search order of type x12_table for the given code and sends it
		// with the list.
		createList("lD");
	    clearSimpleData("oa");
	    setSimpleData("o6", "Y");
	    setSimpleData("ob", "createx12tbl");
	    DataList searchOrderEntry = createListEntry("lD", FIRST);
	    setEntryData(searchOrderEntry, "ox", "x12_table");
	    setEntryData(searchOrderEntry, "p0", policyCode);
	    return sendListCommand("go", "lD", true);
    }
	
	/**
     * Run the search order.
     */
	@Override
    protected int runSearchOrder()
    {
        // This runs the search order named in ob, which setSearchOrder set to createx12tbl.
        setSimpleData("dS", getSimpleData("ob"));
        return sendCommand("ec");
    }

	/**
	 * Get a list of x12 table policies.
	 *
	 */
    private void getX12TableList()
    {
    	setSimpleData("WQ", x12TablePolicyType);
        clearSimpleData("Wz");
        discardPolicy();
        int error = sendCommand("gq");

        if (error == 0)
        {
            // On error, lX is left as it was.
            copyList("Lp", LIST_X12_TABLE);
        }
        else
        {
            displayExceptionMessage(error);
        }
        // WQ goes back to X12_TABLE even when the listing failed.
        setSimpleData("WQ", X12_TABLE);
    }
	
	 /**
     * Override saveAction method.
     *
     * <br><br><b>Overview:</b><br>
     * Edits every changed x12 table entry, saves or discards the policy,
     * then lets the parent save.
     *
     */
	@Override
    protected void saveAction()
    {
		int error = 0;
    	String[] editableFields = {"ue","uf",
    			"ug","uh","ui",
    			"uj"};
        // Edit each changed entry, then save or discard the policy
        if (getListSize(LIST_X12_TABLE) > 0)
        {
            pushStack();
            clearSimpleData("ud");
            setSimpleData("WQ", x12TablePolicyType);

            // The loop stops at the first editPolicy error. The remaining entries are not edited,
            // and the policy is discarded instead of saved.
            for (int i = 0; error == 0 && i < getListSize(LIST_X12_TABLE); i++)
            {
                if (isEntryEdited(LIST_X12_TABLE, i))
                {
                    DataList entry = getListEntry(LIST_X12_TABLE, i);
                    // Copy the entry fields, and the policy id of the entry into the
                    // primary policy number so the edit is done on that policy.
                    copyFromEntry(entry,editableFields);
                    // WP takes the entry's uc, so editPolicy acts on that entry's policy.
                    setSimpleData("WP",getEntryData(entry, "uc"));
                    error = editPolicy();
                }
            }
            if (error == 0)
                savePolicy();
            else
                discardPolicy();
            popStack();
        }

    	// The parent save still runs after a failed entry edit.
    	super.saveAction();
    	setSimpleData("WQ", X12_TABLE);
    }

	/**
	 * Override this method.
	 *
	 * 1. Set policy search order.
	 * 2. Run Search Order.
	 * 3. Lock policy.
	 * 4. Get x12 table policy list.
	 *
	 */
	@Override
    protected void postAction()
    {
        // This only runs in create mode. Each step runs only if the previous one returned 0. The
        // type is re-read from ue before the listing.
        if (Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
        {
        	// 1. Set search order
        	int error = setSearchOrder(getSimpleData("ub"));
        	// 2. Run search order
            if (error == 0)
                error = runSearchOrder();
            // 3. Lock policy.
            if (error == 0)
                error = lockPolicy();
            // 4. Get X12 table policy list
            if (error == 0)
            {
            	x12TablePolicyType = getSimpleData("ue");
                getX12TableList();
            }
        }
    }

	/**
     * Override startOver method to re-display the screen.
     *
     * <br>
     * <br>
     * <b>Overview:</b><br />
     * Start over the create/modify wizard.
     *
     */
	@Override
	public void startOver()
	{
		// After a create, starting over switches the wizard to modify and redraws the screen,
		// without going through the parent.
		if(Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
		{
			setSimpleData("wc", "$<modify:u>");
			refreshScreen();
		}
		else
		{
			// Modify wizard goes back through the parent start over
			setSimpleData("Wz", "POLDESC");
			super.startOver();
		}
	}
}
