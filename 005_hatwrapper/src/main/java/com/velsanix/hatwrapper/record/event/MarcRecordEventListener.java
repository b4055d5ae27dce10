/*
 * Receives generic add, move, remove and modify events on catalog record elements. It routes each
 * event to a typed MARC callback, chosen by instanceof tests on event.getElement(), and passes
 * along the event and its index, move or new and old values. An element of no listed type falls
 * through to the same method in AbstractRecordEventListener, so one listener covers both MARC and
 * generic elements. Each before method hands back the typed hook's boolean, or the superclass's,
 * to the code that raised the event. Subclasses must implement every abstract hook, or extend
 * MarcRecordEventAdapter to get no-op defaults.
 */
package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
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

/**
 * Abstract listener for events that alter the underlying catalog record
 * object model, dispatching them to MARC-specific callbacks.
 */
public abstract class MarcRecordEventListener extends AbstractRecordEventListener {

	/**
	 * Only subfields and coded subfields get typed add hooks; fields and all other elements go to
	 * super. The tests run in order, so an element matching both types reaches beforeAddSubField.
	 */
	@Override
	public boolean beforeAddElement(CatalogRecordAddElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			return beforeAddSubField(event, (MarcRecordFieldSubField) element, event.getIndex());
		} else if (element instanceof MarcRecordFieldCodedSubField) {
			return beforeAddCodedSubField(event, (MarcRecordFieldCodedSubField) element, event.getIndex());
		}
		return super.beforeAddElement(event);
	}

	/**
	 * Mirrors beforeAddElement branch for branch, so a subclass sees the same element type in its
	 * before and after add hooks.
	 */
	@Override
	public void afterAddElement(CatalogRecordAddElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			afterAddSubField(event, (MarcRecordFieldSubField) element, event.getIndex());
		} else if (element instanceof MarcRecordFieldCodedSubField) {
			afterAddCodedSubField(event, (MarcRecordFieldCodedSubField) element, event.getIndex());
		} else {
			super.afterAddElement(event);
		}
	}

	/**
	 * Moves are typed only for plain subfields; coded subfields and everything else take the
	 * superclass path.
	 */
	@Override
	public boolean beforeMoveElement(CatalogRecordMoveElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			return beforeMoveSubField(event, (MarcRecordFieldSubField) element, event.getMove(), event.getIndex());
		}
		return super.beforeMoveElement(event);
	}

	@Override
	public void afterMoveElement(CatalogRecordMoveElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			afterMoveSubField(event, (MarcRecordFieldSubField) element, event.getMove(), event.getIndex());
		} else {
			super.afterMoveElement(event);
		}
	}

	/**
	 * Only plain subfields get a typed before-remove hook. Coded subfields and coded positions
	 * fall to super here, even though afterRemoveElement gives them typed callbacks.
	 */
	@Override
	public boolean beforeRemoveElement(CatalogRecordRemoveElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			return beforeRemoveSubField(event, (MarcRecordFieldSubField) element, event.getIndex());
		}
		return super.beforeRemoveElement(event);
	}

	/**
	 * This method has three typed branches against one in beforeRemoveElement. Both coded branches
	 * call afterRemoveCodedSubField, and the cast decides at compile time which overload is bound.
	 */
	@Override
	public void afterRemoveElement(CatalogRecordRemoveElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldSubField) {
			afterRemoveSubField(event, (MarcRecordFieldSubField) element, event.getIndex());
		} else if (element instanceof MarcRecordFieldCodedSubField) {
			afterRemoveCodedSubField(event, (MarcRecordFieldCodedSubField) element, event.getIndex());
		} else if (element instanceof MarcRecordCodedFieldPosition) {
			afterRemoveCodedSubField(event, (MarcRecordCodedFieldPosition) element, event.getIndex());
		} else {
			super.afterRemoveElement(event);
		}
	}

	/**
	 * Indicator is tested before indicators, and subfield before position, so an element matching
	 * several types reaches only the first matching hook. There is no coded-position branch here,
	 * so a coded position that is also a MarcRecordFieldPosition goes to beforeModifyPosition.
	 */
	@Override
	public boolean beforeModifyElement(CatalogRecordModifyElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldIndicator) {
			return beforeModifyIndicator(event, (MarcRecordFieldIndicator) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldIndicators) {
			return beforeModifyIndicators(event, (MarcRecordFieldIndicators) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldSubField) {
			return beforeModifySubField(event, (MarcRecordFieldSubField) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldPosition) {
			return beforeModifyPosition(event, (MarcRecordFieldPosition) element, event.getNewValue(), event.getOldValue());
		}
		return super.beforeModifyElement(event);
	}

	/**
	 * The coded-position test must come before the plain-position test. If they were swapped, a
	 * coded position that is also a MarcRecordFieldPosition would reach afterModifyPosition, and
	 * afterModifyCodedPosition would never fire for it.
	 */
	@Override
	public void afterModifyElement(CatalogRecordModifyElementEvent event) {
		CatalogRecordElement element = event.getElement();
		if (element instanceof MarcRecordFieldIndicator) {
			afterModifyIndicator(event, (MarcRecordFieldIndicator) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldIndicators) {
			afterModifyIndicators(event, (MarcRecordFieldIndicators) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldSubField) {
			afterModifySubField(event, (MarcRecordFieldSubField) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordCodedFieldPosition) {
			afterModifyCodedPosition(event, (MarcRecordCodedFieldPosition) element, event.getNewValue(), event.getOldValue());
		} else if (element instanceof MarcRecordFieldPosition) {
			afterModifyPosition(event, (MarcRecordFieldPosition) element, event.getNewValue(), event.getOldValue());
		} else {
			super.afterModifyElement(event);
		}
	}

	/**
	 * Not an override: it fans a general contents value out to the three typed overloads. Each
	 * cast makes the compiler bind to the matching abstract overload; without it the call would
	 * recurse into this method. Contents of any other type, coded contents included, and null all
	 * yield true.
	 */
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents, String newValue, String oldValue) {
		if (contents instanceof MarcRecordDataFieldContents) {
			return beforeModifyContents(event, (MarcRecordDataFieldContents) contents, event.getNewValue(), event.getOldValue());
		} else if (contents instanceof MarcRecordControlFieldContents) {
			return beforeModifyContents(event, (MarcRecordControlFieldContents) contents, event.getNewValue(), event.getOldValue());
		} else if (contents instanceof MarcRecordFixedControlFieldContents) {
			return beforeModifyContents(event, (MarcRecordFixedControlFieldContents) contents, event.getNewValue(), event.getOldValue());
		}
		return true;
	}

	/**
	 * Same fan-out as the before version, plus a fourth branch for coded contents, which have no
	 * before counterpart. Unmatched or null contents are ignored.
	 */
	public void afterModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents, String newValue, String oldValue) {
		if (contents instanceof MarcRecordDataFieldContents) {
			afterModifyContents(event, (MarcRecordDataFieldContents) contents, event.getNewValue(), event.getOldValue());
		} else if (contents instanceof MarcRecordControlFieldContents) {
			afterModifyContents(event, (MarcRecordControlFieldContents) contents, event.getNewValue(), event.getOldValue());
		} else if (contents instanceof MarcRecordFixedControlFieldContents) {
			afterModifyContents(event, (MarcRecordFixedControlFieldContents) contents, event.getNewValue(), event.getOldValue());
		} else if (contents instanceof MarcRecordCodedFieldContents) {
			afterModifyCodedContents(event, (MarcRecordCodedFieldContents) contents, event.getNewValue(), event.getOldValue());
		}
	}

	/**
	 * Typed hooks that every concrete subclass must supply. The before hooks return a boolean that
	 * the dispatch methods above pass back to the caller unchanged.
	 */
	public abstract boolean beforeModifyIndicator(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicator indicator, String newValue, String oldValue);

	public abstract void afterModifyIndicator(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicator indicator, String newValue, String oldValue);

	public abstract boolean beforeModifyIndicators(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicators indicators, String newValue, String oldValue);

	public abstract void afterModifyIndicators(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicators fieldIndicators, String newValue, String oldValue);

	public abstract boolean beforeAddSubField(CatalogRecordAddElementEvent event, MarcRecordFieldSubField field, int index);

	public abstract boolean beforeAddCodedSubField(CatalogRecordAddElementEvent event, MarcRecordFieldCodedSubField field, int index);

	public abstract void afterAddSubField(CatalogRecordAddElementEvent event, MarcRecordFieldSubField field, int index);

	public abstract void afterAddCodedSubField(CatalogRecordAddElementEvent event, MarcRecordFieldCodedSubField field, int index);

	public abstract boolean beforeMoveSubField(CatalogRecordMoveElementEvent event, MarcRecordFieldSubField field, int move, int index);

	public abstract void afterMoveSubField(CatalogRecordMoveElementEvent event, MarcRecordFieldSubField field, int move, int index);

	public abstract boolean beforeRemoveSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldSubField field, int index);

	public abstract void afterRemoveSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldSubField field, int index);

	/**
	 * Two overloads share this name; the second receives removed coded field positions and is
	 * selected by parameter type alone.
	 */
	public abstract void afterRemoveCodedSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldCodedSubField field, int index);

	public abstract void afterRemoveCodedSubField(CatalogRecordRemoveElementEvent event, MarcRecordCodedFieldPosition field, int index);

	public abstract boolean beforeModifySubField(CatalogRecordModifyElementEvent event, MarcRecordFieldSubField field, String newValue, String oldValue);

	public abstract void afterModifySubField(CatalogRecordModifyElementEvent event, MarcRecordFieldSubField field, String newValue, String oldValue);

	public abstract boolean beforeModifyPosition(CatalogRecordModifyElementEvent event, MarcRecordFieldPosition field, String newValue, String oldValue);

	public abstract void afterModifyPosition(CatalogRecordModifyElementEvent event, MarcRecordFieldPosition field, String newValue, String oldValue);

	/**
	 * For modification, coded positions have only this after hook; their before events follow the
	 * other branches of beforeModifyElement.
	 */
	public abstract void afterModifyCodedPosition(CatalogRecordModifyElementEvent event, MarcRecordCodedFieldPosition field, String newValue, String oldValue);

	/**
	 * Within this class these contents overloads are reached from the two general contents
	 * dispatchers, not from beforeModifyElement or afterModifyElement.
	 */
	public abstract boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordDataFieldContents contents, String newValue, String oldValue);

	public abstract void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordDataFieldContents contents, String newValue, String oldValue);

	public abstract boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordControlFieldContents contents, String newValue, String oldValue);

	public abstract void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordControlFieldContents contents, String newValue, String oldValue);

	public abstract boolean beforeModifyContents(CatalogRecordModifyElementEvent event, MarcRecordFixedControlFieldContents contents, String newValue, String oldValue);

	public abstract void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordFixedControlFieldContents contents, String newValue, String oldValue);

	/**
	 * Coded contents get no before hook, so the general before dispatcher returns true for them.
	 */
	public abstract void afterModifyCodedContents(CatalogRecordModifyElementEvent event, MarcRecordCodedFieldContents contents, String newValue, String oldValue);

}
