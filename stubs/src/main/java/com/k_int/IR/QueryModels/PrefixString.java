package com.k_int.IR.QueryModels;

import com.k_int.IR.InvalidQueryException;

import java.util.ArrayList;

/**
 * Stand-in for JZKit's PrefixString (com.k_int.IR.QueryModels): a query in prefix notation, such as
 * {@code @attrset bib-1 @and @attr 1=4 "mice" @attr 1=1003 "twain"}, read into the tree the origin sends
 * as a type-1 (RPN) query. A node is an operator ({@code op} "and", "or" or "not", with two operands)
 * or a term with its attributes, each {set name or null, type, value}.
 */
public class PrefixString
{
  public final String query;
  public String attrset = "bib-1";
  public String op;
  public PrefixString left;
  public PrefixString right;
  public String term;
  public final ArrayList<Object[]> attributes = new ArrayList<Object[]>();

  private ArrayList<String> tokens;
  private int next;

  public PrefixString(String query)
  {
    this.query = query;
  }

  private PrefixString()
  {
    this.query = null;
  }

  /** Reads the query; throws InvalidQueryException for a query that is not well formed. */
  public PrefixString parse() throws InvalidQueryException
  {
    tokens = tokenize(query);
    next = 0;
    if (next < tokens.size() && tokens.get(next).equals("@attrset"))
    {
      attrset = token(next + 1);
      next += 2;
    }
    readNode(this);
    if (next != tokens.size())
      throw new InvalidQueryException("Unexpected " + tokens.get(next) + " in " + query);
    return this;
  }

  private void readNode(PrefixString node) throws InvalidQueryException
  {
    String t = token(next);
    if (t.equals("@and") || t.equals("@or") || t.equals("@not"))
    {
      next++;
      node.op = t.substring(1);
      node.left = new PrefixString();
      readNode(node.left);
      node.right = new PrefixString();
      readNode(node.right);
      return;
    }
    while (t.equals("@attr"))
    {
      String set = null;
      String spec = token(next + 1);
      next += 2;
      if (spec.indexOf('=') < 0)
      {
        set = spec;
        spec = token(next++);
      }
      int eq = spec.indexOf('=');
      try
      {
        node.attributes.add(new Object[] { set, Integer.valueOf(spec.substring(0, eq).trim()),
            Integer.valueOf(spec.substring(eq + 1).trim()) });
      }
      catch (RuntimeException e)
      {
        throw new InvalidQueryException("Bad attribute " + spec + " in " + query);
      }
      t = token(next);
    }
    if (t.startsWith("@"))
      throw new InvalidQueryException("Unknown operator " + t + " in " + query);
    node.term = t.startsWith("\"") ? t.substring(1, t.length() - 1) : t;
    next++;
  }

  private String token(int i) throws InvalidQueryException
  {
    if (i >= tokens.size())
      throw new InvalidQueryException("Query ends too soon: " + query);
    return tokens.get(i);
  }

  /** Splits on blanks; a quoted term is one token, kept with its quotes. */
  private static ArrayList<String> tokenize(String s)
  {
    ArrayList<String> list = new ArrayList<String>();
    int i = 0;
    while (i < s.length())
    {
      char c = s.charAt(i);
      if (Character.isWhitespace(c))
      {
        i++;
        continue;
      }
      int end;
      if (c == '"')
      {
        end = s.indexOf('"', i + 1);
        end = (end < 0) ? s.length() : end + 1;
      }
      else
      {
        end = i;
        while (end < s.length() && !Character.isWhitespace(s.charAt(end)))
          end++;
      }
      list.add(s.substring(i, end));
      i = end;
    }
    return list;
  }
}
