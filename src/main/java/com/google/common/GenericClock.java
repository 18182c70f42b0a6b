package com.google.common;

/**
 * Default Clock implementation backed by the system clock.
 */
public class GenericClock implements Clock {

	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override
	public long relativeTimeMillis() {
		// This reads the same wall clock as currentTimeMillis, so it shifts whenever the system
		// time changes.
		return System.currentTimeMillis();
	}
}
