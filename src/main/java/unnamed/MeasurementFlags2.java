/*
 * Declares one boolean flag, "measurement.edpb.service", defaulting to false.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final Flag edpbService = FlagFactory.instance.booleanFlag("measurement.edpb.service", false);
}
