/*
 * Policy picker whose chosen list's sorting is fixed at construction.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

/**
 * Display strings (VerifyItem).
 */
public class DisplayStrings extends DisplayPolicies
{

    public DisplayStrings(Object verifyString, boolean sort)
    {
      super(verifyString);
      sortListTo(sort);
    }
  }
