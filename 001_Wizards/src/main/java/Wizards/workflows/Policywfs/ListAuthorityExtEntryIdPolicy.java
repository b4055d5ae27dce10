/*
 * ListEntryIdPolicy configured only by passing AUTH_EXT to the base constructor, adding no
 * behaviour of its own.
 */
package Wizards.workflows.Policywfs;

//=================================================
// class: ListAuthorityExtEntryIdPolicy
//=================================================
public class ListAuthorityExtEntryIdPolicy extends ListEntryIdPolicy {
  public ListAuthorityExtEntryIdPolicy() {
    super("AUTH_EXT");
  }
}
