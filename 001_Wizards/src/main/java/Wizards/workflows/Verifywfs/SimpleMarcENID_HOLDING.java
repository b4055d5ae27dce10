/*
 * SimpleMarcENID list for purpose "HOLDING", keeping only entries whose "uc" is zero or more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_HOLDING extends SimpleMarcENID
{
   public SimpleMarcENID_HOLDING()
   {
      super("HOLDING");  
   }
}
