package org.quatevia.lib.json;

import org.quatevia.object.A_Object;

/** The script type JsonObject, named only by the type table; it has no members yet. */
public class JMo_JsonObject extends A_Object {}
