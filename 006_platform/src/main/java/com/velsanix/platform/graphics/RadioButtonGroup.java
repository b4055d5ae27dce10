/*
 * A panel that builds radio buttons from a "text;value|text;value" string, puts them into one
 * ButtonGroup laid out as a row or a column, and binds the selected button's action command to a
 * SimpleData value. fetch reads the selection into the data, while remap, refreshData and
 * clearData push data, or the default value, back as a selection. The enabled state comes from one
 * DisableComparator for the whole group or from per-button comparators indexed in ButtonGroup
 * order. The panel hears its own buttons' actions to track currentValue, which requestFocus uses.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.multimedia.print.PrintableRadioButtonsInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This component combines the RadioButton and Button Group components into one.
 * The parameters passed in the constructor define set up of the contained Radio Buttons
 * They are contained in a group.
<p>
 * notes:
 * If data is passed in in the constructor, it becomes the 'default' data,
 * as opposed to the case where the data has no value, and is null, and is 
 * set to '' this way.
 *
 */

public class RadioButtonGroup extends JPanel implements ActionListener, ItemListener, FetchData, Transparency, DisableIf, RemapWindow, FocusField, DataSpaceAssociation, RefreshComponent, PrintableObject {

    /**
     * Created by the constructor before parseButtons fills it. Its element order defines the
     * indices used by comparatorSingles and setDisplayTypeSingleRadio(int, int).
     */
    private ButtonGroup group;
    /**
     * Set true by the constructor. When false, itemStateChanged deselects a button that is
     * selected again while it is already the current value.
     */
    private boolean exclusive; 
    /**
     * Passed to the print info so the printout keeps the row or column layout.
     */
    private boolean horizontal;
    /**
     * The selection that clearData restores.
     */
    private String defaultValue;
    /**
     * Set to the default value, or an empty string, while parsing, then replaced by the command of
     * each button the user activates.
     */
    private String currentValue;
    private SimpleData datacode;

    private DisableComparator comparator = null;
    /**
     * Created at the first disableIfSingleRadio call with one slot per button. Buttons with no
     * comparator keep null slots.
     */
    private DisableComparator[] comparatorSingles = null;
    private int displayType = 1;

    /**
     * Defines the Radio Buttons for the Group.
     * The string is in the format 
     * <br/>text1;value1|text2;value2|...
     * The button whose value equals the default value is selected.
     * @param buttons - definition of the buttons and values
     * @param defaultValue - value of the radio button to select in group
     * @param mode - true to lay the buttons out horizontally, false vertically
     * @param eventListener - listener for the buttons
     */
    private void parseButtons(String buttons, String defaultValue, boolean mode, EventListener eventListener) {

        // One constraints object is reused for every button, and only gridx, gridy and anchor
        // change. GridBagLayout.setConstraints stores a copy, so later changes do not reach
        // buttons already added.
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        int x = 0, y = 0;

        // Example: "Yes;Y|No;N" with default "N" gives two buttons with commands "Y" and "N", and
        // "No" is selected.
        ScanToken tokens = new ScanToken(buttons, "|");
        while (tokens.more()) {
            String s = tokens.getString();
            ScanToken token = new ScanToken(s, ";");
            if (token.more()) {
                String label = token.getString();
                String value = token.getString();
                // Selection needs an exact match, and a null default selects nothing. If several
                // values match, ButtonGroup.add keeps the first button selected and clears the
                // later ones.
                boolean selected = defaultValue != null && value.equals(defaultValue);

                RadioButton radioButton = new RadioButton(label, selected);
                radioButton.setActionCommand(value);
                // The listener is cast to ActionListener, so whatever is passed must implement it.
                // The constructor passes this panel.
                radioButton.addActionListener((ActionListener) eventListener);
                // Every button writes the same value here, so the result is the default, or an
                // empty string when the default is null.
                if (defaultValue != null) {
                    currentValue = defaultValue;
                } else {
                    currentValue = new String();
                }
                group.add(radioButton);

                // Vertical layout gives the third button gridx 0 and gridy 2, while horizontal
                // layout gives it gridx 2 and gridy 0.
                gbc.gridx = x;
                gbc.gridy = y;
                // Only vertical layouts set an anchor. Horizontal ones keep the CENTER anchor of a
                // new GridBagConstraints.
                if(!mode) {
                    if(StationPreference.getLeftToRight())
                        gbc.anchor = GridBagConstraints.WEST;
                    else
                        gbc.anchor = GridBagConstraints.EAST;
                }
                gbl.setConstraints(radioButton, gbc);
                add(radioButton);

                if (mode) {
                    x++;
                } else {
                    y++;
                }
            }
        }  //while more
    }  //parseButtons

    /**
     * Constructor, sets up single selection
     * @param buttons - formatted string    
     */
    public RadioButtonGroup(String buttons, String defaultValue, boolean mode) {
        this.defaultValue = defaultValue;
        horizontal = mode;
        setBackground(ColorPropertyFile.get("wizardscreen.background"));
        exclusive= true;
        group = new ButtonGroup();
        // Set before the buttons are added. GridBagLayout reads the container's orientation, so on
        // right-to-left stations a horizontal row starts from the right edge.
        if(!StationPreference.getLeftToRight()){
            setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
        // group must already exist here, because parseButtons adds every button to it.
        parseButtons(buttons, defaultValue, mode, this);
    }

    /**
     * Will write out the data.
     */
    public void setData() {
        if (datacode != null) {
            String data = fetch();
            datacode.setData(data);
        }
    }


    /**
     * Walks the buttons in group order and returns the selected one's command, storing it in the
     * bound data. With nothing selected it returns null and leaves the data unchanged.
     */
    public String fetch() {
        String data;
        Enumeration e = group.getElements();
        JRadioButton b;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            if (b.isSelected()) {
                data = b.getActionCommand();
                if (datacode != null) {
                    datacode.setData(data);
                }
                return data;
            }
        }
        return null;
    }

    /**
     * Sets up the transparent listener for all the buttons.
     * @param parent - parent wizard
     */
    public void setTransparent(Object parent) {
        // One listener is shared by all buttons, and it holds datacode as it is at this call.
        TransparencyListener action = new TransparencyListener(parent, datacode);
        Enumeration e = group.getElements();
        JRadioButton b;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            b.addActionListener(action);
        }
    }

    public void setDataCode(SimpleData data) {
        datacode = data;
    }

    public void setValue(String s) {
        setSelected(s);
    }

    /**
     * ButtonGroup clears the previous selection when a match is selected. A null or unknown value
     * leaves the selection as it is. Selecting in code fires no ActionEvent, so currentValue is
     * not updated here.
     */
    public void setSelected(String s) {
        if (s != null) {
            Enumeration e = group.getElements();
            JRadioButton b;
            while (e.hasMoreElements()) {
                b = (JRadioButton) e.nextElement();
                if (s.equals(b.getActionCommand())) {
                    b.setSelected(true);
                }
            }   //while elements
        }
    }

    /**
     * Type 1 enables the button, types 2 and 3 disable it, and any other value changes nothing.
     */
    private void setColor(JRadioButton b, int type) {
        switch (type) {
            case 1:
                b.setEnabled(true);
                break;
            case 2:
            case 3:
                b.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * The group comparator runs first and the per-button ones after, so a per-button result wins
     * for its button. Example: the group comparator returns false and button 1's comparator
     * returns true, so every button is enabled except button 1.
     */
    public void disableIf() {
    if(comparator != null) {
      if(comparator.disable())
        setDisplayType(2);
      else
        setDisplayType(1);
    }
    if(comparatorSingles != null) {
        int i;
        for(i=0; i<group.getButtonCount(); i++) {
            if(comparatorSingles[i] != null) {
                if(comparatorSingles[i].disable())
                    setDisplayTypeSingleRadio(i, 2);
                else
                    setDisplayTypeSingleRadio(i, 1);
            }
        }  // end of for
    }            
  }

  public void disableIf(DisableComparator comp) {
        comparator = comp;
    }

    /**
     * Stores comp at the index of the first button whose command matches. Example: with commands
     * "A", "B", "C", the command "B" goes to index 1. With no match nothing is stored.
     */
    public void disableIfSingleRadio(DisableComparator comp, String actionCommand) {
        if (comparatorSingles == null) {
            int i;
            // Sized from the buttons that exist at the first call, which the constructor has
            // already added.
            comparatorSingles = new DisableComparator[group.getButtonCount()];
            for (i = 0; i < group.getButtonCount(); i++) {
                comparatorSingles[i] = null;
            }

        }
        int i = 0;
        Enumeration e = group.getElements();
        JRadioButton b;
        String ac;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            ac = b.getActionCommand();
            if (ac != null) {
                if (ac.equals(actionCommand)) {
                    comparatorSingles[i] = comp;
                    break;
                }
            }
            i++;
        }
    }

    /**
     * Records the type and applies it to every button.
     */
    public void setDisplayType(int type) { 
        displayType = type;
        Enumeration e = group.getElements();
        JRadioButton b;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            setColor(b, type); 
        }
    }

    /**
     * Applies to every button whose command matches, not just the first.
     */
    public void setDisplayTypeSingleRadio(String actionCommand, int type) {
        Enumeration e = group.getElements();
        JRadioButton b;
        String ac;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            ac = b.getActionCommand();
            if (ac != null) {
                if (ac.equals(actionCommand)) {
                    setColor(b, type);
                }
            }
        }
    }

    /**
     * x is a zero-based position in group order. An out-of-range x changes nothing.
     */
    public void setDisplayTypeSingleRadio(int x, int type) {
        int i = 0;
        Enumeration e = group.getElements();
        JRadioButton b;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            if (x == i) {
                setColor(b, type);
            }
            i++;
        }
    }

  public SimpleData getDataCode() {
      return datacode;
  }

    /**
     * Read straight from the group, so unlike currentValue it also reflects selections made in
     * code. It returns null when nothing is selected.
     */
    public String getCommand() {
        String command = null;
        if (group != null) {
            if (group.getSelection() != null) {
                command = group.getSelection().getActionCommand();
            }
        }
        return command;
    }

    /**
     * By the time a clicked button fires its action, it is already the group's selection.
     */
    public void actionPerformed(ActionEvent event) {
        currentValue= group.getSelection().getActionCommand();
    }
    
    public void itemStateChanged(ItemEvent event) {
        String tmpCommand= ((AbstractButton) event.getItemSelectable()).getActionCommand();
        boolean selectClick= event.getStateChange() == ItemEvent.SELECTED ? true : false;

        if (!exclusive && tmpCommand.equals(currentValue) && selectClick) {
            ((AbstractButton) event.getItemSelectable()).setSelected(false);
        }
    }


    /**
     * Every button gets the same translated tooltip.
     */
    public void setBalloonHelp(String s) {
        Enumeration e = group.getElements();
        JRadioButton b;
        while (e.hasMoreElements()) {
            b = (JRadioButton) e.nextElement();
            b.setToolTipText(Translation.translate(s));
        }
    }

    /**
     * Changes only the buttons. The superclass setEnabled is not called, so the panel's own
     * enabled flag stays as it was.
     */
    public void setEnabled(boolean flag) {
        if (flag)
            setDisplayType(1);
        else
            setDisplayType(2);
    }

    public void setEnabledSingleRadio(boolean flag, String actionCommand) {
        if (flag)
            setDisplayTypeSingleRadio(actionCommand, 1);
        else
            setDisplayTypeSingleRadio(actionCommand, 2);
    }

    /**
     * Does nothing when unbound. A bound value that matches no button leaves the selection
     * unchanged.
     */
    public void remap() {
      if (datacode != null)
            setSelected(datacode.getData());
    }

     /**
     * If the data is in the list, the corresponding
     * radio button gets the focus. With null data the
     * first radio button gets it.
     */
    public Component setFocus(String data) {
        // A known value focuses its button and returns it. An unknown value focuses nothing and
        // returns null. A null value falls back to the first button in group order.
        if (data != null) {
            Enumeration e = group.getElements();
            JRadioButton b;
            while (e.hasMoreElements()) {
                b = (JRadioButton) e.nextElement();
                if (data.equals(b.getActionCommand())) {
                    b.requestFocus();
                    return b;
                }
            }
        } else {
            JRadioButton exemplar = (JRadioButton) group.getElements().nextElement();
            if (exemplar != null) {
                exemplar.requestFocus();
                return exemplar;
            }
        }
        return null;
    }

    /**
     * Moves focus to the button for the bound value only when the given code equals the bound one.
     * Otherwise it returns null.
     */
    public Component isFocused(SimpleData code) {
        if (datacode != null)
            if (datacode.equals(code)) {
                return setFocus(datacode.getData());
        }
        return null;
    }

  /**
   * Focuses the button for the last value the user chose, or the default, instead of the panel
   * itself.
   */
  public void requestFocus() {
      setFocus(currentValue);
  }

  /**
   * Listeners go to each button, not to the panel. group is null until the constructor creates it,
   * so a call made earlier adds nothing.
   */
  public void addFocusListener(FocusListener listener) {
      if (group != null) {
          Enumeration e = group.getElements();
          JRadioButton b;
          while (e.hasMoreElements()) {
              b = (JRadioButton) e.nextElement();
              if (b != null)
                  b.addFocusListener(listener);
          }
      }
  }

  /**
   * Restores the default selection. With a null default, setSelected ignores the value and the
   * current selection stays.
   */
  public void clearData() { 
    if (datacode != null)
      datacode.clearData();
    setValue(defaultValue);
  }

  /**
   * Gives the same result as remap, going through setValue.
   */
  public void refreshData() {
    if (datacode != null)
      setValue(datacode.getData());
  }

    /**
     * Names every button, and the panel keeps its own name.
     */
    public void setName(String name) {
        if (group != null) {
            Enumeration e = group.getElements();
            JRadioButton b;
            while (e.hasMoreElements()) {
                b = (JRadioButton) e.nextElement();
                if (b != null)
                    b.setName(name);
            }
        }
    }

    /**
     * Use this method to obtain object information for printing.
     * @param mgr
     * @return Printable object
     */
    public PrintableObjectInfo getPrintableObjectInfo(LayoutManager mgr) {
        // Returns null unless the layout is a GridBagLayout. The info gets the whole ButtonGroup
        // and the orientation, so each button can be rendered.
        PrintableRadioButtonsInfo info = null;
        if (mgr instanceof GridBagLayout) {
            GridBagLayout gbl = (GridBagLayout) mgr;
            GridBagConstraints gbc = gbl.getConstraints(this);
            info = new PrintableRadioButtonsInfo(gbc.gridx, gbc.gridy,
                    gbc.gridwidth, gbc.gridheight, gbc.anchor, group, horizontal);
        }
        return info;
    }
}   //class RadioButtonGroup
