package unnamed;

/**
 * The air quality / UV chart's formatters of a value: 18 the colour of a UV index (WHO scale),
 * 19 a UV tick's label, 20 the colour of a US AQI, 21 an AQI tick's label.
 */
public final class ChartAxisFormatter {
    public final byte kind;

    public ChartAxisFormatter(byte kind) {
        this.kind = kind;
    }

    public Object invoke(double value) {
        switch (kind) {
            case 18:
                // Low below 3, moderate below 6, high below 8, very high below 11, then extreme.
                return value < 3 ? 0xFF4CAF50 : value < 6 ? 0xFFFFC107 : value < 8 ? 0xFFFF9800 : value < 11 ? 0xFFF44336 : 0xFF9C27B0;
            case 20:
                // Good up to 50, moderate to 100, unhealthy for some to 150, unhealthy to 200,
                // very unhealthy to 300, then hazardous.
                return value <= 50 ? 0xFF4CAF50 : value <= 100 ? 0xFFFFC107 : value <= 150 ? 0xFFFF9800
                        : value <= 200 ? 0xFFF44336 : value <= 300 ? 0xFF9C27B0 : 0xFF7E0023;
            default:
                return NumberFormatter.format(Math.round(value * 10) / 10.0);
        }
    }
}
