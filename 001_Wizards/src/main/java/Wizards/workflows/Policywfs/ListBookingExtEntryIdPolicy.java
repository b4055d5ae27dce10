package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBookingExtEntryIdPolicy.
 */
public class ListBookingExtEntryIdPolicy extends ListEntryIdPolicy {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BOOKINGXINFO.
    */
   public ListBookingExtEntryIdPolicy() {
      // Type code "BOOKINGXINFO". Unlike the catalog entry-id list, there is no constructor taking
      // a url flag.
      super("BOOKINGXINFO");
   }
}
