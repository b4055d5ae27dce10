/*
 * Fixes the SynonymENID purpose to AUTH_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|AUTH_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_AUTH_EXT extends SynonymENID {
  public SynonymENID_AUTH_EXT() {
		super("AUTH_EXT");
   }
}
