/*
 * Holds the single process-wide Communication connection and routes login, request, raw read and
 * write and close calls to it. open creates it once with the station's encoding rule and default
 * timeout, and later calls reuse it. The methods that forward straight to comm need open to have
 * run first, while isEstablished, close, getServerAddress, setEncoding and setTimeout check for
 * null. sendAndReceive builds a Response from the reply and parses it into the given stack,
 * writing message entries to the stack when the exchange fails.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class Session
{
    private static Communication comm = null;

    private Session()
    {
    }

    public static synchronized boolean isEstablished()
    {
        if (comm == null)
            return false;
        else
            return true;
    }

    /**
     * A second open with a different host keeps the existing connection but still records the new
     * host and port in LoginInformation.
     */
    public static synchronized void open(String host, int port) throws UnknownHostException, IOException
    {
        if (comm == null)
        {
            comm = new Communication(host, port, StationPreference.getEncodingRule());
            comm.setTimeout();
        }
        LoginInformation.setServerInformation(host, port);
    }

    public static synchronized int loginType(String stationName) throws LoginException, InterruptedIOException
    {
        // The station name is recorded before the server is asked, so it is kept even if loginType
        // throws.
        LoginInformation.setStationName(stationName);
        return comm.loginType(stationName);
    }

    public static synchronized boolean login(String loginName, String password, String profile, String location)
            throws LoginException, InterruptedIOException
    {
        return comm.login(loginName, password, profile, location);
    }

    public static synchronized boolean send(Request request)
    {
        return comm.send(request);
    }

    public static synchronized boolean send(String data)
    {
        // Unlike send(Request), the request is built with true and finished before sending.
        Request request = new Request(data, true);
        request.finishRequest();
        boolean sendStatus = comm.send(request);
        request = null;
        return sendStatus;
    }

    public static synchronized String receive() throws InterruptedIOException
    {
        return comm.receive();
    }

    public static synchronized boolean ready()
    {
        return comm.ready();
    }

    public static synchronized boolean write(String data)
    {
        return comm.write(data);
    }

    public static synchronized boolean write(int data)
    {
        return comm.write(data);
    }

    public static synchronized void flush()
    {
        comm.flush();
    }

    public static synchronized int read() throws InterruptedIOException
    {
        return comm.read();
    }

    public static synchronized int read(boolean result) throws InterruptedIOException
    {
        return comm.read(result);
    }

    public static synchronized void close()
    {
        if (comm != null)
        {
            try
            {
                comm.close();
            } catch (IOException e)
            {
                Subroutine.printException(e);
            }
            // Cleared even when closing throws, so the next open creates a fresh connection.
            comm = null;
        }
    }

    /**
     * Returns a string representation of the current communication session.
     * 
     * @return the string representation of the current communication session.
     */
    @Override
    public String toString()
    {
        return comm.toString();
    }

    public static synchronized Response sendAndReceive(StackSpace stack, Request request)
            throws InterruptedIOException
    {
        Response response = null;
        String responseString = null;
        try
        {
            // A failed send or a null reply adds MN 9260 to the stack and returns null.
            if (send(request))
            {
                responseString = receive();
                if (responseString != null)
                {
                    response = new Response(responseString);
                    response.parse(stack, request);
                } else
                    stack.addSimpleData(new SimpleData("MN", "9260"));
            } else
                stack.addSimpleData(new SimpleData("MN", "9260"));
        } catch (CommunicationException e)
        {
            // Error 11 with a reply in hand drains every further reply while comm.ready() and
            // reparses the joined text with the false flag. If that parse fails with any code but
            // 6, parsePartialResponse is tried, and if it fails too the original error goes to the
            // stack; with code 6 the unparsed Response is returned. Without a reply, null is
            // returned and nothing is added.
            if (e.getException() == 11)
            {
                StringBuffer buffer = new StringBuffer();
                if (responseString != null)
                {
                    buffer.append(responseString);
                    while (comm.ready())
                        buffer.append(comm.receive());
                    try
                    {
                        response = new Response(buffer.toString(), false);
                        response.parse(stack, request);
                    } catch (CommunicationException ce)
                    {
                        if (ce.getException() != 6)
                        {
                            try
                            {
                                response.parsePartialResponse(stack, request);
                            } catch (CommunicationException tce)
                            {
                                stack.addSimpleData(new SimpleData("MN", e.getMessagesNumber()));
                                stack.addSimpleData(new SimpleData("MA", e.toString()));
                                response = null;
                            }
                        }
                    }
                }
            } else
            {
                // Other errors put their message number under MN and their text under MA and
                // return null.
                stack.addSimpleData(new SimpleData("MN", e.getMessagesNumber()));
                stack.addSimpleData(new SimpleData("MA", e.toString()));
                response = null;
            }
        }
        return response;
    }

    public static synchronized InetSocketAddress getServerAddress()
    {
        SocketAddress serverAddress = null;
        InetSocketAddress inetAddress = null;

        if (comm != null)
        {
            serverAddress = comm.getRemoteSocketAddress();
            // Returns null when there is no connection or the remote address is not an
            // InetSocketAddress.
            if (serverAddress instanceof InetSocketAddress)
            {
                inetAddress = (InetSocketAddress) serverAddress;
            }
        }

        return inetAddress;
    }

    public static void setEncoding(String encodingRule) throws IOException
    {
        if (comm != null)
        {
            comm.setEncoding(encodingRule);
        }
    }

    public static void setTimeout(int timeout)
    {
        if (comm != null)
        {
            comm.setTimeout(timeout);
        }
    }
}
