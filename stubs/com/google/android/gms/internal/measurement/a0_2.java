// Stand-in for the measurement SDK's R8-renamed protobuf ExtensionSchemaLite (com.google.android.gms.internal.measurement),
// which no served library has under a public name; app.measurement.ExtensionSchemaLoader only constructs it.
package com.google.android.gms.internal.measurement;

public final class a0_2 {
}
