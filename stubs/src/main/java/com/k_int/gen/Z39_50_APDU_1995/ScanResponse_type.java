package com.k_int.gen.Z39_50_APDU_1995;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * the answer to a scan.
 */
public class ScanResponse_type
{
  public byte[] referenceId;
  public ListEntries_type entries;
}
