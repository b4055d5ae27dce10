/*
 * ListFormatPolicy for the AUTHORITY kind, passed to the base constructor, that adds a single
 * folder with id 1 labelled authority_format.
 */
package Wizards.workflows.Policywfs;

//=================================================
// class: ListAuthFormatPolicy
//=================================================
public class ListAuthFormatPolicy extends ListFormatPolicy {
  public ListAuthFormatPolicy() {
    super("AUTHORITY");
  }

  protected void addFolders() {
    addFolder(1, "$<authority_format:c>");
  }
}
