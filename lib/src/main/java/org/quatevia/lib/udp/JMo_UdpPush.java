package org.quatevia.lib.udp;

import org.quatevia.object.A_Object;

/** The script type UdpPush, named only by the type table; it has no members yet. */
public class JMo_UdpPush extends A_Object {}
