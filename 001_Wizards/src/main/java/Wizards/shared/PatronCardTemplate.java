/*
 * NonCachePolicyList built for PATRON_CARD_TEMPLATE with a null second argument. Its initialize
 * runs the parent's setup first, then sets Wu to Y and Wz to POLDESC.
 */
package Wizards.shared;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class PatronCardTemplate extends NonCachePolicyList {
  public PatronCardTemplate() {
          super("PATRON_CARD_TEMPLATE", null);
  }

  /**
   * initialize
   *
   */
  protected void initialize() {
          super.initialize();
          setSimpleData("Wu", "Y");
          setSimpleData("Wz", "POLDESC");
  }
}
