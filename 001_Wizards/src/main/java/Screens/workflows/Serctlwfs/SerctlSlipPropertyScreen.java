package Screens.workflows.Serctlwfs;

import Screens.shared.PropertyScreen;
import Screens.shared.RowBlock;

import com.velsanix.platform.api.MultiLineFieldUnit;

/**
 * The routing slip properties: print it at check-in (ws, drawn with display option 1), its
 * header lines (wc), the general fields (wd) and user fields (wf) it prints, each picked from its
 * field list ("+label;TOKEN" entries joined by "|") with its gadget, and its footer lines (we).
 */
public class SerctlSlipPropertyScreen extends PropertyScreen {

	private String[] fieldLists;

	private Object[] gadgets;

	private String[] labels = { "$<receipt_fields:3u>", "$<receipt_fields:3u>" };

	private int displayOptions = 0;

	public SerctlSlipPropertyScreen(String fields1, Object gadget1, String fields2, Object gadget2) {
		fieldLists = new String[] { fields1, fields2 };
		gadgets = new Object[] { gadget1, gadget2 };
	}

	public void setReceiptLabel1(String label) {
		labels[0] = label;
	}

	public void setReceiptLabel2(String label) {
		labels[1] = label;
	}

	public void setDisplayOptions(int displayOptions) {
		this.displayOptions = displayOptions;
	}

	protected void drawDefaults() {
		addCenterBlock(new RowBlock(true) {
			protected void drawRows() {
				if (displayOptions == 1) {
					group(" $<options> ");
					check("$<print_routing_list>", "ws");
				}
				group(" $<receipt> ");
				lines("$<receipt_header:3u>", "wc", null, "\t", "Wizards.workflows.Gadgets.MultiLineStringList_30");
				lines(labels[0], "wd", fieldLists[0], ",", gadgets[0]);
				lines(labels[1], "wf", fieldLists[1], ",", gadgets[1]);
				lines("$<receipt_footer:3u>", "we", null, "\t", "Wizards.workflows.Gadgets.MultiLineStringList_30");
			}

			/**
			 * Lines or tokens of a property, split by the delimiter (set before the field is bound)
			 * and filled with the gadget.
			 */
			private void lines(String label, String code, String verify, String delimiter, Object gadget) {
				MultiLineFieldUnit field = createMultiLineFieldInGroupBox(box, verify, 5);
				field.setDefaultDelimiter(delimiter);
				field.allowDuplicates(verify == null);
				setGadgetMultiLineField(field, gadget);
				row(label, code, field);
			}
		}, true);
	}
}
