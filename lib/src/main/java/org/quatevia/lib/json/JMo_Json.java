package org.quatevia.lib.json;

import org.quatevia.object.A_Object;

/** The script type Json, named only by the type table; it has no members yet. */
public class JMo_Json extends A_Object {}
