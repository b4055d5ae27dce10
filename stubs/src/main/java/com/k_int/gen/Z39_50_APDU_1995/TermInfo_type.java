package com.k_int.gen.Z39_50_APDU_1995;

import java.math.BigInteger;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * a scanned term, the term to display and the number of records holding it.
 */
public class TermInfo_type
{
  public Term_type term;
  public String displayTerm;
  public BigInteger globalOccurrences;
}
