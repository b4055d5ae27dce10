/*
 * SimpleENID list for purpose "SERXINFO", giving limit "TYPE|SIMPLE:PURPOSE|SERXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_SERXINFO extends SimpleENID
{
   public SimpleENID_SERXINFO()
   {
      super("SERXINFO");  
   }
}
