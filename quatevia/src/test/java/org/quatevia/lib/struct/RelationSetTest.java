/*
 * Tests JMo_RelationSet, made with a size limit, through script-level calls. It covers linking,
 * relations of a given strength, size against length, and the errors for an out-of-range relation
 * and for a link past the limit.
 */
package org.quatevia.lib.struct;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.quatevia.error.RuntimeError;
import org.quatevia.runtime.*;

class RelationSetTest extends HostBase {

	@Test
	void linksAndRelationsBetweenPutObjects() {
		JMo_RelationSet rs = make(JMo_RelationSet.class, 5);
		assertSame(rs, call(rs, "put", "a", "b"));
		// link ties its first object to each of the others, and link adds objects not yet put,
		// such as c.
		assertSame(rs, call(rs, "link", "a", "b", "c"));
		assertEquals("true", text(rs, "linked", "b", "a"));
		// b and c are each linked only to a, not to one another.
		assertEquals("false", text(rs, "linked", "b", "c"));
		assertEquals("[b,c]", text(rs, "linkedWith", "a"));

		assertSame(rs, call(rs, "setRelation", "b", "c", 0.5));
		// A relation reads the same in both directions.
		assertEquals("0.5", text(rs, "getRelation", "c", "b"));
		// An object merely linked, such as a, shows as a relation of 1.0.
		assertEquals("[a->1.0,b->0.5]", text(rs, "relatedWith", "c"));
		// size is the limit given to make, length the number of objects held.
		assertEquals("5 3", text(rs, "size") + " " + text(rs, "length"));

		assertSame(rs, call(rs, "unlink", "a", "b", "c"));
		assertEquals("[]", text(rs, "linkedWith", "a"));
		assertEquals("RelationSet<3>", rs.toString(cr, STYPE.REGULAR));
		// Unlinking a leaves the relation between b and c in place.
		assertEquals("RelationSet(3/5)\na:\nb: c=0.5\nc: b=0.5", rs.toString(cr, STYPE.DESCRIBE));
	}

	@Test
	void relationOutsideZeroToOneIsRefusedBeforeTheSetChanges() {
		JMo_RelationSet rs = make(JMo_RelationSet.class, 5);
		// The text comes from Lib_Error.ifNotBetween, which prints whole bounds without a decimal
		// point.
		assertEquals("Value out of bounds: value must be between 0 and 1, got 1.5", fails(RuntimeError.class, () -> call(rs, "setRelation", "a", "b", 1.5)));
		// The check runs before a or b is added, so the set stays empty.
		assertEquals("0", text(rs, "length"));
	}

	@Test
	void linkBeyondTheSizeFailsAndKeepsTheLinksMade() {
		JMo_RelationSet rs = make(JMo_RelationSet.class, 2);
		// With a limit of 2, adding c as a third object fails.
		assertEquals("Link failed", failsWith(RuntimeError.class, () -> call(rs, "link", "a", "b", "c")));
		assertEquals("true", text(rs, "linked", "a", "b"));
	}

}
