/*
 * Fixes the SynonymENID purpose to DECISIONXINFO, giving filter
 * TYPE|SYNONYMLST:PURPOSE|DECISIONXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_DECISIONXINFO extends SynonymENID {
  public SynonymENID_DECISIONXINFO() {
		super("DECISIONXINFO");
   }
}
