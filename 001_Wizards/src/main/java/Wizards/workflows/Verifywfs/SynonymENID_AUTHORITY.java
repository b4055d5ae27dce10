/*
 * Fixes the SynonymENID purpose to AUTHORITY, giving filter TYPE|SYNONYMLST:PURPOSE|AUTHORITY.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_AUTHORITY extends SynonymENID {
  public SynonymENID_AUTHORITY() {
		super("AUTHORITY");
   }
}
