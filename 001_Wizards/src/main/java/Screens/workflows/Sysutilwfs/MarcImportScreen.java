package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

/**
 * The MARC import screen, one folder at a time. The import folder (1) takes the file to upload
 * (Wf, picked with the file gadget), its name on the server (WN, shown read only while more files
 * of a batch are uploaded to it, q1 "Y") and its format (q0: MARC, FLAT, and bip or microlif when
 * the PROP_MARCIMPORT_USE_ properties allow them). Every other folder lists the files of one
 * server directory, from which the state views, removes, copies or prepares the selected ones.
 */
public class MarcImportScreen extends RowScreen {

	private static final String FILE_GADGET = "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard";
	private static final String FILE_LIST = "FLOW:Wizards.workflows.Verifywfs.FileList_";

	/**
	 * The verify wizards that list the files of the folders 2, 3 and so on.
	 */
	private String[] fileLists;
	private boolean drawFormat;
	private ListBoxUnit files = null;

	public MarcImportScreen() {
		this(new String[] {"Marc", "MarcLoaded", "MarcError", "MarcAuth"}, true);
	}

	/**
	 * @param fileLists  the FileList_ verify wizards of the folders from 2 on, by name suffix
	 * @param drawFormat whether the import folder offers the format (q0)
	 */
	protected MarcImportScreen(String[] fileLists, boolean drawFormat) {
		this.fileLists = fileLists;
		this.drawFormat = drawFormat;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);

		files = null;
		for (int folder = 0; folder < fileLists.length; folder++) {
			if (isTopTab(folder + 2)) {
				files = createListBoxInGroupBox(box, FILE_LIST + fileLists[folder], 12);
				setAnchorListBox(files, LEFT);
				addListBox(files);
				files.setMultipleSelection();
				return;
			}
		}

		addLabeledComponentToGroupBox(box, "$<source:3u>", LEFT, null, "Wf", createSourceField());
		newlineToGroupBox(box);
		// The files after the first of a batch go to the same destination.
		if (Clib.strEqual(getSimpleData("q1"), "Y")) {
			addLabeledComponentToGroupBox(box, "$<destination:3u>", LEFT, null, "WN", new ReadFieldUnit(40));
			newlineToGroupBox(box);
		} else {
			addWriteRow(box, "$<destination:3u>", "WN", 40);
		}
		if (drawFormat) {
			StringBuffer formats = new StringBuffer("$<marc:u>;MARC|$<flat:u>;FLAT");
			if (Clib.strEqual(getProperty("PROP_MARCIMPORT_USE_BIP"), "Y"))
				formats.append("|$<bip:u>;bip");
			if (Clib.strEqual(getProperty("PROP_MARCIMPORT_USE_MICROLIF"), "Y"))
				formats.append("|$<microlif:u>;microlif");
			addLabeledComponentToGroupBox(box, "$<format:3u>", LEFT, null, "q0",
				new RadioButtonUnit(formats.toString(), "MARC", false));
		}
	}

	/**
	 * The source field (Wf): a workstation file.
	 */
	protected GraphicsUnit createSourceField() {
		return createFileField(stack);
	}

	/**
	 * A field for a workstation file, picked with the file gadget.
	 */
	static WriteFieldUnit createFileField(StackSpace stack) {
		WriteFieldUnit file_field = new WriteFieldUnit(40, 255);
		file_field.setGadget(stack, FILE_GADGET);
		return file_field;
	}

	/**
	 * The first file selected in the folder's list, or null.
	 */
	public Object getSelectedFile() {
		return (files == null) ? null : getValueListBox(files);
	}

	/**
	 * The files selected in the folder's list, or null on the import folder.
	 */
	public Object[] getSelectedFiles() {
		return (files == null) ? null : getValuesListBox(files);
	}
}
