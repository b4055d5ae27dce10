/*
 * Fixes the SynonymENID purpose to COMMUNITY_INFO, giving filter
 * TYPE|SYNONYMLST:PURPOSE|COMMUNITY_INFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_COMMUNITY_INFO extends SynonymENID {
  public SynonymENID_COMMUNITY_INFO() {
		super("COMMUNITY_INFO");
   }
}
