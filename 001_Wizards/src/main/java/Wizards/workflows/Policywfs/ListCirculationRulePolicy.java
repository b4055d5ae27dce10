package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCirculationRulePolicy.
 */
public class ListCirculationRulePolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CIRCULATION_RULE_ID */
   public static final int CIRCULATION_RULE_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CIRC.
    */
   public ListCirculationRulePolicy() {
      // Policy type code for this list is "CIRC".
      super("CIRC");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CIRCULATION_RULE_ID (1), with the circulation rule label key.
		addFolder(CIRCULATION_RULE_ID, "$<circ_rule:c>");
	}
	
	protected void modify() {
		// ModifyCirculationRulePolicy gets true here and false in display.
		call(new ModifyCirculationRulePolicy(true));
	}

	protected void display() {
		call(new ModifyCirculationRulePolicy(false));
	}

}
