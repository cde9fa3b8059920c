/*
 * Base exception for resource pool errors; its one constructor passes the exception object
 * straight to InterchangeExceptions and adds no state of its own.
 */
package PrineVel.ResourceManagement;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Base of the errors of resource pools.
 */
public class ResourcePoolException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public ResourcePoolException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }
}
