/*
 * Stand-in for the vbroker singleton ORB class, which cannot be had here: the glassfish
 * singleton ORB under the name the project's launch options give.
 */
package com.inprise.vbroker.orb;

public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton
{
}
