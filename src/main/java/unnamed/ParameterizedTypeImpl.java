/*
 * Carries a raw type, an owner type and type arguments as a ParameterizedType, for reflection code
 * that needs such a value built by hand. Each getter returns the stored reference, so the
 * arguments array is the caller's own instance.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Type[] typeArguments;
    private final Type ownerType;
    private final Type rawType;

    public ParameterizedTypeImpl(Type[] args, Type ownerType, Type rawType) {
        this.typeArguments = args;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    public final Type getOwnerType() {
        return this.ownerType;
    }

    public final Type getRawType() {
        return this.rawType;
    }
}
