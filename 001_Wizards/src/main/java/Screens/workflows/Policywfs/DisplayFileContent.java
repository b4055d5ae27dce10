package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import Wizards.workflows.Policywfs.ModifyFileContent;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.api.VarlenFieldUnit;
import com.velsanix.platform.graphics.ListBox;
import com.velsanix.platform.graphics.VarlenField;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A file of a server directory, edited as text: the list of the files (a verify list key), and the
 * content of the file picked in it. Picking a file has the ModifyFileContent state retrieve it into
 * a local file, whose text the screen then shows; saving writes the text back to that local file
 * and has the state send it under the file's name.
 */
public class DisplayFileContent extends RowScreen {

	protected Object fileList;
	protected GroupBoxUnit box;
	private ListBoxUnit files;
	private VarlenFieldUnit content;
	/**
	 * The file shown, null when none is.
	 */
	private String filename = null;
	private String text = "";
	private File localFile = null;

	public DisplayFileContent(Object fileList) {
		this.fileList = fileList;
	}

	protected void drawScreen() {
		box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		drawFileChoice();
		addLabelField(createLabelFieldInGroupBox(box, "$<file:3u>"));
		files = createListBoxInGroupBox(box, fileList, 8);
		setAnchorListBox(files, LEFT);
		addListBox(files);
		newlineToGroupBox(box);
		if (filename != null)
			((ListBox) files.getComponent()).setSelectedValue(filename);
		((ListBox) files.getComponent()).addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				Object item = files.getValue();
				if (e.getValueIsAdjusting() || item == null)
					return;
				String name = (item instanceof VerifyItem) ? ((VerifyItem) item).getValue() : item.toString();
				if (!name.equals(filename)) {
					filename = name;
					((ModifyFileContent) state).retrieveFile(name);
				}
			}
		});
		addLabelField(createLabelFieldInGroupBox(box, "$<contents:3u>"));
		content = createVarlenFieldInGroupBox(box, 70, 65000);
		addVarlenField(content);
		((VarlenField) content.getComponent()).setText(text);
		newlineToGroupBox(box);
	}

	/**
	 * What picks the files listed, above the list; nothing here.
	 */
	protected void drawFileChoice() {
	}

	/**
	 * The local file the shown file is retrieved into and saved from.
	 */
	public String getLocalFilename() {
		try {
			if (localFile == null) {
				localFile = File.createTempFile("filecontent", ".txt");
				localFile.deleteOnExit();
			}
		} catch (IOException e) {
			Subroutine.printException(e);
		}
		return localFile.getPath();
	}

	/**
	 * Shows the text of the local file a retrieve has written.
	 */
	public void updateContent(String localFilename) {
		try {
			text = new String(Files.readAllBytes(new File(localFilename).toPath()), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			text = "";
		}
		((VarlenField) content.getComponent()).setText(text);
	}

	/**
	 * Writes the edited text to the local file and has the state save it under the shown name.
	 */
	public void readContent() {
		text = ((VarlenField) content.getComponent()).getText();
		try {
			Files.write(new File(getLocalFilename()).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			Subroutine.printException(e);
			return;
		}
		if (filename != null)
			((ModifyFileContent) state).saveFile(filename);
	}

	/**
	 * Shows no file and no text.
	 */
	public void clearContent() {
		filename = null;
		text = "";
		if (content != null)
			((VarlenField) content.getComponent()).setText(text);
		if (files != null)
			((ListBox) files.getComponent()).getJList().clearSelection();
	}

	/**
	 * Adds a new, empty file of this name to the list and shows it. A name already listed is picked
	 * instead, which retrieves that file, and false is returned.
	 */
	public boolean createFile(String name) {
		ListBox list = (ListBox) files.getComponent();
		if (list.findItem(name) != null) {
			list.setSelectedValue(name);
			return false;
		}
		filename = name;
		text = "";
		((VarlenField) content.getComponent()).setText(text);
		VerifyItem item = new VerifyItem(name);
		list.addValue(item);
		list.setSelectedValue(item, true);
		return true;
	}
}
