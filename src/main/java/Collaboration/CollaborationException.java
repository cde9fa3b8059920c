package Collaboration;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Base of the errors a collaboration raises, with the error code it gives.
 */
public class CollaborationException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The error code is kept here, and the message goes to InterchangeExceptions.
     */
    private String errorCode;

    public CollaborationException(String errorCode, String msg)
    {
        super(msg);
        this.errorCode = errorCode;
    }
}
