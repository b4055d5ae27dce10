package Screens.workflows.Selectionwfs;

/**
 * A list line. The header names the list (A1), the line (B6) and its title (IB); folder 2 holds
 * the line (written when editable) with its order (QA/SA, button 22 displays it) and extended
 * information (LC), folder 4 its decisions (l3), which the buttons 7 to 10 add, display, modify
 * and remove.
 */
public class ListlineScreen extends ListlineBaseScreen {

	public ListlineScreen(boolean editable) {
		super(editable);
	}

	protected SelectionlistBlock createCenter() {
		return new SelectionlistBlock(editable) {
			protected void drawRows() {
				if (isTopTab(4)) {
					group("$<decisions:u>");
					decisions();
					button(7, "$<add_decision>");
					button(8, "$<dsp_decision>");
					button(9, "$<mod_decision>");
					button(10, "$<rem_decision>");
					return;
				}
				group("$<listline:u>");
				write("$<bib_entries:3u>", "E7", 40);
				write("$<vendor:3u>", "E4", 20);
				write("$<unit_price:3u>", "C3", 12);
				write("$<currency:3u>", "C5", 3);
				write("$<discount:3u>", "C4", 12);
				write("$<multi_parts:3u>", "E0", 5);
				write("$<binding:3u>", "E1", 20);
				write("$<requisition_number:3u>", "B7", 20);
				read("$<orderID:3u>", "QA", 20);
				read("$<orderline:3u>", "SA", 10);
				button(22, "$<display_orderline:u>");
				extendedInfo("LC");
			}
		};
	}
}
