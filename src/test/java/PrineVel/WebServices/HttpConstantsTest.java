/*
 * refusal runs verifyGatewayParameters and returns 0 when the parameters pass, or else the
 * refusal's message number. That shows which check wins when several parameters are bad. The
 * second test checks how CwHttpURL gets the host and the port.
 */
package PrineVel.WebServices;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import PrineVel.CxContext;
import PrineVel.Exceptions.CwMalformedURLException;
import PrineVel.Exceptions.InitGatewayFailedException;

/**
 * The checks a gateway's parameters and URLs pass before it starts.
 */
public class HttpConstantsTest
{
    @Before
    public void setUp()
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
    }

    private int refusal(int port, String url, String keyStore)
    {
        try
        {
            HttpConstants.verifyGatewayParameters("Gateway", port, url, keyStore);
            return 0;
        }
        catch (InitGatewayFailedException e)
        {
            return e.getExceptionObject().getMsgNumber();
        }
    }

    @Test
    public void gatewayParametersAreCheckedKeyStoreFirst()
    {
        assertEquals(0, refusal(8080, "http://localhost:8080", "gateway.p12"));
        // With the port, URL and keystore all bad, 35121 comes back. The rows after this use a
        // good keystore to reach the port and URL checks.
        assertEquals(35121, refusal(70000, "nonsense", " "));
        // Both 65535 and 0 are refused with 35118, while 8080 passes.
        assertEquals(35118, refusal(65535, "http://localhost", "gateway.p12"));
        assertEquals(35118, refusal(0, "http://localhost", "gateway.p12"));
        // A single slash and the ftp scheme are both refused as URLs with 14314.
        assertEquals(14314, refusal(8080, "http:/localhost", "gateway.p12"));
        assertEquals(14314, refusal(8080, "ftp://localhost", "gateway.p12"));
    }

    @Test
    public void urlGivesHostAndPortOrTheProtocolsDefault() throws Exception
    {
        CwHttpURL url = new CwHttpURL("https://gw.example:8443/path", "Conn");
        assertEquals("gw.example", url.getHost());
        assertEquals(8443, url.getPort());
        // With no port in the URL, the scheme gives the default: 443 for "HTTPS" in capitals, and
        // 80 for http written with backslashes.
        assertEquals(443, new CwHttpURL("HTTPS://gw.example", "Conn").getPort());
        assertEquals(80, new CwHttpURL("http:\\\\gw.example", "Conn").getPort());
        try
        {
            new CwHttpURL(null, "Conn");
            fail();
        }
        catch (CwMalformedURLException e)
        {
            // A null URL is refused with 14314, the same number as a malformed gateway URL.
            assertEquals(14314, e.getExceptionObject().getMsgNumber());
        }
    }
}
