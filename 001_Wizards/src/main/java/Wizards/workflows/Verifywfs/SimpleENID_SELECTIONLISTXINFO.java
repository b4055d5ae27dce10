/*
 * SimpleENID list for purpose "SELECTIONLISTXINFO", giving limit
 * "TYPE|SIMPLE:PURPOSE|SELECTIONLISTXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_SELECTIONLISTXINFO extends SimpleENID
{
   public SimpleENID_SELECTIONLISTXINFO()
   {
      super("SELECTIONLISTXINFO");  
   }
}
