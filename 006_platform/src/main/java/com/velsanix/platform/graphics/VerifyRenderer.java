package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.verifylist.VerifyItem;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * <p>VerifyRenderer. Specialized for displaying verify in a Table Cell.
 *
 */
public class VerifyRenderer extends VerifyField
                            implements TableCellRenderer {
   
  /**
   * Constructor. Creates a verifyfield with the given maximum length
   * and sets its text from the given value.
   */
  public VerifyRenderer(Object owner, int maxLength, StackSpace space, 
                             Object value, boolean editable, boolean showToolTips) {  
    super(owner, maxLength, space, editable, showToolTips);
    
    // A String is shown as is and a VerifyItem shows its value. Any other type leaves the text
    // untouched.
    if (value instanceof String) {  
      setText( (String) value);
    }
    else if (value instanceof VerifyItem) {
      setText( ( (VerifyItem) value).getValue());
    }

    setToolTipText("$<click_here_for_pull_down_list>");
  }
  
  /**
   * Sets the font for the VerifyRenderer
   */
  protected void setCellFont() {
    setFont(FontPropertyFile.getVerifyfieldFont());
  }
  
  /**
   * Gets the component used for drawing the table cell. This method
   * is used to configure the renderer appropriately before drawing.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                 boolean hasFocus, int row, int column) {           				
    // Colors follow the table's selection colors, so the cell matches the rest of its row.
    if (isSelected) {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    }
    else {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
   
    // JTable reuses this one instance for every cell of the column. Everything shown must be set
    // here from the cell value, not kept from the last cell.
    setSelectedItem(value);               
    return this;        
  }
}
