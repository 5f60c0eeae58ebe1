package org.quatevia.lib.csv;

import org.quatevia.object.A_Object;

/** The script type Csv, named only by the type table; it has no members yet. */
public class JMo_Csv extends A_Object {}
