/*
 * Day-of-month chooser showing days 1 to 31 in a 5 by 7 grid, where each click toggles a day on or
 * off. The selection lives in the inner table model as 31 booleans rather than in the JTable's own
 * selection. The custom renderer paints every cell from that model state. The constructor seeds
 * the model from an array of day numbers, and getSelectedDays reads the choice back.
 */
package com.velsanix.platform.builtin.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class DaysOfMonth extends JScrollPane implements MouseListener {
	/**
	 * Shared by the table and the renderer; the renderer reads the selection from it on every
	 * paint.
	 */
	private DaysOfMonthTableModel model = null;
	private JTable table;
	/**
	 * Cell size in pixels. The preferred size is 7 columns by 5 rows of these plus small margins:
	 * 30*7+2 = 212 wide and 25*5+9 = 134 high.
	 */
	private int cellWidth = 30;
	private int cellHeight = 25;
	
	public DaysOfMonth(int[] selectedDays){
		model = new DaysOfMonthTableModel(selectedDays);
		createTable(model);
	}
	
	private void createTable(DaysOfMonthTableModel model) {
		table = new JTable(model);
        table.setCellSelectionEnabled(true);
        table.setShowGrid(false);
        table.setRowHeight(cellHeight);
        table.addMouseListener(this);
        for (int i = 0; i < model.getColumnCount(); i++)
            table.getColumnModel().getColumn(i).setCellRenderer(new SelectedDayRenderer());
        this.setViewportView(table);
        setBackground(Color.white);
        setPreferredSize(new Dimension(cellWidth * 7 + 2, cellHeight * 5 + 9));
	}

	public void mouseEntered(MouseEvent ma) {}
	public void mouseExited(MouseEvent ma) {}
	public void mousePressed(MouseEvent ma) {}
	public void mouseReleased(MouseEvent ma) {}

	/**
	 * Toggles the clicked cell by flipping its stored state. The model ignores cells past day 31,
	 * so clicking them changes nothing.
	 */
	public void mouseClicked(MouseEvent ma) {
		Point point = ma.getPoint();
		int row = table.rowAtPoint(point);
		int column = table.columnAtPoint(point);
		boolean sel = model.isCellSelected(row, column);
		model.setCellSelected(row, column, !sel);
		// Fires a change for the clicked cell only (its row and column) so it repaints with its new
		// state.
		table.tableChanged(new TableModelEvent(model, row, row, column));
	}

	/**
	 * Returns the chosen day numbers in ascending order, or null when none are selected.
	 */
	public int[] getSelectedDays() {
        return model.getSelectedDays();
	}

	/**
	 * Maps a grid position to a day number as row*7 + col + 1. Row 0 therefore holds days 1-7, and
	 * row 4 holds 29-31 followed by four blank cells.
	 */
	class DaysOfMonthTableModel extends AbstractTableModel {
		private int row = 5;
		private int column = 7;
		private boolean[] selected;
	
		DaysOfMonthTableModel(int[] selectedDays) {
			init(selectedDays);
		}
	
		private void init(int[] selectedDays) {
		    // Day d is stored at selected[d-1], so every entry of selectedDays must be 1-31.
		    selected = new boolean[31];
			for (int i = 0; i < 31; i++) {
				selected[i] = false;
			}
			if ( selectedDays != null ) {
			    for ( int i = 0; i < selectedDays.length; i++ ) {
			        selected[selectedDays[i]-1] = true;
			    }
			}
		}
	
		private int[] getSelectedDays(){
		    int[] result = null;
		    int i = 0;
			int selectedCount = 0;
			// The first pass counts the selected days so the result array can be sized exactly;
			// the second pass fills it in day order.
			for( i = 0; i < 31; i++ ) {
			    if( selected[i] )
			        selectedCount++;
			}
			if ( selectedCount > 0 ) {
				result = new int[selectedCount];
				int next = 0;
				for ( int x = 0; x < selected.length; x++ ) {
					if( selected[x] ){
					    result[next] = x + 1;	
						next++;
					}
				}
			}
			return result;
		}
		
		public String getColumnName(int col) {
			return null;
		}
	
		public int getColumnCount() {
			return column;
		}
	
		public int getRowCount() {
			return row;
		}
	
		/**
		 * A cell whose computed day exceeds 31 returns null and renders blank; for example, row 4,
		 * column 3 gives 4*7+3+1 = 32.
		 */
		public Object getValueAt(int row, int col) {
			if (row > -1 && row <= this.row && col > -1 && col <= this.column) {
				int x = row * 7 + col + 1;
				if (x > 31)
					return null;
				else
					return new Integer(x);
			} else {
				return null;
			}
		}
	
		public boolean isCellSelected(int row, int col) {
		    // This is the getValueAt index minus one, so it points straight into selected. Indexes
		    // 31 and above are never selected.
		    int Index = row * 7 + col;
		    if(Index < 31)
		        return selected[Index];
		    else
		        return false;
		}
	
		public void setCellSelected(int row, int col, boolean sel) {
		    int Index = row * 7 + col;
		    if(Index < 31)
		        selected[Index] = sel;
		}
	
		 public boolean isCellEditable(int row, int col) {
		    return false;
		}
	}
    
	public class SelectedDayRenderer extends DefaultTableCellRenderer {

		/**
		 * Ignores the table's isSelected flag. The cell gets the table's selection colours only
		 * when the model marks that day selected, and a null value shows as empty text.
		 */
		public Component getTableCellRendererComponent(JTable table,
											   Object value,
											   boolean isSelected,
											   boolean hasFocus,
											   int row,
											   int column) {	    
            if (model != null) {
                if (model.isCellSelected(row, column)) {
                    setForeground(table.getSelectionForeground());
                    setBackground(table.getSelectionBackground());
                } else {
                    setForeground(table.getForeground());
                    setBackground(table.getBackground());
                }
                if (value != null)
                    setText(value.toString());
                else
                    setText("");
            }
            setHorizontalAlignment(SwingConstants.CENTER);
            return this;
            
		}
	}
}
