/*
 * SimpleENID list for purpose "ORDER_EXT", giving limit "TYPE|SIMPLE:PURPOSE|ORDER_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_ORDER_EXT extends SimpleENID
{
   public SimpleENID_ORDER_EXT()
   {
      super("ORDER_EXT");  
   }
}
