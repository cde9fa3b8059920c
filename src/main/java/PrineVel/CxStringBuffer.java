/*
 * Wraps a StringBuilder whose appends return this, so calls chain. For example, new
 * CxStringBuffer().append("n=").append(5).toString() gives "n=5".
 */
package PrineVel;

/**
 * A growing text buffer whose appends chain.
 */
public class CxStringBuffer
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private StringBuilder buffer;

    public CxStringBuffer()
    {
        buffer = new StringBuilder();
    }

    public CxStringBuffer(int capacity)
    {
        // A negative capacity would make StringBuilder throw NegativeArraySizeException, so it is
        // raised to 0 instead.
        buffer = new StringBuilder(Math.max(capacity, 0));
    }

    public CxStringBuffer(String s)
    {
        // A null s throws NullPointerException from StringBuilder.
        buffer = new StringBuilder(s);
    }

    public CxStringBuffer append(String s)
    {
        buffer.append(s);
        return this;
    }

    public CxStringBuffer append(int i)
    {
        buffer.append(i);
        return this;
    }

    public CxStringBuffer append(long l)
    {
        buffer.append(l);
        return this;
    }

    public CxStringBuffer append(double d)
    {
        buffer.append(d);
        return this;
    }

    public CxStringBuffer append(float f)
    {
        buffer.append(f);
        return this;
    }

    public CxStringBuffer append(char c)
    {
        buffer.append(c);
        return this;
    }

    public char charAt(int index)
    {
        // An index outside 0 to length-1 throws IndexOutOfBoundsException from StringBuilder.
        return buffer.charAt(index);
    }


    public String toString()
    {
        return buffer.toString();
    }
}
