/*
 * Prints a specific vendor using the base template's sections, then adds an orders table after
 * them. It fills the serial control links section, which the base sequence calls last, so orders
 * follow that section.
 */
package Wizards.workflows.Vendorswfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The PrintSpecificVendor class
 */
public class PrintSpecificVendor extends VendorPrintTemplate
{
	/**
	 * OrdersDataCodes and OrdersColumns are parallel: entry i of one labels entry i of the other,
	 * with seven entries in each.
	 */
	public static final String[] OrdersDataCodes =
	{
		"QA", "QD", "QE", "QP", "QF", "Sz", "QI"
	};
	public static final String[] OrdersColumns =
	{
		"$<orderID:c>", "$<quantity_ordered:c>", "$<quantity_not_recd:c>", "$<quantity_invoiced:c>", "$<quantity_paid:c>",
		"$<quantity_clmed:c>", "$<quantity_canceled:c>"
	};

	  /**
	   * Prints the vendor as the base template does, then its orders.
	   */
	  public void prepareDocument(VelsanixScreenPrintDocument doc)
	  {
	    super.prepareDocument(doc);
	    printOrders();
	  }

	  protected void printSerialControlLinks()
	  {
	    VendorDocument.addEmptyLine();
	    VendorDocument.addGroupTitle("$<A146:c>");
	    // Sets dq to Y and sends command GG. The Ln list is checked only after this command has
	    // run.
	    setSimpleData("dq", "Y");
	    sendCommand("GG");

	    if (!isListEmpty("Ln"))
	      VendorDocument.addListCodeTable("Ln", serialColumns, serialDataCodes, true);
	    else
	    {
	      // When the list is empty, wx is cleared and printed under the NONE label, the same way
	      // the base printList handles it.
	      clearSimpleData("wx");
	      VendorDocument.addLabelledData(NONE, "wx");
	    }

	  }
	  protected void printOrders()
	  {
	    VendorDocument.addEmptyLine();
	    VendorDocument.addGroupTitle("$<orders:c>");

	    if (!isListEmpty("LL"))
	      VendorDocument.addListCodeTable("LL", OrdersColumns, OrdersDataCodes, true);
	    else
	    {
	      // Empty LL prints the NONE label in place of the orders table.
	      clearSimpleData("wx");
	      VendorDocument.addLabelledData(NONE, "wx");
	    }

	  }

}
