/*
 * SimpleENID list for purpose "VENDOR_EXT", giving limit "TYPE|SIMPLE:PURPOSE|VENDOR_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_VENDOR_EXT extends SimpleENID
{
   public SimpleENID_VENDOR_EXT()
   {
      super("VENDOR_EXT");  
   }
}
