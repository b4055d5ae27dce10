package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;

/**
 * A Z39.50 name mapping policy (ModifyNameMappingPolicy): its name and description, the policy type
 * of its mappings ("ue", given by the server) and the mappings ("lM": search name "ue", search,
 * scan and sort use attributes "uf" to "uh"), added and modified through DisplayZ3950Mapping.
 */
public class DisplayNameMapping extends PolicyScreen {

	protected void drawFields() {
		addReadRow(box, "$<mapping_policy_type:3u>", "ue", 20);
		newline();
		TableUnit table = createTable("lM", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "ue", "$<search_name:c>", 0, false);
		addColumnTable(table, "uf", "$<search_use_attributes:c>", 0, false);
		addColumnTable(table, "ug", "$<scan_use_attributes:c>", 0, false);
		addColumnTable(table, "uh", "$<sort_use_attributes:c>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
