package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.WholeNumberField;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * Lets the user choose which cancellable fundings and distributions of an order to cancel.
 * When created without a screen, every cancellable funding is selected right away.
 * Afterwards the caller checks isCancelled() and isWholeSetCancelled().
 */
public class SelectFundingsToCancelState extends StateObject {
    // additional controls
    private boolean cancel = true;
    /**
     * True by default. False makes startState select every cancellable funding and close without
     * drawing the screen.
     */
    private boolean displayScreen = true;


    /**
     * Constructor.
     */
    public SelectFundingsToCancelState() {
    }


    /**
     * Constructor
     *
     * @param displayScreen boolean, true to let the user choose what to cancel, false to
     *                      select all cancellable fundings without showing the screen.
     */
    public SelectFundingsToCancelState(boolean displayScreen) {
        this.displayScreen = displayScreen;
    }


    /**
     * Check whether the wizard completed normally or was cancelled by the user.
     *
     * @return TRUE: did not complete normally FALSE: completed normally
     */
    public boolean isCancelled() {
        // cancel starts true and is cleared only by OK with valid data or by the no-screen path.
        // Closing any other way reports the state as cancelled.
        return cancel;
    }


    /**
     * Determines if all cancellable fundings were selected without showing the screen.
     *
     * @return TRUE: whole set selected for cancelling FALSE: the user was asked
     */
    public boolean isWholeSetCancelled() {
        // This is also true when nothing was cancellable and the state closed after a message, so
        // check isCancelled() first.
        return !displayScreen;
    }


    protected void startState() {
        // initializeList runs first in both modes because it resets every selection and quantity
        // before anything is selected or drawn.
        if (initializeList()) {
            setScreenTitle("$<disp_fundings_and_dists>");
            addButtons();
            if (displayScreen) {
                drawScreen(new SelectFundsDistributionToCancelScreen(), true);
            } else {
                // The no-screen path finishes as if OK were pressed, with every funding selected.
                // validData is not run on this path.
                selectAllFundings();
                cancel = false;
                close();
            }
        } else {
            displayMessage("$<disp_fundings_and_dists>",
                    "$<no_possible_cancels>");
            cancel = true;
            close();
        }
    }


    /**
     * Adds navigation buttons such as cancel, back etc to the screen.
     */
    protected void addButtons() {
        // 10003 and 10009 are the ids handled in handleUserAction. OK is the default button and
        // close is the dismiss button.
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10003);
        setDismissButton(10009);

    }


    /**
     * Resets the cancel selections and quantities of all cancellable fundings and their
     * distributions.
     *
     * @return true if at least one funding can be cancelled
     */
    private boolean initializeList() {
        boolean isSingleDistribution = false;
        boolean valid = true;
        int totalCancellable = 0;

        // The first and last entries of Ls are never examined here, while validData walks the
        // whole list from 0.
        for (int i = 1; i < getListSize("Ls") - 1; i++) {
            // We always start at NEXT line
            DataList segment = getListEntry("Ls", i);
            if (isFundingSegment(segment)) {
                // Funding of some kind
                valid = Clib.strEqual(getEntryData(segment, "sl"), "NEVER") &&
                                !Clib.strEqual(getEntryData(segment, "sa"), "0")
                        ? true
                        : false;
                // A funding is cancellable only when sl is NEVER and sa is not "0". valid carries
                // over to the distributions that follow it, so the distributions of a
                // non-cancellable funding keep their values.
                if (valid) {
                    // VALID as a funding segment that we can cancel data for
                    totalCancellable++;
                    setEntryData(segment, "y3", "N");
                    setEntryData(segment, "yy", "");
                    // Remember whether this funding has a single distribution
                    isSingleDistribution = isSingleDistribution(i);
                    clearEntryDataEditedFlags(segment, "y3");
                    clearEntryDataEditedFlags(segment, "yy");
                }
            } else if (isDistributionSegment(segment)) {
                // Distribution of some kind
                if (valid) {
                    // valid still holds the result of the last funding seen. It starts true, so
                    // distributions before any funding are reset too.
                    setEntryData(segment, "y4", "N");
                    setEntryData(segment, "yz", "");
                    // isSingleDistribution is set once per funding and cleared after its first
                    // distribution. As a result yw is Y only for the sole distribution of a
                    // funding.
                    if (isSingleDistribution) {
                        setEntryData(segment, "yw", "Y");
                    } else {
                        setEntryData(segment, "yw", "N");
                    }
                    isSingleDistribution = false;
                    clearEntryDataEditedFlags(segment, "y4");
                    clearEntryDataEditedFlags(segment, "yz");
                    clearEntryDataEditedFlags(segment, "yw");
                }
            }
        }
        // False makes startState show no_possible_cancels and close as cancelled.
        return totalCancellable >= 1;
    }


    /**
     * Used to handle errors and data transparency.
     *
     * @param action ActionObject Passing action occurred during this state
     */
    protected void handleUserAction(ActionObject action) {
        int type = getActionType(action);
        switch (type) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: {
                int nextActionID = getNextStepActionId(action);

                switch (nextActionID) {
                    // OK fetches the screen values before validating them. If validation fails,
                    // the state stays open and cancel stays true.
                    case 10003: {
                        fetchScreenData();
                        if (validData()) {
                            cancel = false;
                            close();
                        }
                    }
                    break;

                    // Close leaves cancel unchanged, so it stays true unless an earlier path
                    // cleared it.
                    case 10009: {
                        close();
                    }
                    break;
                }
            }
            break;

            case ActionObject.ACTION_TRANSPARENT: {
                String code = "";
                DataList entry = null;
                SimpleData data = null;
                Object parent = null;
                // Fetch first so the changed control's value is in the data before it is read
                // below.
                fetchScreenData();
                if (action instanceof TransparencyActionObject) {
                    data = ((TransparencyActionObject) action).getActionSimpleData();
                    if (data != null) {
                        code = data.getCode();
                        parent = data.getParentObject();
                        // entry stays null for controls that are not bound to a list entry. A null
                        // entry skips the y3, y4 and yz branches.
                        if (parent != null && parent instanceof DataList) {
                            entry = (DataList) parent;
                        }
                    }
                }
                // y2 is the select-all check box. Unchecking it runs initializeList, which clears
                // every funding and distribution selection, including ones the user made by hand.
                if (Clib.strEqual(code, "y2")) {
                    // Select or deselect everything in the list
                    if (Clib.strEqual(getSimpleData("y2"), "Y")) {
                        selectAllFundings();
                    } else {
                        // Unchecked: reset all selections
                        initializeList();
                    }
                } else if (Clib.strEqual(code, "y3") && entry != null) {
                    // Funding check box: its new y3 value is applied to all of its distributions.
                    processSingleFundingSegment(entry, getEntryData(entry, "y3"));
                } else if (Clib.strEqual(code, "y4") && entry != null) {
                    // Distribution check box: its distributed quantity is added to or removed from
                    // the funding's yy total.
                    processSingleDistributionSegment(entry, getFundingSegmentForDistribution(entry));
                } else if (Clib.strEqual(code, "yz") && entry != null) {
                    // A typed quantity above the distributed quantity sB is reported and not added
                    // into the funding total.
                    if (isValidDistToCancel(entry)) {
                        processDistributionQuantityToCancel(entry);
                    } else {
                        displayErrorMessage("$<invalid_distribution_to_cancel>");
                        refreshScreen();
                    }
                }
                refreshScreen();
            }
        }
    }


    /**
     * Selects everything that is cancellable and then calls
     * processSingleFundingSegment against each segment
     */
    private void selectAllFundings() {
        DataList segment = null;

        // Marks every funding in range that is cancellable by the same sl and sa rule as
        // initializeList. The first and last entries are skipped here too.
        for (int i = 1; i < getListSize("Ls") - 1; i++) {
            // We always start at NEXT line
            segment = getListEntry("Ls", i);
            if (isFundingSegment(segment)
                    && Clib.strEqual(getEntryData(segment, "sl"), "NEVER")
                    && !Clib.strEqual(getEntryData(segment, "sa"), "0")) {
                setEntryData(segment, "y3", "Y");
                processSingleFundingSegment(segment, "Y");
            }
        }
    }


    /**
     * This returns a funding segment for a distribution
     *
     * @param distribution The Distribution DataList entry
     *
     * @return DataList fundingSegment
     */
    private DataList getFundingSegmentForDistribution(DataList distribution) {
        // Walks backwards from the distribution, and pos is decremented before each fetch. This
        // relies on a funding entry existing above the distribution.
        int pos = getIndexPosition("Ls", distribution);
        DataList previousDistribution = distribution;

        // Walk back to the nearest funding segment
        for (; !isFundingSegment(previousDistribution); previousDistribution =
                getListEntry("Ls", pos)) {
            pos--;
        }

        return previousDistribution;
    }


    /**
     * Checks that the quantity to cancel does not exceed the quantity distributed.
     *
     * @param distribution The Distribution DataList entry
     *
     * @return True: distribution to cancel is valid, False: distribution to cancel is invalid
     */
    private boolean isValidDistToCancel(DataList distribution) {
        // Example: yz 3 with sB 2 is rejected, while yz 2 with sB 2 passes.
        return Ulib.atoi(getEntryData(distribution, "yz")) <=
                ((Ulib.atoi(getEntryData(distribution, "sB"))));
    }


    /**
     * This validates user entered data from screen
     *
     * @return Boolean, true if data is valid
     */
    private boolean validData() {
        boolean retval = true;
        int fundingTotal = 0;
        int distTotal = 0;
        int sleAmount = 0;
        int slsAmounts = 0;
        int iNumOfLines = 0;
        int row = 0;
        DataList entry = null;
        String errmsg = "";

        iNumOfLines = getListSize("Ls");

        // Stops at the first distribution whose quantity exceeds sB. entry then still points to
        // that distribution for the focus call below.
        for (int i = 0; i < iNumOfLines && retval; i++) {
            // We always start at 0 here
            entry = getListEntry("Ls", i);
            if (isFundingSegment(entry)) {
                fundingTotal += Ulib.atoi(getEntryData(entry, "sa"));
                sleAmount += Ulib.atoi(getEntryData(entry, "yy"));
            } else if (isDistributionSegment(entry)) {
                if (!isValidDistToCancel(entry)) {
                    row = i;
                    errmsg = "$<invalid_distribution_to_cancel>";
                    retval = false;
                } else {
                    distTotal += Ulib.atoi(getEntryData(entry, "sB"));
                    slsAmounts += Ulib.atoi(getEntryData(entry, "yz"));
                }
            }
        }
        if (!retval) {
            displayErrorMessage(errmsg);
            refreshScreen();
            focusEntryDataField(entry, "yz");
        } else {
            // Even valid data is refused when neither a funding yy nor a distribution yz holds a
            // nonzero amount, so OK needs at least one quantity.
            if ((sleAmount == 0) && (slsAmounts == 0)) {
                retval = false;
                displayErrorMessage("$<no_data_entered>");
                refreshScreen();
            }
        }

        return retval;
    }


    /**
     * Called to determine if the segment is a distribution segment.
     *
     * @param segment DataList entry
     *
     * @return TRUE: is a distribution segment
     */
    private boolean isDistributionSegment(DataList segment) {
        boolean isDist = false;
        // Only SX 4 and 5 count as distributions. Entries with any other SX are skipped by the
        // distribution walks.
        int type = Ulib.atoi(getEntryData(segment, "SX"));

        switch (type) {
            case 4:
            case 5:
                isDist = true;
                break;
        }
        return isDist;
    }


    /**
     * Called to determine if the segment is a funding segment.
     *
     * @param segment DataList entry
     *
     * @return TRUE: is a funding segement
     */
    private boolean isFundingSegment(DataList segment) {
        boolean isFund = false;
        // Only SX 0 and 1 count as fundings.
        int type = Ulib.atoi(getEntryData(segment, "SX"));

        switch (type) {
            case 0:
            case 1:
                isFund = true;
                break;
        }
        return isFund;
    }


    /**
     * Determines if a segment has a single distribution following it
     * or not
     *
     * @param i int index of entry
     *
     * @return Boolean, true if single distribution
     */
    private boolean isSingleDistribution(int i) {
        int count = 0;
        // Starts at the entry after i, skips entries that are not distributions, then counts the
        // unbroken run of distributions. Example: funding, other entry, distribution, funding
        // gives a count of 1, so the result is true.
        DataList segment = getListEntry("Ls", ++i);

        // Get next DISTRIBUTION entry
        for (; !isDistributionSegment(segment); segment = getListEntry("Ls", i)) {
            i++;
        }
        // Now we start counting distributions
        for (; isDistributionSegment(segment); segment = getListEntry("Ls", i)) {
            count++;
            i++;
        }
        return count == 1 ? true : false;
    }


    /**
     * Applies the selection of a funding segment to all of its distributions and updates the
     * quantity cancelled on the funding.
     *
     * @param fundingSegment Funding segment.
     * @param selected       new selection value for the distributions.
     */
    private void processSingleFundingSegment(DataList fundingSegment, String selected) {
        // Starts on the funding itself and advances to its first distribution, skipping any
        // non-distribution entries in between.
        int i = getIndexPosition("Ls", fundingSegment);
        DataList segment = fundingSegment;

        // Get next DISTRIBUTION entry
        for (; !isDistributionSegment(segment); segment = getListEntry("Ls", ++i)) ;

        // Stops at the first entry that is not a distribution, so only the run directly under this
        // funding changes.
        for (; isDistributionSegment(segment); segment = getListEntry("Ls", ++i)) {
            setEntryData(segment, "y4", selected);
            processSingleDistributionSegment(segment, fundingSegment);
            // processSingleDistributionSegment adds or subtracts sB on yy, but this check then
            // sets yy to sa when selected, or empty when deselected, whenever the funding has a
            // distribution.
            String total = Clib.strEqual(selected, "Y") ? getEntryData(fundingSegment, "sa") : "";
            if (!Clib.strEqual(total, getEntryData(fundingSegment, "yy"))) {
                setEntryData(fundingSegment, "yy", total);
            }
        }
    }


    /**
     * Recomputes the quantity cancelled on the funding of a distribution after the user
     * entered a quantity to cancel for that distribution.
     *
     * @param distributionSegment distribution segment that was edited.
     */
    private void processDistributionQuantityToCancel(DataList distributionSegment) {
        int quantity = Ulib.atoi(getEntryData(distributionSegment, "yz"));
        DataList fundingSegment = getFundingSegmentForDistribution(distributionSegment);
        int outerIErCount = getIndexPosition("Ls", fundingSegment);
        int totalQuantityDistributed = 0;

        int quantityCancelled = Ulib.atoi(getEntryData(distributionSegment, "sB"));

        // Several distributions: sum the quantities of all of them
        if (Clib.strEqual(getEntryData(distributionSegment, "yw"), "N")) {
            // yw N means the funding has several distributions, so yy becomes the sum of all their
            // yz values, including the one just edited. Example: yz values of 2 and 3 give a yy of
            // 5.
            DataList segment = getListEntry("Ls", ++outerIErCount);

            // Get next DISTRIBUTION entry
            for (; !isDistributionSegment(segment); segment = getListEntry("Ls", ++outerIErCount)) {
            }
            for (; isDistributionSegment(segment); segment = getListEntry("Ls", ++outerIErCount)) {
                totalQuantityDistributed += Ulib.atoi(getEntryData(segment, "yz"));
            }
        } else {
            // With a single distribution, its own quantity is the funding total.
            totalQuantityDistributed += quantity;
        }
        // A zero total is stored as an empty string rather than "0".
        setEntryData(fundingSegment, "yy",
                totalQuantityDistributed == 0 ? "" : Ulib.itoa(totalQuantityDistributed));
        return;
    }


    /**
     * Updates a Distribution record including its associated Funding record with the quantity
     * that has been cancelled
     *
     * @param distributionSegment DataList distributionSegment
     * @param fundingSegment      DataList fundingSegment
     */
    private void processSingleDistributionSegment(DataList distributionSegment, DataList fundingSegment) {
        String qty = getEntryData(distributionSegment, "sB");
        String curVal = getEntryData(fundingSegment, "yy");
        int quantityPrior = Ulib.atoi(getEntryData(fundingSegment, "yy"));
        int quantityCancelled = 0;


        // When selected, yz takes the full distributed quantity sB and yy grows by sB. When
        // deselected, yz is cleared and yy shrinks by sB. Example: yy 3 and sB 2 give 5 when
        // selected and 1 when not. A result of 0 is stored as an empty string.
        if (Clib.strEqual(getEntryData(distributionSegment, "y4"), "Y")) {
            quantityCancelled = quantityPrior + Ulib.atoi(qty);
        } else {
            quantityCancelled = quantityPrior - Ulib.atoi(qty);
            qty = "";
        }
        setEntryData(distributionSegment, "yz", qty);
        setEntryData(fundingSegment, "yy",
                quantityCancelled == 0 ? "" : Ulib.itoa(quantityCancelled));
    }


    /**
     * The screen object to cancel fundings and distributions
     */
    class SelectFundsDistributionToCancelScreen extends BasicScreen {

        /**
         * Group box holding the funding and distribution lines.
         */
        private GroupBoxUnit segmentsPanel;


        /**
         * Constructor.
         */
        public SelectFundsDistributionToCancelScreen() {
        }


        /**
         * Draws the check box that selects all fundings.
         */
        private void drawSelectAllButton() {
            // Main container group box.
            GroupBoxUnit mainGroupBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
            addGroupBox(mainGroupBox);

            // Group box inside the main group box.
            GroupBoxUnit groupBox =
                    createGroupBoxInGroupBox(mainGroupBox, "", GROUPBOX_STYLE_PLATFORM);
            groupBox.setGridSize(7, 1);
            addGroupBox(groupBox);

            CheckBoxUnit cBox = createCheckBoxInGroupBox(groupBox, "N");
            setLabelCheckBox(cBox, "$<cancel_all_fundings>");
            setDatacodeCheckBox(cBox, "y2");
            // Transparent so that toggling it reaches handleUserAction with code y2. It starts
            // unchecked.
            setTransparentCheckBox(cBox);
            addCheckBox(cBox);
            // Disabled when Ls is empty.
            cBox.setEnabled(!isListEmpty("Ls"));
        }


        /**
         * This is an internal method for drawing check boxes that give us the transparency
         * that we need.
         *
         * @param segment    DataList the segment
         * @param text       Message string for the checkbox text
         * @param code       data code of the checkbox
         * @param doubleWide true to make the checkbox two cells wide
         */
        private void drawCheckBox(DataList segment, String text, String code, boolean doubleWide) {
            CheckBoxUnit cBox = createCheckBoxInGroupBox(segmentsPanel, "N");
            cBox.setLabel(text);
            if (doubleWide) {
                cBox.setGridSize(2, 1);
            }
            setEntryCodeCheckBox(cBox, segment, code);
            // Transparent so that a toggle reaches handleUserAction under the given code, y3 or
            // y4.
            setTransparentCheckBox(cBox);
            cBox.setAnchor(LEFT);
            addCheckBox(cBox);
        }


        /**
         * Draws the Funding piece for the screen
         *
         * @param segment DataList the segment
         * @param labelID Message string to display for the funding
         */
        private void drawFundingSegment(DataList segment, String labelID) {
            /**
             * Funding segment not cancellable: hide its splits and distributions.
             */
            if (!Clib.strEqual(getEntryData(segment, "sl"), "NEVER")) {
                // The split and distribution draw methods that follow read wb, so the lines under
                // a non-cancellable funding are not drawn. Only sl is checked here, not sa.
                setSimpleData("wb", "N");

            }
            /**
             * Funding segment cancellable: draw it and show its splits and distributions.
             */
            else {
                setSimpleData("wb", "Y"); // On
                // we marks that at least one cancellable funding was drawn. drawScreen shows
                // no_possible_cancels when we is not Y.
                setSimpleData("we", "Y"); // On
                StringBuffer instructions = new StringBuffer("$<fundID:3u>");
                instructions.append(" ");
                instructions.append(labelID);
                drawCheckBox(segment, instructions.toString(), "y3", true);

                // Offer a way to quantify how much to cancel
                LabelFieldUnit labelCancelled = createLabelFieldInGroupBox(segmentsPanel, "$<cancelled:3c>");
                labelCancelled.setAnchor(LEFT);
                addLabelField(labelCancelled);

                // yy is shown read-only. It changes only through the check boxes and the
                // distribution quantities.
                ReadFieldUnit readSLE = createReadFieldInGroupBox(segmentsPanel, getEntryData(segment, "yy"));
                setEntryCodeReadField(readSLE, segment, "yy");
                readSLE.setAnchor(RIGHT);
                addReadField(readSLE);

                StringBuffer amount = new StringBuffer("(");
                amount.append(getEntryData(segment, "sa"));
                amount.append(" ");
                amount.append(Translation.translate("$<A62>"));
                amount.append(")");
                ReadFieldUnit readAmount = createReadFieldInGroupBox(segmentsPanel, amount.toString());
                addReadField(readAmount);
                newlineToGroupBox(segmentsPanel);
            }
        }


        /**
         * Draws the percentage splits for the screen
         *
         * @param segment DataList, the segment
         */
        private void drawPercentSplitSegment(DataList segment) {
            // wb was set by the last funding drawn.
            if (Clib.strEqual(getSimpleData("wb"), "Y")) {
                newlineToGroupBox(segmentsPanel);
                addLabelField(createLabelFieldInGroupBox(segmentsPanel, "        "));
                StringBuffer instructions = new StringBuffer("           ");
                instructions.append(getEntryData(segment, "AC"));
                instructions.append(" ");
                instructions.append("(");
                instructions.append(getEntryData(segment, "sb"));
                instructions.append("%");
                instructions.append(")");
                LabelFieldUnit label = createLabelFieldInGroupBox(segmentsPanel, instructions.toString());
                label.setAnchor(LEFT);
                addLabelField(label);
                newlineToGroupBox(segmentsPanel);
            }
        }


        /**
         * Draws the global amount splits for the screen
         *
         * @param segment DataList, the segment
         */
        private void drawAmountSplitSegment(DataList segment) {
            if (Clib.strEqual(getSimpleData("wb"), "Y")) {
                newlineToGroupBox(segmentsPanel);
                addLabelField(createLabelFieldInGroupBox(segmentsPanel, "        "));
                StringBuffer instructions = new StringBuffer("           ");
                instructions.append(getEntryData(segment, "AC"));
                instructions.append(" ");
                instructions.append("(");
                instructions.append(ConfigLib.getConfig("_CFG_CURRENCY"));
                instructions.append(getEntryData(segment, "sc"));
                // sg is appended in parentheses only when it is present.
                if (!missingRequiredEntryData(segment, "sg")) {
                    StringBuffer amount = new StringBuffer(getEntryData(segment, "sg"));
                    amount.insert(0, "(");
                    amount.append(")");
                    instructions.append(amount.toString());
                }
                instructions.append(")");
                LabelFieldUnit label = createLabelFieldInGroupBox(segmentsPanel, instructions.toString());
                label.setAnchor(LEFT);
                addLabelField(label);
                newlineToGroupBox(segmentsPanel);
            }
        }


        /**
         * Draws a distribution line with the quantity to cancel.
         *
         * @param segment DataList the segment
         * @param labelID String label of the distribution
         * @param subject String data code of the value shown after the label
         */
        private void drawDistributionSegment(DataList segment, String labelID,
                                             String subject) {
            if (Clib.strEqual(getSimpleData("wb"), "Y")) {
                newlineToGroupBox(segmentsPanel);
                addLabelField(createLabelFieldInGroupBox(segmentsPanel, "        "));
                StringBuffer instructions = new StringBuffer(labelID);
                instructions.append(" ");
                instructions.append(getEntryData(segment, subject));

                // A single distribution of a funding is not selectable on its own
                if (Clib.strEqual(getEntryData(segment, "yw"), "N")) {
                    drawCheckBox(segment, instructions.toString(), "y4", false);
                } else {
                    LabelFieldUnit distLabelField = createLabelFieldInGroupBox(segmentsPanel, instructions.toString());
                    distLabelField.setAnchor(LEFT);
                    addLabelField(distLabelField);
                }
                LabelFieldUnit c3LabelField = createLabelFieldInGroupBox(segmentsPanel, "$<cancelled:3c>");
                c3LabelField.setAnchor(LEFT);
                addLabelField(c3LabelField);
                // Selected distributions show the quantity, others let the user enter it
                if (Clib.strEqual(getEntryData(segment, "y4"), "Y")) {
                    ReadFieldUnit readDistribution = createReadFieldInGroupBox(segmentsPanel, getEntryData(segment, "yz"));
                    setEntryCodeReadField(readDistribution, segment, "yz");
                    readDistribution.setAnchor(RIGHT);
                    addReadField(readDistribution);
                } else {
                    WholeNumberField wholeNumberField = new WholeNumberField(0, 5);
                    ComponentUnit wholeNumberComponent = createComponentInGroupBox(segmentsPanel, wholeNumberField);
                    setEntryCodeComponent(wholeNumberComponent, segment, "yz");
                    setTransparentComponent(wholeNumberComponent);
                    wholeNumberComponent.setAnchor(TOP_RIGHT);
                    addComponent(wholeNumberComponent);
                }
                StringBuffer amount = new StringBuffer("(");
                amount.append(getEntryData(segment, "sB"));
                amount.append(" ");
                amount.append(Translation.translate("$<distributed>"));
                amount.append(")");
                ReadFieldUnit readAmount = createReadFieldInGroupBox(segmentsPanel, amount.toString());
                addReadField(readAmount);
                newlineToGroupBox(segmentsPanel);
            }
        }


        /**
         * Handles a standard formatting of data on the configuration screen. Performs actions in
         * this order: - printing headers if they exist - based on segment type, draws segment
         * appropriately - places a new line after each segment
         */
        protected void drawScreen() {
            DataList segment = null;
            int i = 0;
            int failedIndex = -1;
            boolean isFirst = true;
            String segType = null;
            int count = getListSize("Ls");

            drawSelectAllButton();
            newline();

            // Outer Grouping box.
            GroupBoxUnit outerBox = createGroupBox(null, GROUPBOX_STYLE_FLAT);
            setExpandableGroupBox(outerBox);
            addGroupBox(outerBox);

            /**
             * Getting segment type and drawing segment data
             */
            segmentsPanel = createGroupBoxInGroupBox(outerBox, null, GROUPBOX_STYLE_NONE);
            addGroupBox(segmentsPanel);
            // As a do-while, the body runs once even when count is 0.
            do {
                try {
                    segment = getListEntry("Ls", i);

                    // If segment has terminate flag do not offer any data for this segment
                    // This prevents number of issues from occuring when letting user try to modify
                    // values for a segment that has been marked to terminate.
                    if (!(isEntryDataPresent(segment, "Nk") ||
                            isEntryDataPresent(segment, "NK"))) {
                        segType = getEntryData(segment, "SV");
                        if (Clib.strEqual(segType, "SINGLE_FUNDING")) {
                            // A blank line separates each funding from the one before it, except
                            // before the first segment drawn.
                            if (isFirst == false) {
                                addLabelField(createLabelFieldInGroupBox(segmentsPanel,
                                        " "));
                                newlineToGroupBox(segmentsPanel);
                            }
                            drawFundingSegment(segment, getEntryData(segment, "AC"));
                        } else if (Clib.strEqual(segType, "MULTI_FUNDING")) {
                            if (isFirst == false) {
                                addLabelField(createLabelFieldInGroupBox(segmentsPanel,
                                        " "));
                                newlineToGroupBox(segmentsPanel);
                            }
                            drawFundingSegment(segment, "$<multiple:u>");
                        } else if (Clib.strEqual(segType,
                                "PERCENT_SPLIT")) {
                            drawPercentSplitSegment(segment);
                        } else if (Clib.strEqual(segType,
                                "AMOUNT_SPLIT")) {
                            drawAmountSplitSegment(segment);
                        } else if (Clib.strEqual(segType, "HOLDING_DISTRIBUTION")) {
                            drawDistributionSegment(segment, "$<holding_code:3u>", "sA");
                        } else if (Clib.strEqual(segType, "USER_DISTRIBUTION")) {
                            drawDistributionSegment(segment, "$<dist_userID:3u>", "sD");
                        }
                        // isFirst is cleared after any drawn segment, but segments with a
                        // terminate flag leave it unchanged.
                        isFirst = false;
                    }
                    i++;
                } catch (Exception e) {
                    // On an exception drawing continues in a new segments panel, where the
                    // segment is tried once more. A segment that fails there too is skipped.
                    if (i == failedIndex)
                        i++;
                    else
                        failedIndex = i;
                    newlineToGroupBox(outerBox);
                    segmentsPanel = createGroupBoxInGroupBox(outerBox, null,
                            GROUPBOX_STYLE_NONE);
                    addGroupBox(segmentsPanel);
                }

            } while (i < count);

            if (!Clib.strEqual(getSimpleData("we"), "Y")) {
                LabelFieldUnit label = createLabelFieldInGroupBox(segmentsPanel, "$<no_possible_cancels>");
                addLabelField(label);
            }
        }// end draw screen

    }// end SelectFundsDistributionToCancelScreen

}// end SelectFundingsToCancelState
