// Stand-in for androidx.databinding's runtime, which no registry serves: the default component
// and the app's layout → binding table, loaded once by class name as a build would generate it.
package androidx.databinding;

/**
 * Static access to the default binding component and to the app's {@link DataBinderMapper}.
 */
public class DataBindingUtil {

    /** The class a data-binding build generates for the app; here it is the app's own code. */
    static final String MAPPER_CLASS = "app.databinding.DataBinderMapperImpl";

    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    /**
     * The component of bindings made without one: none, since the app has no binding adapters that
     * need an instance.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Returns the app's mapper, creating it on the first call.
     *
     * @throws IllegalStateException if the class is missing or cannot be created
     */
    static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                // The library creates its mapper when the class loads, not by name on first use.
                Class<?> type = Class.forName(MAPPER_CLASS);
                mapper = (DataBinderMapper) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Cannot load the data binding table " + MAPPER_CLASS, e);
            }
        }
        return mapper;
    }
}
