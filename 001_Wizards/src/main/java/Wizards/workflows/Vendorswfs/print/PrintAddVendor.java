/*
 * Prints a vendor record whose heading uses data code wz instead of VA.
 */
package Wizards.workflows.Vendorswfs.print;

/**
 * The PrintAddVendor class
 */
public class PrintAddVendor extends VendorPrintTemplate
{
  protected void printHeading()
  {
    createHeador(getSimpleData("wz"));
  }
}
