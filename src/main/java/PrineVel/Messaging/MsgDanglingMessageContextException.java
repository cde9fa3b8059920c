/*
 * A MsgDrvException subtype that carries a CxExceptionObject and hands it unchanged to its
 * superclass constructor.
 */
package PrineVel.Messaging;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.MsgDrvException;

public class MsgDanglingMessageContextException extends MsgDrvException {
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
    public MsgDanglingMessageContextException(CxExceptionObject theInfo) {
        super(theInfo);
    }
}
