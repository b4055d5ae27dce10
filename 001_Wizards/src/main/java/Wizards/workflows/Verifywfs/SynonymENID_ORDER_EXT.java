/*
 * Fixes the SynonymENID purpose to ORDER_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|ORDER_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_ORDER_EXT extends SynonymENID {
  public SynonymENID_ORDER_EXT() {
		super("ORDER_EXT");
   }
}
