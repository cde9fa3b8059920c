package PrineVel.WebServices;

import PrineVel.CxContext;
import PrineVel.CxStringBuffer;
import PrineVel.Exceptions.CwMalformedURLException;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class CwHttpURL {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final int HTTP_PORT = 80;
  private static final int HTTPS_PORT = 443;

  private String urlString;
  private String connName;
  private String host;
  private String protocol;
  private int port = HTTP_PORT;


  /**
  *  Constructor
  *
  * @param mUrlString String containing URL.
  * @param mConnName String containing connName
  * @exception CwMalformedURLException
  */
  public CwHttpURL(String mUrlString, String mConnName) throws CwMalformedURLException {

    this.urlString = mUrlString;
    this.connName = mConnName;
    String s = null;

    // Check if the URL is not null,if null throw an Malformed URL Exception
    if (this.urlString == null)
      throw new CwMalformedURLException(CxContext.msgs.generateMsg(
          14314, 6,
          this.connName, "null"));

    StringTokenizer st = null;

    try {

      st = new StringTokenizer(this.urlString,":");

      // Get the protocol from the URL string
      this.protocol = st.nextToken();

      // Check for valid protocol HTTP or HTTPS.
      checkProtocol();

      // Get the remainder of the URL
      s = st.nextToken();
      // Both slashes must be the same kind, either two forward slashes or two backslashes, or the
      // URL is rejected.
      CxStringBuffer buffer = new CxStringBuffer(s);

      // Check for the leading double slashes.
      if (buffer.charAt(0) == '\\') {
        // A one-character remainder makes charAt(1) go out of range; that is caught below and
        // reported as malformed too.
        if (buffer.charAt(1) != '\\')
          throw new CwMalformedURLException(CxContext.msgs.generateMsg(
              14314, 6,
              this.connName, this.urlString)
            );
      } else if (buffer.charAt(0) == '/') {
        if (buffer.charAt(1) != '/')
          throw new CwMalformedURLException(CxContext.msgs.generateMsg(
              14314, 6,
              this.connName, this.urlString)
            );
      } else {
        throw new CwMalformedURLException(CxContext.msgs.generateMsg(
            14314, 6,
            this.connName, this.urlString)
          );
      }
              
      // Get the host from the URL
      StringTokenizer hst = new StringTokenizer(s,"\\/");
      // Leading slashes are delimiters and are skipped, so the first token is the bare host; "//"
      // with nothing after it throws NoSuchElementException and is reported as malformed.
      this.host = hst.nextToken();
    } catch (NoSuchElementException | IndexOutOfBoundsException noe) {
      // The URL did not have enough tokens, or too few characters after the protocol.
      throw new CwMalformedURLException(CxContext.msgs.generateMsg(
          14314, 6,
          this.connName, this.urlString));
    }

    // The port is optional; when it is missing or not numeric the default for the protocol is used
    // instead of failing.
    try {
      // Get the port if any
      s = st.nextToken();
      StringTokenizer pst = new StringTokenizer(s,"/");
      // For "8443/x", only "8443" before the first '/' is parsed as the port.
      this.port = Integer.parseInt(pst.nextToken());
    }
    // Set the port to default 80 if protocol is HTTP
    // or 443 otherwise.
    catch (NoSuchElementException noe) {
      if (this.protocol.equalsIgnoreCase("http"))
        this.port = HTTP_PORT;
      else
        this.port = HTTPS_PORT;
    } catch (NumberFormatException nfe) {
      if (this.protocol.equalsIgnoreCase("http"))
        this.port = HTTP_PORT;
      else
        this.port = HTTPS_PORT;
    }
    
    // Only an explicit port can fall outside this range.
    if (this.port < 1 || this.port > 65535)
      throw new CwMalformedURLException(CxContext.msgs.generateMsg(
              35118, 6, s));
    
  }


  /**
   * Returns the Host
   * @return String This returns the host.
   */
  public String getHost() {
    return this.host;
  }


  /**
   * Returns the Port 
   * @return int This returns the portNumber.
   */
  public int getPort() {
    return this.port;
  }

  /**
   * Returns the Protocol (HTTP or HTTPS)
   * @return String This returns the protocol.
   */
  public String getProtocol() {
    return this.protocol;
  }


  /**
   * Check that the protocol HTTP or HTTPS was entered in the configuration.
   * @exception CwMalformedURLException
   */
  private void checkProtocol()
  throws CwMalformedURLException {
    if (this.protocol == null)
      throw new CwMalformedURLException(CxContext.msgs.generateMsg(
            14314, 6,
            this.connName, this.urlString));
    // Matching ignores case, so "HTTP" and "Https" are both valid.
    if (!this.protocol.equalsIgnoreCase("http") &&
        !this.protocol.equalsIgnoreCase("https")) {
      throw new CwMalformedURLException(CxContext.msgs.generateMsg(
                    14314, 6,
                    this.connName, this.urlString));
    }
  }


}
