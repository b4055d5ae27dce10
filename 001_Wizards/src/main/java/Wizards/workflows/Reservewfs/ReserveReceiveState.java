/*
 * Runs the receive-reserve screen. startState looks up a reserve at once when NQ or IQ is already
 * present, then builds the helpers, folders, buttons and screen. findReserve always asks for
 * extended information. onReceive checks that an LB copy of the current item is in PICKUP, sends
 * the receive command and rereads the reserve. reserveFound and reserveReceived decide which
 * buttons setEditableButtons enables.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class ReserveReceiveState extends ReserveCommonState
{
  //---------------------------------------------------------------------
  //-------------------------Constructors & Destructors------------------
  //---------------------------------------------------------------------
  public ReserveReceiveState()
  {
    reserveDeskProperty        = "PROP_RESVSESSION_DESK_D";
    reserveSessionProperty     = "PROP_RESVRECEIVE_LOOKUP_FIRST";
    reserveLookupHelperProperty = "PROP_RESVRECEIVE_LOOKUPRESERVE_H";
    itemLookupHelperProperty    = "PROP_RESVRECEIVE_LOOKUPITEM_H";
    // findReserve in this class sets de to "Y" directly and does not read this field.
    extndedInformationProperty  = "YES";
  }

  //----------------------------------------------------------------------
  //----------------------- Abstracts from Parent Class ------------------
  //----------------------------------------------------------------------
  protected void startState()
  {
    if( missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ") )
    {
      // With neither NQ nor IQ present, no lookup runs and RJ is deleted.
      deleteSimpleData("RJ");
    }
    else
    {
      setLookupData(getSimpleData("NQ"),
                    null,
                    null,
                    getSimpleData("IQ"),
                    getSimpleData("IS"));

      findReserve();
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
    addNextStep(10014, "$<get_reserve_information_button>" );
    addNextStep(4,     "$<receive_reserve>"                );
    addNextStep(10015, "$<receive_another_reserve_button>" );
    addNextStep(10009, "$<nsbutton_close:u>"               );

    setEditableButtons();
  }

  @Override
  protected void setEditableButtons()
  {
    // There are three button states. With no reserve, only get-information and close are enabled.
    // With a reserve found but not received, receive is the default. Once received, receive is
    // disabled and receive-another becomes the default.
    if(reserveFound)
    {
      if(reserveReceived)
      {
        setNextStepEditable(10014, false);
        setNextStepEditable(4,     false);
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        setDefaultButton( 10015 );
      }
      else
      {
        setNextStepEditable(10014, false);
        setNextStepEditable(4,     true);
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        setDefaultButton( 4 );
      }
    }
    else
    {
      setNextStepEditable(10014, true);
      setNextStepEditable(4,     false);
      setNextStepEditable(10015, false);
      setNextStepEditable(10009, true);
      setDefaultButton( 10014 );
    }

    setDismissButton(10009);
  }

  @Override
  protected boolean findReserve()
  {
    reserveFound = false;
    // The lookup goes ahead whether or not setReserveDesk succeeds.
    setReserveDesk();
    deleteSimpleData("RK");               // avoid carrying over a previous value
    setSimpleData("de", "Y");
    if( sendEditReservePartA() )
    {
      reserveFound = true;
      currentItemID = getSimpleData("NQ");
      setCurrentItem();
    }

    return( reserveFound );
  }

  @Override
  protected void onReceive()
  {
    // When the reserve is not ready, an error is shown and the data is cleared. A failed send or a
    // failed reread shows no message here.
    if( readyToReceive() )
    {
      if( sendReceiveReserve() )
      {
        if( sendEditReservePartA() )
        {
          displayMessage("$<item_received>", "$<reserve_item_received>");
        }
      }
    }
    else
    {
      displayErrorMessage("$<reserve_not_receivable>");
      clearData();
    }
  }

  //----------------------------------------------------------------------
  //-------------------------- Protected Methods -------------------------
  //----------------------------------------------------------------------
  protected boolean readyToReceive()
  {
    // Returns true if any LB entry has NQ equal to currentItemID and I5 equal to "PICKUP"; a
    // missing or empty LB gives false.
    boolean present = false;
    DataList itemEntry = null;
    if( isListPresent("LB") )
    {
      int listSize = getListSize("LB");
      for( int i=0; i<getListSize("LB"); i++ )
      {
        itemEntry = getListEntry("LB", i);
        if( Clib.strEqual(getEntryData(itemEntry, "NQ"), currentItemID) &&
            Clib.strEqual(getEntryData(itemEntry, "I5"), "PICKUP") )
        {
          present = true;
        }
      }
    }

    return( present );
  }

  protected boolean sendReceiveReserve()
  {
    // The reserve counts as received only when command UX returns 0 and MN in the reply equals
    // "811". A nonzero return clears the data, while a zero return with another MN keeps it.
    reserveReceived = false;
    if(sendCommandHandleError("UX") == 0)
    {
      if( Clib.strEqual(getSimpleData("MN"), "811") )
      {
        reserveReceived = true;
      }
    }
    else
    {
      clearData();
    }

    return( reserveReceived );
  }
}
