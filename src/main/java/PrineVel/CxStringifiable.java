package PrineVel;

/**
 * An object that writes itself to a StringMessage.
 */
public interface CxStringifiable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Makes a new message; the other form writes into the message it is given.
     */
    StringMessage toStringMessage();

    void toStringMessage(StringMessage stringMessage);

    int getStringifiedLength();

    String dump();
}
