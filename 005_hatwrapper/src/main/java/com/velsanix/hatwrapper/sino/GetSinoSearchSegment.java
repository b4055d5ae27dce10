package com.velsanix.hatwrapper.sino;

import com.velsanix.hatwrapper.Request;

/*******************************************************************************
 * Performs the Ih type transaction, sending the search text as its only node.
 */
public class GetSinoSearchSegment extends SinoPinyin
{
  //---------------------------------------------------------------------------
  public GetSinoSearchSegment(String pinyin)
  {
    super("Ih", pinyin);
  }

  //---------------------------------------------------------------------------
  protected void addToRequest(Request req)
  {
    // Uses the same node as GetSinoOrdinal, so only the Ih id given at construction tells the two
    // requests apart.
    req.addNode("NE", searchText);
  }
}
