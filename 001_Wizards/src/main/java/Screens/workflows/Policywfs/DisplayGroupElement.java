package Screens.workflows.Policywfs;

import Wizards.workflows.Policywfs.SelectGatewayElement;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.screen.BasicScreen;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;

/**
 * The gateway elements as a tree to pick one from (SelectGatewayElement and the copy and move
 * states): the root element given, then each element of the list "Lp" (labelled by description
 * "ud" or name "Vl", number "ub", type "uf"). A group's children are asked of the state when it
 * is opened.
 */
public class DisplayGroupElement extends BasicScreen {

	private SelectGatewayElement select;
	private JTree tree;

	/**
	 * @param root the root element, from the state's first list
	 * @param select the state that lists a group's children into "Lp"
	 */
	public DisplayGroupElement(DataList root, SelectGatewayElement select) {
		this.select = select;
		ListTreeNode rootNode = new ListTreeNode(label(root), "wa", null, true);
		tree = new JTree(new DefaultTreeModel(rootNode, true));
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent event) {
				ListTreeNode node = (ListTreeNode) event.getPath().getLastPathComponent();
				if (!node.nodePopulated()
						&& select.listChildrenElements(number(node.getObject())) == 0)
					addChildren(node);
			}

			public void treeWillCollapse(TreeExpansionEvent event) {
			}
		});
	}

	/**
	 * The root's children are hung the first time the screen is drawn, when its data is at hand.
	 */
	protected void drawScreen() {
		ListTreeNode root = (ListTreeNode) tree.getModel().getRoot();
		if (!root.nodePopulated()) {
			addChildren(root);
			tree.expandRow(0);
		}
		ComponentUnit unit = createComponent(new JScrollPane(tree));
		setExpandableComponent(unit);
		addComponent(unit);
	}

	/**
	 * The element picked, or null when none is.
	 */
	public ListTreeNode getCurrentNode() {
		Object node = tree.getLastSelectedPathComponent();
		return node instanceof ListTreeNode ? (ListTreeNode) node : null;
	}

	/**
	 * Hangs the elements of "Lp" under the node, all but the node itself; a group may be opened.
	 */
	private void addChildren(ListTreeNode node) {
		int parent = number(node.getObject());
		for (int i = 0; i < getListSize("Lp"); i++) {
			DataList element = getListEntry("Lp", i);
			if (number(element) != parent)
				node.add(new ListTreeNode(label(element), "wa", null,
					"GROUP".equals(getEntryData(element, "uf"))));
		}
		node.setNodePopulated(true);
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
	}

	/**
	 * Labels the element in "wa" as the elements tree does: its description, or its name when it
	 * has none.
	 */
	private static DataList label(DataList element) {
		String description = getEntryData(element, "ud");
		boolean described = description != null && description.trim().length() > 0;
		setEntryData(element, "wa", described ? description.trim() : getEntryData(element, "Vl"));
		return element;
	}

	private static int number(DataList element) {
		try {
			return Integer.parseInt(getEntryData(element, "ub").trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
