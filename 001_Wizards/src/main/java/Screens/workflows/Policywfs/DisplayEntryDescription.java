package Screens.workflows.Policywfs;

import Wizards.workflows.Policywfs.DefaultIndicator;
import Wizards.workflows.Policywfs.FormatEntryType;
import Wizards.workflows.Policywfs.IndicatorList;
import Wizards.workflows.Policywfs.ModifyEntryDescription;
import Wizards.workflows.Policywfs.Subfields;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * An entry description of a format (CreateEntryDescription, ModifyEntryDescription) on the folders
 * its state adds. Basic (7): the entry ID ("u4") and number ("u9"), the entry types ("uz", picked
 * with FormatEntryType), the indicators each may take ("uG", "uH", IndicatorList) with their
 * defaults ("u2", "u3", picked among them) and the subfields ("uF", Subfields); those four codes,
 * "u4" and "uz" are sent to the state when changed. Thesaurus (203): the authority thesaurus
 * fields ("uY", "uZ", "u0", "u1", "u5") of an authoritative or improper term. Hypertext (205): the
 * search name ("uM"). Request (208): the request entry ("u8"). The variation folders (display 200,
 * keyword 201, browse 202, authority 204, punctuation 209) list the entry's variations ("Lp") above
 * the fields of one ("Q0" to "Qa", a row chosen copies its values there) and the buttons that
 * create (10013), modify (10005) and remove (10007) it.
 */
public class DisplayEntryDescription extends PolicyScreen {

	/**
	 * The fields of each variation folder: folder, then code and label of each field.
	 */
	private static final String[][] VARIATIONS = {
		{"200", "Q0", "$<ind1:u>", "Q1", "$<ind2:u>", "Q2", "$<label:u>", "Q3", "$<subfields:u>", "Q4", "$<separator:u>"},
		{"201", "Q0", "$<ind1:u>", "Q1", "$<ind2:u>", "Q2", "$<subfields:u>", "Q3", "$<keyword_index:u>", "Q4", "$<separator:u>", "Q5", "$<type:u>"},
		{"202", "Q0", "$<ind1:u>", "Q1", "$<ind2:u>", "Q2", "$<subfields:u>", "Q3", "$<browse_index:u>", "Q4", "$<separator:u>", "Q5", "$<type:u>",
			"Q6", "$<tag:u>", "Q7", "$<ind1:u>", "Q8", "$<ind2:u>", "Q9", "$<subfields:u>", "Qa", "$<separator:u>"},
		{"204", "Q0", "$<ind1:u>", "Q1", "$<authority_index:u>", "Q2", "$<subfields:u>", "Q3", "$<tag:u>", "Q4", "$<separator:u>",
			"Q6", "$<ind1:u>", "Q7", "$<ind2:u>", "Q8", "$<subfields:u>"},
		{"209", "Q0", "$<type:u>", "Q1", "$<sequence:u>", "Q2", "$<and:u>", "Q3", "$<enclose:u>", "Q4", "$<replace_by:u>", "Q5", "$<subfields:u>"}};

	/**
	 * The list codes of a variation, in the order of the fields that hold them ("Q0" to "Qa").
	 */
	private static final String[] COLUMNS = {"uf", "ug", "uh", "ui", "uj", "uk", "ul", "um", "un", "uo", "up"};

	private String purpose;

	private String marc;

	private int entryType;

	private String label;

	public DisplayEntryDescription(String purpose, String marc, int entryType, String label) {
		this.purpose = purpose;
		this.marc = marc;
		this.entryType = entryType;
		this.label = label;
	}

	/**
	 * The entry types picked, as ModifyEntryDescription reads them from "uz"; the thesaurus folder
	 * follows them.
	 */
	public void setEntryType(int entryType) {
		this.entryType = entryType;
	}

	protected void drawScreen() {
		for (int i = 0; i < VARIATIONS.length; i++)
			if (isTopTab(Integer.parseInt(VARIATIONS[i][0]))) {
				drawVariation(VARIATIONS[i]);
				return;
			}
		box = addRowBox();
		if (isTopTab(203)) {
			if (ModifyEntryDescription.isEntryTypeAuthoritativeTerm(entryType)
					|| ModifyEntryDescription.isEntryTypeImproperTerm(entryType)) {
				addChoiceRow("$<authority_thesaurus:3u>", "uY", "*ATHS");
				addChoiceRow("$<broader_term:3u>", "uZ", "*ATHS");
				addChoiceRow("$<narrower_term:3u>", "u0", "*ATHS");
				addChoiceRow("$<related_term:3u>", "u1", "*ATHS");
				addChoiceRow("$<used_for:3u>", "u5", "*ATHS");
			}
		} else if (isTopTab(205)) {
			addChoiceRow("$<search_name:3u>", "uM", "*SNAM");
		} else if (isTopTab(208)) {
			addChoiceRow("$<P389:3u>", "u8", "FLOW:Wizards.workflows.Verifywfs.RequestENID");
		} else {
			drawBasic();
		}
	}

	private void drawBasic() {
		if (label != null)
			addReadRow(box, "$<name:3u>", "uc", 20);
		addWriteRow(box, "$<entry_id:3u>", "u4", 10);
		setTransparentWriteField(lastField());
		addWriteRow(box, "$<entry_number:3u>", "u9", 6);
		addWriteRow("$<description:3u>", "ud", 40);
		addGadgetRow("$<entry_type:3u>", "uz", new FormatEntryType(purpose, marc));
		addGadgetRow("$<ind1:3u>", "uG", new IndicatorList());
		addIndicatorRow("$<default_ind1:3u>", "u2", "uG");
		addGadgetRow("$<ind2:3u>", "uH", new IndicatorList());
		addIndicatorRow("$<default_ind2:3u>", "u3", "uH");
		addGadgetRow("$<subfields:3u>", "uF", new Subfields());
	}

	private WriteFieldUnit field;

	private WriteFieldUnit lastField() {
		return field;
	}

	protected void addWriteRow(GroupBoxUnit box, String label, String code, int length) {
		field = new WriteFieldUnit(length, length);
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		newlineToGroupBox(box);
	}

	/**
	 * A field whose value a gadget picks, sent to the state when it changes.
	 */
	private void addGadgetRow(String label, String code, Object gadget) {
		addWriteRow(box, label, code, 30);
		field.setGadget(stack, gadget);
		setTransparentWriteField(field);
	}

	/**
	 * A default indicator, one of the values the indicator list in listCode allows.
	 */
	private void addIndicatorRow(String label, String code, String listCode) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code,
			new VerifyFieldUnit(stack, new DefaultIndicator(getSimpleData(listCode) == null ? "" : getSimpleData(listCode)), 3));
		newlineToGroupBox(box);
	}

	private void drawVariation(String[] fields) {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		for (int i = 1; i < fields.length; i += 2)
			addColumnTable(table, COLUMNS[Integer.parseInt(fields[i].substring(1), 16)], fields[i + 1], 0, false);
		setExpandableTable(table);
		addTable(table);
		newline();
		box = addRowBox();
		for (int i = 1; i < fields.length; i += 2)
			addWriteRow(box, fields[i + 1], fields[i], 20);
		addButton(createButtonInGroupBox(box, 10013, "$<nsbutton_create:u>"));
		addButton(createButtonInGroupBox(box, 10005, "$<nsbutton_modify:u>"));
		addButton(createButtonInGroupBox(box, 10007, "$<nsbutton_remove:u>"));
	}
}
