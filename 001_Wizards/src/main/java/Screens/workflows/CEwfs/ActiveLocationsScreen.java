package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ActiveLocationsModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * The activated exchange libraries in priority order, each with its return required flag and its
 * exchange date (edited in place), and the buttons that move the rows picked up or down.
 */
public abstract class ActiveLocationsScreen extends CEScreen {

	protected JTable active;

	/**
	 * The activated libraries' model of the state.
	 */
	protected abstract ActiveLocationsModel getModel(CERows r);

	protected void drawActive(CERows r) {
		final ActiveLocationsModel model = getModel(r);
		model.setEdititable(true);
		active = r.table(model);
		r.buttons(new String[] {"$<move_up:u>", "$<move_down:u>"}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopEditing();
				int[] rows = active.getSelectedRows();
				model.changePriority(rows, "0".equals(e.getActionCommand()) ? -1 : 1);
				active.clearSelection();
				for (int i = 0; i < rows.length; i++)
					active.addRowSelectionInterval(rows[i], rows[i]);
			}
		});
	}

	/**
	 * Ends the edit of a date cell, keeping the value typed.
	 */
	public void stopEditing() {
		if (active != null && active.getCellEditor() != null)
			active.getCellEditor().stopCellEditing();
	}
}
