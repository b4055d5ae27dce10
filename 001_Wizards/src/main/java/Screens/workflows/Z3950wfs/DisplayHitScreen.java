package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * One record ("l4", a row a field): the tag ("ft") or, for the formatted full display ("fm" Y),
 * the field's name ("fn"), then its indicators ("in") and its data ("fv").
 */
public class DisplayHitScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("l4", 0);
		if (Clib.strEqual(getSimpleData("fm"), "Y"))
			addColumnTable(table, "fn", "$<field:u>", 0, false);
		else
			addColumnTable(table, "ft", "$<tag:u>", 0, false);
		addColumnTable(table, "in", "$<indicators:u>", 0, false);
		addColumnTable(table, "fv", "$<data:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
