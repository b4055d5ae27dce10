package Screens.workflows.Circwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.MultiLineFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The property screen of a receipt slip: the header lines (wc), the receipt fields (wd), the
 * footer lines (we) and the date free text (w19 allows it, w20 holds it). Header and footer are
 * stored as tab separated lines, the fields as the comma separated tokens of the field list, which
 * is given as "+label;TOKEN" entries joined by "|" and picked with the named gadget.
 */
public class SlipPropertyScreen extends PropertyScreen {

	/**
	 * Option flags of the int constructor; print each item (wa) is drawn with every option but
	 * TOTAL_RETURNED.
	 */
	public static final int CURRENT_CHARGES = 1;	// list current charges (wb)
	public static final int TOTAL_RETURNED = 2;	// total items returned (wf)
	public static final int TOTALS = 4;		// receipt totals (wg)

	private String fieldList;
	private String fieldGadget;

	/**
	 * True for the accountability receipt: full width header and footer lines, no date free text.
	 */
	private boolean acntReceipt = false;

	private boolean drawOptions = false;
	private int options = 0;

	/**
	 * @param fieldList   the receipt fields the user can pick
	 * @param fieldGadget the class name of the gadget that picks them
	 */
	public SlipPropertyScreen(String fieldList, String fieldGadget) {
		this.fieldList = fieldList;
		this.fieldGadget = fieldGadget;
	}

	public SlipPropertyScreen(boolean acntReceipt, String fieldList, String fieldGadget) {
		this(fieldList, fieldGadget);
		this.acntReceipt = acntReceipt;
	}

	/**
	 * @param options the print options drawn above the layout, a sum of the option flags
	 */
	public SlipPropertyScreen(int options, String fieldList, String fieldGadget) {
		this(fieldList, fieldGadget);
		this.drawOptions = true;
		this.options = options;
	}

	protected void drawDefaults() {
		addCenterBlock(new ScreenBlock() {
			protected void drawScreen() {
				if (drawOptions) {
					GroupBoxUnit options_box = createGroupBox(" $<options> ", GROUPBOX_STYLE_NONE);
					setAnchorGroupBox(options_box, LEFT);
					addGroupBox(options_box);
					// The discharge receipt prints the total returned instead of each item.
					if ((options & TOTAL_RETURNED) != 0)
						addCheckRow(options_box, "$<print_total_items_returned>", "wf");
					else
						addCheckRow(options_box, "$<print_each_item>", "wa");
					if ((options & CURRENT_CHARGES) != 0)
						addCheckRow(options_box, "$<list_current_charges>", "wb");
					if ((options & TOTALS) != 0)
						addCheckRow(options_box, "$<print_receipt_totals>", "wg");
					newline();
				}

				GroupBoxUnit layout_box = createGroupBox(" $<receipt> ", GROUPBOX_STYLE_NONE);
				setAnchorGroupBox(layout_box, LEFT);
				addGroupBox(layout_box);
				String line_gadget = acntReceipt ? "Wizards.workflows.Gadgets.StringList_Acnt_80"
					: "Wizards.workflows.Gadgets.MultiLineStringList_30";
				addListRow(layout_box, "$<receipt_header:3u>", "wc", null, "\t", line_gadget);
				addListRow(layout_box, "$<receipt_fields:3u>", "wd", fieldList, ",", fieldGadget);
				addListRow(layout_box, "$<receipt_footer:3u>", "we", null, "\t", line_gadget);

				// Neither the accountability nor the discharge receipt prints date free text.
				if (!acntReceipt && (options & TOTAL_RETURNED) == 0) {
					addCheckRow(layout_box, "$<allow_date_free_text>", "w19");
					addLabeledComponentToGroupBox(layout_box, "$<date_free_text:3u>", LEFT, null,
						"w20", new WriteFieldUnit(30, 30));
				}
			}

			/**
			 * A labelled list of lines or tokens, filled with the gadget, on its own row.
			 */
			private void addListRow(GroupBoxUnit box, String label, String code, String verify,
					String delimiter, String gadget) {
				LabelFieldUnit list_label = createLabelFieldInGroupBox(box, label);
				setAnchorLabelField(list_label, TOP_LEFT);
				addLabelField(list_label);
				MultiLineFieldUnit field = createMultiLineFieldInGroupBox(box, verify, 5);
				// The delimiter splits the stored value, so it is set before the field is bound.
				field.setDefaultDelimiter(delimiter);
				field.allowDuplicates(verify == null);
				setDatacodeMultiLineField(field, code);
				setGadgetMultiLineField(field, gadget);
				addMultiLineField(field);
				newlineToGroupBox(box);
			}

			private void addCheckRow(GroupBoxUnit box, String label, String code) {
				CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
				setDatacodeCheckBox(check_box, code);
				check_box.setLabel(label);
				setAnchorCheckBox(check_box, LEFT);
				addCheckBox(check_box);
				newlineToGroupBox(box);
			}
		});
	}
}
