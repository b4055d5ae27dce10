/*
 * Fixes the SynonymENID purpose to HOLDING, giving filter TYPE|SYNONYMLST:PURPOSE|HOLDING.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_HOLDING extends SynonymENID {
  public SynonymENID_HOLDING() {
		super("HOLDING");
   }
}
