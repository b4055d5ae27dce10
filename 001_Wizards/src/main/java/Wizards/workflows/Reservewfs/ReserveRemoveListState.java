/*
 * Presents the reserve records gathered in list LG as a selectable working copy,
 * RemoveReserveList, and removes each selected record one at a time using the commands inherited
 * from ReserveRemoveState. startState copies the list, picks a title from its size, can preselect
 * every row from a property, and draws the multiple-reserve screen. The remove button counts the
 * selections, asks for confirmation once, then walks the list from the end. For each selected row
 * it edits the record, looks it up, takes its copies off reserve and removes it, dropping the row
 * on success. clearData deletes the simple data except "wa" and the working lists, so a later
 * lookup starts empty.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * <p>Title: ReserveRemoveListState</p>
 * <p>Description: State for removing reserve records when multiple reserve records are found.
 * This is called from the ReserveRemoveState, which actually does
 * most of the remove work as a reserve can only be removed one at a time.</p>
 * @see ReserveRemoveState
 */
public class ReserveRemoveListState extends ReserveRemoveState
{

  /**
   * Constructor
   */
  public ReserveRemoveListState()
  {
    super();
  }

  /**
   * startState()
   * Initializes the screen for selecting the reserve records to remove
   */
  protected void startState()
  { 
    // The size is read from LG before the copy, so the title reflects the original count: 0 or
    // less gives the no-record title, 1 the single title, 2 or more the multiple title.
    int lgSize = getListSize("LG");
    
    // Selection flags "wa" are read from RemoveReserveList entries, so rows are selected and
    // dropped in this copy while LG is left to the server commands.
    copyList("LG", "RemoveReserveList");

    if (lgSize <= 0)
    {
      setScreenTitle("$<no_record>");
    }
    else if (lgSize == 1)
    {
      setScreenTitle("$<single_reserve_record>");
    }
    else if (lgSize > 1)
    {
      setScreenTitle("$<multiple_reserve_records>");
    }
    
    addButtons();

    // The all-selected property is staged in "wa" only for the comparison with "Y". When it
    // matches, "wx" is set and every row of the working list starts selected.
    setSimpleData("wa",getProperty("PROP_RESVREMOVE_ALL_SEL_RBD"));
    if (Clib.strEqual(getSimpleData("wa"), "Y"))
    {
      setSimpleData("wx", "Y");
      setAllToSelected("RemoveReserveList");
    }
    
    currentScreen = new ReserveCommonScreen();
    currentScreen.SetScreenType("MultipleReserves");

    drawScreen(currentScreen, true);
  }

  /**
   * Button 10007 is remove and the default, and 10008 is cancel and the dismiss button;
   * handleButtons dispatches on these same ids.
   */
  private void addButtons()
  {
    addNextStep(10007, "$<nsbutton_remove:u>");
    addNextStep(10008, "$<nsbutton_cancel:u>");
    setDefaultButton(10007);
    setDismissButton(10008);
  }

  /**
   * Counts rows whose "wa" value equals "Y", skipping null entries, and returns 0 for an empty or
   * absent list. For example, flags Y, N, Y give 2.
   */
  private int getNumberToRemove()
  {
    DataList entry = null;
    int selected = 0;
    int listSize = 0; 
    
    if (!isListEmpty("RemoveReserveList"))
    {
      listSize = getListSize("RemoveReserveList");

      for (int i=0; i<listSize; i++)
      {
        entry = getListEntry("RemoveReserveList", i);
        if (entry != null)
        {
          if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
          {
            selected++;
          }
        }
      }
    }
    return selected;
  }
  
  /**
   * This method will be called when the remove button is pressed
   */
  protected void onRemove()
  {
    DataList entry;
    boolean stillValid = true;
    int listSize = 0;
    int removed = 0;
    StringBuffer message;
    
    // With nothing selected, exception message 16311 is shown and no command is sent; removed
    // stays 0, so the completion block below is skipped.
    if (getNumberToRemove() == 0)
    {
      displayExceptionMessage(16311);
    }
    else
    {
      setSimpleData("D0", "Y"); /*verifyRemove only asks for confirmation when D0 is Y*/
      // Answering no clears the dataspace and closes this state without removing any row.
      if (verifyRemove())
      {
        listSize = getListSize("RemoveReserveList");
        // Walks from the last index down so that removeEntry at index i does not shift rows still
        // to be visited. With 3 rows, removing index 2 leaves indexes 0 and 1 where they were.
        for (int i=listSize - 1; i>-1; i--)
        {
          entry = getListEntry("RemoveReserveList", i);
  
          if (entry != null)
          {
            if (selectedForRemoval(entry))
            {
              //set a few global variables for the data which is being removed
              setSimpleData("RJ", getEntryData(entry, "RJ"));
              // NQ is carried from the row only when accession numbers are configured to one;
              // otherwise any NQ left by an earlier row is deleted.
              if (ConfigLib.isConfiguredToOne("_CFG_ACCESSION_NUMS"))
              {
                setSimpleData("NQ", getEntryData(entry, "NQ"));
              }
              else
              {
                deleteSimpleData("NQ");
              }
              setSimpleData("IQ", getEntryData(entry, "IQ"));
              setSimpleData("RB", getEntryData(entry, "RB"));
              // IS is deleted so no copy id from an earlier row reaches the mode "4" edit;
              // removeCopies sets IS again for each copy.
              deleteSimpleData("IS");
  
              // Each step runs only if the previous one succeeded. A failure leaves the row in the
              // list uncounted, and the loop goes on to the next row because stillValid is
              // reassigned there.
              stillValid = sendEditReservePartB("4");
              if (stillValid)
              {
                setSimpleData("kA", getEntryData(entry, "kA"));
                setSimpleData("UO", getEntryData(entry, "UO"));
                if (!missingRequiredSimpleData("NQ"))
                {
                  clearSimpleData("IQ");
                }
                
                stillValid = sendRemoveReservePartA();
                if (stillValid) 
                {
                  stillValid = removeCopies();
                  
                  if (stillValid)
                  {
                    // The final removal is sent only when list LG has no entries at this point;
                    // otherwise the row stays and is not counted.
                    if (getListSize("LG") == 0 )
                    {
                      deleteSimpleData("IQ");
                      stillValid = sendRemoveReservePartB();
                      if (stillValid)
                      {
                        removeEntry("RemoveReserveList", i);
                        removed++;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      else
      {
        clearData();
        close();
      }
    }
    // Any success shows the count, for example 3 gives "3 $<reserves_removed:u>", then clears and
    // closes, even if some selected rows failed.
    if (removed > 0)
    {
      message = new StringBuffer(Ulib.itoa(removed));
      message.append(" $<reserves_removed:u>");
      displayMessage("$<remove_reserve:u3> $<complete:u>", message.toString());
      clearData();
      close();
    }
  }

  /**
   * For each copy in LB, sets I5 to NOT ON RESERVE and sends edit mode "2" with that copy's IS. It
   * stops at the first failure and returns false, and it returns true when LB is absent or empty.
   */
  private boolean removeCopies()
  {
    boolean result = true;
    DataList entry = null;
    int lbSize=0;
    
    if (isListPresent("LB"))
    {
      lbSize = getListSize("LB");
      
      for (int index = 0; result && index < lbSize; index++)
      {
        entry = getListEntry("LB", index);
        if (entry != null)
        {
          //mark the copy as no longer on reserve
          setSimpleData("IS", getEntryData(entry,  "IS"));
          setSimpleData("I5", "NOT ON RESERVE");
          result = sendEditReservePartB("2");
          if (result)
          {
            clearSimpleData("IS");
          }
        }
      }
    }
    return result;
  }

  /**
   * Uses the same "wa" equals "Y" test as getNumberToRemove for one entry; a null entry gives
   * false.
   */
  private boolean selectedForRemoval(DataList entry)
  {
    boolean result = false;
    
    if (entry != null)
    {
      if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
      {
        result = true;
      }
    }
    return result;
  }

  /**
   * Event handler for reserve code wizard action
   *
   * @param state ActionObject that may be interpreted
   */
  public void handleUserAction(ActionObject state)
  {
    // Next-step buttons go to handleButtons. Transparent actions are passed to
    // handleTransparentButtons for RemoveReserveList, then the screen is redrawn, and other action
    // types are ignored.
    switch (getActionType(state))
    {
    case ActionObject.ACTION_NEXT_STEP_BUTTON:
      handleButtons(state);
      break;
    case ActionObject.ACTION_TRANSPARENT:
      handleTransparentButtons(state, "RemoveReserveList");
      refreshScreen();
      break;
    }
  }

  /**
   * handleButtons
   * @param state ActionObject containing a nextStep button press
   */
  protected void handleButtons(ActionObject state)
  {
    fetchScreenData();

    switch (getNextStepActionId(state))
    {
    case 10007:
      fetchScreenData();
      onRemove();
      // Closes once every row has been removed, which covers the case where onRemove removed rows
      // without reaching its own close.
      if (getListSize("RemoveReserveList") == 0)
      {
        close();
      }
      refreshScreen();
      break;
    case 10008:
      clearData();
      close();
      break;
    }
    refreshScreen();
  }

  /**
   * Clear all data from dataspace
   */
  protected void clearData()
  {
    // Keeps "wa" and removes each listed list only if it is present; absent lists are skipped.
    deleteSimpleDataExcept("wa");
    
    if (isListPresent("LG"))
    {
      removeList("LG");
    }
    if (isListPresent("LC"))
    {
      removeList("LC");
    }
    if (isListPresent("LB"))
    {
      removeList("LB");
    }
    if (isListPresent("L0"))
    {
      removeList("L0");
    }
    if (isListPresent("LA"))
    {
      removeList("LA");
    }
    if (isListPresent("Lw"))
    {
      removeList("Lw");
    }
  }
}
