package org.quatevia.lib.fuzzy;

import org.quatevia.object.A_Object;

/** The script type Fuzzy, named only by the type table; it has no members yet. */
public class JMo_Fuzzy extends A_Object {}
