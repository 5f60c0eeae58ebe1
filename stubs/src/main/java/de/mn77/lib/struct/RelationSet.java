// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.struct;

import de.mn77.base.data.struct.SimpleList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Up to size() objects with a relation between 0 and 1 for each pair. Relations are symmetric;
 * two objects are linked while their relation is above 0. Objects are kept in the order they were
 * put; link and setRelation put objects that are not held yet.
 */
public class RelationSet<T> {

	private final ArrayList<T>	objects	= new ArrayList<>();
	private final double[][]	relations;


	public RelationSet( final int size ) {
		this.relations = new double[size][size];
	}

	/**
	 * The relation of the two objects; 0 if one of them is not held.
	 */
	public double getRelation( final T a, final T b ) {
		final int ia = this.objects.indexOf( a );
		final int ib = this.objects.indexOf( b );
		return ia < 0 || ib < 0 ? 0 : this.relations[ia][ib];
	}

	/**
	 * Sets the relation to 1.
	 */
	public void link( final T a, final T b ) {
		this.setRelation( a, b, 1 );
	}

	public boolean linked( final T a, final T b ) {
		return this.getRelation( a, b ) > 0;
	}

	/**
	 * All objects linked with the given one, in the order they were put.
	 */
	public SimpleList<T> linkedWith( final T o ) {
		final SimpleList<T> result = new SimpleList<>( this.objects.size() );
		for( final T other : this.objects )
			if( this.linked( o, other ) )
				result.add( other );
		return result;
	}

	/**
	 * Adds the object, unless it is held already. Throws if the set is full.
	 */
	public void put( final T o ) {
		if( this.objects.contains( o ) )
			return;
		if( this.objects.size() >= this.relations.length )
			throw new IllegalStateException( "RelationSet is full (size " + this.relations.length + "), can't add: " + o );
		this.objects.add( o );
	}

	/**
	 * All objects related with the given one (relation above 0), with their relation.
	 */
	public HashMap<T, Double> relatedWith( final T o ) {
		final HashMap<T, Double> result = new HashMap<>();
		for( final T other : this.objects ) {
			final double r = this.getRelation( o, other );
			if( r > 0 )
				result.put( other, r );
		}
		return result;
	}

	/**
	 * Sets the relation (0..1) in both directions.
	 */
	public void setRelation( final T a, final T b, final double value ) {
		if( value < 0 || value > 1 )
			throw new IllegalArgumentException( "Relation must be between 0 and 1, got: " + value );
		this.put( a );
		this.put( b );
		final int ia = this.objects.indexOf( a );
		final int ib = this.objects.indexOf( b );
		this.relations[ia][ib] = value;
		this.relations[ib][ia] = value;
	}

	public int size() {
		return this.relations.length;
	}

	/**
	 * Each object on a line, followed by the objects it is related with and their relation.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder( "RelationSet(" + this.used() + "/" + this.size() + ")" );
		for( final T o : this.objects ) {
			sb.append( '\n' ).append( o ).append( ':' );
			for( final T other : this.objects ) {
				final double r = this.getRelation( o, other );
				if( r > 0 )
					sb.append( ' ' ).append( other ).append( '=' ).append( r );
			}
		}
		return sb.toString();
	}

	/**
	 * Sets the relation to 0; objects that are not held are ignored.
	 */
	public void unlink( final T a, final T b ) {
		final int ia = this.objects.indexOf( a );
		final int ib = this.objects.indexOf( b );
		if( ia < 0 || ib < 0 )
			return;
		this.relations[ia][ib] = 0;
		this.relations[ib][ia] = 0;
	}

	/**
	 * Number of objects held.
	 */
	public int used() {
		return this.objects.size();
	}

}
