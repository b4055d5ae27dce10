package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PayAccumulatedFinesScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * 
 * PayAccumulatedFinesState class: In this helper, Multiple Users' and their Multiple Bills can be selected for payment.
 * This helper accumulates those records from the list passed in as listCode where "wb" column is flagged as "Y".
 *	
 * Input Data Variables:
 * 			listCode - the list holding the bills that can be selected.
 * 
 * This state also uses the variables UO, UA, Uk, NQ, IQ, IS, IB, CF, BI, BA, BD, BJ
 * 
 * Variables set by this class: No of selected bills, Total Accumulated Amount(UI,BI).
 * 
 * Lists set by this class: "lv" holding the selected bills, "ly" where the data accumulation take place,
 * "LF" where the ultimate bill payment is done per user.
 */

public class PayAccumulatedFinesState extends PayBillsState {

	/**
	 * billInfo is the union of the two lists below. billUserInfo fills each user header entry in
	 * "ly", and billItemInfo fills the bill entries under it.
	 */
	static final String[] billInfo = { "UO", "UA", "Uk", "NQ", "IQ", "IS", "IB", "CF", "BI", "BA", "BD", "BJ" };
	static final String[] billItemInfo = { "NQ", "IQ", "IS", "IB", "CF", "BI", "BD", "BJ" };
	static final String[] billUserInfo = { "UO", "UA", "Uk", "BI", "BD" };
    protected String listCode;
    
    public PayAccumulatedFinesState(int mode, String listCode) {
        super(mode,false);
        this.listCode = listCode;
    }

	protected void startState() {
		iGetUser = new PayBillsState.GetUserImpl(stack);
		/* run as a helper state */
		helperState = true;

		defaultPaymentType = getProperty("PROP_SR_PAYINGBILLS_PMTTYPE_D");
		defaultCreditReason = getProperty("PROP_SR_PAYINGBILLS_CREDIT_REASON");
		setSimpleData("BE", defaultPaymentType);
		setSimpleData("z2", defaultCreditReason);

		setScreenTitle("$<pay_bills>");

		addHelpers();
		addButtons();
		processSelectedFines(); /* private method to add only selected fines to list */
        drawScreen(new PayAccumulatedFinesScreen(), true);
		focusSimpleDataField("BA");
	}

	protected void addHelpers() {
        /* no helpers for this state */
    }
	
	protected void addButtons() {
        addNextStep(10003, "$<pay_bills_behavior>");
        addNextStep(10009, "$<nsbutton_cancel>");
        setDefaultButton(10003);
        setDismissButton(10009);
    }
	
	/**
	 * Groups the flagged bills by user into "ly" as a header entry followed by that user's bills.
	 * For user A with 10.00 (BA 2.00) and 5.00, the header "BI" is 13.00 and the bills are 8.00
	 * and 5.00. "UI" counts the bills, and simple "BI" holds the grand total.
	 */
	private void processSelectedFines() {

		/* variable declarations */
		DataList tmp, newTmp = null;
		int counter = 0, listEntry = -1;
		double totalUserBill = 0.0, totalAccumBill = 0.0;
		String userIDVar = "";

		/* create the working lists and drop any previous payment list */
		createList("lv");
		createList("ly");
		removeList("LF");

		/* populate a list consists of selected user IDs i.e. user ID with "wb" as 'Y' */
		for (int i = 0; i < getListSize(listCode); i++) {
			tmp = getListEntry(listCode, i);
			if (missingRequiredEntryData(tmp, "wb"))
				continue;

			if (Clib.strEqual(getEntryData(tmp, "wb"), "Y")) {
				newTmp = createListEntry("lv", LAST);
				copyFromEntry(tmp, billInfo);
				copyToEntry(newTmp, billInfo);
			}
		}
		
		clearSimpleData("BA");

		// Each pass takes the user of the first remaining entry and pulls all of that user's bills
		// out of "lv". Users therefore come out in the order of their first bill.
		while (getListSize("lv") > 0) {

			// The previous user's header gets its total before the next pass starts.
			if (userIDVar.length() != 0) { /* set the total amount to the previous user */
				tmp = getListEntry("ly", listEntry);
				setEntryData(tmp, "BI", Ulib.dtocurr(totalUserBill));
				setEntryData(tmp, "BE", defaultPaymentType);
				setEntryData(tmp, "z2", defaultCreditReason);
				userIDVar = "";
				totalAccumBill = totalAccumBill + totalUserBill;
				totalUserBill = 0;
			}

			for (int j = 0; j < getListSize("lv"); j++) {

				tmp = getListEntry("lv", j);

				// With userIDVar empty, the first remaining entry chooses the user for this pass.
				if (Clib.strEqual(getEntryData(tmp, "UO"), userIDVar) || userIDVar.length() == 0) {
					totalUserBill += Ulib.atod(getEntryData(tmp, "BI"));

					if (!missingRequiredEntryData(tmp, "BA"))
						totalUserBill -= Ulib.atod(getEntryData(tmp, "BA"));

					/* add entry to the list ly */
					newTmp = createListEntry("ly", LAST);
					if (userIDVar.length() == 0) {
						userIDVar = getEntryData(tmp, "UO");
						copyFromEntry(tmp, billUserInfo);
						copyToEntry(newTmp, billUserInfo);
						setEntryData(newTmp, "BE", defaultPaymentType);
						setEntryData(newTmp, "z2", defaultCreditReason);
						// The header position is kept so its total can be written once all of the
						// user's bills are taken.
						listEntry = getIndexPosition("ly", newTmp);
						newTmp = createListEntry("ly", LAST);
					}
					copyFromEntry(tmp, billItemInfo);
					copyToEntry(newTmp, billItemInfo);
					setEntryData(newTmp, "BE", defaultPaymentType);
					setEntryData(newTmp, "z2", defaultCreditReason);
					if (!missingRequiredEntryData(tmp, "BA")) {
						/* overwrite the bill amount */
						setEntryData(newTmp, "BI",
								Ulib.dtocurr(Ulib.atod(getEntryData(tmp, "BI")) - Ulib.atod(getEntryData(tmp, "BA"))));
					}
					
					/* increase the counter */
					counter++;
					removeEntry("lv", j);
					// Steps back because the removal shifted the next entry into slot j.
					j--;
				}
			}
		}

		/* add the total for the last user */
		if (userIDVar.length() != 0) {
			// The loop ends without another pass, so the last user's total is written here.
			tmp = getListEntry("ly", listEntry);
			setEntryData(tmp, "BI", Ulib.dtocurr(totalUserBill));
			totalAccumBill = totalAccumBill + totalUserBill;
		} 
		setSimpleData("UI", Ulib.itoa(counter));
		setSimpleData("BI", Ulib.dtocurr(totalAccumBill));
		
	}

	protected String getPaymentListCode() {
		return "ly";
	}
	
	protected boolean isUserIDEmpty() {
		return false;
	}

	/**
	 * Spreads each header's "BA" over that user's bills in "ly" order, filling each to "BI". For
	 * example, 12.00 over 8.00 and 5.00 gives 8.00 and 4.00. Bills already carrying "BA" are left
	 * as they are and use up none of the amount. Entries with "UO" are headers, and bills take the
	 * user of the last header.
	 */
	public void processPayment() {

		/* variable declarations */
		String userID = "";
		String userName = "";
		double payAmount = 0.0, totalAccountBalance = 0.0;
		String originalPayAmount = getSimpleData("BA");

		if (isListPresent("LF"))
			removeList("LF");
		createList("LF");

		for (int i = 0; i < getListSize("ly"); i++) {

			DataList tmp = getListEntry("ly", i);

			if (!missingRequiredEntryData(tmp, "UO")) {
				userID = getEntryData(tmp, "UO");
				userName = getEntryData(tmp, "UA");
				payAmount = Ulib.atod(getEntryData(tmp, "BA"));

			} else {
				/* add entry to the list LF */
				DataList newTmp = createListEntry("LF", LAST);
				copyFromEntry(tmp, billInfo);
				copyToEntry(newTmp, billInfo);
				setEntryData(newTmp, "UO", userID);
				setEntryData(newTmp, "UA", userName);
				// A missing "BH" defaults to "BI".
				if (missingRequiredEntryData(newTmp, "BH"))
					setEntryData(newTmp, "BH", getEntryData(newTmp, "BI"));
				
				/*work out the payment amount for the bill*/
				if(payAmount != 0){
					if(missingRequiredEntryData(newTmp, "BA")){
						totalAccountBalance = Ulib.atod(getEntryData(newTmp, "BI"));
						if(payAmount > totalAccountBalance){
							setEntryData(newTmp, "BA", getEntryData(newTmp, "BI"));
							payAmount -= totalAccountBalance;
						}
						else{
							setEntryData(newTmp, "BA", Ulib.dtocurr(payAmount));
							payAmount = 0;
						}
					}
				}

			}
		}

		// Restores the simple "BA" the user entered.
		setSimpleData("BA", originalPayAmount);

		if (missingRequiredSimpleData("BN")) {
			deleteSimpleData("BN");
		}
		
		// The state stays open when sendAndDisplayPayment reports failure.
		if (sendAndDisplayPayment())
			close();
	}
	
	/**
	 * Clears the bill fields and the working lists before the base close.
	 */
	public synchronized void close() {
		clearSimpleData(billInfo);
		removeList("lv");
		removeList("ly");
		super.close();
	}
	
	/* Builds a slip that prints the header information for each user */
	protected AccumulatedBillSlip createBillSlip() {
		String receiptDateFreeText = null;
		if (Clib.strEqual("Y", getProperty("PROP_PAYINGBILLS_RECEIPT_ALLOW_DATE_FREE_TEXT"))) {
			receiptDateFreeText = getProperty("PROP_PAYINGBILLS_RECEIPT_DATE_FREE_TEXT");
		}

		return new AccumulatedBillSlip(stack, getProperty("PROP_PAYINGBILLS_RECEIPT_HEADER"), getProperty("PROP_PAYINGBILLS_RECEIPT_FOOTER"),
												getProperty("PROP_PAYINGBILLS_RECEIPT_FIELDS"), receiptDateFreeText);
	}
	
	/*
	 * This class is responsible for organizing the header information for each user
	 */
	public class AccumulatedBillSlip extends BillSlip {
		
		private String currentUserID = null;

		public AccumulatedBillSlip(StackSpace stack, String receiptHeader, String receiptFooter,
										String receiptFields, String receiptDateFreeText) {
			super(stack, receiptHeader, receiptFooter, receiptFields, receiptDateFreeText);
		}
		
		public void addInfo(DataList tmp, boolean showUserInfo) {

			boolean userNameRemoved = false;

			if (receiptFields != null) {

				// A user block starts whenever "UO" differs from the last printed user, with a
				// blank line before it unless the body is empty. A missing "UA" is borrowed from
				// the entry and cleared again afterwards.
				if (showUserInfo || !Clib.strEqual(currentUserID, getSimpleData("UO")))
				{
					showUserInfo = true;
					setPatronInfoAvailable(true);
					currentUserID = getSimpleData("UO");
					if (missingRequiredSimpleData("UA")) {
						copyFromEntry(tmp, "UA");
						userNameRemoved = true;
					}
					if (!vBody.isEmpty()) {
						vBody.add(" ");
					}
				}

				super.addInfo(tmp, showUserInfo);
			
				if (userNameRemoved) {
					clearSimpleData("UA");
				}
			}
				
		}
		
	}
}
