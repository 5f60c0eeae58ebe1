package org.quatevia.lib.bricklink;

import org.quatevia.object.A_Object;

/** The script type BrickLinkAPI, named only by the type table; it has no members yet. */
public class JMo_BrickLinkAPI extends A_Object {}
