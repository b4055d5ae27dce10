package Screens.workflows.Policywfs;

import Wizards.shared.SegmentsTree;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JTree;

/**
 * The fundings and distributions of an order map (ModifyOrderMapPolicy) as a tree, over the map's
 * distribution policies ("Ls"): each names its segment type ("uf", SINGLE_FUNDING...) and holds its
 * copies ("ue", ALL for all of the map's), percent ("uh"), holding code ("ui") and user ("uj");
 * the type's number is kept in "SX" for the tree. The list has no header or numbering entry: a
 * segment added is put at its place and marked new ("wa").
 */
public class OrderMapSegmentsTree extends SegmentsTree {

	private int totalCopies;

	public OrderMapSegmentsTree(StackSpace stack, StateObject state, int totalCopies, boolean editable) {
		super(stack, state, editable);
		this.totalCopies = totalCopies;
	}

	protected void initDatacodes() {
		super.initDatacodes();
		SEGNUMCD = "SX";
		SEGTYPCD = "uf";
		FUNDNUMCOPIESCD = "ue";
		FUNDPERCENTCD = "uh";
		DISTHLDGCD = "ui";
		DISTNUMCOPIESCD = "ue";
		DISTUSERIDCD = "uj";
	}

	/**
	 * Numbers the segments of the list by their type name before the tree is built.
	 */
	public JTree createSegmentsTree() {
		for (int i = 0; isListPresent(LSTSEGMENTSCD) && i < getListSize(LSTSEGMENTSCD); i++) {
			DataList segment = getListEntry(LSTSEGMENTSCD, i);
			Integer type = segmentNumMap.get(getEntryData(segment, SEGTYPCD));
			if (type != null)
				setEntryData(segment, SEGNUMCD, type.toString());
		}
		return super.createSegmentsTree();
	}

	public DataList addListEntry(int entryAB, boolean fromEnd, int segmentNum) {
		if (!isListPresent(LSTSEGMENTSCD))
			return null;
		DataList segment = createListEntry(LSTSEGMENTSCD, fromEnd ? entryAB : entryAB + 1);
		setEntryData(segment, "wa", "Y");
		setEntryData(segment, SEGNUMCD, String.valueOf(segmentNum));
		setEntryData(segment, SEGTYPCD, segmentTypeMap.get(new Integer(segmentNum)));
		setEntryData(segment, FUNDNUMCOPIESCD, totalCopies > 0 ? String.valueOf(totalCopies) : "ALL");
		return segment;
	}
}
