package Screens.hyperion.Adminwfs;

import com.velsanix.platform.wizard.BrowseState;

import java.awt.event.MouseListener;

import javax.swing.event.ListSelectionListener;

/**
 * The bottom pane of OrgunitManager: the children ("lb") of the org unit selected in the tree; a
 * selected child is selected in the tree.
 */
public class ChildrenScreen extends SearchResultsScreen {

	/**
	 * The model and listener of the tree state's children table.
	 */
	public <L extends MouseListener & ListSelectionListener> void setListModel(L listener, HyperionTableModel model,
			BrowseState state) {
		setListModel(listener, model);
	}
}
