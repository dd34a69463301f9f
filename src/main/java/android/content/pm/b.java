package android.content.pm;

/**
 * Base of the observers told a package's sizes by the package manager.
 */
public abstract class b extends IPackageStatsObserver.Stub {
}
