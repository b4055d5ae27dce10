/*
 * Fixes the SynonymENID purpose to USER_ADDR3, giving filter TYPE|SYNONYMLST:PURPOSE|USER_ADDR3.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_USER_ADDR3 extends SynonymENID {
  public SynonymENID_USER_ADDR3() {
		super("USER_ADDR3");
   }
}
