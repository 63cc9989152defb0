/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The library finds its routes in tables that its annotation
 * processor writes and that it reads from the app's dex files; neither exists on this JVM host. Here the routes
 * are the classes whose @Route names a path, found once by reading the class files on the class path.
 * An activity is started with the postcard's extras; a fragment is created with them as its arguments;
 * any other routed class (a provider) is created once and handed back.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final byte[] ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.ISO_8859_1);
    private static final ARouter INSTANCE = new ARouter();
    private static Application app;

    private Map<String, Class<?>> routes;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    /**
     * Works without init here; the library's getInstance throws until init is called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        app = application;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Unlike the library, which caches syringes and swallows failures, this builds a syringe on
     * each call and throws on reflective errors.
     */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no syringe for " + target.getClass().getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The routed provider that is a {@code service}, or null. */
    public <T> T navigation(Class<? extends T> service) {
        for (Class<?> type : routes().values()) {
            if (service.isAssignableFrom(type)) {
                return service.cast(provider(type));
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard) {
        Class<?> type = routes().get(postcard.getPath());
        if (type == null) {
            Log.w(TAG, "There's no route matched: " + postcard.getPath());
            return null;
        }
        // No interceptors run here, and activities start on the calling thread; the library runs
        // interceptors and starts activities on the main thread.
        if (Activity.class.isAssignableFrom(type)) {
            Context from = context != null ? context : app;
            Intent intent = new Intent(from, type).putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return null;
        }
        if (Fragment.class.isAssignableFrom(type)) {
            Fragment fragment = (Fragment) newInstance(type);
            fragment.setArguments(postcard.getExtras());
            return fragment;
        }
        return provider(type);
    }

    private synchronized Object provider(Class<?> type) {
        // No init(Context) call is made on the new provider, unlike the library.
        return providers.computeIfAbsent(type, ARouter::newInstance);
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    private synchronized Map<String, Class<?>> routes() {
        if (routes != null) {
            return routes;
        }
        routes = new HashMap<>();
        ClassLoader loader = ARouter.class.getClassLoader();
        try {
            for (Enumeration<URL> roots = loader.getResources(""); roots.hasMoreElements(); ) {
                URL root = roots.nextElement();
                // Only directory roots are scanned, so routes inside class-path jars are not
                // found.
                if ("file".equals(root.getProtocol())) {
                    scan(Paths.get(new File(root.toURI()).getPath()), loader);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return routes;
    }

    private void scan(Path root, ClassLoader loader) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            if (!contains(Files.readAllBytes(file), ROUTE)) {
                continue;
            }
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            try {
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), type);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w(TAG, "skipped " + name + ": " + e);
            }
        }
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
