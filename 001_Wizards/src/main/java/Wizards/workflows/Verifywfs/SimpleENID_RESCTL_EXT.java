/*
 * SimpleENID list for purpose "RESCTL_EXT", giving limit "TYPE|SIMPLE:PURPOSE|RESCTL_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_RESCTL_EXT extends SimpleENID
{
   public SimpleENID_RESCTL_EXT()
   {
      super("RESCTL_EXT");  
   }
}
