/*
 * SimpleMarcENID list for purpose "CATALOG", keeping only entries whose "uc" is zero or more.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_CATALOG extends SimpleMarcENID
{
   public SimpleMarcENID_CATALOG()
   {
      super("CATALOG");  
   }
}
