/*
 * Sets up and shows a serial distribution screen. startState runs setUp to derive counts from TE,
 * the entry's GE value and two PROP_CONTROLEDIT defaults. It then sends gT with hq "NEW", adjusts
 * the counts in setUp350, and sends gU with hq "ALL" before drawing. totalCopiesDistVal carries
 * the running count between the setUp steps, so they must run in this order. The screen is drawn
 * whatever gT and gU return, and Close is the only action.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDistributionScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlDistributionState
    extends StateObject
{
    private SerctlDistributionScreen m_CurrentScreen = null;

    private StateObject m_CurrentState = null;

    private DataList entry = null;

    private boolean fromHelper = false;

    private boolean goOn = false;

    protected int activeFolderId = 0;
    
    private int totalCopiesDistVal = 0;

    public SerctlDistributionState() {
        super();
        m_CurrentScreen = new SerctlDistributionScreen();
    }

    public SerctlDistributionState(DataList anEntry) {
        super();
        entry = anEntry;
        m_CurrentScreen = new SerctlDistributionScreen();
    }

    /**
     * Only this constructor sets fromHelper and activeFolderId; the other two leave them false and
     * 0.
     */
    public SerctlDistributionState(
        DataList anEntry,
        boolean isHelper,
        int activeTabId) {
        super();
        this.entry = anEntry;
        this.fromHelper = isHelper;
        this.activeFolderId = activeTabId;
        m_CurrentScreen = new SerctlDistributionScreen();
    }

    protected void startState() {
        int status = 0;
        addButtons();
        setUp();
        getSimpleData("GD");
        // GD is set to "0" after setUp has finished with it, so gT is sent with zero in GD.
        setSimpleData("GD", Ulib.itoa(0));
        setSimpleData("hp", "1");
        setSimpleData("hq", "NEW");
        status = sendCommandHandleError("gT");
        setUp350();
        setSimpleData("hp", "1");
        setSimpleData("hq", "ALL");
        status = sendCommandHandleError("gU");
        
        drawScreen(m_CurrentScreen, true);
    }

    protected void setUp() {
        // setUp349 clears goOn only when hr is not above TE; otherwise it clamps hr to TE. The
        // loop therefore makes at most two passes, and each pass adds GD to totalCopiesDistVal.
        goOn = true;
        setUp316();
        while (goOn) {
            setUp320();
            setUp349();
        }
    }

    protected void setUp316() {
        // Example: TE="10" and GE="4" give ws="6", wt="4" and a totalCopiesDistVal of 4.
        setSimpleData("sA", getProperty("PROP_CONTROLEDIT_HLDC_D"));
        setSimpleData("hr", getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));
        setSimpleData("GD", getSimpleData("TE"));
        setSimpleData("hs", getSimpleData("tK"));
        String currentCopyDistString = getEntryData(entry, "GE");
        totalCopiesDistVal = Ulib.atoi(currentCopyDistString);
        setSimpleData("ws", getSimpleData("TE"));
        setSimpleData("ws",Ulib.itoa( Ulib.atoi(getSimpleData("ws")) - totalCopiesDistVal));
        setSimpleData("wt", currentCopyDistString);
    }

    protected void setUp320() {
        // In that example GD is "10", so the total becomes 14.
        totalCopiesDistVal += Ulib.atoi(getSimpleData("GD"));
    }

    protected void setUp349() {
        // Each failing check shows its message and resets totalCopiesDistVal to minus GD. In the
        // example, 14 exceeds TE 10, so 17096 is shown and the total becomes -10.
        if (Clib.strEqual(getSimpleData("GD"), "")) {
            setSimpleData("MA", "$(17122)");
            displayErrorMessage(getSimpleData("MA"));
            totalCopiesDistVal = -(Ulib.atoi(getSimpleData("GD")));
        }
        if (totalCopiesDistVal > (Ulib.atoi(getSimpleData("TE")))) {
            setSimpleData("MA", "$(17096)");
            displayErrorMessage(getSimpleData("MA"));
            totalCopiesDistVal = -(Ulib.atoi(getSimpleData("GD")));
        }
        // An hr above TE is replaced by TE, so the next pass ends the loop.
        if (Ulib.atoi(getSimpleData("hr"))>Ulib.atoi(getSimpleData("TE"))){
            setSimpleData("MA", "$(17094)");
            displayErrorMessage(getSimpleData("MA"));
            totalCopiesDistVal = -(Ulib.atoi(getSimpleData("GD")));
            setSimpleData("hr", getSimpleData("TE"));
        }else{
            goOn = false;
        }
    }

    protected void setUp350() {
        // Nothing changes unless the total exceeds TE. With TE="10" and a total of 12, ws becomes
        // "-2", GD "10" and wt "12".
        if (totalCopiesDistVal > Ulib.atoi(getSimpleData("TE"))) {
            setSimpleData("ws", getSimpleData("TE"));
            setSimpleData("ws", Ulib.itoa(Ulib.atoi(getSimpleData("ws"))-totalCopiesDistVal));
            setSimpleData("GD", getSimpleData("TE"));
            int distCountNew= Ulib.atoi(getSimpleData("GD"));
            int distCountOld = distCountNew - totalCopiesDistVal;
            setSimpleData("GD", Ulib.itoa(distCountNew));
            setSimpleData("wt", Ulib.itoa(totalCopiesDistVal));
            setSimpleData("hs", getSimpleData("tK"));
        }
    }

    protected void SetupCreateSerialDist(){
        // GD and ws are first set from TE but end as the negated GE. With GE="4", both become "-4"
        // and totalCopiesDistVal becomes -4.
        setSimpleData("GD", getSimpleData("TE"));
        setSimpleData("hs", getSimpleData("tK"));
        setSimpleData("ws", getSimpleData("TE"));
        String currentCopyDistString = getEntryData(entry, "GE");
        totalCopiesDistVal = Ulib.atoi(currentCopyDistString);
        setSimpleData("sA", getProperty("PROP_CONTROLEDIT_HLDC_D"));
        setSimpleData("hr", getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));
        setSimpleData("wt", currentCopyDistString);
        setSimpleData("GD", Ulib.itoa(-totalCopiesDistVal));
        setSimpleData("ws", Ulib.itoa(-totalCopiesDistVal));
        totalCopiesDistVal = Ulib.atoi(getSimpleData("GD"));
    }


    protected void addButtons() {
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    public void handleUserAction(ActionObject aObj) {
        int clickType = getActionType(aObj);
        switch (clickType) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
            switch (getNextStepActionId(aObj)) {
            case 10009:
                close();
                break;
            }
        }
    }

    /**
     * <P>
     * Wrapper that calls the CPI and processes the return code sent.
     * </P>
     *
     * @param aStatus
     *            the command to send.
     * @return status status of the CPI run.
     */
    public int sendCommandHandleError(String aStatus) {
        int status = 0;
        String errMsg = getSimpleData("FF");
        status = sendCommand(aStatus);
        // A positive status shows MA when present, otherwise the generic message for the code.
        if (status > 0) {
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(status);
            }
        }
        return status;
    }

}
