package com.k_int.IR;

/**
 * Stand-in for JZKit's InvalidQueryException (com.k_int.IR): a query the origin cannot turn into a
 * Z39.50 query.
 */
public class InvalidQueryException extends Exception
{
  public InvalidQueryException(String message)
  {
    super(message);
  }
}
