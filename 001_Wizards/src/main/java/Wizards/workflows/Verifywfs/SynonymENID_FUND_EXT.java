/*
 * Fixes the SynonymENID purpose to FUND_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|FUND_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_FUND_EXT extends SynonymENID {
  public SynonymENID_FUND_EXT() {
		super("FUND_EXT");
   }
}
