/*
 * SimpleENID list for purpose "OCLC", giving limit "TYPE|SIMPLE:PURPOSE|OCLC".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_OCLC extends SimpleENID
{
   public SimpleENID_OCLC()
   {
      super("OCLC");  
   }
}
