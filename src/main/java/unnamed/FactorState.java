package unnamed;

import java.math.BigInteger;

/** A number's factorization for the numbers page (SolverTask 6): its prime factors with their counts, in order. */
public final class FactorState {
    public boolean isPrime;
    /** A TreeMap of prime factor to its count. */
    public Object factors;
    /** The part that could not be split in time, or null. */
    public BigInteger remainder;
    /** The primes before and after the number; previous is null at or below 2. */
    public BigInteger previous;
    public BigInteger next;
}
