package com.k_int.z3950.util;

/**
 * Stand-in for JZKit's Z3950Constants (com.k_int.z3950.util): the names of the Z39.50 init options,
 * by their bit number in the options bit string.
 */
public class Z3950Constants
{
  public static final String[] z3950_option_names = {
    "search", "present", "delSet", "resourceReport", "triggerResourceCtrl", "resourceCtrl",
    "accessCtrl", "scan", "sort", "reserved", "extendedServices", "level-1Segmentation",
    "level-2Segmentation", "concurrentOperations", "namedResultSets"
  };
}
