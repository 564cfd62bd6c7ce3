package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The summary of a sample: values sorted ascending; quartiles are the medians of the lower and
 * upper halves (the median itself left out when the count is odd); outliers lie more than 1.5 IQR
 * beyond the quartiles; modes are the values seen most often, none when every value is seen once.
 */
public final class StatsSummary {
    public double[] values;
    public double sum;
    public double mean;
    public double median;
    public ArrayList<Double> modes = new ArrayList<>();
    public int modeCount;
    public double populationVariance;
    public double sampleVariance;
    public double firstQuartile;
    public double thirdQuartile;
    public ArrayList<Double> outliers = new ArrayList<>();

    /** null for no values. */
    public static StatsSummary of(double[] input) {
        int n = input.length;
        if (n == 0) return null;
        StatsSummary s = new StatsSummary();
        s.values = input.clone();
        Arrays.sort(s.values);
        for (double v : s.values) s.sum += v;
        s.mean = s.sum / n;
        double squares = 0;
        for (double v : s.values) squares += (v - s.mean) * (v - s.mean);
        s.populationVariance = squares / n;
        s.sampleVariance = n > 1 ? squares / (n - 1) : Double.NaN;
        s.median = median(s.values, 0, n);
        s.firstQuartile = n == 1 ? s.values[0] : median(s.values, 0, n / 2);
        s.thirdQuartile = n == 1 ? s.values[0] : median(s.values, (n + 1) / 2, n);
        double fence = 1.5 * (s.thirdQuartile - s.firstQuartile);
        for (double v : s.values) {
            if (v < s.firstQuartile - fence || v > s.thirdQuartile + fence) s.outliers.add(v);
        }
        int best = 1;
        for (int i = 0; i < n; ) {
            int j = i;
            while (j < n && s.values[j] == s.values[i]) j++;
            if (j - i > best) {
                best = j - i;
                s.modes.clear();
            }
            if (j - i == best && best > 1) s.modes.add(s.values[i]);
            i = j;
        }
        s.modeCount = best;
        return s;
    }

    /** Median of sorted[from, to). */
    public static double median(double[] sorted, int from, int to) {
        int count = to - from;
        int mid = from + count / 2;
        return count % 2 == 1 ? sorted[mid] : (sorted[mid - 1] + sorted[mid]) / 2;
    }
}
