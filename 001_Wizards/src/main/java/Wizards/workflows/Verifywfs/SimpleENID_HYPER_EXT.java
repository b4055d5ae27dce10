/*
 * SimpleENID list for purpose "HYPER_EXT", giving limit "TYPE|SIMPLE:PURPOSE|HYPER_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_HYPER_EXT extends SimpleENID
{
   public SimpleENID_HYPER_EXT()
   {
      super("HYPER_EXT");  
   }
}
