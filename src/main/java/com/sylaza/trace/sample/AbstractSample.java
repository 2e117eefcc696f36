/*
 * Counter-based sampler: isSample returns true on every sampleDenom-th call, starting with the
 * first one.
 */
package com.sylaza.trace.sample;

/**
 * 
 * @hidden
 */
public abstract class AbstractSample implements ISample
{
    private long count;

    private long sampleDenom;

    /**
     * 构造函数初始化采样分母,采样频率的倒数
     * @param sampleDenom 采样频率的倒数
     */
    public AbstractSample(long sampleDenom) {
        this.sampleDenom = sampleDenom;
    }

    public long getSampleDenom() {
        return sampleDenom;
    }

    @Override
    public boolean isSample() {
        // A zero or negative denominator turns sampling off and leaves count unchanged.
        if (0 >= sampleDenom) {
            return false;
        }
        // With denominator 3, counts 0 to 3 give true, false, false, true.
        if (count++ % sampleDenom == 0) {
            return true;
        }
        return false;
    }

}
