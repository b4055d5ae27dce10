/*
 * Policy list for type ATHS with one folder keyed by AUTH_THESAURUS_ID; modify and display both
 * call ModifyAuthThesaurusPolicy, passing true for modify and false for display.
 */
package Wizards.workflows.Policywfs;

//=================================================
// class: ListAuthThesaurusPolicy
//=================================================
public class ListAuthThesaurusPolicy extends ListPolicies {
  public static final int AUTH_THESAURUS_ID = 1;

  public ListAuthThesaurusPolicy() {
    super("ATHS");
  }

  protected void addFolders() {
    addFolder(AUTH_THESAURUS_ID, "$<authority_thesaurus>");
  }

  protected void modify() {
    call(new ModifyAuthThesaurusPolicy(true));
  }

  protected void display() {
    call(new ModifyAuthThesaurusPolicy(false));
  }
}
