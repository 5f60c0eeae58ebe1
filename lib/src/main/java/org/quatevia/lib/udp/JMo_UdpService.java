package org.quatevia.lib.udp;

import org.quatevia.object.A_Object;

/** The script type UdpService, named only by the type table; it has no members yet. */
public class JMo_UdpService extends A_Object {}
