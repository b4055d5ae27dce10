/*
 * Four shared record format instances, each with a display name returned by toString and a public
 * numeric value. The private constructor means no other instances can be created outside this
 * class.
 */
package com.velsanix.hatwrapper.marcplcy;

/**
 * The Record Format is a type safe enumeration of the difference record formats.
 *
 */
public class RecordFormat
{
  private final String m_name;
  public    final int    m_numValue;

  public static RecordFormat BIBLIOGRAPHIC = new RecordFormat("Bibliographic", 0);
  public static RecordFormat AUTHORITY = new RecordFormat("Authority", 1);
  public static RecordFormat HOLDINGS  = new RecordFormat("Holdings", 2);
  public static RecordFormat COMMUNITY_INFORMATION  = new RecordFormat("Community Information", 4);

  private RecordFormat(String name, int nValue)
  {
    m_name = name;
    m_numValue = nValue;
  }

  public final String toString()
  {
    return m_name;
  }
}
