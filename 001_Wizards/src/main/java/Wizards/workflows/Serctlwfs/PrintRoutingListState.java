/*
 * Prints a routing receipt for a received serial piece from list Lr without showing a screen.
 * startState builds a ReceiptRoutingPrint from the routing receipt properties, fills its body,
 * prints to the application frame and then closes. The first Lr entry supplies the heading fields,
 * and each later entry except the last supplies one routing row. When a fields property is "CONB",
 * a fixed-width layout replaces the property's comma-separated field list.
 */
package Wizards.workflows.Serctlwfs;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

import javax.swing.JFrame;

public class PrintRoutingListState extends StateObject {

	// ---------------------------------------------------------------
	protected void handleUserAction(ActionObject ao) {}

	// ---------------------------------------------------------------
	protected void startState() {
		// The print flag is true unless PROP_CHKINRECV_AUTOPRT_NS is "Y". close follows at once
		// because the state has no screen and handleUserAction does nothing.
		printRoutings(!Clib.strEqual(getProperty("PROP_CHKINRECV_AUTOPRT_NS"), "Y"));
		close();
	}

	// ---------------------------------------------------------------
	private void printRoutings(boolean flag) {
		ReceiptRoutingPrint receiptprint = new ReceiptRoutingPrint(stack, getProperty("PROP_ROUTING_RECEIPT_HEADER"), getProperty("PROP_ROUTING_RECEIPT_FOOTER"),
		    getProperty("PROP_ROUTING_GENERAL_RECEIPT_FIELDS"), getProperty("PROP_ROUTING_USER_RECEIPT_FIELDS"));

		if (receiptprint != null) {
			receiptprint.populateBody();
			// When no application frame is available the body is still built but nothing is
			// printed.
			JFrame frm = Subroutine.getApplicationFrame().getApplicationFrame();
			if (frm != null)
				receiptprint.print(frm, flag);
		}
	}

	// ---------------------------------------------------------------
	public class ReceiptRoutingPrint extends ReceiptPrintImpl {
		/**
		 * Either "CONB" for the fixed layout or a field list that populateBody passes on with ","
		 * as its separator.
		 */
		protected String receiptGeneralFields = null;
		protected String receiptUserFields = null;

		// -----------------------------------------------------------
		public ReceiptRoutingPrint(StackSpace stack, String header_message, String footer_message, String receiptGeneralFields, String receiptUserFields) {
			super(stack, header_message, footer_message);
			this.receiptGeneralFields = receiptGeneralFields;
			this.receiptUserFields = receiptUserFields;
		}

		// -----------------------------------------------------------
		public void populateBody() {
			// vBody is replaced on each call, so calling populateBody twice does not duplicate
			// lines.
			vBody = new Vector();
			int isize = getListSize("Lr");
			for (int i = 0; i < isize; ++i) {
				DataList templ = getListEntry("Lr", i);
				// For a list of four entries, entry 0 gives the heading fields, entries 1 and 2
				// give user rows and entry 3 is skipped. A one-entry list gives only the heading.
				if (i == 0) {
					if (Clib.strEqual(this.receiptGeneralFields, "CONB"))
						addCONBRoutingGeneralFields(templ, vBody);
					else
						addRoutingGeneralFields(templ, this.receiptGeneralFields, ",", vBody);
				} else {
					// The else below pairs with the inner CONB test, so the last entry gets
					// neither layout.
					if (i + 1 < isize)
						if (Clib.strEqual(this.receiptUserFields, "CONB"))
							addCONBRoutingUserFields(templ, vBody);
						else
							addRoutingUserFields(templ, this.receiptUserFields, ",", vBody);
				}
			}
		}

		// --------------------------------------------------------------------------
		private void addCONBRoutingGeneralFields(DataList list, Vector v) {
			StringBuffer callnumberpart = new StringBuffer();
			StringBuffer issuepart = new StringBuffer();
			int slen = 0;

			// fixed-width formatted receipt
			String ibPart = null;
			// IB is cut to 50 characters but not padded, and goes on a line of its own without a
			// label.
			if (!missingRequiredEntryData(list, "IB")) {
				ibPart = getEntryData(list, "IB");
				if ((slen = ibPart.length()) > 50)
					ibPart = ibPart.substring(0, 50);
			}

			// Td is cut or padded with spaces to exactly 40 characters so COPY# always starts in
			// the same column. A Td of 4 characters gets 36 spaces.
			if (!missingRequiredEntryData(list, "Td")) {
				String tempstring = getEntryData(list, "Td");
				if ((slen = tempstring.length()) > 40)
					tempstring = tempstring.substring(0, 40);
				else {
					slen = 40 - slen;
					while (slen > 0) {
						tempstring = tempstring.concat(" ");
						--slen;
					}
				}
				callnumberpart.append(tempstring);
			}

			if (!missingRequiredEntryData(list, "IS"))
				callnumberpart.append("COPY#:").append(getEntryData(list, "IS"));

			// TL and TZ are each fitted to 20 characters the same way, putting RECVD at character
			// 41 of the issue part when both are present.
			if (!missingRequiredEntryData(list, "TL")) {
				String tempstring = getEntryData(list, "TL");
				if ((slen = tempstring.length()) > 20)
					tempstring = tempstring.substring(0, 20);
				else {
					slen = 20 - slen;
					while (slen > 0) {
						tempstring = tempstring.concat(" ");
						--slen;
					}
				}
				issuepart.append(tempstring);
			}

			if (!missingRequiredEntryData(list, "TZ")) {
				String tempstring = getEntryData(list, "TZ");
				if ((slen = tempstring.length()) > 20)
					tempstring = tempstring.substring(0, 20);
				else {
					slen = 20 - slen;
					while (slen > 0) {
						tempstring = tempstring.concat(" ");
						--slen;
					}
				}
				issuepart.append(tempstring);
			}

			if (!missingRequiredEntryData(list, "TO")) {
				issuepart.append("RECVD:").append(getEntryData(list, "TO"));
			}

			// Lines are added in a fixed order: IB, CALL#, ISSUE, a newline and the column header.
			// A part with no data is left out rather than printed empty, while the newline and
			// header are always added.
			if (ibPart != null) {
				addToVector(v, null, ibPart);
			}

			if (callnumberpart.length() > 0) {
				addToVector(v, "CALL#:", callnumberpart.toString());
			}

			if (issuepart.length() > 0) {
				addToVector(v, "ISSUE:", issuepart.toString());
			}
			addToVector(v, null, "\n");
			addToVector(v, null, "NAME                          ADDRESS          DATE");
		}

		// -------------------------------------------------------------------
		private void addCONBRoutingUserFields(DataList list, Vector v) {
			// Each user row is UA fitted to 30 characters, PI fitted to 18 and a blank date
			// pattern, 58 characters in all when both fields are present.
			StringBuffer bigfield = new StringBuffer();
			int slen = 0;

			if (!missingRequiredEntryData(list, "UA")) {
				String tempstring = getEntryData(list, "UA");
				if ((slen = tempstring.length()) > 30)
					tempstring = tempstring.substring(0, 30);
				else {
					slen = 30 - slen;
					while (slen > 0) {
						tempstring = tempstring.concat(" ");
						--slen;
					}
				}
				bigfield.append(tempstring);
			}

			if (!missingRequiredEntryData(list, "PI")) {
				String tempstring = getEntryData(list, "PI");
				if ((slen = tempstring.length()) > 18)
					tempstring = tempstring.substring(0, 18);
				else {
					slen = 18 - slen;
					while (slen > 0) {
						tempstring = tempstring.concat(" ");
						--slen;
					}
				}
				bigfield.append(tempstring);
			}

			bigfield.append("__/__/____");
			addToVector(v, null, bigfield.toString());
		}
	} // end of class ReceiptRoutingPrint
} // end of class PrintRoutingListState
