/*
 * Immutable value object for nine device attributes, used as the concrete DeviceDescriptor.
 * equals, hashCode and toString all walk the fields in the same order, from arch to modelClass.
 * Two instances that are equal therefore produce the same hash. The three string fields are
 * dereferenced in all three methods, so they must be non-null.
 */
package unnamed;

public final class DeviceInfo extends DeviceDescriptor {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo(int i, String str, int i2, long j, long j2, boolean z, int i3, String str2, String str3) {
        this.arch = i;
        this.model = str;
        this.cores = i2;
        this.ram = j;
        this.diskSpace = j2;
        this.simulator = z;
        this.state = i3;
        this.manufacturer = str2;
        this.modelClass = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceDescriptor) {
            DeviceInfo other = (DeviceInfo) ((DeviceDescriptor) obj);
            // Equality needs all nine fields to match. Numbers and the boolean are compared with
            // ==, and the strings by content.
            if (this.arch == other.arch && this.model.equals(other.model) && this.cores == other.cores && this.ram == other.ram && this.diskSpace == other.diskSpace && this.simulator == other.simulator && this.state == other.state && this.manufacturer.equals(other.manufacturer) && this.modelClass.equals(other.modelClass)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value and then multiplied by 1000003. The chain
        // starts from arch ^ 1000003, so field order changes the result.
        int i = (((((this.arch ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.cores) * 1000003;
        long j = this.ram;
        long j2 = this.diskSpace;
        // Each long is folded to an int by XORing its high and low 32 bits; a ram of 4294967301
        // (2^32 + 5) folds to 1 ^ 5 = 4. The boolean maps to 1231 or 1237, the same values
        // Boolean.hashCode uses.
        return ((((((((((i ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.modelClass.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(this.arch);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        // The last field and the closing brace are appended by TextHelpers.finish, which also
        // produces the returned string.
        return TextHelpers.finish(sb, this.modelClass, "}");
    }
}
