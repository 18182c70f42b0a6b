/*
 * Single store over one SharedPreferences file, opened lazily with the application context. Plain
 * values are written with the editor method matching their type. Whole objects and lists go
 * through Gson as JSON, under keys made from a prefix and the class name. put(Object) also
 * notifies observers registered for that exact class, through a ClassObservable kept per class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The app's stored settings: values under a key (kept with their type), one object per class and
 * one list per element class (both as JSON). Observers of a class hear each store of its object.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Map<Class<?>, ClassObservable> observables = new HashMap<>();

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(AppApplication.appContext);
        }
        return instance;
    }

    public Object get(String key) {
        // getAll is read on every call, so the value comes back as the type it was written with.
        return prefs.getAll().get(key);
    }

    public Object get(String key, Object defaultValue) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type is stored as text: a Double 2.5 comes back from get as the string
            // 2.5.
            editor.putString(key, value.toString());
        }
        // apply writes in the background, while a get right after sees the new value through the
        // in-memory copy.
        editor.apply();
    }

    public <T> T get(Class<T> cls) {
        // Object keys are object: plus the full class name, so renaming or moving a class loses
        // its stored value.
        String json = prefs.getString("object:" + cls.getName(), null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    public <T> T get(Class<T> cls, T defaultValue) {
        T value = get(cls);
        return value != null ? value : defaultValue;
    }

    public void put(Object object) {
        prefs.edit().putString("object:" + object.getClass().getName(), gson.toJson(object)).apply();
        ClassObservable observable;
        synchronized (observables) {
            // The lookup is by exact runtime class, so observers of a superclass are not told.
            // Notifying outside the lock lets observers call back into register or unregister.
            observable = observables.get(object.getClass());
        }
        if (observable != null) {
            observable.changed(object);
        }
    }

    /** The stored list of cls, empty when none is stored. */
    public <T> ArrayList<T> getList(Class<T> cls) {
        String json = prefs.getString("list:" + cls.getName(), null);
        ArrayList<T> list = json == null ? null : gson.<ArrayList<T>>fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list != null ? list : new ArrayList<T>();
    }

    /** Stores the list under the class of its elements; an empty list has none and is not stored. */
    public void saveList(List<?> list) {
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            // The key comes from the first element, so a list whose first element is a subclass is
            // stored under that subclass. A null, empty or null-headed list is skipped, and any
            // earlier list stays stored.
            prefs.edit().putString("list:" + list.get(0).getClass().getName(), gson.toJson(list)).apply();
        }
    }

    public void remove(Class<?> cls) {
        // Clears the object and the list for the class together; observers are not told.
        prefs.edit().remove("object:" + cls.getName()).remove("list:" + cls.getName()).apply();
    }

    public void registerObserver(Class<?> cls, Observer observer) {
        synchronized (observables) {
            ClassObservable observable = observables.get(cls);
            if (observable == null) {
                observable = new ClassObservable();
                observables.put(cls, observable);
            }
            observable.addObserver(observer);
        }
    }

    public void unregisterObserver(Class<?> cls, Observer observer) {
        synchronized (observables) {
            ClassObservable observable = observables.get(cls);
            if (observable != null) {
                observable.deleteObserver(observer);
            }
        }
    }

    private static final class ClassObservable extends Observable {
        void changed(Object object) {
            // notifyObservers does nothing unless setChanged is called first, and setChanged is
            // protected, hence this subclass.
            setChanged();
            notifyObservers(object);
        }
    }
}
