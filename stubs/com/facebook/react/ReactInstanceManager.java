// Stand-in for React Native's ReactInstanceManager: no JavaScript engine runs here; it builds the native modules of its packages and calls their @ReactMethod methods by name, as the JavaScript bundle would.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final Context context;
    private final String bundleAssetName;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Context context, String bundleAssetName, List<ReactPackage> packages) {
        this.context = context;
        this.bundleAssetName = bundleAssetName;
        this.packages = new ArrayList<>(packages);
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public String getBundleAssetName() {
        return bundleAssetName;
    }

    /**
     * Builds the React context and asks every package for its native modules, once. Here this
     * happens at once, on the calling thread.
     */
    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                nativeModules.put(module.getName(), module);
            }
        }
        currentReactContext = reactContext;
    }

    /** Tears the React context down with its native modules, as the host does when its activity ends. */
    public void destroy() {
        nativeModules.clear();
        currentReactContext = null;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    /**
     * Calls moduleName.methodName(args) as JavaScript does: a java.util.Map argument arrives as a
     * ReadableMap, a number as the parameter's number type, a Callback as itself.
     */
    public Object callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = nativeModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(module, toParameters(method.getParameterTypes(), args));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
            }
        }
        throw new IllegalArgumentException(moduleName + "." + methodName + " with " + args.length + " arguments is no @ReactMethod");
    }

    @SuppressWarnings("unchecked")
    private static Object[] toParameters(Class<?>[] types, Object[] args) {
        Object[] parameters = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            Class<?> type = types[i];
            if (type == ReadableMap.class && arg instanceof Map) {
                arg = JavaOnlyMap.from((Map<String, ?>) arg);
            } else if (arg instanceof Number) {
                Number number = (Number) arg;
                if (type == int.class || type == Integer.class) {
                    arg = number.intValue();
                } else if (type == double.class || type == Double.class) {
                    arg = number.doubleValue();
                } else if (type == float.class || type == Float.class) {
                    arg = number.floatValue();
                } else if (type == long.class || type == Long.class) {
                    arg = number.longValue();
                }
            }
            parameters[i] = arg;
        }
        return parameters;
    }
}
