package Wizards.workflows.CEwfs;

import javax.swing.table.TableModel;

/**
 * Simple interface marking table models that are usadle for object information
 * display in the CE dialog.
 * 
 */
public interface CETableModel extends TableModel
{
	public void clear();

	/**
	 * Redeclares the TableModel method. Implementers return the header for the column index.
	 */
	public String getColumnName(int column);
}
