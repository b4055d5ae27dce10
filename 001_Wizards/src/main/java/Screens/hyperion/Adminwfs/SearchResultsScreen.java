package Screens.hyperion.Adminwfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.screen.BasicScreen;

import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

/**
 * The org units found by SearchOrgunit, in a table over the model it sets, whose listener hears
 * the double click, the right click and the selection.
 */
public class SearchResultsScreen extends BasicScreen {

	private HyperionTableModel model;
	private Object listener;

	public <L extends MouseListener & ListSelectionListener> void setListModel(L listener, HyperionTableModel model) {
		this.listener = listener;
		this.model = model;
	}

	@SuppressWarnings("unchecked")
	protected void drawScreen() {
		if (model != null) {
			SearchTable table = new SearchTable(model, (MouseListener & ListSelectionListener) listener);
			JScrollPane scroll = new JScrollPane(table);
			scroll.setPreferredSize(new Dimension(520, 8 * SearchTable.cellHeight + 24));
			ComponentUnit unit = createComponent(scroll);
			setExpandableComponent(unit);
			addComponent(unit);
		}
	}
}
