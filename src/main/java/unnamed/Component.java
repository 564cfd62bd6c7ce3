/*
 * Holds one component description: a name, the qualified types it provides, its dependencies, a
 * type byte, an eager flag, a factory and an export set. a and b return builders, and c wraps an
 * object that already exists.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component {

    public final byte d;
    public final ComponentFactory f;
    public final Set c;
    public final Set g;
    public final boolean e;
    public final Set b;
    public final String a;

    public Component(String name, Set interfaces, Set dependencies, int type, int eager,
                      ComponentFactory factory, Set exports) {
        // Each set is wrapped in an unmodifiable view, so code holding this object cannot change
        // the sets through it.
        this.a = name;
        this.b = Collections.unmodifiableSet(interfaces);
        this.c = Collections.unmodifiableSet(dependencies);
        this.d = (byte) type;
        this.e = eager != 0;
        this.f = factory;
        this.g = Collections.unmodifiableSet(exports);
    }

    public static ComponentBuilder a(Qualified iface) {
        return new ComponentBuilder(iface);
    }

    public static ComponentBuilder b(Class c) {
        return new ComponentBuilder(c);
    }

    /**
     * For an instance with class X and extra interfaces I1 and I2, the provided set becomes {X,
     * I1, I2}. Dependencies and exports stay empty, the type is 0 and e is false. Each extra
     * interface is null-checked with the message "Null interface".
     */
    public static Component c(Object instanceObj, Class clazz, Class... interfaceClasses) {
        HashSet interfaces = new HashSet();
        HashSet needs = new HashSet();
        HashSet provides = new HashSet();
        interfaces.add(Qualified.a(clazz));
        int i = 0;
        for (int length = interfaceClasses.length; i < length; ++i) {
            Class ifaceClass = interfaceClasses[i];
            Preconditions.checkNotNull(ifaceClass, "Null interface");
            interfaces.add(Qualified.a(ifaceClass));
        }
        InstanceFactory instanceFactory = new InstanceFactory(
                instanceObj, (byte) 1);
        return new Component(null, new HashSet(interfaces), new HashSet(needs), 0, 0, instanceFactory,
                provides);
    }

    @Override
    public final String toString() {
        // A component built by c prints as Component<[X, ...]>{0, type=0, deps=[]}. The number
        // before "type=" is d, and the value after it is the flag e.
        return "Component<" + Arrays.toString(this.b.toArray()) + ">{" + this.d
                + ", type=" + (this.e ? 1 : 0) + ", deps=" + Arrays.toString(this.c.toArray()) + "}";
    }
}
