package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.collectionexchange.IncompleteSets;
import com.velsanix.platform.translation.Translation;

import javax.swing.table.AbstractTableModel;

/**
 * This is the model. This allows us to supply the data from the IncompleteSets object
 * to the the jtable.
 */
public class IncompleteSetsModel extends AbstractTableModel {

	/**
	 * Must not be null when the table asks for rows, because getRowCount calls size() on it.
	 */
	private IncompleteSets sets = null;

	public IncompleteSetsModel(IncompleteSets sets) {
		super();
		update(sets);
	}

	/**
	 * Sets the incomplete sets shown by this model.
	 * @param sets
	 */
	public void update(IncompleteSets sets) {
		// Only the reference is replaced. fireTableDataChanged is not called, so a JTable showing
		// this model is not notified.
		this.sets = sets;
	}

	/**
	 * One row per incomplete set.
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return this.sets.size();
	}

	/*
	 * Set of labels that goes at the top of each displayed table.
	 */
	private static final String[] colNames =
		{Translation.translate("$<title:u>"),
		 Translation.translate("$<received:u>"),
		 Translation.translate("$<missing_lc:u>")};

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return colNames.length;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return colNames[column];
	}


	/**
	 * In this method, we return the data in each cell: the title, the
	 * received volumes or the missing volumes of the set in the given row.
	 *
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) { //return the columm value
		// An unknown column returns "". Columns 1 and 2 return the set's received and missing
		// volumes as they are.
		Object returnVal = "";

		IncompleteSets.IncompleteSet set = this.sets.get(row);

		switch (column){
			case 0:
				returnVal = set.getTitle();
				break;
			case 1:
				returnVal = set.getReceivedVolumes();
				break;
			case 2:
				returnVal = set.getMissingVolumes();
				break;
		}
		return returnVal;
	}

	/**
	 * Returns the set behind a row, for example the table's selected row.
	 */
	public IncompleteSets.IncompleteSet get(int row){
		return this.sets.get(row);
	}
	
}
