package com.velsanix.hatwrapper.policies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PolicyElementChangesTest
{
  @Test
  void describesAMaterialCategoryWhoseTypeIsNotSetYetAsEmpty()
  {
    assertEquals("", new CollectionMaterialCategory(new CollectionCategory()).getDescription());
  }

  @Test
  void marksAnAuthorityMapModifiedWhenOnlyEntrySourceOrFormatChanges()
  {
    ProposeAuthorityMapElement entry = new ProposeAuthorityMapElement();
    entry.setBibEntryID("650");
    ProposeAuthorityMapElement source = new ProposeAuthorityMapElement();
    source.setSubjectSource("lcsh");
    ProposeAuthorityMapElement format = new ProposeAuthorityMapElement();
    format.setAuthorityFormat("SUBJ");

    assertTrue(entry.isModified());
    assertTrue(source.isModified());
    assertTrue(format.isModified());
  }
}
