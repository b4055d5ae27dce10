package Wizards.shared;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.Vector;

/**
 *  This class contains the impl for all receipt data fields
 */
public abstract class ReceiptPatronCreditImpl extends ReceiptPrintImpl
{

  // Misc fields for the receipt
  // List of item fields to print
  protected String receiptFields               = null;
  // Free text to print on receipt
  protected String freeText                    = null;
  /**
   * When true, every populateBody call starts a new body for the current credit. When false,
   * credits accumulate until newPatron.
   */
  protected boolean  printEachItem             = false;

  /**
   *  Creates a patron credit receipt.
   */
  public ReceiptPatronCreditImpl(StackSpace  sd,
                           String ruleName,
                           String customRule,
                           String receiptfields,
                           String freetext,
                           boolean printeachitem)
  {
    super(sd, ruleName, customRule);

    receiptFields = receiptfields;
    printEachItem = printeachitem;
    freeText      = freetext;
  }


  /**
   *  Builds the receipt body.
   */
  @Override
  public void populateBody()
  {
    if (printEachItem)
    {
      vBody = new Vector();
      if (freeText != null)
        addToVector(vBody, null, freeText);
      addPatronCreditReceiptHeaderFields(receiptFields, ",", vBody);
      addPatronCreditReceiptFields(receiptFields, ",", vBody);
    }
    else
    {
      // Free text and header fields are written only when the body is first created.
      if (vBody == null)
      {
        vBody = new Vector();
        if (freeText != null)
          addToVector(vBody, null, freeText);
        addPatronCreditReceiptHeaderFields(receiptFields, ",", vBody);
      }
      // A blank line separates credits. None is added before the first line of an empty body.
      if (!vBody.isEmpty())
        vBody.add(" ");
      addPatronCreditReceiptFields(receiptFields, ",", vBody);
    }
  }


  /**
   *  Adds the credit fields named in the token list to the receipt text.
   */
  protected void addPatronCreditReceiptFields(String tok, String sep, Vector receiptText)
  {
    // Fields print in the order of the token list. Unknown tokens are ignored, and a repeated
    // token prints its field again.
    ScanToken scan = new ScanToken(tok, sep);
    while (scan.more())
    {
      String sTok = scan.getString();
      if      (Clib.strEqual(sTok, "CREDITAMOUNT"))
      {
        // Each field is skipped when its data is missing.
        if (!missingRequiredSimpleData("z4"))
          addToVector(receiptText, "$<amount:3u>", getSimpleData("z4"));
      }
      else if (Clib.strEqual(sTok, "CREDITREASON"))
      {
        if (!missingRequiredSimpleData("z2"))
          addToVector(receiptText, "$<credit_reason:3u>", getSimpleData("z2"));
      }
      else if (Clib.strEqual(sTok, "CREDITPAYMENTTYPE"))
      {
        if (!missingRequiredSimpleData("z1"))
          addPolicyNameToVector(receiptText, "$<payment_type:3u>", "PTYP", getSimpleData("z1"));
      }
      else if (Clib.strEqual(sTok, "BALANCE"))
      {
        if (!missingRequiredSimpleData("Z5"))
          addToVector(receiptText, "$<balance:3u>", getSimpleData("Z5"));
      }
    }
  }


  /**
   *  Adds the patron fields and creation date to the receipt text.
   */
  protected void addPatronCreditReceiptHeaderFields(String tok, String sep, Vector receiptText)
  {
    // Patron fields come first, so the creation date always follows them wherever DATECREATED sits
    // in the list.
    addPatronFields(tok, sep, receiptText);
    ScanToken scan = new ScanToken(tok, sep);
    while (scan.more())
    {
      String sTok = scan.getString();
      if      (Clib.strEqual(sTok, "DATECREATED"))
      {
        if (!missingRequiredSimpleData("Z3"))
          addToVector(receiptText, "$<date_created:3u>", getSimpleData("Z3"));
      }
    }
  }


  /**
   *  Resets the receipt for a new patron.
   */
  public void newPatron(String id)
  {
    // Only the body is reset. This receipt keeps no header or counters.
    if (vBody != null)
    {
      vBody.clear();
      vBody = null;
    }
  }


}
