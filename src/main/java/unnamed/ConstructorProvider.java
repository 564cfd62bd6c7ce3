/*
 * Declares one callback that finds a reflective Constructor, passing lookup and access failures up
 * as checked exceptions.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ConstructorProvider
{
	Constructor findConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
