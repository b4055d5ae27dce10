/*
 * Format-policy list fixed to purpose HYPER_EXT; all behaviour comes from ListFormatPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListExtAttrPolicy extends ListFormatPolicy
{
    public ListExtAttrPolicy() {
	super("HYPER_EXT");
    }
}
