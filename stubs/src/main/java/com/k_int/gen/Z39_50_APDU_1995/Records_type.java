package com.k_int.gen.Z39_50_APDU_1995;

import org.jzkit.a2j.codec.runtime.ChoiceType;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * the records of a search or present; which 0 holds the ArrayList of NamePlusRecord_type, which 1 the
 * DefaultDiagFormat_type the target sent instead.
 */
public class Records_type extends ChoiceType
{
}
