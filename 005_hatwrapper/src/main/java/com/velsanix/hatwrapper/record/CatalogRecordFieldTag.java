package com.velsanix.hatwrapper.record;

/**
 * The tag element for any record field.
 * <p>
 * <b>NOTE:</b> Implementers are responsible for validating {@link #setValue values}
 * as being legal tags (or not).
 * </p>
 *
 */
public interface CatalogRecordFieldTag
  extends CatalogRecordFieldElement
{
}
