package org.quatevia.lib.zip;

import org.quatevia.object.A_Object;

/** The script type ZLib, named only by the type table; it has no members yet. */
public class JMo_ZLib extends A_Object {}
