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

    CallNumberBrowsePartA copy = (CallNumberBrowsePartA) browse.clone();
    copy.getOptions().setShelvingScheme("DEWEY");

    assertEquals("LC", browse.getOptions().getShelvingScheme());
  }
}
