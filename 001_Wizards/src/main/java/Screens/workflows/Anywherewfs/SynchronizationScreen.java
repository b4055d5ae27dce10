package Screens.workflows.Anywherewfs;

import Wizards.workflows.Anywherewfs.OfflineProcessNode;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.screen.BasicScreen;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * The synchronization processes of SynchronizationState as a tree: one node per process group
 * (Wz), under it each process's name (yZ) and status (vz) in the node's colors. The root is hidden
 * and every group is shown expanded.
 */
public class SynchronizationScreen extends BasicScreen {

	private JTree tree;

	/**
	 * @param root the hidden root whose children are the group nodes
	 */
	public SynchronizationScreen(DefaultMutableTreeNode root) {
		super(false, true);
		tree = new JTree(root);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new ProcessRenderer());
		expandAll();
	}

	protected void drawScreen() {
		ComponentUnit unit = createComponent(new JScrollPane(tree));
		setExpandableComponent(unit);
		addComponent(unit);
	}

	/**
	 * Shows the tree of a new poll in place of the current one. Polling runs off the event thread,
	 * so the swap is queued to it.
	 */
	public void updateModel(final DefaultMutableTreeNode root) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tree.setModel(new DefaultTreeModel(root));
				expandAll();
			}
		});
	}

	private void expandAll() {
		// The row count grows as groups open, so it is read on every pass.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	/**
	 * A group node shows its name; a process node shows its name and status, each in its color.
	 */
	private static class ProcessRenderer extends DefaultTreeCellRenderer {

		private JPanel processPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		private JLabel nameLabel = new JLabel();
		private JLabel statusLabel = new JLabel();

		ProcessRenderer() {
			processPanel.setOpaque(false);
			processPanel.add(nameLabel);
			processPanel.add(statusLabel);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			Object node = ((DefaultMutableTreeNode) value).getUserObject();
			if (!(node instanceof OfflineProcessNode))
				return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			OfflineProcessNode process = (OfflineProcessNode) node;
			nameLabel.setText(process.getName() + ": ");
			nameLabel.setForeground(process.getNameColor());
			statusLabel.setText(process.getStatus());
			statusLabel.setForeground(process.getStatusColor());
			return processPanel;
		}
	}
}
