package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The layout of the gadgets that keep a list of objects (MultipleObjectSelection): an entry pane
 * whose fields make one object, then the objects ("lo"), each given back as its item codes
 * joined by the item delimiter, the objects joined by the object delimiter.
 */
public abstract class DisplayMultipleObjectSelection extends GadgetRowScreen {

	private String[] entryCodes;
	private String[] itemCodes;
	private String itemDelimiter;

	/**
	 * @param entryCodes    the data codes of the entry pane
	 * @param itemCodes     the data codes an object is given back as
	 * @param itemDelimiter what joins them
	 */
	protected DisplayMultipleObjectSelection(String[] entryCodes, String[] itemCodes,
			String itemDelimiter) {
		this.entryCodes = entryCodes;
		this.itemCodes = itemCodes;
		this.itemDelimiter = itemDelimiter;
	}

	public String getListCode() {
		return "lo";
	}

	public String getObjectDelimiter() {
		return ",";
	}

	protected void drawScreen() {
		startRows();
		drawEntryPane();
		newline();
		TableUnit table = createTable(getListCode(), 0);
		sortTable(table, true, -1);
		retainFocusTable(table, true);
		drawColumns(table);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * Draws the entry pane with the add*Row methods of GadgetRowScreen.
	 */
	protected abstract void drawEntryPane();

	/**
	 * Adds the columns of the object list.
	 */
	protected abstract void drawColumns(TableUnit table);

	/**
	 * The up (screen button 1) and down (2) buttons that move the highlighted object.
	 */
	protected void drawMoveButtons() {
		GroupBoxUnit buttons = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(buttons, CENTER);
		addGroupBox(buttons);
		ImageButtonUnit up = createImageButtonInGroupBox(buttons, 1, "Images/UpArrow.gif");
		addImageButton(up);
		ImageButtonUnit down = createImageButtonInGroupBox(buttons, 2, "Images/DownArrow.gif");
		addImageButton(down);
	}

	/**
	 * The object the entry pane holds.
	 */
	public DataList constructNewData() {
		DataList data = new DataList(null);
		for (int i = 0; i < entryCodes.length; i++)
			setEntryData(data, entryCodes[i], getSimpleData(entryCodes[i]));
		return data;
	}

	/**
	 * Shows an object of the list in the entry pane.
	 */
	public void populateRowData(DataList row) {
		if (row == null)
			return;
		for (int i = 0; i < entryCodes.length; i++)
			setSimpleData(entryCodes[i], getEntryData(row, entryCodes[i]));
		refreshCurrent();
	}

	/**
	 * One object as given back.
	 */
	protected String formatObject(DataList row) {
		StringBuffer object = new StringBuffer();
		for (int i = 0; i < itemCodes.length; i++) {
			if (i > 0)
				object.append(itemDelimiter);
			object.append(getEntryData(row, itemCodes[i]));
		}
		return object.toString();
	}

	protected Object getGadgetReturnData() {
		StringBuffer data = new StringBuffer();
		for (int i = 0; i < getListSize(getListCode()); i++) {
			if (i > 0)
				data.append(getObjectDelimiter());
			data.append(formatObject(getListEntry(getListCode(), i)));
		}
		return data.toString();
	}
}
