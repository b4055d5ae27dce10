/*
 * Fixes the SynonymENID purpose to LOAD, giving filter TYPE|SYNONYMLST:PURPOSE|LOAD.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_LOAD extends SynonymENID {
  public SynonymENID_LOAD() {
		super("LOAD");
   }
}
