package Screens.workflows.Orderwfs;

/**
 * The orders of a title (TitleOrderListState, "LL"), for the order action the list was opened for.
 */
public class TitleOrderListScreen extends OrderAllCyclesListScreen {

	private int action;

	public TitleOrderListScreen(int action) {
		this.action = action;
	}

	protected String getList() {
		return "LL";
	}
}
