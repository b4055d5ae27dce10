/*
 * Shows the removal list of one policy type as a table of tickable rows and writes the user's
 * choice back. startState loads the list with "gq", ticks each "Lp" row whose "ub" is in the
 * comma-separated policyList, then sends "gv" and draws the screen. If either command returns
 * nonzero, the error is shown, "gw" is sent and the state closes. The select-all flag "w0" and the
 * per-row flags "wa" are kept in step: a transparent action pushes "w0" onto every row, and
 * selecting a row recomputes "w0". Saving joins the ticked "ub" values into "ug", copies the
 * include flag "w1" into "uh", and sends "gs" and then "Zd".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ConfigureRemovePolicyScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

/**
 * This wizard state configures the policy removal list of a policy type.
 */
public class ConfigureRemovePolicyState
   extends StateObject
{
   /**
    * Policy type sent as "WQ" for loading; ENID and FORM are the only types that also use
    * extraInfo.
    */
   private String type;
   /**
    * May be null, and then no qualifier or key suffix is added even for ENID or FORM.
    */
   private String extraInfo;
   private String policyTitle;
   /**
    * Comma-separated "ub" values whose rows start ticked; an empty string ticks nothing.
    */
   private String policyList;
   /**
    * Copied into "w1" as Y or N at start, and from there into "uh" on save.
    */
   private boolean include;

   /**
    * Create a new instance of this class.
    */
   public ConfigureRemovePolicyState(String type,
                                     String extraInfo,
                                     String policyTitle,
                                     String policyList,
                                     boolean include)
   {
      this.type = type;
      this.extraInfo = extraInfo;
      this.policyTitle = policyTitle;
      this.policyList = policyList;
      this.include = include;
   }


   /**
    * Returns the "gq" status; callers treat 0 as success. ENID and FORM types with an extraInfo
    * also get it as a PURPOSE qualifier in "Wb".
    */
   private int getCurrentPolicyList()
   {
      // "WQ" is shared: it holds the type here, and modifyPolicy and savePolicy later overwrite it
      // with "DONOTREMOVE".
      setSimpleData("WQ", type);
      if (extraInfo != null
          && (Clib.strEqual(type, "ENID")
          ||
          Clib.strEqual(type,"FORM")))
      {
         setSimpleData("Wb", "PURPOSE|" + extraInfo);
      }

      return sendCommand("gq");      
   }

   protected void startState()
   {
      int retval = getCurrentPolicyList();
      if (retval == 0)
      {
         setScreenTitle(policyTitle);
         // The ids 10002 and 10008 must match the cases in handleNextStepButtons.
         addNextStep(10002, "$<nsbutton_save:u>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
         // Runs only after "gq" succeeded and before "gv", so it works on the "Lp" rows present at
         // that point.
         initializeData();
         retval = sendCommand("gv");
      }

      if (retval == 0)
      {
         drawScreen(new ConfigureRemovePolicyScreen(), true);
      }
      else
      {
         displayExceptionMessage(retval);
         sendCommand("gw");
         close();
      }
   }

   private void initializeData()
   {
      // Any unticked row clears this; if "Lp" has no rows it stays true and "w0" becomes Y.
      boolean selectAll=true;
      if (include)
      {
         setSimpleData("w1", "Y");
      }
      else
      {
         setSimpleData("w1", "N");
      }

      // With no preset list, "w0" is N and the rows' "wa" flags are not written.
      if (Clib.strLength(policyList)==0)
      {
         setSimpleData("w0", "N");
      }
      else
      {
         ScanToken scan = new ScanToken(policyList, ",");
         // Used as a set, so duplicate names in policyList collapse. For example, "A,B" against
         // rows with "ub" values A, B and C gives "wa" values Y, Y and N.
         HashMap map = new HashMap();
         while (scan.more())
         {
            String v = scan.getString();
            map.put(v, v);
         }
         
         for (int j=0; j< getListSize("Lp"); j++)
         {
            DataList dl=getListEntry("Lp", j);
            Object obj = map.get(getEntryData(dl,"ub"));
            if (obj != null)
            {
               setEntryData(dl,"wa","Y");
            }
            else
            {
               setEntryData(dl,"wa","N");
               selectAll = false;
            }
         }

         // "w0" is written only as Y here; if any row is unticked, this branch leaves it
         // untouched.
         if (selectAll)
         {
            setSimpleData("w0", "Y");
         }
      }
   }

   public boolean isSafeToClose()
   {
      return false;
   }

   protected void handleUserAction(ActionObject userAction)
   {
      switch (getActionType(userAction))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
            handleNextStepButtons(userAction);
            break;

         case ActionObject.ACTION_TABLE_ROW:
            handleTableRow(userAction);
            break;

         case ActionObject.ACTION_TRANSPARENT:
            // Reads the screen first so that "w0" holds the checkbox value the user just changed
            // before it is applied to every row.
            fetchScreenData();
            if (Clib.strEqual(getSimpleData("w0"), "Y"))
            {
               markListEntries("Lp", new SelectAllEntries());
            }
            else
            {
               markListEntries("Lp", new UnselectAllEntries());
            }
            VelsanixTable stable = currentScreen.getTable("Lp");
            // The table is refreshed only when the current screen has an "Lp" table.
            if (stable != null)
            {
               refreshTable(stable, "Lp");
            }
            break;

         default:
            break;
      }
   }


   protected void handleNextStepButtons(ActionObject userAction)
   {
      switch (getNextStepActionId(userAction))
      {
         // savePolicy runs only when finalizeData returns 0. On success "gw" is sent and the state
         // closes; otherwise the error is shown and the screen stays open.
         case 10002:
            int retval = finalizeData();
            if (retval ==0)
            {
               retval = savePolicy();
            }
            if (retval != 0)
            {
               displayExceptionMessage(retval);
               break;
            }
            sendCommand("gw");
            close();
            break;

         // Cancel also sends "gw", but ends with cancel rather than close.
         case 10008:
            sendCommand("gw");
            cancel();
            break;

         default:
            break;
      }
   }

   protected void handleTableRow(ActionObject userAction)
   {
      switch (getTableRowActionId(userAction))
      {
         case TableRowAction.TABLE_ROW_ACTION_SELECT:
            // Unticking a row always clears "w0". Ticking sets it to Y only when
            // containAllPolicies finds no unticked row.
            DataList dl = getListEntry("Lp", getSelectedIndex("Lp"));
            if (dl != null)
            {
               if (Clib.strEqual(getEntryData(dl, "wa"), "N"))
               {
                  setSimpleData("w0", "N");
                  refreshSimpleDataField("w0");
               }
               else
               {
                  if (containAllPolicies())
                  {
                     setSimpleData("w0", "Y");
                     refreshSimpleDataField("w0");
                  }
               }
            }
            break;

         default:
            break;
      }
   }

   private int finalizeData()
   {
      int retval= 0;
      StringBuffer results = new StringBuffer();
      // Reads the screen so that the "wa" flags and "w1" reflect what the user set.
      fetchScreenData();

      String ft = getSimpleData("w1");

      for (int j=0 ; j < getListSize("Lp"); j++)
      {
         DataList dl = getListEntry("Lp", j);
         // Rows ticked with "ub" values A and C give "ug" = "A,C". No ticked rows give an empty
         // "ug".
         if (Clib.strEqual(getEntryData(dl, "wa"), "Y"))
         {
            if (results.length()>0)
            {
               results.append(",");
            }
            results.append(getEntryData(dl, "ub"));
         }
      }

      setSimpleData("ug", results.toString());
      setSimpleData("uh", ft);

      retval = modifyPolicy();

      return retval;           

   }

   /**
    * For ENID and FORM with an extraInfo the key joins type and extraInfo with "_". For example,
    * FORM and X give "FORM_X", which reverses the split done in ControlPolicyRemovalState.doAction.
    */
   private int modifyPolicy()
   {
      if (extraInfo != null
          && (Clib.strEqual(type, "ENID") 
          || 
          Clib.strEqual(type, "FORM")))
      {
          setSimpleData("WP", type + "_" + extraInfo);
      }
      else
      {
          setSimpleData("WP", type);
      }
      // "WQ" is set after "WP", so "gs" receives both values.
      setSimpleData("WQ", "DONOTREMOVE");
      return sendCommand("gs");
   }

   /**
    * Runs only after finalizeData returned 0. It sets "WQ" again before sending "Zd".
    */
   private int savePolicy()
   {
      setSimpleData("WQ", "DONOTREMOVE");      
      return sendCommand("Zd");
   }

   
   public boolean containAllPolicies()
   {
      // The comparator matches a row whose "wa" is anything but Y, so a null result means no
      // unticked row was found.
      DataList dl = selectEntryFromList("Lp", new SelectComparator(){
         public boolean select(DataList data) {
            return !Clib.strEqual(StackSpaceAPI.getEntryData(data,"wa"),"Y");
         }
      });

      return (dl == null);
   }
}
