package Screens.workflows.Orderwfs;

import Screens.shared.RowBlock;

import Wizards.shared.SegmentsTree;
import Wizards.workflows.Orderwfs.OrderStateObject;

import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.CompositeScreen;

import javax.swing.JScrollPane;

/**
 * The screen of the order states (OrderStateObject): the folder on top of the order, read only
 * here and written in OrderModifyScreen. 1 the order (its codes as OrdersListState lists them),
 * 2 its orderlines ("LL"), 3 the orderline, 4 the invoice lines ("Lv"), 7 the funding and
 * distribution segments (the state's SegmentsTree beside the segments "Ls"), 8 and 9 the
 * extended information of the order ("Ly") and of the orderline ("LC").
 */
public class OrderCompositeScreen extends CompositeScreen {

	static final String[] ORDER_CODES = {"QA", "VA", "AH", "QH", "QT", "QC", "QO"};

	static final String[] ORDER_LABELS = {"$<orderID:u>", "$<P1240:u>", "$<fiscyc:u>", "$<P810:u>", "$<library:u>",
		"$<date_mailed:u>", "$<ordlins:u>"};

	static final String[] INVOICE_CODES = {"IN", "VA", "AH", "Vv", "Vw"};

	static final String[] INVOICE_LABELS = {"$<invoice:u>", "$<P1240:u>", "$<fiscyc:u>", "$<qty:u>", "$<amount:u>"};

	/**
	 * Whether the order and its orderlines can be written.
	 */
	protected boolean editable = false;

	protected OrderStateObject getOrder() {
		return state instanceof OrderStateObject ? (OrderStateObject) state : null;
	}

	protected void drawScreen() {
		addCenterBlock(folder(), true);
	}

	/**
	 * The block of the folder on top.
	 */
	protected ScreenBlock folder() {
		if (isTopTab(OrderStateObject.ORDERLINES_TAB))
			return new ListBlock("LL", DisplayAllOrderlinesHelperScreen.LINE_CODES, DisplayAllOrderlinesHelperScreen.LINE_LABELS, false);
		if (isTopTab(OrderStateObject.ORDERLINE_TAB))
			return new FieldsBlock(DisplayAllOrderlinesHelperScreen.LINE_CODES, DisplayAllOrderlinesHelperScreen.LINE_LABELS, editable);
		if (isTopTab(OrderStateObject.INVOICES_TAB))
			return new ListBlock("Lv", INVOICE_CODES, INVOICE_LABELS, false);
		if (isTopTab(OrderStateObject.SEGMENTS_TAB))
			return new SegmentsBlock(getOrder() == null ? null : getOrder().getSegmentsTree(), editable);
		if (isTopTab(OrderStateObject.LISTLINE_TAB) || isTopTab(OrderStateObject.TITLEINFO_TAB))
			return extendedInfo(isTopTab(OrderStateObject.LISTLINE_TAB) ? "Ly" : "LC");
		return new FieldsBlock(ORDER_CODES, ORDER_LABELS, editable);
	}

	protected ScreenBlock extendedInfo(String list) {
		if (!isListPresent(list))
			createList(list);
		VedEntryBlock block = new VedEntryBlock(state, list, null, "$<extended_information:c>");
		block.setPosition(false);
		return block;
	}

	/**
	 * Labelled fields of simple data.
	 */
	public static class FieldsBlock extends RowBlock {

		private String[] codes;

		private String[] labels;

		public FieldsBlock(String[] codes, String[] labels, boolean editable) {
			super(editable);
			this.codes = codes;
			this.labels = labels;
		}

		protected void drawRows() {
			group(null);
			for (int i = 0; i < codes.length; i++)
				write(labels[i].replace(":u>", ":3u>"), codes[i], 20);
		}
	}

	/**
	 * The rows of a list, a column a code, written from the second column on when editable.
	 */
	public static class ListBlock extends RowBlock {

		private String list;

		private String[] codes;

		private String[] labels;

		public ListBlock(String list, String[] codes, String[] labels, boolean editable) {
			super(editable);
			this.list = list;
			this.codes = codes;
			this.labels = labels;
		}

		protected void drawRows() {
			group(null);
			table(list, codes, labels, 1);
		}
	}

	/**
	 * The segments: the tree of the fundings and distributions beside the segments list ("Ls").
	 */
	public static class SegmentsBlock extends RowBlock {

		private SegmentsTree tree;

		public SegmentsBlock(SegmentsTree tree, boolean editable) {
			super(editable);
			this.tree = tree;
		}

		protected void drawRows() {
			group(null);
			if (tree != null && tree.tree != null)
				component(new JScrollPane(tree.tree));
			table("Ls", SegmentsTabReadOnly.SEGMENT_CODES, SegmentsTabReadOnly.SEGMENT_LABELS, 1);
		}
	}
}
