/*
 * Cancels pending exchange actions for one item ID or for a whole box set, depending on which tab
 * is on top, and keeps the wizard open so more can be removed. On Remove, the screen data is
 * fetched and the matching remove method runs; that method clears the other tab's field first. The
 * entered field is then deleted and the screen refreshed, with focus returned to the active field.
 * An item removal goes through ExchangeEngine, and its results become notifications added to a
 * model kept for the life of the state. A set removal sends a server command and shows any
 * returned rows in a table dialog.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.RemovePendingItemScreen;

import Wizards.workflows.Circwfs.LookupItemHelper;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;
import com.velsanix.hatwrapper.collectionexchange.ExchangeItemStatus;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

/**
 * This wizard which allows the actions of pending exchange items to be canceled
 */
public class RemovePendingItemWizard extends BasicWizard
{

    /**
     * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
     */
    protected StateObject wizardStart()
    {
        // When the wizard is started directly, the state reports the wizard help context rather
        // than the helper one.
        return new RemovePendingItemState(RemovePendingItemState.CALLEDASWIZ);
    }

    /**
     * One and only state of this wizard
     */
    public static class RemovePendingItemState extends StateObject
    {
        /**
         * ITEM_LOOKUP_HELPER and ID_TAB_REMOVE_ITEM share the value 1, but one is used only as a
         * helper id and the other only as a folder id.
         */
        public static final int ITEM_LOOKUP_HELPER = 1;
        public static final int ID_TAB_REMOVE_ITEM = 1;
        public static final int ID_TAB_REMOVE_SET  = 2;
        public static final String TAB_REMOVE_ITEM_NAME = "$<remove_item>";
        public static final String TAB_REMOVE_SET_NAME  = "$<remove_box_set>";
        private RemovePendingItemScreen screen;
        /**
         * Rebuilt by getNotifications on each item removal that returns a result list, then added
         * to notificationModel.
         */
        private ExchangeItemStatus.Notification[] notifications;
        /**
         * Collects notifications across every removal made while this state exists, and is exposed
         * through getNotificationModel.
         */
        private NotificationModel notificationModel = new NotificationModel();

        // Wizard identifiers
        public static final int CALLEDASWIZ = 1;
        public static final int CALLEDASHELPER = 2;
        private static final String WIZHELPCONTEXT = "Remove Pending Item Wizard";
        /**
         * Any value other than CALLEDASHELPER, including CALLEDASWIZ, selects the wizard help
         * context.
         */
        private int calledFrom;
        private static final String HELPERHELPCONTEXT = "Remove Pending Item Helper";

        /**
         * @return  NotificationModel
         */
        public NotificationModel getNotificationModel()
        {
            return notificationModel;
        }

        /**
         * Create the state and set the state information to be used for
         * context help
         * @param context   Where is this wizard called from: 1 On its own
         *                                                              2 Called as a helper
         */
        public RemovePendingItemState(int context)
        {
            calledFrom = context;
        }

        /**
         * @see com.velsanix.platform.wizard.StateObject#startState()
         */
        protected void startState()
        {
            addNextStep(10007, "$<nsbutton_remove:u>");
            setDefaultButton(10007);
            addNextStep(10009, "$<nsbutton_close:u>");
            setDismissButton(10009);
            addFolder(ID_TAB_REMOVE_ITEM,TAB_REMOVE_ITEM_NAME);
            addFolder(ID_TAB_REMOVE_SET,TAB_REMOVE_SET_NAME);

            setTopTab(ID_TAB_REMOVE_ITEM);

            // The lookup helper is added only when the stored property equals "Y".
            if (Clib.strEqual(getProperty("PROP_LOOKUPITEM_H"),
                        "Y"))
            {
                addActionHelper(ITEM_LOOKUP_HELPER,
                                "1itmd1",
                                "$<circ_all_wfs2_balloon>");  
            }

            setScreenTitle("$<remove_pending_item>");
            screen = new RemovePendingItemScreen();
            drawScreen(screen, true);
        }

        /**
         * Handle the folder entry. If the item tab is selected, the helper can be edited.
         * If the box tab is selected, the helper can't be edited.
         * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
         */
        protected void handleUserAction(ActionObject actionObj)
        {
            switch (getActionType(actionObj))
            {
                // helper
                case ActionObject.ACTION_ACTION_HELPER:
                    switch (getHelperActionId(actionObj))
                    {
                    case RemovePendingItemState.ITEM_LOOKUP_HELPER:
                        startActionHelper(new LookupItemHelper());
                        break;
                    }
                    break;
                // next step button
                case ActionObject.ACTION_NEXT_STEP_BUTTON:

                    switch (getNextStepActionId(actionObj))
                    {
                        // Remove
                        case 10007:
                            fetchScreenData();
                            // The tab on top decides which field is used. Each remove method
                            // clears the other tab's field, and the used field is deleted
                            // afterwards so the next entry starts empty.
                            if (isTopTab(ID_TAB_REMOVE_ITEM))
                            {
                                removePendingItem();
                                deleteSimpleData("NQ");
                            } 
                            else
                            {
                                removePendingSet();
                                deleteSimpleData("4y");
                            }
                            // The wizard stays open after each removal; only Close ends it.
                            refresh();
                            break;

                        // Close
                        case 10009:
                            close();
                            break;
                    }
                    break;

                // folder change
                case ActionObject.ACTION_FOLDER:
                    // The lookup helper can be edited only while the item tab is shown. The folder
                    // change itself is applied after this choice.
                    switch (getFolderActionId(actionObj))
                    {
                        case ID_TAB_REMOVE_ITEM :
                            setHelperEditable(ITEM_LOOKUP_HELPER, true);
                            break;
                        case ID_TAB_REMOVE_SET :
                            setHelperEditable(ITEM_LOOKUP_HELPER, false);
                            break;
                    }
                    changeFolder(getFolderActionId(actionObj));
                    break;
            }
        }

        /**
         * Gets the context for this wizard
         */
        public String getContext()
        {
            String tmpContext;

            switch (calledFrom)
            {
                case CALLEDASHELPER:
                    tmpContext = HELPERHELPCONTEXT;
                    break;

                default:
                    tmpContext = WIZHELPCONTEXT;
                    break;
            }
            return tmpContext;
        }

        private void refresh()
        {
            // Redraws the screen and moves focus to the field of the tab in view: "NQ" for items
            // and "4y" for sets.
            super.refreshScreen();

            if (isTopTab(ID_TAB_REMOVE_ITEM))
                focusSimpleDataField("NQ");
            else
                focusSimpleDataField("4y");
        }

        /**
         * This is used to make a request to delete a pending item.
         */
        private void removePendingItem()
        {
            ListData resultList = null;
            // ExchangeEngine fills this map with messages keyed by item ID, and getNotifications
            // uses them in place of the messages in the result list.
            HashMap notObject = new HashMap();
            clearSimpleData("4y");
            String item = getSimpleData("NQ");
            // A missing or empty item ID shows message 19473 and sends no request.
            if (item != null && item.length() != 0)
            {
                try
                {
                    ItemIdentifier itemIdentifier = new ItemIdentifier(item, null);

                    String value = getSimpleData("is");
                    // Only the exact value "Y" turns the signal on; null or any other value gives
                    // false.
                    boolean signalMCU = (value == null) ? false : value.equals("Y");

                    resultList = ExchangeEngine.removePendingItem(itemIdentifier, signalMCU, notObject);
                    // With a null result, no notifications are built or added.
                    if (resultList != null)
                    {
                        getNotifications(resultList, notObject);
                        notificationModel.add(notifications);
                    }
                }
                catch (HatWrapperException e)
                {
                    // The failure is shown to the user and its stack trace printed. The caller
                    // still clears the field and refreshes the screen.
                    displayErrorMessage(e.getMessage());
                    e.printStackTrace();
                }
            }
            else
                displayExceptionMessage(19473);
        }

        /**
         * Builds the notifications from the result list, using the message from
         * notObject where one exists for the item.
         * @param resultList
         * @param notObject
         */
        private void getNotifications(ListData resultList, HashMap notObject)
        {
            // One notification is made per result row, in row order; an empty result list gives an
            // empty array.
            int count = resultList.size();
            notifications = new ExchangeItemStatus.Notification[count];
            for (int i = 0; i < count; i++)
            {
                DataList result = resultList.getEntry(i);

                // Each row must carry "NQ", "IB", "MA" and "zV" entries, because their data is
                // read directly.
                String itemId = result.finddata("NQ").getData();
                String date = result.finddata("IB").getData();
                String message = result.finddata("MA").getData();

                // When notObject maps this row's item ID to a message, that message replaces the
                // row's "MA" text.
                if (notObject.containsKey(itemId))
                    message = (String) notObject.get(itemId);

                notifications[i] = new ExchangeItemStatus.Notification(itemId, date, message, result.finddata("zV").getData());
            }
        }

        private void removePendingSet()
        {
            clearSimpleData("NQ");
            String setCode = getSimpleData("4y");
            // A missing or empty set code shows message 19294 instead.
            if (setCode != null && setCode.length() != 0)
            {
                // A positive return code shows the message under "MA". A zero or negative code
                // with rows in "LB" opens a dialog listing them, and with no rows nothing is
                // shown.
                if (sendCommand("xp") > 0)
                {
                    displayErrorMessage(getSimpleData("MA"));
                }
                else if (getListSize("LB") > 0)
                {
                    // The dialog has a single translated OK button.
                    String[] buttons = new String[1];
                    buttons[0] = Translation.translate("$<OK>");
                    // The screen is built on this state's stack, where getListSize has just found
                    // "LB" non-empty.
                    ErrorMessageScreen screen = new ErrorMessageScreen(stack, this);
                    displayComplexMessageDialog(getWizardTitle(), screen, buttons);
                }
            }
            else
                displayExceptionMessage(19294);
        }

        /**
         * Shows the "LB" rows as an expandable table with columns for item ID, title and message.
         */
        class ErrorMessageScreen extends BasicScreen
        {
            public ErrorMessageScreen (StackSpace aStack, StateObject aParent)
            {
                init (aStack, aParent);
            }

            protected void drawScreen()
            {
                TableUnit errTable = createTable ("LB", 15);
                final boolean ascending = true;
                // The table is set to sort in ascending order before its columns are added.
                sortTable(errTable, ascending, -1);
                addColumnTable (errTable, "NQ",
                                "$<itemID_cs>", 0, false);
                addColumnTable (errTable, "IB",
                                "$<title>", 0, false);
                addColumnTable (errTable, "MA",
                                "$<req_othr_msg>", 0, false);
                setExpandableTable(errTable);
                addTable(errTable);
            }
        }
    }
}
