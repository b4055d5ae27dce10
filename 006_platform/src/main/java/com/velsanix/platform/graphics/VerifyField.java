/*
 * A drop-down field whose choices come from a verify list fetched through VerifyListCache using
 * the field's stack space, and which can be bound to a SimpleData value. setText and remap push a
 * stored value into the box by matching it against item values or translated displays, and getText
 * and fetch map the selection or typed text back to an item value. Editable use installs an
 * auto-completing document, select-all on focus and Enter handling. Lists load lazily: any setText
 * on an unpopulated field triggers addItems first. Width is fixed from the size in wide characters
 * plus an arrow width.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.api.SelectOnFocusGained;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.translation.Translator;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class VerifyField extends JComboBox implements FetchData, Transparency,
        DisableIf, FocusField, RemapWindow, FlushVerifyCache, FocusListener, RefreshComponent, PrintableObject, SelectOnFocusGained {

    /**
     * Bound data value; fetch, setData, remap, refreshData and clearData do nothing with it while
     * it is null.
     */
    private SimpleData datacode = null;
    /**
     * Snapshot of the VerifyItems from the last list load, without the blank entry. A null value
     * means "not yet populated", so setText reloads before matching.
     */
    private Object[] items = null;
    private Object verifyString = null;
    /**
     * Last non-null value passed to setItem. It is reapplied after each reload and offered first
     * by auto-completion.
     */
    private String initialItem = null;
    private boolean addSpace = false;
    private StackSpace stack;
    private DisableComparator comparator = null;
    /**
     * Visible width in wide characters, used for the preferred width and the blank entry. maxSize
     * is instead the text length limit handed to the editable document.
     */
    private int size;
    private int maxSize;
    private int displayType = 1;
    private boolean cacheList = true;
    /**
     * Computed lazily on the first getPreferredSize call, then reused, so a later font change does
     * not alter it.
     */
    private int width = 0; // cached width of a wide character
    private boolean trailingSpace = false;
    private boolean upper = false;
    private boolean sort = true;
    private boolean selectOnFocusGained = true;
    /**
     * Copied from VerifyListCache right after each list fetch; it lets setItem show unknown values
     * in a non-editable field.
     */
    private boolean isCustomized = false;


    private void init() {
        // On Windows XP or Vista the custom UI is installed, giving its own arrow layout, popup
        // and current-value painting. Elsewhere the look-and-feel default stays, but the alignment
        // renderer is set everywhere.
        if (VelsanixProperties.isWindowsXP() || VelsanixProperties.isWindowsVista()) {
            setUI(new VelsanixXPComboBoxUI());
        }
        setRenderer(new ComboBoxAlignmentRenderer());
    }

    public void addSpace() {
        // Builds two spaces per size unit; for example, size 5 gives a ten-space item, an
        // empty-looking first entry. removeAllItems in a later reload drops it and addItemsToList
        // adds "" instead.
        StringBuffer space = new StringBuffer();
        for (int i = 0; i < size; i++)
            space.append("  ");
        addItem(space.toString());
    }

    public VerifyField(Object verifyString, int size, StackSpace stack) {
        // Each shorter constructor ends in the seven-argument one. Defaults are maxSize equal to
        // size, a leading blank entry, no immediate population and sorting on.
        this(verifyString, size, size, stack, true, false);
    }

    public VerifyField(Object verifyString, int size, int maxSize, StackSpace stack) {
        this(verifyString, size, maxSize, stack, true, false);
    }

    public VerifyField(Object verifyString, int size, StackSpace stack, boolean addSpace, boolean populate) {
        this(verifyString, size, size, stack, addSpace, populate);
    }

    public VerifyField(Object verifyString, int size, int maxSize, StackSpace stack, boolean addSpace, boolean populate) {
        this(verifyString, size, maxSize, stack, addSpace, populate, true);
    }

    public VerifyField(Object verifyString, int size, int maxSize, StackSpace stack, boolean addSpace, boolean populate, boolean sort) {
        // The UI and renderer go in before items are added or the size is measured, so both use
        // the final UI.
        init();
        setKeySelectionManager(new VelsanixDefaultKeySelectionManager());
        this.verifyString = verifyString;
        this.stack = stack;
        this.size = size;
        this.maxSize = maxSize;
        this.addSpace = addSpace;
        this.sort = sort;
        if (addSpace)
            addSpace();
        if (populate)
            addItems();
        // Freezes the width computed by getPreferredSize as the preferred size; item text added
        // later cannot widen the box.
        setPreferredSize(getPreferredSize());
        addFocusListener(this);
    }

    public void setData() {
        if (datacode != null) {
            String currentText = fetch();
            // Unlike fetch, which returns the value, this only writes the current item value into
            // the bound data.
            datacode.setData(currentText);
        }
    }

    // display type 1 enables the field, 2 and 3 disable it
    private void setColor() {
        switch (displayType) {
        case 1:
            setEnabled(true);
            break;
        case 2:
            setEnabled(false);
            break;
        case 3:
            setEnabled(false);
            break;
        }
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        setColor();
    }

    public void setEditable(boolean state) {
        super.setEditable(state);
        // Editing hooks are added only when turning editing on; turning it off leaves earlier
        // listeners in place.
        if (state == true) {
            final Component component = getEditor().getEditorComponent();

            if (!VelsanixProperties.isMacOS())
                ((JComponent) component).setTransferHandler(new VelsanixTransferHandler());

            component.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enter in the text editor is passed to the focus traversal policy.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                        VelsanixFocusTraversalPolicy.hitEnter(null);
                }
            });
            component.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // Selects the whole text on focus unless selectOnFocusGained(false) was called
                    // just before.
                    if (selectOnFocusGained) {
                        Document doc = ((JTextComponent) getEditor().getEditorComponent()).getDocument();
                        if (doc != null) {
                            if (doc.getLength() > 0) {
                                ((JTextComponent) component).setCaretPosition(0);
                                ((JTextComponent) component).setSelectionStart(0);
                                ((JTextComponent) component).setSelectionEnd(doc.getLength());
                            }
                        }
                    }
                    // The flag is reset after each focus gain, so selectOnFocusGained(false)
                    // suppresses the select-all only once.
                    selectOnFocusGained = true;
                }
            });
            // Items must be loaded before the next step, because the AutoCompleteDocument is built
            // with the current items array and upper-case flag.
            if (!isPopulated())
                addItems();
            if (component instanceof JTextComponent) {
                ((JTextComponent) component).setDocument(new AutoCompleteDocument(maxSize, items, upper));
            }
            if (upper) {
                if (component instanceof JTextComponent) {
                    ((JTextComponent) component).addKeyListener(new UpperCaseListener());
                }
            }
            // Replacing the document discarded the editor text, so the bound value is written back
            // into the box.
            remap();
        }
    }

    public void upperCase() {
        upper = true;
        // Hooks the current editor component. Call this before setEditable(true) if the
        // auto-complete document should also receive the upper-case flag.
        getEditor().getEditorComponent().addKeyListener(new UpperCaseListener());
    }

    public void disableIf() {
        if (comparator != null) {
            // The comparator decides between display type 2 (disabled) and 1 (enabled). Without a
            // comparator the state is left as it is.
            if (comparator.disable()) {
                setDisplayType(2);
            } else {
                setDisplayType(1);
            }
        }
    }

    public void disableIf(DisableComparator c) {
        comparator = c;
    }

    public String fetch() {
        // getText resolves the current entry to its item value. That value is also stored in the
        // bound data, so reading the field keeps the data in step.
        String currentText = getText();
        if (datacode != null) {
            datacode.setData(currentText);
        }
        return currentText;
    }

    private String translate(Translator translator) {
        return (translator.translate());
    }

    public void setBalloonHelp(Object balloonHelp) {
        setToolTipText(Translation.translate(balloonHelp.toString()));
    }

    public Object[] getItems() {
        return items;
    }

    public StackSpace getStackSpace() {
        return stack;
    }

    public boolean isPopulated() {
        // An empty but non-null array still counts as populated, so no reload is attempted.
        if (items == null)
            return false;
        else
            return true;
    }

    public boolean isVerifyListCached() {
        return cacheList;
    }

    public void setVerifyListCached(boolean b) {
        cacheList = b;
        // Turning caching off drops both the local items and this list's cache entry at once.
        if (!cacheList)
            flushCache();
    }

    public void addItems() {
        addItems(verifyString);
    }

    public void addItems(Object vs) {
        // Clears every entry, including a blank one, before refilling; addItemsToList adds a fresh
        // blank if addSpace is set.
        removeAllItems();
        addItemsToList(vs);
    }

    private void addItemsToList(Object vs) {
        // Fetches through the cache with a new StackSpace built from this field's stack. A null
        // result leaves the box empty and items unchanged.
        VerifyList vl = VerifyListCache.get(new StackSpace(stack), vs);
        if (vl != null) {
            // Reads the customized flag from VerifyListCache right after the fetch, so it reflects
            // this list.
            isCustomized = VerifyListCache.isCustomized();
            if (addSpace)
                this.addItem("");
            vl.setSorted(sort);
            items = vl.toArray();
            for (int i = 0; i < items.length; i++)
                addItem((VerifyItem) items[i]);
            // Reselects the last value set, so a reload or re-sort keeps the shown choice.
            setText(initialItem);
        }
    }

    private synchronized void setItem(String item) {
        int match = 0;
        if (item != null) {
            initialItem = item;
            if (item.length() != 0) {
                if (items != null) {
                    // Stops at the first item whose value equals the text, or whose toString
                    // equals its translation. For example, setItem("A1") against an item with
                    // value "A1" selects that item.
                    for (int i = 0; match == 0 && i < items.length; i++) {
                        VerifyItem s = (VerifyItem) items[i];

                        if (item.equals(s.getValue()) || Translation.translate(item).equals(s.toString())) {
                            // An editable box holds strings in its editor, so it gets the
                            // translated display. A non-editable box selects the VerifyItem object
                            // itself.
                            if (isEditable())
                                setSelectedItem(Translation.translate(s.getDisplay()));
                            else
                                setSelectedItem(s);
                            match = 1;
                        }
                    }
                }
            }
        }
        if (match == 0) {
            if (item != null && item.length() > 0) {
                if (isEditable()) {
                    // A value not in the list is added as a plain string entry and selected, so
                    // editable fields can show free text.
                    addItem(item);
                    setSelectedItem(item);
                } else {
                    // Non-editable fields show an unknown value only for a customized list. It is
                    // wrapped in a VerifyItem whose first argument is a fixed run of asterisks and
                    // whose second is the value; otherwise the selection is left alone.
                    if (isCustomized) {
                        VerifyItem customItem = new VerifyItem("**********", item);
                        addItem(customItem);
                        setSelectedItem(customItem);
                    }
                }
            } else {
                // Null or empty input selects the blank entry when one exists and records "" as
                // the initial item.
                if (addSpace) {
                    initialItem = "";
                    setSelectedItem(initialItem);
                }
            }
        }
    }

    public String getText() {
        String item;
        if (isEditable()) {
            // In edit mode the editor's item may be a VerifyItem or the raw typed string.
            Object e = getEditor().getItem();
            if (e instanceof VerifyItem) {
                item = ((VerifyItem) e).getValue();
                // Whitespace is trimmed unless keepTrailingSpace(true) was called.
                if (trailingSpace != true)
                    item = item.trim();
            } else {
                item = (String) e;
                if (trailingSpace != true)
                    item = item.trim();
                // Typed text that equals a translated display is turned into its value. For
                // example, "Apple" typed for an item with value "A1" and display "Apple" returns
                // "A1"; text with no match is returned as typed.
                VerifyItem vi = findVerifyItemByDisplay(item);
                if (vi != null) {
                    item = vi.getValue();
                }
            }
        } else {
            int idx = getSelectedIndex();
            if (items != null) {
                if (idx >= 0 && idx < items.length) {
                    VerifyItem vi = (VerifyItem) items[idx];
                    String value = vi.getValue();
                }
            }
            // Non-editable result: the value of a selected VerifyItem, or the selected string
            // itself (such as the "" blank). Null is returned when nothing is selected.
            Object o = getSelectedItem();
            if (o instanceof VerifyItem)
                item = ((VerifyItem) o).getValue();
            else
                item = (String) o;
        }
        return item;
    }

    public void keepTrailingSpace(boolean value) {
        trailingSpace = value;
    }

    public void setText(String string) {
        // Loads the list on first use, so setText works before any explicit population.
        if (!isPopulated())
            addItems();
        setItem(string);
    }

    public void setTransparent(Object type) {
        // The listener gets the data code held at this moment, so call setDataCode first if the
        // listener needs it.
        addItemListener(new TransparencyListener(type, datacode, this));
    }

    public void setDataCode(SimpleData datacode) {
        this.datacode = datacode;
    }

    public SimpleData getDataCode() {
        return datacode;
    }

    public VerifyItem findVerifyItem(String item) {
        // Exact value match only; the first item with an equal value wins, and a null argument
        // returns null.
        for (int i = 0; i < items.length; i++) {
            VerifyItem s = (VerifyItem) items[i];
            if (item != null && item.equals(s.getValue())) {
                return s;
            }
        }
        return null;
    }

    public VerifyItem findVerifyItemByDisplay(String item) {
        boolean match = false;
        VerifyItem vi = null;
        // Compares against translated displays and stops at the first match; a null items array
        // returns null.
        for (int i = 0; !match && items != null && i < items.length; i++) {
            vi = (VerifyItem) items[i];
            if (vi != null) {
                String vd = Translation.translate(vi.getDisplay());
                // With upper-case on, both sides are upper-cased, so "apple" matches the display
                // "Apple".
                if (upper) {
                    vd = vd.toUpperCase();
                    if (item != null)
                        item = item.toUpperCase();
                }
                if (item != null && item.equals(vd)) {
                    match = true;
                }
            }
        }
        if (match == false)
            vi = null;
        return vi;
    }

    /**
     * Editor document that limits length through MaxLengthDocument and, after each insert,
     * completes the text to a matching display. The added part is left selected.
     */
    private class AutoCompleteDocument extends MaxLengthDocument {
        public AutoCompleteDocument(int maxSize, Object[]s, boolean upper) {
            super(maxSize, s, upper);
        }
        public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
            super.insertString(offset, str, a);
            // With no list loaded the insert stands as typed.
            if (items == null)
                return;
            String text = getText(0, getLength());

            //nothing to complete when the text is empty
            if (text.length() == 0)
                return;

            // Matching ignores case, but the completion keeps the case of the display or initial
            // item.
            text = text.toLowerCase();

            int i = 0;
            boolean match = false;
            String returnItem = "";

            // check for initialItem, if item is set to initialItem
            if (initialItem != null && initialItem.length() > 0) {
                String tempItem = initialItem.toLowerCase();
                if (tempItem.length() > 0) {
                    if (tempItem.startsWith(text)) {
                        returnItem = initialItem;
                        match = true;
                    }
                }
            }
            for (i = 0; i < items.length; i++) {
                Object o = items[i];
                String display = null;
                if (o != null) {
                    if (o.toString() != null) {
                        display = Translation.translate(((VerifyItem) o).getDisplay());
                        if (display.length() > 0) {
                            if (display.toLowerCase().startsWith(text)) {
                                // Among several prefix matches the shortest display wins. For
                                // example, "ap" against "Apple" and "Apricot" keeps "Apple" (5 <
                                // 7).
                                if (match) {
                                    if (display.length() < returnItem.length())
                                        returnItem = display;
                                } else {
                                    match = true;
                                    returnItem = display;
                                }
                            }
                        }
                    }
                }
            }

            if (match) {
                // The editor shows the full completion with the caret at its end. The selection
                // runs from the typed length to the end, so for "ap" to "Apple" the selection is 2
                // to 5 and the next keystroke overwrites "ple".
                JTextComponent c = (JTextComponent) getEditor().getEditorComponent();
                c.setText(returnItem);
                c.setCaretPosition(returnItem.length());
                c.setSelectionStart(text.length());
                c.setSelectionEnd(returnItem.length());
            }

        }
    }

    public Component isFocused(SimpleData code) {
        // Returns the editor component for editable fields, since that is where requestFocus sends
        // focus; returns null when the code is not this field's.
        if ((datacode != null) && (datacode.equals(code))) {
            requestFocus();
            if (isEditable())
                return getEditor().getEditorComponent();
            else
                return this;
        }
        return null;
    }

    public void requestFocus() {
        // Focus goes to the text editor when editable, so typing reaches the auto-complete
        // document.
        if (isEditable())
            getEditor().getEditorComponent().requestFocus();
        else
            super.requestFocus();
    }

    public void addVedEntryListener(FocusListener l) {
    }

    public void remap() {
        if (datacode != null) {
            // Pushes the bound value into the box; setText loads the list first if needed.
            setText(datacode.getData());
        }
    }

    // Enter sends the OK action to the current wizard state
    public void processKeyEvent(KeyEvent e) {
        // Enter is never passed to super here. Only a key press with a current wizard state sends
        // the OK action and consumes the event, and other Enter events are dropped.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                StateObject state = Subroutine.getCurrentState();
                if (state != null) {
                    state.gotAction(new WizardActionEvent("$<nsbutton_ok:u>"));
                    e.consume();
                }
            }
        } else {
            super.processKeyEvent(e);
        }
    }

    public Dimension getPreferredSize() {
        if (width == 0)
            width = getFontMetrics(getFont()).charsWidth("W".toCharArray(), 0, 1); //returns width of wide char

        Dimension preferred = super.getPreferredSize();
        // Width is chars times unit plus the static arrow button's preferred width. For example,
        // 10 chars at 8 px plus a 16 px arrow gives 96; the height stays the superclass value.
        preferred.width = (width * size) + arrowButton.getPreferredSize().width;
        return preferred;
    }

    public void addElement(Object item) {
        if (item != null) {
            // Grows the items snapshot by one and adds the item to the box, so value lookups and
            // auto-completion also see it.
            Object[] newItems = new Object[items.length + 1];
            int i = 0;
            while (i < items.length) {
                newItems[i] = items[i];
                i++;
            }
            newItems[i] = item;
            addItem(item);
            items = newItems;
        }
    }

    private void issueTransparentAction() {
        ItemListener listeners[] = getItemListeners();
        if (listeners != null) {
            boolean match = false;
            int i = 0;
            // Finds the first TransparencyListener among the item listeners. The loop increments i
            // after the test, so the match sits at i - 1.
            while (!match && i < listeners.length) {
                match = (listeners[i] instanceof TransparencyListener);
                i++;
            }
            if (match) {
                ((TransparencyListener) listeners[i - 1]).refresh(this);
                ((TransparencyListener) listeners[i - 1]).issueAction();
            }
        }
    }

    protected void selectedItemChanged() {
        super.selectedItemChanged();
        // Transparency actions run on selection change only for editable fields.
        if (isEditable()) {
            issueTransparentAction();
        }
    }

    public void flushCache() {
        // Nulling items makes the next setText or setEditable(true) reload from the cache after
        // this list's entry was flushed.
        items = null;
        VerifyListCache.flush(verifyString);
    }

    public void focusGained(FocusEvent e) {
        // Clears the type-ahead buffer so key selection starts fresh each time the box gains
        // focus.
        if (keySelectionManager instanceof VelsanixDefaultKeySelectionManager)
            ((VelsanixDefaultKeySelectionManager) keySelectionManager).clearBuffer();
    }

    public void focusLost(FocusEvent e) {
    }

    public void clearData() {
        if (datacode != null) {
            datacode.clearData();
        }
        // Selects the blank entry when there is one, after emptying the bound data.
        setText("");
    }

    public void refreshData() {
        if (datacode != null) {
            setText(datacode.getData());
        }
    }

    public void setVerify(Object verify) {
        verifyString = verify;
        // Reloads with the new list source, then remap reapplies the bound value against the new
        // items.
        addItems();
        remap();
    }

    /**
     * Shared by all fields and used by getPreferredSize only to read an arrow width; it is never
     * added to a component.
     */
    private static JButton arrowButton = null;
    static {
        arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    }

    class VelsanixXPComboBoxUI extends WindowsComboBoxUI {
        protected LayoutManager createLayoutManager() {
            return new BasicComboBoxUI.ComboBoxLayoutManager() {
                // Runs the default layout, then places the UI's arrow button at full inner height
                // at the right edge, or the left edge when the station preference is not
                // left-to-right.
                public void layoutContainer(Container parent) {
                    super.layoutContainer(parent);

                    Dimension size = parent.getSize();
                    Insets insets = getInsets();
                    int buttonWidth = arrowButton.getPreferredSize().width;

                    if (StationPreference.getLeftToRight())
                        arrowButton.setBounds(size.width - insets.right - buttonWidth, insets.top,
                                buttonWidth, size.height - insets.top - insets.bottom);
                    else
                        arrowButton.setBounds(insets.left, insets.top, buttonWidth, size.height - insets.top - insets.bottom);
                }
            };
        }

        protected ComboPopup createPopup() {
            // Uses the popup whose scroller follows the station's text direction.
            BasicComboPopup comboPopup = new VelsanixComboPopup(comboBox);
            comboPopup.getAccessibleContext().setAccessibleParent(comboBox);
            return comboPopup;
        }

        public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
            // Windows XP keeps the default painting. On other systems using this UI, a focused box
            // with a closed popup paints its value with list selection colors.
            if (VelsanixProperties.isWindowsXP())
                super.paintCurrentValue(g, bounds, hasFocus);
            else {
                ListCellRenderer renderer = comboBox.getRenderer();
                if (hasFocus && !isPopupVisible(comboBox)) {
                    Component c =
                            renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);

                    c.setFont(comboBox.getFont());
                    // Insets the value area by one pixel on every side.
                    bounds.x++;
                    bounds.y++;
                    bounds.width -= 2;
                    bounds.height -= 2;
                    c.setForeground(listBox.getSelectionForeground());
                    c.setBackground(listBox.getSelectionBackground());

                    boolean shouldValidate = false;
                    // Renderers that are panels need validating so their child components are laid
                    // out before painting.
                    if (c instanceof JPanel) {
                        shouldValidate = true;
                    }
                    currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);
                } else {
                    super.paintCurrentValue(g, bounds, hasFocus);
                }
            }
        }
    }

    class VelsanixComboPopup extends BasicComboPopup {
        public VelsanixComboPopup(JComboBox comboBox) {
            super(comboBox);
        }

        protected JScrollPane createScroller() {
            // Both scroll bars appear only when the list content needs them.
            JScrollPane scrollPane =
                    new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            if (StationPreference.getLeftToRight())
                scrollPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            else
                scrollPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

            return scrollPane;
        }
    }

    //PrintableObject
    public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {
        // Only fields laid out by a GridBagLayout report a grid position; any other layout gives
        // null.
        PrintableObjectInfo entry = null;
        if (layout instanceof GridBagLayout) {
            GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(this);
            // The printed content is the editor's item when editable, otherwise the selected item.
            if (isEditable())
                entry = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getEditor().getItem());
            else
                entry = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getSelectedItem());
        }
        return entry;
    }

    public void selectOnFocusGained(boolean b) {
        // Setting false suppresses the next select-all on focus only, since the focus handler
        // resets it to true.
        selectOnFocusGained = b;
    }
}
