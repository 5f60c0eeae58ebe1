package org.quatevia.lib.wiki77;

import org.quatevia.object.A_Object;

/** The script type Wiki77, named only by the type table; it has no members yet. */
public class JMo_Wiki77 extends A_Object {}
