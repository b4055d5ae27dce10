/*
 * SimpleENID list for purpose "HOLDING", giving limit "TYPE|SIMPLE:PURPOSE|HOLDING".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_HOLDING extends SimpleENID
{
   public SimpleENID_HOLDING()
   {
      super("HOLDING");  
   }
}
