/*
 * Exception type that configuration lookups throw when a stored encrypted attribute cannot be
 * decrypted. It extends the general configuration exception, so handlers catching that type also
 * receive it, and its constructors only pass through to the superclass.
 */
package PrineVel;

public class CxConfigDecryptionFailureException extends CxConfigException
{
    public final static String copyrights =
        "Licensed Material - Property of IBM " +
                "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                "(C) Copyright IBM Corp. 1997-2002 " +
                "- All Rights Reserved. " +
                "US Government Users Restricted Rights - Use, duplication or" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public CxConfigDecryptionFailureException(CxExceptionObject orig)
    {
        super(orig);
    }

    public CxConfigDecryptionFailureException()
    {
        super();
    }
}
