/*
 * SimpleENID list for purpose "VEND_ADDR", giving limit "TYPE|SIMPLE:PURPOSE|VEND_ADDR".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_VEND_ADDR extends SimpleENID
{
   public SimpleENID_VEND_ADDR()
   {
      super("VEND_ADDR");  
   }
}
