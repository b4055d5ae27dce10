package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;

import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;

/**
 * The hit lists of a search, one table a server, stacked; the search state gives each its list,
 * model, listener and column count once the server answered. With titles (the no-argument form,
 * for several servers) each table is headed by the server's number.
 */
public class HitListScreen extends BasicScreen {

	private boolean titles;
	private JPanel tables = new JPanel();

	public HitListScreen() {
		this(true, true);
	}

	/**
	 * @param titles  whether each table is headed by its server's number
	 * @param stacked whether the tables are stacked top to bottom (else side by side)
	 */
	public HitListScreen(boolean titles, boolean stacked) {
		this.titles = titles;
		tables.setLayout(new BoxLayout(tables, stacked ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
	}

	protected void drawScreen() {
		ComponentUnit unit = createComponent(tables);
		setExpandableComponent(unit);
		addComponent(unit);
	}

	/**
	 * Empties the screen for a new search.
	 */
	public void defineStructures() {
		tables.removeAll();
		tables.revalidate();
	}

	/**
	 * Shows the hits of server entry.
	 */
	public <L extends MouseAdapter & ListSelectionListener> void setListModelListenerColumns(int entry,
			ListData list, HitListTableModel model, L listener, int columns) {
		model.setColumnCount(columns);
		JTable table = new JTable(model);
		table.setName(list.getCode());
		table.addMouseListener(listener);
		table.getSelectionModel().addListSelectionListener(listener);
		JScrollPane pane = new JScrollPane(table);
		if (titles)
			pane.setBorder(BorderFactory.createTitledBorder(String.valueOf(entry + 1)));
		tables.add(pane);
		tables.revalidate();
		tables.repaint();
	}

	/**
	 * Drops the tables when the state ends.
	 */
	public void release() {
		tables.removeAll();
	}
}
