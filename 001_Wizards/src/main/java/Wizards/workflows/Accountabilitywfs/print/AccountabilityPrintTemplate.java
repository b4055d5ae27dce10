/*
 * Lays out the current item's accountability data as a print document, written in one pass by
 * prepareDocument into the document it is given. It adds a shortened item title, the item-level
 * fields, then the restricted-access and need-to-know lists, the per-copy fields and the notes
 * list, printing list entries only when they hold ND. Single fields go through addLabelledData,
 * which drops codes with no data, so a field absent from the data space leaves no line at all. The
 * Document field is set first and must be in place before addLabelledData is called.
 */
package Wizards.workflows.Accountabilitywfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;

/**
 * Format all accountability records as they would appear 
 * in print.
 */

public class AccountabilityPrintTemplate extends VelsanixScreenPrintTemplate {

	/*
	 * Work Data
	 */
	protected VelsanixScreenPrintDocument Document = null;

	/**
	 * Cursor over list entries, reset to null before each list loop and left pointing at the last
	 * entry read.
	 */
	protected DataList entry = null;

	protected final static String NONE = Translation.translate("$<none_cs>");
	public static final String[] NoHeader = null;

	/**
	 * Customize print view.
	 */
	public void prepareDocument(VelsanixScreenPrintDocument aDocument) {
		// Kept in the field because addLabelledData writes to it; every call of that helper
		// depends on this assignment having run.
		Document = aDocument;

		/*
		 * Initialize the print with the name of the current item
		 */
		String IB = getSimpleData("IB");
		String IA = getSimpleData("IA");
		StringBuilder title = new StringBuilder();
		// An IB of up to 75 characters is used whole; a longer one keeps its first 76 characters
		// and gets ".../ " in place of " / ", so a 90-character IB prints as 76 characters plus
		// the marker.
		if (IB.length() <= 75) {
			title.append(IB);
			title.append(" / ");
		} else {
			title.append(IB.substring(0, 76));
			title.append(".../ ");
		}
		// IA is cut at 40 characters: a 50-character IA prints as its first 40 followed by "...".
		if (IA.length() <= 40) {
			title.append(IA);
		} else {
			title.append(IA.substring(0, 40));
			title.append("...");
		}

		Document.addGroupTitle(title.toString());
		Document.addEmptyLine();
		Document.addEmptyLine();

		/***** BUILD THE ITEM ACCOUNTABILITY SECTION *****/

		Document.addGroupTitle("$<D600>");
		Document.addEmptyLine();

		addLabelledData("$<created_by:3u>", "gC");
		addLabelledData("$<date_created:3u>", "gA");
		addLabelledData("$<modified_by:3u>", "gD");
		addLabelledData("$<date_modified:3u>", "gB");
		addLabelledData("$<classification:3u>", "gE");
		addLabelledData("$<N17:3u>", "ho");
		addLabelledData("$<date_modified:3u>", "gF");
		addLabelledData("$<P852:3u>", "gI");
		addLabelledData("$<N36:3u>", "gH");
		addLabelledData("$<N37:3u>", "hX");
		addLabelledData("$<P95:3u>", "hm");
		addLabelledData("$<N10:3u>", "ho"); // DataCode also used above
		addLabelledData("$<date_modified:3u>", "hn");
		Document.addEmptyLine();

		/***** Build Restricted Access Section *****/
		if (isListPresent("Li")) {
			// The section title is added only once, before the first entry carrying ND; a list
			// whose entries all lack ND prints nothing, not even the title.
			boolean header = false;
			int restrictsize = getListSize("Li");

			entry = null;
			for (int i = 0; i < restrictsize; i++) {
				entry = getListEntry("Li", i);
				// Entries without ND are skipped, as in the need-to-know and notes loops below.
				if ((entry != null) && !missingRequiredEntryData(entry, "ND")) {

					if (!header) {
						Document.addGroupTitle("$<acnt_access_restrictions_cs>");
						Document.addEmptyLine();
						header = true;
					}

					Document.addLabelledData(entry, "$<acnt_access_restriction:3u>", "hA", null);
					Document.addLabelledData(entry, "$<review_date:3u>", "hE", null);
					Document.addLabelledData(entry, "$<restrict_modified_by:3u>", "hC", null);
					Document.addLabelledData(entry, "$<date_modified:3u>", "hB", null);
					Document.addEmptyLine();
				} // end if
			} // end for loop
		} // end Restricted Access section

		/***** Build Need To Know Section *****/

		if (isListPresent("Lj")) {
			int ntksize = getListSize("Lj");

			entry = null;
			boolean header = false;
			for (int i = 0; i < ntksize; i++) {
				entry = getListEntry("Lj", i);
				if ((entry != null) && !missingRequiredEntryData(entry, "ND")) {

					if (!header) {
						Document.addGroupTitle("$<D673>");
						Document.addEmptyLine();
						header = true;
					}

					Document.addLabelledData(entry, "$<need_to_know:3u>", "hH", null);
					Document.addLabelledData(entry, "$<review_date:3u>", "hE", null);
					Document.addLabelledData(entry, "$<ntk_modified_by:3u>", "hC", null);
					Document.addLabelledData(entry, "$<date_modified:3u>", "hB", null);
					Document.addEmptyLine();
				} // end if
			} // end for loop
		} // end Need To Know section

		
		/**** BUILD THE ITEM UNIQUE INFO ****/
			Document.addGroupTitle("$<P538_cs>");
			Document.addEmptyLine();

			// The heading joins IQ, IS and NQ with translation tokens between them: IQ, a space,
			// the copy label, IS, a space, the id label, then NQ.
			StringBuilder buffer = new StringBuilder();
			buffer.append(getSimpleData("IQ"));
			buffer.append(" ");
			buffer.append("$<copy:3u>");
			buffer.append(getSimpleData("IS"));
			buffer.append(" ");
			buffer.append("$<id_uc:3u>");
			buffer.append(getSimpleData("NQ"));
			Document.addGroupTitle(buffer.toString());
			Document.addEmptyLine();

			addLabelledData("$<created_by:3u>", "gM");
			addLabelledData("$<date_created:3u>", "gK");
			addLabelledData("$<modified_by:3u>", "gN");
			addLabelledData("$<date_modified:3u>", "gL");

			addLabelledData("$<N32:3u>", "gi");
			addLabelledData("$<N31:3u>", "gh");

			addLabelledData("$<classification:3u>", "gO");
			addLabelledData("$<N17:3u>", "gQ");
			addLabelledData("$<date_modified:3u>", "gP");
			addLabelledData("$<P207:3u>", "gZ");
			addLabelledData("$<num_copies:3u>", "gg");
			addLabelledData("$<N29:3u>", "gR");
			addLabelledData("$<N11:3u>", "gT");
			addLabelledData("$<N23:3u>", "gU");
			addLabelledData("$<N22:3u>", "gS");
			addLabelledData("$<received_from:3u >", "gV");
			addLabelledData("$<N21:3u>", "gY");
			addLabelledData("$<received_by:3u>", "gX");
			addLabelledData("$<date_received:3u>", "gW");

			addLabelledData("$<transmittal_method:3u>", "hQ");
			addLabelledData("$<N30:3u>", "hR");
			addLabelledData("$<N13:3u>", "hU");

			addLabelledData("$<charge_to:3u>", "gc");
			addLabelledData("$<P951:3u>", "ga");
			addLabelledData("$<P166:3u>", "ge");
			addLabelledData("$<date_charged:3u>", "hV");
			addLabelledData("$<P279:3u>", "gb");
			addLabelledData("$<P234:3u>", "gd");

			addLabelledData("$<transmittal_method:3u>", "hS");
			addLabelledData("$<N30:3u>", "hT");
			Document.addEmptyLine();

			/* Notes section */
			int notesize = getListSize("Lm");

			// Notes come from Lm and, like the lists above, print only entries with ND, under a
			// title added once.
			entry = null;
			boolean header = false;
			for (int i = 0; i < notesize; i++) {
				entry = getListEntry("Lm", i);
				if ((entry != null) && !missingRequiredEntryData(entry, "ND")) {

					if (!header) {
						Document.addGroupTitle("$<notes:u>"); // Notes:
						Document.addEmptyLine();
						header = true;
					}

					Document.addLabelledData(entry, "$<N25:3u>", "hI", null);
					Document.addLabelledData(entry, "$<note:3u>", "gv", null);
					Document.addEmptyLine();
				} // end if
			} // end for loop

	}

	/**
	 * Adds a labelled simple-data line to Document only when both arguments are non-null and the
	 * code has data, so null or missing values are skipped rather than printed as blank rows.
	 */
	protected void addLabelledData(String label, String dataCode) {
		if ((label != null) && (dataCode != null)) {
			if (!missingRequiredSimpleData(dataCode)) {
				Document.addLabelledData(label, dataCode);
			}
		}
	} // end addLabelledData

} // end class
