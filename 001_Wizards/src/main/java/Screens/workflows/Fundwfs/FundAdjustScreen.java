package Screens.workflows.Fundwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The budget adjustment of the funds found (FundAdjustState): the lookup above the funds found,
 * to be marked; once their adjust option ("wc") is set, the funds taken (the state's list code)
 * with their budget ("AA") and the amount ("wb") and option ("wc") each is adjusted by.
 */
public class FundAdjustScreen extends FundCompositeScreen {

	protected void drawScreen() {
		addHeaderBlock(createLookupBlock());
		if (isAdjusting())
			addCenterBlock(new AdjustBlock(getFund().getListCode()));
		else
			addCenterBlock(new HitlistBlock());
	}

	protected LookupBlock createLookupBlock() {
		return new LookupBlock();
	}

	/**
	 * Whether the funds taken have their adjust options.
	 */
	private boolean isAdjusting() {
		DataList entry = getListEntry(getFund().getListCode(), 0);
		// The option is set, possibly to no value, on every fund taken.
		return entry != null && entry.finddata("wc") != null;
	}

	/**
	 * The funds taken, with the amount and option each budget is adjusted by (columns 2 and 3).
	 */
	public static class AdjustBlock extends RowBlock {

		private String list;

		public AdjustBlock(String list) {
			this.list = list;
		}

		protected void drawScreen() {
			TableUnit table = createTable(list, 0);
			sortTable(table, true, -1);
			addColumnTable(table, "AC", "$<fund_id:u>", 0, false);
			addColumnTable(table, "AA", "$<A26:u>", 0, false);
			addColumnTable(table, "wb", "$<amount:u>", 0, true);
			addColumnTable(table, "wc", "$<adjust:u>", 0, true);
			setTableVerifyColumn(table, 3, "+$<add:u>;A|+$<replace:u>;R|+$<subtract:u>;S", 0);
			setExpandableTable(table);
			addTable(table);
		}
	}
}
