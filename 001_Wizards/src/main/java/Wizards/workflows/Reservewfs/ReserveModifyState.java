/*
 * Runs the modify-reserve screen. startState builds the folders, buttons and helpers and shows an
 * empty control record. findReserve fetches a reserve through sendEditReservePartA and switches
 * the screen to an existing record. onModify then either updates that one reserve or, when a
 * reserve lookup returned several, applies the shared form values to each selected LG entry. The
 * work shares state through the base-class simple data and the LG/LB lists, plus reserveFound and
 * currentItemID, so setEditableButtons must run again whenever reserveFound changes.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class ReserveModifyState extends ReserveCommonState
{
  //----------------------------------------------------------------------
  //-------------------- Constructors & Destructors ----------------------
  //----------------------------------------------------------------------
  public ReserveModifyState()
  {
    // These property names are read by the shared ReserveCommonState code. The desk property is
    // the same one the receive state uses; the others are the modify variants.
    reserveDeskProperty        = "PROP_RESVSESSION_DESK_D";
    reserveSessionProperty     = "PROP_RESVMODIFY_LOOKUP_FIRST";
    reserveLookupHelperProperty = "PROP_RESVMODIFY_LOOKUPRESERVE_H";
    itemLookupHelperProperty    = "PROP_RESVMODIFY_LOOKUPITEM_H";
    extndedInformationProperty  = "PROP_RESVMODIFY_EXTINFO_S";
  }

  //----------------------------------------------------------------------
  //--------------------------- Pseudo Abstracts -------------------------
  //----------------------------------------------------------------------
  protected void startState()
  {
    // Data is cleared before folders, helpers and the screen are built, so the new screen starts
    // without values from an earlier run.
    clearData();
    addFolders();
    addButtons();
    addHelpers();
    currentScreen = new ReserveCommonScreen();
    currentScreen.SetScreenType("NewReserveControlRecord");
    drawScreen(currentScreen, true);
    setFocus();

    missingReserveDesk();
  }

  protected void addButtons()
  {
    // These button ids are the ones setEditableButtons switches on and off, so a new button here
    // needs matching lines in both of its branches.
    addNextStep(10014,     "$<get_reserve_information_button>");
    addNextStep(10005,     "$<nsbutton_modify:u>");
    addNextStep(10015,     "$<another:u>");
    addNextStep(10009,     "$<nsbutton_close:u>");

    setEditableButtons();
  }

  @Override
  protected void setEditableButtons()
  {
    // With a reserve loaded, only modify, another and close are enabled, and modify is the
    // default. Without one, only the get-information and close buttons work. Close stays enabled
    // in both branches and is also the dismiss button.
    if( reserveFound )
    {
      setNextStepEditable(10014,  false);
      setNextStepEditable(10005,  true);
      setNextStepEditable(10015,  true);
      setNextStepEditable(10009,  true);
      setDefaultButton( 10005 );
    }
    else
    {
      setNextStepEditable(10014, true);
      setNextStepEditable(10005, false);
      setNextStepEditable(10015, false);
      setNextStepEditable(10009, true);
      setDefaultButton( 10014 );
    }

    setDismissButton(10009);
  }

  @Override
  protected boolean onModify()
  {
    boolean success = false;

    // There are three cases. On the multiple-reserve screen the form values are applied to the
    // selected entries. If NQ no longer matches currentItemID, the user changed the item, so the
    // new item is looked up instead and false is returned. Otherwise the loaded single reserve is
    // modified.
    if(Clib.strEqual(currentScreen.GetScreenType(), "MultipleReserves"))
    {
      if(setReserveDesk())
      {
        if( modifyReservesList() )
        {
          success = true;
        }
        else
        {
          // A failed list update resets the screen to an empty new control record through
          // onAnother.
          onAnother();     // if the update failed, clear out for user
        }
      }
    }
    else if(!Clib.strEqual(currentItemID, getSimpleData("NQ")))
    {
      success = false;
      onLookup();
    }
    else
    {
      success = modifySingleReserve();
    }

    return success;
  }

  @Override
  protected void onAnother()
  {
    clearData();

    // This undoes the ExistingReserveControlRecord or MultipleReserves type set by findReserve or
    // returnFromReserveLookup, and it must happen before the screen is refreshed.
    currentScreen.SetScreenType("NewReserveControlRecord");
    setEditableButtons();

    addHelpers();
    addFolders();
    refreshScreen();
    setFocus();
  }

  //----------------------------------------------------------------------
  //-------------------------- Protected Methods -------------------------
  //----------------------------------------------------------------------
  protected boolean modifySingleReserve()
  {
    // The sends are nested, so any failure skips the rest: LG entries, desk, part B "1", copies,
    // part B "5", part B "6" (its result is not checked), then part A to reread the reserve.
    // Buttons and screen are refreshed whatever the outcome.
    boolean success = false;

    // currentItemID is captured here because editCopies overwrites NQ with each copy's value and
    // then restores it from this field.
    currentItemID = getSimpleData("NQ");
    if( editIndividualReserve() )
    {
      if( setReserveDesk() )
      {
        if(sendEditReservePartB("1"))
        {
          editCopies();
          if(sendEditReservePartB("5"))
          {
            sendEditReservePartB("6");
            if(sendEditReservePartA())
            {
              success = true;
            }
          }
        }
      }
    }

    setEditableButtons();
    refreshScreen();
    setFocus();

    return( success );
  }

  protected boolean modifyReservesList()
  {
    // Copies the form's RD, UO, kA and RK into each LG entry marked wa = Y and sends one part B
    // "3B" per entry. Fields missing on the form are deleted before the send, and all four are
    // restored afterwards so the next entry gets the same values. For example, with two entries
    // selected and only RD filled in, each gets RD and one send. The result reflects only the last
    // entry sent.
    DataList entry = null;
    boolean sendSuccess = false;
    boolean readyToSend = false;
    int     listSize = 0;
    int     numItemsSelected = 0;

    // Want to set these values back to what they originally were and not
    // something we used up in the loop
    String RD = getSimpleData("RD");
    String UO = getSimpleData("UO");
    String kA = getSimpleData("kA");
    String RK = getSimpleData("RK");

    setAllEntriesEdited();
    if( isListPresent("LG") )
    {

      listSize = getListSize("LG");
      for(int i=0; i<listSize; i++)
      {
        entry = getListEntry("LG", i);
        if(entry != null)
        {
          if( Clib.strEqual(getEntryData(entry, "wa"), "Y") )  // selected items
          {
            numItemsSelected++;

            // The entry's NQ and RB go into simple data, so each send uses that entry's values
            // together with the shared form fields.
            setSimpleData("NQ", getEntryData(entry, "NQ"));
            setSimpleData("RB", getEntryData(entry, "RB"));

            if( !missingRequiredSimpleData("UO") )
            {
              readyToSend = true;
              setSimpleDataEdited("UO");
              setEntryData(entry, "UO", getSimpleData("UO"));
            }
            else
            {
              deleteSimpleData("UO");
            }

            if( !missingRequiredSimpleData("kA") )
            {
              readyToSend = true;
              setSimpleDataEdited("kA");
              setEntryData(entry, "kA", getSimpleData("kA"));
            }
            else
            {
              deleteSimpleData("kA");
            }

            if( !missingRequiredSimpleData("RD") )
            {
              readyToSend = true;
              setSimpleDataEdited("RD");
              setEntryData(entry, "RD", getSimpleData("RD"));
            }
            else
            {
              deleteSimpleData("RD");
            }

            if( !missingRequiredSimpleData("RK") )
            {
              readyToSend = true;
              setSimpleDataEdited("RK");
              setEntryData(entry, "RK", getSimpleData("RK"));
            }
            else
            {
              deleteSimpleData("RK");
            }

            if( readyToSend )
            {
              sendSuccess = sendEditReservePartB("3B");
              if( sendSuccess )
              {
                // After a successful send, any UA and kB in the reply are copied back into the
                // entry so the list shows them.
                if( isSimpleDataPresent("UA") )
                {
                  setEntryData(entry, "UA", getSimpleData("UA"));
                }
                if( isSimpleDataPresent("kB") )
                {
                  setEntryData(entry, "kB", getSimpleData("kB"));
                }
              }

              // Need to set them back to original because we just want the same
              // data across the board, except they may have edited them which
              // should get set anyways on each entry.
              setSimpleData("RD", RD);
              setSimpleData("UO", UO);
              setSimpleData("kA", kA);
              setSimpleData("RK", RK);

            }

          }
        }
      }

      // When no entry is selected a message is shown and true is returned, so onModify does not
      // clear the screen.
      if( numItemsSelected == 0 )
      {
        displayExceptionMessage(16311);
        sendSuccess = true;
      }

    }

    refreshScreen();
    return( sendSuccess );
  }

  protected boolean editIndividualReserve()
  {
    // Sends one part B "3B" per LG entry, loading RB, UO, RK, kA and RD from that entry. UO and kA
    // are uppercased, and RK comes from the entry's we when present, otherwise from its RK. The
    // result is that of the last send: an empty list counts as success and a missing list as
    // failure.
    boolean sendSuccess = false;

    String RH = getSimpleData("RH");
    String UO = getSimpleData("UO");
    String kA = getSimpleData("kA");
    String RK = getSimpleData("RK");
    String RV = getSimpleData("RV");     // we want to set them back anyways

    DataList entry = null;
    int listSize   = 0;
    if( isListPresent("LG") )
    {
      listSize = getListSize("LG");
      if( listSize > 0 )
      {
        for(int i=0; i<listSize; i++)
        {
          entry = getListEntry("LG", i);
          if(entry != null)
          {
            setSimpleData("RB", getEntryData(entry, "RB"));
            setSimpleData("UO", getEntryData(entry, "UO").toUpperCase());
            if( !missingRequiredEntryData(entry, "we") )  // list return element
            {
              setSimpleData("RK", getEntryData(entry, "we"));
            }
            else
            {
              setSimpleData("RK", getEntryData(entry, "RK"));
            }
            setSimpleData("kA", getEntryData(entry, "kA").toUpperCase());
            setSimpleData("RD", getEntryData(entry, "RD"));

            sendSuccess = sendEditReservePartB("3B");
          }
        }
      }
      else
      {
        sendSuccess = true;
      }
    }

    // The saved form values are put back so the form does not keep the last entry's values; RD and
    // RB are not restored.
    setSimpleData("RH", RH);
    setSimpleData("UO", UO);
    setSimpleData("kA", kA);
    setSimpleData("RK", RK);
    setSimpleData("RV", RV);

    return( sendSuccess );
  }

  protected boolean setIndividualReserveData()
  {
    // Copies ten fields from the LG entry at index 0 into simple data for the single-reserve form;
    // all other entries are skipped. Returns true whenever LG exists, even if it is empty.
    boolean updateSuccess = false;
    int            listSize = 0;
    DataList       entry = null;

    if( isListPresent("LG") )
    {
      listSize = getListSize("LG");
      for(int i=0; i<=listSize; i++)
      {
        entry = getListEntry("LG", i);
        if(entry != null)
        {
          if( i == 0) // we only want the first one
          {
            setSimpleData("UN", getEntryData(entry, "UN"));
            setSimpleData("RK", getEntryData(entry, "RK"));
            setSimpleData("RD", getEntryData(entry, "RD"));
            setSimpleData("RC", getEntryData(entry, "RC"));
            setSimpleData("RB", getEntryData(entry, "RB"));
            setSimpleData("UA", getEntryData(entry, "UA"));
            setSimpleData("kC", getEntryData(entry, "kC"));
            setSimpleData("kB", getEntryData(entry, "kB"));
            setSimpleData("UO", getEntryData(entry, "UO"));
            setSimpleData("kA", getEntryData(entry, "kA"));
          }
        }
      }

      updateSuccess = true;
    }

    return( updateSuccess );
  }

  protected boolean editCopies()
  {
    // For each LB entry, loads IS, NQ and IG and sends part B "2" with I5 set to the new term. The
    // form's we takes precedence over the entry's we, and entries with neither are not sent. The
    // result is that of the last send, or false if nothing was sent.
    boolean sendSuccess = false;

    DataList entry = null;
    if( isListPresent("LB") )
    {
      int listSize = getListSize("LB");
      for(int i=0; i<listSize; i++)
      {
        entry = getListEntry("LB", i);
        if(entry != null)
        {
          setSimpleData("IS", getEntryData(entry, "IS"));
          setSimpleData("NQ", getEntryData(entry, "NQ"));
          setSimpleData("IG", getEntryData(entry, "IG"));
          if( !missingRequiredSimpleData("we") )
          {
            setSimpleData("I5", getSimpleData("we"));
            sendSuccess = sendEditReservePartB("2");
            if( sendSuccess )
            {
              if( Clib.strEqual(getSimpleData("I5"), "NOT ON RESERVE") )
              {
                // A term of "NOT ON RESERVE" also triggers a transit check for that copy.
                checkForTransit( null );
              }
              // The entry's I5 is updated to the term just sent, so the list matches the server.
              setEntryData(entry, "I5", getSimpleData("we"));  // new reserve term
            }
          }
          else if( !missingRequiredEntryData(entry, "we") )
          {
            setSimpleData("I5", getEntryData(entry, "we"));
            sendSuccess = sendEditReservePartB("2");
            if( sendSuccess )
            {
              if( Clib.strEqual(getSimpleData("I5"), "NOT ON RESERVE") )
              {
                checkForTransit( null );
              }
              setEntryData(entry, "I5", getEntryData(entry, "we"));  // new reserve term
            }
          }
        }
      }
    }

    // restore the current item after it was overwritten by the copy entries
    if( !Clib.strEqual( getSimpleData("NQ"), currentItemID ) &&
        !Clib.strEqual( "", currentItemID ) )
    {
      // If currentItemID is empty, NQ keeps the value of the last copy processed.
      setSimpleData("NQ", currentItemID);
    }
    return( sendSuccess );
  }

  @Override
  protected boolean findReserve()
  {
    // If the desk cannot be set, nothing is sent and false is returned. On success, currentItemID
    // is recorded, the LG entry at index 0 fills the form, and the screen switches to an existing
    // record.
    reserveFound = false;
    if(setReserveDesk())
    {
      if( Clib.strEqual(getProperty(extndedInformationProperty), "Y") )
      {
        setSimpleData("de", "Y");        // want extended Information for modify
      }
      else
      {
        setSimpleData("de", "N");
      }

      if( sendEditReservePartA() )
      {
        reserveFound = true;

        currentItemID = getSimpleData("NQ");
        setCurrentItem();

        setIndividualReserveData();

        currentScreen.SetScreenType("ExistingReserveControlRecord");
      }

    }

    return( reserveFound );
  }

  @Override
  protected void returnFromLookupItem()
  {
    // The screen is only redrawn when the item helper left neither NQ nor IQ; otherwise the item's
    // reserve is fetched and the buttons are updated.
    if( missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ") )
    {
      refreshScreen();
      setFocus();
    }
    else  // came back with an item, look up its reserve
    {
      findReserve();

      setEditableButtons();
    }
  }

  @Override
  protected void returnFromReserveLookup()
  {
    int listSize = 0;
    boolean itemPresent = false;

    // With no item id from the helper but lookup data set, part A is sent and the size of LG
    // decides what happens. One reserve fills NQ from the entry if it is empty and continues
    // through onLookup. Several reserves switch to MultipleReserves with NQ cleared and the
    // folders removed. An empty LG changes nothing.
    if(reserveLookupHelper != null)
    {
      String itemSearchString = reserveLookupHelper.getItemID();
      itemPresent = setLookupData( itemSearchString,
                                   reserveLookupHelper.getUserID(),
                                   reserveLookupHelper.getCourseID(),
                                   null,
                                   null                              );

      if( itemSearchString == null )        // no item was selected
      {
        if( itemPresent )
        {
          if( sendEditReservePartA() )
          {
            listSize = getListSize("LG");
            if( listSize == 1 )
            {
              String NQ = getSimpleData("NQ");
              if( NQ == null || NQ.length() == 0 )
              {
                DataList entry = getListEntry("LG", 0);
                if( entry != null )
                {
                  setSimpleData("NQ", getEntryData(entry, "NQ"));
                }
              }

              addFolders();
              onLookup();
            }
            else //  multiple reserves
            {
              if( listSize > 1 )
              {
                if( itemSearchString == null ||
                    itemSearchString.length() == 0 )
                {
                  removeFolders();

                  clearSimpleData("NQ");
                  currentScreen.SetScreenType("MultipleReserves");

                  // When this property is "Y", every LG entry starts selected, with wx set to
                  // match.
                  if( Clib.strEqual(
                             getProperty("PROP_RESVMODIFY_MULT_ALL_SEL_RBD"), "Y") )
                  {
                    setSimpleData("wx", "Y");
                    setAllToSelected("LG");
                  }

                  // reserveFound is set so the buttons enable modify for the list.
                  reserveFound = true;
                  setEditableButtons();
                  refreshScreen();
                }
              }
            }
          }
        }
      }
      else
      {
        onLookup();
      }
    }
  }

}
