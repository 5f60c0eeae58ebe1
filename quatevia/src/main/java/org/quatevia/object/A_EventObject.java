package org.quatevia.object;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.quatevia.error.CodeError;
import org.quatevia.model.ObjectCallResult;
import org.quatevia.runtime.CallRuntime;

/**
 * An object that fires events (names starting with '@') to the handlers registered for them.
 */
public abstract class A_EventObject extends A_Object {

	private final Map<String, List<Consumer<I_Object>>> handlers = new ConcurrentHashMap<>();


	/**
	 * Registers a handler for the event, which must be one that validateEvent accepts.
	 */
	public void addHandler( final CallRuntime cr, final String event, final Consumer<I_Object> handler ) {
		if( !this.validateEvent( cr, event ) )
			throw new CodeError( cr, "Unknown event", this.getTypeName() + " has no event " + event );
		this.handlers.computeIfAbsent( event, e -> new CopyOnWriteArrayList<>() ).add( handler );
	}

	/**
	 * Runs the handlers registered for the event, in order, with the argument.
	 */
	public void eventRun( final CallRuntime cr, final String event, final I_Object arg ) {
		for( final Consumer<I_Object> handler : this.handlers.getOrDefault( event, List.of() ) )
			handler.accept( arg );
	}

	public abstract boolean validateEvent( CallRuntime cr, String event );

	/**
	 * A call of an event by the script; null where it is not handled.
	 */
	protected ObjectCallResult callEvent( final CallRuntime cr, final String event ) {
		return null;
	}

}
