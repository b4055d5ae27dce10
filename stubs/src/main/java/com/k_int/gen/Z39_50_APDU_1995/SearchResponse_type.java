package com.k_int.gen.Z39_50_APDU_1995;

import java.math.BigInteger;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * the answer to a search: the hit count and the records (or diagnostic) sent with it.
 */
public class SearchResponse_type
{
  public byte[] referenceId;
  public BigInteger resultCount;
  public BigInteger numberOfRecordsReturned;
  public Boolean searchStatus;
  public Records_type records;
  public Object additionalSearchInfo;
  public Object otherInfo;
}
