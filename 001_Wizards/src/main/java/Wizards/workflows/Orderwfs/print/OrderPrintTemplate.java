/*
 * Lays an order record out on a screen print document as titled groups of labelled fields, lists
 * and per-segment details. prepareDocument stores the document and picks one of two layouts: the
 * single-line layout prints order info, the Ly list, order line info and segments, while the
 * multi-line layout prints order info and a table of the LL order lines. Each field is a short
 * data code paired by index with a translatable label in parallel arrays, and addGroup and
 * addEntryGroup walk those pairs, skipping codes that have no data. Every print method writes
 * through the Document field, so prepareDocument must set it before any of them runs.
 */
package Wizards.workflows.Orderwfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;

public class OrderPrintTemplate extends VelsanixScreenPrintTemplate {
	/**
	 * The order line to print, or null. When it is null and LL has entries, the multi-line table
	 * layout is used instead.
	 */
	protected DataList entry = null;
	/**
	 * Translated once at class load. printList prints it as the label when a list is empty.
	 */
	protected static final String NONE = Translation.translate("$<none_cs>");
	protected VelsanixScreenPrintDocument Document = null;
	/**
	 * Passed as the columns argument to printList for lists that have no column-label array.
	 */
	public static final String[] NoHeader = null;

	/**
	 * Data codes used for the Ly, LT and LC lists.
	 */
	public static final String[] vedDataCodes = {
		"NP", "NE"
	};

	/**
	 * Each code array and its Labels array are parallel, so index i of one labels index i of the
	 * other. addGroup loops over codes.length and indexes labels with it, so a labels array
	 * shorter than its codes array throws.
	 */
	public static final String[] OrderInfo = {
		"QO", "QD", "VA", "QH"
	};

	public static final String[] OrderInfoLabels = {
		"$<ordlins:3u>", "$<total_copies_ordered_cs:3u>", "$<P1240:3u>", "$<P810_cs:3u>"
	};

	public static final String[] Quantity = {
		"QD", "QE", "QP", "Sz", "QF", "QI"
	};

	public static final String[] QuantityLabels = {
		"$<quantity_ordered:3u>", "$<quantity_not_recd:3u>", "$<quantity_invoiced:3u>", "$<quantity_clmed:3u>", "$<quantity_paid:3u>", "$<quantity_canceled:3u>"
	};

	public static final String[] Dates = {
		"QB", "QN", "QS", "QC", "QX", "Qd"
	};

	public static final String[] DateLabels = {
		"$<date_created:3u>", "$<date_modified:3u>", "$<P267:3u>", "$<P257:3u>", "$<date_to_claim:3u>", "$<P282:3u>"
	};

	public static final String[] LineQuantity = {
		"SW", "Sk", "St", "Su", "Sv", "Sh"
	};

	public static final String[] LineQuantityLabels = {
		"$<quantity_ordered:3u>", "$<quantity_recd:3u>", "$<quantity_invoiced:3u>", "$<quantity_paid:3u>", "$<quantity_funded:3u>", "$<quantity_loaded:3u>"
	};

	public static final String[] Amounts = {
		"QY", "QZ", "QJ", "QQ", "QM"
	};

	public static final String[] AmountsLabels = {
		"$<A127:3u>", "$<A65:3u>", "$<A84:3u>", "$<amount_paid:3u>", "$<P1144:3u>"
	};

	public static final String[] LineAmounts = {
		"QY", "Sw", "Sx", "Sy"
	};

	public static final String[] LineAmountsLabels = {
		"$<A127:3u>", "$<A65:3u>", "$<A84:3u>", "$<amount_paid:3u>"
	};

	/**
	 * Eleven requisition codes, matched one-to-one by the eleven labels below.
	 */
	public static final String[] LineReq = {
		"Sd", "Sa", "SY", "SZ", "SW", "SL", "SD", "SN", "Sf", "Sb", "UA"
	};

	public static final String[] LineReqLabels = {
		"$<P987:3u>", "$<P396:3u>", "$<P1169:3u>", "$<currency:3u>", "$<quantity:3u>", "$<discount:3u>", "$<extended:3u>", "$<A108:3u>", "$<A106:3u>", "$<req_userID:3u>", "$<name:3u>"
	};

	/**
	 * One table column per code, headed by the matching entry of OrderLinesColumns in the
	 * multi-line layout.
	 */
	public static final String[] OrderLinesData = {
		"SA", "IB", "SW", "Sk", "St", "Su", "Sg"
	};

	public static final String[] OrderLinesColumns = {
		"$<line:c>", "$<title:c>", "$<quantity:c>", "$<D480:c>", "$<A84:c>", "$<paid_cs:c>", "$<parts_in_set:3u>"
	};

	/**
	 * Printed for segments whose SX type is 7.
	 */
	public static final String[] ClaimSegment = {
		"SG", "49", "Sz", "SQ", "SR", "SS", "SJ", "SI", "SU"
	};

	public static final String[] ClaimSegmentLabels = {
		"$<claim_reason:3u>", "$<claim_on:3u>", "$<quantity:3u>", "$<P257:3u>", "$<times_claimed:3u>", "$<status:3u>", "$<response:3u>", "$<date:3u>", "$<parts_in_set:3u>"
	};

	/**
	 * Printed for segment type 8.
	 */
	public static final String[] CancelSegment = {
		"sW", "sU", "sX", "sV", "SU"
	};

	public static final String[] CancelSegmentLabels = {
		"$<P147:3u>", "$<P239:3u>", "$<quantity:3u>", "$<P257:3u>", "$<parts_in_set:3u>"
	};

	/**
	 * Printed for segment type 6.
	 */
	public static final String[] VolumeDistributionSegment = {
		"sI", "sE", "sC", "sJ"
	};

	public static final String[] VolumeDistributionSegmentLabels = {
		"$<parts_in_set:3u>", "$<A44:3u>", "$<A131:3u>", "$<loaded:3u>"
	};

	/**
	 * Printed for segment type 5.
	 */
	public static final String[] UserDistributionSegment = {
		"sD", "sT", "sB", "sE", "sC", "sJ"
	};

	public static final String[] UserDistributionSegmentLabels = {
		"$<dist_userID:3u>", "$<ship:3u>", "$<distquantity:3u>", "$<A44:3u>", "$<A131:3u>", "$<delivered:3u>"
	};

	/**
	 * Printed for segment type 4.
	 */
	public static final String[] HoldingDistributionSegment = {
		"sA", "sT", "sB", "sE", "sC", "sJ"
	};

	public static final String[] HoldingDistributionSegmentLabels = {
		"$<holding_code:3u>", "$<ship:3u>", "$<distquantity:3u>", "$<A44:3u>", "$<A131:3u>", "$<loaded:3u>"
	};

	/**
	 * Printed for segment type 2.
	 */
	public static final String[] PercentSplitSegment = {
		"AC", "sb"
	};

	public static final String[] PercentSplitSegmentLabels = {
		"$<fundID:3u>", "$<P855:3u>"
	};

	/**
	 * Printed for segment types 0 and 1. Type 0 also prints the fund ID first.
	 */
	public static final String[] FundSegment = {
		"sa", "sl", "sm", "sn", "so", "sp"
	};

	public static final String[] FundSegmentLabels = {
		"$<quantity_funded:3u>", "$<date_paid:3u>", "$<amount:3u>", "$<quantity:3u>", "$<A14:3u>", "$<quantity:3u>"
	};

public OrderPrintTemplate() {
}

public OrderPrintTemplate(DataList entry) {
	this.entry = entry;
}

public void prepareDocument(VelsanixScreenPrintDocument document) {
	Document = document;

	// Nothing is printed without QA. If LL is empty, the single layout is used. If LL has entries
	// and no entry was given, the multi layout is used. If LL has entries and an entry was given,
	// the single layout is used for that entry.
	if (missingRequiredSimpleData("QA") == false) {
		if (isListEmpty("LL")) {
			printSingleOrderLineFormat();
		} else {
			if (entry == null) {
				printMultiOrderLineFormat();
			} else {
				printSingleOrderLineFormat();
			}
		}
	}
}

/**
 * Heading is "Order ID/Line:   " plus QA and "/" plus the entry's SA, for example "…123/4". With
 * no entry it appends "/1". With an entry lacking SA it shows QA alone.
 */
private void printSingleOrderLineFormat() {
	//  order ID and line
	StringBuffer buffer = new StringBuffer();
	buffer.append("Order ID/Line:   ");
	buffer.append(getSimpleData("QA"));
	if (entry != null) {
		if (missingRequiredEntryData(entry, "SA") == false) {
			buffer.append("/");
			buffer.append(getEntryData(entry, "SA"));
		}
	} else {
		buffer.append("/1");
	}
	Document.addGroupTitle(buffer.toString());

	// fiscal and library
	StringBuffer tmp = new StringBuffer();
	tmp.append("$<fiscal:3u> ");
	tmp.append(getSimpleData("AH"));
	tmp.append("  $<library:3u> ");
	tmp.append(getSimpleData("QT"));
	Document.addGroupTitle(tmp.toString());
	Document.addEmptyLine();

	printOrderInfo();
	Document.addEmptyLine();
	// Ly list printed under a title, without column labels, using the same data codes as the other
	// short lists.
	printList("$<order_ordfrm_wfsl3_balloon>", "Ly", NoHeader, vedDataCodes);
	Document.addEmptyLine();
	printOrderLineInfo();
	Document.addEmptyLine();
	printSegmentsInfo();
}
/**
 * print the order info followed by a table of its order lines
 */
protected void printMultiOrderLineFormat() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("$<orderID_cs:3u>  ");
	buffer.append(getSimpleData("QA"));
	
	buffer.append("  $<fiscal:3u> ");
	buffer.append(getSimpleData("AH"));
	buffer.append("  $<library:3u> ");
	buffer.append(getSimpleData("QT"));
	Document.addGroupTitle(buffer.toString());
	Document.addEmptyLine();
	printOrderInfo();
	Document.addEmptyLine();

	printList("$<ordlins:c>", "LL", OrderLinesColumns, OrderLinesData);
}
protected void printOrderInfo() {
	Document.addGroupTitle("$<P804:u>");
	addGroup(OrderInfo, OrderInfoLabels);
	addGroup(Dates, DateLabels);
	addGroup(Quantity, QuantityLabels);
	addGroup(Amounts, AmountsLabels);
}
protected void printOrderLineInfo() {
	Document.addGroupTitle("$<ordlin_info:u>");

	// Call number and ISXN are shown only alongside a non-empty LT list.
	if (!isListEmpty("LT")) {
		Document.addLabelledData("$<call_num:3u>", "IQ");
		Document.addLabelledData("$<req_othr_isxn:3u>", "Q1");
		printList(null, "LT", NoHeader, vedDataCodes);
		Document.addEmptyLine();
	}
	if (!missingRequiredSimpleData("Qj")) {
		Document.addLabelledData("$<P263:3u>", "Qj");
	}
	if (!missingRequiredSimpleData("Qk")) {
		Document.addLabelledData("$<P257:3u>", "Qk");
	}
	Document.addEmptyLine();

	addGroup(LineReq, LineReqLabels);
	addGroup(LineQuantity, LineQuantityLabels);
	addGroup(LineAmounts, LineAmountsLabels);
	printList("$<FORM_desc_orderlinx>", "LC", NoHeader, vedDataCodes);
}
protected void printSegmentsInfo() {
	Document.addGroupTitle("$<P1041>");
	
	// determine segment type for each one
	DataList entry;
	int segmentType;
	// The list size is read once before the loop, and null entries are skipped.
	for (int i = 0, k = getListSize("Ls"); i < k; i++) {
		entry = getListEntry("Ls", i);
		if (entry != null) {
			// A segment carrying either Nk or NK is left out entirely.
			if (isEntryDataPresent(entry, "Nk") || isEntryDataPresent(entry, "NK")) {
				continue;
			}
			// SX is converted with Ulib.atoi. A value outside 0 to 8 matches no case, so that
			// segment prints nothing. For example, SX "3" goes to printAmountSplitSegment.
			segmentType = Ulib.atoi(getEntryData(entry, "SX"));
			switch (segmentType) {
				// Type 0 prints the fund ID before the fund fields, while type 1 prints the fund
				// fields alone.
				case 0:
					Document.addLabelledData(entry, "$<fundID:3u>", "AC", null);
					addEntryGroup(entry, FundSegment, FundSegmentLabels);
					break;
				case 1:
					addEntryGroup(entry, FundSegment, FundSegmentLabels);
					break;
				case 2:
					addEntryGroup(entry, PercentSplitSegment, PercentSplitSegmentLabels);
					break;
				case 3:
					printAmountSplitSegment(entry);
					break;
				case 4:
					addEntryGroup(entry, HoldingDistributionSegment, HoldingDistributionSegmentLabels);
					break;
				case 5:
					addEntryGroup(entry, UserDistributionSegment, UserDistributionSegmentLabels);
					break;
				case 6:
					addEntryGroup(entry, VolumeDistributionSegment, VolumeDistributionSegmentLabels);
					break;
				case 7:
					addEntryGroup(entry, ClaimSegment, ClaimSegmentLabels);
					break;
				case 8:
					addEntryGroup(entry, CancelSegment, CancelSegmentLabels);
					break;
			}
		}
	}
}

/**
 * Prints AC, sc and sg, each only when present. Unlike addEntryGroup, it always ends with an empty
 * line, even when none of the three was printed.
 */
protected void printAmountSplitSegment(DataList entry) {
	if (!missingRequiredEntryData(entry, "AC")) {
		Document.addLabelledData(entry, "$<fundID:3u>", "AC", null);
	}
	if (!missingRequiredEntryData(entry, "sc")) {
		Document.addLabelledData(entry, "$<amount:3u>", "sc", null);
	}
	if (!missingRequiredEntryData(entry, "sg")) {
		Document.addLabelledData(entry, "$<amount:3u>", "sg", null);
	}
	Document.addEmptyLine();
}

/**
 * Same walk as addGroup, but it reads each code from the given segment entry instead of the
 * record's simple data.
 */
protected void addEntryGroup(DataList entry, String[] codes, String[] labels) {
	boolean hasData = false;
	for (int i = 0, k = codes.length; i < k; i++) {
		if (labels[i] != null && codes[i] != null && !missingRequiredEntryData(entry, codes[i])) {
			Document.addLabelledData(entry, labels[i], codes[i], null);
			hasData = true;
		}
	}
	// The blank separator is added only when at least one field was printed, so a group with no
	// data leaves no gap.
	if (hasData) {
		Document.addEmptyLine();
	}
}
protected void addGroup(String[] codes, String[] labels) {
	boolean hasData = false;
	for (int i = 0, k = codes.length; i < k; i++) {
		if (labels[i] != null && codes[i] != null && !missingRequiredSimpleData(codes[i])) {
			Document.addLabelledData(labels[i], codes[i]);
			hasData = true;
		}
	}
	if (hasData) {
		Document.addEmptyLine();
	}
}
/**
 * A null title skips the heading, as printOrderLineInfo does for LT. A non-empty list is printed
 * as a table of dataCodes. An empty one prints the NONE label instead.
 */
protected void printList(String title, String listCode, String[] columns, String[] dataCodes) {
	if (title != null) {
		Document.addGroupTitle(title);
	}
	if ( !isListEmpty(listCode) ) {
		Document.addListCodeTable(listCode, columns, dataCodes, true);
	} else {
		// wx is cleared first, so the NONE label is paired with that cleared field rather than any
		// value left in it.
		clearSimpleData("wx");
		Document.addLabelledData(NONE, "wx");
	}
}


}
