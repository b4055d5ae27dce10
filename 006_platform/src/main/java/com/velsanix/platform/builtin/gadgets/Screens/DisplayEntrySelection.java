/*
 * Policy-selection screen with an added row of five radio choices, stored under q3 with LIST
 * preselected. drawScreen puts this row on top, then lays out the inherited list panels and
 * buttons, and fills the lists last through initializeList.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;

public class DisplayEntrySelection extends DisplayPolicies {
  /**
   * Pairs of label key and stored value, separated by '|', with ';' between each label and its
   * value.
   */
  protected String SELECTION_STRING = "$<all:u>;ALL|$<brief:u>;BRIEF|$<full:u>;FULL|$<template>;TEMPLATE|$<list:u>;LIST";

  public DisplayEntrySelection(String type) {
    super(type);
  }

  protected void drawScreen() {
    drawSelection();
    newline();
    drawListSelectFrom();
    drawButtons();
    drawListSelected();
    newline();
    initializeList();
  }

  protected void drawSelection() {
    GroupBoxUnit group;
    RadioButtonUnit radio;

    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setGridSizeGroupBox(group, 2, 1);
    setExpandableGroupBox(group);
    addGroupBox(group);
    radio = createRadioButtonInGroupBox(group, SELECTION_STRING, "LIST", true);
    setDatacodeRadioButton(radio, "q3");
    setTransparentRadioButton(radio);
    addRadioButton(radio);
  }

}
