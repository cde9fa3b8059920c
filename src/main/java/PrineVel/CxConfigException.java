/*
 * Base exception for configuration access: attribute lookups throw it when a key has no value, and
 * its decryption-failure subclass when decoding fails. Both constructors only pass through to the
 * interchange exception superclass, optionally wrapping an exception object.
 */
package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

public class CxConfigException extends InterchangeExceptions
{
    public final static String copyrights =
        "Licensed Material - Property of IBM " +
                "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                "(C) Copyright IBM Corp. 1997-2002 " +
                "- All Rights Reserved. " +
                "US Government Users Restricted Rights - Use, duplication or" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public CxConfigException(CxExceptionObject orig)
    {
        super(orig);
    }

    public CxConfigException()
    {
        super();
    }
}
