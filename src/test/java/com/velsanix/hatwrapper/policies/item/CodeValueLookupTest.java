package com.velsanix.hatwrapper.policies.item;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CodeValueLookupTest
{
  @Test
  void findsBookingInvoiceAndSelectionQualifiersByCode()
  {
    assertSame(BookingSearchQualifier.JOB_ID, BookingSearchQualifier.get("bx"));
    assertSame(InvoiceSearchQualifier.VENDOR_ID, InvoiceSearchQualifier.get("VA"));
    assertSame(SelectionStatus.READY, SelectionStatus.get("R"));
  }
}
