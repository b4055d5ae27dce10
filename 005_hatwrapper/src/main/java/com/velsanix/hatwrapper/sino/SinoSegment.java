package com.velsanix.hatwrapper.sino;

import com.velsanix.hatwrapper.Request;

/*******************************************************************************
 * Performs the gG type transaction.  This transaction segments the specified
 * Chinese phrase.
 */
public class SinoSegment extends SinoPinyin
{
  //---------------------------------------------------------------------------
  public SinoSegment(String text)
  {
    // The text is kept in searchText like the other Sino transactions, but addToRequest below adds
    // no node from it.
    super("gG", text);
  }

  //---------------------------------------------------------------------------
  protected void addToRequest(Request req)
  {
  }
}
