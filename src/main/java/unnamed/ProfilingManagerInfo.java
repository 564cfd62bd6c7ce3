/*
 * A value wrapper around one ProfilingTrigger; its equality, hash and text form all come from that
 * trigger alone.
 */
package unnamed;

public final class ProfilingManagerInfo extends InfoBase {
  public final ProfilingTrigger profilingTrigger;

  public ProfilingManagerInfo(ProfilingTrigger profilingTriggerIn) {
    profilingTrigger = profilingTriggerIn;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InfoBase) {
      InfoBase that = (InfoBase) o;
      ProfilingTrigger that0 = ((ProfilingManagerInfo) that).profilingTrigger;
      boolean rhs1 = profilingTrigger.equals(that0);
      if (rhs1) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Computed as 1 times 1000003, then XORed with the trigger's hash, so instances with equal
    // triggers get equal hashes, which agrees with equals.
    h *= 1000003;
    h ^= profilingTrigger.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ProfilingManagerInfo{" +
        "profilingTrigger=" + profilingTrigger +
        "}";
  }
}
