/*
 * SimpleENID list for purpose "ITEMXINFO", giving limit "TYPE|SIMPLE:PURPOSE|ITEMXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_ITEMXINFO extends SimpleENID
{
   public SimpleENID_ITEMXINFO()
   {
      super("ITEMXINFO");  
   }
}
