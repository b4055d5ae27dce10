/*
 * SimpleMarcENID list for purpose "LOAD", keeping only entries whose "uc" is zero or more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_LOAD extends SimpleMarcENID
{
   public SimpleMarcENID_LOAD()
   {
      super("LOAD");  
   }
}
