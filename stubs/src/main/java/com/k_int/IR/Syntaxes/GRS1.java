package com.k_int.IR.Syntaxes;

import java.util.ArrayList;

/**
 * Stand-in for JZKit's GRS1 (com.k_int.IR.Syntaxes): a record in GRS-1 syntax, as the list of tagged
 * elements the target sent, with the repository and collection it came from.
 */
public class GRS1
{
  public final String repository;
  public final String collection;
  public final String id;
  public final ArrayList elements;
  public final Object schema;

  public GRS1(String repository, String collection, String id, ArrayList elements, Object schema)
  {
    this.repository = repository;
    this.collection = collection;
    this.id = id;
    this.elements = elements;
    this.schema = schema;
  }
}
