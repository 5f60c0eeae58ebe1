package org.quatevia.lib.xml;

import org.quatevia.object.A_Object;

/** The script type Xml, named only by the type table; it has no members yet. */
public class JMo_Xml extends A_Object {}
