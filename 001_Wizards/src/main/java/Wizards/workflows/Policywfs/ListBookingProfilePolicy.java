package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBookingProfilePolicy.
 */
public class ListBookingProfilePolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BOOKING_ID */
   public static final int BOOKING_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BKIN.
    */
   public ListBookingProfilePolicy() {
      // Policy type code for this list is "BKIN".
      super("BKIN");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		addFolder(BOOKING_ID, "$<booking_profile:c>");
	}
	
	protected void modify() {
		// ModifyBookingProfilePolicy gets true here and false in display.
		call(new ModifyBookingProfilePolicy(true));
	}

	protected void display() {
		call(new ModifyBookingProfilePolicy(false));
	}

	@Override
	protected void setDataForListRetrieval(String temp_name) {
		// Base data is set first, then "Wb" is written. Reversing the order would let the base
		// call write after this value.
		super.setDataForListRetrieval(temp_name);
		setSimpleData("Wb", "BOOKING_PRF|SINGLE");
	}
}
