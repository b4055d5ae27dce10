/*
 * Fixes the SynonymENID purpose to HYPER_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|HYPER_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_HYPER_EXT extends SynonymENID {
  public SynonymENID_HYPER_EXT() {
		super("HYPER_EXT");
   }
}
