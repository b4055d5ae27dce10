/*
 * Builds a Sino pinyin transaction with id "gy"; addToRequest puts the constructor's search text
 * into the request as an "nj" node.
 */
package com.velsanix.hatwrapper.sino;

import com.velsanix.hatwrapper.Request;

public class GetSinoPinyinSearchPhrase extends SinoPinyin
{
  //---------------------------------------------------------------------------
  public GetSinoPinyinSearchPhrase(String pinyin)
  {
    super("gy", pinyin);
  }

  //---------------------------------------------------------------------------
  protected void addToRequest(Request req)
  {
    req.addNode("nj", searchText);
  }
}
