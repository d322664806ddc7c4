/*
 * Creates app components listed in a metadata Bundle, once each and in dependency order.
 * discoverInitializers picks bundle keys whose value equals a string resource, loads them as
 * Component classes and hands each to initializeComponent. initializeComponent builds a
 * component's dependencies depth-first before calling its create with the application context.
 * Results are cached in components, and an initializing set shared across one pass detects cycles.
 * One process-wide instance is obtained through getInstance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.vanniktech.rssreader.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 初始化器
 * <p>初始化组件之前可能会执行{@link android.os.Trace#beginSection(String)}</p>
 */
public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object; the
     * context of whichever call creates it decides appContext.
     */
    public static volatile AppInitializer instance = null;
    public final Context appContext;
    /**
     * Component classes found in the bundle; being a HashSet, it keeps a class listed under two
     * keys only once.
     */
    public final HashSet discovered;
    /**
     * Maps each component class to the object its create returned, so later requests and
     * dependents reuse that object.
     */
    public final HashMap components;

    public static AppInitializer getInstance(Context context) {
        if(instance == null) {
            synchronized(LOCK) {
                if(instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public AppInitializer(Context context) {
        // Holds the application context rather than the caller's, so a passed Activity context is
        // not kept alive by the singleton.
        appContext = context.getApplicationContext();
        discovered = new HashSet();
        components = new HashMap();
    }

    public void discoverInitializers(Bundle bundle) {
        String value = appContext.getString(R.string.androidx_startup);
        // A null bundle leaves nothing discovered and nothing created.
        if (null != bundle) {
            try {
                // One set shared by every initialization in this pass, so a cycle that spans
                // several components is still caught.
                HashSet initializing = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String obj = bundle.getString(key, null);
                    // Only keys whose value equals the resource string are treated as class names;
                    // all other metadata entries are ignored.
                    if (value.equals(obj)) {
                        Class clazz = Class.forName(key);
                        // Classes that do not implement Component are skipped silently, whereas an
                        // unknown class name aborts the whole pass through StartupException.
                        if (Component.class.isAssignableFrom(clazz)) {
                            discovered.add(clazz);
                        }
                    }
                }
                iterator = discovered.iterator();
                while (iterator.hasNext()) {
                    initializeComponent((Class) iterator.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public Object initializeComponent(Class<? extends Component> component, HashSet<Class<?>> initializing) {
        Object result;
        boolean tracing = q4.a_2.a();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in initializing means the current dependency chain has led back to
            // itself.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
            // Components that already exist return their cached object without being built again.
            if (!components.containsKey(component)) {
                initializing.add(component);
                try {
                    Component componentObj = (Component) component.getDeclaredConstructor().newInstance();
                    List dependencies = componentObj.dependencies();
                    // Every dependency is created before this component's own create runs, so
                    // create can rely on them.
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = componentObj.create(appContext);
                    // Removed once created, so the set only ever holds the chain currently being
                    // built.
                    initializing.remove(component);
                    components.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = components.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
