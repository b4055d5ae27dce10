/*
 * SimpleENID list for purpose "ORDLIN_EXT", giving limit "TYPE|SIMPLE:PURPOSE|ORDLIN_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_ORDLIN_EXT extends SimpleENID
{
   public SimpleENID_ORDLIN_EXT()
   {
      super("ORDLIN_EXT");  
   }
}
