package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFormat;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/***
 * This wizard is responsible for displaying the format policy screens to users
 * and thus allowing them to display, create, modify or delete format policies.
**/
public class ModifyExtendedInfo
   extends ModifyFormatPolicy
{
   //--------------------------------------------------------------------------

   /***
    * This constructor creates an instance of the wizard with the purpose given
    * by 'purpose'.
    * @param  purpose   The purpose of the format policy (e.g. Entry Purpose).
   **/
   public ModifyExtendedInfo(String purpose)
   {
      // This wizard is always writable; purpose is a field inherited from ModifyFormatPolicy.
      super(true);
      this.purpose = purpose;
   }

   //--------------------------------------------------------------------------
   /***
    * This method selects the first format policy in the format policy
    * list and it then either displays the selected policy, or closes the
    * wizard if it cannot be retrieved.
   **/
   protected void startState()
   {
      // "wc" must be set before addButtons, which adds the extra disabled buttons only when "wc"
      // is not the create label.
      setSimpleData("wc", "$<modify:u>");
      setSimpleData("W0", purpose);
      // getExtendedInfo returns 0 even when no policy matches the purpose, so an empty "Lp" list
      // also closes the wizard.
      if ((getExtendedInfo(purpose) == 0) && (getListSize("Lp") > 0))
      {
         // These are read only after displayPolicy has loaded the policy data.
         marc             = getSimpleData("ue");
         formatPolicyName = getSimpleData("uc");

         screen = new DisplayFormat(purpose);
         addButtons();
         addFolders();
         addHelpers();
         drawScreen(screen, writable);
      }
      else
      {
         close();
      }
   }

   //--------------------------------------------------------------------------
   /***
    * This method adds the 'Basic' and 'Entries' folders to the screen
    * and brings the 'Basic' folder to the top.
   **/
   protected void addFolders()
   {
      // Both folders share one screen; tab 7 ("Basic") is shown first.
      addFolderWithScreen(7, "$<basic:u>",   screen);
      addFolderWithScreen(8, "$<entries:u>", screen);
      setTopTab(7);
   }

   //--------------------------------------------------------------------------
   /***
    * This method overrides the parent's addButtons() operation and presents
    * reduced options (i.e. when editing an existng policy).
   **/
   protected void addButtons()
   {
      addNextStep(10002,   "$<nsbutton_save:u>");

      if ( ! Clib.strEqual(getSimpleData("wc"), "$<create:u>") )
      {
         addNextStep(10013,   "$<nsbutton_create:u>");
         addNextStep(1,       "$<display:c>");
         addNextStep(10005,   "$<nsbutton_modify:u>");
         addNextStep(10007,   "$<nsbutton_remove:u>");
         disableButtons();
      }

      addNextStep(10009,   "$<nsbutton_close:u>");
      setDefaultButton(10002);
      setDismissButton(10009);
   }

   //--------------------------------------------------------------------------
   /***
    * This method discards and unlocks the format policy, discards the
    * related entry policy and closes the wizard.
   **/
   protected void closeAction()
   {
      // The format policy is discarded and unlocked first. "WQ" is then switched to the "ul" value
      // while "WP" keeps the same name, so the second discard applies to the entry policy.
      setSimpleData("WQ", "FORM");
      setSimpleData("WP", formatPolicyName);
      discardPolicy();
      unlockPolicy();
      setSimpleData("WQ", getSimpleData("ul"));
      discardPolicy();
      close();
   }

   //--------------------------------------------------------------------------
   /***
    * This method searches the format policy list for the first instance of
    * a policy with the selected purpose and it then displays this policy
    * if any. If no policy can be found the method return an error code.
    * @param  purpose   The selected purpose.
    * @return retCode   0 - success, otherwise error code
   **/
   protected int getExtendedInfo( String purpose)
   {
      int errorCode;

      // Only the first row of "Lp" is used; any further policies with the same purpose are
      // ignored.
      errorCode          = getPolicyList("FORM", "PURPOSE|" + purpose);
      DataList   listRow = null;
      
      if ( (errorCode == 0 ) &&  (getListSize("Lp") > 0))
      {
         listRow = getListEntry("Lp", 0);

         setSimpleData("WQ",  "FORM");
         setSimpleData("WP",  getEntryData(listRow, "uc"));
         // A null purpose clears "Wb" rather than sending "PURPOSE|null".
         if ( purpose != null )
         {
            setSimpleData("Wb",  "PURPOSE|" + purpose);
         }
         else
         {
            clearSimpleData("Wb");
         }

         // The policy is displayed only after the lock succeeds; a lock error is shown and
         // returned.
         errorCode = lockPolicy();
         if ( errorCode == 0 )
         {
            errorCode = displayPolicy();
         }
         else
         {
            displayExceptionMessage(errorCode);
         }
      }

      return errorCode;
   }

   //--------------------------------------------------------------------------
   /***
    * This method saves the changes made to the selected record in the selected
    * format policy and closes the wizard.
   **/
   protected void saveAction()
   {

      // "ui" is flagged as edited before editPolicy runs.
      setSimpleDataEdited("ui");

      //***** Save the main policy and, if required, the entry description policy...

      if (editPolicy() == 0)
      {
         savePolicy();
         unlockPolicy();
         // The entry description is saved after the format policy is unlocked, with "WQ" switched
         // to the "ul" value. On failure both policies are discarded, and the wizard always
         // closes.
         if (saveEntryDescription)
         {
            setSimpleData("WQ", getSimpleData("ul"));
            savePolicy();
         }
      }
      else
      {
         discardPolicy();
         unlockPolicy();
         setSimpleData("WQ", getSimpleData("ul"));
         discardPolicy();
      }

      close();
   }

   //--------------------------------------------------------------------------

} // ModifyExtendedInfo

//------------------------------------------------------------------------------
