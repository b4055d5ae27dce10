/*
 * PolicyByNumber list for the BKSP policy, passing null as its second argument.
 */
package Wizards.workflows.Verifywfs;

public class BookingShippingByNumber extends PolicyByNumber
{
   public BookingShippingByNumber()
   {
      super("BKSP", null);
   }
}
