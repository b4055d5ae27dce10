/*
 * Prints a vendor record whose heading uses data code VT instead of VA.
 */
package Wizards.workflows.Vendorswfs.print;

/**
 * The PrintModifyVendor class
 */
public class PrintModifyVendor extends VendorPrintTemplate
{
  protected void printHeading()
  {
    createHeador(getSimpleData("VT"));
  }
}
