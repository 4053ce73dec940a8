/*
 * Stand-in for the chemistry platform's MoleculeReader, which can't be had here. Written from this
 * project's callers alone.
 */
package com.commonplatform.dataio;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.IOException;

/**
 * Reads the first structure of a file of one format; the handler may be null.
 */
public interface MoleculeReader
{
	ChemicalSample read(String path, Object handler) throws IOException;
}
