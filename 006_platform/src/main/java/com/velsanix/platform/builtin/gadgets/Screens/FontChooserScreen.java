/*
 * Builds a font picker from three columns, each a text field over a list, for family, style and
 * size, with a preview label below them. It keeps currentFont as the font assembled from the
 * current selections. The constructor loads the family names, and drawScreen lays out every widget
 * before it attaches any listener. Each list selection copies the chosen entry into its field and
 * rebuilds the preview. Each typed key searches the matching list for the first entry with the
 * typed prefix. getGadgetReturnData hands currentFont to the wizard and returns it.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.FontChooser;
import com.velsanix.platform.graphics.ListBox;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.AvailableFonts;
import com.velsanix.platform.verifylist.VerifyItem;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Provides a screen to search and obtain a Font.
 * 
 * @see	    FontChooser
 */
public class FontChooserScreen extends BasicGadgetScreen {
    /**
     * Family names from AvailableFonts, loaded in the constructor so they exist before drawFontBox
     * builds fontList from them.
     */
    private String[] availableFonts;
    private WriteFieldUnit fontField;
    private WriteFieldUnit styleField;
    private WriteFieldUnit sizeField;
    private JList fontList;
    private ListBoxUnit styleList;
    private JList sizeList;
    /**
     * Created inside the FontPreviewPanel constructor; setFontPreviewPanel dereferences it, so it
     * can only run after drawPreviewPanel.
     */
    private JLabel previewLabel;

    /**
     * The REGULAR, ITALIC and BOLD codes in this list are the same strings that setValueListBox
     * selects in drawStyleBox and that setFontPreviewPanel compares against.
     */
    private static String FONT_STYLE_LIST = 
	"+$<regular:u>;REGULAR|+$<italic:u>;ITALIC|"+
	"+$<bold:u>;BOLD";
    private static String FONT_STYLE_REGULAR        = "REGULAR";
    private static String FONT_STYLE_ITALIC         = "ITALIC";
    private static String FONT_STYLE_BOLD           = "BOLD";
    private static String FONT_STYLE_BOLD_ITALIC    = "BOLD_ITALIC";

    /**
     * Kept as strings so setSelectedValue can match the string form of a font size, e.g. size 12
     * becomes "12".
     */
    private static String[] FONT_SIZE_LIST = 
   {"8","9","10","11","12","14","16","18","20","22","24","26","28","36","48","72"};
    /**
     * Starts as the font passed in; once drawing has finished it holds the font built from the
     * selections, and getSelectedFont returns it.
     */
    private Font currentFont;
    private FontChooser wizard;

    public FontChooserScreen(Font font, FontChooser wiz) {
	super();
        init();
	currentFont = font;
	wizard = wiz;
    }

    private void init() {
	availableFonts = AvailableFonts.getAvailableFontNames();
    }
    
    protected void drawScreen() {
	draw();
	// Listeners are attached only after draw, because the selections made while restoring the
	// given font would otherwise call setFontPreviewPanel before previewLabel exists.
	addListSelectionListener();
	addKeyListener();
    }

    /**
       Adds the font, style and size boxes in one row,
       with the preview panel below them.
     */
    private void draw() {
	GroupBoxUnit s = createGroupBox(null, GROUPBOX_STYLE_NONE);
	addGroupBox(s);	
	drawFontBox(s);
	drawStyleBox(s);
	drawSizeBox(s);
        newline();
	GroupBoxUnit panelbox = createGroupBox("$<preview:u>", GROUPBOX_STYLE_FLAT);
	setExpandableGroupBox(panelbox);
	setAnchorGroupBox(panelbox, CENTER);
	// Spans three grid cells, matching the font, style and size boxes in the row above.
	setGridSizeGroupBox(panelbox, 3, 1);
	addGroupBox(panelbox);
	drawPreviewPanel(panelbox);
    }

    private void drawFontBox(GroupBoxUnit gb) {
	GroupBoxUnit n = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
	setExpandableGroupBox(n);
	addGroupBox(n);
	LabelFieldUnit fontLabel = createLabelFieldInGroupBox(n, "$<font:u>");
	addLabelField(fontLabel);
	newlineToGroupBox(n);
	fontField = createWriteFieldInGroupBox(n, 20, 40);
	setExpandableWriteField(fontField);
	addWriteField(fontField);
	newlineToGroupBox(n);
	fontList = new JList(availableFonts);
	fontList.setVisibleRowCount(5);
	ComponentUnit fontListComponent = createComponentInGroupBox(n, new JScrollPane(fontList));
	setExpandableComponent(fontListComponent);
	addComponent(fontListComponent);
	// With a given font, fills the field and selects the matching family, scrolling it into view;
	// a name missing from the list leaves the list without a selection.
	if(currentFont != null) {
	    setValueWriteField(fontField, currentFont.getName());
	    fontList.setSelectedValue(currentFont.getName(), true);
	    int currentSelection = fontList.getSelectedIndex();
	    fontList.ensureIndexIsVisible(currentSelection);
	}
    }

    private void drawStyleBox(GroupBoxUnit gb) {
	GroupBoxUnit n = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
	setExpandableGroupBox(n);
	addGroupBox(n);
	LabelFieldUnit styleLabel = createLabelFieldInGroupBox(n, "$<font_style:u>");
	addLabelField(styleLabel);
	newlineToGroupBox(n);
	styleField = createWriteFieldInGroupBox(n, 15, 15);
	setExpandableWriteField(styleField);
	addWriteField(styleField);
	newlineToGroupBox(n);
	String stylelist = FONT_STYLE_LIST;
	styleList = createListBoxInGroupBox(n, stylelist, 5);
	setExpandableListBox(styleList);
	addListBox(styleList);
	newlineToGroupBox(n);
        if(currentFont != null) {
	    int style = currentFont.getStyle();
	    // Only plain, bold and italic are mapped; a combined bold-italic style (BOLD|ITALIC, value
	    // 3) matches no case and leaves both the field and the list empty.
	    switch(style) {
 	       case Font.PLAIN:
	           setValueWriteField(styleField, "$<regular:u>");
		   setValueListBox(styleList, FONT_STYLE_REGULAR);
	    	   break;
	       case Font.BOLD:
		   setValueWriteField(styleField, "$<bold:u>");
		   setValueListBox(styleList, FONT_STYLE_BOLD);
		   break;
	       case Font.ITALIC:
		   setValueWriteField(styleField, "$<italic:u>");
		   setValueListBox(styleList, FONT_STYLE_ITALIC);
		   break;
	    }
	}
    }

    private void drawSizeBox(GroupBoxUnit gb) {
	GroupBoxUnit n = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
	setExpandableGroupBox(n);
	addGroupBox(n);
	LabelFieldUnit sizeLabel = createLabelFieldInGroupBox(n, "$<size:u>");
	addLabelField(sizeLabel);	
	newlineToGroupBox(n);
	sizeField = createWriteFieldInGroupBox(n, 5, 5);
	setExpandableWriteField(sizeField);
	addWriteField(sizeField);
	newlineToGroupBox(n);
	sizeList = new JList(FONT_SIZE_LIST);
	sizeList.setVisibleRowCount(5);
	ComponentUnit sizeListComponent = createComponentInGroupBox(n, new JScrollPane(sizeList));
	setExpandableComponent(sizeListComponent);
	addComponent(sizeListComponent);
	if(currentFont != null) {
	    // E.g. size 12 gives "12", which selects that entry; a size outside FONT_SIZE_LIST, such
	    // as 13, shows in the field but selects nothing.
	    String sizeString = new Integer(currentFont.getSize()).toString();
	    setValueWriteField(sizeField, sizeString);
	    sizeList.setSelectedValue(sizeString, true);
	    int currentSelection = sizeList.getSelectedIndex();
	    sizeList.ensureIndexIsVisible(currentSelection);
	}
    }

    private void drawPreviewPanel(GroupBoxUnit gb) {
	FontPreviewPanel previewPanel = new FontPreviewPanel();
	ComponentUnit previewPanelComponent = createComponentInGroupBox(gb, previewPanel);
	setExpandableComponent(previewPanelComponent);
	addComponent(previewPanelComponent);
	// setFontPreviewPanel rebuilds currentFont from the list selections, starting from 10-point
	// plain once a family is selected, so the given font is saved first and restored afterwards to
	// keep its exact size and style.
	Font givenFont = currentFont;
	setFontPreviewPanel();
	if(givenFont != null) {
	    currentFont = givenFont;
	    previewLabel.setFont(givenFont);
	}
    }
    
    /**
     * Builds the font in three layers: family, then style, then size. With no family selected it
     * starts from currentFont, or from the list's own font when that is null. Example: Serif,
     * ITALIC, "14" gives new Font("Serif", PLAIN, 10), then deriveFont(Font.ITALIC), then
     * deriveFont(14f).
     */
    private void setFontPreviewPanel() {
	String fontName = null;
	String fontStyle = null;
	String fontSize = null;
	float defaultPreviewSize = 10;
	Font displayFont = currentFont;
	if(displayFont == null)
	    displayFont = fontList.getFont();
	Object fontSelection = fontList.getSelectedValue();
	if(fontSelection != null) {
            fontName = fontSelection.toString();
	    displayFont = new Font(fontName, Font.PLAIN, (int)defaultPreviewSize);
        }
	Object styleSelection = styleList.getValue();
	if(styleSelection != null) {
	    fontStyle = ((VerifyItem)styleSelection).getValue();
	    if(fontStyle != null) {
    		// deriveFont(int) changes only the style and deriveFont(float) only the size; an
    		// unrecognised code falls back to plain.
    		if(fontStyle.equals(FONT_STYLE_REGULAR))
		    displayFont = displayFont.deriveFont(Font.PLAIN);
    		else if(fontStyle.equals(FONT_STYLE_ITALIC))
		    displayFont = displayFont.deriveFont(Font.ITALIC);
    		else if(fontStyle.equals(FONT_STYLE_BOLD)) 
		    displayFont = displayFont.deriveFont(Font.BOLD);
    		else if(fontStyle.equals(FONT_STYLE_BOLD_ITALIC)) 
		    displayFont = displayFont.deriveFont(Font.BOLD).deriveFont(Font.ITALIC);
		else
		    displayFont = displayFont.deriveFont(Font.PLAIN);
	    }
        }
	Object sizeSelection = sizeList.getSelectedValue();
	if(sizeSelection != null) {
	    fontSize = sizeSelection.toString();
            // Parsed as a float so the size overload of deriveFont is chosen rather than the style
            // overload.
            displayFont = displayFont.deriveFont(new Float(fontSize).floatValue());
	}
	// The result is both the preview font and the value later returned by getSelectedFont.
	currentFont = displayFont;
	previewLabel.setFont(displayFont);
    }

    private void addListSelectionListener() {
	fontList.addListSelectionListener(new FontSelectionListener());
        ((ListBox)styleList.getComponent()).addListSelectionListener(new StyleSelectionListener());
	sizeList.addListSelectionListener(new SizeSelectionListener());
    }

    private void addKeyListener() {
	((WriteField)fontField.getComponent()).addKeyListener(new FontKeyListener());
	((WriteField)styleField.getComponent()).addKeyListener(new StyleKeyListener());
	((WriteField)sizeField.getComponent()).addKeyListener(new SizeKeyListener());
    }

    /*
     * The selected font is returned for the gadget
     * and is used to update the wizard.
     * @return the font selected for the gadget
     */
    protected Object getGadgetReturnData() {
	// The wizard receives the same font object that the gadget returns.
	Font font = getSelectedFont();
	wizard.updateFont(font);
	return font;
    }

    /*
     * The current font is updated with the 
     * current selections from the font chooser panel.
     * @return the current selected font
     */
    public Font getSelectedFont() {
	return currentFont;
    }

    /**
     * Copies the chosen family into its field and rebuilds the preview; when the selection is
     * cleared the field keeps its text, but the preview is still rebuilt.
     */
    class FontSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
            Object selected = getSelectedValue((JList)e.getSource());
            if(selected != null)
                setValueWriteField(fontField, selected.toString());
            setFontPreviewPanel();
	}
    }

    class StyleSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
	    Object selected = getSelectedValue((JList)e.getSource());
	    if(selected != null)
		setValueWriteField(styleField, selected.toString());
            setFontPreviewPanel();
	}
    }

    class SizeSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
	    Object selected = getSelectedValue((JList)e.getSource());
	    if(selected != null)
		setValueWriteField(sizeField, selected.toString());
            setFontPreviewPanel();
	}
    }
    
    /**
     * Appends the pending character to the field text and selects the first family with that
     * prefix. On a match the key is consumed, and the selection listener writes the full name into
     * the field if the selection changed. Example: field "Ar" plus 'i' searches for "ARI".
     */
    class FontKeyListener extends KeyAdapter  {
	public void keyTyped(KeyEvent e) {
	    JTextField source = (JTextField)e.getSource();
	    if(makeSelection(source.getText() + e.getKeyChar(), fontList)) {
		e.consume();
	    }
	    setFontPreviewPanel();
	}
    }

    /**
     * Same prefix search, run against the JList inside the style ListBox.
     */
    class StyleKeyListener extends KeyAdapter {
	public void keyTyped(KeyEvent e) {
	    JTextField source = (JTextField)e.getSource();
	    if(makeSelection(source.getText() + e.getKeyChar(), ((ListBox)styleList.getComponent()).getJList())) {
		e.consume();
	    }
	    setFontPreviewPanel();
	}
    }

    /**
     * Same prefix search against the size list, e.g. typing "2" selects "20", the first entry
     * beginning with 2.
     */
    class SizeKeyListener extends KeyAdapter  {
	public void keyTyped(KeyEvent e) {
	    JTextField source = (JTextField)e.getSource();
	    if(makeSelection(source.getText() + e.getKeyChar(), sizeList)) {
		e.consume();
	    }
	    setFontPreviewPanel();
	}
    }

    /**
     * Also creates previewLabel, the label the outer class restyles on every change.
     */
    class FontPreviewPanel extends JPanel {

	public FontPreviewPanel() {
	    super(new BorderLayout());
	    previewLabel = new JLabel("AaBbYyZz");
	    Font f = new Font("Verdana",Font.BOLD,72);
	    previewLabel.setFont(f.deriveFont(72.0f));
	    previewLabel.setHorizontalAlignment(JLabel.CENTER);
	    add(previewLabel, BorderLayout.CENTER);
	    // The preferred size is fixed while the sample is at 72 points, so the panel keeps room
	    // for the largest entry in FONT_SIZE_LIST after the label shrinks to 10 points.
	    setPreferredSize(getPreferredSize());
	    previewLabel.setFont(f.deriveFont(10.0f));
	}
    }

    /**
     * Case-insensitive prefix match that selects and scrolls to the first matching index and
     * reports whether it found one; an empty key matches the first entry of a non-empty list.
     */
    private static boolean makeSelection(String key, JList list) {   
	ListModel m = list.getModel();
        for(int i = 0; i < m.getSize(); i++) {
	    String val = m.getElementAt(i).toString().toUpperCase();
	    if(val.startsWith(key.toUpperCase())) {
	    	list.setSelectedIndex(i);
	    	list.ensureIndexIsVisible(i); 
	    	return true;
	    } 
    	}
	return false;
    }

    private static Object getSelectedValue(JList list) {
	return list.getSelectedValue();
    }

}
