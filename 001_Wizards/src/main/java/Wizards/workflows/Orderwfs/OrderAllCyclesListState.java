/*
 * Lists every order cycle of a single order, which is passed in as a DataList entry. getOrdersList
 * copies order and cycle ids into simple data, sends fk, and either builds or patches list LM.
 * Choosing an entry marks it with wa=ORDER and closes the state.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderAllCyclesListScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

public class OrderAllCyclesListState extends OrdersListState
{
  private DataList dataEntry = null;

  /**
   * Fields copied from simple data into a new LM entry when fk succeeds but returns no LM list.
   */
  private static String[] orderCodes =
  { "QA", "VA", "AH", "QD", "QE", "QP", "QF", "QH", "QO", "QB", "QC", "QT" };

  public OrderAllCyclesListState(DataList dataEntry, int orderStatus)
  {
    super(orderStatus, true);
    listCode = "LM";
    this.dataEntry = dataEntry;
  }

  protected CompositeScreen getScreen()
  {
    return new OrderAllCyclesListScreen();
  }

  protected String getScreenTitle()
  {
    // With QA "123" and QT "2", the title is the translated label plus " 123, 2"; with QT missing
    // it ends in "123, ".
    StringBuffer title = new StringBuffer(
            Translation.translate("$<list_of_ordercycles_cs>"));
    title.append(" ");
    if (!missingRequiredEntryData(dataEntry, "QA"))
    {
      title.append(getEntryData(dataEntry, "QA"));
      title.append(", ");
    }
    if (!missingRequiredEntryData(dataEntry, "QT"))
      title.append(getEntryData(dataEntry, "QT"));
    return title.toString();
  }

  protected void processWizardAction()
  {
    setEntryData(selectedEntry, "wa", "ORDER");
    close();
  }

  protected boolean getOrdersList()
  {
    // Get the list of order cycles.
    if (dataEntry != null)
    {
      removeList("LM");
      // In a multi configuration QT comes from the passed entry; otherwise it comes from FE.
      if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        setSimpleData("QT", getEntryData(dataEntry, "QT"));
      else
        setSimpleData("QT", getSimpleData("FE"));
      setSimpleData("QA", getEntryData(dataEntry, "QA"));
      setSimpleData("AH", "ALL");
      setSimpleData("de", "Y");
      setSimpleData("df", "Y");
      setSimpleData("dg", "Y");
      setSimpleData("dh", "Y");
      setSimpleData("dj", "Y");
      // On a nonzero return LM stays removed.
      if (sendCommand("fk") == 0)
      {
        if (!isListPresent("LM"))
        {
          createList("LM");
          copyToEntry(createListEntry("LM", FIRST), orderCodes);
        }
        else
        {
          // When the list exists, every entry's QT is overwritten with the current QT simple data.
          for (int i = 0; i < getListSize("LM"); i++)
          {
            String orderCycleID = getSimpleData("QT");
            setEntryData(getListEntry("LM", i), "QT", orderCycleID);
          }
        }
      }
    }
    // True only when an entry was supplied and error is 0.
    return (dataEntry != null && error == 0);
  }

}
