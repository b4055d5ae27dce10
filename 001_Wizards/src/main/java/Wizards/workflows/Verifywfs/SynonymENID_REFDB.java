/*
 * Fixes the SynonymENID purpose to REFDB, giving filter TYPE|SYNONYMLST:PURPOSE|REFDB.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_REFDB extends SynonymENID {
  public SynonymENID_REFDB() {
		super("REFDB");
   }
}
