/*
 * SimpleMarcENID list for purpose "REFDB", keeping only entries whose "uc" is zero or more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_REFDB extends SimpleMarcENID
{
   public SimpleMarcENID_REFDB()
   {
      super("REFDB");  
   }
}
