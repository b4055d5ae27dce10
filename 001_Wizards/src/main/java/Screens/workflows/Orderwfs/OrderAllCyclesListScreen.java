package Screens.workflows.Orderwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The cycles of an order (OrderAllCyclesListState, "LM"): the summary of the one selected
 * (folder 1) or the list (folder 2).
 */
public class OrderAllCyclesListScreen extends CompositeScreen {

	protected String getList() {
		return "LM";
	}

	protected void drawScreen() {
		final String list = getList();
		if (isTopTab(1))
			addCenterBlock(new OrderCompositeScreen.ListBlock(list, OrderCompositeScreen.ORDER_CODES,
				OrderCompositeScreen.ORDER_LABELS, false) {
				protected void drawRows() {
					group(null);
					com.velsanix.platform.dataspace.DataList entry = OrderAllCyclesListScreen.this.getSelected(list);
					for (int i = 0; entry != null && i < OrderCompositeScreen.ORDER_CODES.length; i++)
						addLabeledComponentToGroupBox(box, OrderCompositeScreen.ORDER_LABELS[i].replace(":u>", ":3u>"), LEFT,
							entry, OrderCompositeScreen.ORDER_CODES[i], new com.velsanix.platform.api.ReadFieldUnit(20));
				}
			}, true);
		else
			addCenterBlock(new OrderCompositeScreen.ListBlock(list, OrderCompositeScreen.ORDER_CODES,
				OrderCompositeScreen.ORDER_LABELS, false), true);
	}
}
