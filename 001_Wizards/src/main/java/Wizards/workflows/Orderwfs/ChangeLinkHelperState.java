package Wizards.workflows.Orderwfs;

import Wizards.workflows.Gadgets.PolicyList_Alt_ENID_7;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * ChangeLinkHelperState -
 * 
 * Inputs:
 * a) an optional data code specifying the bibEntry string (default = "SM")
 * b) item entry data: (provided by child ItemIdLookupState):
 * 
 * Outputs:
 * a) bibEntry entry data
 * b) isContinue flag (user OK'd)
 * c) itemInfo entry data
 * 
 */
public class ChangeLinkHelperState extends StateObject
{

   /**
    * Becomes true only after a successful validation in setNewLinkData; Cancel or any failed check
    * leaves it false.
    */
   private boolean bContinue = false;

   /** Lookup gadget button **/
   public static final int GADGET_IBTN = 1;

   /**
    * Stays null until validateSelectedItem gets a non-positive code from the zA command; each such
    * call replaces it with a fresh entry.
    */
   private DataList itemInfoEntry = null; // item info returned by the lookup command

   // these are the data elements copied into the item info entry
   private static final String[] itemInfoCodes = {"NQ", "IQ", "IB", "IA", "IS", "IU"};

   /** Key of bibEntry entry list we pass thru; default SM **/
   private String entryListDataCode = "SM";

   /**
    * Constructor
    */
   public ChangeLinkHelperState()
   {
      // Callers that pass no code get the bibEntry value under "SM".
      this("SM");
   }

   /**
    * Constructor - for flexibility in letting the creator specify an entry
    * list flag to return. This will pass through and be resent as-is
    */
   public ChangeLinkHelperState(String entryListDataCode)
   {
      super();
      this.entryListDataCode = entryListDataCode;
   }

   /**
    * startState
    */
   @Override
   protected void startState()
   {
      // The screen fields are bound to JI/JJ, so the incoming call number (IQ) and item ID (NQ)
      // are copied there to prefill them.
      setSimpleData("JI", getSimpleData("IQ"));
      setSimpleData("JJ", getSimpleData("NQ"));

      // If the creator supplied no bibEntry value, it defaults to "ACQ" so the required field
      // starts filled.
      if (missingRequiredSimpleData(entryListDataCode))
         setSimpleData(entryListDataCode, "ACQ");

      addNextStep(10003, "$<nsbutton_ok:u>");
      addNextStep(10008, "$<nsbutton_cancel:u>");
      setDefaultButton(10003);
      drawScreen(new ChangeLinkHelperScreen(), true);
   }

   /**
    * isContinue
    */
   public boolean isContinue()
   {
      return bContinue;
   }

   /**
    * getItemInfoEntry()
    */
   public DataList getItemInfoEntry()
   {
      return itemInfoEntry;
   }

   /**
    * ChangeLinkHelperScreen
    */
   @SuppressWarnings("serial")
   class ChangeLinkHelperScreen extends BasicScreen
   {
      /**
       * Constructor
       */
      public ChangeLinkHelperScreen()
      {
         super();
      }

      /**
       * drawScreen
       */
      @Override
      protected void drawScreen()
      {
         GroupBoxUnit group1 = createGroupBox(null, GROUPBOX_STYLE_FLAT);
         setExpandableGroupBox(group1);
         addGroupBox(group1);

         // item group
         GroupBoxUnit group2 = createGroupBoxInGroupBox(group1, null, GROUPBOX_STYLE_NONE);
         addGroupBox(group2);

         // write fields
         WriteFieldUnit callNum = new WriteFieldUnit(35, 40);
         addLabeledComponentToGroupBox(group2, "$<call_num:3u>", LEFT, null, "JI", callNum);

         // The call number is forced to upper case only when the system setting
         // useuppercase_item_num is exactly "Y".
         if (Clib.strEqual(ConfigLib.getSystem("useuppercase_item_num"), "Y"))
            callNum.upperCase();

         newlineToGroupBox(group2);
         addLabeledComponentToGroupBox(group2, "$<or_itemID:3>", LEFT, null, "JJ", new WriteFieldUnit(35, 40));

         // find button
         ImageButtonUnit findbtn = createImageButtonInGroupBox(group2, GADGET_IBTN, "Images/gadget.gif");
         findbtn.hideBorder();
         findbtn.setAnchor(LEFT);
         addImageButton(findbtn);
         newlineToGroupBox(group2);

         // entry list field with policy list gadget
         WriteFieldUnit policyListField = new WriteFieldUnit(35, 40);
         policyListField.setGridSize(2, 1);
         policyListField.upperCase();
         // This field is bound to the creator's data code, so the value is edited and returned
         // under that same key.
         addLabeledComponentToGroupBox(group2, "$<A24:3>", LEFT, null, entryListDataCode, policyListField);
         setGadgetWriteField(policyListField, new PolicyList_Alt_ENID_7());
         newlineToGroupBox(group2);
      }
   }

   /**
    * ItemIdLookupState
    */
   class ItemIdLookupState extends OrderCreateState
   {

      /**
       * Only these codes survive the cleanup before the lookup command; every other simple data
       * value is deleted.
       */
      String[] dataCodesToRetain = new String[] {"NQ", "IQ", "QT"};

      DataList returnEntry = null;

      /**
       * Constructor
       */
      public ItemIdLookupState()
      {
         super(0, 0, null);
      }

      /**
       * showPanel
       */
      @Override
      protected void showPanel()
      {
         SearchPreferences searchPrefs = new SearchPreferences(
            getProperty("PROP_SR_ITEMDISP_LOOKUP_SEARCH_MODIFIER_D"),
            getProperty("PROP_SR_ITEMDISP_LOOKUP_SEARCH_BY_D"),
            getProperty("PROP_SR_ITEMDISP_LOOKUP_LIBR_D"));

         searchPanel = new ItemSearchPanel(
            searchPrefs,
            new ButtonInfo("$<nsbutton_ok:u>", "", "$<cattb_tm_mnm1_order_this_title>"));

         if (searchPanel != null)
         {
            // Add the listeners for this search panel
            searchPanel.addListeners();
            // activate the search panel

            activate(searchPanel);
         }
      }

      /**
       * getReturnEntry
       */
      public DataList getReturnEntry()
      {
         return returnEntry;
      }

      /**
       * onWizardAction
       */
      @Override
      protected void onWizardAction()
      {
         if (isSelected())
         {
            deleteSimpleDataExcept(dataCodesToRetain);

            // A present NQ is mirrored into JJ. An empty one is removed, so the command never
            // receives a blank item ID.
            if (!missingRequiredSimpleData("NQ"))
               setSimpleData("JJ", getSimpleData("NQ"));
            else
               deleteSimpleData("NQ");

            // call number/item ID come back as IQ/NQ; we need them as JI/JJ
            setSimpleData("JI", getSimpleData("IQ"));

            // On a non-zero code returnEntry stays null, so the parent keeps its current JI/JJ.
            int ecode = sendCommand("zA");

            if (ecode != 0)
            {
               handleStandardError(ecode);
            }
            else
            {
               returnEntry = new DataList(null);
               copyToEntry(returnEntry, "JJ");
               copyToEntry(returnEntry, "JI");
            }

            // The child closes whether the command succeeded or failed.
            close();
         }
         else
         {
            // Nothing was selected, so the message is put in MA and reported with code 0.
            setSimpleData("MA", "$<no_callnum_or_item_selected>");
            handleStandardError(0);
         }
      }
   }

   /**
    * remapWindow
    */
   @Override
   public void remapWindow()
   {
      // get data we need from child (item ID lookup)
      StateObject child = getReturnedFromState();
      // Only the item lookup child carries data back. A null return entry means the lookup failed,
      // and the fields keep their values.
      if (child instanceof ItemIdLookupState)
      {
         // get data from item lookup
         DataList returnedEntry = ((ItemIdLookupState) child).getReturnEntry();
         if (returnedEntry != null)
         {
            setSimpleData("JI", getEntryData(returnedEntry, "JI"));
            setSimpleData("JJ", getEntryData(returnedEntry, "JJ"));
         }
      }
      // This runs after the copy so the base remap sees the updated JI/JJ.
      super.remapWindow();
   }

   /**
    * handleUserAction
    * 
    * @param actionObj
    */
   @SuppressWarnings("fallthrough")
   @Override
   protected void handleUserAction(ActionObject actionObj)
   {
      // A next-step button (OK/Cancel) or a screen button such as the lookup
      // gadget is handled.
      switch (getActionType(actionObj))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
         {
            switch (getNextStepActionId(actionObj))
            {
               case 10003:
               {
                  // Screen values must be fetched first, or validation checks JI/JJ and the entry
                  // code as they were before the user typed.
                  fetchScreenData();
                  setNewLinkData();
                  break;
               }

               case 10008:
               {
                  close();
                  break;
               }
            }
            break;
         }

         case ActionObject.ACTION_SCREEN_BUTTON:
         {
            switch (getScreenButtonActionId(actionObj))
            {

               case GADGET_IBTN:
               { // lookup button: open item lookup child window
                  startChildState(new ItemIdLookupState());
                  break;
               }
            }
            break;
         }
      }
   }

   /**
    * setNewLinkData
    */
   protected void setNewLinkData()
   {
      // require a callnumber OR item ID, so if both are missing throw an error
      if (missingRequiredSimpleData("JI")
         && missingRequiredSimpleData("JJ"))
      {
         displayErrorMessage("$<please_enter_item_or_callnumber>");
         refreshScreen();
         focusSimpleDataField("JI");
         return;
      }

      // A bibEntry value is required even when a call number or item ID is present.
      if (missingRequiredSimpleData(entryListDataCode))
      {
         displayErrorMessage("$<please_specify_bibentry>");
         refreshScreen();
         focusSimpleDataField(entryListDataCode);
         return;
      }

      // validate the selected entry and assign return entries as appropriate
      if (validateSelectedItem())
      {
         // This is the only place the OK flag is set.
         bContinue = true;
         close();
      }
      else
      {
         // entered something and the lookup did not succeed
         displayErrorMessage("$<please_select_another_title>");
      }
   }

   /**
    * validateSelectedItem
    * 
    * @return true if the lookup command succeeded
    */
   private boolean validateSelectedItem()
   {
      // copy the local call number/item ID into IQ/NQ for the lookup command
      setSimpleData("IQ", getSimpleData("JI"));

      // IQ is always overwritten from JI, even when JI is empty. NQ is deleted rather than blanked
      // when there is no item ID.
      if (!missingRequiredSimpleData("JJ"))
         setSimpleData("NQ", getSimpleData("JJ"));
      else
         deleteSimpleData("NQ");

      int ecode = sendCommand("zA");

      // Only a positive code shows the command's MA message. The result counts as success only
      // when the code is exactly 0.
      if (ecode > 0)
         displayErrorMessage(getSimpleData("MA"));
      else
      {
         itemInfoEntry = new DataList(null);
         copyToEntry(itemInfoEntry, itemInfoCodes);
         copyToEntry(itemInfoEntry, entryListDataCode);
      }

      return (ecode == 0);
   }
}
