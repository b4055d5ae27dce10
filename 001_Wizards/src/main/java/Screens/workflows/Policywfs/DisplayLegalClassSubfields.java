package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The subfields of a legal classification (LegalClassSubfields): each checked ("wa") and
 * repeatable ("wb", given back as a star after its code).
 */
public class DisplayLegalClassSubfields extends CheckListGadgetScreen {

	protected void addColumns(TableUnit table) {
		addColumnTable(table, "wb", "$<repeatable:u>", 1, true);
		super.addColumns(table);
	}

	protected String checkedCode(DataList entry) {
		return getEntryData(entry, "ue") + ("Y".equals(getEntryData(entry, "wb")) ? "*" : "");
	}
}
