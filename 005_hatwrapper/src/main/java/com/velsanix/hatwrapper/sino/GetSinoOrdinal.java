package com.velsanix.hatwrapper.sino;

import com.velsanix.hatwrapper.Request;

/*******************************************************************************
 * Performs the NNRW_Ii type transaction.  This transaction is
 * conversation-type transaction to search for indexes of Chinese phrase.
 */
public class GetSinoOrdinal extends SinoPinyin
{
  //---------------------------------------------------------------------------
  public GetSinoOrdinal(String pinyin)
  {
    // Passes the Ii id to SinoPinyin, which keeps the pinyin as searchText for addToRequest to
    // send.
    super("Ii", pinyin);
  }

  //---------------------------------------------------------------------------
  protected void addToRequest(Request req)
  {
    req.addNode("NE", searchText);
  }
}
