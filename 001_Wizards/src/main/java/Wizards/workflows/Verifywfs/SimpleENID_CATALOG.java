/*
 * SimpleENID list for purpose "CATALOG", giving limit "TYPE|SIMPLE:PURPOSE|CATALOG".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_CATALOG extends SimpleENID
{
   public SimpleENID_CATALOG()
   {
      super("CATALOG");  
   }
}
