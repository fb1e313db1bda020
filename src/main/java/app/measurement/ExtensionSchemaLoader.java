/*
 * Holds two static singletons: an a0_2 instance and an extension schema built by reflection when
 * the class loads. The schema field is null if that class cannot be found or constructed.
 */
package app.measurement;

public final class ExtensionSchemaLoader {

    public static final com.google.android.gms.internal.measurement.a0_2 EMPTY_SCHEMA_INSTANCE = new com.google.android.gms.internal.measurement.a0_2();

    public static final ExtensionSchema<?> extensionSchema;

    static {
        ExtensionSchema<?> schema = null;
        try {
            // Calls the no-argument constructor; any failure, including a missing class, is caught
            // below.
            schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ignored) {
            // The full extension schema is optional; stays null when unavailable
        }
        extensionSchema = schema;
    }
}
