/*
 * Prints or previews a circulation report for one user group. The record type ("B", "C" or "H")
 * and the group name go into simple data, command "DU" fills the lists, and prepareDocument lays
 * out the page. Both print entry points follow one sequence: bind state and stack, fetch the data,
 * build the document, then print or preview. prepareDocument must run after getCircData because it
 * reads the lists that command returned. Entries are grouped per user by their "UO" value, and
 * each group gets a header of user details followed by the list printer matching the record type.
 */
package Wizards.workflows.Circwfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

public class UGRPCircInformationPrintTemplate extends UserInformationPrintTemplate {

	private final String BILL = "B";
	private final String CHARGE = "C";
	private final String HOLD = "H";
	
	private String recordType;
	private String ugrpName;
	
	public UGRPCircInformationPrintTemplate(String ugrpName, String recordType) {
		this.ugrpName = ugrpName;
		this.recordType = recordType;
	}
	
	public void print(VelsanixScreenPrintInterface screenPrintObj) {
		this.state = screenPrintObj;
		this.stack = new StackSpace(state.getStackSpace());

		getCircData();
		
		VelsanixScreenPrintDocument document = new VelsanixScreenPrintDocument(stack, state.getPrintTitle());
		prepareDocument(document);
		document.print();
	}

	public void printPreview(VelsanixScreenPrintInterface screenPrintObj) {
		this.state = screenPrintObj;
		this.stack = new StackSpace(state.getStackSpace());
		
		getCircData();
		
		VelsanixScreenPrintDocument document = new VelsanixScreenPrintDocument(stack, state.getPrintTitle());
		prepareDocument(document);
		document.printPreview(Subroutine.getApplicationFrame().getApplicationFrame());
	}

	private void getCircData() {
		setSimpleData("4w", recordType);
		setSimpleData("P2", ugrpName);
		int code;
		// A positive return code is only logged to the console; the document is still built from
		// whatever lists exist.
		code = sendCommand("DU");
		if (code > 0) {
			System.out.println("Error!");
		}
	}

	public void prepareDocument(VelsanixScreenPrintDocument document) {
		this.document = document;
		page = document.getCurrentPage();
		size = page.getPrintableAreaSize();
		addToPage(createGroupTitle("$<ugrp_name:c>: " + ugrpName));
		// A record type other than the three constants yields a page holding only the group title.
		if (Clib.strEqual(recordType, BILL)) {
			prepareRecordDocument("LF", "Uv", "$<total_bills>: ");
		} else if (Clib.strEqual(recordType, CHARGE)) {
			prepareRecordDocument("LE", "Uw", "$<total_checkouts>: ");
		} else if (Clib.strEqual(recordType, HOLD)) {
			prepareRecordDocument("LD", "PX", "$<total_holds>: ");
		}
	}

	private void prepareRecordDocument(String listName, String total, String totalLabel) {
		boolean firstRun = true;
		String prevBarcode = "";
		copyList(listName, "lz");
		createList(listName);
		// Walks the "lz" copy from last entry to first and starts a new group whenever the "UO"
		// value differs from the previous entry. For example, lz = [A, A, B] is visited as B, A,
		// A, which gives a B group and then one A group of two entries.
		for (int i = getListSize("lz")-1; i >= 0; i--) {
			DataList entry = getListEntry("lz", i);
			firstRun = false;
			String barcode = getEntryData(entry, "UO");
			if (!Clib.strEqual(barcode, prevBarcode)) {
				// The list is empty only before the first group, so a finished group is printed
				// here, just before the next user's header.
				if (getListSize(listName) > 0){
					printList();
				}
				addToPage(createEmptyLine());
				printUserInfo(getEntryData(entry, "UA"), getEntryData(entry, "UO"), getEntryData(entry, total), totalLabel);
				// Stores this user's total in simple data before the group's list is rebuilt.
				setSimpleData(total, getEntryData(entry, total));
				createList(listName);
				addToPage(createEmptyLine());
			}
			getList(listName).add(entry);
			prevBarcode = getEntryData(entry, "UO");
		}
		// firstRun becomes false as soon as any entry is visited, so the last group is printed
		// here; an empty source list prints nothing.
		if (!firstRun){
			printList();
		}
	}

	private void printList() {
		if (Clib.strEqual(recordType, BILL)) {
			printBillList();
		} else if (Clib.strEqual(recordType, CHARGE)) {
			printChargeList();
		} else if (Clib.strEqual(recordType, HOLD)) {
			printHoldList();
		}
	}

	private void printUserInfo(String aa, String uo, String amount, String totalLabel) {
		StringBuffer line = new StringBuffer();	
		addLabeledData(line, "$<user_name:u>: ", aa, true, true);
		addLabeledData(line, "$<user_id:u>: ", uo, true, true);
		addLabeledData(line, totalLabel, amount, true, true);	
	}
	
	protected void printTotalLine(String cd) {
	}
}
