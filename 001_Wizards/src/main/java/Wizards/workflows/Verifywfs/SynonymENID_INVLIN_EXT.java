/*
 * Fixes the SynonymENID purpose to INVLIN_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|INVLIN_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_INVLIN_EXT extends SynonymENID {
  public SynonymENID_INVLIN_EXT() {
		super("INVLIN_EXT");
   }
}
