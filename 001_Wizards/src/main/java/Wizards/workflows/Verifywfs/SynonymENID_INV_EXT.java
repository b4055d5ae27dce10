/*
 * Fixes the SynonymENID purpose to INV_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|INV_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_INV_EXT extends SynonymENID {
  public SynonymENID_INV_EXT() {
		super("INV_EXT");
   }
}
