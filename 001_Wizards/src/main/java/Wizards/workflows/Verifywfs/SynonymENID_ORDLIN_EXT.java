/*
 * Fixes the SynonymENID purpose to ORDLIN_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|ORDLIN_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_ORDLIN_EXT extends SynonymENID {
  public SynonymENID_ORDLIN_EXT() {
		super("ORDLIN_EXT");
   }
}
