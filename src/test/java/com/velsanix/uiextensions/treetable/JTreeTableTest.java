package com.velsanix.uiextensions.treetable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class JTreeTableTest {
    static class SizeModel extends AbstractTreeTableModel {
        SizeModel(DefaultMutableTreeNode root) { super(root); }
        public int getChildCount(Object node) { return ((DefaultMutableTreeNode) node).getChildCount(); }
        public Object getChild(Object node, int i) { return ((DefaultMutableTreeNode) node).getChildAt(i); }
        public int getColumnCount() { return 2; }
        public String getColumnName(int column) { return column == 0 ? "Name" : "Size"; }
        public Class getColumnClass(int column) { return column == 0 ? TreeTableModel.class : String.class; }
        public Object getValueAt(Object node, int column) {
            Object name = ((DefaultMutableTreeNode) node).getUserObject();
            return column == 0 ? name : "size of " + name;
        }
    }

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    private final DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
    private final SizeModel model = new SizeModel(root);
    private final JTreeTable table;

    JTreeTableTest() {
        a.add(new DefaultMutableTreeNode("a1"));
        a.add(new DefaultMutableTreeNode("a2"));
        root.add(a);
        root.add(new DefaultMutableTreeNode("b"));
        table = new JTreeTable(model);
        table.setRootVisible(false);
        table.setShowsRootHandles(true);
    }

    @Test
    void rowsFollowExpandAndCollapse() {
        assertEquals(2, table.getRowCount());
        assertEquals("size of b", table.getValueAt(1, 1));
        table.getTree().expandRow(0);
        assertEquals(4, table.getRowCount());
        assertEquals("a2", table.getValueAt(2, 0));
        assertEquals("size of a1", table.getValueAt(1, 1));
        table.getTree().collapseRow(0);
        assertEquals(2, table.getRowCount());
    }

    @Test
    void doubleClickInTreeColumnExpandsTheNode() {
        table.setSize(300, 200);
        table.doLayout();
        Rectangle node = table.getTree().getRowBounds(0);
        int x = table.getCellRect(0, 0, true).x + node.x + node.width / 2;
        int y = node.y + node.height / 2;
        table.editCellAt(0, 0, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
                InputEvent.BUTTON1_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1));
        assertEquals(4, table.getRowCount());
    }

    @Test
    void reloadShowsChangedTree() throws Exception {
        root.add(new DefaultMutableTreeNode("c"));
        model.reload();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, table.getRowCount());
        assertEquals("size of c", table.getValueAt(2, 1));
    }
}
