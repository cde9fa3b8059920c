/*
 * Carries a CxExceptionObject for a failed Xref map up to InterchangeExceptions, which exposes
 * both its plain and formatted message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxXrefMapFailedException extends InterchangeExceptions {
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public CxXrefMapFailedException(CxExceptionObject exceptObj) {
        super(exceptObj);
    }
}
