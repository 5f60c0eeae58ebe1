/*
 * Gives scripts a RelationSet of runtime objects, in which pairs of objects can be linked and
 * given a relation weight between 0 and 1. The constructor buffers the size call, init evaluates
 * it as an Int and allocates the set, and call3 routes each method name to a helper that reads or
 * updates that shared set. Helpers that change the set return this for chaining, while queries
 * wrap their results as Bool, Dec, List or Map objects.
 */
package org.quatevia.lib.struct;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.lib.struct.RelationSet;

import java.util.HashMap;
import java.util.Set;

import org.quatevia.error.RuntimeError;
import org.quatevia.model.ArgCallBuffer;
import org.quatevia.model.Call;
import org.quatevia.object.A_ObjectSimple;
import org.quatevia.object.I_Object;
import org.quatevia.object.atom.A_Number;
import org.quatevia.object.atom.JMo_Bool;
import org.quatevia.object.atom.JMo_Int;
import org.quatevia.object.atom.JMo_Dec;
import org.quatevia.object.struct.JMo_List;
import org.quatevia.object.struct.JMo_Map;
import org.quatevia.runtime.CallRuntime;
import org.quatevia.runtime.STYPE;
import org.quatevia.util.Lib_Convert;
import org.quatevia.util.Lib_Error;

public class JMo_RelationSet extends A_ObjectSimple {

	private RelationSet<I_Object>	rs			= null;

	private final ArgCallBuffer	initArg;


	/*@Java.Constructor*/
	public JMo_RelationSet(final Call size) {
		this.initArg = new ArgCallBuffer( 0, size );
	}

	@Override
	public void init(final CallRuntime cr) {
		final JMo_Int arg = this.initArg.init( cr, this, JMo_Int.class );
		final int size = arg.getValue();
		this.rs = new RelationSet<>( size );
	}

	@Override
	public String toString() {
		// The short form shows the type name followed by the used count in angle brackets, for
		// example <3>.
		return this.getTypeName() + "<" + this.rs.used() + ">";
	}

	@Override
	public String toString(final CallRuntime cr, final STYPE type) {
		return type == STYPE.DESCRIBE ? this.rs.toString() : this.toString();
	}

	@Override
	protected I_Object call3(final CallRuntime cr, final String method) {
		switch( method ) {
			case "link": return this.mLink( cr );
			case "linkedWith": return this.mLinkedWith( cr );
			case "getRelation": return this.mGetRelation( cr );
			case "setRelation": return this.mSetRelation( cr );
			case "put": return this.mPut( cr );
			case "relatedWith": return this.mRelatedWith( cr );
			case "linked": return this.mLinked( cr );
			// size reports rs.size(), while length and len report rs.used(); these are two
			// separate counts.
			case "size": return this.mSize( cr );
			case "length":
			case "len": return this.mLength( cr );
			case "unlink": return this.mUnlink( cr );
		}
		return null;
	}

	private JMo_Dec mGetRelation(final CallRuntime cr) {
		final I_Object[] args = cr.args( this, I_Object.class, I_Object.class );
		final double r = this.rs.getRelation( args[0], args[1] );
		return JMo_Dec.valueOf( cr, r );
	}

	private JMo_Int mLength(final CallRuntime cr) {
		cr.argsNone();
		return new JMo_Int( this.rs.used() );
	}

	private JMo_RelationSet mLink(final CallRuntime cr) {
		// The first argument is the base and every further argument is linked to it, so a call
		// with only a base links nothing. Any exception from the set is rethrown as a Link failed
		// RuntimeError.
		final I_Object[] args = cr.argsVar( this, 1, 1 );
		for( int i = 1; i < args.length; i++ )
			try {
				this.rs.link( args[0], args[i] );
			}
			catch( final Exception e ) {
				throw new RuntimeError( cr, "Link failed", e.getMessage() );
			}
		return this;
	}

	private JMo_Bool mLinked(final CallRuntime cr) {
		final I_Object[] args = cr.args( this, I_Object.class, I_Object.class );
		final boolean b = this.rs.linked( args[0], args[1] );
		return JMo_Bool.getObject( b );
	}

	private JMo_List mLinkedWith(final CallRuntime cr) {
		final I_Object arg = cr.args( this, I_Object.class )[0];
		final SimpleList<I_Object> linked = this.rs.linkedWith( arg );
		return new JMo_List( linked );
	}

	private JMo_RelationSet mPut(final CallRuntime cr) {
		final I_Object[] args = cr.argsVar( this, 1, 0 );
		// Each argument is added to the set in the order given.
		for( final I_Object o : args )
			this.rs.put( o );
		return this;
	}

	private JMo_Map mRelatedWith(final CallRuntime cr) {
		final I_Object arg = cr.args( this, I_Object.class )[0];
		final HashMap<I_Object, Double> linked = this.rs.relatedWith( arg );

		// Keys and values are copied into two parallel lists. An unmodified HashMap iterates
		// keySet and values in matching order, so {a=0.5, b=1.0} yields keys [a, b] and values
		// [0.5, 1.0], correctly paired for JMo_Map.
		final Set<I_Object> keySet = linked.keySet();
		final SimpleList<I_Object> keys = new SimpleList<>( keySet.size() );
		keys.addAll( keySet );

		final SimpleList<I_Object> objects = new SimpleList<>( linked.values().size() );
		for( final Double d : linked.values() )
			objects.add( JMo_Dec.valueOf( cr, d ) );

		return new JMo_Map( keys, objects );
	}

	private JMo_RelationSet mSetRelation(final CallRuntime cr) {
		final I_Object[] args = cr.args( this, I_Object.class, I_Object.class, A_Number.class );
		final double value = Lib_Convert.getDoubleValue( cr, args[2] );
		// Weights outside 0 to 1 are rejected before the set is touched: 1.5 fails, while 0.75 is
		// stored.
		Lib_Error.ifNotBetween( cr, 0d, 1d, value, "value" );
		this.rs.setRelation( args[0], args[1], value );
		return this;
	}

	private JMo_Int mSize(final CallRuntime cr) {
		cr.argsNone();
		return new JMo_Int( this.rs.size() );
	}

	private JMo_RelationSet mUnlink(final CallRuntime cr) {
		final I_Object[] args = cr.argsVar( this, 1, 1 );
		final I_Object base = args[0];
		// As in mLink, index 0 is the base and each later argument is unlinked from it; unlike
		// mLink, exceptions here are not wrapped.
		for( int i = 1; i < args.length; i++ )
			this.rs.unlink( base, args[i] );
		return this;
	}

}
