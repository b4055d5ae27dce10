/*
 * Shows a Swing button whose text is translated on display, and splits a label into stacked rows
 * at each ';'. setText keeps the untranslated label in buttonLabel. getPreferredSize and paint
 * translate it again each time, so changeDesktop can refresh the text after a font change. A label
 * with more than one row takes the paint → splitLabel → drawMultilineLabel path. That path blanks
 * the JButton's own text, resizes to the widest row, centres each row, underlines the mnemonic
 * once and paints the border. Display type 1 enables the button, 2 or 3 greys it out, and
 * disableIf picks between them through a DisableComparator.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Class that extends the java button functionality.
 */

public class ButtonBox extends JButton
                              implements DisableIf
 {
    /**
     * Only stored and returned in this class.
     */
    private         SimpleData        datacode = null;
    /**
     * Stays null until disableIf(DisableComparator) is called; while null, disableIf() leaves the
     * display type alone.
     */
    private  DisableComparator        comparator = null;
    /**
     * 1 means enabled with normal text colour; 2 and 3 both mean disabled and grey.
     */
    private  int     displayType = 1;
    /**
     * Raw, untranslated label; getPreferredSize, paint and changeDesktop translate it again when
     * they need it.
     */
    private  String            buttonLabel = null;

    private void init() {
    }

    /**
     * Constructor that creates a button with the given label.
     */
    public ButtonBox(String label) {
        super();
        setText(label);
        setName(label);
        if (label != null) {
            // The action command keeps the untranslated constructor label; getButtonText returns
            // it, and later setText calls do not change it.
            setActionCommand(label);
        }
        setMargin(new Insets(3, 10, 3, 10));
        init();
    }

    public ButtonBox(Icon icon) {
        super(icon);
        setMargin(new Insets(0,0,0,0));
        init();
    }

    public void setText(String label) {
        getAccessibleContext().setAccessibleDescription(Translation.translate(label));
        // The raw key goes into buttonLabel while super.setText gets the translated text, so the
        // two can differ.
        buttonLabel = label;
        label = Translation.translate(label);
        super.setText(label);
    }

    public void setToolTipText(String msg) {
        getAccessibleContext().setAccessibleDescription(Translation.translate(msg));
        super.setToolTipText(Translation.translate(msg));
    }

    private void setColor() {
        // There is no default branch, so a type other than 1, 2 or 3 leaves the enabled state and
        // colour as they were.
        switch (displayType) {
            case 1:
                setEnabled(true);
                setForeground(SystemColor.controlText);
                break;
            case 2:
            case 3:
                setForeground(Color.gray);
                setEnabled(false);
        }
    }

    public void setDisplayType(int type) {
        displayType = type;
        setColor();
    }

    public void disableIf() {
        if (comparator != null) {
            if (comparator.disable()) {
                setDisplayType(2);
            } else {
                setDisplayType(1);
            }
        }
    }

    public void disableIf(DisableComparator comparator) {
        this.comparator = comparator;
    }

    public void setBalloonHelp(String text) {
        setToolTipText(Translation.translate(text));
    }

    /**
     * Adds a listener rather than replacing one, so each call stacks another MouseListener.
     */
    public void setAction(MouseListener ml) {
        addMouseListener(ml);
    }

    public void setDataCode(SimpleData dataCode) {
        datacode = dataCode;
    }

    public void setPressed(boolean toggle) {
        // The current preferred size is pinned before the border is swapped, so the new bevel's
        // insets do not change the size the layout uses.
        setPreferredSize(getPreferredSize());
        if (toggle) {
            setBorder(new BevelBorder(BevelBorder.LOWERED));
        }
        else {
            setBorder(new BevelBorder(BevelBorder.RAISED));
        }
    }

    public SimpleData getDataCode() {
        return datacode;
    }

    /**
     * Return (untranslated) button text.
     */
    public String getButtonText() {
        return getActionCommand();
    }

    public void hideBorder() {
        setBorder(new EmptyBorder(0, 0, 0, 0));
    }
    
    
    public void setSizeSameAs(ButtonBox button) {
    	this.setPreferredSize(button.getPreferredSize());
    }
    

    public Dimension getPreferredSize() {
        Dimension split = super.getPreferredSize();
        Insets insets = getInsets();
        FontMetrics fm  = getFontMetrics(getFont());
        // Height grows to fit every row: with font height 15, two rows and insets of 3 and 3, h
        // becomes at least 36; the width comes from the superclass unchanged.
        String label = Translation.translate(buttonLabel);
        int rows = (label != null) ? numberOfRows(label) : 1;
        int w = split.width;
        int h = split.height;
        if (h < (fm.getHeight() * rows + insets.bottom + insets.top)) {
            h = fm.getHeight() * rows + insets.bottom + insets.top;
        }
        return new Dimension(w, h);
    }

    public void paint(Graphics g) {
        g.setFont(getFont());
        String label = Translation.translate(buttonLabel);
        // A null or empty translated label, such as on an icon-only button, falls back to standard
        // JButton painting.
        if ((label != null) && (label.length() > 0)) {
            splitLabel(g, label);
        }
        else {
            super.paint(g);
        }
    }


    /*
     *  Parses the label into rows
     */
    private void splitLabel(Graphics g, String label) {
        int rows = numberOfRows(label);
        if (rows > 1) {
            // super.setText skips the override, so buttonLabel keeps the full label while the
            // default renderer draws only a blank in place of the raw semicolon text.
            super.setText(" ");
            drawMultilineLabel(g, label, rows);
        }
        else {  // only 1 row
            super.paint(g);
        }
    }

    private int numberOfRows(String label) {
        int rows = 1;
        // Counts separators plus one, e.g. "Save;All;Now" gives 3; a trailing ';' adds an empty
        // last row.
        int n = label.indexOf(';');
        while ((n > -1) && (n < label.length())) {
            rows++;
            n = label.indexOf(';', n + 1);
        }
        return rows;
    }

    private void drawMultilineLabel(Graphics g, String label, int rows) {
        Insets insets = getInsets();
        FontMetrics fm = g.getFontMetrics();
        // The preferred size is reset on every paint to the widest row plus the left and right
        // insets, by rows times font height plus the top and bottom insets.
        Dimension newSize = setSize(g, label, rows);
		// Draws the button background (text is now blank) before the rows are drawn over it.
		paintComponent(g);
        g.setColor(getForeground());
        int originalXStart = insets.left + ((Integer)UIManager.get("Button.textShiftOffset")).intValue();  // horizontal margin
        int xStart = originalXStart;
        // Width available for centering each row horizontally
        int xStop = newSize.width - (insets.right + insets.left + ((Integer)UIManager.get("Button.textShiftOffset")).intValue() * 2);
        // Rows are spaced by font height plus the look-and-feel shift offset, and the first
        // baseline sits one line height down.
        int lineHeight = fm.getHeight() + ((Integer)UIManager.get("Button.textShiftOffset")).intValue();
        int y = lineHeight;
        int n = label.indexOf(';');
        // When mnemonics are hidden this starts true, so no underline is drawn; otherwise only the
        // first row that contains the mnemonic gets it.
        boolean doMnemonic = GraphicsAPI.isMnemonicHidden();
        while (n > -1  && n < label.length()) {
            String text = label.substring(0, n);
			int w = fm.stringWidth(text);
            // Centres the row in the available width: with xStop 80 and a row 40 wide, extra is
            // 20, so the row starts 20 pixels right of originalXStart.
            int extra = (xStop - w)/2;
            xStart += extra;
            g.drawString(text, xStart, y);
            if (! doMnemonic) {                                   // no mnemonic drawn yet
				doMnemonic = drawMnemonic(g, xStart, y, text);
            }
			// Reset because extra was added to xStart; without this the next row's offset would
			// pile on top.
			xStart = originalXStart;
			y += lineHeight;
            label = label.substring(n + 1);
            n = label.indexOf(';');
        }

        // Draw the last row
        if (label != null && label.length() > 0) {
            // The text after the last ';'; it is empty, and skipped, when the label ends with ';'.
            int w = fm.stringWidth(label);
            int extra = (xStop - w)/2;
            xStart += extra;
            g.drawString(label, xStart, y);
            if (! doMnemonic) {                                  // no mnemonic drawn yet
				doMnemonic = drawMnemonic(g, xStart, y, label);
            }
        }

        // Paint border on button, if necessary.
        paintBorder(g);
    }

    /*
     *  Gets max height of text on button.
     */
    private int getMaximumHeight(Graphics g, String label, int rows) {
        FontMetrics fm = g.getFontMetrics();
        Insets insets = getInsets();
        return fm.getHeight() * rows + insets.top + insets.bottom;
    }

    private int getMaximumWidth(Graphics g, String label) {
        FontMetrics fm = g.getFontMetrics();
        // Max width in relation to width of button text
		int startChar = 0;
        int xLength = 0;
        // Keeps the widest segment: for "OK;Cancel" with widths 20 and 45, the result is 45.
        int n = label.indexOf(';');
        int w = 0;
        while ((n > -1)  && (n < label.length())) {
            w = fm.stringWidth(label.substring(startChar, n));
			startChar = n + 1;
            if (w > xLength) {
                xLength = w;
            }
            n = label.indexOf(';', startChar);
        }
        // The last segment is measured only when the label does not end with ';'.
        if (startChar < label.length()) {
            w = fm.stringWidth(label.substring(startChar));
            if (w > xLength) xLength = w;
        }
        return xLength;
    }

    /*
     * Sets button to new size
     */
    private Dimension setSize(Graphics g, String label, int rows) {
        Insets insets = getInsets();
		int optimalXLength = getMaximumWidth(g, label) +
			insets.left + insets.right;
		int y = getMaximumHeight(g, label, rows);
        Dimension newSize = new Dimension(optimalXLength, y);
        setPreferredSize(newSize);
        return newSize;
    }

    /**
     * Get mnemonic character and draw underscore below the mnemonic
     * character
     *
     * @param g		   	the graphics
     * @param x		   	the x position
     * @param y			the y position
	 * @param string	the text to check for mnemonic
	 * @return true if a mnemonic character was drawn.
     */
    private boolean drawMnemonic(Graphics g, int x, int y, String string) {
		boolean mnemonicDrawn = false;
        int mnemonic = getMnemonic();
        FontMetrics fm = g.getFontMetrics();
        int newMnemonic = mnemonic;
        // Swaps the case of ASCII letters so either case matches: a mnemonic 'S' searches for 'S'
        // first, then for 's'.
        if (mnemonic >= 'a' && mnemonic <= 'z') {
            newMnemonic = mnemonic - 'a' + 'A';
        }
        else if (mnemonic >= 'A' && mnemonic <= 'Z') {
            newMnemonic = mnemonic - 'A' + 'a';
        }
        int ix = string.indexOf((char) mnemonic);
        if (ix < 0)  ix = string.indexOf((char) newMnemonic);
        if (ix > -1) {
            int w = fm.stringWidth(string.substring(0, ix));
            mnemonicDrawn = true;
            // Underlines 3 pixels below the baseline, starting after the width of the text before
            // the match and spanning one character's width.
            g.drawLine(x + w, y + 3,
                    x + w + fm.stringWidth(string.substring(ix, ix + 1)),
                    y + 3);
        }
		return mnemonicDrawn;
    }

    public void changeDesktop() {
        setFont(FontPropertyFile.getButtonFont());
        // Running setText again with the stored raw label re-translates it and refreshes the
        // accessible description under the new font.
        setText(buttonLabel);
    }

}
