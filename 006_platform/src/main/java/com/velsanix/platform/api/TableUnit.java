package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ListTableModel;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.wizard.WizardListener;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The <code>TableUnit</code> class implements a table into a GraphicsUnit object.
 * The number of rows is determined by a corresponding java ListData object.
 * The number of columns & headings are determined by the
 * <code>addColumn</code> method.
 *
 * @see com.velsanix.platform.dataspace.ListData
 * @see com.velsanix.platform.graphics.Table
 *
 */

public class TableUnit extends GraphicsUnit {
  /**
   * The table is built from the model only in addToContainer, so columns must be added through
   * addColumn before that call.
   */
  protected ListTableModel model;
  protected int rowNumbers = 0;
  protected int columnNumbers = 0;
  protected boolean sort = true;
  protected boolean retain = false;
  protected int column = 0;
  protected Properties sortBy = null;
  protected Properties sortOrder = null;
  protected JScrollPane pane;

  /**
   * Create a new <code>TableUnit</code> based off of the <code>rowNumbers</code>
   * parameter.  If this parameter equals zero, the table fills the available
   * space.  Otherwise the visible height is sized to the given number of rows.
   *
   * @param ld  The ListData encompassing the table.
   * @param sb  The columns used to sort the table.
   * @param so  The sort order properties of the table.
   * @param rowNumbers  The number of rows displayed.
   *
   */
  public TableUnit(ListData ld, Properties sb, Properties so, int rowNumbers) {
    // Full weight in both directions lets this unit take any extra space the GridBagLayout hands
    // out.
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    // This is called from the constructor, so an override in a subclass runs before that
    // subclass's own field initializers.
    model = getTableModelObject(ld, sb, so);
    this.rowNumbers = rowNumbers;
    sortBy = sb;
    sortOrder = so;
  }

/**
 * The getTableModelObject returns a new instance of the Model corresponding to this Unit.
 * @param ld The List data.
 * @param sb The Properties of sort by.
 * @param so The Properties of sort order.
 * @return A new instance of the model corresponding to this Unit.
 */
  protected ListTableModel getTableModelObject(ListData ld, Properties sb, Properties so) {
    return new ListTableModel(ld, sb, so);
  }
  

  /**
   * Obtains the listcode of the table's <code>ListData</code> object.
   * @return The listcode, or null if there is none.
   * @see com.velsanix.platform.dataspace.ListData
   *
   */
  public String getListCode() {
    String code = null;
    if(model != null) {
      ListData ld = model.getList();
      if(ld != null) {
        code = ld.getCode();
      }
    }
    return code;
  }
  
  /**
   * Apply the current sort settings to the table.
   * @param t The table.
   */
  protected void setColumnListener(Table t) {
    // Replays the sort flag and column last stored by sortElementsByColumn; they default to
    // sorting on column 0.
    t.sortElementsByColumn(sort, column, null);
  }
  
  /**
   * The getTableObject gets a new instance of a Table corresponding to this Unit.
   * @param model	  the model.
   * @param rowNumbers  the number of rows.
   * @param columnNumbers  the number of columns.
   * @return a Table instance.
   */
  protected Table getTableObject(ListTableModel model, int rowNumbers, int columnNumbers) {
    return (new Table(model, rowNumbers, columnNumbers));
  }

  /**
   * Adds the GraphicsUnit object to the container.
   * @param gbl  The GridBagLayout layout manager.
   * @param c  The container to which the object is added.
   *
   */
  public void addToContainer(GridBagLayout gbl, Container c) {
    // rowNumbers and columnNumbers are read at this moment, so addColumn calls made after this are
    // not part of the count given to the Table.
    Table table = getTableObject(model, rowNumbers, columnNumbers);
    // let the model know about the table, as well
    model.setTable(table);
    
    // apply the sort settings to the new table
    setColumnListener(table);
    // Only the value held when the table is built is applied, so retainFocus must be called before
    // addToContainer.
    table.retainFocus(retain);
    // Until this runs, getComponent returns no Table, and the column, listener and disable setters
    // below do nothing.
    setComponent(table);
    pane = new JScrollPane(table);
    // Zero rows means the pane stretches to fill its cell; any other value fixes the visible
    // height to that many rows.
    if (rowNumbers == 0 ) {
      setFill(GridBagConstraints.BOTH);
    } else {
      determineSize(table, pane);
    }
   
    pane.getViewport().setBackground(Color.white);
    gbl.setConstraints(pane, getConstraints());
    c.add(pane);
  }
  
  /**
   * Configure the table to best fit the scrollpane.
   * @param table The table.
   * @param pane The scrollpane.
   */
  protected void determineSize(Table table, JScrollPane pane) {
    // Fits every column to its contents, then sizes the viewport height to whole rows; e.g. 5 rows
    // at a row height of 16 gives 80 pixels.
    TableColumnModel tcm = table.getColumnModel();
    // The table's column model must hold at least as many columns as the model reports, or
    // getColumn fails.
    int columns = model.getColumnCount();
    for (int l=0;l<columns;l++) {
      TableColumn tc = tcm.getColumn(l);
      tc.sizeWidthToFit();
    }
    int cellHeight = table.getRowHeight();
    // reassign the preferred size so that scroll bars appear
    Dimension preferredSize = pane.getPreferredSize();
    // The pane's own preferred width is kept; only the height is replaced, so rows beyond
    // rowNumbers need the scroll bar.
    preferredSize.height = rowNumbers*cellHeight;
    pane.getViewport().setPreferredSize(preferredSize);
  }

  /**
   * Sets the preferred size of the table.
   * @param d The Dimension.
   */
  public void setTableDimensions(Dimension d) {
    // Before addToContainer there is no pane and the call is ignored; afterwards it overrides the
    // size set by determineSize.
    if (pane != null)
      pane.getViewport().setPreferredSize(d);
  }

  /**
   * Changes the alignment of cell contents based off of its data type.
   * Currently inactive.
   */
  public void setDisplayType(int displayType) {
    Table table = (Table)getComponent();
  }

  /**
   * Adds a listener that performs some action on mouse and key events
   * of the table.
   * @param l The WizardListener which performs the action.
   *
   */
  public void addListSelectionListener(WizardListener l) {
    // Only takes effect once addToContainer has created the table.
    Table table = (Table)getComponent();
    if (table != null) {
      table.addMouseListener(l);
      table.addKeyListener(l);
    }
  }
  
  /**
   * Add a column to the table.
   * @param lib The glossary verify item.
   * @param field The field.
   * @param heading The column heading.
   * @param editable Whether the column is editable.
   */
  public void addColumn(String lib, String field, int heading, boolean editable) {
    addColumn(lib, field, heading, editable, null);
  }
  
  /**
   * Add a column to the table.
   * @param lib The glossary verify item.
   * @param field The field.
   * @param heading The column heading.
   * @param editable Whether the column is editable.
   * @param d The field.
   */
  public void addColumn(String lib, String field, int heading, boolean editable, Object d) {
    // The counter must move in step with the model's columns because it becomes the Table's column
    // count.
    columnNumbers++;
    model.addColumn(lib, field, heading, editable, d);
  }

  /**
   * Add a column to the table.
   * @param lib The glossary verify item.
   * @param field The field.
   * @param heading The column heading.
   * @param editable Whether the column is editable.
   * @param d The field.
   * @param listCode The listcode.
   */
  public void addColumn(String lib, String field, int heading, boolean editable, Object d, String listCode) {
    columnNumbers++;
    model.addColumn(lib, field, heading, editable, d, listCode);
  }

  /**
   * Set the column to a glossary field.
   * @param col The table column.
   * @param d The lib code.
   * @param s The StackSpace.
   */
  public void setGlossaryColumn(int col, Object d, StackSpace s) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnGlossaryField(col, d, s);
    }
  }

  /**
   * Verify an item of the column.
   * @param col The column.
   * @param listCode The listcode.
   * @param code The verify code.
   * @param s The StackSpace.
   * @param equals Whether the verify string must equal the code.
   */
  public void setVerifyColumn(int col, Object listCode, int code, StackSpace s, boolean equals) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnVerifyField(col, listCode, code, s, equals);
    }
  }

  /**
   * Verify an item of the column.
   * @param col The column.
   * @param listCode The listcode.
   * @param code The verify code.
   * @param s The StackSpace.
   */
  public void setVerifyColumn(int col, Object listCode, int code, StackSpace s) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnVerifyField(col, listCode, code, s);
    }
  }

  /**
   * Create a button column.
   * @param col The column.
   */
  public void setButtonColumn(int col) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnButtonField(col);
    }
  }
  
  /**
   * Set a Gadget column.
   * @param col The column.
   * @param label The Gadget.
   */
  public void setGadgetColumn(int col, Object label) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnGadgetField(col, label);
    }
  }

  /**
   * Sort the elements of the table by the first column.
   * @param sort Whether to sort.
   */
  public void sortElements(boolean sort) {
    // Sorts by column 0 in ascending order.
    sortElementsByColumn(sort, 0);
  }

  /**
   * Sort the elements of the table by the given column.
   * @param sort Whether to sort.
   * @param column The column.
   */
  public void sortElementsByColumn(boolean sort, int column) {
    sortElementsByColumn(sort, column, true);
  }
  
  /**
   * Sort the elements of the table by the given column.
   * @param sort Whether to sort.
   * @param column The column.
   * @param ascending Whether the order is ascending.
   */
  public void sortElementsByColumn(boolean sort, int column, boolean ascending) {
    // Both values are kept even when sort is false, so addToContainer replays them; the ascending
    // flag is not kept.
    this.sort = sort;
    this.column = column;
    if (sort) {
      model.sortVectorByColumn(column, ascending);
    }
  }

  /**
   * Disable the column if the DisableComparator condition is met.
   * @param column The column.
   * @param cmp The DisableComparator.
   */
  public void setDisableIfColumn(int column, DisableComparator cmp) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.disableIfColumn(column,cmp);
    }
  }
  
  /**
   * Disable the entire table if the DisableComparator condition is met.
   * @param cmp The DisableComparator.
   */
  public void setDisableIf(DisableComparator cmp) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.disableIf(cmp);
    }
  }

  /**
   * Set whether the table should retain focus when moved from.
   * @param state Whether to retain focus.
   */
  public void retainFocus(boolean state) {
    // Takes effect only if called before addToContainer.
    retain = state;
  }
  
  /**
   * Set the preferred column width.
   * @param column The column.
   * @param width The preferred width.
   */
  public void setColumnWidth(int column, int width) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.setColumnWidth(column, width);
    }
  }
  
  /**
   * Display or remove the table header.
   * @param state Whether the header should be displayed.
   */
  public void displayTableHeader(boolean state) {
    Table table = (Table)getComponent();
    if (table != null) {
      table.displayTableHeader(state);
    }
  }
}
