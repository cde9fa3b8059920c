package PrineVel.Exceptions;

/**
 * Checked exception for invalid component workload specs, created either with no argument or from
 * a message string.
 */
public class InvalidComponentWorkloadSpecsException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * See superclasses <code>getMessage()</code> implementation.
     */
    public InvalidComponentWorkloadSpecsException()
    {
        super();
    }

    /**
     * See superclasses <code>getMessage()</code> implementation.
     */
    public InvalidComponentWorkloadSpecsException(String errorString)
    {
		// Unlike the string form of InvalidBenchBOException, this goes through the superclass
		// String constructor, which wraps the text in a CxExceptionObject, so getExceptionObject
		// is non-null.
		super(errorString);
    }
}
