package com.k_int.gen.Z39_50_APDU_1995;

import org.jzkit.a2j.codec.runtime.ChoiceType;

/**
 * Stand-in for JZKit's generated Z39.50 (1995) type of the same name, which no registry serves:
 * a diagnostic; which 0 holds a DefaultDiagFormat_type, which 1 the EXTERNAL of another format.
 */
public class DiagRec_type extends ChoiceType
{
}
