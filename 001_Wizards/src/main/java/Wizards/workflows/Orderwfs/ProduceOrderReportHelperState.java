package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.ProduceOrderReportScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ProduceOrderReportHelperState extends StateObject
{
	/**
	 * These three codes survive the clear in startState. Together they identify the order line the
	 * report is run for.
	 */
	private final static String[] orderInfoCodes = {"QT", "AH", "QA"};

	/**
	 * Initializes the state.
	 */
	protected void startState()
	{
		// All other simple data is dropped first, so the defaults and report flags below start
		// from an empty set.
		deleteSimpleDataExcept(orderInfoCodes);

		// If any of the three codes is missing, an error is shown and the state closes without
		// drawing a screen.
		if (isOrderInfoMissing())
		{
			close();
			return;
		}

		setScreenTitle(getTitle(true));
		setDefaultsFromProperties();

		addButtons();
		drawScreen(new ProduceOrderReportScreen(), true);
	}

	/**
	 * Determines if any required order info (bib ID, order ID, or order line ID) are missing from this state's data.
	 * @return true if order info is missing, otherwise false.
	 */
	private boolean isOrderInfoMissing()
	{
		boolean bibIdMissing = missingRequiredSimpleData("QT");
		boolean orderIdMissing = missingRequiredSimpleData("AH");
		boolean orderLineIdMissing = missingRequiredSimpleData("QA");

		boolean orderInfoMissing = (bibIdMissing || orderIdMissing || orderLineIdMissing);
		if (orderInfoMissing) { displayErrorMessage("$<cannot_start_helper>"); }

		return orderInfoMissing;
	}

	/**
	 * Gets default values from properties and puts them in the appropriate data fields.
	 */
	private void setDefaultsFromProperties()
	{
		setSimpleData("p1", getProperty("PROP_SR_ORDERREPORT_PRINT_LIBRARY_ADDRESS"));
		setSimpleData("p3", getProperty("PROP_SR_ORDERREPORT_NOTICE_TEXT"));
		setSimpleData("p4", getProperty("PROP_SR_ORDERREPORT_COUNT_NOTICE_MAILED"));
		setSimpleData("p5", getProperty("PROP_SR_ORDERREPORT_VENDOR_ADDRESS"));
		setSimpleData("p6", getProperty("PROP_SR_ORDERREPORT_NOTICE_TYPE"));
		setSimpleData("p8", getProperty("PROP_SR_ORDERREPORT_LIBRARY_ADDRESS"));
	}

	/**
	 * Gets separator-delimited string of order info (bib ID, order ID, and order line ID)
	 * @return String containing order info.
	 */
	private String getOrderInfo(String separator)
	{
		// For example, QT "12", AH "34" and QA "5" with "|" give "12|34|5".
		StringBuffer orderStringBuffer = new StringBuffer(getSimpleData("QT"));
		orderStringBuffer.append(separator);
		orderStringBuffer.append(getSimpleData("AH"));
		orderStringBuffer.append(separator);
		orderStringBuffer.append(getSimpleData("QA"));
		return orderStringBuffer.toString();
	}

	/**
	 * Gets the title used for this state's title and the results of a successful order report.
	 * @param translate Whether to prefix the title with the translated report label. This should
	 * only be done for the state title.
	 * @return String containing the optional label followed by order line ID, order ID and
	 * bib ID separated by spaces. If not translating, this is truncated to 30
	 * characters.
	 */
	private String getTitle(boolean translate)
	{
		String title = null;
		StringBuilder titleBuffer = new StringBuilder();

		// The translated prefix is used only for the state title. The report name built with
		// translate false has no prefix.
		if (translate) { titleBuffer = new StringBuilder(Translation.translate("$<produce_order_report:3u> ")); }

		titleBuffer.append(getSimpleData("QA"));
		titleBuffer.append(" ");
		titleBuffer.append(getSimpleData("AH"));
		titleBuffer.append(" ");
		titleBuffer.append(getSimpleData("QT"));

		// For example, a 35-character untranslated title keeps only its first 30 characters as the
		// report name.
		if (!translate && (titleBuffer.length() > 30))
		{
			title = titleBuffer.substring(0, 30);	// only use first 30 chars of title for the report name
		}
		else {
			title = titleBuffer.toString();
		}

		return title;
	}

	/**
	 * Adds the field-appropriate buttons onto the screen.
	 */
	private void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 * Handles button presses from this state's screen.
	 * @param actionObject The action object representing the buttons pressed.
	 */
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
					case 10003:
						fetchScreenData();
						// Falls through so the state closes whatever the report outcome. Any
						// message is shown before closing.
						runOrderReport();
						// Intentional fallthrough
					case 10009:
						close();
						break;
				}
				break;
		}
	}

	/**
	 * Runs the order report, using the form fields to produce the report.
	 */
	private void runOrderReport()
	{
		/*
		 * List details:
		 * lD.p0     = 'bib ID|order ID|order line ID'
		 * lD.ox     = 'fc_and_po'
		 */
		setSimpleData("o6", "Y");
		setSimpleData("ob", "disppo");
		removeList("lD");
		createList("lD");

		DataList requestEntry = createListEntry("lD", 0);

		setEntryData(requestEntry, "p0", getOrderInfo("|"));
		setEntryData(requestEntry, "ox", "fc_and_po");

		// Three commands run in sequence, each only if the previous returned 0. The rc shown at
		// the end is the first failure.
		int rc = sendListCommand("go", "lD", true);

		// if the first list command succeeded, send the next list command
		if (rc == 0)
		{
			/*
			 * List details:
			 * lF.ox     = 'ntcorderid'
			 * lF.p1p3p4p5, lF.p8
			 */
			setSimpleData("o6", "N");
			// o6 is switched to N for the second list command.
			removeList("lF");
			createList("lF");

			requestEntry = createListEntry("lF", LAST);

			setEntryData(requestEntry, "ox", "ntcorderid");
			copyToEntry(requestEntry, "p1p3p4p5");
			// p8 is added only when present; p1, p3, p4 and p5 are always copied.
			if (!missingRequiredSimpleData("p8"))
				copyToEntry(requestEntry, "p8");

			rc = sendListCommand("go", "lF", true);

			// if the second list command succeeded, send the final command
			if (rc == 0)
			{
				deleteSimpleData("o6");
				setSimpleData("od", "a");
				// oc holds the title capped at 30 characters and is also echoed in the
				// confirmation message.
				setSimpleData("oc", getTitle(false));	// report title

				setSimpleData("ok", "N");
				setSimpleData("ol", "Y");
				setSimpleData("oL", "Y");
				setSimpleData("kc", "Y");
				setSimpleData("kd", "Y");
				setSimpleData("oR", "N");
				setSimpleData("oL", "Y");

				rc = sendCommand("ge");
			}
		}

		if (rc == 0)
			displayMessage("$<confirmation:u>", "$<report_name:c1> " + getSimpleData("oc"));
		else
			displayExceptionMessage(rc);
	}
}
