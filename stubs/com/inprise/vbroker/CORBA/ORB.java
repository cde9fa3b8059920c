/*
 * Stand-in for the vbroker ORB interface, which cannot be had here. Only what the project calls:
 * finding a running object by the name it was activated under (its object id in a persistent
 * POA), on this machine.
 */
package com.inprise.vbroker.CORBA;

public interface ORB
{
    /**
     * The reference of the object activated under this name, once it answers a ping; throws
     * org.omg.CORBA.OBJECT_NOT_EXIST when no such object is recorded, or a system exception when
     * the recorded object does not answer.
     */
    org.omg.CORBA.Object bind(String name);
}
