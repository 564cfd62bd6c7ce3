/*
 * Single-method contract that builds a cc7 from a Context and an l71. Its checked exceptions are
 * those that Java reflection throws.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public interface PluginLoader {

    cc7 load(Context context, l71 config) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
        NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
