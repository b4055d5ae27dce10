/*
 * Builds a Swing panel for editing a set of hit-list display policies. On the left, a table lists
 * the policies: column 0 shows a check or blank icon marking the default, and column 1 holds the
 * policy name, which can be edited. On the right, two lists show the headers of the selected
 * policy that are available and selected, with buttons to move headers across and reorder them,
 * and a number field for how many headers are visible. setDisplayPolicies stores a clone and
 * selects the default row, and each table row selection reloads the right side through
 * updateDisplayPolicy. Every button handler works on m_SelectedDisplayPolicy and the two element
 * lists that updateDisplayPolicy loads.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.DisplayPolicySet;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JListEx;
import com.velsanix.uiextensions.controls.JTableEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.controls.NumberEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DisplayPolicySettingsPanel extends JPanel {
  PoliciesTableModel m_mdlPolicySet;
  JTableEx m_tblPolicySet;
  JListEx m_lstAvailablePolicies;
  JListEx m_lstSelectedPolicies;
  JScrollPane m_scrlPolicySet;
  JScrollPane m_scrlAvailablePolicies;
  JScrollPane m_scrlSelectedPolicies;
  JButtonEx m_btnSetDefault = new JButtonEx(Translation.translate("$<set_as_default>"));
  JButtonEx m_btnAdd = new JButtonEx(Translation.translate("$<D26>"));
  JButtonEx m_btnRemove = new JButtonEx(Translation.translate("$<nsbutton_remove>"));
  JButtonEx m_btnSelect = new JButtonEx();
  JButtonEx m_btnDeselect = new JButtonEx();
  JButtonEx m_btnMoveUp = new JButtonEx();
  JButtonEx m_btnMoveDown = new JButtonEx();
  JLabel jLabel1 = new JLabel("Hit list display policies:");
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel("Number of selected headers visible without scrolling:");
  JLabel jLabel4 = new JLabel("Available headers:");
  JLabel jLabel5 = new JLabel("Selected headers:");
  NumberEdit m_numVisiblePolicies = new NumberEdit();
  /**
   * Working set shown in the table; it holds a fresh "Bibliographic" set until setDisplayPolicies
   * replaces it with a clone.
   */
  DisplayPolicySet m_DisplayPolicies = new DisplayPolicySet("Bibliographic");
  
  /**
   * Policy of the selected table row; it stays null until updateDisplayPolicy runs for a row, and
   * the move, select and deselect handlers return early while it is null.
   */
  DisplayPolicy m_SelectedDisplayPolicy = null;
  
  /**
   * Taken directly from the current policy's getSelectedElements; the panel never adds to it
   * itself, so after select or move it shows whatever the policy's own calls leave in it.
   */
  ArrayList m_arrSelectedElements;
  /**
   * Sorted headers of the current policy that are not selected; it is a clone, so adding and
   * removing here leaves the policy's own list as it was.
   */
  ArrayList m_arrAvailableElements;

  /**
   * If jbInit throws, the trace is printed and the panel is left partly built.
   */
  public DisplayPolicySettingsPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public DisplayPolicySettingsPanel(DisplayPolicySet displayPolicies) {
    this();
    setDisplayPolicies(displayPolicies);
  }  
  
  /**
   * The default policy's row is selected after storing the clone, and that selection fires the
   * table listener, which loads both header lists for it.
   */
  public void setDisplayPolicies(DisplayPolicySet displayPolicies) {
    m_DisplayPolicies = (DisplayPolicySet)displayPolicies.clone();
    selectPolicy(m_DisplayPolicies.getDefaultPolicyIndex());
  }
  
  public DisplayPolicySet getDisplayPolicies() {
    return m_DisplayPolicies;
  }  
  
  

  /**
   * Creates all the controls, wires their listeners and places them on a GridBagLayout: the policy
   * table and its buttons fill grid columns 0 to 1, and the header editor fills columns 2 to 5.
   */
  private void jbInit() throws Exception {
    jLabel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Selected hit list display policy details"));
    this.setLayout(new GridBagLayout());
    // The tooltip shows the full text of the hovered row, so names cut off by a narrow list can
    // still be read; outside any row, locationToIndex is negative and no tooltip is shown.
    m_lstAvailablePolicies = new JListEx() {
      public String getToolTipText(MouseEvent e) {
        int index = locationToIndex(e.getPoint());
        if (index >= 0)
          return getModel().getElementAt(index).toString();
        else
          return null;
      }
    };
    // ToolTipManager only calls getToolTipText on components registered with it.
    ToolTipManager.sharedInstance().registerComponent(m_lstAvailablePolicies);
    m_lstAvailablePolicies.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    // Each selection change re-evaluates the buttons, since deselect and move depend on which rows
    // are highlighted.
    m_lstAvailablePolicies.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        enableButtons();
      }
    });
    
    m_scrlAvailablePolicies = new JScrollPane(m_lstAvailablePolicies);
    if (!StationPreference.isVelsanixClassicLookAndFeel()) {
      m_scrlAvailablePolicies.getViewport().setBackground(ColorPropertyFile.get( "wizardscreen.background" ));
    }
    m_scrlAvailablePolicies.setBorder(BorderFactory.createLoweredBevelBorder());
    
    m_lstSelectedPolicies = new JListEx() {
      public String getToolTipText(MouseEvent e) {
        int index = locationToIndex(e.getPoint());
        if (index >= 0)
          return getModel().getElementAt(index).toString();
        else
          return null;
      }
    };
    m_lstSelectedPolicies.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_lstSelectedPolicies.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        enableButtons();
      }
    });    
    
    ToolTipManager.sharedInstance().registerComponent(m_lstSelectedPolicies);
    // Text is read from m_arrSelectedElements by index rather than from value, and a "*" prefix
    // marks the rows that are visible without scrolling: with 3 visible headers, index 2 shows
    // "*Title" and index 3 shows "Title".
    m_lstSelectedPolicies.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JComponent component = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        int numberOfVisibleHeaders = m_SelectedDisplayPolicy.getNumberOfVisibleHeaders();
        String text = new String(m_arrSelectedElements.get(index).toString());
        setText((index < numberOfVisibleHeaders) ? "*" + text : text);
        return component;
      }
    });

    m_scrlSelectedPolicies = new JScrollPane(m_lstSelectedPolicies);
    if (!StationPreference.isVelsanixClassicLookAndFeel()) {
      m_scrlSelectedPolicies.getViewport().setBackground(ColorPropertyFile.get( "wizardscreen.background" ));
    }
    m_scrlSelectedPolicies.setBorder(BorderFactory.createLoweredBevelBorder());
    
    m_mdlPolicySet = new PoliciesTableModel();
    m_tblPolicySet = new JTableEx(m_mdlPolicySet) {
      public boolean isManagingFocus() {
        return false;
      }
      // Every cell gets a 1-pixel empty border after the renderer has run, which replaces any
      // border the renderer chose, including TextRenderer's focus border.
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        JComponent component = (JComponent)super.prepareRenderer(renderer, row, column);
        component.setBorder(new EmptyBorder(1, 1, 1, 1));
        return component;
      }
    };
    // Any row selection change, including one made by selectPolicy, reloads the header editor for
    // that row.
    m_tblPolicySet.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        updateDisplayPolicy();
      }
    });
    m_tblPolicySet.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Enter starts editing the name column of the selected row; consuming the event stops
        // JTable's own Enter binding from moving the selection. If editing cannot start, the event
        // is left unconsumed.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          if (m_tblPolicySet.editCellAt(m_tblPolicySet.getSelectedRow(), 1)) {
            m_tblPolicySet.getEditorComponent().requestFocus();
            e.consume();
          }
        }
      }
    });
    m_tblPolicySet.setTableHeader(null);
    m_tblPolicySet.setShowGrid(false);
    m_tblPolicySet.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    //Define cell editor
    JTextFieldEx cellEditor = new JTextFieldEx(30);
    cellEditor.setBorder(BorderFactory.createLineBorder(m_tblPolicySet.getSelectionBackground()));
    // The name is applied to the selected policy as soon as focus tries to leave; on a duplicate,
    // rename returns false, a message is shown and returning false keeps focus in the field.
    cellEditor.setInputVerifier(new InputVerifier(){
      public boolean verify(JComponent component) {
        JTextField textField = (JTextField)component;
        boolean rename = m_DisplayPolicies.rename(textField.getText(),  m_tblPolicySet.getSelectedRow());
        if (!rename) {
              BuiltinDialog.displayMessage(textField, "$<display_policy_name_already_exists>");
              component.requestFocus();
        }
        return rename;
      }
    });
    // Losing focus and pressing Enter both end editing, so DefaultCellEditor hands the text to
    // PoliciesTableModel.setValueAt.
    cellEditor.addEditingListener(new EditingListener(){
      public void focusLost(EventObject event) {
        stopEditing();
      }
      public void enterPressed(EventObject event) {
        stopEditing();
      }
      public void valueChanged(EventObject event) {
      }
      private void stopEditing() {
        int row = m_tblPolicySet.getSelectedRow();
        TableCellEditor cellEditor = m_tblPolicySet.getCellEditor(row, 1);
        cellEditor.stopCellEditing();
      }
    });
    // Column 1 holds the name, with its own renderer and the text-field editor above.
    TableColumn column = m_tblPolicySet.getColumnModel().getColumn(1);
    column.setCellRenderer(new TextRenderer());
    column.setCellEditor(new DefaultCellEditor(cellEditor));
    
    m_scrlPolicySet = new JScrollPane(m_tblPolicySet);
    if (!StationPreference.isVelsanixClassicLookAndFeel()) {
      m_scrlPolicySet.getViewport().setBackground(ColorPropertyFile.get( "wizardscreen.background" ));
    }
    m_scrlPolicySet.setBorder(BorderFactory.createLoweredBevelBorder());
    
    TableColumnModel coldModel = m_tblPolicySet.getColumnModel();
    // Column 0 is fixed at 20 pixels, just wide enough for the default-marker icon.
    coldModel.getColumn(0).setPreferredWidth(20);
    coldModel.getColumn(0).setMinWidth(20);
    coldModel.getColumn(0).setMaxWidth(20);
    
    m_btnSetDefault.setMnemonic('D');
    m_btnSetDefault.setMargin(new Insets(2, 2, 2, 2));
    // Marks the selected row as default; the repaint moves the check icon, and the button is
    // disabled again because that row is now the default.
    m_btnSetDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_DisplayPolicies.setDefaultPolicyIndex(m_tblPolicySet.getSelectedRow());
        m_tblPolicySet.repaint();
        enableButtons();
      }
    });

    m_btnAdd.setMnemonic('A');
    m_btnAdd.setMargin(new Insets(2, 2, 2, 2));
    m_btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnAdd_actionPerformed(e);
      }
    });

    m_btnRemove.setMnemonic('R');
    m_btnRemove.setMargin(new Insets(2, 2, 2, 2));
    m_btnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnRemove_actionPerformed(e);
      }
    });

    m_btnMoveUp.setIcon(new ImageIcon(getClass().getResource("resources/moveUp.gif")));
    m_btnMoveUp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnMoveUp_actionPerformed(e);
      }
    });

    m_btnMoveDown.setIcon(new ImageIcon(getClass().getResource("resources/moveDown.gif")));
    m_btnMoveDown.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnMoveDown_actionPerformed(e);
      }
    });

    m_btnSelect.setIcon(new ImageIcon(getClass().getResource("resources/moveRight.gif")));
    m_btnSelect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnSelect_actionPerformed(e);
      }
    });

    m_btnDeselect.setIcon(new ImageIcon(getClass().getResource("resources/moveLeft.gif")));
    m_btnDeselect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_btnDeselect_actionPerformed(e);
      }
    });
    
    m_numVisiblePolicies.setBorder(BorderFactory.createLoweredBevelBorder());
    
    // Grid columns 0 to 1 hold the policy table, rows 1 to 7, with "set as default" beneath it
    // spanning both columns and Add and Remove side by side in row 9.
    this.add(jLabel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 0, 0), 70, 0));
    this.add(m_scrlPolicySet, new GridBagConstraints(0, 1, 2, 7, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
    this.add(m_btnSetDefault, new GridBagConstraints(0, 8, 2, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), 70, 0));
    this.add(m_btnAdd, new GridBagConstraints(0, 9, 1, 1, 0.25, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 5, 0), 50, 0));
    this.add(m_btnRemove, new GridBagConstraints(1, 9, 1, 1, 0.25, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 30, 0));

    // The empty label spans columns 2 to 5 and rows 0 to 9, so its titled border frames all the
    // detail controls placed in those same cells; its internal padding of 400 by 275 sets the
    // area's minimum size.
    this.add(jLabel2, new GridBagConstraints(2, 0, 4, 10, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 3, 5, 0), 400, 275));
    this.add(jLabel3, new GridBagConstraints(2, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 13, 0, 0), 14, 0));
    this.add(m_numVisiblePolicies, new GridBagConstraints(4, 1, 2, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 140, 0, 5), 60, 0));
    this.add(jLabel4, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 63, 0));
    this.add(m_scrlAvailablePolicies, new GridBagConstraints(2, 3, 1, 7, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 15, 12, 0), 0, 0));
    // A negative internal padding of -25 by -3 shrinks the icon-only arrow buttons below their
    // preferred size.
    this.add(m_btnSelect, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), -25, -3));
    this.add(m_btnDeselect, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), -25, -3));
    this.add(jLabel5, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 63, 0));
    this.add(m_scrlSelectedPolicies, new GridBagConstraints(4, 3, 1, 7, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 2, 12, 0), 0, 0));
    this.add(m_btnMoveUp, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 6), -25, -3));
    this.add(m_btnMoveDown, new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 3, 0, 6), -25, -3));
  }

  /**
   * Reloads the selected list from m_arrSelectedElements; a new model clears the selection, so the
   * given indices are reselected and the first is scrolled into view. Passing {-1} only reloads
   * the list.
   */
  private void UpdateSelected(int[] indices) {
    m_lstSelectedPolicies.setListData(m_arrSelectedElements.toArray());
    if (indices.length > 0 && indices[0] >= 0) {
      m_lstSelectedPolicies.setSelectedIndices(indices);
      m_lstSelectedPolicies.scrollRectToVisible(m_lstSelectedPolicies.getCellBounds(indices[0], indices[0]));
    }
  }

  /**
   * Same as UpdateSelected, but for the available list and m_arrAvailableElements.
   */
  private void UpdateAvailable(int[] indices) {
    m_lstAvailablePolicies.setListData(m_arrAvailableElements.toArray());
    if (indices.length > 0 && indices[0] >= 0) {
      m_lstAvailablePolicies.setSelectedIndices(indices);
      m_lstAvailablePolicies.scrollRectToVisible(m_lstAvailablePolicies.getCellBounds(indices[0], indices[0]));
    }
  }

  /**
   * Reads both element lists, so it depends on updateDisplayPolicy having loaded them.
   */
  private void enableButtons() {
    int[] indices = m_lstSelectedPolicies.getSelectedIndices();
    int length = indices.length;
    m_btnSelect.setEnabled(m_arrAvailableElements.size()> 0);
    // Deselect needs at least one selected row left unhighlighted, so a policy always keeps a
    // header: with 3 selected and all 3 highlighted, it is disabled.
    m_btnDeselect.setEnabled(m_arrSelectedElements.size()> 0 && length < m_arrSelectedElements.size());
    // Up is disabled when the topmost highlighted row is already first, and Down when the bottom
    // one is already last.
    m_btnMoveUp.setEnabled(length > 0 && indices[0] != 0);
    m_btnMoveDown.setEnabled(length > 0 && indices[length - 1] != m_arrSelectedElements.size()- 1);
    
    // At least one policy must remain, and Add depends on the set's own limit.
    m_btnRemove.setEnabled(m_DisplayPolicies.size() > 1);
    m_btnAdd.setEnabled(m_DisplayPolicies.canAddNew());
    m_btnSetDefault.setEnabled(m_tblPolicySet.getSelectedRow() >= 0 && m_tblPolicySet.getSelectedRow() != m_DisplayPolicies.getDefaultPolicyIndex());
  }  
  
  /**
   * addNew returns null when nothing was added. On success, the whole table is refreshed, the last
   * row is selected as the new policy, and its name cell opens for editing.
   */
  private void m_btnAdd_actionPerformed(ActionEvent e) {
    if (m_DisplayPolicies.addNew("Bibliographic") != null) {
      m_tblPolicySet.tableChanged(new TableModelEvent(m_tblPolicySet.getModel()));
      selectPolicy(m_DisplayPolicies.size() - 1);
      if (m_tblPolicySet.editCellAt(m_tblPolicySet.getSelectedRow(), 1)) {
        m_tblPolicySet.getEditorComponent().requestFocus();
      }
    }
  }

  /**
   * Out-of-range indices, including -1, are ignored. After the row is selected, the view scrolls
   * only when the row's bottom lies below the visible area, aligning the two bottoms: with the
   * view at y=0, height 100, and the row at y=160, height 20, the view moves to y=80.
   */
  private void selectPolicy(int index) {
    if (index >= 0 && index < m_DisplayPolicies.size()) {
      m_tblPolicySet.setRowSelectionInterval(index, index);
      Rectangle rect0 = m_tblPolicySet.getVisibleRect();
      Rectangle rect1 = m_tblPolicySet.getCellRect(index, 0, true);
      if (rect1.y + rect1.height > rect0.y + rect0.height) {
        rect0.y = rect1.y + rect1.height - rect0.height;
      }
      m_scrlPolicySet.getViewport().setViewPosition(rect0.getLocation());
    }
  }

  /**
   * Removes the selected policy and keeps the same row selected, so the next policy moves into it;
   * if the last row was removed, the index steps back one. For example, removing row 3 of 4
   * selects row 2.
   */
  private void m_btnRemove_actionPerformed(ActionEvent e) {
    int indexOfPolicyToRemove = m_tblPolicySet.getSelectedRow();
    m_DisplayPolicies.remove(indexOfPolicyToRemove);
    if (indexOfPolicyToRemove >= m_DisplayPolicies.size()) {
      indexOfPolicyToRemove--;
    }
    m_tblPolicySet.tableChanged(new TableModelEvent(m_tblPolicySet.getModel()));
    selectPolicy(indexOfPolicyToRemove);    
  }
  
  private void m_btnMoveUp_actionPerformed(ActionEvent e) {
    if (m_SelectedDisplayPolicy == null) {
      return;
    }
    int[] indices = m_lstSelectedPolicies.getSelectedIndices();

    // Going top to bottom lets a block of highlighted rows move up together: rows 2 and 3 become 1
    // and 2. Each index changes only when move reports success, so the highlight follows the moved
    // elements.
    for (int i = 0; i < indices.length; i++) {
      if (m_SelectedDisplayPolicy.move(indices[i] - 1, indices[i]))
        indices[i]--;
    }
    UpdateSelected(indices);
  }

  private void m_btnMoveDown_actionPerformed(ActionEvent e) {
    if (m_SelectedDisplayPolicy == null) {
      return;
    }
    int[] indices = m_lstSelectedPolicies.getSelectedIndices();

    // Going bottom to top moves the lowest highlighted row first, so a block shifts down as a unit
    // without a row moving into a slot its neighbour still holds.
    for (int i = indices.length - 1; i >= 0; i--) {
      if (m_SelectedDisplayPolicy.move(indices[i] + 1, indices[i]))
        indices[i]++;
    }
    UpdateSelected(indices);
  }
 
  /**
   * selectedValues and indices are parallel and ascending, since both come from the same list
   * selection.
   */
  private void m_btnSelect_actionPerformed(ActionEvent e) {
    Object[] selectedValues = m_lstAvailablePolicies.getSelectedValues();
    if (m_SelectedDisplayPolicy == null || selectedValues.length == 0) {
      return;
    }
    int[] indices = m_lstAvailablePolicies.getSelectedIndices();
    // Remembers the first highlighted row, so the highlight stays near the same spot in the
    // shrinking available list.
    int[] focusIndex = new int[] { indices[0] };
    // New selections are highlighted at positions counted up from the old end of the selected
    // list: with 4 selected and 2 added, indices become 4 and 5.
    int currentIndex = m_arrSelectedElements.size() - 1;

    for (int i = 0; i < indices.length; i++) {
      DisplayPolicyElement element = (DisplayPolicyElement)selectedValues[i];
      m_SelectedDisplayPolicy.select(element);
      m_arrAvailableElements.remove(element);
      currentIndex++;    
      indices[i] = currentIndex;
    }
    // Clamps the focus row to the shortened list: if 5 were available and rows 3 and 4 were taken,
    // focus 3 becomes 2, and an empty list gives -1, which selects nothing.
    if (focusIndex[0] >= m_arrAvailableElements.size())
      focusIndex[0] = m_arrAvailableElements.size() - 1;
    UpdateAvailable(focusIndex);
    UpdateSelected(indices);
  }
  
  /**
   * Moves the highlighted headers back to the available list and re-sorts it, so the elements must
   * be mutually Comparable.
   */
  private void m_btnDeselect_actionPerformed(ActionEvent e) {    
    Object[] selectedValues = m_lstSelectedPolicies.getSelectedValues();
    if (m_SelectedDisplayPolicy == null || selectedValues.length == 0) {
      return;
    }
    
    for (int i = 0; i < selectedValues.length; i++) {
      DisplayPolicyElement element = (DisplayPolicyElement)selectedValues[i];
      m_SelectedDisplayPolicy.deselect(element);
      m_arrAvailableElements.add(element);
    }
    Collections.sort(m_arrAvailableElements);
    
    // Read before the list is reloaded, so these are still the old highlighted positions; the
    // array is then reused to hold the elements' new positions in the sorted available list.
    int[] indices = m_lstSelectedPolicies.getSelectedIndices();
    int[] focusIndex = new int[] { indices[0] };
  
    for (int i = 0; i < selectedValues.length; i++) {      
      indices[i] = m_arrAvailableElements.indexOf(selectedValues[i]);
    }

    // The first old highlighted row, clamped to the shortened selected list, keeps the selected
    // list's highlight near where it was.
    if (focusIndex[0] >= m_arrSelectedElements.size())
      focusIndex[0] = m_arrSelectedElements.size() - 1;
    UpdateAvailable(indices);
    UpdateSelected(focusIndex);
  }
  
  /**
   * Runs on each table selection change and rebuilds all of the header editor's state from the
   * newly selected policy.
   */
  private void updateDisplayPolicy() {
    int indexOfSelectedPolicy = m_tblPolicySet.getSelectedRow();
    // A cleared selection, such as after a table refresh, leaves the current state as it is.
    if (indexOfSelectedPolicy < 0)
      return;
    
    m_SelectedDisplayPolicy = m_DisplayPolicies.get(indexOfSelectedPolicy);
    if (m_SelectedDisplayPolicy == null) {
      return;
    }

    m_arrSelectedElements = m_SelectedDisplayPolicy.getSelectedElements();
    m_arrAvailableElements = (ArrayList)m_SelectedDisplayPolicy.getAvailableElements().clone();
    int selectedCount = m_arrSelectedElements.size();
    
    int initialValue = m_SelectedDisplayPolicy.getNumberOfVisibleHeaders();
    int minValue = 1;
    // The maximum is read before the selected headers are removed from the clone, so it counts
    // every header the policy offers: 12 available with 4 selected still gives a maximum of 12.
    int maxValue = m_arrAvailableElements.size(); 
    m_numVisiblePolicies.initialize(initialValue, minValue, maxValue, Translation.translate("$<msg_low_max_num_of_lines>"), Translation.translate("$<msg_high_max_num_of_lines>"));
    
    // Removes each selected header from the clone, so the two lists are disjoint; headers not
    // found are skipped.
    for (int i = 0; i < selectedCount; i++) {
      int availableIndex = m_arrAvailableElements.indexOf(m_arrSelectedElements.get(i));    
      if (availableIndex >= 0)
        m_arrAvailableElements.remove(availableIndex);
    }
    Collections.sort(m_arrAvailableElements);
    // {0} highlights the first row of a list that is not empty, while {-1} only loads an empty
    // one.
    int[] availableIndices = new int[] { -1 };
    int[] selectedIndices = new int[] { 0 };

    UpdateAvailable((m_arrAvailableElements.size() > 0)? selectedIndices: availableIndices);
    UpdateSelected ((m_arrSelectedElements.size()  > 0)? selectedIndices: availableIndices);
  }
  
  /**
   * Mirrors DefaultTableCellRenderer's colours and focus border, and adds the name as a tooltip;
   * value must be a String, which column 1 always supplies.
   */
  private class TextRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(  JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)                                    
    {
      if (isSelected) { 
        super.setForeground(table.getSelectionForeground());
        super.setBackground(table.getSelectionBackground());
      }
      else {
        super.setForeground(table.getForeground());
        super.setBackground(table.getBackground());
      }

      setFont(table.getFont());

      setBorder((hasFocus) ? UIManager.getBorder("Table.focusCellHighlightBorder"): noFocusBorder);
      setValue(value);
      setToolTipText((String)value);
      
      // We need to update the opaque property.
      Color back = getBackground();
      // A cell stays transparent when its background matches an opaque table's, letting the table
      // paint it, and is opaque only for a different colour such as selection.
      boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
          setOpaque(!colorMatch);
      return this;
    }
  }
  
  /**
   * Shows m_DisplayPolicies directly, so the table reflects changes to the set only after a
   * tableChanged or cell-update event.
   */
  private class PoliciesTableModel extends AbstractTableModel {
    
    private static final int COLUMN_COUNT = 2;
    
    public int getRowCount() {
      return m_DisplayPolicies.size();
    }
    
    public int getColumnCount() {
      return COLUMN_COUNT;
    }

    /**
     * Only the name column can be edited; the icon column is display only.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnIndex == 1;
    }

    public Class getColumnClass(int columnIndex) {
      return columnIndex == 0? ImageIcon.class: JTextFieldEx.class;
    }
        
    public Object getValueAt(int rowIndex, int columnIndex) {
      String imageName;
      
      // Out-of-range requests return null instead of reaching the policy set.
      if (rowIndex >= getRowCount() || columnIndex >= getColumnCount()) {
        return null;
      }
      
      switch(columnIndex) {
        case 0:
          imageName = "resources/";
          // The row equal to the default index gets the check icon and all others get a blank one,
          // so a changed default appears after a repaint.
          boolean isDefaultPolicy = m_DisplayPolicies.getDefaultPolicyIndex() == rowIndex;
          imageName += (isDefaultPolicy? "check": "blank") + ".gif";
          
          return new ImageIcon(getClass().getResource(imageName));
        case 1:
          return m_DisplayPolicies.get(rowIndex).toString();
        default:
          return null;
      }
    }
  
    /**
     * Renames only when the value is a String for column 1, and fires a cell update only if rename
     * succeeds; a rejected name leaves the old one in place.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      if (columnIndex == 1 && value instanceof String) {
        String text = (String)value;
        if (m_DisplayPolicies.rename(text, rowIndex)) {
          fireTableCellUpdated(rowIndex, columnIndex);
        }
      }
    }
  }
}
