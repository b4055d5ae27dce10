/*
 * Fixes the SynonymENID purpose to OCLC, giving filter TYPE|SYNONYMLST:PURPOSE|OCLC.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_OCLC extends SynonymENID {
  public SynonymENID_OCLC() {
		super("OCLC");
   }
}
