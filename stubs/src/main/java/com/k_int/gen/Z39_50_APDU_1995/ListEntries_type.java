package com.k_int.gen.Z39_50_APDU_1995;

import java.util.ArrayList;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * the entries of a scan response (Entry_type) and the diagnostics in their stead (DiagRec_type).
 */
public class ListEntries_type
{
  public ArrayList entries;
  public ArrayList nonsurrogateDiagnostics;
}
