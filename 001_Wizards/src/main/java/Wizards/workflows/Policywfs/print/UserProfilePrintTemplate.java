package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * Implementation of a print template for a user profile policy.
 * 
 * Provides: Privilege Expiration Privilege fee Hold Rank Recirculate items?
 * Overdue Threshold Bill Threshold Charge Limit Reserve Charge Limit Hold
 * Limit Use Library Precedence Routing Rank Request limit Eligible overdue
 * Notice Limit User access Profile envn Type Union Checkout Limit Consecutive
 * Booking Reservation Limit Consecutive Reservations
 */
public class UserProfilePrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Statement order is print order. Many rows are gated by a config flag or by a value already
	 * held for this policy.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		super.prepareDocument(doc);

		//Location list
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_PROFILE_TYPE"), "1")) {
			// The location list prints only when the profile type config flag equals "1".
			doc.addLabelledData("$<locn:1u>", "uD","FLOW:Wizards.workflows.Verifywfs.VerifyLOCN");
		}
		
		//Fee or Bill
		doc.addLabelledData("$<billable:1>", "uo", "+$<yes:u>;Y|+$<no:u>;N");

		// The privilege limit row depends on the unit in "uh". NONE prints a bare label with no
		// data key, and each other named unit prints its own count field. An unlisted unit prints
		// no limit row at all.
		if (Clib.strEqual(getSimpleData("uh"), "NONE")) {
			doc.addLabelledData("$<no_limit:u>", null);
		} else if (Clib.strEqual(getSimpleData("uh"), "DAYS")) {
			doc.addLabelledData("$<P288>", "yw");
		} else if (Clib.strEqual(getSimpleData("uh"), "WEEKS")) {
			doc.addLabelledData("$<P1263>", "yx");
		} else if (Clib.strEqual(getSimpleData("uh"), "MONTHS")) {
			doc.addLabelledData("$<P642>", "yy");
		} else if (Clib.strEqual(getSimpleData("uh"), "YEARS")) {
			doc.addLabelledData("$<years>", "yz");
		} else if (Clib.strEqual(getSimpleData("uh"), "SPECIFIC")) {
			doc.addLabelledData("$<privilege_limit:1>", "uN");
		}

		//Privilege Fee
		doc.addLabelledData("$<privilege_fee:1>", "un");

		//Circulation priority
		doc.addLabelledData("$<D109:1u>", "ue");

		//Hold priority
		doc.addLabelledData("$<hold_rank:1>", "uf");

		//Recirc Allowed
		doc.addLabelledData("$<recirculate_item:1>", "ug", "+$<yes:u>;Y|+$<no:u>;N");

		//Overdue Threshold
		doc.addLabelledData("$<overdue_threshold:1>", "uj");

		//Bill Threshold
		doc.addLabelledData("$<bill_threshold:1>", "uk");

		//Checkout Limit 
		doc.addLabelledData("$<charge_limit:1>", "ul");

		//Reserve Checkout Limit
		doc.addLabelledData("$<reserve_charge_limit:1>", "uH");

		//Hold Limit
		doc.addLabelledData("$<hold_limit:1>", "uB");

		//Library Precedence 
		doc.addLabelledData("$<library_precedence:1>", "uC", "+$<yes:u>;Y|+$<no:u>;N");

		//Routing Rank
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_SERIALS_CONTROL"), "1")) {
			// Routing rank prints only when serials control is enabled.
			doc.addLabelledData("$<routing_rank:1>", "uq");
		}

		//Request Limit
		doc.addLabelledData("$<request_limit:1>", "uG");

		//K12: Eligible Overdue Notice Limit field
		if (ConfigLib.isConfigK12()) {
			// Printed only for K12 configurations.
			doc.addLabelledData("$<overdue_recall_threshold:1>", "uI");
		}

		//User Access profile
		doc.addLabelledData("$<user_access:1u>", "uE", "FLOW:Wizards.workflows.Verifywfs.VerifyUACS");

		//envn type
		doc.addLabelledData("$<envn:1u>", "uF", "FLOW:Wizards.workflows.Verifywfs.VerifyENVN");

		//Union profile 
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_CONSORTIUM"), "1")) {
			//Type
			doc.addLabelledData("$<type:1u>", "uJ", "+$<local>;LOCAL|+$<union:u>;UNION");
			//Union profile
			doc.addLabelledData("$<union_profile:1>", "uK");
		}

		//Booking Limit
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_BOOKING"), "1")) {
			doc.addLabelledData("$<booking_limit:1>", "up");
			// Shipping types print only when the booking limit in "up" is above zero. A limit of 0
			// leaves both rows out.
			if (Ulib.atoi(getSimpleData("up")) > 0) {
				//These are shipping types:
				doc.addLabelledData("$<delivery_shipping:1>", "uL", "FLOW:Wizards.workflows.Verifywfs.VerifyBKSP");
				doc.addLabelledData("$<return_shipping:1>", "uM", "FLOW:Wizards.workflows.Verifywfs.VerifyBKSP");
			}
			
			//Consecutive Booking
			doc.addLabelledData("$<consecutive_booking_allowed>", "uP", "+$<yes:u>;Y|+$<no:u>;N");
		}
	
		//Increment Charge Counter
		doc.addLabelledData("$<increment_charge_counter:1>", "uO", "+$<yes:u>;Y|+$<no:u>;N");

		// Also K12-only, matching the overdue notice limit above.
		if (ConfigLib.isConfigK12()) {
			// includes summary for user track totals
			doc.addLabelledData("$<track_dates:1>", "wd");
		}

		//Suspension
		doc.addLabelledData("$<max_susp_amount:1>", "uS");
		// Each option pairs a label with the stored code HOURLY, DAILY, MONTHLY or WEEKLY.
		doc.addLabelledData("$<max_susp_loan_unit:1>", "uT", "+$<hourly>;HOURLY|+$<P226>;DAILY|+$<P641:u>;MONTHLY|+$<P1262:u>;WEEKLY");

		//Reservations
		doc.addLabelledData("$<eligible_for_reservation:1>", "uU", "+$<yes:u>;Y|+$<no:u>;N");
		doc.addLabelledData("$<reservation_limit:1>", "uV");
		doc.addLabelledData("$<consecutive_reservation_allowed>", "uW", "+$<yes:u>;Y|+$<no:u>;N");
	}
}
