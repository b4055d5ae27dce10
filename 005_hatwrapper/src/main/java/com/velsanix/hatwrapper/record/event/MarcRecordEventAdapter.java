/*
 * Supplies a concrete, do-nothing version of every MARC hook: each before method returns true, and
 * each after method has an empty body. Since it is not abstract, a subclass can override only the
 * hooks it cares about. The dispatch in MarcRecordEventListener then sends every other event to
 * these no-ops.
 */
package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.MarcRecordCodedFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordCodedFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordDataFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordFieldCodedSubField;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicator;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicators;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlFieldContents;

public class MarcRecordEventAdapter extends MarcRecordEventListener {

	public boolean beforeAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index) {
		return true;
	}

	public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index) {
	}

	public boolean beforeMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int move, int index) {
		return true;
	}

	public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int move, int index) {
	}

	public boolean beforeRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index) {
		return true;
	}

	public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index) {
	}

	/**
	 * Tag hooks take the new value before the old one, the same order used by every string-valued
	 * hook in MarcRecordEventListener.
	 */
	public boolean beforeModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String newValue,
			String oldValue) {
		return true;
	}

	public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String newValue,
			String oldValue) {
	}

	@Override
	public boolean beforeModifyIndicator(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicator indicator, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyIndicator(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicator indicator, String newValue, String oldValue) {
	}

	@Override
	public boolean beforeModifyIndicators(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicators indicators, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyIndicators(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicators indicators, String newValue, String oldValue) {
	}

	/**
	 * Each before hook in this class answers true unconditionally, so a subclass changes the
	 * outcome of an event only by overriding the matching method.
	 */
	@Override
	public boolean beforeAddSubField(CatalogRecordAddElementEvent event, MarcRecordFieldSubField field, int index) {
		return true;
	}

	@Override
	public boolean beforeAddCodedSubField(CatalogRecordAddElementEvent event, MarcRecordFieldCodedSubField field, int index) {
		return true;
	}

	@Override
	public void afterAddSubField(CatalogRecordAddElementEvent event, MarcRecordFieldSubField field, int index) {
	}

	@Override
	public void afterAddCodedSubField(CatalogRecordAddElementEvent event, MarcRecordFieldCodedSubField field, int index) {
	}

	@Override
	public boolean beforeMoveSubField(CatalogRecordMoveElementEvent event, MarcRecordFieldSubField field, int move, int index) {
		return true;
	}

	@Override
	public void afterMoveSubField(CatalogRecordMoveElementEvent event, MarcRecordFieldSubField field, int move, int index) {
	}

	@Override
	public boolean beforeRemoveSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldSubField field, int index) {
		return true;
	}

	@Override
	public void afterRemoveSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldSubField field, int index) {
	}

	/**
	 * Removed coded subfields get only this after hook; before the removal they pass through the
	 * superclass's beforeRemoveElement.
	 */
	@Override
	public void afterRemoveCodedSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldCodedSubField field, int index) {
	}

	/**
	 * This overload handles removed coded field positions despite its subfield name; only the
	 * parameter type separates it from the previous method.
	 */
	@Override
	public void afterRemoveCodedSubField(CatalogRecordRemoveElementEvent event, MarcRecordCodedFieldPosition field, int index) {
	}

	@Override
	public boolean beforeModifySubField(CatalogRecordModifyElementEvent event, MarcRecordFieldSubField field, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifySubField(CatalogRecordModifyElementEvent event, MarcRecordFieldSubField field, String newValue, String oldValue) {
	}

	@Override
	public boolean beforeModifyPosition(CatalogRecordModifyElementEvent event, MarcRecordFieldPosition field, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyPosition(CatalogRecordModifyElementEvent event, MarcRecordFieldPosition field, String newValue, String oldValue) {
	}

	/**
	 * MarcRecordEventListener tests for coded positions before plain positions, so an element
	 * matching both arrives here and not at afterModifyPosition.
	 */
	@Override
	public void afterModifyCodedPosition(CatalogRecordModifyElementEvent event, MarcRecordCodedFieldPosition field, String newValue, String oldValue) {
	}

	/**
	 * These beforeModifyContents overloads are chosen by MarcRecordEventListener's general
	 * contents dispatcher after it casts to the concrete type. Overriding that general method
	 * instead would bypass all three.
	 */
	@Override
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordDataFieldContents contents, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordDataFieldContents contents, String newValue, String oldValue) {
	}

	@Override
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordControlFieldContents contents, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordControlFieldContents contents, String newValue, String oldValue) {
	}

	@Override
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordFixedControlFieldContents contents, String newValue, String oldValue) {
		return true;
	}

	@Override
	public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordFixedControlFieldContents contents, String newValue, String oldValue) {
	}

	/**
	 * Coded contents have only an after hook; the general before dispatcher answers true for them
	 * without calling anything here.
	 */
	@Override
	public void afterModifyCodedContents(CatalogRecordModifyElementEvent event, MarcRecordCodedFieldContents contents, String newValue, String oldValue) {
	}

	/**
	 * The argument order here is oldValue then newValue, the reverse of the string-valued hooks.
	 * Both are Object, so swapped arguments in an override still compile.
	 */
	public boolean beforeModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement element, String name, Object oldValue, Object newValue) {
		return true;
	}

	public void afterModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement element, String name, Object oldValue, Object newValue) {
	}

	/**
	 * Takes only the field, with no event, and none of the dispatch methods in
	 * MarcRecordEventListener call it.
	 */
	public void afterModifyField(CatalogRecordField field) {
	}

}
