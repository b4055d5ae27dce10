package com.velsanix.hatwrapper.policies.transactions;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Requests the policy lists for a record format.
 */
public class GetFormatPolicyLists extends Transaction
{
   private String recordFormat;

   /**
    * Creates a new GetFormatPolicyLists object with the specified format, and call for command mr.
    */
   public GetFormatPolicyLists(String format)
   {
      // This constructor always uses command "mr" with the "mq" subcommand.
      this((StackSpace)null, "mr", true);
      this.recordFormat = format;
   }

   /**
    * Creates a GetFormatPolicyLists object with the appropriate command and subcommand.
    *
    * @param command The command to send.
    * @param useMQ Whether to use the "mq" subcommand (true) or "gq" (false).
    */
   public GetFormatPolicyLists(StackSpace manager, String command, boolean useMQ)
   {
      super(manager, command, useMQ?"mq":"gq", 0);
   }


   /**
    * Adds a string to the request.
    *
    * @param request The request to generate.
    */
   protected void addToRequest(final Request request)
   {
      // The format is sent on every request as node WP. reset leaves it in place, so it is reused
      // until a new object is made.
      request.addNode("WP", recordFormat);
   }


   /**
    * Nothing to reset.
    */
   public void reset()
   {
   }
}
