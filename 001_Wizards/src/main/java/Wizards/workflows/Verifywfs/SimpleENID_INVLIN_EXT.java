/*
 * SimpleENID list for purpose "INVLIN_EXT", giving limit "TYPE|SIMPLE:PURPOSE|INVLIN_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_INVLIN_EXT extends SimpleENID
{
   public SimpleENID_INVLIN_EXT()
   {
      super("INVLIN_EXT");  
   }
}
