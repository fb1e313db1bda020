/*
 * Defines DEFAULT_VALUE as 0 on a subclass of StringUtils.Base.
 */
package app.parcel;

public final class ParcelConstants extends StringUtils.Base {

    public static final int DEFAULT_VALUE = 0;
}
