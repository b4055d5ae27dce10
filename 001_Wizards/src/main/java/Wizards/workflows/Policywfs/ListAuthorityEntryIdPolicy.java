/*
 * ListEntryIdPolicy configured only by passing AUTHORITY to the base constructor, with nothing
 * overridden.
 */
package Wizards.workflows.Policywfs;

//=================================================
// class: ListAuthorityEntryIdPolicy
//=================================================
public class ListAuthorityEntryIdPolicy extends ListEntryIdPolicy {
  public ListAuthorityEntryIdPolicy() {
    super("AUTHORITY");
  }
}
