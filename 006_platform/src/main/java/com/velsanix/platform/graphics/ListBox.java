package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableMultipleObjectInfo;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.translation.Translator;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * A ListBox is a JScrollPane wrapping an internal JList, so once the ListBox is
 * created it is not necessary to place it in yet another scroll pane. You can
 * get the internal JList. By default the ListBox keeps its data sorted, whereas
 * once you populate a JList you must sort it manually. In addition, the ListBox
 * has methods for interfacing to the platform such as retrieving data
 * via VerifyList, setting data code to allow for data field retrieval
 * and sizing equal to a specified number of characters.
 * 
 * </p>
 */
public class ListBox
   extends JScrollPane
   implements FetchData, Transparency, DisableIf, RemapWindow, FocusListener, FlushVerifyCache, PrintableObject {
   /**
    * Either a VerifyList or a VerifyListCache key. null leaves the list unpopulated.
    */
   private Object verifyString = null;
   private Object[] items = null;
   private StackSpace stack;
   private SimpleData datacode;
   private DisableComparator comparator = null;
   private int displayType = 1;
   private DefaultListModel model;
   private boolean listSorted = true;
   private JList dataList;
   /**
    * Used for both the visible row count and the column-based height.
    */
   private int row;
   /**
    * 0 keeps Swing's default size. Otherwise this is a width in 'W' characters.
    */
   private int column = 0;
   private boolean duplicatesAllowed = false;
   private String delimiter = ",";
   private boolean cacheList = true;

   /**
    * Create a ListBox based on the parameter verifyString, specifying a
    * StackSpace and the number of rows.
    * 
    * @param verifyString
    *           The String passed to a VerifyList to retrieve the list
    * @param stack
    *           The StackSpace to use
    * @param row
    *           Number of rows in the ListBox.
    */
   public ListBox(Object verifyString, StackSpace stack, int row) {
      this.stack = stack;
      this.row = row;
      init(verifyString);
   }

   /**
    * Create a ListBox based on verifyString, without a StackSpace and with a
    * specific number of rows.
    * 
    * @param verifyString
    *           The String passed to a VerifyList to retrieve the list
    * @param row
    *           Number of rows in the ListBox.
    */
   public ListBox(Object verifyString, int row) {
      this(verifyString, null, row);
   }

   /**
    * Create an unpopulated ListBox based on a number of rows. You can add
    * values via the methods of this class.
    * 
    * @param row
    *           Number of rows in the ListBox.
    */
   public ListBox(int row) {
      this(null, null, row);
   }

   /**
    * Construct a ListBox based on the model passed in. You can modify the model
    * and the changes to the data will be reflected in the ListBox.
    * 
    * @param model
    *           DefaultListModel to base the ListBox on.
    * @param rows
    *           Number of rows to show
    */
   public ListBox(DefaultListModel model, int rows) {
      // This constructor does not call init, and listSorted stays true even though the given
      // model is used as it is.
      this.model = model;
      this.row = rows;
      dataList = new JList(model);
      dataList.addFocusListener(this);
      setViewportView(dataList);
      setVisibleRowCount(rows);
   }

   /**
    * Indicate whether the data should be sorted before it is displayed
    * @param sort
    */
   public void sortList(boolean sort) {
      // Rebuilds the model and the JList from scratch. Values added with addValue or addValues are
      // dropped, and only the verify-list items are loaded again. Listeners, the renderer, the
      // selection mode and the name set on the old JList do not carry over, so call this before
      // configuring the list.
      VerifyList vl = addValues();
      listSorted = sort;
      if (listSorted) {
         model = new SortedListModel();
      } else {
         model = new DefaultListModel();
      }
      // With no verify source the new model stays empty.
      if (vl != null) {
         // The VerifyList is asked for the same ordering before its items are copied.
         vl.setSorted(listSorted);
         items = vl.toArray();
         // Duplicates are dropped here unless allowDuplicates(true) was called first.
         addValues(items);
      }
      dataList = new JList(model);
      dataList.addFocusListener(this);
      setViewportView(dataList);
   }

   public void setVisibleRowCount(int rows) {
      dataList.setVisibleRowCount(rows);
      // Pins the scroll pane's preferred size. A column size set later still applies, because
      // getPreferredSize overrides the width and height whenever column is non-zero.
      setPreferredSize(getPreferredSize());
   }

   /**
    * Populate the ListBox with data from verifyString and the given row count.
    * 
    * @param verifyString
    *           String used to retrieve the data from the VerifyListCache.
    */
   private void init(Object verifyString) {
      this.verifyString = verifyString;

      sortList(listSorted);
      // Must run after sortList, because dataList is null until then.
      setVisibleRowCount(row);
   }

   private VerifyList addValues() {

      VerifyList vl = null;

      // A VerifyList is used directly. Any other non-null value is a cache key looked up with
      // stack, which may be null.
      if (verifyString instanceof VerifyList) {
         vl = (VerifyList) verifyString;
      } else if (verifyString != null) {
         vl = VerifyListCache.get(stack, verifyString);
      }
      return vl;

   }

   /**
    * Fetch the selected items and place them in the data code if one is
    * available.
    * 
    * @see com.velsanix.platform.graphics.FetchData#setData()
    */
   public void setData() {
      if (datacode != null) {
         String str = fetch();
         datacode.setData(str);
      }
   }

   /**
    * When column is set, width and height replace super's values entirely, so borders and scroll
    * bars are not added. For example, a 'W' width of 11 and column 20 give a width of 220. A
    * height of 16, leading of 2 and row 5 give (16+2)*5 = 90.
    */
   public Dimension getPreferredSize() {

      Dimension d = super.getPreferredSize();

      if (column != 0) {

         FontMetrics fm = getFontMetrics(getFont());

         char[] w = "W".toCharArray();

         d.width = fm.charsWidth(w, 0, 1) * column;

         d.height = (fm.getHeight() + fm.getLeading()) * row;
      }

      return d;
   }

   /**
    * Does not actually do anything.
    * 
    * @see com.velsanix.platform.graphics.Transparency#setTransparent(Object)
    */
   public void setTransparent(Object obj) {
   }

   /**
    * 1 enables the list, 2 and 3 disable it, and any other value leaves it unchanged.
    */
   private void setColor() {
      switch (displayType) {
         case 1:
            dataList.setEnabled(true);
            break;
         case 2:
         case 3:
            dataList.setEnabled(false);
            break;
         default:
            break;
      }
   }

   /**
    * Set the display type of the ListBox
    * 
    * @see com.velsanix.platform.graphics.Variable
    * @param displayType
    *           An integer corresponding to values defined in Variable
    */
   public void setDisplayType(int displayType) {
      this.displayType = displayType;
      setColor();
   }

   /**
    * Evaluate the DisableComparator, disabling or enabling the current field.
    */
   public void disableIf() {
      // With no comparator the display type is left as it is.
      if (comparator != null) {
         if (comparator.disable()) {
            setDisplayType(2);
         } else {
            setDisplayType(1);
         }
      }
   }

   /**
    * Set the DisableComparator on this instance. This instance will be
    * evaluated whenever disableIf is called.
    * 
    * @param dc
    *           DisableComparator for this field
    */
   public void disableIf(DisableComparator dc) {
      comparator = dc;
   }

   /**
    * Put any selected elements into the data code.
    * 
    * @see com.velsanix.platform.graphics.FetchData#fetch()
    */
   public String fetch() {
      // Uses VerifyItem values, otherwise toString. For example, selected values A and B give
      // "A,B". A null delimiter concatenates with no separator. An empty selection yields "",
      // which is still written to the data code.
      StringBuffer sb = new StringBuffer();
      Object[] o = getSelectedValues();
      for (int i = 0; i < o.length; i++) {
         if (i > 0) {
            if (delimiter != null) {
               sb.append(delimiter);
            }
         }
         if (o[i] instanceof VerifyItem) {
            VerifyItem vi = (VerifyItem) o[i];
            sb.append(vi.getValue());

         } else {
            sb.append(o[i].toString());
         }
      }

      String str = sb.toString();

      // setData calls fetch, so the same string is written twice on that path.
      if (datacode != null) {
         datacode.setData(str);
      }

      return str;
   }

   /**
    * Set the datacode associated with this ListBox.
    * 
    * @param data
    *           The SimpleData code for this ListBox
    */
   public void setDataCode(SimpleData data) {
      datacode = data;

   }

   /**
    * @see com.velsanix.platform.graphics.FetchData#getDataCode()
    */
   public SimpleData getDataCode() {
      return datacode;
   }

   private String translate(Translator t) {
      return t.translate();
   }

   /**
    * Get the selected values of the list.
    * 
    * @return list of selected values
    * @see javax.swing.JList
    */
   public Object[] getSelectedValues() {
      return dataList.getSelectedValues();
   }

   /**
    * Get the lead selected value
    * 
    * @return Object The lead selected value
    */
   public Object getSelectedValue() {
      return dataList.getSelectedValue();
   }

   /**
    * @see javax.swing.JList#getSelectedIndex()
    */
   public int getSelectedIndex() {
      return dataList.getSelectedIndex();
   }

   /**
    * Insert item into the list's model at position pos.
    */
   public void insertValue(Object item, int pos) {

      // This cast fails once sortListByComparator has replaced the JList's model.
      // pos must be between 0 and the model size.
      DefaultListModel dlm = (DefaultListModel) dataList.getModel();
      dlm.add(pos, item);
   }

   /**
    * Set whether the value should be selected in the JList. Note that the value
    * needs to be the same reference as the item in the JList. This method is
    * preferred over setSelectedValue(String) as it is more efficient.
    * 
    * @param anObject
    * @param shouldScroll
    */
   public void setSelectedValue(Object anObject, boolean shouldScroll) {
      if (dataList != null) {
         dataList.setSelectedValue(anObject, shouldScroll);
      }
   }

   /**
    * Set the selected item in the list casting to strings as you go. The datacode should 
    * match the value of a Verifyitem. Using the method you can find an item in the list without
    * having to traverse the entire list yourself.
    * 
    * @param string
    */
   public void setSelectedValue(String string) {
      // The loop does not stop at a match. Each match replaces the selection, so the last equal
      // element ends up selected. A null string throws if the model is not empty.
      for (int i = 0; i < model.getSize(); i++) {
         Object o = model.getElementAt(i);
         if (o instanceof VerifyItem) {
            if (string.equals(((VerifyItem) o).getValue())) {
               dataList.setSelectedIndex(i);
            }
         } else if (string.equals(o.toString())) {
            dataList.setSelectedIndex(i);
         }
      }
   }

   /**
    * Remove the selected valued from the list box.
    */
   public void removeSelected() {
      // removeElement removes the first equal element. With duplicates, that may not be the
      // selected one.
      Object[] o = dataList.getSelectedValues();
      for (int i = 0; i < o.length; i++) {
         model.removeElement(o[i]);
      }
   }

   /**
    * Remove item from the list box
    * 
    * @param obj
    *           Object to be removed from the list
    */
   public void removeItem(Object obj) {
      if (obj != null) {
         model.removeElement(obj);
      }
   }

   /**
    * @return int The size of the list which the user sees
    * @see javax.swing.JList#getModel()
    */
   public int getListSize() {
      return dataList.getModel().getSize();
   }

   /**
    * Set the balloon help for this field. The balloon help will be run through
    * the Translation class to allow for language specific information.
    * 
    * @param s
    *           The String containing information to be placed in the balloon
    *           help
    */
   public void setBalloonHelp(String s) {
      setToolTipText(Translation.translate(s));
   }

   /**
    * Add values in the ArrayList to the ListBox.
    * 
    * @param list
    *           The ArrayList of Objects to add to the list. Only one level is
    *           supported so no groupings should occur.
    */
   public void addValues(ArrayList list) {
      Object x[] = new Object[list.size()];
      x = list.toArray();
      addValues(x);
   }

   /**
    * Add values from the object to the ListBox.
    * 
    * @param objs
    *           The array of Objects to add to the list. Only one level is
    *           supported so no groupings should occur.
    */
   public void addValues(Object[] objs) {
      for (int i = 0; i < objs.length; i++) {
         // contains compares with equals in a linear scan, so bulk adds are quadratic.
         if (duplicatesAllowed || !model.contains(objs[i])) {
            model.addElement(objs[i]);
         }
      }
   }

   /**
    * Add value to the ListBox. 
    * 
    * @param obj
    */
   public void addValue(Object obj) {
      if (duplicatesAllowed || !model.contains(obj)) {
         model.addElement(obj);
      }
   }

   /**
    * Merge all the data items in the ListBox together separated by delimiter
    * 
    * @param delimiter
    */
   public String mergeSelectedData(char delimiter) {
      // Joins every element in the model, selected or not. For example, values X and Y with ';'
      // give "X;Y". A delimiter of 0 joins with no separator.
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < model.getSize(); i++) {
         if (i > 0 && delimiter != 0) {
            sb.append(delimiter);
         }
         Object o1 = model.getElementAt(i);
         if (o1 instanceof VerifyItem) {
            sb.append(((VerifyItem) o1).getValue());
         } else {
            sb.append(o1.toString());
         }
      }
      return sb.toString();
   }

   /**
    * Merge all the display items in the JList together separated by delimiter
    * 
    * @param delimiter
    */
   public String mergeSelectedDisplayData(char delimiter) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < model.getSize(); i++) {
         if (i > 0 && delimiter != 0) {
            sb.append(delimiter);
         }
         Object o1 = model.getElementAt(i);
         if (o1 instanceof VerifyItem) {
            sb.append(((VerifyItem) o1).getDisplay());
         } else {
            sb.append(o1.toString());
         }
      }
      return sb.toString();
   }

   /**
    * Set based on chars wide * constant width of one character
    * 
    * @param chars
    *           Number of characters wide
    */
   public void setColumnSize(int chars) {
      column = chars;
   }

   /**
    * Set this ListBox to the same size as the supplied ListBox
    * 
    * @param listBox
    */
   public void setSizeSameAs(ListBox listBox) {
      // Copies the size once. Later changes to the other ListBox are not followed.
      setPreferredSize(listBox.getPreferredSize());
   }

   /**
    * Find a the item that matches this value
    * 
    * @param string
    * @return VerifyItem whose value equals string, null if item is not found
    */
   public VerifyItem findItem(String string) {
      VerifyItem vi;
      for (int i = 0; i < model.getSize(); i++) {
         // Every element must be a VerifyItem, or the cast throws.
         vi = (VerifyItem) model.getElementAt(i);
         if (string.equals(vi.getValue())) {
            return vi;
         }
      }
      return null;
   }

   /**
    * Find item whose display name corresponds to display.
    * This method uses the VerifyItem's translate method, so
    * the correct language will be used
    * 
    * @param display
    * @return VerifyItem whose display name equals display, null if item is not found.
    */
   public VerifyItem findItemByDisplay(String display) {
      VerifyItem vi;
      for (int i = 0; i < model.getSize(); i++) {
         vi = (VerifyItem) model.getElementAt(i);
         // Matches on the translated text, whereas mergeSelectedDisplayData uses getDisplay.
         if (display.equals(vi.translate())) {
            return vi;
         }
      }
      return null;
   }

   public void addListSelectionListener(ListSelectionListener lsl) {
      dataList.addListSelectionListener(lsl);
   }

   /**
    * @return Returns the JList in the ListBox so that you can use JList methods
    */
   public JList getJList() {
      return dataList;
   }

   /**
    * Read the data from the data code.
    * @see com.velsanix.platform.graphics.RemapWindow
    */
   public void remap() {
      if (datacode != null) {
         datacode.getData();
      }

   }

   /**
    * Set the ListCellRenderer to be used for cells on this ListBox. Use this
    * method to adjust the appearance of the ListBox.
    * 
    * @param cellRenderer
    */
   public void setCellRenderer(ListCellRenderer cellRenderer) {
      dataList.setCellRenderer(cellRenderer);
   }

   /**
    * set the data of the list
    * 
    * @param listData
    */
   public void setListData(Object[] listData) {
      // The data replaces the contents of the model field, which the JList then shows, so the
      // methods that work on model (find, merge, move, remove, setSelectedValue(String)) act on
      // the data that is shown.
      if (listSorted) {
         // Sorts the caller's array in place by natural ordering, so the elements must be
         // Comparable.
         Arrays.sort(listData);
      }
      model.clear();
      for (int i = 0; i < listData.length; i++) {
         model.addElement(listData[i]);
      }
      dataList.setModel(model);
   }

   /**
    * Sort List using comparator using Arrays.sort, then set model's data.
    * @param data
    * @param c
    */
   public void sortListByComparator(Object[] data, Comparator c) {
      // Sorts the caller's array in place whether or not listSorted is set.
      Arrays.sort(data, c);
      dataList.setListData(data);
   }
   
   /**
    * The caller must keep the target slot in range. For example, moving B in [A,B,C] down removes
    * index 1, giving [A,C], then inserts at 2, giving [A,C,B]. The selection follows the item.
    */
   private void move(int index, boolean moveUp) {
      //remove the selected item from the dataList
      Object item = model.remove(index);

      //figure out position of where to move item
      int newPosition;
      if (moveUp) {
         newPosition = index - 1;
      } else {
         newPosition = index + 1;
      }

      //move item
      model.insertElementAt(item, newPosition);
      dataList.setSelectedIndex(newPosition);
      dataList.ensureIndexIsVisible(newPosition);
   }

   /**
    * Move current selection up one position in list
    */
   public void moveUp() {
      int selectedIndex = dataList.getSelectedIndex();
      if (selectedIndex > 0) {
         move(selectedIndex, true);
      }
   }

   /**
    * Move current selection down one position in list.
    */
   public void moveDown() {
      int selectedIndex = dataList.getSelectedIndex();
      // Together with the check in moveUp, this keeps index+1 no larger than the size after
      // removal.
      if (selectedIndex > -1 && selectedIndex < model.getSize() - 1) {
         move(selectedIndex, false);
      }
   }

   /**
    * @see javax.swing.JList#setSelectionMode(int)
    * @param selectionMode
    */
   public void setSelectionMode(int selectionMode) {
      dataList.setSelectionMode(selectionMode);
   }

   /**
    * @see javax.swing.JList#getLeadSelectionIndex()
    * @return
    */
   public int getLeadSelectionIndex() {
      return dataList.getLeadSelectionIndex();
   }

   /**
    * Indicate whether duplicates are allowed.
    * 
    * @param duplicates
    *           true if duplicates are allowed, false otherwise.
    */
   public void allowDuplicates(boolean duplicates) {
      duplicatesAllowed = duplicates;
   }

   /**
    * Set delimiter used in fetch
    * 
    * @param delimiter The delimiter to use. Default value is a comma.
    */
   public void setDefaultDelimiter(String delimiter) {
      this.delimiter = delimiter;
   }

   /**
    * Set cache option for the verify list. If set to false, the list entries
    * are flushed from the verify list cache.
    */
   public void setVerifyListCached(boolean value) {
      cacheList = value;
      // Turning caching back on does not reload anything.
      if (!cacheList) flushCache();
   }

   /**
    * Flush cache of the list entries.
    */
   public void flushCache() {
      // getListData returns null until sortList reloads the items. The entries already shown stay
      // in the model.
      items = null;
      VerifyListCache.flush(verifyString);
   }

   /**
    * @return The raw data list of the ListBox.
    */
   public Object[] getListData() {
      // Returns the field itself, holding only verify-list items.
      return items;
   }

   /**
    * Add an MouseListener to the JList that implements this ListBox
    */
   public void addMouseListener(MouseListener l) {
      // Goes to the inner JList, not the scroll pane. The call is dropped while no JList exists,
      // and sortList's new JList does not inherit it.
      if (dataList != null) {
         dataList.addMouseListener(l);
      }
   }

   /**
    * Set the name of the internal JList.
    */
   public void setName(String name) {
      if (dataList != null) {
         dataList.setName(name);
      }
   }

   /**
    * Get the printable object info.
    * <p> 
    * @see com.velsanix.platform.multimedia.print.PrintableObject#getPrintableObjectInfo
    * 
    * @param layout 
    * @return A <code>PrintableMultipleObjectInfo<code> object representing this object.
    */
   public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {

      // Returns null for any layout other than GridBagLayout.
      PrintableMultipleObjectInfo info = null;

      //this type of callout only apply to the GridBagLayout
      if (layout instanceof GridBagLayout) {
         //get all data in the list.
         Object[] data = new Object[dataList.getModel().getSize()];
         // Reads the JList's current model, so data set through setListData is included.
         for (int i = 0; i < data.length; i++) {
            data[i] = dataList.getModel().getElementAt(i);
         }
         //get printable object info from grid bag constraints...
         GridBagConstraints con = ((GridBagLayout) layout).getConstraints(this);
         info = new PrintableMultipleObjectInfo(con.gridx, con.gridy, con.gridwidth, con.gridheight, con.anchor, data);

      }

      return info;

   }

   /**
    * When nothing is selected, select the first entry and clear the selection
    * again.
    * 
    * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
    */
   public void focusGained(FocusEvent e) {
      // JList ignores index 0 on an empty list. Otherwise selection listeners see index 0 selected
      // and then cleared.
      if (getSelectedIndex() == -1) {
    	 ((JList) viewport.getView()).setSelectedIndex(0);
    	 ((JList) viewport.getView()).clearSelection();
      }
      
   }

   public void focusLost(FocusEvent e) {
      //do nothing
   }
}
