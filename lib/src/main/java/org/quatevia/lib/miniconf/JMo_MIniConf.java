package org.quatevia.lib.miniconf;

import org.quatevia.object.A_Object;

/** The script type MIniConf, named only by the type table; it has no members yet. */
public class JMo_MIniConf extends A_Object {}
