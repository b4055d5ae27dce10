/*
 * SimpleENID list for purpose "LISTLINEXINFO", giving limit "TYPE|SIMPLE:PURPOSE|LISTLINEXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_LISTLINEXINFO extends SimpleENID
{
   public SimpleENID_LISTLINEXINFO()
   {
      super("LISTLINEXINFO");  
   }
}
