import JalvoDor.BusObjJavaInterface;
import JalvoDor.JavaConnector;
import JalvoDor.JavaConnectorUtil;
import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.ReturnStatusDescriptor;

/**
 * An example connector. It answers Retrieve on a Customer by naming it after its Id. For Create
 * or Update it raises an event of that verb for the Customer, which reaches the server when the
 * verb is subscribed. Any other verb fails.
 */
public class ExampleConnector implements JavaConnector
{
    /**
     * Returns 1 when the verb succeeds, or -1 with an error string in rsd when it fails or the
     * verb is not supported.
     */
    public int doVerbFor(BusinessObjectInterface busObj, ReturnStatusDescriptor rsd)
    {
        String verb = busObj.getVerb();
        JavaConnectorUtil.traceWrite(JavaConnectorUtil.LEVEL1, "ExampleConnector: " + verb + " " + busObj.getName());
        try
        {
            if (verb.equals("Retrieve"))
            {
                busObj.setAttrValue("Name", "Customer " + busObj.getAttrValue("Id"));
                return 1;
            }
            if (verb.equals("Create") || verb.equals("Update"))
            {
                // The event is a new object of the same business-object name that carries only the
                // verb and the Id.
                BusinessObjectInterface event = JavaConnectorUtil.createBusinessObject(busObj.getName());
                event.setVerb(verb);
                event.setAttrValue("Id", busObj.getAttrValue("Id"));
                JavaConnectorUtil.initAndValidateAttributes(event);
                // The delivery result is only traced. The verb returns 1 whatever it is.
                int result = BusObjJavaInterface.getBOJavaIF().GotObjectFromApp((BusinessObject) event);
                JavaConnectorUtil.traceWrite(JavaConnectorUtil.LEVEL1, "ExampleConnector: event " + verb + " gave " + result);
                return 1;
            }
        }
        catch (Exception e)
        {
            // Any exception from either branch fails the verb with its message.
            rsd.setErrorString(e.getMessage());
            return -1;
        }
        rsd.setErrorString("ExampleConnector does not support the verb " + verb);
        return -1;
    }
}
