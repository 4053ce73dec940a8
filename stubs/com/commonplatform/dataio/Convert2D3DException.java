/*
 * Stand-in for the chemistry platform's Convert2D3DException, written from this project's callers
 * alone.
 */
package com.commonplatform.dataio;

/**
 * Thrown when no 3D structure can be built from a 2D one.
 */
public class Convert2D3DException extends Exception
{
	public Convert2D3DException(Throwable cause)
	{
		super(cause);
	}
}
