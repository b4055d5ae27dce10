/*
 * Fixes the SynonymENID purpose to USER_ADDR2, giving filter TYPE|SYNONYMLST:PURPOSE|USER_ADDR2.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_USER_ADDR2 extends SynonymENID {
  public SynonymENID_USER_ADDR2() {
		super("USER_ADDR2");
   }
}
