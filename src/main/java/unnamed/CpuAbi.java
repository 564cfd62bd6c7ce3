/*
 * Lists CPU ABI kinds and maps Android ABI name strings to them.
 */
package unnamed;

import java.util.HashMap;

public enum CpuAbi {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    static {
        // Filled once at class load with four names; any other name, such as "x86_64", finds no
        // entry and HashMap.get returns null.
        HashMap hashMap = new HashMap(4);
        abiByName = hashMap;
        hashMap.put("armeabi-v7a", ARMV7);
        hashMap.put("armeabi", ARMV6);
        hashMap.put("arm64-v8a", ARM64);
        hashMap.put("x86", X86_32);
    }

    public static final HashMap abiByName;
}
