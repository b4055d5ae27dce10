package Wizards.workflows.Selectionwfs;

import Wizards.shared.SegmentsTree;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This tree manages decision details. It uses the <code>StackSpace</code> and serves as a layer between
 * the appropriate stack and the User Interface components and describes subclasses of the segment and
 * maps them to the JTree component.
 * 
 * @see Wizards.shared.SegmentsTree
 * @see com.velsanix.platform.dataspace.StackSpace
 */
public class DecisionSegmentsTree extends SegmentsTree {

    /**
     * Datacode for accessing decision copies data.
     */
    protected String DECISIONNUMCOPIESCD;

    /**
     * Datacode for accessing decision segment number data.
     */
    protected String DECISIONSEGNUMCD;

    /**
     * Datacode for accessing decision segment type data.
     */
    protected String DECISIONSEGTYPCD;

    /**
     * Constructor accepts a <code>StackSpace</code> and a <code>StateObject</code> and passes them to the
     * superclass for processing.
     * 
     * @param stack
     *          The stack management system.
     * @param state
     *          The source state object.
     * @param editable
     *          Whether this fund allocation tree can be edited or not.
     */
    public DecisionSegmentsTree(final StackSpace stack, final StateObject state, final boolean editable) {
        super(stack, state, editable);
    }

    protected void initDatacodes() {
        // The superclass defaults are set first, so the assignments below override them for
        // decisions.
        super.initDatacodes();
        LSTSEGMENTSCD = "l2";
        FISCALCYCLECD = "A0";
        DECISIONNUMCOPIESCD = "F5";
        DECISIONSEGNUMCD = "G3";
        DECISIONSEGTYPCD = "R0";
        SEGNUMCD = DECISIONSEGNUMCD;
        SEGTYPCD = DECISIONSEGTYPCD;

        FUNDNUMCOPIESCD = "G4";
        FUNDPERCENTCD = "G5";

        DISTHLDGCD = "G7";
        DISTNUMCOPIESCD = "G9";
        DISTUSERIDCD = "G8";
    }

    /**
     * Retrieves the decision procurement copies, or 0 if none are given.
     *
     */
    protected int getDecisionCopies() {
        // A missing copies value counts as 0.
        if (!missingRequiredSimpleData(DECISIONNUMCOPIESCD)) {
            return Ulib.atoi(getSimpleData(DECISIONNUMCOPIESCD));
        }
        return 0;
    }

    /* (non-Javadoc)
     * @see Wizards.shared.SegmentsTree#createSegmentsTreeRoot()
     */
    protected DefaultMutableTreeNode createSegmentsTreeRoot() {
        return new DefaultMutableTreeNode(new Decision());
    }

    /* (non-Javadoc)
     * @see Wizards.shared.SegmentsTree#createTreeNodesFromSegmentsList()
     */
    protected void createTreeNodesFromSegmentsList() {
        int segmentNum = 0;
        DataList segment = null;
        DefaultMutableTreeNode fundNode = null;

        for (int i = 0; i < segmentsList.size(); ++i) {
            // Unknown segment type unless the entry gives one.
            segmentNum = 99;
            segment = segmentsList.getEntry(i);

            // Entries carrying BEGINLISTCD or LASTABENTRYCD data never become nodes.
            if (segment != null && (!isEntryDataPresent(segment, BEGINLISTCD) && !isEntryDataPresent(segment, LASTABENTRYCD))) {
                if (!missingRequiredEntryData(segment, DECISIONSEGNUMCD)) {
                    segmentNum = Ulib.atoi(getEntryData(segment, DECISIONSEGNUMCD));
                }

                switch (segmentNum) {
                    case 0: // Single fund
                        fundNode = addNode(root, new SingleFunding(segment));
                        break;
                    case 1: // Multiple fund
                        fundNode = addNode(root, new MultiFunding(segment));
                        break;
                    case 2: // Percent split (multiple fund)
                        // Split and distribution segments attach to the most recent fund node. The
                        // list order decides which fund they belong to.
                        addLeafNode(fundNode, new PercentSplit(segment));
                        break;
                    case 4: // Holding distribution
                        addLeafNode(fundNode, new HoldingDistribution(segment));
                        break;
                    case 5: // User distribution
                        addLeafNode(fundNode, new UserDistribution(segment));
                        break;
                    default:
                        // Unknown segment types are skipped.
                        break;
                }
            }
        }
    }

    /**
     * Adds a segment to the <code>StackSpace</code>.
     * 
     * @param entryAB
     *          The list position at which the new entry is created; one further when
     *          <code>fromEnd</code> is false.
     * @param fromEnd
     *          Whether to add the segment before or after the entry position.
     * @param segmentNum
     *          The segment type.
     * @return The newly created <code>DataList</code> object.
     */
    public DataList addListEntry(final int entryAB, final boolean fromEnd, final int segmentNum) {
        // Returns null when entryAB is not above 0, there is no segments list, or the last
        // LSTSEGMENTS entry lacks LASTABENTRYCD.
        int entryPosition = entryAB;
        DataList segment = null;

        if (entryPosition > 0 && segmentsList != null) {

            // Get LSTSEGMENTS and update the last AB entry #
            DataList entry0 = getListEntry(LSTSEGMENTSCD, LAST);
            if (isEntryDataPresent(entry0, LASTABENTRYCD)) {
                // The counter is increased and stored back before use. For example, 7 becomes 8
                // and the new segment gets ENTRYABSCD 8, so each new segment gets a number not
                // used before.
                int newLastABEntryValue = Ulib.atoi(getEntryData(entry0, LASTABENTRYCD)) + 1;
                // Update the last AB entry number
                setEntryData(entry0, LASTABENTRYCD, Ulib.itoa(newLastABEntryValue));

                // When fromEnd is false the entry goes one place further, e.g. entryAB 3 creates
                // the entry at position 4.
                if (!fromEnd) {
                    entryPosition = entryPosition + 1;
                }
                segment = createListEntry(LSTSEGMENTSCD, entryPosition);
                setEntryData(segment, ENTRYABSCD, Ulib.itoa(newLastABEntryValue));
                setEntryData(segment, "wa", "Y");
                setEntryData(segment, DECISIONSEGNUMCD, String.valueOf(segmentNum));
                // The segment type code is looked up from the segment number.
                setEntryData(segment, DECISIONSEGTYPCD, segmentTypeMap.get(new Integer(segmentNum)));
            }
        }
        return segment;
    }

    /**
     * This inner class is used to display tree root.
     */
    protected class Decision extends Segment {
        public Decision() {
            super(-1, null, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/order.gif")));
        }

        /**
         * Shows the F3 value, when present, followed by the decision copies, which are 0 when none
         * are given.
         */
        public String toString() {
            StringBuffer treeNode = new StringBuffer();
            if (!DecisionSegmentsTree.this.missingRequiredSimpleData("F3")) {
                treeNode.append(DecisionSegmentsTree.this.getSimpleData("F3"));
            }

            append(treeNode, String.valueOf(DecisionSegmentsTree.this.getDecisionCopies()));

            return treeNode.toString();
        }
    }

}
