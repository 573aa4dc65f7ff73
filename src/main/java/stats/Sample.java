package stats;

/**
 * One weighted sample of {@link WeightedPercentile}: its arrival sequence, weight and value.
 */
public final class Sample {
    public int seq;
    public int weight;
    public float value;
}
