package com.velsanix.platform.wizard;

/**
 * A factory for fetching/creating various glossary objects
 */
public interface IGlossaryFactory
{
  /**
   * Creates a glossary
   * @param glossaryName String glossary name
   * @return GlossaryObject
   */
  public GlossaryObject createItemGlossary( String glossaryName );

  /**
   * Creates a glossary
   * @param policyId String policy ID
   * @param description String policy description
   * @return GlossaryObject
   */
  public GlossaryObject createPolicyDescGlossary( String policyId, String description );
}
