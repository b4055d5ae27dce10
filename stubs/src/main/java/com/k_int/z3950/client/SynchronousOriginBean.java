package com.k_int.z3950.client;

import com.k_int.IR.InvalidQueryException;
import com.k_int.IR.QueryModels.CCLString;
import com.k_int.IR.QueryModels.PrefixString;
import com.k_int.IR.SearchException;
import com.k_int.gen.Z39_50_APDU_1995.DefaultDiagFormat_type;
import com.k_int.gen.Z39_50_APDU_1995.DiagRec_type;
import com.k_int.gen.Z39_50_APDU_1995.Entry_type;
import com.k_int.gen.Z39_50_APDU_1995.InitializeResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.ListEntries_type;
import com.k_int.gen.Z39_50_APDU_1995.NamePlusRecord_type;
import com.k_int.gen.Z39_50_APDU_1995.PresentResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.Records_type;
import com.k_int.gen.Z39_50_APDU_1995.ScanResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.SearchResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.TermInfo_type;
import com.k_int.gen.Z39_50_APDU_1995.Term_type;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.jzkit.a2j.codec.runtime.AsnBitString;
import org.jzkit.a2j.codec.runtime.AsnNull;
import org.jzkit.a2j.codec.runtime.BEROutputStream;
import org.jzkit.a2j.codec.runtime.BOOL_codec;
import org.jzkit.a2j.codec.runtime.BitString_codec;
import org.jzkit.a2j.codec.runtime.ChoiceType;
import org.jzkit.a2j.codec.runtime.ChunkingBERInputStream;
import org.jzkit.a2j.codec.runtime.Integer_codec;
import org.jzkit.a2j.codec.runtime.NULL_codec;
import org.jzkit.a2j.codec.runtime.OID_codec;
import org.jzkit.a2j.codec.runtime.OctetString_codec;
import org.jzkit.a2j.codec.util.OIDRegister;
import org.jzkit.a2j.gen.AsnUseful.EXTERNAL_type;
import org.jzkit.a2j.gen.AsnUseful.encoding_inline0_type;
import org.springframework.context.ApplicationContext;

/**
 * Stand-in for JZKit's synchronous Z39.50 origin (com.k_int.z3950.client.SynchronousOriginBean),
 * which no registry serves. It opens a connection to a Z39.50 target, sends init, search, present,
 * scan and close (Z39.50 version 3) and waits for each answer. a2j encodes the requests (BER) and cuts
 * the answers out of the stream; the answers are read into the com.k_int.gen types the callers read.
 * The OID register comes from the Spring context under "OIDRegister".
 */
public class SynchronousOriginBean
{
  private static final int CONTEXT = 128;
  private static final int UNIVERSAL = 0;
  private static final int DISCONNECTED = 0;
  private static final int CONNECTED = 2;

  protected ApplicationContext ctx;
  protected Logger log = Logger.getLogger(SynchronousOriginBean.class);
  /** Milliseconds to wait for the target; 0 waits without limit. */
  protected int timeout = 0;

  private final OIDRegister reg;
  private Socket socket;
  private ChunkingBERInputStream in;
  private OutputStream out;
  private String charset = "ISO-8859-1";
  private int status = DISCONNECTED;
  private final ArrayList<String> databases = new ArrayList<String>();
  private int[] recordSyntax;

  public SynchronousOriginBean(ApplicationContext ctx)
  {
    this.ctx = ctx;
    this.reg = (OIDRegister) ctx.getBean("OIDRegister");
  }

  /**
   * Connects to host:port (through the SOCKS proxy at proxyHost:proxyPort when one is named) and sends
   * an init with the authentication asked for (0 none, 1 anonymous, 2 open, 3 id and password).
   * Strings go out in the given character encoding. The last argument is not used by this origin.
   */
  public InitializeResponse_type connect(String host, String port, int auth, String principal,
      String group, String credentials, String encoding, String proxyHost, String proxyPort,
      String unused) throws IOException
  {
    disconnect();
    try
    {
      charset = Charset.isSupported(encoding) ? encoding : "ISO-8859-1";
    }
    catch (RuntimeException unnamed)
    {
      charset = "ISO-8859-1";
    }
    Socket s;
    if (proxyHost != null && proxyHost.length() > 0)
      s = new Socket(new Proxy(Proxy.Type.SOCKS,
          new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort.trim()))));
    else
      s = new Socket();
    s.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), timeout);
    s.setSoTimeout(timeout);
    in = new ChunkingBERInputStream(s.getInputStream());
    out = s.getOutputStream();
    socket = s;

    BEROutputStream o = new BEROutputStream(reg);
    o.constructedBegin(CONTEXT, 20);
    AsnBitString version = new AsnBitString(3);
    version.setBit(0);
    version.setBit(1);
    version.setBit(2);
    o.implicit_tag(BitString_codec.getCodec(), version, CONTEXT, 3, false, "protocolVersion");
    AsnBitString options = new AsnBitString(16);
    options.setBit(0);  // search
    options.setBit(1);  // present
    options.setBit(7);  // scan
    options.setBit(14); // named result sets
    o.implicit_tag(BitString_codec.getCodec(), options, CONTEXT, 4, false, "options");
    integer(o, 5, 1048576);
    integer(o, 6, 1048576);
    if (auth == 1)
    {
      o.constructedBegin(CONTEXT, 7);
      o.implicit_tag(NULL_codec.getCodec(), new AsnNull(), UNIVERSAL, 5, false, "anonymous");
      o.constructedEnd();
    }
    else if (auth == 2)
    {
      o.constructedBegin(CONTEXT, 7);
      o.implicit_tag(OctetString_codec.getCodec(), bytes(principal), UNIVERSAL, 26, false, "open");
      o.constructedEnd();
    }
    else if (auth == 3)
    {
      o.constructedBegin(CONTEXT, 7);
      o.constructedBegin(CONTEXT, 0);
      if (group != null && group.length() > 0)
        string(o, 0, group);
      string(o, 1, principal);
      string(o, 2, credentials);
      o.constructedEnd();
      o.constructedEnd();
    }
    string(o, 110, "velsanix");
    string(o, 111, "Z39.50 origin stand-in");
    string(o, 112, "1");
    o.constructedEnd();

    Node answer = exchange(o, 21);
    InitializeResponse_type res = new InitializeResponse_type();
    res.referenceId = answer.bytes(2);
    Node opts = answer.child(CONTEXT, 4);
    if (opts != null)
      res.options = new AsnBitString(java.util.Arrays.copyOfRange(opts.value, 1, opts.value.length),
          opts.value[0]);
    Node result = answer.child(CONTEXT, 12);
    res.result = (result == null) ? null : Boolean.valueOf(result.value[0] != 0);
    status = Boolean.TRUE.equals(res.result) ? CONNECTED : DISCONNECTED;
    return res;
  }

  public void clearAllDatabases()
  {
    databases.clear();
  }

  public void addDatatabse(String name)
  {
    databases.add(name);
  }

  /** The preferred record syntax by its name in the OID register (usmarc, sutrs...). */
  public void setRecordSyntax(String name)
  {
    recordSyntax = reg.oidByName(name);
  }

  /**
   * Searches the databases added and keeps the result set under setName; the records of a small set
   * come back in the element set esn. A search the target refuses throws SearchException holding the
   * answer.
   */
  public SearchResponse_type sendSearch(Object query, String referenceId, String setName, String esn)
      throws SearchException, InvalidQueryException, IOException
  {
    BEROutputStream o = new BEROutputStream(reg);
    o.constructedBegin(CONTEXT, 22);
    if (referenceId != null)
      o.implicit_tag(OctetString_codec.getCodec(), bytes(referenceId), CONTEXT, 2, false, "referenceId");
    integer(o, 13, 0);
    integer(o, 14, 1);
    integer(o, 15, 0);
    o.implicit_tag(BOOL_codec.getCodec(), Boolean.TRUE, CONTEXT, 16, false, "replaceIndicator");
    string(o, 17, setName);
    o.constructedBegin(CONTEXT, 18);
    for (String name : databases)
      string(o, 105, name);
    o.constructedEnd();
    if (esn != null && esn.length() > 0)
    {
      elementSetName(o, 100, esn);
      elementSetName(o, 101, esn);
    }
    if (recordSyntax != null)
      o.implicit_tag(OID_codec.getCodec(), recordSyntax, CONTEXT, 104, false, "preferredRecordSyntax");
    o.constructedBegin(CONTEXT, 21);
    if (query instanceof CCLString)
      o.implicit_tag(OctetString_codec.getCodec(), bytes(((CCLString) query).query), CONTEXT, 2, false, "ccl");
    else
    {
      PrefixString pqf = ((PrefixString) query).parse();
      o.constructedBegin(CONTEXT, 1);
      o.implicit_tag(OID_codec.getCodec(), attributeSet(pqf.attrset), UNIVERSAL, 6, false, "attributeSet");
      rpn(o, pqf);
      o.constructedEnd();
    }
    o.constructedEnd();
    o.constructedEnd();

    Node answer = exchange(o, 23);
    SearchResponse_type res = new SearchResponse_type();
    res.referenceId = answer.bytes(2);
    res.resultCount = answer.integer(23);
    res.numberOfRecordsReturned = answer.integer(24);
    Node searchStatus = answer.child(CONTEXT, 22);
    res.searchStatus = Boolean.valueOf(searchStatus != null && searchStatus.value[0] != 0);
    res.records = records(answer);
    if (!res.searchStatus.booleanValue())
      throw new SearchException("The target did not carry out the search", res);
    return res;
  }

  /** Asks for count records from position start of the result set setName, in the element set esn. */
  public PresentResponse_type sendPresent(int start, int count, String esn, String setName)
      throws IOException
  {
    BEROutputStream o = new BEROutputStream(reg);
    o.constructedBegin(CONTEXT, 24);
    string(o, 31, setName);
    integer(o, 30, start);
    integer(o, 29, count);
    if (esn != null && esn.length() > 0)
      elementSetName(o, 19, esn);
    if (recordSyntax != null)
      o.implicit_tag(OID_codec.getCodec(), recordSyntax, CONTEXT, 104, false, "preferredRecordSyntax");
    o.constructedEnd();

    Node answer = exchange(o, 25);
    PresentResponse_type res = new PresentResponse_type();
    res.referenceId = answer.bytes(2);
    res.records = records(answer);
    return res;
  }

  /**
   * Scans the index that the query's attributes name, from its term: count terms, the term itself
   * standing at position in the list.
   */
  public ScanResponse_type sendScan(Object query, long position, long count)
      throws InvalidQueryException, IOException
  {
    if (!(query instanceof PrefixString))
      throw new InvalidQueryException("Scan takes a prefix query");
    PrefixString pqf = ((PrefixString) query).parse();
    if (pqf.op != null)
      throw new InvalidQueryException("Scan takes a single term: " + pqf.query);
    BEROutputStream o = new BEROutputStream(reg);
    o.constructedBegin(CONTEXT, 35);
    o.constructedBegin(CONTEXT, 3);
    for (String name : databases)
      string(o, 105, name);
    o.constructedEnd();
    o.implicit_tag(OID_codec.getCodec(), attributeSet(pqf.attrset), UNIVERSAL, 6, false, "attributeSet");
    attributesPlusTerm(o, pqf);
    integer(o, 6, count);
    integer(o, 7, position);
    o.constructedEnd();

    Node answer = exchange(o, 36);
    ScanResponse_type res = new ScanResponse_type();
    res.referenceId = answer.bytes(2);
    Node list = answer.child(CONTEXT, 7);
    if (list != null)
    {
      res.entries = new ListEntries_type();
      Node entries = list.child(CONTEXT, 1);
      if (entries != null)
      {
        res.entries.entries = new ArrayList();
        for (Node e : entries.children)
        {
          Entry_type entry = new Entry_type();
          if (e.tag == 1)
          {
            TermInfo_type info = new TermInfo_type();
            info.term = new Term_type();
            Node term = e.child(CONTEXT, 45);
            info.term.o = (term == null) ? "" : term.value;
            Node display = e.child(CONTEXT, 0);
            info.displayTerm = (display == null) ? null : text(display.value);
            info.globalOccurrences = e.integer(2);
            entry.o = info;
          }
          else
          {
            entry.which = 1;
            entry.o = diagRec(e.children.get(0));
          }
          res.entries.entries.add(entry);
        }
      }
      Node diagnostics = list.child(CONTEXT, 2);
      if (diagnostics != null)
      {
        res.entries.nonsurrogateDiagnostics = new ArrayList();
        for (Node d : diagnostics.children)
          res.entries.nonsurrogateDiagnostics.add(diagRec(d));
      }
    }
    return res;
  }

  /** Sends close and drops the connection. */
  public void disconnect()
  {
    if (socket == null)
      return;
    try
    {
      BEROutputStream o = new BEROutputStream(reg);
      o.constructedBegin(CONTEXT, 48);
      integer(o, 211, 0);
      o.constructedEnd();
      out.write(o.toByteArray());
      out.flush();
    }
    catch (IOException e)
    {
      log.debug("Close not sent", e);
    }
    try
    {
      socket.close();
    }
    catch (IOException e)
    {
      log.debug("Socket not closed", e);
    }
    socket = null;
    status = DISCONNECTED;
  }

  /** 2 while a target has accepted the init and the connection stands, else 0. */
  public int getConnectionStatus()
  {
    return status;
  }

  /**
   * The OCLC holdings update is an extended service of OCLC's own targets; this origin does not send
   * it and answers 0 (not posted).
   */
  public int OCLCHoldingsUpdate(String query)
  {
    log.warn("OCLC holdings update not sent: " + query);
    return 0;
  }

  // ---- requests

  private void integer(BEROutputStream o, int tag, long value) throws IOException
  {
    o.implicit_tag(Integer_codec.getCodec(), BigInteger.valueOf(value), CONTEXT, tag, false, null);
  }

  private void string(BEROutputStream o, int tag, String value) throws IOException
  {
    o.implicit_tag(OctetString_codec.getCodec(), bytes(value), CONTEXT, tag, false, null);
  }

  private void elementSetName(BEROutputStream o, int tag, String esn) throws IOException
  {
    o.constructedBegin(CONTEXT, tag);
    string(o, 0, esn);
    o.constructedEnd();
  }

  private int[] attributeSet(String name) throws InvalidQueryException
  {
    int[] oid = reg.oidByName(name);
    if (oid == null)
      throw new InvalidQueryException("Unknown attribute set " + name);
    return oid;
  }

  private void rpn(BEROutputStream o, PrefixString node) throws IOException, InvalidQueryException
  {
    if (node.op == null)
    {
      o.constructedBegin(CONTEXT, 0);
      attributesPlusTerm(o, node);
      o.constructedEnd();
      return;
    }
    o.constructedBegin(CONTEXT, 1);
    rpn(o, node.left);
    rpn(o, node.right);
    o.constructedBegin(CONTEXT, 46);
    int op = node.op.equals("and") ? 0 : node.op.equals("or") ? 1 : 2;
    o.implicit_tag(NULL_codec.getCodec(), new AsnNull(), CONTEXT, op, false, null);
    o.constructedEnd();
    o.constructedEnd();
  }

  private void attributesPlusTerm(BEROutputStream o, PrefixString node)
      throws IOException, InvalidQueryException
  {
    o.constructedBegin(CONTEXT, 102);
    o.constructedBegin(CONTEXT, 44);
    for (Object[] attribute : node.attributes)
    {
      o.constructedBegin(UNIVERSAL, 16);
      if (attribute[0] != null)
        o.implicit_tag(OID_codec.getCodec(), attributeSet((String) attribute[0]), CONTEXT, 1, false, null);
      integer(o, 120, ((Integer) attribute[1]).intValue());
      integer(o, 121, ((Integer) attribute[2]).intValue());
      o.constructedEnd();
    }
    o.constructedEnd();
    o.implicit_tag(OctetString_codec.getCodec(), bytes(node.term), CONTEXT, 45, false, null);
    o.constructedEnd();
  }

  private byte[] bytes(String s) throws IOException
  {
    return (s == null ? "" : s).getBytes(charset);
  }

  private String text(byte[] b)
  {
    return new String(b, Charset.forName(charset));
  }

  /** Sends the request and reads the answer, which must be the APDU with the given tag. */
  private Node exchange(BEROutputStream request, int answerTag) throws IOException
  {
    if (socket == null)
      throw new IOException("Not connected");
    try
    {
      out.write(request.toByteArray());
      out.flush();
      byte[] apdu = in.getNextCompleteAPDU();
      if (apdu == null)
        throw new IOException("The target closed the connection");
      Node answer = Node.read(apdu, new int[] { 0 });
      if (answer.tag != answerTag)
        throw new IOException("The target answered with APDU " + answer.tag);
      return answer;
    }
    catch (IOException e)
    {
      socket.close();
      socket = null;
      status = DISCONNECTED;
      throw e;
    }
  }

  // ---- answers

  private Records_type records(Node apdu)
  {
    Records_type records = new Records_type();
    Node list = apdu.child(CONTEXT, 28);
    if (list != null)
    {
      ArrayList<NamePlusRecord_type> all = new ArrayList<NamePlusRecord_type>();
      for (Node npr : list.children)
      {
        NamePlusRecord_type record = new NamePlusRecord_type();
        record.record = new ChoiceType();
        Node choice = npr.child(CONTEXT, 1).children.get(0);
        if (choice.tag == 1)
        {
          Node first = choice.children.get(0);
          record.record.o = external((first.cls == UNIVERSAL && first.tag == 8) ? first : choice);
        }
        else
        {
          record.record.which = 1;
          record.record.o = diagRec(choice.children.get(0));
        }
        all.add(record);
      }
      records.o = all;
      return records;
    }
    Node diagnostic = apdu.child(CONTEXT, 130);
    if (diagnostic == null)
    {
      Node many = apdu.child(CONTEXT, 205);
      if (many == null)
        return null;
      diagnostic = many.children.get(0);
    }
    records.which = 1;
    records.o = defaultDiag(diagnostic);
    return records;
  }

  private EXTERNAL_type external(Node node)
  {
    EXTERNAL_type ext = new EXTERNAL_type();
    for (Node part : node.children)
    {
      if (part.cls == UNIVERSAL && part.tag == 6)
        ext.direct_reference = part.oid();
      else if (part.cls == CONTEXT && part.tag == 1)
        ext.encoding = new encoding_inline0_type(encoding_inline0_type.octet_aligned_CID, part.value);
      else if (part.cls == CONTEXT && part.tag == 0)
        ext.encoding = new encoding_inline0_type(encoding_inline0_type.single_asn1_type_CID,
            part.children.isEmpty() ? part.value : part.children.get(0).value);
    }
    return ext;
  }

  private DiagRec_type diagRec(Node node)
  {
    DiagRec_type rec = new DiagRec_type();
    if (node.cls == UNIVERSAL && node.tag == 16)
      rec.o = defaultDiag(node);
    else
    {
      rec.which = 1;
      rec.o = external(node);
    }
    return rec;
  }

  private DefaultDiagFormat_type defaultDiag(Node node)
  {
    DefaultDiagFormat_type diag = new DefaultDiagFormat_type();
    for (Node part : node.children)
    {
      if (part.cls == UNIVERSAL && part.tag == 2)
        diag.condition = new BigInteger(part.value);
      else if (part.cls == UNIVERSAL && (part.tag == 26 || part.tag == 27))
        diag.addinfo = text(part.value);
    }
    return diag;
  }

  /** One BER element of an answer: its class, tag, content and, when constructed, its elements. */
  private static class Node
  {
    int cls;
    int tag;
    byte[] value;
    final ArrayList<Node> children = new ArrayList<Node>();

    static Node read(byte[] b, int[] pos)
    {
      Node n = new Node();
      int first = b[pos[0]++] & 0xff;
      n.cls = first & 0xc0;
      boolean constructed = (first & 0x20) != 0;
      n.tag = first & 0x1f;
      if (n.tag == 0x1f)
      {
        n.tag = 0;
        int c;
        do
        {
          c = b[pos[0]++] & 0xff;
          n.tag = (n.tag << 7) | (c & 0x7f);
        }
        while ((c & 0x80) != 0);
      }
      int len = b[pos[0]++] & 0xff;
      int end;
      if (len == 0x80)
        end = -1;
      else
      {
        if (len > 0x80)
        {
          int k = len & 0x7f;
          len = 0;
          while (k-- > 0)
            len = (len << 8) | (b[pos[0]++] & 0xff);
        }
        end = pos[0] + len;
      }
      int start = pos[0];
      if (constructed)
      {
        while (end < 0 ? !(b[pos[0]] == 0 && b[pos[0] + 1] == 0) : pos[0] < end)
          n.children.add(read(b, pos));
        if (end < 0)
          pos[0] += 2;
        n.value = n.children.isEmpty() ? new byte[0] : n.children.get(0).value;
      }
      else
      {
        n.value = java.util.Arrays.copyOfRange(b, start, end);
        pos[0] = end;
      }
      return n;
    }

    Node child(int cls, int tag)
    {
      for (Node c : children)
        if (c.cls == cls && c.tag == tag)
          return c;
      return null;
    }

    byte[] bytes(int tag)
    {
      Node c = child(CONTEXT, tag);
      return (c == null) ? null : c.value;
    }

    BigInteger integer(int tag)
    {
      Node c = child(CONTEXT, tag);
      return (c == null) ? null : new BigInteger(c.value);
    }

    int[] oid()
    {
      ArrayList<Integer> parts = new ArrayList<Integer>();
      int v = 0;
      for (byte x : value)
      {
        v = (v << 7) | (x & 0x7f);
        if ((x & 0x80) == 0)
        {
          if (parts.isEmpty())
          {
            parts.add(v < 80 ? v / 40 : 2);
            parts.add(v < 80 ? v % 40 : v - 80);
          }
          else
            parts.add(v);
          v = 0;
        }
      }
      int[] oid = new int[parts.size()];
      for (int i = 0; i < oid.length; i++)
        oid[i] = parts.get(i);
      return oid;
    }
  }
}
