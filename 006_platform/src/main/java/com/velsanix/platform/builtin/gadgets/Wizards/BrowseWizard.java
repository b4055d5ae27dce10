/*
 * Abstract base for browse-and-pick gadgets. A subclass supplies the browse command, the list
 * codes, the screen, and how to read the name, ID and other key fields of an entry;
 * BrowseStartState drives the rest. On start it resets the shared data codes, loads the first page
 * and selects the entry closest to the key. Screen buttons page backward or forward, run a new
 * search, or move rows between the result list and "lt". Finishing with 10003 returns the picked
 * IDs joined by commas. The methods share state through data codes: EA holds the key, EB the key
 * field, DA the direction, and Vk a value taken from the boundary entry.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.BrowseScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.FocusActionObject;

public abstract class BrowseWizard extends BasicGadget
{

   protected BrowseScreen screen;

   public static final int BUTTON_ACTION_ADD = 1;
   public static final int BUTTON_ACTION_REMOVE = 2;
   public static final int BUTTON_ACTION_BACKWARD = 3;
   public static final int BUTTON_ACTION_FORWARD = 4;

   /**
    * FIND serves as an action type, as a screen button id inside GROUP_MEMBERSHIP, and as the
    * default screen button while the search fields have focus.
    */
   public static final int FIND = 5;
   public static final int GROUP_MEMBERSHIP = 6;

   /**
    * List code of the entries the user has picked. Its IDs form the gadget's return data.
    */
   public static final String SELECTED_LIST = "lt";

   protected abstract class BrowseStartState extends GadgetStateObject
   {

      /**
       * Callers refresh the table from getResultListcode after this call. They treat 0 as success;
       * any other value shows the text in MA.
       */
      protected abstract int sendBrowseCommand();


      /**
       * These three read the key fields that matching and paging compare against, chosen by EB:
       * NAME, ID, or anything else.
       */
      protected abstract String getNameData(DataList list);


      /**
       * The ID also identifies entries in lt, so two entries with the same ID count as one. It is
       * also the value setGadgetData returns.
       */
      protected abstract String getIdData(DataList list);


      protected abstract String getOtherData(DataList list);


      /**
       * Uses the same status rule as sendBrowseCommand: a non-zero value makes the start state
       * show MA and close without drawing.
       */
      protected abstract int getInitialList();


      protected abstract void drawBrowseScreen();


      protected abstract String getResultListcode();


      /**
       * Data codes copied from a picked result entry into its new lt entry.
       */
      protected abstract String[] getEntrycodes();


      public BrowseStartState() {  }


      /**
       * For start states of gadgets that extend this one; the gadget passed is this state's
       * enclosing instance.
       */
      public BrowseStartState(BrowseWizard gadget) {  }


      /**
       * Data codes are reset before the initial list is loaded. Matching, focus and the default
       * button are set only after the screen is drawn.
       */
      protected void gadgetStartState() {
         initializeDatacodes();
         initializeGadgetData();

         if (getInitialList() != 0) {
            displayErrorMessage(getSimpleData("MA"));
            close();
         }
         else {
            drawBrowseScreen();
            selectClosestMatch();
            focusSimpleDataField("w1");
            setDefaultScreenButton(FIND);
         }
      }  // END gadgetStartState()


      protected void gadgetHandleUserAction(ActionObject aObj) {
         DataList selectableListEntry;

         switch (getActionType(aObj)) { 

            case FIND:
               switch (getNextStepActionId(aObj)) {

                  case 10003:
                     fetchScreenData();
                     setGadgetData();
                     break;

                  case 10008:
                     close();
                     break;

               }  // END switch
               break;

            case GROUP_MEMBERSHIP:
               fetchScreenData();
               // The field chosen on screen in w0 becomes the key field EB before any button is
               // handled, so paging and matching use the new choice.
               setSimpleData("EB", getSimpleData("w0"));

               switch (getScreenButtonActionId(aObj)) {

                  case BUTTON_ACTION_ADD:
                     addToSelectedTable();
                     break;

                  case BUTTON_ACTION_REMOVE:
                     removeFromSelectedTable();
                     break;

                  case BUTTON_ACTION_BACKWARD:
                     // The key is first set from the first result entry without upper-casing.
                     // browseBackward sets DA, EA and Vk again, upper-cased, when that entry
                     // exists.
                     setSimpleData("DA", "BACKWARD");
                     selectableListEntry = getListEntry(getResultListcode(), FIRST);

                     if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
                        setSimpleData("EA", getNameData(selectableListEntry));
                     else if (Clib.strEqual(getSimpleData("EB"), 
                                                                 "ID")) 
                        setSimpleData("EA", getIdData(selectableListEntry));
                     else 
                        setSimpleData("EA", getOtherData(
                                                          selectableListEntry));
                     setSimpleData("Vk", 
                                         getEntryData(selectableListEntry, "Vk"));
                     backward();
                     // After paging, the finish action 10003 becomes the default button instead of
                     // FIND.
                     setDefaultButton(10003);
                     break;

                  case BUTTON_ACTION_FORWARD:
                     setSimpleData("DA", "FORWARD");
                     selectableListEntry = getListEntry(getResultListcode(), LAST);

                     if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
                        setSimpleData("EA", getNameData(selectableListEntry));
                     else if (Clib.strEqual(getSimpleData("EB"), 
                                                                 "ID")) 
                        setSimpleData("EA", getIdData(selectableListEntry));
                     else 
                        setSimpleData("EA", getOtherData(
                                                          selectableListEntry));
                     setSimpleData("Vk", 
                                         getEntryData(selectableListEntry, "Vk"));
                     forward();
                     setDefaultButton(10003);
                     break;

                  case FIND:
                     // The old results are removed before the new search, so the table shows only
                     // what the new search returns.
                     removeList(getResultListcode());
                     find();
                     refreshScreen();
                     setDefaultButton(10003);
                     break;

               }  // END inner switch
               break;

            case ActionObject.ACTION_TABLE_ROW:
               setDefaultButton(10003);
               break;

            case ActionObject.ACTION_FOCUS:
               // Focusing w0 or w1 makes FIND the default again, so the default action while
               // typing a key is a search.
               String datacode = ((FocusActionObject)aObj).getActionDatacode();

               if (Clib.strEqual(datacode, "w0") || 
                       Clib.strEqual(datacode, "w1")) {
                  setDefaultScreenButton(FIND);
               }
               break;

         }  // END outer switch
      }  // END gadgetHandleUserAction()


      /**
       * Defaults are search key "0", key field NAME, direction START, empty search text and an
       * empty lt. DC and aw get fixed values.
       */
      protected void initializeDatacodes() {
         setSimpleData("EA", "0");
         setSimpleData("EB", "NAME");
         setSimpleData("DA", "START");
         setSimpleData("DC", "15");
         setSimpleData("aw", "1");
         createList(SELECTED_LIST);
         setSimpleData("w0", "NAME");
         clearSimpleData("w1");
      }  // END initializeDatacodes()


      protected void initializeGadgetData() {  }


      /**
       * Status 0 refreshes the result table and reselects the closest match to EA. Otherwise MA is
       * shown and the table is not refreshed.
       */
      protected void backward() {
         if (browseBackward() == 0) {
            refreshTable(currentScreen.getTable(getResultListcode()), 
                                                          getResultListcode());
            selectClosestMatch();
         }
         else 
            displayErrorMessage(getSimpleData("MA"));
      }  // END backward()


      protected void forward() {
         if (browseForward() == 0) {
            refreshTable(currentScreen.getTable(getResultListcode()), 
                                                          getResultListcode());
            selectClosestMatch();
         }
         else 
            displayErrorMessage(getSimpleData("MA"));
      }  // END forward()


      /**
       * Typed text becomes the upper-cased key, or "0" when empty, so "smi" gives EA "SMI". DA is
       * reset to START, and w1 is cleared for the next entry.
       */
      protected void find() {
         if (Clib.strLength(getSimpleData("w1")) > 0) 
            setSimpleData("EA", 
                       Clib.toUpperCase(getSimpleData("w1")));
         else 
            setSimpleData("EA", "0");
         setSimpleData("DA", "START");
         clearSimpleData("w1");

         if (sendBrowseCommand() == 0) {
            refreshTable(currentScreen.getTable(getResultListcode()), 
                                                          getResultListcode());
            selectClosestMatch();
         }
         else 
            displayErrorMessage(getSimpleData("MA"));
      }  // END find()


      /**
       * Adding is skipped when an entry with the same ID is already in lt, so this path never adds
       * a duplicate ID.
       */
      protected void addToSelectedTable() {
         DataList selectableListEntry;

         selectableListEntry = getSelected(getResultListcode());

         if (!findEntryFromSelected(selectableListEntry)) {
            addEntryToSelected(selectableListEntry);
            refreshScreen();
         }
      }  // END addToSelectedTable()


      /**
       * The row picked in lt is looked up by ID and removed. The screen is refreshed only when
       * something was removed.
       */
      protected void removeFromSelectedTable() {
         DataList selectableListEntry;

         selectableListEntry = getSelected(SELECTED_LIST);

         if (findEntryFromSelected(selectableListEntry)) {
            removeEntryFromSelected(selectableListEntry);
            refreshScreen();
         }
      }  // END removeFromSelectedTable()


      /**
       * IDs are joined with commas in lt order: entries with IDs 12, 7 and 30 give "12,7,30", and
       * an empty lt gives an empty string. The data is set on the enclosing gadget before the
       * state closes.
       */
      protected void setGadgetData() {
         StringBuffer resultData = new StringBuffer();
         DataList listEntry;

         for (int i = 0; i < getListSize(SELECTED_LIST); i++) {
            listEntry = getListEntry(SELECTED_LIST, i);

            if (i > 0) 
               resultData.append(",");
            resultData.append(getIdData(listEntry));
         }
         BrowseWizard.this.setGadgetReturnData(resultData.toString());
         close();
      }  // END setGadgetData()


      /**
       * The last entry of the page supplies the upper-cased key and Vk for the next page. With an
       * empty result list, the command is sent with the EA, DA and Vk already set. browseBackward
       * mirrors this using the first entry and BACKWARD.
       */
      protected int browseForward() {
         DataList selectedListEntry;

         selectedListEntry = getListEntry(getResultListcode(), LAST);

         if (selectedListEntry != null) {
            setSimpleData("Vk", 
                                       getEntryData(selectedListEntry, "Vk"));

            if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
               setSimpleData("EA", 
                             Clib.toUpperCase(getNameData(selectedListEntry)));
            else if (Clib.strEqual(getSimpleData("EB"), "ID")) 
               setSimpleData("EA", 
                             Clib.toUpperCase(getIdData(selectedListEntry)));
            else 
               setSimpleData("EA", 
                             Clib.toUpperCase(getOtherData(selectedListEntry)));
            setSimpleData("DA", "FORWARD");
         }
         return (sendBrowseCommand());
      }  // END browseForward()


      protected int browseBackward() {
         DataList selectedListEntry;

         selectedListEntry = getListEntry(getResultListcode(), FIRST);

         if (selectedListEntry != null) {
            setSimpleData("Vk", 
                                       getEntryData(selectedListEntry, "Vk"));

            if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
               setSimpleData("EA", 
                             Clib.toUpperCase(getNameData(selectedListEntry)));
            else if (Clib.strEqual(getSimpleData("EB"), "ID")) 
               setSimpleData("EA", 
                             Clib.toUpperCase(getIdData(selectedListEntry)));
            else 
               setSimpleData("EA", 
                             Clib.toUpperCase(getOtherData(selectedListEntry)));
            setSimpleData("DA", "BACKWARD");
         }
         return (sendBrowseCommand());
      }  // END browseBackward()


      protected boolean findEntryFromSelected(DataList selectableListEntry) {
         int rowPosition = selectEntry(selectableListEntry);

         if (rowPosition < 0) 
            return (false);
         else 
            return (true);
      }  // END findEntryFromSelected()


      /**
       * Matches lt entries by ID, so membership is tested by ID rather than by entry identity.
       */
      protected class SelectEntryByID implements SelectComparator
      {

         private String id;


         public SelectEntryByID(String value) {
            id = value;
         }


         public boolean select(DataList listEntry) {
            return (Clib.strEqual(getIdData(listEntry), id));
         }  // END select()

      }  // END SelectEntryByID



      /**
       * The new entry is appended at the end of lt. The copy goes through data codes: all fields
       * of the picked entry are copied out, the getEntrycodes codes are copied into the new entry,
       * and those codes are then cleared.
       */
      protected void addEntryToSelected(DataList selectableListEntry) {
         DataList selectedListEntry = createListEntry(SELECTED_LIST, LAST);

         copyFromEntry(selectableListEntry, "_ALL");
         copyToEntry(selectedListEntry, getEntrycodes());
         clearSimpleData(getEntrycodes());
      }  // END addEntryToSelected()


      protected void removeEntryFromSelected(DataList selectableListEntry) {
         int rowPosition;

         rowPosition = selectEntry(selectableListEntry);

         if (rowPosition >= 0) 
            removeEntry(SELECTED_LIST, rowPosition);
      }  // END removeEntryFromSelected()


      /**
       * A case-insensitive exact match on EA is tried first, then a prefix match; with no match,
       * row 0 is selected. EA "SMI" against names "Smith" and "Jones" selects "Smith" through the
       * prefix test.
       */
      protected void selectClosestMatch() {
         DataList selectedListEntry;
         int rowPosition = 0;

         selectedListEntry = selectEntryFromList(getResultListcode(), 
                                     new ExactMatching(getSimpleData("EA")));

         if (selectedListEntry == null) 
            selectedListEntry = selectEntryFromList(getResultListcode(), 
                                  new PartialMatching(getSimpleData("EA")));

         if (selectedListEntry != null) 
            rowPosition = getIndexPosition(getResultListcode(), 
                                                          selectedListEntry);
         setSelectedIndex(getResultListcode(), rowPosition);
      }  // END selectClosestMatch()


      protected class ExactMatching implements SelectComparator
      {

         private String value;


         public ExactMatching(String value) {
            this.value = value;
         }


         /**
          * EB is read on each call, so the compared field follows the current key field, not the
          * one at construction.
          */
         public boolean select(DataList listEntry) {
            String testValue;

            if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
               testValue = getNameData(listEntry);
            else 
               if (Clib.strEqual(getSimpleData("EB"), 
                                                                 "ID")) 
                  testValue = getIdData(listEntry);
               else 
                  testValue = getOtherData(listEntry);
            return (value.equalsIgnoreCase(testValue));
         }  // END select()

      }  // END ExactMatching


      protected class PartialMatching implements SelectComparator
      {

         private String value;


         public PartialMatching(String value) {
            this.value = value;
         }


         public boolean select(DataList listEntry) {
            String testValue;

            if (Clib.strEqual(getSimpleData("EB"), "NAME")) 
               testValue = getNameData(listEntry);
            else 
               if (Clib.strEqual(getSimpleData("EB"), 
                                                                 "ID")) 
                  testValue = getIdData(listEntry);
               else 
                  testValue = getOtherData(listEntry);
            // Case-insensitive prefix test, so an empty value matches every entry.
            return (testValue.toLowerCase().startsWith(value.toLowerCase()));
         }  // END select()

      }  // END PartialMatching


      /**
       * Returns the lt row of the entry that shares the given entry's ID, or -1 when there is
       * none.
       */
      protected int selectEntry(DataList selectableListEntry) {
         DataList selectedListEntry;
         int rowPosition = - 1;

         selectedListEntry = selectEntryFromList(SELECTED_LIST, 
                                          new SelectEntryByID(
                                               getIdData(selectableListEntry)));

         if (selectedListEntry != null) 
            rowPosition = getIndexPosition(SELECTED_LIST, selectedListEntry);
         return (rowPosition);
      }  // END selectEntry()

   }  // END BrowseStartState

}
