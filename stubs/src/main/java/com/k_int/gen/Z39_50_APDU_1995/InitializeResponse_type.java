package com.k_int.gen.Z39_50_APDU_1995;

import org.jzkit.a2j.codec.runtime.AsnBitString;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * the answer to an init: whether the target accepts the connection and the options it grants.
 */
public class InitializeResponse_type
{
  public byte[] referenceId;
  public AsnBitString options;
  public Boolean result;
}
