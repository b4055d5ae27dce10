package com.velsanix.hatwrapper.marcplcy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarcStandardPolicyTest
{
  @TempDir
  static Path base;

  private static MarcStandardPolicy policy;

  @BeforeAll
  static void openShippedDatabase() throws Exception
  {
    // the shipped database lives in BASE/Definitions, as getInstance expects
    Files.createDirectories(base.resolve("Definitions"));
    Files.copy(Path.of("009_workflows/home/Definitions/MarcDefinitions.script"), base.resolve("Definitions/MarcDefinitions.script"));
    policy = MarcStandardPolicy.getInstance(base.toString());
  }

  @Test
  void looksUpTagsAndIndicatorValues() throws Exception
  {
    MarcStandardPolicy.Info tag = policy.getTagInfo(1, "650");
    assertEquals("Subject Added Entry - Topical Term", tag.getDescription());
    assertTrue(tag.isRepeatable());

    MarcStandardPolicy.Info value = policy.getIndicatorValueInfo(1, "650", 2, "0");
    assertEquals("Library of Congress Subject Headings", value.getDescription());
    assertEquals("Thesaurus", value.getLabel());
    // a blank indicator is stored with the database's space symbol
    assertEquals("No information provided", policy.getIndicatorValueInfo(1, "650", 1, " ").getDescription());
    // nonfiling characters match the wildcard row
    assertEquals("Number of nonfiling characters", policy.getIndicatorValueInfo(1, "130", 1, "4").getDescription());
  }

  @Test
  void unknownValueKeepsOnlyTheIndicatorLabelAndControlFieldsHaveNoIndicators() throws Exception
  {
    MarcStandardPolicy.Info value = policy.getIndicatorValueInfo(1, "650", 2, "9");
    assertNull(value.getDescription());
    assertEquals("Thesaurus", value.getLabel());
    assertNull(policy.getTagInfo(1, "999"));
    assertThrows(IllegalArgumentException.class, () -> policy.getIndicatorInfo(1, "008", 1));
  }
}
