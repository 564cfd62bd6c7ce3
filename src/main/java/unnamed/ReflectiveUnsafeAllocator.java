/*
 * Creates objects of a class through a reflectively found static method, but first asks
 * AppRepository.checkInstantiable whether the class may be allocated this way. A non-null answer
 * from that check is treated as the reason it may not.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends InstanceAllocator {

    public final Method allocateMethod;

    public ReflectiveUnsafeAllocator(Method method) {
        this.allocateMethod = method;
    }

    @Override // unnamed.InstanceAllocator
    public final Object newInstance(Class aClass) throws IllegalAccessException, InvocationTargetException {
        String strJ = AppRepository.checkInstantiable(aClass);
        // A null from checkInstantiable means the class can be allocated. Any string is a reason
        // for refusal and goes into the assertion message.
        if (strJ == null) {
            Method method = this.allocateMethod;
            Object[] objArr = {aClass, Object.class};
            // The method is static, so the receiver is null. It gets two arguments: the class to
            // allocate and Object.class.
            return method.invoke(null, objArr);
        } else {
            ThrowHelper.throwAssertion("UnsafeAllocator is used for non-instantiable type: " + strJ);
            return null;
        }
    }
}
