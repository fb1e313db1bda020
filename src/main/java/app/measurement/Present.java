/*
 * A non-empty Optional that holds one reference. Equality, hashing and text all delegate to that
 * reference.
 */
package app.measurement;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Present<T> extends Optional<T> {

    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override // app.measurement.Optional
    public final boolean isPresent() {
        return true;
    }

    @Override // app.measurement.Optional
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        if (object instanceof Present) {
            // Equal only to another Present whose reference is equal; any other Optional subclass
            // compares unequal.
            return this.reference.equals(((Present) object).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The reference's hash is offset by a fixed constant.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.reference);
        // A capacity of 13 covers the 12-character prefix plus the closing parenthesis; for
        // example, value x gives Optional.of(x), which is 14 characters.
        StringBuilder sb = new StringBuilder(value.length() + 13);
        sb.append("Optional.of(");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }

}
