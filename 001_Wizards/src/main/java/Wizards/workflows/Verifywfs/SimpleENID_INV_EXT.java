/*
 * SimpleENID list for purpose "INV_EXT", giving limit "TYPE|SIMPLE:PURPOSE|INV_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_INV_EXT extends SimpleENID
{
   public SimpleENID_INV_EXT()
   {
      super("INV_EXT");  
   }
}
