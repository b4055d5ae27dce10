/*
 * SimpleENID list for purpose "RIM", giving limit "TYPE|SIMPLE:PURPOSE|RIM".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_RIM extends SimpleENID
{
   public SimpleENID_RIM()
   {
      super("RIM");  
   }
}
