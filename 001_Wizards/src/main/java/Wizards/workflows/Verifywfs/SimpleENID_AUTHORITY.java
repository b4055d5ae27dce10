/*
 * SimpleENID list for purpose "AUTHORITY", giving limit "TYPE|SIMPLE:PURPOSE|AUTHORITY".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_AUTHORITY extends SimpleENID
{
   public SimpleENID_AUTHORITY()
   {
      super("AUTHORITY");  
   }
}
