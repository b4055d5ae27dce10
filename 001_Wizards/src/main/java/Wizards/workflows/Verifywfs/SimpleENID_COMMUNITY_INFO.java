/*
 * SimpleENID list for purpose "COMMUNITY_INFO", giving limit "TYPE|SIMPLE:PURPOSE|COMMUNITY_INFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_COMMUNITY_INFO extends SimpleENID
{
   public SimpleENID_COMMUNITY_INFO()
   {
      super("COMMUNITY_INFO");  
   }
}
