/*
 * Drives removal of a single reserve by looking it up, taking its copies off reserve, removing its
 * reserve records and reporting the result. When a lookup returns more than one record, it starts
 * ReserveRemoveListState, which reuses this class's verifyRemove, sendEditReservePartB calls and
 * sendRemoveReservePartA. The flags reserveFound and reserveRemoved are set by the lookup and
 * remove steps and decide which buttons are enabled and which is the default. startState runs a
 * lookup before drawing when an item id NQ is already present.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * <p>Title: ReserveRemoveState</p>
 * <p>Description: State that facilitates the removal of a bibliographic or item level reserve record
 * from the circulation reserve lists.</p>
 */
public class ReserveRemoveState extends ReserveCommonState
{
  /**
   * Constructor
   */
  public ReserveRemoveState()
  {
    super();
    // These property names tell the common state which desk, lookup-first and helper properties to
    // read for the remove workflow.
    reserveDeskProperty = "PROP_RESVSESSION_DESK_D";
    reserveSessionProperty = "PROP_RESVREMOVE_LOOKUP_FIRST";
    reserveLookupHelperProperty = "PROP_RESVREMOVE_LOOKUPRESERVE_H";
    itemLookupHelperProperty = "PROP_RESVREMOVE_LOOKUPITEM_H";
    extndedInformationProperty = "YES";
  }

  /**
   * startState()
   * Initializes the screen for removing a reserve
   */
  protected void startState()
  {
    // With NQ already present, the lookup runs before drawing so the screen opens on that reserve;
    // without it, any leftover RJ is deleted.
    if (!missingRequiredSimpleData("NQ"))
    {
      setLookupData(getSimpleData("NQ"),null,null,null,null);
      findReserve();
    }
    else
    {
      deleteSimpleData("RJ");
    }

    addHelpers();
    addFolders();
    addButtons();

    currentScreen = new ReserveCommonScreen();

    drawScreen(currentScreen, true);

    setFocus();

    missingReserveDesk();
  }

  private void addButtons()
  {
    addNextStep(10014, "$<get_reserve_information_button>");
    addNextStep(10007, "$<remove_reserve_button>");
    addNextStep(10015, "$<another:u>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setEditableButtons();
  }

  /**
   * Once a reserve is removed, only Another and Close are enabled and Close is the default. When a
   * reserve is found, Remove, Another and Close are enabled and Remove is the default. Otherwise
   * only Get information and Close are enabled and Get information is the default. Close is the
   * dismiss button in every case.
   */
  protected void setEditableButtons()
  {
    if (reserveRemoved)
    {
      setNextStepEditable(10014, false);
      setNextStepEditable(10007, false);
      setNextStepEditable(10015, true);
      setNextStepEditable(10009, true);
      setDefaultButton(10009);
    }
    else if (reserveFound)
    {
      setNextStepEditable(10014, false);
      setNextStepEditable(10007, true);
      setNextStepEditable(10015, true);
      setNextStepEditable(10009, true);
      setDefaultButton(10007);
    }
    else
    {
      setNextStepEditable(10014, true);
      setNextStepEditable(10007, false);
      setNextStepEditable(10015, false);
      setNextStepEditable(10009, true);
      setDefaultButton(10014);
    }
    setDismissButton(10009);
  }

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Reservewfs.ReserveCommonState#findReserve()
   */
  protected boolean findReserve()
  {
    // The found flag is reset first. RM defaults to TITLE and de to Y only when they are missing,
    // then "el" is sent, and sendRemoveReservePartA sets reserveFound from the "FB" result.
    reserveFound = false;

    setReserveDesk();

    deleteSimpleData("RK");

    /* Default to title level reserves when no level is given */
    if (missingRequiredSimpleData("RM"))
    {
      setSimpleData("RM", "TITLE");
    }
    
    if (missingRequiredSimpleData("de"))
    {
      setSimpleData("de", "Y");
    }
    
    if (sendCommandHandleError("el") == 0)
    {
      if (sendRemoveReservePartA())
      {
        DataList entry = null;
        
        if (isListPresent("LG"))
        {
          int listSize = getListSize("LG");
          
          // A single record with no NQ yet is looked up again by that entry's NQ and IQ with the
          // current UO and kA. The recursive call's result then replaces reserveFound, and the
          // recursion is skipped once NQ is set.
          if (listSize == 1)
          {
            String ibArg = getSimpleData("NQ");
            if (ibArg == null || ibArg.length() == 0)
            {
              entry = getListEntry("LG", 0);
              
              //look up the single reserve found by its item
              setLookupData(getEntryData(entry, "NQ"),getSimpleData("UO"),getSimpleData("kA"),getEntryData(entry, "IQ"),null);
              findReserve();
            }
          }
          else if (listSize > 1)
          {
            // For more than one record, the list state is started only when the first entry
            // carries an NQ.
            entry = getListEntry("LG", 0);
            if (entry != null)
            {
              if (!missingRequiredEntryData(entry, "NQ"))
              {
                startActionHelper(new ReserveRemoveListState());
              }
            }
          }
        }

        if (reserveFound)
        {
          // After a successful lookup, NQ becomes the current item id.
          currentItemID = getSimpleData("NQ");

          setCurrentItem();
        }
      }
    }
    return reserveFound;
  }

  /**
   * This method will be called when the remove button is pressed
   */
  protected void onRemove()
  {
    fetchScreenData();

    // Both a successful removal and a declined confirmation reset through onAnother; a failed
    // removal leaves the reserve on screen.
    if (verifyRemove())
    {
      if (remove())
      {
        onAnother();
      }
    }
    else /*they decided not to remove this record*/
    {
      onAnother();
    }

    setEditableButtons();
    refreshScreen();
  }

  /**
   * Runs three phases, each only if the previous one succeeded. First, copies in LB not already
   * marked NOT ON RESERVE are edited with mode "2" and checked for transit. Next, each LG record's
   * RB is edited with mode "4". Finally, sendRemoveReservePartB is sent. Success needs message
   * number MN "216"; otherwise any MA text is shown as an error.
   */
  protected boolean remove()
  {
    DataList entry = null;
    int cancel = 0;

    //first take any copies off reserve
    reserveRemoved = false;
    cancel = 0;
    // cancel becomes -1 on a copy failure and 1 on a record failure, and any nonzero value stops
    // both loops and skips the final send.
    for (int i = 0; cancel == 0 && i < getListSize("LB"); i++)
    {
      entry = getListEntry("LB", i);
      if (!Clib.strEqual(getEntryData(entry, "I5"), "NOT ON RESERVE"))
      {
        setSimpleData("IS", getEntryData(entry, "IS"));
        setSimpleData("I5", "NOT ON RESERVE");
        if (sendEditReservePartB("2"))
        {
          cancel = 0;
          checkForTransit(entry);
        }
        else
        {
          cancel = -1;
        }
      }
    }

    //now remove the record
    for (int i = 0; cancel == 0 && i < getListSize("LG"); i++)
    {
      setSimpleData("RB", getEntryData(getListEntry("LG", i), "RB"));
      if (sendEditReservePartB("4"))
      {
        cancel = 0;
      }
      else
      {
        cancel = 1;
      }
    }

    if (cancel == 0)
    {
      if (sendRemoveReservePartB())
      {
        if (Clib.strEqual(getSimpleData("MN"), "216"))
        {
          displayMessage("$<remove_reserve:u3> $<complete:u>", getSimpleData("MA"));
          reserveRemoved = true;
          reserveFound = false;
        }
        else if (isSimpleDataPresent("MA"))
        {
          displayErrorMessage(getSimpleData("MA"));
        }
      }
    }
    return reserveRemoved;
  }

  protected boolean verifyRemove()
  {
    // Asks only when D0 is "Y", returning true on a yes answer; any other D0 value returns true
    // without asking.
    boolean result = false;
    //verify that they really want to remove the record
    if (Clib.strEqual(getSimpleData("D0"), "Y"))
    {
      if (Clib.strEqual(displayYesNoMessage("$<remove_reserve_record:u>?"), "$<yes:u>"))
      {
        result = true;
      }
    }
    else
    {
      result = true;
    }
    return result;
  }

  protected void returnFromReserveLookup()
  {
    int listSize;
    // Runs only with a non-null helper and a successful setLookupData. More than one LG entry
    // starts the list state when the first entry has NQ, exactly one entry or an absent LG runs
    // findReserve, and an empty LG list does neither.
    if ((reserveLookupHelper != null)&&(setLookupData(reserveLookupHelper.getItemID(),
        reserveLookupHelper.getUserID(), reserveLookupHelper.getCourseID(),
        null, null)))
    {
      if (isListPresent("LG"))
      {
        DataList entry = null;
        
        listSize = getListSize("LG");
        
        if (listSize > 1)
        {
          entry = getListEntry("LG", 0);
          if (entry != null)
          {
            if (!missingRequiredEntryData(entry, "NQ"))
            {
              startActionHelper(new ReserveRemoveListState());
            }
          }
        }
        else if (listSize == 1)
        {
          findReserve();
        }
      }
      else
      {
        findReserve();
      }
      setEditableButtons();
    }
  }

  protected boolean sendRemoveReservePartA()
  {
    // Resetting the flag first means a nonzero result from "FB" leaves reserveFound false.
    reserveFound = false;
    int cancel = 0; 

    cancel = sendCommandHandleError("FB");
    if (cancel==0)
    {
      reserveFound = true;
    }
    return reserveFound;
  }
}
