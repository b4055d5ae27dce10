/*
 * SimpleMarcENID list for purpose "COMMUNITY_INFO", keeping only entries whose "uc" is zero or
 * more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_COMMUNITY_INFO extends SimpleMarcENID
{
   public SimpleMarcENID_COMMUNITY_INFO()
   {
      super("COMMUNITY_INFO");  
   }
}
