package Screens.workflows.Orderwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.RadioButtonUnit;

/**
 * The funding and distribution cluster to add (AddFundDistClusterState): the kind of funding
 * (wa single or multiple) and the number of fundings (wb), the kind of split (wc amount or
 * percent) and the number of splits (wd), the kind of distribution (we holding code or user)
 * and the number of distributions (wf).
 */
public class AddFundDistClusterBlock extends RowBlock {

	public AddFundDistClusterBlock() {
		super(true);
	}

	protected void drawRows() {
		group("$<funding:u>");
		row("$<type:3u>", "wa", new RadioButtonUnit("$<single:u>;S|$<multiple:u>;M", "S", false));
		write("$<number:3u>", "wb", 3);
		group("$<split:u>");
		row("$<type:3u>", "wc", new RadioButtonUnit("$<amount:u>;A|$<percent:u>;P", "A", false));
		write("$<number:3u>", "wd", 3);
		group("$<distribution:u>");
		row("$<type:3u>", "we", new RadioButtonUnit("$<holding_code:u>;H|$<user:u>;U", "H", false));
		write("$<number:3u>", "wf", 3);
	}
}
