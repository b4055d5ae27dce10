package com.k_int.gen.Z39_50_APDU_1995;

import java.math.BigInteger;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * a diagnostic: its condition number and the added information.
 */
public class DefaultDiagFormat_type
{
  public BigInteger condition;
  public String addinfo;
}
