package com.k_int.gen.Z39_50_APDU_1995;

import org.jzkit.a2j.codec.runtime.ChoiceType;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * one record; record.which 0 holds the record as an EXTERNAL_type, which 1 a
 * surrogate DiagRec_type.
 */
public class NamePlusRecord_type
{
  public ChoiceType record;
}
