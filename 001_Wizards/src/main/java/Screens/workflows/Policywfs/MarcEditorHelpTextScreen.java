package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Clib;

/**
 * The help text of the MARC editor node picked in MarcEditorHelpTextState's tree of formats:
 * an entry ("ENTRY...": its help texts "va", "vb", "ve" and those of the first and second
 * indicators' values "l1", "l2" and of the subfields "ls", kept in "vc", "vd", "vf"), a coded
 * or fixed field ("ud" and its values "lc" or "lf", kept in "um", "uo") or a layout ("ui" and
 * its leader positions "ll", kept in "uj"). Each list holds "help;code" items joined by "^"
 * (the help "wb", the code "wa"), as the state collates them back; they are written only after
 * Modify.
 */
public class MarcEditorHelpTextScreen extends RowScreen {

	/**
	 * For each kind of node: its type's start, the text field's code and label, then each list's
	 * code, the code that keeps it and its label.
	 */
	private static final String[][] KINDS = {
		{"ENTRY", "va", "$<help_text:3u>", "l1", "vc", "$<ind1:u>", "l2", "vd", "$<ind2:u>", "ls", "vf", "$<subfields:u>"},
		{"CODED", "ud", "$<help_text:3u>", "lc", "um", "$<code:u>"},
		{"FIXED", "ud", "$<help_text:3u>", "lf", "uo", "$<code:u>"},
		{"LAYOUT", "ui", "$<help_text:3u>", "ll", "uj", "$<position:u>"}};

	private ListTreeNode node;

	private boolean editable;

	public MarcEditorHelpTextScreen(ListTreeNode node, boolean editable) {
		this.node = node;
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * The node shown next, its help texts read into their lists.
	 */
	public void setRootNode(ListTreeNode node) {
		this.node = node;
		String[] kind = kind();
		for (int i = 3; kind != null && i < kind.length; i += 3)
			parseEntry(getSimpleData(kind[i + 1]), kind[i], "^", ";", new String[] {"wb", "wa"});
	}

	private String[] kind() {
		DataList data = node == null ? null : node.getObject();
		String type = data == null ? null : getEntryData(data, "ua");
		for (String[] kind : KINDS)
			if (type != null && type.startsWith(kind[0]) && !Clib.strEqual(getEntryData(data, "un"), "CODED"))
				return kind;
		return null;
	}

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addLabelField(createLabelFieldInGroupBox(box, node == null ? "" : node.toString()));
		newlineToGroupBox(box);
		String[] kind = kind();
		if (kind == null)
			return;
		if (editable)
			addWriteRow(box, kind[2], kind[1], 60);
		else
			addReadRow(box, kind[2], kind[1], 60);
		if (kind.length > 3 && kind[1].equals("va")) {
			addHelpRow(box, editable, "vb");
			addHelpRow(box, editable, "ve");
		}
		for (int i = 3; i < kind.length; i += 3) {
			newline();
			TableUnit table = createTable(kind[i], 0);
			sortTable(table, true, -1);
			addColumnTable(table, "wa", kind[i + 2], 0, false);
			addColumnTable(table, "wb", "$<help_text:u>", 0, editable);
			setExpandableTable(table);
			addTable(table);
		}
	}

	private void addHelpRow(GroupBoxUnit box, boolean editable, String code) {
		if (editable)
			addWriteRow(box, "", code, 60);
		else
			addReadRow(box, "", code, 60);
	}
}
