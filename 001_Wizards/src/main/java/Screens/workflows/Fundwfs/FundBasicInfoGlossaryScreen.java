package Screens.workflows.Fundwfs;

/**
 * The fund's basic information: id, name, account number and levels
 * (FundBasicInfoGlossaryState).
 */
public class FundBasicInfoGlossaryScreen extends FundInfoGlossaryScreen {

	static final String[][] FIELDS = {{"$<fund_id:3u>", "AC"}, {"$<name:3u>", "AM"}, {"$<P18:3u>", "Ad"},
		{"$<P570:3u>", "AJ"}, {"$<P571:3u>", "AI"}, {"$<P572:3u>", "AK"}, {"$<P573:3u>", "AL"}};

	public FundBasicInfoGlossaryScreen() {
		super(null, FIELDS);
	}
}
