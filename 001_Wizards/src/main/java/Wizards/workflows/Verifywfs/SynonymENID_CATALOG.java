/*
 * Fixes the SynonymENID purpose to CATALOG, giving filter TYPE|SYNONYMLST:PURPOSE|CATALOG.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_CATALOG extends SynonymENID {
  public SynonymENID_CATALOG() {
		super("CATALOG");
   }
}
