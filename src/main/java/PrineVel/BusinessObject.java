package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.SetDefaultFailedException;
import PrineVel.Exceptions.CxVersionFormatException;

/**
 * A business object of a known spec: a verb and one value per attribute of the spec. Its string
 * form is "BusinessObject", the name, the version, the verb, the attribute count and the values,
 * each ended by the delimiter \u0003; the blank and ignore values are written as their markers.
 */
public class BusinessObject extends CxObjectBase implements BusinessObjectInterface, Cloneable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String BUSINESS_OBJECT_MARKER = "BusinessObject";

    private BusObjSpec spec;
    private String name;
    private CxVersion version;
    private String verb;
    private String[] values;

    /**
     * A new object of the spec, every attribute holding the ignore value.
     */
    public BusinessObject(String specName) throws BusObjSpecNameNotFoundException
    {
        spec = BusObjSpec.getSpec(specName);
        name = spec.getName();
        version = spec.getVersion();
        verb = "";
        values = new String[spec.getAttrNames().length];
        for (int i = 0; i < values.length; i++)
            values[i] = NULL_VALUE;
    }

    /**
     * An object read from its string form; its spec must be known and hold as many attributes.
     */
    public BusinessObject(StringMessage stringMessage)
        throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
    {
        super(stringMessage);
        spec = BusObjSpec.getSpec(name);
        if (values.length != spec.getAttrNames().length)
            throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(65, 6, name,
                                                                             Integer.toString(values.length),
                                                                             Integer.toString(spec.getAttrNames().length)));
    }

    public String getName()
    {
        return name;
    }

    public CxVersion getVersion()
    {
        return version;
    }

    public String getVerb()
    {
        return verb;
    }

    public void setVerb(String verb)
    {
        this.verb = verb;
    }

    public Object getAttrValue(String attrName) throws CxObjectNoSuchAttributeException
    {
        return values[spec.getAttrIndex(attrName)];
    }

    /**
     * A null value is taken as the ignore value.
     */
    public void setAttrValue(String attrName, Object value) throws CxObjectNoSuchAttributeException
    {
        values[spec.getAttrIndex(attrName)] = (value == null) ? NULL_VALUE : value.toString();
    }

    /**
     * With defaults, each attribute that holds the ignore value takes the default of its spec,
     * where the spec has one.
     */
    public void initAndValidateAttributes(boolean useDefaults)
        throws BusObjSpecNameNotFoundException, SetDefaultFailedException
    {
        String[] defaults = BusObjSpec.getSpec(name).getDefaults();
        for (int i = 0; useDefaults && i < values.length; i++)
            if (isIgnoreValue(values[i]) && defaults[i] != null)
                values[i] = defaults[i];
    }

    /**
     * A copy whose values change apart from this object's.
     */
    public Object clone()
    {
        try
        {
            BusinessObject copy = (BusinessObject) super.clone();
            copy.values = values.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    protected void processFromStringMessage(StringMessage stringMsg)
    {
        stringMsg.nextToken();
        name = stringMsg.nextToken();
        try
        {
            version = new CxVersion(stringMsg.nextToken());
        }
        catch (CxVersionFormatException e)
        {
            version = null;
        }
        verb = stringMsg.nextToken();
        values = new String[Integer.parseInt(stringMsg.nextToken())];
        for (int i = 0; i < values.length; i++)
        {
            String value = stringMsg.nextToken();
            values[i] = value.equals(NULL_VALUE) ? NULL_VALUE : value.equals(BLANK_VALUE) ? BLANK_VALUE : value;
        }
    }

    protected void processToStringMessage(StringMessage stringMessage)
    {
        stringMessage.appendField(BUSINESS_OBJECT_MARKER);
        stringMessage.appendField(name);
        stringMessage.appendField(String.valueOf(version));
        stringMessage.appendField(verb);
        stringMessage.appendField(Integer.toString(values.length));
        for (int i = 0; i < values.length; i++)
            stringMessage.appendField(values[i]);
    }

    protected void processDumpAttributes(CxStringBuffer dump)
    {
        dump.append(DUMP_FORMAT_NEWLINE).append(DUMP_FORMAT_NAME).append(name);
        dump.append(DUMP_FORMAT_NEWLINE).append(DUMP_FORMAT_VERB).append(verb);
        dump.append(DUMP_FORMAT_NEWLINE).append(DUMP_FORMAT_ATTRHDR);
        String[] attrNames = spec.getAttrNames();
        for (int i = 0; i < values.length; i++)
            dump.append(DUMP_FORMAT_NEWLINE).append(attrNames[i]).append(DUMP_FORMAT_COMMA).append("String")
                .append(DUMP_FORMAT_COMMA).append(values[i]);
    }
}
