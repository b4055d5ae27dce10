package Screens.workflows.Gadgets;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.graphics.ListTree;

import javax.swing.JScrollPane;

/**
 * The organizational unit browse (command "aB"): the tree of units the state builds from the
 * server's lists, in place of a result table, and the units picked ("lt": ID "Pq", name "Pk").
 */
public class BrowseOrgunitScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"Pq", "Pk"};

	private ListTree tree;

	public BrowseOrgunitScreen(ListTree tree) {
		super("+$<name:u>;NAME|+$<alt_id:u>;ALT_ID", "lt", entrycodes,
			new String[] {"$<orgunit_id:u>", "$<name:u>"}, false);
		this.tree = tree;
	}

	protected void drawSelectFromTable() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(box);
		addGroupBox(box);
		ComponentUnit unit = createComponentInGroupBox(box, new JScrollPane(tree));
		setExpandableComponent(unit);
		addComponent(unit);
	}
}
