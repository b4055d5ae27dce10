/*
 * SimpleENID list for purpose "DECISIONXINFO", giving limit "TYPE|SIMPLE:PURPOSE|DECISIONXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_DECISIONXINFO extends SimpleENID
{
   public SimpleENID_DECISIONXINFO()
   {
      super("DECISIONXINFO");  
   }
}
