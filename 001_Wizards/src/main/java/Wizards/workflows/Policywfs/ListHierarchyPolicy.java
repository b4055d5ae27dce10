/*
 * Sets up the inherited policy list for type HIER with one folder and three buttons: Display,
 * Modify and Close. Modify is the default and Close dismisses. Modify and display open
 * ModifyHierarchyPolicy with true and false respectively.
 */
package Wizards.workflows.Policywfs;

public class ListHierarchyPolicy
	extends ListPolicies
{
	public static final int HIERARCHY_ID = 1;

	public ListHierarchyPolicy()
	{
		super("HIER");
	}

	protected void addFolders()
	{
		addFolder(HIERARCHY_ID, "$<P14>");
	}

	protected void modify()
	{
		call(new ModifyHierarchyPolicy(true));
	}

	protected void display()
	{
		call(new ModifyHierarchyPolicy(false));
	}

	protected void addButtons()
	{
		addNextStep(1, "$<display:c>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10005);
		setDismissButton(10009);
	}
}
