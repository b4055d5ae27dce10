package Screens.workflows.Gadgets;

/**
 * The entry ID policies a value takes: the full, brief, all or template entries, or a list of
 * them.
 */
public class DisplayMultipleENIDPolicy extends DisplayChoiceOrListPolicy {

	public DisplayMultipleENIDPolicy(Object verifyList) {
		super(verifyList);
	}

	protected String getChoices() {
		return "$<full:u>;FULL|$<brief:u>;BRIEF|$<all:u>;ALL|$<template:u>;TEMPLATE|$<list:u>;LIST";
	}
}
