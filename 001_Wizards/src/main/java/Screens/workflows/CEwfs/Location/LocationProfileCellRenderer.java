package Screens.workflows.CEwfs.Location;

import com.velsanix.cat.shared.exptable.ExpandableTableDefaultCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The cells of the profile tables: a value (numbers to the right), in red when its row is in
 * error (the percentages do not add up), bold on the total row, grey where it cannot be edited;
 * the category column is expandable.
 */
public class LocationProfileCellRenderer extends DefaultTableCellRenderer {

	private static final TableCellRenderer plain = new LocationProfileCellRenderer(false, false, false);
	private static final TableCellRenderer error = new LocationProfileCellRenderer(true, false, false);
	private static final TableCellRenderer readOnly = new LocationProfileCellRenderer(false, false, true);
	private static final TableCellRenderer total = new LocationProfileCellRenderer(false, true, false);
	private static final TableCellRenderer totalError = new LocationProfileCellRenderer(true, true, false);

	private boolean isError;
	private boolean isTotal;
	private boolean isReadOnly;

	private LocationProfileCellRenderer(boolean isError, boolean isTotal, boolean isReadOnly) {
		this.isError = isError;
		this.isTotal = isTotal;
		this.isReadOnly = isReadOnly;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEADING);
		if (!isSelected) {
			setForeground(isError ? Color.red : table.getForeground());
			setBackground(isReadOnly ? table.getParent().getBackground() : table.getBackground());
		}
		setFont(isTotal ? table.getFont().deriveFont(Font.BOLD) : table.getFont());
		return this;
	}

	public static TableCellRenderer getInstance() {
		return plain;
	}

	public static TableCellRenderer getErrorInstance() {
		return error;
	}

	public static TableCellRenderer getReadOnlyInstance() {
		return readOnly;
	}

	public static TableCellRenderer getTotalInstance() {
		return total;
	}

	public static TableCellRenderer getTotalErrorInstance() {
		return totalError;
	}

	/**
	 * The category cell of a row, with its expand button.
	 */
	public static TableCellRenderer getExpandableCellInstance(boolean isError) {
		return new Expandable(new LocationProfileCellRenderer(isError, false, false));
	}

	/**
	 * The category cell of a total row, with its expand button.
	 */
	public static TableCellRenderer getExpandableCellTotalInstance(boolean isError) {
		return new Expandable(new LocationProfileCellRenderer(isError, true, false));
	}

	private static class Expandable extends ExpandableTableDefaultCellRenderer {
		Expandable(LocationProfileCellRenderer renderer) {
			super(renderer);
		}
	}
}
