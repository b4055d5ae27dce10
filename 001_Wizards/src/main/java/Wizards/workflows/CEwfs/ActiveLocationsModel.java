package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * This is the table model for the activated libraries in the system.
 */
public class ActiveLocationsModel extends AbstractTableModel {
	/**
	 * Titles are translated once, when the class loads.
	 */
	private static final String[] colNames =
		{
			Translation.translate("$<Exchange_Libraries>"),
			Translation.translate("$<return_required>"),
			Translation.translate("$<date:u>")};

	private static final Class[] colClass =
		{String.class, String.class, Date.class};

	private static final Class[] colClassRO =
		{String.class, String.class};

	private static final int NAME = 0;
	private static final int RETURN_REQUIRED = 1;
	private static final int DATE = 2;

	private ExchangeLibraryHeading[] locations;
	private boolean editable = false;

	/**
	 * The constructor for creating this model.
	 * 
	 * @param locations
	 *            initial data
	 */
	ActiveLocationsModel(ExchangeLibraryHeading[] locations) {
		// The model keeps the caller's array itself; changePriority swaps within it, so the caller
		// sees the new order until addElements or removeRow replace the array.
		update(locations);
	}

	public void update(ExchangeLibraryHeading[] locations) {
		this.locations = locations;
	}

	/**
	 * Adds the given elements to the data model and fires the table model will
	 * change event.
	 * 
	 * @param newLocations
	 *            libraries to add
	 * @param exchangeDate
	 *            date to give to the elements
	 * @param returnRequired
	 *            default return required to give the library. New libraries
	 *            added that are normal libraries will always have this default
	 *            parameter applied.
	 * @param allLibs
	 *            the wrapper for the exchange libraries of the system so
	 *            that the new library to be added can be checked if it is
	 *            library hq. This is due to the fact that library hqs have
	 *            return required set to false.
	 */
	public void addElements(
		Object[] newLocations,
		Date exchangeDate,
		boolean returnRequired,
		ExchangeLibraryList allLibs) {
		// locations must not be null here; the new array has room for the old rows plus the new
		// ones.
		ExchangeLibraryHeading[] old = locations;
		ExchangeLibraryHeading[] added =
			new ExchangeLibraryHeading[old.length + newLocations.length];

		for (int i = 0; i < old.length; i++)
			added[i] = old[i];

		for (int i = 0; i < newLocations.length; i++) {
			ExchangeLibraryHeading handle =
				(ExchangeLibraryHeading) newLocations[i];
			int key = handle.getKey();
			try {
				// HQ libraries always get return required false, whatever default is passed.
				boolean isHq =
					allLibs.getLocation(key, false).isLibraryHq();
				// * - library set to not return if hq.
				if (isHq)
					handle.setReturnRequired(false);
				else
					handle.setReturnRequired(returnRequired);

			} catch (HatWrapperException e) {
				// * - shouldn't happen; no return required is set.
				handle.setReturnRequired(false);
			}
			
			// The passed headings are changed in place before they are appended.
			handle.setExchangeDate(exchangeDate);
			added[i + old.length] = handle;
		}

		locations = added;

		// * - notify table views blow all away
		fireTableDataChanged();
	}

	/**
	 * Method implementing interface.
	 */
	public int getColumnCount() {
		// In read-only mode the date column is hidden: 2 columns instead of 3.
		return editable ? colClass.length : colClassRO.length;
	}

	/**
	 * Method implementing interface.
	 */
	public String getColumnName(int column) {
		return colNames[column];
	}

	/**
	 * Method implementing interface.
	 */
	public int getRowCount() {
		return locations != null ? locations.length : 0;
	}

	/**
	 * Method implementing interface.
	 */
	public Class getColumnClass(int column) {
		return editable ? colClass[column] : colClassRO[column];
	}

	/**
	 * Method implementing interface.
	 */
	public Object getValueAt(int row, int col) {
		// Columns outside the three known ones show an empty string.
		Object o = new String("");
		switch (col) {
			case NAME :
				o = locations[row].getName();
				break;
			case RETURN_REQUIRED :
				o = locations[row].getReturnRequired() ?
					Translation.translate("$<yes:u>")
					: Translation.translate("$<no:u>");
				break;
			case DATE :
				// * - is we are editing, the date object needs to be a date
				// and not a string
				Date date = locations[row].getExchangeDate();

				// The editor needs a Date object; for display the date is formatted with the
				// configured date pattern.
				if (editable)
					o = date;
				else
					o =
						new SimpleDateFormat(
							ConfigLib.getConfigDatePattern()).format(date);
				break;
		}

		return o;
	}

	/**
	 * Method implementing interface.
	 */
	public void setValueAt(Object o, int row, int col) {
		// Only the date column is stored; values for other columns are ignored.
		if (col == DATE) {
			Date date = (Date) o;
			locations[row].setExchangeDate(date);
		}
	}

	/**
	 * Method implementing interface.
	 */
	public boolean isCellEditable(int row, int col) {
		return (editable && col == DATE);
	}

	/**
	 * Changes the priority of the given rows by the given direction.
	 * 
	 * @param selRows
	 *            rows to change; updated with their new indexes
	 * @param direction
	 *            the direction to change the row. negative means go up,
	 *            positive means go down.
	 */
	public void changePriority(int[] selRows, int direction) {
		// Moving up starts from the first selected row and moving down from the last, so adjacent
		// selections move as a block. Example: rows {2,3} down by 1: row 3 goes to 4, then row 2
		// goes to 3. selRows should be ascending.
		if (direction < 0)
			for (int i = 0; i < selRows.length; i++)
				selRows[i] = changePriority(selRows[i], direction);
		else
			for (int i = selRows.length - 1; i >= 0; i--)
				selRows[i] = changePriority(selRows[i], direction);
	}

	/**
	 * Swaps the given row with the row at the given offset, if that row
	 * exists, and fires a table model change event.
	 * 
	 * @param row
	 *            the current row to change
	 * @param direction
	 *            the direction to change the row. negative means go up,
	 *            positive means go down.
	 * @return the new index of the row
	 */
	private int changePriority(int row, int direction) {
		int newRow = row;

		// A move past either end leaves the row where it is, but the change event still fires.
		if (row + direction >= 0 && row + direction < locations.length) {
			ExchangeLibraryHeading su = locations[row];
			locations[row] = locations[row + direction];
			locations[row + direction] = su;
			newRow = row + direction;
		}

		// * - update model with all the rows
		fireTableDataChanged();

		return newRow;
	}

	/**
	 * Gets the index element in the list.
	 * 
	 * @param index
	 *            index of the element to get.
	 */
	public ExchangeLibraryHeading getElementAt(int index) {
		return locations[index];
	}

	/**
	 * Removes the given row from the system and fires a model chanage event
	 * 
	 * @param row
	 *            row to remove from the data model
	 */
	public void removeRow(int row) {
		// row must be within 0..length-1; a new, shorter array replaces the old one.
		ExchangeLibraryHeading[] newArray = new ExchangeLibraryHeading[locations.length - 1];

		for (int i = 0; i < row; i++)
			newArray[i] = locations[i];

		for (int i = row + 1; i < locations.length; i++)
			newArray[i - 1] = locations[i];

		locations = newArray;
		fireTableDataChanged();
	}

	/**
	 * Sets the table model so the date cell becomes editable.
	 * 
	 * @param editable
	 *            the state of this cell editable
	 */
	public void setEdititable(boolean editable) {
		// Column count and column classes switch with this flag.
		this.editable = editable;
	}

	/**
	 * Get the library data.
	 * 
	 * @return library data
	 */
	public ExchangeLibraryHeading[] getLibraries() {
		return locations;
	}
}
