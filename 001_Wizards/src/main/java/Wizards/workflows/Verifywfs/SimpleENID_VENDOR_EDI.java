/*
 * SimpleENID list for purpose "VENDOR_EDI", giving limit "TYPE|SIMPLE:PURPOSE|VENDOR_EDI".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_VENDOR_EDI extends SimpleENID
{
   public SimpleENID_VENDOR_EDI()
   {
      super("VENDOR_EDI");  
   }
}
