/*
 * Implements the platform glossary factory by returning workflow glossary objects: an item
 * glossary built from one string, or a policy description glossary built from a name and a
 * description.
 */
package Wizards.shared;

import Wizards.workflows.Circwfs.ItemGlossary;
import Wizards.workflows.Circwfs.PolicyDescGlossary;

import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.IGlossaryFactory;

public class GlossaryFactory implements IGlossaryFactory{

  public GlossaryObject createItemGlossary(String glossaryString){
    return new ItemGlossary(glossaryString);
  }

  public GlossaryObject createPolicyDescGlossary(String policyName, String policyDesc){
    return new PolicyDescGlossary(policyName, policyDesc);
  }
}
