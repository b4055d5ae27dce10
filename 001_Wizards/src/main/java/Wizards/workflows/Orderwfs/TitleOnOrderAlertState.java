/*
 * Shows an alert listing the open order lines for a title, and lets the user open one line,
 * continue the order, or leave to look up another item. The caller learns the choice by calling
 * continueOrder() after the state closes. selectedIndex carries the table selection across a child
 * state: displaySelectedOrderline saves it before starting OrderDisplayCycleSpecificHelperState,
 * and remapWindow puts it back when that child returns. The inner screen class lays out the title
 * details and the order lines table in two group boxes.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.TitleOrderlinesBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Alert user to existence of orders for given title or call number.
 */
public class TitleOnOrderAlertState extends StateObject
{

    /**
     * Stays false unless the Continue next step is pressed, so closing any other way reports false
     * through continueOrder().
     */
    private boolean continueOrder = false;
    /**
     * Row of "LL" saved before a child state starts so it can be selected again afterwards;
     * starting at 0 selects the first row on the first draw.
     */
    private int selectedIndex = 0;

    /**
     * Set if user selects Continue Order button
     * @return continueOrder
     */
    public boolean continueOrder()
    {
        return continueOrder;
    }

    protected void startState()
    {
        setScreenTitle("$<title_on_order:c>");
        addNextStep(ID_CONTINUE,"$<continue_order_button>");
        addNextStep(ID_CUSTOM_BTN1, "$<lookup_another_item_button>");
        // Continue is made the default button, so the default path through this alert is to carry
        // on with the order.
        setDefaultButton(ID_CONTINUE);
        drawScreen(new TitleOnOrderAlertScreen(), true);
 
        // Only restore the selection when the list has entries
        if (!isListEmpty("LL"))setSelectedIndex("LL", selectedIndex);
    }

    /**
     * Both a double-clicked table row and the Display screen button open the selected order line. Continue
     * sets the flag and closes. Lookup another item closes with the flag left false. Other actions
     * are ignored.
     */
    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action))
        {
        // Only a double-click on a row is acted on; other table row actions fall through and do
        // nothing.
        case ActionObject.ACTION_TABLE_ROW:  // table row
            switch (getTableRowActionId(action))
            {
            case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
                displaySelectedOrderline();
                break;
            }
            break;
        case ActionObject.ACTION_SCREEN_BUTTON:  // screen button
            switch (getScreenButtonActionId(action))
            {
                // ID_DISPLAY_ALL is also the id given to the image button drawn in the screen, so
                // that button and a row double-click take the same path.
                case ID_DISPLAY_ALL:
                    displaySelectedOrderline();
                    break;
            }
            break;
        case ActionObject.ACTION_NEXT_STEP_BUTTON:  // next step
            switch (getNextStepActionId(action))
            {
                case ID_CONTINUE:
                    // The flag must be set before close() so it is already true when the caller
                    // reads it.
                    continueOrder = true;
                    close();
                    break;
                case ID_CUSTOM_BTN1:
                    close();
                    break;
            }
            break;
        }
    }

    /**
     * Call order cycle specific state to display orderline
     */
    private void displaySelectedOrderline()
    {
        // The selection is read after fetching screen data and stored in selectedIndex, which
        // remapWindow uses to reselect the row when the child returns.
        fetchScreenData();   // Save previous selection data, if it exists
        selectedIndex = getSelectedIndex("LL");
        DataList currentOrderline = getSelected("LL");
        if (currentOrderline != null)
        {   // Have valid selection
            setEntryData(currentOrderline, "wa", "ORDERLINE");
            // Passes 0 and 1 in the positions where TitleOrderListState passes the parent's order
            // kind and its own action.
            startChildState(new OrderDisplayCycleSpecificHelperState(currentOrderline, 0, 1));
        }
        else
        {
            // With no row selected, message 6928 is shown, the screen is redrawn and no child
            // starts.
            displayExceptionMessage(6928);
            refreshScreen();
        }
    }

    
   /**
    * Override default remapWindow to handle
    * the order cycle specific state.
    */
    @Override
    public void remapWindow()
    {
        StateObject child = getReturnedFromState();
        // Only a return from the order display child remaps data and restores the row; returns
        // from any other state leave the window as it is.
        if (child instanceof OrderDisplayCycleSpecificHelperState)
        {   // Child was order cycle specific state
            super.remapWindow();   // Get the data back
            // Reselects the row saved in displaySelectedOrderline after the data has been
            // remapped.
            setSelectedIndex("LL", selectedIndex);
        }
    }


    /**
     * Screen for state that alerts the operator
     * to the fact that there are orders for the title.
     */
    class TitleOnOrderAlertScreen extends BasicScreen
    {
        public TitleOnOrderAlertScreen()
        {
            super();
        }

        /**
         * Builds an upper box with a centred heading, the title and author, and the call number
         * and item id only when that data is present, then a second box holding the display button
         * and the order lines block.
         */
        protected void drawScreen()
        {
            GroupBoxUnit gbu = createGroupBox(null, GROUPBOX_STYLE_FLAT);
            setExpandableGroupBox(gbu);
            addGroupBox(gbu);
            // The heading is built as an HTML string so the label shows in a larger bold font.
            StringBuffer buff = new StringBuffer("<html><font size=+1><b>");
            buff.append(Translation.translate("$<this_title_on_order>"));
            buff.append("</font></b>");
            LabelFieldUnit titleLabel = createLabelFieldInGroupBox(gbu, buff.toString());
            setAnchorLabelField(titleLabel, CENTER);
            addLabelField(titleLabel);
            
            newlineToGroupBox(gbu);
            // Labels holding two spaces act as blank lines between the parts of the layout.
            LabelFieldUnit space = createLabelFieldInGroupBox(gbu, "  ");
            addLabelField(space);
            
            newlineToGroupBox(gbu);
            GroupBoxUnit gbu0 = createGroupBoxInGroupBox(gbu, null, GROUPBOX_STYLE_NONE);
            addGroupBox(gbu0);
            ReadFieldUnit title = new ReadFieldUnit(40);
            addLabeledComponentToGroupBox(gbu0, "$<title:3u>", LEFT, null, "IB", title);
            newlineToGroupBox(gbu0);
            ReadFieldUnit author = new ReadFieldUnit(40);
            addLabeledComponentToGroupBox(gbu0, "$<author:3u>", LEFT, null, "IA", author);
            newlineToGroupBox(gbu0);
            space = createLabelFieldInGroupBox(gbu0, "  ");
            addLabelField(space);                    

            newlineToGroupBox(gbu0);
            // The call number row and the item row are each added only when their simple data
            // exists, so the box shrinks when either is missing.
            if (isSimpleDataPresent("IQ"))
            {
                ReadFieldUnit callnumber = new ReadFieldUnit(40);
                addLabeledComponentToGroupBox(gbu0, "$<call_num:3u>", LEFT, null, "IQ", callnumber);
            }
            if (isSimpleDataPresent("NQ"))
            {
                newlineToGroupBox(gbu0);
                ReadFieldUnit item = new ReadFieldUnit(40);
                addLabeledComponentToGroupBox(gbu0, "$<itemID:3u>", LEFT, null, "NQ", item);
            }

            newlineToGroupBox(gbu);
            space = createLabelFieldInGroupBox(gbu, "  ");
            addLabelField(space);

            newlineToGroupBox(gbu);
            // This spacer is created outside any group box, so it sits between the two boxes.
            space = createLabelField("  ");
            addLabelField(space);
            newline();
            
            gbu = createGroupBox("$<open_orders:u>", GROUPBOX_STYLE_FLAT);
            setExpandableGroupBox(gbu);
            addGroupBox(gbu);

            // The button id must match ID_DISPLAY_ALL, which handleUserAction sends to
            // displaySelectedOrderline.
            ImageButtonUnit ibu = createImageButtonInGroupBox(gbu, ID_DISPLAY_ALL, "Images/Menus/0orddisall1.gif");
            setBalloonHelpImageButton(ibu, "$<display_orderline>");
            ibu.setAnchor(LEFT);
            addImageButton(ibu);

            newlineToGroupBox(gbu);
            addScreenBlock(createScreenBlockInGroupBox(gbu, new TitleOrderlinesBlock()));

        }
    }
    
    /**
     * Next-step ids; they are checked only for next-step actions, so they never collide with the
     * screen button id below.
     */
    static final private int ID_CONTINUE = 10003;
    static final private int ID_CUSTOM_BTN1 = 10008;
    final private static int ID_DISPLAY_ALL = 1;

}
