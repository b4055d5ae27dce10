package Wizards.workflows.Outreachwfs;

/**
 * This class holds shared data codes and workflow class names. SearchOptions is the list of fields
 * clearOutreachData keeps, so a search field left out of it is wiped on every clear. Each workflow
 * name is a fully qualified class name and must be changed if its class is renamed.
 */
public class OutreachDef
{

		/**an array containing all of the search criteria fields data codes
		 */
		public static final String[] SearchOptions = {
				"wa",
				"wb",
				"k0",
				"UM"
				};

		/**The workflow name for the Create Outreach workflow
		 */
		public static final String CreateOutreach = "Wizards.workflows.Outreachwfs.CreateOutreachState";

		/**The properties workflow name for the Create Outreach properties workflow
		 */
		public static final String CreateOutreachProperty = "Wizards.workflows.Outreachwfs.CreateOutreachProperty";

		/**The workflow name for the Display Outreach workflow
		 */
		public static final String DisplayOutreach = "Wizards.workflows.Outreachwfs.DisplayOutreachState";

		/**The properties workflow name for the Display Outreach properties workflow
		 */
		public static final String DisplayOutreachProperty = "Wizards.workflows.Outreachwfs.DisplayOutreachProperty";

		/**The workflow name for the Modify Outreach workflow
		 */
		public static final String ModifyOutreach = "Wizards.workflows.Outreachwfs.ModifyOutreachState";

		/**The properties workflow name for the Modify Outreach properties workflow
		 */
		public static final String ModifyOutreachProperty = "Wizards.workflows.Outreachwfs.ModifyOutreachProperty";

		/**The workflow name for the Delete Outreach workflow
		 */
		public static final String DeleteOutreach = "Wizards.workflows.Outreachwfs.DeleteOutreachState";

		/**The properties workflow name for the Delete Outreach properties workflow
		 */
		public static final String DeleteOutreachProperty = "Wizards.workflows.Outreachwfs.DeleteOutreachProperty";

} /* end class OutreachDef */
