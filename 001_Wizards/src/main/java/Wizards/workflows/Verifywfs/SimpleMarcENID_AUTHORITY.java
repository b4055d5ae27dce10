/*
 * SimpleMarcENID list for purpose "AUTHORITY", keeping only entries whose "uc" is zero or more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_AUTHORITY extends SimpleMarcENID
{
   public SimpleMarcENID_AUTHORITY()
   {
      super("AUTHORITY");  
   }
}
