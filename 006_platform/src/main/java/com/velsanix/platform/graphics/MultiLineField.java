/*
 * Shows a scrollable list of values and stores them in a SimpleData as one delimited string. The
 * constructor runs init, which picks the list model through sortList, builds a sorted,
 * duplicate-free copy of any verify list found through VerifyListCache, and only then wraps the
 * JList in a scroll pane. fetch joins the model's entries with defaultDelimiter and writes the
 * string out. setDataCode and refreshData split a string back into entries, keeping only tokens
 * that match a verify item's value when a verify list exists. propagate replaces the whole list
 * and builds entries whose display text comes from the verify list.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableMultipleObjectInfo;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Hosts the list in grid column 0, and an optional gadget button in column 1.
 */
public class MultiLineField
	extends JPanel
	implements
    FetchData,
	Transparency,
	DisableIf,
	PropagateData,
	FlushVerifyCache,
	RefreshComponent,
	PrintableObject {

	private Object verifyString    = null;
	/**
	 * Holds the verify list's entries from init; flushCache sets it back to null.
	 */
	private Object[] items         = null;
	private StackSpace stack;
	private SimpleData datacode;			//the underlying dataspace object

	private GridBagLayout layout;
	private JScrollPane pane;

	private DisableComparator comparator	= null;
	/**
	 * 1 enables the list and button, while 2 and 3 disable them; see setColor.
	 */
	private int displayType             	= 1;

	/**
	 * This is the model that fetch, addValue and propagate read and change; sortList replaces it.
	 */
	private DefaultListModel model;
	/**
	 * Stays null when no verify list is found, and setValue then accepts any token.
	 */
	private DefaultListModel verifyModel;
	private boolean listSorted = false;
	private JList dataList;
	private int row;
	/**
	 * While this is 0, getPreferredSize keeps the superclass width.
	 */
	private int column = 0;
	private JButton button = null;
	private Object gadgetAssociated;
	private GadgetListener listener = null;

	private boolean needPropagate 			= false;

	private String defaultDelimiter 		= ",";

	private boolean duplicatesAllowed = false;

	private boolean	cacheList	= true;

	private void init() {
		layout = new GridBagLayout();
		this.setLayout(layout);

		// sortList creates a new JList, so it must run before setVisibleRowCount and before the
		// scroll pane is built, because the pane wraps whichever list exists at that point.
		sortList(listSorted);

		VerifyList list = getVerifyList();

		if (list != null) {
			verifyModel = new SortedListModel();

			items = list.toArray();
			// The contains check drops repeats, so verify items [A, B, A] leave the model holding
			// A and B.
			for (int i = 0; i < items.length; i++) {
				if (!verifyModel.contains(items[i])) {
					verifyModel.addElement(items[i]);
				}
			}
		}

		setVisibleRowCount(row);

		pane = new JScrollPane(dataList);
		GridBagConstraints c = new GridBagConstraints();
		c.weightx	= 1.0;
		c.weighty	= 0.8;
		c.fill		= GridBagConstraints.BOTH;
		c.gridx		= 0;
		c.gridy		= 0;
		c.anchor	= GridBagConstraints.CENTER;
		layout.setConstraints(pane, c);
		this.add(pane);
	}

	private VerifyList getVerifyList() {
		VerifyList list	= null;

		if (verifyString != null) {
			list	= VerifyListCache.get(stack, verifyString);
		}

		return list;
	}

	public void setDefaultDelimiter(String d) {
		defaultDelimiter = d;
	}

	public String getDefaultDelimiter() {
		return defaultDelimiter;
	}

	/**
	 * Each call discards the current entries, because it builds a fresh model and a fresh JList.
	 */
	public void sortList(boolean sorted) {
		listSorted = sorted;

		if (listSorted) {
			model = new SortedListModel();
		}
		else {
			model = new DefaultListModel();
		}

		dataList = new JList(model);
	}

	public void setVisibleRowCount(int r) {
		dataList.setVisibleRowCount(r);
	}

	public MultiLineField(Object verifyString, StackSpace stack, int row) {
		this.stack = stack;
		this.row = row;
		this.verifyString = verifyString;
		init();
		// Sizes the scroll pane to the panel's preferred size once the pane has been added.
		pane.setPreferredSize(getPreferredSize());
	}

	/**
		* Delegate method
		* Set the data value of this screen field into corresponding place in the data space
		**/
	public void setData() {
		if (datacode != null) {
			String value = fetch();
			datacode.setData(value);
		}
	}

	/**
		* Delegate method
		* Set the transparency mode of this field; not implemented
		**/
	public void setTransparent(Object state) {}



	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (column != 0) {
			// Uses the width of one "W" times column, so a 10-pixel "W" with column 5 gives a
			// width of 50.
			d.width = getFontMetrics(dataList.getFont()).charsWidth("W".toCharArray(), 0, 1) * column;
		}
		return d;
	}

	// enable or disable the list and gadget button, according to the current display type
	private void setColor() {
		// Any display type other than 1, 2 or 3 leaves the enabled states unchanged.
		switch (displayType) {
			case 1:
				dataList.setEnabled(true);
				if (button != null) {
					button.setEnabled(true);
				}
				break;
			case 2:
				dataList.setEnabled(false);
				if (button != null) {
					button.setEnabled(false);
				}
				break;
			case 3:
				dataList.setEnabled(false);
				if (button != null) {
					button.setEnabled(false);
				}
				break;
		}
	}

	/**
		* Set the display type of this field, and enable or disable it accordingly
		**/
	public void setDisplayType(int displayType) {
		this.displayType = displayType;
		setColor();
	}

	/**
		* Perform the comparison
		**/
	public void disableIf() {
		if (comparator != null) {
			if (comparator.disable()) {
				setDisplayType(2);
			}
			else {
				setDisplayType(1);
			}
		}
	}

	/**
		* Set the Comparator to be used on this field
		**/
	public void disableIf(DisableComparator comparator) {
		this.comparator = comparator;
	}

	/**
	 * Gives "A,B" for a VerifyItem with value "A" followed by the string "B" under ",", and gives
	 * an empty string for an empty model. It also writes the result to datacode, so callers get
	 * the store as a side effect.
	 */
	public String fetch() {

		StringBuffer  result     = new StringBuffer();
		Object[] set = model.toArray();

		for (int i = 0; i < set.length; i++) {
			if (i > 0) {
				result.append(defaultDelimiter);
			}
			if (set[i] instanceof VerifyItem) {
				result.append(((VerifyItem)set[i]).getValue());
			}
			else {
				result.append(set[i].toString());
			}
		}

		String data = result.toString();

		if (datacode != null) {
			datacode.setData(data);
		}

		return data;
	}

	private void setValue(String data) {

		// A null or empty string adds nothing. Tokens are appended to the existing entries and are
		// not a replacement for them.
		if (data != null && data.length() > 0) {
			ScanToken st	= new ScanToken(data, defaultDelimiter);
			String key;
			VerifyItem item;

			while (st.more()) {
				key	= st.getString();

				if (verifyModel != null) {
					item = findItem(key);

					// When a verify list exists, a token that matches no item value is dropped.
					if (item != null) {
						addValue(item);
					}
				}
				else {
					addValue(key);
				}
			}
		}
	}

	/**
		* Set the dataspace object and load its values
		**/
	public void setDataCode(SimpleData data) {
		datacode	= data;
		// Only a non-empty datacode is loaded, and its entries are added to whatever the list
		// already holds.
		if (datacode != null && !datacode.empty()) {
			setValue(datacode.getData());
		}
	}

	/**
		* Get the dataspace object associated with this field
		**/
	public SimpleData getDataCode() {
		return this.datacode;
	}

	/**
		* Add a new value
		**/
	public void addValue(Object value) {
		// Uses the model's contains check, so an equal entry already present is skipped unless
		// duplicates are allowed.
		if (duplicatesAllowed || !model.contains(value))
			model.addElement(value);
	}

	/**
		* Find a VerifyItem by the given key
		**/
	public VerifyItem findItem(String key) {
		// Does a linear scan and returns the first item whose value equals key, or null. It needs
		// a non-null verifyModel whose entries are all VerifyItems.
		int s = verifyModel.getSize();
		for (int i = 0 ; i < s ; i++) {
			VerifyItem currentItem = (VerifyItem)verifyModel.getElementAt(i);
			if (key.equals(currentItem.getValue())) {
				return currentItem;
			}
		}
		return null;
	}

	/**
		* Set the cell renderer of this component
		**/
	public void setCellRenderer(ListCellRenderer r) {
		dataList.setCellRenderer(r);
	}


	/**
		* Wrapper for JList's setListData
		**/
	public void setListData(Object[] o) {
		// JList.setListData installs a new model on the JList, separate from the model field that
		// fetch and addValue use.
		dataList.setListData(o);
	}

	/**
	 * Implementation of the PropagateData interface
	 * @param	data	A delimited data string, or any object whose string form is stored
	 */
	public void propagate(Object data) {

		// Looks the verify list up again on each call, so a flushed cache entry is read afresh
		// here.
		VerifyList list = VerifyListCache.get(stack, verifyString);

		if (datacode != null) {
			// The raw data string is stored unchanged. A non-String argument is stored in its
			// string form, and data must be non-null when a datacode is set.
			if (data instanceof String)
				datacode.setData((String)data);
			else
				datacode.setData(data.toString());
		}

		// Clears the list first, and data that is not a String leaves it empty. Entries added here
		// skip the duplicate check in addValue.
		model.removeAllElements();
		if (data instanceof String) {
			ScanToken st = new ScanToken((String)data, defaultDelimiter);
			String token;
			while (st.more()) {
				token = st.getString();
				String display	= null;
				if (list != null) {
					display = list.getDisplay(token);
				}
				// A token with display text becomes VerifyItem(display, token), and one without it
				// keeps only the token.
				if (display != null) {
					model.addElement(new VerifyItem(display, token));
				}
				else {
					model.addElement(new VerifyItem(token));
				}
			}
		}

		setNeedPropagate(false);
	}

	public void setNeedPropagate(boolean flag) {
		needPropagate = flag;
	}

	private void addGadgetButton(StackSpace s, Object o) {

		gadgetAssociated = o;

		GridBagConstraints c = new GridBagConstraints();
		// Each call adds another button, and button, listener and gadgetAssociated then refer to
		// the latest one.
		button = new JButton(Subroutine.loadImage(this, "Images", "gadget.gif"));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorder(new EmptyBorder(2, 2, 2, 2));
		listener = new GadgetListener(s, o, this);
		button.addMouseListener(listener);
		button.addKeyListener(listener);
		c.weightx	= 1.0;
		c.weighty	= 1.0;
		c.gridx		= 1;
		c.gridy		= 0;
		c.anchor	= GridBagConstraints.SOUTHWEST;
		// Places the button right of the list and anchors it to the lower-left of its cell.
		layout.setConstraints(button, c);
		this.add(button);
	}

	/**
		* Add a gadget button to this field
		**/
	public void setGadget(StackSpace s, Object o) {
		addGadgetButton(s, o);
	}

	/**
		* Get the associated data from this gadget
		**/
	public Object getGadget() {
		return gadgetAssociated;
	}

	public void allowDuplicates(boolean d) {
		duplicatesAllowed = d;
	}

	public void requestFocus() {
		if (dataList != null) {
	    	dataList.requestFocus();
		}
	}

	public void setVerifyListCached(boolean c) {
		cacheList	= c;
		// Turning caching off flushes this field's entry at once, but verifyModel keeps the items
		// loaded in init.
		if (!cacheList) {
			flushCache();
		}
	}

	public void flushCache() {
		items	= null;
		VerifyListCache.flush(verifyString);
	}

	public void clearData() {
		if (datacode != null) {
			datacode.setData("");
		}
		if (dataList != null) {
			// Container.removeAll removes child components, and the list's entries are cleared
			// through the model on the next line.
			dataList.removeAll();
			model.removeAllElements();
		}
	}

	public void refreshData() {
		if (datacode != null) {
			// Entries already shown stay, and matching ones are skipped by addValue unless
			// duplicates are allowed.
			String value	= datacode.getData();
			setValue(value);
		}
	}

	public void setName(String name) {
		if (dataList != null) {
			dataList.setName(name);
		}
	}

	/*********************************************************************
	 *																	 *
	 *						Printable Object Methods					 *
	 *																	 *
	 *********************************************************************/
	/**
	 * Extract on screen data and gridbag information from this component
	 */
	public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {
		PrintableMultipleObjectInfo mpi = null;
		// Returns null for any layout other than GridBagLayout.
		if(layout instanceof GridBagLayout) {
			// Reads the JList's current model, which differs from the model field after
			// setListData.
			Object[] elements = new Object[dataList.getModel().getSize()];
			for(int i = 0; i < elements.length; i++) {
				elements[i] = dataList.getModel().getElementAt(i);
			}
			GridBagConstraints gbc = ((GridBagLayout)layout).getConstraints(this);
			mpi = new PrintableMultipleObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, elements);
		}
		return mpi;
	}
}
