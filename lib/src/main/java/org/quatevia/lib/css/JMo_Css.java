package org.quatevia.lib.css;

import org.quatevia.object.A_Object;

/** The script type Css, named only by the type table; it has no members yet. */
public class JMo_Css extends A_Object {}
