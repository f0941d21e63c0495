/*
 * Stand-in for the device's EGL, which the JVM here lacks (nothing here has a GPU). getEGL() answers
 * eglChooseConfig with one config, so libGDX's check for OpenGL ES 2.0 passes; every other call
 * answers false, 0 or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() {};
                    ((int[]) args[4])[0] = 1;
                    return true;
                }
                return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
