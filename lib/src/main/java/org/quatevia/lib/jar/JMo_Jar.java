package org.quatevia.lib.jar;

import org.quatevia.object.A_Object;

/** The script type Jar, named only by the type table; it has no members yet. */
public class JMo_Jar extends A_Object {}
