/*
 * SimpleENID list for purpose "FUND_EXT", giving limit "TYPE|SIMPLE:PURPOSE|FUND_EXT".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_FUND_EXT extends SimpleENID
{
   public SimpleENID_FUND_EXT()
   {
      super("FUND_EXT");  
   }
}
