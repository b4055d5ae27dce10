package com.k_int.IR;

/**
 * Stand-in for JZKit's SearchException (com.k_int.IR), which no registry serves: a search the target
 * did not carry out. additional holds the target's response (its diagnostic) when there was one.
 */
public class SearchException extends Exception
{
  public Object additional;

  public SearchException(String message, Object additional)
  {
    super(message);
    this.additional = additional;
  }
}
