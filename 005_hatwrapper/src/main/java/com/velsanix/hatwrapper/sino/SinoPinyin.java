package com.velsanix.hatwrapper.sino;

import com.velsanix.hatwrapper.Transaction;

/*******************************************************************************
 * Base class for the Sino transactions.  These transactions are
 * conversational-type transactions which deal with converting data to and from
 * pinyin.
 */
public abstract class SinoPinyin extends Transaction
{
  protected String searchText;

  //---------------------------------------------------------------------------
  public SinoPinyin(String id, String text)
  {
    // Only the transaction id varies; every Sino transaction passes null and zero for the other
    // base arguments.
    super(null, id, null, 0);
    searchText = text;
  }

  //---------------------------------------------------------------------------
  public void reset()
  {
    // After reset, searchText stays null until a subclass assigns it again.
    searchText = null;
  }
}
