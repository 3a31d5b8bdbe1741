/*
 * Builds a presenter and its model by reflection from the generic arguments that a screen class
 * gives its base. It walks the superclass chain to follow type variables passed down through
 * intermediate generic bases. create resolves both classes with typeArgument, instantiates them
 * through their no-argument constructors and binds the screen as the view.
 */
package com.norrolio.arad.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of an MVP contract, View first. The screen bases create it and its model from their
 * own generic arguments and hand themselves in as the view.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V mView;
    protected M mModel;

    /**
     * Creates the presenter and the model named by the first two generic arguments of {@code base}
     * as {@code screen}'s class extends it, with {@code screen} as the view. Returns null for a raw
     * subclass or an abstract presenter.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Object screen, Class<?> base) {
        Class<?> p = typeArgument(screen.getClass(), base, 0);
        // A type argument that is not a presenter subclass gives null rather than a cast failure.
        if (p == null || !BasePresenter.class.isAssignableFrom(p)) {
            return null;
        }
        BasePresenter presenter = (BasePresenter) newInstance(p);
        if (presenter != null) {
            Class<?> m = typeArgument(screen.getClass(), base, 1);
            // The model is created only when a presenter was. An interface such as BaseModel
            // itself gives a null model.
            presenter.mModel = m == null ? null : (BaseModel) newInstance(m);
            presenter.mView = screen instanceof BaseView ? (BaseView) screen : null;
        }
        return (P) presenter;
    }

    private static Object newInstance(Class<?> c) {
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            // Lets private or package-private no-argument constructors work. A class without one,
            // or one whose constructor throws, ends in the RuntimeException below.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + c.getName(), e);
        }
    }

    /** The class bound to type parameter {@code index} of {@code base}, following subclasses. */
    private static Class<?> typeArgument(Class<?> c, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        while (c != null && c != Object.class) {
            Class<?> raw = c.getSuperclass();
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    // Example: ShopActivity extends MyRefreshBaseActivity<ShopPresenter,
                    // ShopModel>, which extends MyBaseActivity<P, M>. The first pass binds
                    // MyRefreshBaseActivity's P and M to those two classes. The second pass sees
                    // that MyBaseActivity's arguments are those variables and copies their
                    // classes, so index 0 resolves to ShopPresenter.
                    bound.put(vars[i], a instanceof TypeVariable && bound.containsKey(a) ? bound.get(a) : a);
                }
            }
            if (raw == base) {
                return toClass(bound.get(base.getTypeParameters()[index]));
            }
            c = raw;
        }
        return null;
    }

    private static Class<?> toClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        return null;
    }
}
