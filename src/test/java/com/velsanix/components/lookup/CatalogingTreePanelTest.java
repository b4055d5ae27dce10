package com.velsanix.components.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CatalogingTreePanelTest {

    private CatalogingTreePanel panel;

    @BeforeEach
    void setUp() {
        panel = new CatalogingTreePanel(CatalogingTreePanel.PLAIN_NODES, TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        panel.initialize();
    }

    /** Display item data of a title with the given call numbers. */
    private static DataSpace record(String title, String key, String... callNumbers) {
        DataSpace ds = new DataSpace(null);
        ds.addSimpleData(new SimpleData("IB", title));
        ds.addSimpleData(new SimpleData("IA", "Author"));
        ds.addSimpleData(new SimpleData("IU", key));
        ds.addSimpleData(new SimpleData("tJ", key));
        ListData ln = new ListData("LN", null);
        for (String callNumber : callNumbers) {
            DataList entry = new DataList(null);
            entry.add(new SimpleData("WD", ""));
            entry.add(new SimpleData("IQ", callNumber));
            entry.add(new SimpleData("DX", "MAIN"));
            ln.add(entry);
        }
        ds.addListData(ln);
        return ds;
    }

    private String titleAt(int index) {
        return ((CatalogingTreeTitleElement) panel.getTitleNode(index).getUserObject()).getTitle();
    }

    @Test
    void addsTitlesAtTheirIndexOnce() {
        panel.addNode(record("A", "k1"), -1);
        panel.addNode(record("B", "k2"), -1);
        panel.addNode(record("C", "k3"), 1);
        CatalogingTreeNode again = panel.addNode(record("A", "k1"), 0);

        assertEquals(3, panel.getTreeRoot().getChildCount());
        assertEquals("A", titleAt(0));
        assertEquals("C", titleAt(1));
        assertEquals("B", titleAt(2));
        assertSame(panel.getTitleNode(0), again);
    }

    @Test
    void expandingATitleLoadsItsCallNumbersUnderIt() {
        panel.addNode(record("A", "k1", "QA1", "QA2"), -1);
        CatalogingTreeNode b = panel.addNode(record("B", "k2", "QB1"), -1);
        panel.expandAllNodes(false);

        CatalogingTreeNode a = panel.getTitleNode(0);
        assertEquals(2, a.getChildCount());
        assertEquals("QA2", ((CatalogingTreeElement) ((CatalogingTreeNode) a.getChildAt(1)).getUserObject()).getKey());
        assertEquals(1, b.getChildCount());
        assertEquals("QB1", ((CatalogingTreeElement) ((CatalogingTreeNode) b.getChildAt(0)).getUserObject()).getKey());
    }

    @Test
    void highestSelectedNodeIsTheSelectedAncestor() {
        panel.addNode(record("A", "k1", "QA1", "QA2"), -1);
        panel.addNode(record("B", "k2", "QB1"), -1);
        panel.expandAllNodes(false);
        // rows: 0 A, 1 QA1, 2 QA2, 3 B, 4 QB1
        CatalogingTreeNode a = panel.getTitleNode(0);

        assertSame(a, panel.getHighestSelectedNodeInBranch(new int[] {0, 2}, 2));
        assertSame(a.getChildAt(1), panel.getHighestSelectedNodeInBranch(new int[] {2, 3}, 2));
        assertSame(panel.getTitleNode(1).getChildAt(0), panel.getHighestSelectedNodeInBranch(new int[] {0, 4}, 4));
    }

    @Test
    void removingSelectedRecordsRemovesTheirTitles() {
        panel.addNode(record("A", "k1", "QA1"), -1);
        panel.addNode(record("B", "k2", "QB1"), -1);
        panel.expandAllNodes(false);
        panel.getTree().setSelectionPath(panel.getTree().getPathForRow(1));

        panel.removeSelectedRecords();

        assertEquals(1, panel.getTreeRoot().getChildCount());
        assertEquals("B", titleAt(0));
    }

    @Test
    void removingTheLastCopyRemovesTheTitleWhenAsked() {
        panel.addNode(record("A", "k1", "QA1"), -1);
        panel.expandAllNodes(false);
        CatalogingTreeNode callNumber = (CatalogingTreeNode) panel.getTitleNode(0).getChildAt(0);
        panel.setRemoveTitleWithLastCopy(true);

        panel.removeNode(callNumber);

        assertEquals(0, panel.getTreeRoot().getChildCount());
    }

    @Test
    void transferringATitleOntoAnotherMovesAllItsCallNumbers() {
        TransferTreePanel transfer = new TransferTreePanel();
        transfer.initialize();
        CatalogingTreeNode a = transfer.addNode(record("A", "k1", "QA1", "QA2", "QA3"), -1);
        CatalogingTreeNode b = transfer.addNode(record("B", "k2", "QB1"), -1);
        transfer.expandAllNodes(false);
        a.setSelected(CatalogingTreeNode.NODE_SELECTED, true, false);

        ((TransferTreeModel) transfer.getTree().getModel()).moveNode(
                (CatalogingTreeElement) a.getUserObject(), (CatalogingTreeElement) b.getUserObject(), false, null);

        assertEquals(1, transfer.getTreeRoot().getChildCount());
        assertEquals(4, b.getChildCount());
    }
}
