/*
 * Checks AbstractSample's counting by collecting which of seven calls isSample() lets through.
 * With denominator 3 these are calls 1, 4 and 7, the first and then every third; with denominator
 * 0 it lets none through.
 */
package com.sylaza.trace.sample;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AbstractSampleTest
{
    private static String sampledCalls(long sampleDenom)
    {
        AbstractSample sample = new AbstractSample(sampleDenom) {};
        StringBuilder calls = new StringBuilder();
        for (int call = 1; call <= 7; call++) {
            if (sample.isSample()) {
                calls.append(call).append(' ');
            }
        }
        return calls.toString();
    }

    @Test
    public void samplesOneCallInDenominator()
    {
        assertEquals("1 4 7 ", sampledCalls(3));
        assertEquals("", sampledCalls(0));
    }
}
