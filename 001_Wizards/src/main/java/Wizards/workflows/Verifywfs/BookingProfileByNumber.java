/*
 * PolicyByNumber list for the BKIN policy, passing BOOKING_PRF|SINGLE as its second argument.
 */
package Wizards.workflows.Verifywfs;

public class BookingProfileByNumber extends PolicyByNumber
{
   public BookingProfileByNumber()
   {
      super("BKIN", "BOOKING_PRF|SINGLE");
   }
}
