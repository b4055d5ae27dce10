/*
 * Collects the date ready (QS), date to claim (QX) and date to check (Qd) before an order is
 * finished, then closes and leaves two flags for the caller to read through isAnother and
 * isCancelled. startState builds the title, adds three buttons, presets QS, draws the inner screen
 * and picks the field to focus. handleUserAction reads the screen, fills in a default QS through
 * checkDateReadyPresent and sets the flags before closing. The property
 * PROP_ACQSESSION_ENTER_DATE_READY_S being "Y" decides whether date ready can be entered, and
 * startState, checkDateReadyPresent and the screen each read it again.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Gadgets.FixedDateWithTodayForAcq;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Ask Date Ready, claim date and check date before finishing the order.
 */
public class FinishOrderDatesState extends StateObject
{
    // bAnother is true when the add another button is pressed.
    private boolean bAnother = false;
    // bCancelled is false when a save button is pressed.
    private boolean bCancelled = true;

    /**
     * Action code from the caller. It picks the label of the "another" button, and the values 2
     * and 5 change how an empty QS is handled when date ready cannot be entered.
     */
    private int action = -1;
    /**
     * Starting value for QS. A null or empty value leaves QS untouched, and it is replaced by
     * NEVER when the property is not "Y".
     */
    private String dateReady;

    /**
     * Next-step id of the "save and another" button, kept apart from 10003 (save and close) and
     * 10009 (close), which handleUserAction also matches.
     */
    protected static final int NEXT_STEP_ACTION_ANOTHER = 1;
    
    public FinishOrderDatesState(int action, String dateReady)
    {
        this.action = action;
        this.dateReady = dateReady;
    }

    public boolean isAnother()
    {
        return bAnother;
    }

    public boolean isCancelled()
    {
        return bCancelled;
    }

    protected void startState()
    {
    	StringBuffer scrTitle = new StringBuffer();
		scrTitle.append("$<mark_order_finished>   ");
		if(!missingRequiredSimpleData("QA")) 
			scrTitle.append( getSimpleData("QA")).append("; ");
		if(!missingRequiredSimpleData("AH"))
			scrTitle.append( getSimpleData("AH")).append("; ");
		// setScreenTitle is called only inside this branch, so when QT is missing the QA and AH
		// parts built above are not shown.
		if(!missingRequiredSimpleData("QT"))
		{
			scrTitle.append(getSimpleData("QT"));
			setScreenTitle(scrTitle.toString());
		}
        // Add the save and another, save and close, and close buttons
        addButtons();
        // With the property "Y" the date-ready field is enabled and focused; with any other value,
        // including null, QS is forced to NEVER.
        boolean bDateReady = Clib.strEqual(getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"), "Y");
        
        // Date Ready is NEVER when it may not be entered
        if(!bDateReady)
        dateReady = "NEVER";
        // This guard skips a null or empty starting date and leaves whatever QS already holds.
        if (dateReady != null && dateReady.length() > 0)
        {
            setSimpleData("QS", dateReady);
        }

        drawScreen(new FinishOrderDatesScreen(), true);
        
        // The QS verify field is disabled unless the property is "Y", so focus falls to the
        // date-to-claim field QX instead.
        if (bDateReady)
            focusSimpleDataField("QS");
        else
            focusSimpleDataField("QX");
    }

    protected void addButtons()
    {
        // The label of the first button follows the action: 5 gives the orderline wording, 2 the
        // modify wording, 10 the duplicate wording, and any other value, including the initial -1,
        // the add wording.
        switch (action)
        {
        case 5:
        	addNextStepWithToolTip(NEXT_STEP_ACTION_ANOTHER, "$<save_add_orderline_to_another_order>", "$<save_add_orderline_to_another_order_tt>");
        	break;
        case 2:
            addNextStepWithToolTip(NEXT_STEP_ACTION_ANOTHER, "$<save_modify_another_order>", "$<save_modify_another_order_tt>");
            break;
        case 10:
            addNextStepWithToolTip(NEXT_STEP_ACTION_ANOTHER, "$<save_dup_another_order>", "$<save_dup_another_order_tt>");
            break;
        default:
            addNextStepWithToolTip(NEXT_STEP_ACTION_ANOTHER, "$<save_add_another_order>", "$<save_add_another_order_tt>");
        }

        // These ids must match the cases in handleUserAction.
        addNextStepWithToolTip(10003, "$<cattb_tm_save_and_close>", "$<close_save_tooltip>");
        addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_nosave_tooltip>");
    }

    /**
     * Runs after fetchScreenData, so it tests what the user left in QS. When entry is allowed, an
     * empty QS becomes TODAY. When it is not, actions 2 and 5 only clear the edited flags of QS,
     * and every other action turns an empty QS into NEVER.
     */
    private void checkDateReadyPresent()
    {
        boolean readyToday = Clib.strEqual(getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"), "Y");
        if (readyToday)
        {
            if (missingRequiredSimpleData("QS"))
            {
                setSimpleData("QS", "TODAY");
            }
        }
        else
        {
            if ((action == 2 ) || (action == 5 ))
                clearSimpleDataEditedFlags("QS");
            else if (missingRequiredSimpleData("QS"))
            {
                setSimpleData("QS", "NEVER");
            }
        }
    }

    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action))
            {
            case 10003: 
                // Screen data is fetched first so that checkDateReadyPresent sees the user's
                // entries and not the preset values.
                fetchScreenData();
                bCancelled = false;
                checkDateReadyPresent();
                close();
                break;
            case 10009:
                // Close leaves without fetching the screen, so the edits are not copied into the
                // data.
                bCancelled = true;
                close();
                break;
            case NEXT_STEP_ACTION_ANOTHER:
                fetchScreenData();
                // Same steps as save and close, except that bAnother is also set so the caller can
                // start another order.
                bAnother = true;
                bCancelled = false;
                checkDateReadyPresent();
                close();
                break;
            }
            break;
        }
    }

    /**
     * Lays out one flat, expandable group box that holds an inner box: a title label, a blank
     * line, then the three date rows.
     */
    class FinishOrderDatesScreen extends BasicScreen
    {
        public FinishOrderDatesScreen()
        {
        }

        protected void drawScreen()
        {			
            // finish order date panel
            GroupBoxUnit gbHoldingsInfo = createGroupBox(null, GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(gbHoldingsInfo);			
        
            addGroupBox(gbHoldingsInfo);
			
            
            GroupBoxUnit gbDateInfo = createGroupBoxInGroupBox(gbHoldingsInfo, null, GROUPBOX_STYLE_NONE);
            gbDateInfo.setAnchor(LEFT);
            addGroupBox(gbDateInfo);
            
            LabelFieldUnit staTitle = createLabelFieldInGroupBox(gbDateInfo, "$(16603)");
            staTitle.setAnchor(LEFT);
            staTitle.setGridSize(2, 1);
            addLabelField(staTitle);
            newlineToGroupBox(gbDateInfo);
			//blank line
			addLabelField(createLabelFieldInGroupBox(gbDateInfo, " "));
			newlineToGroupBox(gbDateInfo);
			LabelFieldUnit lblDateReady = createLabelFieldInGroupBox(gbDateInfo, "$<P267:3u>");
			setAnchorLabelField(lblDateReady,LEFT);
			addLabelField(lblDateReady);
			
			// The verify field is bound to QS, upper-cases its input and is enabled only under the
			// same property that startState checks.
			VerifyFieldUnit vfDateReady = createVerifyFieldInGroupBox(gbDateInfo, "+$<today_uc>;TODAY|+$<never>;NEVER", 15, 20, false);
			setDatacodeVerifyField(vfDateReady, "QS");
			setEditableVerifyField(vfDateReady);
			upperCaseVerifyField(vfDateReady);
			addVerifyField(vfDateReady);
			vfDateReady.setEnabled(Clib.strEqual(getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"), "Y"));
			newlineToGroupBox(gbDateInfo);
        
            // The date-to-claim and date-to-check fields share the same valid-value list and each
            // gets its own FixedDateWithTodayForAcq gadget; they are bound to QX and Qd.
            WriteFieldUnit wfDateToClaim = new WriteFieldUnit(20, 20);
            wfDateToClaim.setFill(SIZE_HORIZONTAL);
            setValidWriteField(wfDateToClaim, "+$<today_uc>;TODAY|+$<never>;NEVER", BasicScreen.SINGLE_STRING);
            setGadgetWriteField(wfDateToClaim, new FixedDateWithTodayForAcq());
            addLabeledComponentToGroupBox(gbDateInfo, "$<date_to_claim_lc:3u>", LEFT, null, "QX", wfDateToClaim);
            newlineToGroupBox(gbDateInfo);
			
			WriteFieldUnit wfDateToCheck = new WriteFieldUnit(20, 20);
            wfDateToCheck.setFill(SIZE_HORIZONTAL);
            setValidWriteField(wfDateToCheck, "+$<today_uc>;TODAY|+$<never>;NEVER", BasicScreen.SINGLE_STRING);
            setGadgetWriteField(wfDateToCheck, new FixedDateWithTodayForAcq());
            addLabeledComponentToGroupBox(gbDateInfo, "$<P282:3u>", LEFT, null, "Qd", wfDateToCheck);
            newlineToGroupBox(gbDateInfo);

        }

    }

}
