/*
 * Fixes the SynonymENID purpose to USER_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|USER_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_USER_EXT extends SynonymENID {
  public SynonymENID_USER_EXT() {
		super("USER_EXT");
   }
}
