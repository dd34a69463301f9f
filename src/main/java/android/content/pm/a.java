package android.content.pm;

/**
 * Base of the observers told when the package manager has freed cache storage.
 */
public abstract class a extends IPackageDataObserver.Stub {
}
