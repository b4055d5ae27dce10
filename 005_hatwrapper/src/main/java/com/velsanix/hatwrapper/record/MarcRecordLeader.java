/*
 * The record's leader is a fixed control field whose tag is the record standard's leader tag for
 * the record's format. That tag makes the contents use the standard's leader positions and length.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.standard.MarcStandard;

public class MarcRecordLeader extends MarcRecordFixedControlField
{
  MarcRecordLeader(MarcRecord record)
  {
    this(record, null, null);
  }

  MarcRecordLeader(MarcRecord record, String value)
  {
    this(record, value, null);
  }

  MarcRecordLeader(MarcRecord record, String value, MarcStandard.Position[] positions)
  {
    super(record, (record != null ? record.getMarcStandard().getLeaderTag(record.getRecordFormat()) : null), value, positions);
  }
}
