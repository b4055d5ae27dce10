/*
 * Read-only view of one displayed field: its label, value and code, plus optional search
 * expression, link, glossary, bind and kind names. Implementations may return null for those they
 * do not support.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.IGlossaryFactory;

public interface IDisplayItemField {
	public abstract String getLabel();
	public abstract String getData();
	public abstract String getCode();
	public abstract String getURL();
	public abstract boolean hasGlossary();
	public abstract GlossaryObject getGlossary(IGlossaryFactory glossaryFactory);
	public abstract boolean isSearchable();
	public abstract boolean hasURL();
	public abstract String getSearchExpression();
	public abstract String getBindName();
	public abstract String getKindName();
}
