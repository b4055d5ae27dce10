package com.velsanix.hatwrapper.item.browse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CallNumberBrowseTest
{
  @Test
  void cloneKeepsItsOwnOptions()
  {
    CallNumberBrowsePartA browse = new CallNumberBrowsePartA();
    browse.getOptions().setShelvingScheme("LC");
    browse.getOptions().setMaximumCallNumbersToSkip((short) 50);

    CallNumberBrowsePartA copy = (CallNumberBrowsePartA) browse.clone();
    copy.getOptions().setShelvingScheme("DEWEY");
    copy.getOptions().setMaximumCallNumbersToSkip((short) 10);

    assertEquals("LC", browse.getOptions().getShelvingScheme());
    assertEquals(50, browse.getOptions().getMaximumCallNumbersToSkip());
    assertEquals("DEWEY", copy.getOptions().getShelvingScheme());
  }
}
