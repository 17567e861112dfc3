// Stand-in for the ads SDK, which no registry here serves: a status that carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * Here an empty class, where the SDK's is an interface.
 */
public class InitializationStatus {
}
