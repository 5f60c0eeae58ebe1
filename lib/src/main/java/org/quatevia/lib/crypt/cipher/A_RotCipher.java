/*
 * Adds a "compute" method that rotates a whole string. Subclasses must return an I_RotStringCipher
 * from getCipher, because compute casts to that type.
 */
package org.quatevia.lib.crypt.cipher;

import de.mn77.lib.crypt.cipher.I_RotStringCipher;

import org.quatevia.object.I_Object;
import org.quatevia.object.atom.JMo_Str;
import org.quatevia.runtime.CallRuntime;

public abstract class A_RotCipher extends A_Cipher {

	@Override
	protected final I_Object call4( final CallRuntime cr, final String method ) {
		switch( method ) {
			// Other names return null, because call3 has already handled the base methods.
			case "compute":	return this.compute( cr.arg( this, JMo_Str.class ) );
		}
		return null;
	}

	protected JMo_Str compute( final JMo_Str obj ) {
		final String result = ((I_RotStringCipher)this.getCipher()).compute( obj.rawString() );
		return new JMo_Str( result );
	}
}
