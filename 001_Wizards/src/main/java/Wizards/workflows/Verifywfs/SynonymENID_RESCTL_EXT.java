/*
 * Fixes the SynonymENID purpose to RESCTL_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|RESCTL_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_RESCTL_EXT extends SynonymENID {
  public SynonymENID_RESCTL_EXT() {
		super("RESCTL_EXT");
   }
}
