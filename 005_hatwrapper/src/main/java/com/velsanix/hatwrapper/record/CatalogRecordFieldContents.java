package com.velsanix.hatwrapper.record;

/**
 * The contents element for any record field.
 * <p>
 * <b>NOTE:</b> Implementers are responsible for validating {@link #setValue values} as
 * being legal contents (or not).
 * </p>
 *
 */
public interface CatalogRecordFieldContents
  extends CatalogRecordFieldElement
{
}
