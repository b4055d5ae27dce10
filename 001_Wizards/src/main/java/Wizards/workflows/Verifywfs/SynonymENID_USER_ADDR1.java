/*
 * Fixes the SynonymENID purpose to USER_ADDR1, giving filter TYPE|SYNONYMLST:PURPOSE|USER_ADDR1.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_USER_ADDR1 extends SynonymENID {
  public SynonymENID_USER_ADDR1() {
		super("USER_ADDR1");
   }
}
