/*
 * Fixes the SynonymENID purpose to REQUEST, giving filter TYPE|SYNONYMLST:PURPOSE|REQUEST.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_REQUEST extends SynonymENID {
  public SynonymENID_REQUEST() {
		super("REQUEST");
   }
}
