package PrineVel.BaseRunTimes;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Base of the errors of run-time entities (maps, relationships, processors). A tag such as
 * "MapException" names the group an error belongs to.
 */
public class RunTimeEntityException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Set only by the tag constructor. The other two leave it null.
     */
    private String exceptionTag;

    public RunTimeEntityException(String text)
    {
        super(text);
    }

    public RunTimeEntityException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }

    /**
     * exceptionTag names the group of the error, such as "MapException".
     */
    public RunTimeEntityException(String exceptionTag, CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
        this.exceptionTag = exceptionTag;
    }
}
