package Model;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Exception of the process model, built from an error object or a detail text.
 */
public class ModelException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Thrown by ModelProcess.addNode for a taken graphics id and by addLink for a missing end
     * node.
     */
    public ModelException(CxExceptionObject daobj)
    {
        super(daobj);
    }

    public ModelException(String errdetail)
    {
        super(errdetail);
    }
}
