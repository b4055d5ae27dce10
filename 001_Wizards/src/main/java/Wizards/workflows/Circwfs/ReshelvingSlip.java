/*
 * Builds the body of a printable reshelving slip: an optional free-text line first, then the
 * configured receipt fields, on top of the shared receipt print base.
 */
package Wizards.workflows.Circwfs;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.StackSpace;

import java.util.Vector;

public class ReshelvingSlip extends ReceiptPrintImpl 
{
	private String receiptFields = null;
	private String freeText = null;
   // construction
   public ReshelvingSlip(StackSpace stackSpace, 
                         String receiptHeadingId, 
                         String receiptOptions, 
                         String fields,
                         String text) 
   {
      super(stackSpace, receiptHeadingId, receiptOptions);
      receiptFields = fields;  
      freeText = text;
      // This runs only after both fields are set because populateBody reads them; called before
      // that, it would build a body with no text and no fields.
      this.populateBody();
   }
   
   // populateBody
   public void populateBody() 
   {
      vBody = new Vector();
      if (freeText != null)
      {
         addToVector(vBody, null,  freeText);
      }
      addReceiptFields(receiptFields, ",", vBody);   
   }
}
