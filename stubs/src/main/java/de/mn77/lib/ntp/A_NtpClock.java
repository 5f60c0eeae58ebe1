// Stand-in for the outside library de.mn77 (not available): only the members this project calls.
package de.mn77.lib.ntp;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * The local clock moved by the offset that the last successful update found; the plain local clock
 * until then.
 */
abstract class A_NtpClock {

	/** Server time minus local time, in milliseconds. */
	protected long offset = 0;


	public LocalDate getDate() {
		return this.getDateTime().toLocalDate();
	}

	public LocalDateTime getDateTime() {
		return LocalDateTime.ofInstant( Instant.ofEpochMilli( System.currentTimeMillis() + this.offset ), ZoneId.systemDefault() );
	}

	/**
	 * Server time minus local time, in milliseconds.
	 */
	public long getDifferenceMSek() {
		return this.offset;
	}

	public LocalTime getTime() {
		return this.getDateTime().toLocalTime();
	}

}
