package org.quatevia.lib.emoji;

import org.quatevia.object.A_Object;

/** The script type Emoji, named only by the type table; it has no members yet. */
public class JMo_Emoji extends A_Object {}
