/*
 * SimpleENID list for purpose "REFDB", giving limit "TYPE|SIMPLE:PURPOSE|REFDB".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_REFDB extends SimpleENID
{
   public SimpleENID_REFDB()
   {
      super("REFDB");  
   }
}
