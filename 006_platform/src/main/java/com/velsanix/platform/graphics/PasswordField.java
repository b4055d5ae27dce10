/*
 * A Swing password field that binds its text to a SimpleData value. fetch copies the typed
 * characters into the bound data, while remap and refreshData copy the data back into the field,
 * and clearData empties both. An optional DisableComparator, checked by disableIf, switches the
 * field between editable (display type 1) and greyed read-only (types 2 and 3). Gaining focus
 * selects the whole entry. For printing, the field reports its grid cell with one echo character
 * per typed character instead of the password. Call setDataCode before setTransparent, because the
 * listener keeps the reference it is given.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;

/**
 * The PasswordField class is used for password entry.
 *
 */
public class PasswordField extends JPasswordField implements FetchData, Transparency, DisableIf, RemapWindow, FocusField, FocusListener, RefreshComponent, PrintableObject {

    /**
     * Bound data value. While it is null the field is unbound, and every method that reads or
     * writes data skips that step.
     */
    private SimpleData datacode;
    /**
     * Stays null until disableIf(DisableComparator) is called, so disableIf() does nothing before
     * then.
     */
    private DisableComparator comparator = null;
    /**
     * 1 means editable with system text colors, 2 or 3 means grey and read-only, and any other
     * value leaves the look unchanged.
     */
    private int displayType = 1;
    private int columnWidth = 0;  // width of the echo character, computed on first use

  /**
   * Constructs a new PasswordField and initializes it
   * with valid settings.
   *
   * @param columns - display width of the field.
   * @param maxLength - maximum number of characters accepted.
   */
  public PasswordField(int columns, int maxLength) {
        super(columns);
        setMargin(new Insets(0,0,0,0));
        setDocument(new MaxLengthDocument(maxLength));
        // Fixes the preferred size computed now from the column count, so later changes no longer
        // recompute it.
        setPreferredSize(getPreferredSize());
        setEchoChar('*');
        addFocusListener(this);
    }

  /**
   * fetch already stores the text when the field is bound, so the bound data gets the same string
   * twice.
   */
  public void setData()  {
        if (datacode != null) {
            String newData = fetch();
            datacode.setData(newData);
        }
    }

  private void setColor() {
    switch (displayType) {
        case 1:
            setBackground(SystemColor.text);
            setForeground(SystemColor.textText);
            setEditable(true);
            break;
        case 2:
        case 3:
            setForeground(Color.gray);
            setBackground(new Color(222,218,210));
            setEditable(false);
            break;
        default:
            break;
      }
    }

  public void setDisplayType(int newType) {
        displayType = newType;
        setColor();
    }

  /**
   * A true result greys the field (type 2) and false restores type 1. Without a comparator the
   * display type is left as it is.
   */
  public void disableIf() {
        if (comparator != null) {
            if (comparator.disable()) {
                setDisplayType(2);
            }
        else
                setDisplayType(1);
        }
    }

  public void disableIf(DisableComparator comp) {
        comparator = comp;
    }

  public void setTransparent(Object parent) {
        addKeyListener(new TransparencyListener(parent, datacode));
    }

  /**
   * Builds the String from getPassword's char array. The text is returned even when unbound, so
   * typing "abc" returns "abc" either way.
   */
  public String fetch() {
        String newData = new String(getPassword());
        if (datacode != null)
            datacode.setData(newData);
        return(newData);
    }

  public void setDataCode(SimpleData code) {
        datacode = code;
    }

  public SimpleData getDataCode() {
        return(datacode);
    }

  public void setBalloonHelp(String s) {
        setToolTipText(Translation.translate(s));
    }

    public void remap() {
        if (datacode != null)
        setText(datacode.getData());
    }

    public void upperCase() {
        addKeyListener(new UpperCaseListener());
    }

    /**
     * The cache is filled only while it is zero, so the width comes from the font at first use,
     * and a later font change is not picked up.
     */
    protected int getColumnWidth() {
        if (columnWidth == 0) {
           // columns are measured by the width of the echo character
           columnWidth = getFontMetrics(getFont()).charWidth('*');
        }
        return columnWidth;
    }

    /**
     * Returns this and takes focus only when the given code equals the bound one. Otherwise, or
     * when unbound, it returns null.
     */
    public Component isFocused(SimpleData code) {
        if (datacode != null)
            if (datacode.equals(code)) {
            requestFocus();
            return this;
            }
        return null;
    }

    /**
     * Selects from 0 to the entry's length, so typing replaces the whole password.
     */
    public void focusGained(FocusEvent k) {
    char account[] = getPassword();
    if (account != null) {
        setCaretPosition(0);
        setSelectionStart(0);
        setSelectionEnd(new String(account).length());
    }
    }

    public void focusLost(FocusEvent l) {
  }

  /**
   * The bound data is cleared before the text, so an unbound field still empties its text.
   */
  public void clearData() {
    if (datacode != null)
      datacode.clearData();
    setText("");
  }

  public void refreshData() {
    remap();
  }

    /**
     * Use this method to obtain object information for printing.
     * @param mgr
     * @return Printable object
     */
    public PrintableObjectInfo getPrintableObjectInfo(LayoutManager mgr) {
        // Returns null unless the layout is a GridBagLayout. The text is a mask: with the '*' echo
        // set in the constructor, a 5-character password prints as "*****".
        PrintableObjectInfo info = null;
        Object obj = null;
        if (mgr instanceof GridBagLayout) {
            GridBagLayout gbl = (GridBagLayout) mgr;
            GridBagConstraints gbc = gbl.getConstraints(this);
            StringBuffer stringBuffer = new StringBuffer();
            char[] account = getPassword();
            if (account != null) {
                for (int i = 0; i < account.length; i++) {
                    stringBuffer.append(getEchoChar());
                }
            }
            info = new PrintableObjectInfo(gbc.gridx, gbc.gridy,
                    gbc.gridwidth, gbc.gridheight, gbc.anchor, stringBuffer.toString());
        }
        return info;
    }

}
