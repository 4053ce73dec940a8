/*
 * Computes each property from the same aspirin mol block, given as raw mol file bytes, and checks
 * each value.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.welvitix.DatabaseBuilder.Properties.HBondAcceptor;
import com.welvitix.DatabaseBuilder.Properties.HBondDonor;
import com.welvitix.DatabaseBuilder.Properties.LogP;
import com.welvitix.DatabaseBuilder.Properties.MolWeight;
import com.welvitix.DatabaseBuilder.Properties.RotatableBonds;

import org.junit.jupiter.api.Test;

class PropertiesTest
{
	@Test
	void eachPropertyComputesItsValueForAspirin() throws Exception
	{
		byte[] aspirin = molBlock(ASPIRIN).getBytes();
		MolWeight weight = new MolWeight();
		HBondDonor donors = new HBondDonor();
		HBondAcceptor acceptors = new HBondAcceptor();
		RotatableBonds rotatable = new RotatableBonds();
		LogP logP = new LogP();

		weight.compute(aspirin);
		donors.compute(aspirin);
		acceptors.compute(aspirin);
		rotatable.compute(aspirin);
		logP.compute(aspirin);

		// For C9H8O4: 9 × 12.011 + 8 × 1.008 + 4 × 15.999 ≈ 180.16.
		assertEquals(180.16, (Double) weight.getValue(), 0.01);
		// Counts come back from valueToString as strings.
		assertEquals("1", donors.valueToString());
		assertEquals("4", acceptors.valueToString());
		assertEquals("3", rotatable.valueToString());
		// LogP is only checked to be a finite number, not compared with a value.
		assertTrue(Double.isFinite((Double) logP.getValue()));
	}
}
