package Wizards.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/**
 * The segments of an orderline (Ls) as the order states edit them through their tree: the list
 * between its header and numbering entries, in tree order, numbered from NK, removals named in NJ.
 */
class SegmentsTreeTest
{
    /** A header, the given segments ("code=value" pairs each), and the numbering entry (NK 2). */
    private static StackSpace orderline(String[]... segments)
    {
        StackSpace stack = new StackSpace(null);
        ListData list = new ListData("Ls", null);
        list.add(entry("Nk="));
        for (String[] segment : segments)
            list.add(entry(segment));
        list.add(entry("NK=2"));
        stack.addListData(list);
        return stack;
    }

    private static DataList entry(String... pairs)
    {
        DataList entry = new DataList(null);
        for (String pair : pairs)
        {
            String[] codeValue = pair.split("=", 2);
            entry.add(new SimpleData(codeValue[0], codeValue[1]));
        }
        return entry;
    }

    private static String value(StackSpace stack, int index, String code)
    {
        SimpleData data = stack.findlist("Ls").getEntry(index).finddata(code);
        return data == null ? null : data.getData();
    }

    private static final String[] FUND = { "SX=0", "ND=1", "AC=BOOKS", "sa=3" };
    private static final String[] HOLDING = { "SX=4", "ND=2", "sA=MAIN", "sB=3" };

    @Test
    void addedSegmentsAreNumberedInTreeOrderAndRemovedOnesNamedForTheServer() throws Exception
    {
        StackSpace stack = orderline(FUND, HOLDING);
        SegmentsTree segments = new SegmentsTree(stack, null, true);
        segments.createSegmentsTree();
        DefaultMutableTreeNode fund = (DefaultMutableTreeNode) segments.getRoot().getChildAt(0);
        assertEquals(1, fund.getChildCount());
        assertFalse(segments.isInvalidSegment());

        // Nothing selected: a user distribution goes to the end of the last funding, before the
        // numbering entry, and takes the next number.
        assertEquals(3, segments.addUserSegment(-1));
        assertEquals("5", value(stack, 3, "SX"));
        assertEquals("USER_DISTRIBUTION", value(stack, 3, "SV"));
        assertEquals("3", value(stack, 3, "ND"));
        assertEquals("Y", value(stack, 3, "wa"));
        assertEquals("3", value(stack, 4, "NK"));
        assertEquals(2, fund.getChildCount());

        // A split needs a multiple funding.
        assertEquals(-1, segments.addSplitSegment());

        // Removing both distributions: the server's one (ND 2) is named, the new one is not.
        assertFalse(segments.isMarked(segments.getRoot()));
        for (int i = 0; i < fund.getChildCount(); i++)
            ((SegmentsTree.Segment) ((DefaultMutableTreeNode) fund.getChildAt(i)).getUserObject()).marked = true;
        assertTrue(segments.isMarked(segments.getRoot()));
        segments.deleteMarkedSegments();
        assertEquals(3, stack.findlist("Ls").size());
        assertEquals("2:", value(stack, 2, "NJ"));
        assertEquals(0, fund.getChildCount());
    }

    @Test
    void fundingCopiesFollowTheirDistributionsAndADistributionChangesItsKind() throws Exception
    {
        StackSpace stack = orderline(FUND, HOLDING, new String[] { "SX=5", "ND=3", "sD=U1", "sB=2" },
                                     new String[] { "SX=1", "ND=4", "sa=1" }, new String[] { "SX=4", "ND=5", "sB=4" });
        SegmentsTree segments = new SegmentsTree(stack, null, true);
        segments.createSegmentsTree();
        assertEquals(2, segments.getRoot().getChildCount());

        SimpleData copies = segments.updateOrderlineQuantity(stack.findlist("Ls").getEntry(2));
        assertEquals("5", copies.getData());
        assertEquals("5", value(stack, 1, "sa"));
        assertEquals("1", value(stack, 4, "sa"));
        assertEquals("6", stack.finddata("SW").getData());
        segments.updateOrderlineQuantity(null);
        assertEquals("4", value(stack, 4, "sa"));
        assertEquals("9", stack.finddata("SW").getData());

        segments.tree.setSelectionRow(2);
        assertEquals(2, segments.changeDistributionSegment());
        assertEquals("5", value(stack, 2, "SX"));
        assertEquals("USER_DISTRIBUTION", value(stack, 2, "SV"));
        assertNull(value(stack, 2, "sA"));
        segments.tree.setSelectionRow(1);
        assertEquals(-1, segments.changeDistributionSegment());
    }

    @Test
    void aDistributionWithNoFundingMakesTheOrderlineInvalid() throws Exception
    {
        SegmentsTree segments = new SegmentsTree(orderline(HOLDING, FUND), null, true);
        segments.createSegmentsTree();
        assertTrue(segments.isInvalidSegment());
        assertNull(new SegmentsTree(new StackSpace(null), null, true).createSegmentsTree());
    }
}
