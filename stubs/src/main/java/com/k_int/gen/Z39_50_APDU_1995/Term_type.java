package com.k_int.gen.Z39_50_APDU_1995;

import org.jzkit.a2j.codec.runtime.ChoiceType;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * a term; which 0 (general) holds its bytes, which 1 (numeric) a BigInteger, which 2 (characterString)
 * a String.
 */
public class Term_type extends ChoiceType
{
}
