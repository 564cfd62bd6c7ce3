/*
 * Helpers for futures, a style record and JSON type descriptors. getUninterruptibly reads a done
 * future and sends any failure through rethrow. toDeferredFuture hands back a done task as it is
 * and wraps a pending one. getSerialKind sorts a descriptor into a structure mode, using
 * unwrapInline to check a map's key type.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Library internals (Guava futures, a Compose style helper, kotlinx JSON) that the decompiler mixed
 * into PreferenceHelper. Kept verbatim and out of the build: the app calls none of them.
 */
public abstract class PreferenceHelperLibraryInternals {
    // Reads an already completed future without being interrupted, restoring the interrupt flag afterwards
    public static Object getUninterruptibly(Future future) {
        boolean interrupted = false;
        Object result;
        try {
            if (future.isDone()) {
                try {
                    while (true) {
                        try {
                            result = future.get();
                            break;
                        } catch (InterruptedException e) {
                            // Each interrupt is swallowed and get is retried; the flag is set
                            // again before returning or throwing.
                            interrupted = true;
                        }
                    }
                } catch (Throwable th2) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th2;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } else {
                // A future that is not done is logged and gives null instead of blocking.
                Logger2.error(TextFormat.format("Future was expected to be done: %s", future));
                return null;
            }
        } catch (Throwable th) {
            // rethrow casts to an unchecked type variable, so checked exceptions leave undeclared
            // and unwrapped.
            throw rethrow(th);
        }
    }

    public static StyleSpec withAlpha(StyleSpec dest, float alpha) {
        // An alpha of exactly 1 returns dest itself with no copy; any other alpha goes to
        // StyleSpecs.copy in its third argument.
        return alpha == 1f
            ? dest
            : StyleSpecs.copy(dest, 0f, 0f, alpha, 0f, 0L, null, true, 0L, 0L, 1044475);
    }

    public static ListenableTask toDeferredFuture(ListenableTask futureObj) {
        // A done task is returned unchanged; otherwise a ForwardingTask holding it as delegate is
        // added as its listener on InlineExecutor.
        if (futureObj.isDone()) {
            return futureObj;
        } else {
            ForwardingTask wrapper = new ForwardingTask();
            wrapper.delegate = futureObj;
            futureObj.addListener(wrapper, InlineExecutor.INSTANCE);
            return wrapper;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static final StructureMode getSerialKind(JsonCodec arg, TypeDescriptor serialDescriptor) {
        TypeKind descriptor = serialDescriptor.getKind();
        // Polymorphic kinds are checked first, then list, then map; any other kind maps to OBJ.
        if (descriptor instanceof PolymorphicTypeKind) return StructureMode.POLY_OBJ;
        else if (Equality.areEqual(descriptor, StructureTypeKinds.LIST)) return StructureMode.LIST;
        else if (Equality.areEqual(descriptor, StructureTypeKinds.MAP)) {
            // A map's key is element 0, unwrapped of inline layers; only primitive or enum key
            // kinds give MAP, others throw JsonKeyException.
            TypeDescriptor descriptor2 = unwrapInline(serialDescriptor.getElementDescriptor(0), arg.registry);
            TypeKind descriptor3 = descriptor2.getKind();
            if (!(descriptor3 instanceof PrimitiveTypeKind) && !Equality.areEqual(descriptor3, EnumTypeKind.INSTANCE)) {
                throw new JsonKeyException("Value of type '" + descriptor2.getSerialName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + descriptor2.getKind() + "'", "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
            } else return StructureMode.MAP;
        } else return StructureMode.OBJ;
    }

    public static final TypeDescriptor unwrapInline(TypeDescriptor serialDescriptor, TypeRegistry arg) {
        // A contextual descriptor is resolved but returned itself; an inline one recurses into
        // element 0 until a non-inline descriptor is reached.
        if (Equality.areEqual(serialDescriptor.getKind(), ContextualTypeKind.INSTANCE)) {
            ContextualLookup.resolve(serialDescriptor);
            return serialDescriptor;
        } else if (serialDescriptor.isInline()) {
            return unwrapInline(serialDescriptor.getElementDescriptor(0), arg);
        } else return serialDescriptor;
    }
}
