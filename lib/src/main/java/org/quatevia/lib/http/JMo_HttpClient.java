package org.quatevia.lib.http;

import org.quatevia.object.A_Object;

/** The script type HttpClient, named only by the type table; it has no members yet. */
public class JMo_HttpClient extends A_Object {}
