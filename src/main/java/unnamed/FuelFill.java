package unnamed;

/** One fill of the fuel log: when, the odometer in km, the litres, and the cost (-1: not given). */
public final class FuelFill {
    public long time;
    public double km;
    public double litres;
    public double cost;
}
