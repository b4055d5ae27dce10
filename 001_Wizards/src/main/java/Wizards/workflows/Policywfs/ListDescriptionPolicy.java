/*
 * Abstract base for policy lists whose subclasses pass the type code; modify and display open
 * ModifyDescriptionPolicy with true or false.
 */
package Wizards.workflows.Policywfs;

public abstract class ListDescriptionPolicy extends ListPolicies
{
    public ListDescriptionPolicy(String policyType) {
	super(policyType);
    }
    protected void modify() {
	call(new ModifyDescriptionPolicy(true));
    }

    protected void display() {
	call(new ModifyDescriptionPolicy(false));
    }
}
