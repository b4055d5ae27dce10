package Wizards.workflows.Orderwfs;

import Screens.workflows.Fundwfs.FundBasicInfoGlossaryScreen;
import Screens.workflows.Orderwfs.SegmentsTabReadOnly;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Glossary for a funding entry. The entry's zv value picks either the combined
 * fundings-and-distributions screen or the single fund screen. If neither can be drawn, the
 * glossary closes.
 */
public class OrderFundingTableGlossary extends TableGlossaryObject {
    protected String glossaryDataCode = "zv";

    protected static final String[] orderInfo =
        {"QT", "QA", "AH"};


    protected void startGlossary(DataList data) {

        boolean success = false;

        if (data != null) {
            // Clear the previous fund list and all simple data except QT, QA and AH before copying
            // the new entry in, so values from an earlier entry never reach the command.
            removeList("Ls");
            // Retain the order identifying data
            deleteSimpleDataExcept(orderInfo);
            copyFromEntry(data, "_ALL");

            // Check the data bar type

            String barTypeCode = getEntryData(data, glossaryDataCode);

            // Only these two placeholder values select the multi view; any other zv value,
            // including none, shows a single fund.
            if (Clib.strEqual(barTypeCode, "$<more>") ||
                Clib.strEqual(barTypeCode, "$<multi>")) {

                // call displayMultiDataGlossary
                success = displayMultiDataGlossary(data);

            } else {
                // call displaySingleDataGlossary
                success = displaySingleDataGlossary();
            }
        }

        // Reached with success false when data is null or the command returned nonzero, so the
        // glossary is never left open without a screen.
        if (!success) {
            close();
        }
    }

    protected boolean displayMultiDataGlossary(DataList data) {

        boolean success = false;

        // Make sure we cover all the fields for funding glossary
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");

        // Any nonzero return leaves success false and no screen drawn; startGlossary then closes.
        int icorr = sendCommand("fk");

        if (icorr == 0) {
            setTitle(formatGlossaryScreenTitle("$<disp_fundings_and_dists>"));
            drawScreen(new OrderFundingDistributionGlossaryScreen());
            success = true;
        }

        return success;
    }

    protected boolean displaySingleDataGlossary() {

        boolean success = false;
        // Turn on the fund info flag
        setSimpleData("dm", "Y");

        int icorr = sendCommand("eU");

        if (icorr == 0) {
            setTitle(formatGlossaryScreenTitle("$<funding:u>"));
            drawScreen(new FundBasicInfoGlossaryScreen());
            success = true;
        }

        return success;
    }

    /**
     * formatGlossaryScreenTitle
     * helper to format the final string to be put in the title of
     * the glossary screen.
     */
    protected String formatGlossaryScreenTitle(String prefix) {
        StringBuffer titleBuff = new StringBuffer(prefix);

        // See what order data is provided and get it for display.
        titleBuff.append("  ");

        // Example: prefix "P", QA "12", SA "3" gives "P  12/3". SA adds its slash on its own, so a
        // missing QA gives "P  /3".
        if (!missingRequiredSimpleData("QA"))
            titleBuff.append(getSimpleData("QA"));

        if (!missingRequiredSimpleData("SA")) {
            titleBuff.append("/");
            titleBuff.append(getSimpleData("SA"));
        }

        return titleBuff.toString();
    }

    /**
     * OrderFundingDistributionGlossaryScreen
     * display a screen with as little as possible in the way of order
     * data, concentrating on the fundings and segments display.
     * The segments are shown read only, so the user cannot edit them.
     */
    public class OrderFundingDistributionGlossaryScreen extends BasicGlossaryScreen
    {

        public OrderFundingDistributionGlossaryScreen() {
        }

        /**
         * Only the orderline quantity (SW) is shown, read only, above the segments block.
         */
        protected void drawScreen()
        {

            GroupBoxUnit topBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
            addGroupBox(topBox);
            addLabeledComponentToGroupBox(topBox, "$<qty_on_orderline:3u>",
                                            LEFT,
                                            null, // code
                                            "SW", // dataCode
                                            new ReadFieldUnit(10));

            newline();

            addScreenBlock(createScreenBlock(new SegmentsScreenBlock()));
        }


        class SegmentsScreenBlock extends SegmentsTabReadOnly {

            protected void drawScreen() {
                // The warnings panel is built before the segments panel, so messages appear above
                // the segments inside the same expandable box.
                GroupBoxUnit group = createGroupBox("", GROUPBOX_STYLE_NONE);

                setExpandableGroupBox(group);
                addGroupBox(group);

                warningsPanel = createGroupBoxInGroupBox(group, null, GROUPBOX_STYLE_NONE);
                addGroupBox(warningsPanel);

                drawMessagesPanel();
                newlineToGroupBox(group);

                segmentsPanel = createGroupBoxInGroupBox(group, null, GROUPBOX_STYLE_NONE);
                addGroupBox(segmentsPanel);
                drawSegmentsPanel();
            }
        }
    }


}
