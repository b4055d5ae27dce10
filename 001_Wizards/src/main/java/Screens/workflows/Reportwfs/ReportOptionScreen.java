package Screens.workflows.Reportwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The options of one report tool: the entry ("rpts") of the report's selection, edit, output or
 * sort list (lD, lE, lF, lG) that names the tool in "ox" and holds its options. Each option of
 * the entry is a row bound to the entry: a Y/N option a check box, any other a field, the gadget
 * named for its code opening from the field. Every row tells the state of a change (as the
 * dependent options of DisplaySingleReport need), and the state sends the entries back.
 */
public abstract class ReportOptionScreen extends RowScreen {

	protected DataList rpts;

	/**
	 * The options a tool names before the entry holds them: code, label and gadget.
	 */
	private LinkedHashMap<String, Object[]> named = new LinkedHashMap<String, Object[]>();

	protected ReportOptionScreen(DataList rpts) {
		this.rpts = rpts;
	}

	/**
	 * Names an option of the tool, its label and the gadget its field opens (a gadget class name
	 * or gadget; null for none).
	 */
	protected void option(String code, String label, Object gadget) {
		named.put(code, new Object[] { label, gadget });
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		ArrayList<String> codes = new ArrayList<String>(named.keySet());
		ArrayList<String> held = new ArrayList<String>();
		if (rpts != null)
			for (Object value : rpts.values())
				if (value instanceof SimpleData && !Clib.strEqual(((SimpleData) value).getCode(), "ox")
						&& !codes.contains(((SimpleData) value).getCode()))
					held.add(((SimpleData) value).getCode());
		Collections.sort(held);
		codes.addAll(held);
		for (String code : codes) {
			Object[] name = named.get(code);
			String label = name == null ? code : (String) name[0];
			String value = getEntryData(rpts, code);
			if (name == null && (Clib.strEqual(value, "Y") || Clib.strEqual(value, "N"))) {
				CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
				setEntryCodeCheckBox(check_box, rpts, code);
				check_box.setLabel(label);
				setAnchorCheckBox(check_box, LEFT);
				setTransparentCheckBox(check_box);
				addCheckBox(check_box);
			} else {
				WriteFieldUnit field = new WriteFieldUnit(30, 256);
				if (name != null && name[1] != null)
					setGadgetWriteField(field, name[1]);
				addLabeledComponentToGroupBox(box, label, LEFT, rpts, code, field);
				setTransparentWriteField(field);
			}
			newlineToGroupBox(box);
		}
	}
}
