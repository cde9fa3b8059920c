package PrineVel.Messaging;

import PrineVel.StringMessage;

public class MsgObject {
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String magicId;
    private Object msg;
    
    public MsgObject(StringMessage m){  
        // tokens are the message body followed by its magic id
        m.setDelimiter('\u0006');
        msg = m.nextToken();  
        magicId = m.nextToken();
    }

    public MsgObject(Object msg, String magicId){
	this.msg = msg;
	this.magicId = magicId;
    }
    
    public String getMagicId() {
	return this.magicId;
    }
    
    public Object getMsg() {
	return this.msg;
    }
    
    public void setMsg(String msgObject){
        msg = msgObject;
    }
    
    public void setMagicId(String magicId){
        this.magicId = magicId;
    }

}
