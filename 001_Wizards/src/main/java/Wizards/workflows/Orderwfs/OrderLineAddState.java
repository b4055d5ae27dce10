/*
 * Adds an orderline within an order wizard, starting either from an item search panel or directly
 * from an item already held in the simple data. Once an item is chosen, setupForAddOrderline asks
 * the server with eZ whether an orderline may be added, then copies property defaults into the
 * simple data codes. The Continue button (10) validates the orderline folder, may look up a
 * segment distribution template, and opens the segments folder. The add button (11) then creates
 * the orderline with iT or updates it, and closes. Child states report back through remapWindow,
 * which resumes the same setup path; the simple data codes and lists carry state between every
 * command.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.workflows.Z3950wfs.SelectDestinationState;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

/**
 * Fields such as bPanel, topTab, segmentsTree, searchPanel, properties and orderType are not
 * declared in this class and are used through the OrderStateObject chain.
 */
public class OrderLineAddState
    extends OrderStateObject
{
    //=============================================================================
    // Properties
    //=============================================================================
    public static final String SEARCHTYPE = "SEARCHTYPE";
    /**
     * Property keys read through getPropertyValue; setOrderlineDefaults copies most of them into
     * simple data codes, for example QUANTITY into SW, UNITPRICE into SY and FUNDID into the AC
     * code of fund segments.
     */
    public static final String SEARCHINDEX = "SEARCHINDEX";
    public static final String SEARCHLIBRARY = "SEARCHLIBRARY";
    public static final String TITLEOPTIONS = "TITLEOPTIONS";
    public static final String FROMSEARCHSOURCE = "FROMSEARCHSOURCE";
    public static final String ADDTEMPTITLE = "ADDTEMPTITLE";
    public static final String OPENURL = "OPENURL";
    public static final String SKIPLOOKUP = "SKIPLOOKUP";
    public static final String QUANTITY = "QUANTITY";
    public static final String BIBENTRIES = "BIBENTRIES";
    public static final String UNITPRICE = "UNITPRICE";
    public static final String CONVERSION = "CONVERSION";
    public static final String DISCOUNT = "DISCOUNT";
    public static final String REQUSERID = "REQUSERID";
    public static final String REQNUMBER = "REQNUMBER";
    public static final String PARTSINSET = "PARTSINSET";
    public static final String ISXNVALIDATE = "ISXNVALIDATE";
    public static final String ALLOWDATEMAILED = "ALLOWDATEMAILED";
    public static final String DATEMAILED = "DATEMAILED";
    public static final String FUNDID = "FUNDID";
    public static final String EXTINFOBUTTON = "EXTINFOBUTTON";
    public static final String SEGMENTTEMPLATE = "SEGMENTTEMPLATE";
    public static final String HOLDCODE = "HOLDCODE";
    public static final String PREPAY = "PREPAY";
    public static final String RECEIVING = "RECEIVING";
    public static final String LOADING = "LOADING";
    public static final String DAYSINSUBPERIOD = "DAYSINSUBPERIOD";
    public static final String RENEWALDATE = "RENEWALDATE";

    /**
     * Unlike the keys above, these two are read straight from the properties map and give the
     * property names behind the helpers; updateHelpers looks up the RECALCULATE_HLP value again
     * with getProperty to decide whether it manages helper 20.
     */
    public static final String BIBDESC_HLP = "BIBDESCRIPTION";
    public static final String RECALCULATE_HLP = "RECALCULATE_QUANTITY";

    //=============================================================================
    // Retain Order Data Codes
    //=============================================================================
    // Default set
    static final String[] retainOrderDataCodes1 =
        { "QT","QA","AH","NQ","IQ","IA","IB","Q1","SM","Nm","Qi" };

    // Only QT, QA, AH
    static final String[] retainOrderDataCodes2 =
        { "QT","QA","AH" };


    //=============================================================================
    // Private Members
    //=============================================================================
    private OrderModifyScreen orderModifyScreen;
    /**
     * Set only by the close button (10009), so isClosed lets a caller tell a close from a cancel
     * (10008), which also closes but leaves this false.
     */
    private boolean bClosed = false;
    /**
     * True starts at the item search panel; false goes straight to the orderline form for the item
     * already present in the simple data.
     */
    private boolean startWithPanel = true;
    /**
     * Stays -1 until addFolders sets it to 3 (orderline); folder switching only validates the
     * orderline data when the active folder is 3.
     */
    private int activeFolderId = -1;


    //=============================================================================
    // Constructor
    //=============================================================================
    public OrderLineAddState(boolean startWithPanel, int orderType, int stateId, HashMap props)
    {
        super(orderType, stateId, props);

        this.startWithPanel = startWithPanel;
    }


    //=============================================================================
    // startState()
    //=============================================================================
    protected void startState()
    {
        enablePrintMenu(false);
        enablePrintToolbarButton(false);

        orderModifyScreen = new OrderModifyScreen(orderType, true);

        if(!startWithPanel)
        {
            // The item is already known on this path, so the wider retain set keeps order and item
            // codes (QT, QA, AH, NQ, IQ, SM and others) and clears the rest.
            deleteSimpleDataExcept(retainOrderDataCodes1);
            if(setupForAddOrderline())
            {
                // bPanel false marks the orderline form as showing; remapWindow reads it to choose
                // between redrawing the form and refocusing the search panel.
                bPanel = false;
                setScreenTitle(formatScreenTitle(getScreenTitle()));
                showScreen();
                setFocus();
            }
        }
        else
        {
            // The form is drawn first; onNewSearch then clears the item data and opens the search
            // panel over it.
            showScreen();
            onNewSearch();
        }
    }


    //=============================================================================
    // showScreen()
    //=============================================================================
    private void showScreen()
    {
        displayHeader = true;

        addFolders();
        addButtons();
        addHelpers();

        drawScreen(orderModifyScreen, true);
        // Continue (10) is the default button until a successful Continue disables it and hands
        // the default to 11.
        setDefaultButton(10);
    }


    //=============================================================================
    // isClosed()
    //=============================================================================
    public boolean isClosed()
    {
        return bClosed;
    }


    //=============================================================================
    // showPanel()
    //=============================================================================
    @Override
    protected void showPanel()
    {
        // When showAddTitlePanel returns true, no item search panel is built here.
        if(!showAddTitlePanel())
        {
            searchPanel = new ItemSearchPanel();
            if(searchPanel != null)
            {
                searchPanel.addListeners();
                searchPanel.addWizardButtonsActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae)
                    {
                        // Only action command 2 is acted on; other commands fall through the
                        // switch, and a non-numeric command would make parseInt throw
                        // NumberFormatException.
                        switch(Integer.parseInt(ae.getActionCommand()))
                        {
                        case 2:
                            // update current item to empty data specifically
                            // to clear any residual data from previous interactions
                            CurrentAPI.updateCurrentItem(null, null, null, null, null, null);
                            // On failure setupForAddOrderline has already shown the error and
                            // closed the state, so showRecord is skipped.
                            if(setupForAddOrderline())
                            {
                                showRecord();
                            }
                            break;
                        }
                    }
                });

                activate(searchPanel);
            }
        }
    }


    //=============================================================================
    // addFolders()
    //=============================================================================
    protected void addFolders()
    {
        // Folder 9 is title info and 3 is the orderline; the segments folder 7 is only added later
        // by a successful Continue.
        addFolder(9,      "$<title_info:u>");
        addFolder(3,         "$<ordlin:u>");

        activeFolderId = 3;
    }


    //=============================================================================
    // addButtons()
    //=============================================================================
    protected void addButtons()
    {
        addNextStep(10, "$<continue>");

        addNextStep(11, "$<add_orderline_button>");
        // The add button starts disabled, so the user must pass Continue, which validates the
        // orderline and builds the segments first.
        setNextStepEditable(11, false);

        addNextStep(10008, "$<nsbutton_cancel:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
    }


    //=============================================================================
    // addHelpers()
    //=============================================================================
    protected void addHelpers()
    {
        // Bib Description helper
        addHelper(1,
                  (String)properties.get(BIBDESC_HLP),
                  "0bib",
                  "$<display_description:c>");

        // Helper 4 is editable only on the title folder (9) and helper 3 only on the segments
        // folder (7); updateHelpers enforces this on every folder change.
        addHelper(4,
                  null,
                  "0edlink",
                  "$<order_ordmod_wfsf1_balloon>");

        addHelper(3,
                  null,
                  "0disaffiliatece",
                  "$<order_ordfrm_wfsl5_balloon>");

        // FUND Recalculate Quantity Helper
        addHelper(20,
                  (String)properties.get(RECALCULATE_HLP),
                  "calculator",
                  "$<recalculate_funding_orderline_quantities>");

        // Applies the folder-dependent editable state at once for the current topTab.
        updateHelpers();
    }


    //=============================================================================
    // updateHelpers()
    //=============================================================================
    @Override
    protected void updateHelpers()
    {
        // topTab holds the selected folder id, the same ids given to addFolder.
        setHelperEditable(4, (topTab == 9));

        setHelperEditable(3, (topTab == 7));

        // Recalculate Helper follows the segments tree, only
        // when the flag is on
        boolean fundRecalculation = Clib.strEqual(getProperty((String)properties.get(RECALCULATE_HLP)), "Y");
        // When the recalculation property is not Y, helper 20 keeps whatever editable state it
        // already has.
        if(fundRecalculation)
        {
            setHelperEditable( 20, segmentsTree != null );
        }
    }


    //=============================================================================
    // onNewSearch()
    //=============================================================================
    @Override
    protected void onNewSearch()
    {
        // The narrow retain set keeps only QT, QA and AH, so every item and orderline code from
        // the previous item is dropped, along with the fund list Ls, the segment list Lw and the
        // other item lists.
        deleteSimpleDataExcept(retainOrderDataCodes2);
        removeList(itemListsToDelete);
        removeList("LC");
        removeList("Ls");
        removeList("Lw");
        removeList("LL");

        // Set the screen title
        setScreenTitle("$<item_lookup>");
        drawScreenTitle();

        showPanel();
    }


    //=============================================================================
    // onWizardAction()
    //=============================================================================
    @Override
    protected void onWizardAction()
    {
        // itemSelected receives the BIBENTRIES property value; only when it returns true does the
        // on-order check and setup follow.
        if(itemSelected(getPropertyValue(BIBENTRIES)))
        {
            // if the title is already on order, ask the user first;
            // the answer is handled in remapWindow.
            if(isTitleOnOrder())
            {
                startChildState(new TitleOnOrderAlertState());
            }
            else if(setupForAddOrderline())
            {
                showRecord();
            }
        }
    }


    //=============================================================================
    // getScreenTitle()
    //=============================================================================
    @Override
    protected String getScreenTitle()
    {
        String screenTitle = "$<enter_orderline_information_for> ";
        // Folder 7 (segments) gets the fundings prefix; every other folder uses the orderline
        // prefix.
        if(topTab == 7)
        {
            screenTitle = "$<enter_fundings_and_distributions> ";
        }
        return screenTitle;
    }


    //=============================================================================
    // createOrderLine()
    //=============================================================================
    private boolean createOrderLine()
    {
        boolean status = false;

        // Quantity-related codes NQ, IQ and SM that are present are flagged as edited before the
        // iT create command; missing ones are left untouched.
        if(!missingRequiredSimpleData("NQ"))
        {
            setSimpleDataEdited("NQ");
        }

        if(!missingRequiredSimpleData("IQ"))
        {
            setSimpleDataEdited("IQ");
        }

        if(!missingRequiredSimpleData("SM"))
        {
            setSimpleDataEdited("SM");
        }

        // Sf records whether a parts-in-set value Sg (filled from PARTSINSET) exists: Y when
        // present, N otherwise.
        if(!missingRequiredSimpleData("Sg"))
        {
            setSimpleData("Sf", "Y");
        }
        else
        {
            setSimpleData("Sf", "N");
        }

        // Send Qm with the create command when orders are set to
        // cancel automatically on order hold.
        boolean bSendHold = OrderCommon.isAutoCancelOnOrderHold();
        // Qm goes out only with this one iT command when auto-cancel on order hold is on.
        if(bSendHold)
        {
            setSimpleData("Qm", "Y");
        }

        int irc = sendCommand("iT");

        if(bSendHold)
        {
            // must remove this code so it isn't resent with following commands
            deleteSimpleData("Qm");
        }

        // warn when the orderline has no quantity
        String qty = getSimpleData("SW");
        // The warning is independent of irc: an SW of "0" becomes 0 and shows the message even
        // when iT succeeded, while the return value depends on irc alone.
        int quantity = Ulib.atoi(qty);
        if(quantity == 0)
        {
            displayErrorMessage("$<no_quantity_specified>");
        }

        if(irc == 0)
        {
            status = true;
        }
        else
        {
            // Any nonzero irc is reported through handleStandardError and the method returns
            // false, so the caller neither validates nor closes.
            handleStandardError(irc);
        }

        return(status);
    }


    //=============================================================================
    // handleUserAction()
    // handles the next step and folder actions, the rest goes to the base class
    //=============================================================================
    @Override
    protected void handleUserAction(ActionObject actObj)
    {
        switch(getActionType(actObj))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                switch(getNextStepActionId(actObj))
                {
                    case 10:
                    {
                        // bFillFunds stays true unless several templates match; then the
                        // OrderMapsHelperState child picks one and the segments folder is not
                        // opened here.
                        boolean bFillFunds = true;
                        fetchScreenData();
                        if(isOrderlineInfoValid())
                        {

                            // The template lookup runs only when SEGMENTTEMPLATE is Y and y0 is
                            // not Y, because the search is keyed on the orderline quantity SW.
                            if(Clib.strEqual(getPropertyValue(SEGMENTTEMPLATE), "Y")
                                        && !Clib.strEqual(getSimpleData("y0"), "Y"))
                            {
                                String template = findSegmentTemplate();
                                if(Clib.strEqual(template, "MULTI"))
                                {
                                    bFillFunds = false;
                                    // The child receives the quantity as an int; an SW of "3"
                                    // becomes 3.
                                    startChildState(new OrderMapsHelperState(Ulib.atoi(getSimpleData("SW"))));
                                }
                                else if(!Clib.strEqual(template, "MULTI")
                                                && template != null)
                                {
                                    defaultSegmentsFromTemplate(template);
                                }
                            }
                            if(bFillFunds)
                            {

                                // Dropping Lw makes createSegmentTree build a fresh tree;
                                // afterwards Continue is disabled and button 11 becomes the
                                // default, so this step runs only once per orderline.
                                removeList("Lw");
                                createSegmentTree(true);
                                addFolder(7, "$<segments:u>");
                                updateHelpers();
                                refreshScreen();

                                setScreenTitle(formatScreenTitle(getScreenTitle()));
                                drawScreenTitle();

                                setNextStepEditable(10, false);
                                setNextStepEditable(11, true);
                                setDefaultButton(11);
                                setNextStepEditable(10015, false);
                            }
                        }
                    }
                    break;

                    case 11:
                    {
                        fetchScreenData();
                        // Create the orderline when it is new
                        if(Clib.strEqual(getSimpleData("SA"), "NEW"))
                        {
                            // Creating a new orderline
                            if(createOrderLine())
                            {
                                // For a new line the ISXN check runs between create and update;
                                // for an existing line the update runs first and the check comes
                                // after it, and only the first argument to updateOrderLine differs
                                // between the two paths.
                                boolean bValidateISXN = validateISXN();
                                if(bValidateISXN
                                    && updateOrderLine(false, true, true, true))
                                {
                                    close();
                                }
                            }
                        }
                        // Otherwise simply update the orderline
                        else if(updateOrderLine(true, true, true, true))
                        {
                            if(validateISXN())
                            {
                                close();
                            }
                        }
                    }
                    break;

                    case 10008:
                    {
                        close();
                    }
                    break;

                    case 10009:
                    {
                        bClosed = true;
                        // bClosed is set before close so isClosed already reports true to whoever
                        // handles the close.
                        close();
                    }
                    break;

                    default:
                    {
                        super.handleUserAction(actObj);
                    }
                    break;

                }
            }
            break;

            // Screen data is fetched first so validation sees the user's edits; leaving folder 3
            // is blocked until isOrderlineInfoValid passes, while other folders switch freely.
            case ActionObject.ACTION_FOLDER:
            {
                // Fetch data before switching folders
                fetchScreenData();

                // Error checking for the orderline folder
                if(activeFolderId != 3 || isOrderlineInfoValid())
                {
                    activeFolderId = getFolderActionId(actObj);
                    changeFolder(activeFolderId);
                    // The segments tree is null until Continue creates it, so focusing it is
                    // guarded.
                    if(activeFolderId == 7 && segmentsTree != null)
                    {
                        segmentsTree.setInitialFocus();
                    }
                    else if(activeFolderId == 3)
                    {
                        setFocus();
                    }
                    updateHelpers();
                }
            }
            break;
            default:
            {
                super.handleUserAction(actObj);
            }
            break;

        }
    }


    //=============================================================================
    // isOrderlineInfoValid()
    // Checks to make sure all the required information on the Orderline
    // folder is present.
    //=============================================================================
    private boolean isOrderlineInfoValid()
    {
        boolean valid = false;
        int errorCode = 0;
        String errorFieldCode = null;

        // Only for serials
        if(orderType == 2)
        {
            // Serials only (orderType 2): Ss must be present and nonzero, so a missing Ss and an
            // Ss of "0" both give 16619; Sr is checked only after that, and only the first failure
            // is reported.
            if(missingRequiredSimpleData("Ss") || Ulib.atoi(getSimpleData("Ss")) == 0)
            {
                errorCode = 16619;
                errorFieldCode = "Ss";
            }
            else if(missingRequiredSimpleData("Sr"))
            {
                errorCode = 16618;
                errorFieldCode = "Sr";
            }
        }

        // Display the error message
        if(errorCode == 0)
        {
            valid = true;
        }
        else
        {
            // The error is shown, the screen refreshed, and focus moved to the field that failed.
            displayExceptionMessage(errorCode);
            refreshScreen();
            if(errorFieldCode != null)
            {
                focusSimpleDataField(errorFieldCode);
            }
        }

        return(valid);
    }


    //=============================================================================
    // remapWindow()
    //=============================================================================
    @Override
    public void remapWindow()
    {
        // The returned child decides the flow: a title-on-order answer, or an item identifier from
        // the temporary title or destination states.
        StateObject returnObj = getReturnedFromState();
        boolean focusBib = false;

        if(returnObj instanceof TitleOnOrderAlertState)
        {
            // Proceeding clears LL and runs setup as onWizardAction would; declining starts a new
            // search instead.
            boolean proceed = ((TitleOnOrderAlertState)returnObj).continueOrder();

            if(proceed)
            {
                removeList("LL");
                if(setupForAddOrderline())
                {
                    showRecord();
                    focusBib = true;
                }
            }
            else
            {
                onNewSearch();
            }
        }
        else if(returnObj instanceof AddTemporaryTitleState)
        {
            // A null identifier means no item came back, so nothing is set and the panel stays as
            // it was.
            ItemIdentifier itemId = ((AddTemporaryTitleState)returnObj).getItemIdentifier();
            if(itemId != null)
            {
                setSimpleDataFromItemIdentifier(itemId);
                onWizardAction();
            }
        }
        else if(returnObj instanceof SelectDestinationState)
        {
            ItemIdentifier itemId = ((SelectDestinationState)returnObj).getItemIdentifier();
            if(itemId != null)
            {
                setSimpleDataFromItemIdentifier(itemId);
                onWizardAction();
            }
        }

        // redraw the screen, or return to the search panel
        if(!bPanel)
        {
            super.remapWindow();
            if(focusBib)
            {
                setFocus();
            }
        }
        else
        {
            resetMenuBar();
            BasicScreen.requestFocus(searchPanel);
        }
    }


    //=============================================================================
    // setOrderlineDefaults()
    //=============================================================================
    private void setOrderlineDefaults()
    {
        // Requisition number
        setSimpleData("Sd", getPropertyValue(REQNUMBER));

        // We need to check the funding properties to determine if we need to
        // add a default Quantity
        setSimpleData("y0", getProperty("PROP_ACQSESSION_SUM_FUNDING_QUANTITIES"));

        // With y0 not Y the quantity defaults to 1 and is then overridden by QUANTITY when set;
        // with y0 Y, SW is left as it was.
        if(!Clib.strEqual(getSimpleData("y0"), "Y"))
        {
            setSimpleData("SW", "1");
            if(getPropertyValue(QUANTITY) != null)
            {
                setSimpleData("SW", getPropertyValue(QUANTITY));
            }
        }

        // SY is only overwritten when UNITPRICE is set, whereas discount, requestor and the codes
        // below are copied even when the property is null.
        if(getPropertyValue(UNITPRICE) != null)
        {
            setSimpleData("SY", getPropertyValue(UNITPRICE));
        }

        // Discount
        setSimpleData("SL", getPropertyValue(DISCOUNT));

        // Requestor
        setSimpleData("Sb", getPropertyValue(REQUSERID));
        // The date mailed is copied only when ALLOWDATEMAILED is Y.
        if(Clib.strEqual(getPropertyValue(ALLOWDATEMAILED), "Y"))
        {
            setSimpleData("Qk", getPropertyValue(DATEMAILED));
        }

        setSimpleData("Sg", getPropertyValue(PARTSINSET));

        setSimpleData("SM", getPropertyValue(BIBENTRIES));

        setSimpleData("Qb", getPropertyValue(PREPAY));

        setSimpleData("QV", getPropertyValue(RECEIVING));
        setSimpleData("QW", getPropertyValue(LOADING));

        // The subscription codes Ss and Sr are defaulted only for serials, matching the checks in
        // isOrderlineInfoValid.
        if(orderType == 2)
        {
            setSimpleData("Ss", getPropertyValue(DAYSINSUBPERIOD));
            setSimpleData("Sr", getPropertyValue(RENEWALDATE));
        }

        // Runs last, on the fund list Ls as it stands after the eZ command.
        defaultSegmentsFromProperties();
    }


    //=============================================================================
    // defaultSegmentsFromProperties()
    //=============================================================================
    private void defaultSegmentsFromProperties()
    {
        ListData fundsList = getList("Ls");
        DataList fundInfo;
        int segmentType;
        int n;

        if(fundsList != null)
        {
            for(n = 0; n < fundsList.size(); n++)
            {
                fundInfo = fundsList.getEntry(n);

                // The SX segment type picks the default: types 0, 2 and 3 get the FUNDID fund in
                // AC, type 4 gets HOLDCODE in sA, and other types are left untouched.
                segmentType = Ulib.atoi(getEntryData(fundInfo, "SX"));

                if(segmentType == 0 || segmentType == 2 || segmentType == 3)
                {
                    setEntryData(fundInfo, "AC", getPropertyValue(FUNDID));
                }

                if(segmentType == 4)
                {
                    setEntryData(fundInfo, "sA", getPropertyValue(HOLDCODE));
                }
            }
        }
    }


    //=============================================================================
    // findSegmentTemplate()
    // prepare and send an mq search of the ordmap index keyed by copies and
    // library.
    //=============================================================================
    private String findSegmentTemplate()
    {
        String segTemplate = null;

        setSimpleData("WQ", "ORDDISTMAP");

        StringBuffer subkey = new StringBuffer();
        // For an SW of 2 and a QT of MAIN the subkey is COPIES|2:LIBRARY|MAIN.
        subkey.append("COPIES|").append(getSimpleData("SW")).append(":LIBRARY|").append(getSimpleData("QT"));
        setSimpleData("Wb", subkey.toString());

        setSimpleData("Wz", "DISTLIST");
        // Lp is cleared first so the count below reflects only this mq search.
        removeList("Lp");
        int irc = sendCommand("mq");
        if(irc != 0)
        {
            handleStandardError(irc);
        }
        else
        {
            // First check how many Templates exist
            int length = getListSize("Lp");

            // Zero templates return null, one returns that entry's uf value, and two or more
            // return the marker MULTI for the caller to resolve.
            switch(length)
            {
            case 0:
                break;
            case 1:
                // If only one template, find it and return it
                DataList lp = getList("Lp").getEntry(0);
                if(lp != null)
                {
                    segTemplate = getEntryData(lp, "uf");
                }
                break;
            default:
                // More than one, the user picks one
                segTemplate = "MULTI";
                break;
            }
        }
        return(segTemplate);
    }


    //=============================================================================
    // setupForAddOrderline()
    // Check if we are ok to add an orderline and Library allows it
    //=============================================================================
    private boolean setupForAddOrderline()
    {
        boolean allow = false;

        // dt is set to N before each eZ request.
        setSimpleData("dt", "N");

        // send the "eZ" command
        int rc = sendCommand("eZ");
        // Both a zero return and the response code IR are needed; otherwise the error is shown and
        // the whole state closes, so callers continue only on true, and each success reapplies the
        // property defaults.
        if(rc == 0 && Clib.strEqual(getCurrentResponseCode(), "IR"))
        {
            allow = true;
            setOrderlineDefaults();
        }
        else
        {
            displayExceptionMessage(rc);
            close();
        }

        return(allow);
    }
}
