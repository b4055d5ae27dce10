package Wizards.shared;

import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.Vector;

import javax.swing.JFrame;

/**
 *  This class contains the impl for all receipt data fields
 */
public abstract class ReceiptDateDueImpl extends ReceiptPrintImpl
{

  // Misc fields for the receipt
  // List of item fields to print
  protected String receiptFields = null;
  // Free text to print on receipt
  protected String freeText = null;
  /**
   * When true, every populateBody call starts a new body holding only the current item. When
   * false, items accumulate in one body until newPatron.
   */
  protected boolean printEachItem = false;
  // List all outstanding charges
  protected boolean printListCharges = false;
  // Print session and total checkout counts
  protected boolean printTotals = false;
  // Indicates that the charge list has already saved away
  private boolean bChargeListAdded = false;
  // Keeps track if header for transaction was already added
  private boolean bPatronInfoAdded;
  // # of receipts printed per session
  private int iNbrSessionReceipts = 0;

  /**
   *  Creates a date due receipt.
   */
  public ReceiptDateDueImpl(StackSpace sd,
      String ruleName,
      String customRule,
      String receiptfields,
      String freetext,
      boolean printeachitem,
      boolean printlistcharges,
      boolean printtotals)
  {
    super(sd, ruleName, customRule);

    receiptFields = receiptfields;
    printEachItem = printeachitem;
    printListCharges = printlistcharges;
    printTotals = printtotals;
    freeText = freetext;
    bPatronInfoAdded = false;
    // The header vector exists only when charges are listed. newPatron later replaces it with the
    // patron's id lines.
    if (printListCharges)
      if (vHeader == null)
        vHeader = new Vector();
  }


  /**
   *  Creates a date due receipt without totals.
   */
  public ReceiptDateDueImpl(StackSpace sd, String ruleName, String customRule, String receiptfields, String freetext,
      boolean printeachitem, boolean printlistcharges)
  {
    this(sd, ruleName, customRule, receiptfields, freetext, printeachitem, printlistcharges, false);
  }

  /**
   *  Adds the patron's current charges to the body once.
   */
  private void addExistingCharges()
  {
    // Charges are listed once per patron. newPatron clears this flag.
    if (bChargeListAdded)
      return;

    DataList listEntry;
    int nItems;
    boolean bTitleAdded = false;

    // When vBody is null, no charges are written but the flag below is still set, so the list
    // stays skipped until newPatron.
    if (vBody != null)
    {
      nItems = getListSize("LE");
      for (int nItem = 0; nItem < nItems; nItem++)
      {
        listEntry = getListEntry("LE", nItem);
        // Only entries for which missingRequiredEntryData reports "CQ" as missing are listed.
        if (listEntry != null && missingRequiredEntryData(listEntry, "CQ"))
        {
          // The section title is written once, before the first qualifying entry.
          if (!bTitleAdded)
          {
            vBody.add(" ");
            vBody.add("--- $<receipt_field_currently_checkedout> ---");
            bTitleAdded = true;
          }
          addItemFields(listEntry, receiptFields, ",", vBody);
          vBody.add(" ");
        }
      }
    }
    bChargeListAdded = true;
  }

  /**
   *  Builds the receipt body.
   */
  @Override
  public void populateBody()
  {
    // Per-item mode discards the previous body. Accumulating mode keeps it, and free text, charges
    // and patron fields are added only when the body is first created.
    if (printEachItem)
    {
      vBody = new Vector();
      if (freeText != null)
        addToVector(vBody, null, freeText);
      if (printListCharges)
        addExistingCharges();
      addPatronFields(receiptFields, ",", vBody);
      addItemFields(null, receiptFields, ",", vBody);
    }
    else
    {
      if (vBody == null)
      {
        vBody = new Vector();
        if (freeText != null)
          addToVector(vBody, null, freeText);
        if (printListCharges)
          addExistingCharges();
        if (!bPatronInfoAdded)
        {
          addPatronFields(receiptFields, ",", vBody);
          bPatronInfoAdded = true;
        }
      }
      // A blank line separates items. None is added before the first line of an empty body.
      if (!vBody.isEmpty())
        vBody.add(" ");
      addItemFields(null, receiptFields, ",", vBody);
    }
    // Counts populateBody calls since the last newPatron, which is the session total printed by
    // setDateDueTotals.
    incrementNbrSessionReceipts();
  }


  /**
   *  Resets the receipt for a new patron.
   */
  public void newPatron(String id)
  {
    // Setting vBody to null makes the next populateBody rebuild free text, charges and patron
    // fields.
    if (vBody != null)
    {
      vBody.clear();
      vBody = null;
    }

    bChargeListAdded = false;
    bPatronInfoAdded = false;
    if (printListCharges)
    {
      // The header holds this patron's id, split with tab as the separator.
      vHeader = new Vector();
      addLines(id, "\t", vHeader);
    }

    setNbrSessionReceipts(0);
  }


  /**
   *  Asks the server for the patron's number of charges.
   *
   *@return    The UserNumberOfCharges value
   */
  private String getUserNumberOfCharges()
  {
    // Stays empty on an error response or any exception, so the totals line then prints without a
    // number.
    String sOutstandings = "";

    Request request = new Request();
    request.addCommand("DC");
    request.node(new SimpleData("UO", getSimpleData("UO")));
    request.finishRequest();
    StackSpace outstandings;
    try
    {
      outstandings = new StackSpace(Subroutine.getBaseStackSpace());
      if (!Session.sendAndReceive(outstandings, request).errorResponse())
      {
        // The count comes from the "UH" entry of the reply.
        sOutstandings = outstandings.finddata("UH").getData();
      }
      outstandings = null;
    }
    catch (Exception e)
    {
    }
    return sOutstandings;
  }

  /**
   *  Appends the session and total checkout counts to the body.
   */
  private void setDateDueTotals()
  {
    // Nothing is added when totals are off or no body has been built.
    if (printTotals && vBody != null)
    {
      if (!vBody.isEmpty())
        vBody.add(" ");
      vBody.add("$<total_checkouts_for_session:3u>" + iNbrSessionReceipts);
      // Each call makes one server round trip.
      vBody.add("$<total_checkouts:3u>" + getUserNumberOfCharges());
    }
  }


  // =========================================================================
  // ===============     Manage number of receipts      ======================
  // =========================================================================

  /**
   *  Sets the nbrSessionReceipts attribute of the ReceiptDateDueImpl object
   *
   *@param  iNbrSessionReceipts  The new nbrSessionReceipts value
   */
  public void setNbrSessionReceipts(int iNbrSessionReceipts)
  {
    this.iNbrSessionReceipts = iNbrSessionReceipts;
  }

  /**
   *  Increments the nbrSessionReceipts attribute of the ReceiptDateDueImpl object
   *
   *@return    The new nbrSessionReceipts value
   */
  public int incrementNbrSessionReceipts()
  {
    return ++iNbrSessionReceipts;
  }

  // =========================================================================
  // ===============        Methods to override         ======================
  // =========================================================================

  @Override
  public void printOnTheFly(boolean bClearVector, boolean bGlobal)
  {
    // Totals are appended to vBody before printing, so every print call adds another pair of total
    // lines to the same body.
    setDateDueTotals();
    super.printOnTheFly(bClearVector, bGlobal);
  }

  @Override
  public void print(JFrame owner, boolean bPrintSlip)
  {
    setDateDueTotals();
    super.print(owner, bPrintSlip);
  }

  @Override
  public void print()
  {
    setDateDueTotals();
    super.print();
  }
}
