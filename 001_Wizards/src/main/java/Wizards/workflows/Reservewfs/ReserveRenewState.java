/*
 * Looks up a copy-level reserve and renews it with the "es" command, retrying through an override
 * dialog for a fixed set of error codes. Each successful renewal is added to the front of list lR
 * with the codes in RenewedItemsDatacodes, and helper 6 is enabled only when lR has entries.
 * reserveFound and reserveRenewed decide the enabled and default buttons. startState clears the
 * data and creates lR before any lookup, so each session starts with an empty renewed list.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import Wizards.workflows.Circwfs.ItemOverrideState;
import Wizards.workflows.Circwfs.UserStatusState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * <p>Title: ReserveRenewState</p>
 * <p>Description: Controls the renewal of a reserve item or bibliographic record on the 
 * circulation reserve lists.</p>
 */
public class ReserveRenewState extends ReserveCommonState
{
  public ReserveRenewState()
  {
    super();

    reserveDeskProperty = "PROP_RESVSESSION_DESK_D";
    reserveSessionProperty = "PROP_RESVRENEW_LOOKUP_FIRST";
    reserveLookupHelperProperty = "PROP_RESVRENEW_LOOKUPRESERVE_H";
    itemLookupHelperProperty = "PROP_RESVRENEW_LOOKUPITEM_H";
    returnDateHelperProperty = "PROP_RESVRENEW_RETURNDATE_H";
    reviewRenewedReservesHelperProperty = "PROP_RESVRENEW_REVIEWRENEWED_H";
    extndedInformationProperty = "YES";
  }

  /**
   * The data codes copied into the renewed reserves list.
   */
  private String[] RenewedItemsDatacodes =
  {
    "UA", "kB", "MA", "UO", "NQ", "IQ", "IS", "RJ", "OC", "OL", "Oa", "Oe","Oq","CF","OI","I4","IA","IB","CI","CA","IG","BI","RI"
  };
  
  /**
   * Before each renew, any of these codes holding an empty string is cleared, and all of them are
   * deleted after a successful renew.
   */
  private String[] OverrideDataCodes =
  {
    "OC", "OL", "Oa", "Oe","Oq","OI","OR","Om"
  };

  /**
   * startState()
   * Initializes the screen and displays it.
   */
  protected void startState()
  {
    clearData();
    
    createList("lR");

    if (!missingRequiredSimpleData("NQ"))
    {
      setLookupData(getSimpleData("NQ"), null, null, null, null);

      findReserve();
    }
    else
    {
      deleteSimpleData("RJ");
    }

    // The PY value sent with each renew is copied from "wc", seeded here from the seen property.
    setSimpleData("wc", getProperty("PROP_RESVRENEW_SEEN_D"));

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
    addNextStep(3, "$<renew:c>");
    addNextStep(10015, "$<another:u>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setEditableButtons();
  }

  /**
   * A found and renewed reserve leaves Renew disabled with Another as the default. A found but
   * unrenewed reserve enables Renew as the default. With nothing found, only Get information and
   * Close are enabled.
   */
  protected void setEditableButtons()
  {
    if (reserveFound)
    {
      if (reserveRenewed)
      {
        setNextStepEditable(10014, false);
        setNextStepEditable(3, false);
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        setDefaultButton(10015);
      }
      else
      {
        setNextStepEditable(10014, false);
        setNextStepEditable(3, true);
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        setDefaultButton(3);
      }
    }
    else
    {
      setNextStepEditable(10014, true);
      setNextStepEditable(3, false);
      setNextStepEditable(10015, false);
      setNextStepEditable(10009, true);
      setDefaultButton(10014);
    }
    setDismissButton(10009);
  }

  /**
   * Clears only the override codes whose value is an empty string; null and non-empty values stay.
   * For example, OC "" is cleared while OL "X" is kept.
   */
  private void flushOverrideValues()
  {
    String overrideValue=null;
    for (int x = 0; x < OverrideDataCodes.length; x++)
    {
      overrideValue = getSimpleData(OverrideDataCodes[x]);
      if (overrideValue != null && overrideValue.length() == 0)
      {
        clearSimpleData(OverrideDataCodes[x]);
      }
    }
  }

  protected void onRenew()
  {
    fetchScreenData();
    if(sendRenew())
    {
      DataList renewedEntry = null;
      // FIRST places the newest renewal at the top of lR.
      renewedEntry = createListEntry("lR", FIRST);
      if (renewedEntry != null)
      {
        copyToEntry(renewedEntry, RenewedItemsDatacodes);
      }
      
      deleteSimpleData("CF");
      deleteSimpleData(OverrideDataCodes);
      
      if (isListEmpty("lR"))
      {
        setHelperEditable(6,false);
      }
      else
      {
        setHelperEditable(6, true);
      }
      setEditableButtons();
    }
  }

  /**
   * sendRenew
   * @return boolean indicating if the renew completed successfully, false if not.
   */
  protected boolean sendRenew()
  {
    reserveRenewed = false;
    int cancel = 0;
    flushOverrideValues();
    setSimpleData("PY", getSimpleData("wc"));
    // A positive result branches by code. 218 with MA starts a user status state. 11 shows MA and
    // resets through onAnother. 844 or 809 shows the exception message. 141, 238, 252, 7703 or
    // 18198 open the override dialog and, if it is accepted, retry recursively, with the retry's
    // result becoming reserveRenewed. Any other code shows MA if present, else the exception
    // message. A zero result counts as renewed only when MN is "214".
    cancel = sendCommand("es");
    if (cancel > 0)
    {
      if (cancel == 218)
      {
        if (isSimpleDataPresent("MA"))
        {
          startActionHelper(new UserStatusState(30));
        }
      }
      else if (cancel == 11)
      {
        displayErrorMessage(getSimpleData("MA"));
        onAnother();
      }
      else if (cancel == 844 || cancel == 809)
      {
        displayExceptionMessage(cancel);
      }
      else if (cancel == 141 || cancel == 238 || cancel == 252 || cancel == 7703 || cancel == 18198)
      {
        if (overRide(cancel))
        {
          reserveRenewed = sendRenew();
        }
      }
      else if (isSimpleDataPresent("MA"))
      {
        displayErrorMessage(getSimpleData("MA"));
      }
      else
      {
        displayExceptionMessage(cancel);
      }
    }
    else
    {
      if (Clib.strEqual(getSimpleData("MN"), "214"))
      {
        reserveRenewed = true;
      }
    }
    return reserveRenewed;
  }

  /**
   * overRide
   * @return true if the override was accepted, false if it was cancelled.
   */
  private boolean overRide(int override)
  {
    boolean result = false;
    // Opens ItemOverrideState for the error code as a child dialog and returns true unless the
    // user cancelled it.
    ItemOverrideState over = new ItemOverrideState(override, 29);
    
    startChildDialog(over, false);
    if (!over.isOverrideCancelled())
    {
      result = true;
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Reservewfs.ReserveCommonState#findReserve()
   */
  protected boolean findReserve()
  {
    reserveFound = false;

    setReserveDesk();

    deleteSimpleData("RK");
    // RM is always set to COPY and de to Y, overwriting any earlier values; the method returns
    // whatever reserveFound holds after sendDisplay1Reserve.
    setSimpleData("RM", "COPY");
    setSimpleData("de", "Y");
    sendDisplay1Reserve();

    return reserveFound;
  }
}
